/*
 * A 300×300 canvas that plots sky, ecliptic, Jupiter and Saturn views into one off-screen image.
 * Callers first copy a prepared background into that buffer with a clear method. They then draw
 * objects with the plot methods, which place everything relative to the centre pixel (150,150).
 * Finally updatedisplay, or paint, copies the buffer to the screen. The clear methods and paint
 * call checkfornull first, but the plot methods write to offscreengraph directly, so a clear
 * method must run before them.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;

class solardisplay extends Canvas
{
 /**
  * Each Image is paired with the Graphics that draws into it; all are created together in
  * checkfornull.
  */
 Image eclipticimage;Graphics eclipticgraph;
 Image jupiterimage, jupiterphoto;Graphics jupitergraph;
 Image numericimage; Graphics numericgraph;
 Image offscreenimage;Graphics offscreengraph;
 Image saturnimage; Graphics saturngraph;
 Image solarimage; Graphics solargraph;
 Image skyimage;Graphics skygraph;
 /**
  * Saturn scale: the diameter in pixels of the planet disc, and twice the pixels per unit of moon
  * offset in saturn_moon.
  */
 public int satzoom;
 /**
  * Pixels per unit of dx/dy in drawplanet; setZoom chooses it from five presets.
  */
 private int zoomfactor=80;
 private boolean shownames=true;
 /**
  * Scratch values filled and drawn by dataline only.
  */
 private int RAhours,RAmins,RAsecs,decdegs,decmins;
 private double torad=Math.PI/180;
 /**
  * When true, saturn_moon draws edge arrows for moons beyond the canvas instead of plotting them
  * outside the visible area.
  */
 public boolean pointers=false;
 

 /**
  * Controls whether the plot methods write each object's name under it.
  */
 public void ShowNames(boolean sh)
 {shownames=sh;};

 /**
  * Draws straight onto the screen rather than into the buffer, so the next paint replaces it with
  * the buffer contents.
  */
 public void about()
 { aboutthis(getGraphics());}
   
/**
 * Fills the given graphics with dark blue (RGB value 80) and writes the credits and contact lines
 * in white and yellow, 20 pixels apart.
 */
public void aboutthis(Graphics g)
{g.setColor(new Color(80)); 
 g.fillRect(0,0,getSize().width,getSize().height);
 g.setColor(Color.white);
 g.drawString("By Alex Example",50,30);
g.setColor(Color.yellow);

g.drawString("H A R B O U R    R I D G E",50,50);
g.drawString("S T A R G A Z E R S    S O C I E T Y",50,70);
g.drawString("www.stargazers.example",50,90);
  g.setColor(Color.white);
 g.drawString("Thanks to Sam Sample",50,110);
 g.drawString("for his help in calculating the Galilean Shadows.",50,130);
 g.drawString("Send comments and suggestions to:",50,150);
 g.setColor(Color.yellow);
 g.drawString("info@stargazers.example",50,170);
 g.setColor(Color.white);
 g.drawString("To create a link to this page,",50,220);
 g.drawString("Please use the following URL:",50,240);
 g.setColor(Color.yellow);
 g.drawString("www.stargazers.example/solar.htm",50,260);  
 g.setColor(Color.white);
 g.drawString("Program last updated: 1 September 2000",50,280);   
}

 
 public void checkfornull()
 {
  // createImage returns null until the canvas is displayable, so this must not run before the
  // canvas is shown; each image is built only once and then reused.
  if (offscreenimage==null)
   {offscreenimage=createImage(300,300);
    offscreengraph=offscreenimage.getGraphics(); 
    offscreengraph.setColor(Color.black);
    offscreengraph.fillRect(0,0,300,300);
   }
  
  // The green circle touches all four edges and marks the horizon, matching the 150-pixel radius
  // that skyplot and starplot map the horizon to.
  if (skyimage==null)
  {skyimage=createImage(300,300);
   skygraph=skyimage.getGraphics();
   skygraph.setColor(Color.black);
   skygraph.fillRect(0,0,300,300);
   skygraph.setColor(Color.green);
   skygraph.drawArc(0,0,300,300,0,360);
   
  }

   if (numericimage==null)
   { numericimage=createImage(300,300); 
    numericgraph=numericimage.getGraphics(); 
    numericgraph.setColor(Color.black);
    numericgraph.fillRect(0,0,300,300);
    
    
   }

   if (saturnimage==null)
   {saturnimage=createImage(300,300);
    saturngraph=saturnimage.getGraphics();
    saturngraph.setColor(Color.black);
    saturngraph.fillRect(0,0,300,300);
    
   }  
   
   
   
   // All circles are centred on (150,150), e.g. offset 55 plus half of 190 is 150; the integer
   // colour 200 is a blue.
   if (eclipticimage==null)
   {
    eclipticimage=createImage(300,300);
    eclipticgraph=eclipticimage.getGraphics();
    eclipticgraph.setColor(Color.black);
    eclipticgraph.fillRect(0,0,300,300);
    eclipticgraph.setColor(new Color(200));
    
 eclipticgraph.drawArc(55,55,190,190,0,360);
 eclipticgraph.drawArc(60,60,180,180,0,360);
 eclipticgraph.drawArc(66,66,168,168,0,360); 
 eclipticgraph.drawArc(71,71,158,158,0,360);
 eclipticgraph.drawArc(76,76,148,148,0,360);
 eclipticgraph.drawArc(49,49,202,202,0,360);
 eclipticgraph.drawArc(50,50,200,200,0,360);
 eclipticgraph.drawArc(51,51,198,198,0,360);
 eclipticgraph.drawArc(45,45,210,210,0,360);
 eclipticgraph.drawArc(40,40,220,220,0,360); 
 eclipticgraph.drawArc(34,34,232,232,0,360); 
 eclipticgraph.drawArc(29,29,242,242,0,360);
 eclipticgraph.drawArc(24,24,252,252,0,360);
    
   }

   // The orange disc occupies the same rectangle that setjupiterphoto later fills.
   if (jupiterimage==null)
   {jupiterimage=createImage(300,300); 
    jupitergraph=jupiterimage.getGraphics(); 
    jupitergraph.setColor(Color.black);
    jupitergraph.fillRect(0,0,300,300);
    jupitergraph.setColor(Color.white);
    jupitergraph.drawString("Position of Jupiter's Moons:",2,10);
    jupitergraph.drawString("Close-up view of Jupiter:",2,120);
    jupitergraph.drawString("(Dark-blue Moons indicate Jovian Lunar Eclipse)",2,135);
    jupitergraph.drawString("(Red dot indicates the approximate centre of Great Red Spot)",2,150);
    jupitergraph.setColor(Color.orange);
    jupitergraph.fillArc(120,182,60,56,0,360);
   
   }
   

   if (solarimage==null)   
   {solarimage=createImage(300,300); 
    solargraph=solarimage.getGraphics(); 
    solargraph.setColor(Color.black);
    solargraph.fillRect(0,0,300,300);
   
   }
    
 }

 /**
  * Each clear method restores the whole buffer from one background, erasing everything drawn
  * since.
  */
 public void clearsky()
 {checkfornull();offscreengraph.drawImage(skyimage,0,0,300,300,null);}

 public void clearjupiter()
 {checkfornull();offscreengraph.drawImage(jupiterimage,0,0,300,300,null);}

 public void clearsaturn()
 {checkfornull();offscreengraph.drawImage(saturnimage,0,0,300,300,null);}

 public void clearsolar()
 {checkfornull();offscreengraph.drawImage(solarimage,0,0,300,300,null);}

 public void clearecliptic()
 {checkfornull();offscreengraph.drawImage(eclipticimage,0,0,300,300,null);}

 public void clearnumeric()
 {checkfornull();offscreengraph.drawImage(numericimage,0,0,300,300,null);}
 
public void write_text(Graphics g,int x, int y,Color c,String text)
{ g.setColor(c);g.drawString(text,x,y);
}

/**
 * Same as write_text but always targets the buffer, with the arguments in a different order.
 */
public void writetext(String text,int x,int y,Color c)
{
write_text(offscreengraph,x,y,c,text);
}

  public void setjupiterphoto(Image jp)
  {checkfornull();
   // Draws into the Jupiter background itself, so the photo reappears on every later clearjupiter.
   jupitergraph.drawImage(jp,120,182,60,56,null);
  }

 /**
  * Writes one row at baseline yy: the label, then ra in degrees as truncated hours, minutes and
  * seconds, and dec as truncated degrees and minutes. Example: ra=37.5 is 2.5 hours, giving 2h 30m
  * 0s; dec=-12.25 gives 12d 15m plus a separate minus sign.
  */
 public void dataline(String message, double ra, double dec, int yy)
 {  RAhours= (int)(ra/15);
    RAmins=  (int)(  ((ra/15)-RAhours)*60);
    RAsecs=  (int)(  (((ra/15)-RAhours)*60-RAmins)*60);
    // Taking the magnitude keeps both parts positive, so the sign is drawn once on its own below.
    decdegs= (int)(dec<0?Math.abs(dec):dec);
    decmins= (int)( (Math.abs(dec)-decdegs)*60);
    
 write_text(offscreengraph,20,yy,Color.yellow,message);
 write_text(offscreengraph,80,yy,Color.white,Integer.toString(RAhours));
 write_text(offscreengraph,93,yy,Color.yellow,"h");  
 write_text(offscreengraph,100,yy,Color.white,Integer.toString(RAmins));
 write_text(offscreengraph,113,yy,Color.yellow,"m");
 write_text(offscreengraph,120,yy,Color.white,Integer.toString(RAsecs));  
 write_text(offscreengraph,133,yy,Color.yellow,"s");
  if (dec<0)
 write_text(offscreengraph,150,yy,Color.yellow,"-");
 write_text(offscreengraph,160,yy,Color.white,Integer.toString(decdegs));  
 write_text(offscreengraph,173,yy,Color.yellow,"d");
 write_text(offscreengraph,180,yy,Color.white,Integer.toString(decmins)); 
 write_text(offscreengraph,193,yy,Color.yellow,"m");

 
 }

 public void drawplanet(double dx, double dy, int planetsize, Color c, String mname)
 { offscreengraph.setColor(c);
   // Positive dx moves left of centre and positive dy moves down. Example: dx=1, zoomfactor 80,
   // size 10 gives x = 150-5-80 = 65; planetsize/2 is integer division.
   offscreengraph.fillArc((int)(150-planetsize/2-(dx*zoomfactor)),(int)(((dy*zoomfactor)+150)-planetsize/2),planetsize,planetsize,0,360);
   offscreengraph.setColor(Color.white);
   if (shownames)
   offscreengraph.drawString(mname,(int)(150-(dx*zoomfactor)),(int)((dy*zoomfactor)+150+15));
 } 

 public void drawplanet_earth(double dx, double dy, int planetsize, Color c, String mname, double scale)
 {
    render_earth(offscreengraph,dx,dy,planetsize,c,mname,scale);
     
 }
 
 
 public void jupiter_moon(double dx, double dy, int moonsize,Color c, String  mname)
 { offscreengraph.setColor(c);
   // Offsets here are already pixels; no zoom is applied.
   offscreengraph.fillArc((int)((150-moonsize/2-dx)),(int)((dy)+150-moonsize/2),moonsize,moonsize,0,360);
   offscreengraph.setColor(Color.white);
   if (shownames)
   offscreengraph.drawString(mname,(int)(150-dx),(int)(dy+150+15));
 } 

 public void paint(Graphics g)

 {checkfornull();
  g.drawImage(offscreenimage,0,0,300,300,null);

 }

   public void reset()
   { }
   
   public void render(Graphics g,double dx, double dy,int planetsize, Color c, String mname)
  { }

   //draws single earth render on supplied graphics
   public void render_earth(Graphics g,double dx, double dy,int planetsize, Color c, String mname, double scale) {
    // Same placement as drawplanet, but with the caller's scale instead of zoomfactor and on any
    // Graphics.
    g.setColor(c);
    g.fillArc((int)(150 - planetsize / 2 - (dx * scale)), (int)(150 + dy * scale - planetsize / 2), planetsize, planetsize, 0, 360);
    g.setColor(Color.white);
    if (shownames) {g.drawString(mname, (int)(150 - dx * scale), (int)(150 + dy * scale + 15));}
   }

   //draws rings for Saturn with tilt = t
   public void satrings(double t) {
    // With the default satzoom 12, rsize is 27. The rings are drawn as two half-annulus polygons,
    // then a dark band of three ellipses, then half of the disc is repainted so the planet covers
    // one side of the rings.
    int rsize = (int)(2.2685 * satzoom);
    offscreengraph.setColor(Color.orange);
    offscreengraph.fillArc(150 - satzoom / 2, 150 - satzoom / 2, satzoom, satzoom, 0, 360);
    offscreengraph.setColor(Color.white);
    int[] xp = new int[101 + 4];
    int[] yp = new int[101 + 4];
    double r = 0.0;
    // Points 0–50 walk the outer ellipse from its left end to its right over half a turn (100
    // steps per full turn). Points 51–101 walk the inner ellipse, 0.665 of the size, from right
    // back to left, so the 102 points close one half annulus. t squashes it vertically; rsize/2 is
    // integer division before scaling.
    for (int i = 0; i <= 50; i++) {
     xp[i] = (int)(150.0 - Math.cos(r) * rsize / 2);
     yp[i] = (int)(150.0 - Math.sin(r) * rsize * t / 2);
     xp[i + 51] = (int)(150.0 + Math.cos(r) * rsize / 2 * 0.665);
     yp[i + 51] = (int)(150.0 - Math.sin(r) * rsize * t / 2 * 0.665);
     r += (2 * Math.PI / 100.0);
    }
    offscreengraph.fillPolygon(xp, yp, 102);
    // The same walk mirrored below the centre line gives the other half.
    r = 0.0;
    for (int i = 0; i <= 50; i++) {
     xp[i] = (int)(150.0 - Math.cos(r) * rsize / 2);
     yp[i] = (int)(150.0 + Math.sin(r) * rsize * t / 2);
     xp[i + 51] = (int)(150.0 + Math.cos(r) * rsize / 2 * 0.665);
     yp[i + 51] = (int)(150.0 + Math.sin(r) * rsize * t / 2 * 0.665);
     r += (2 * Math.PI / 100.0);
    }
    offscreengraph.fillPolygon(xp, yp, 102);
    offscreengraph.setColor(Color.black);
    // Heights use |t| so they stay non-negative whichever way the rings tilt.
    offscreengraph.drawArc( 149 - (int)(rsize / 2 * 0.8801) , 149 - (int)( rsize / 2  * 0.8801 * Math.abs(t)), (int)(rsize * 0.8801), (int)(rsize * 0.8801 * Math.abs(t)), 0, 360);
    offscreengraph.drawArc( 149 - (int)(rsize / 2 * 0.8700 ), 149 - (int)( rsize / 2 * 0.8700 * Math.abs(t)), (int)(rsize * 0.8700), (int)(rsize * 0.8700 * Math.abs(t)), 0, 360);
    offscreengraph.drawArc( 149 - (int)(rsize / 2  * 0.8599), 149 - (int)( rsize / 2  * 0.8599 * Math.abs(t)), (int)(rsize  * 0.8599 ), (int)(rsize * 0.8599 * Math.abs(t) ), 0, 360);

  offscreengraph.setColor(Color.orange);
  // AWT angles 0–180 cover the upper half of the disc and 180–360 the lower; the sign of t picks
  // which half is drawn over the rings.
  if (t < 0 ) {
   offscreengraph.fillArc(150 - satzoom / 2, 150 - satzoom / 2, satzoom, satzoom, 0, 180);
  } else {
   offscreengraph.fillArc(150 - satzoom / 2, 150 - satzoom / 2, satzoom, satzoom, 180, 180);
  }
 }

 /**
  * The off-canvas test scales by satzoom while plotting scales by satzoom/2, so a moon counts as
  * off-canvas exactly when it would land over 150 pixels from the centre. Example: satzoom 12, dx
  * 30 gives 360 > 300, so an arrow is drawn when pointers is on.
  */
 public void saturn_moon(double dx, double dy, int moonsize,Color c, String  mname)
 {
  // point to off screen moons
  if ((Math.abs(dx*satzoom) > 300 || Math.abs(dy*satzoom) > 300 )&& pointers){
    offscreengraph.setColor(c);
    // atan only returns -π/2 to π/2; the adjustments below move theta into the quadrant of (dx,
    // dy), giving a value from 0 to 2π.
    double theta = Math.atan(dy/dx);
    //we're in left or right quad
    if (dx < 0 ) {
     theta = theta + Math.PI;
    } else if (dy <0 ){
     theta = theta + 2*Math.PI;
    }
    // The larger offset decides the edge: dx>0 plots left, so it uses x=0; dx<0 uses x=299; dy<0
    // uses the top and dy>0 the bottom. The edge point lies on the line from the centre toward the
    // moon, 150·dy/dx from the middle. Each arrow is a 20-pixel shaft plus two 10-pixel strokes at
    // 45° either side of theta.
    if (Math.abs(dx)>Math.abs(dy) && dx > 0) {
     //left edge, main line
     offscreengraph.drawLine(0,(int)(150.0+150.0*dy/dx) ,(int)(Math.cos(theta)*20.0), (int)(150.0+150.0*dy/dx-Math.sin(theta)*20.0) );
     offscreengraph.drawLine(0,(int)(150.0+150.0*dy/dx) ,(int)(Math.cos(theta + Math.PI / 4 )*10.0), (int)(150.0+150.0*dy/dx-Math.sin(theta + Math.PI/4)*10.0) );
     offscreengraph.drawLine(0,(int)(150.0+150.0*dy/dx) ,(int)(Math.cos(theta - Math.PI / 4 )*10.0), (int)(150.0+150.0*dy/dx-Math.sin(theta - Math.PI/4)*10.0) );
     if (shownames) offscreengraph.drawString(mname, 10, (int)(150.0+150.0*dy/dx-Math.sin(theta - Math.PI/4)*10.0) );
    }
    if ((Math.abs(dx)>Math.abs(dy)) && dx < 0) {
     offscreengraph.drawLine(299,(int)(150.0-150.0*dy/dx) ,(int)(299+Math.cos(theta)*20.0), (int)(150.0-150.0*dy/dx-Math.sin(theta)*20.0) );
     offscreengraph.drawLine(299,(int)(150.0-150.0*dy/dx) ,(int)(299+Math.cos(theta + Math.PI / 4 )*10.0), (int)(150.0-150.0*dy/dx-Math.sin(theta + Math.PI/4.0)*10.0) );
     offscreengraph.drawLine(299,(int)(150.0-150.0*dy/dx) ,(int)(299+Math.cos(theta - Math.PI / 4 )*10.0), (int)(150.0-150.0*dy/dx-Math.sin(theta - Math.PI/4)*10.0) );
     if (shownames) offscreengraph.drawString(mname, 270 , (int)(150.0-150.0*dy/dx+Math.sin(-theta - Math.PI/4)*10.0) );
    }
    if (Math.abs(dx)<Math.abs(dy) && dy < 0 ) {
     offscreengraph.drawLine((int)(150.0+150.0*dx/dy),0 ,(int)(150.0+150.0*dx/dy+Math.cos(theta)*20.0), (int)(0-Math.sin(theta)*20.0) );
     offscreengraph.drawLine((int)(150.0+150.0*dx/dy), 0 ,(int)(150.0+150.0*dx/dy+Math.cos(theta + Math.PI / 4 )*10.0), (int)(0-Math.sin(theta + Math.PI/4)*10.0) );
     offscreengraph.drawLine((int)(150.0+150.0*dx/dy), 0 ,(int)(150.0+150.0*dx/dy+Math.cos(theta - Math.PI / 4 )*10.0), (int)(0-Math.sin(theta - Math.PI/4)*10.0) );
     if (shownames) offscreengraph.drawString(mname, (int)(150.0+150.0*dx/dy+Math.cos(theta - Math.PI/4 )*20.0) ,  20);
    }
    if (Math.abs(dx)<Math.abs(dy) && dy > 0) {
     offscreengraph.drawLine((int)(150.0-150.0*dx/dy),299 ,(int)(150.0-150.0*dx/dy+Math.cos(theta)*20.0), (int)(299-Math.sin(theta)*20.0) );
     offscreengraph.drawLine((int)(150.0-150.0*dx/dy), 299 ,(int)(150.0-150.0*dx/dy+Math.cos(theta + Math.PI / 4 )*10.0), (int)(299-Math.sin(theta + Math.PI/4)*10.0) );
     offscreengraph.drawLine((int)(150.0-150.0*dx/dy), 299 ,(int)(150.0-150.0*dx/dy+Math.cos(theta - Math.PI / 4 )*10.0), (int)(299-Math.sin(theta - Math.PI/4)*10.0) );
     if (shownames) offscreengraph.drawString(mname, (int)(150.0-150.0*dx/dy+Math.cos(-theta - Math.PI/4 )*20.0) , 300-15);
    }
   } else {
    offscreengraph.setColor(c);
    // On-canvas case: offsets scale by half of satzoom.
    offscreengraph.fillArc((int)((150-moonsize/2-dx*satzoom/2)),(int)(satzoom*dy/2+150-moonsize/2),moonsize,moonsize,0,360);
    offscreengraph.setColor(Color.white);
    if (shownames)
    offscreengraph.drawString(mname,(int)(150-dx*satzoom/2),(int)(satzoom*dy/2+150+15));
   }
 } 

 public void setZoom(int zf)
 { switch (zf)
   { case 1: 	zoomfactor=4;break;   
     case 2: 	zoomfactor=6;break;
     case 3: 	zoomfactor=13;break;
     case 4: 	zoomfactor=23;break;
     case 5:    zoomfactor=80;break; 	  
    }
 
 }

 public void skyplot(double alt, double az, int planetsize, Color c, String mname)
 {if (alt>0)
   {offscreengraph.setColor(c);
    // alt and az are in degrees. The zenith is the centre and alt 0 lies 150 pixels out, since
    // 90×1.6666 ≈ 150. az 0 is straight up and az 90 left of centre; objects with alt ≤ 0 are
    // skipped.
    offscreengraph.fillArc((int)(150-planetsize/2-(Math.sin(az*torad)*(90-alt)*1.6666)),(int)((150-planetsize/2-(Math.cos(az*torad)*(90-alt)*1.6666))),planetsize,planetsize,0,360);
    offscreengraph.setColor(Color.white);
    if (shownames)
    offscreengraph.drawString(mname,(int)(150-planetsize/2-(Math.sin(az*torad)*(90-alt)*1.6666)),(int)((165-planetsize/2-(Math.cos(az*torad)*(90-alt)*1.6666))));
   }
 }

 public void starplot(double alt, double az, int planetsize, Color c, String mname)
 {if (alt>0)
   {offscreengraph.setColor(c);
    // Unlike skyplot, alt and az are radians here; 95.49296585514 is 150 divided by π/2, so alt 0
    // lands on the horizon circle. Each star is a 2×2 square.
    offscreengraph.fillRect((int)(149-(Math.sin(az) *(Math.PI/2-alt)*95.49296585514)),(int)(149-(Math.cos(az) *(Math.PI/2-alt)*95.49296585514)),2,2);
    offscreengraph.setColor(Color.white);
   }
 }

 /**
  * Copies the buffer to the screen at once without waiting for paint; it assumes checkfornull has
  * already created the buffer.
  */
 public void updatedisplay( )
 {Graphics g=getGraphics(); g.drawImage(offscreenimage,0,0,300,300,null); g.dispose();}

    /**
     * satzoom starts at 12; zoomfactor keeps its default of 80, the same as setZoom preset 5.
     */
    public solardisplay(int x, int y)   {  setBounds(0,0,x,y);   torad= Math.PI/180;satzoom=12; }
}
