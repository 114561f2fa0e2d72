/*
 * A canvas that shows a logo image scaled into its top-left 130×130 pixels. checkfornull builds a
 * placeholder image the first time it is needed: blue fill with three yellow text lines. setImage
 * then swaps in a real image. paint, update and repaint all draw whatever logoimage currently
 * holds.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;

class bmimage extends Canvas
{
 public Graphics logograph;
 public Image logoimage;
 
 public void checkfornull()
 {
  // Component.createImage returns null until the canvas is displayable, so this must only run once
  // the canvas is shown; the placeholder is built at most once.
  if (logoimage==null)
  { logoimage=createImage(130,130); 
 
  logograph=logoimage.getGraphics(); 
  logograph.setColor(Color.blue);
  logograph.fillRect(0,0,130,130);
  logograph.setColor(Color.yellow);
  logograph.drawString("Harbour Ridge Stargazers Society",2,10);
  logograph.drawString("Logo Missing",2,25);  
  logograph.drawString("(c) MM",2,50);
  
  
  }
 }
 
 public void clearlogo()
 {
  getGraphics().drawImage(logoimage,0,0,130,130,null);
  // logograph belongs to the placeholder image, so this text lands there even after setImage has
  // replaced logoimage.
  logograph.drawString("clearlogo",2,25);
   
 }
 
 
 public void paint(Graphics g)
 {
g.drawImage(logoimage,0,0,130,130,null);} 

public void repaint(Graphics g)
{
getGraphics().drawImage(logoimage,0,0,130,130,null);}

public void setImage(Image im)
{
checkfornull();
// checkfornull runs first, so logograph stays tied to the placeholder rather than to im.
logoimage=im;
getGraphics().drawImage(logoimage,0,0,130,130,null);
}

/**
 * Drawing directly here skips the default background clear that Canvas.update does before paint.
 */
public void update(Graphics g)
{
 g.drawImage(logoimage,0,0,130,130,null);

}
 public bmimage(int x, int y)
     { setBounds(0,0,x,y);
     }
}
