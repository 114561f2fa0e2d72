/*
 * Runs an applet that shows the sky, Jupiter's satellites, Saturn's moons, a plan of the solar
 * system or an ecliptic circle for a chosen observer and moment, and lets the user step, animate
 * or search through time. The observer is first set on a locality screen filled from location.dat,
 * and the main screen then replaces it. Every control event goes through action, which changes the
 * shared stardate or the observer fields and then calls updatescreen to redraw. Time moves only
 * through adjust, which also refreshes local sidereal time; autoadvance and galileanevent repeat
 * adjust until a watched quantity shows an event. A background thread started by start_animation
 * calls adjust and updatescreen every 50 ms while holding the applet's lock, the same lock that
 * action holds.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.StringTokenizer;

/**
 * Keeps every control, the observer state and the search state in fields, which the event handler,
 * the search loops and the animation thread all read and write.
 */
public class bmsun extends Applet implements Runnable {

/**
 * Drawing surface for every view. It stays null until near the end of init, so any handler that
 * reaches it before then would fail.
 */
private  solardisplay            displayarea = null;

/**
 * The single date object that every step, search and redraw reads and changes; its JD, GST and
 * body positions are what updatescreen draws.
 */
public  stardate currentdate = new stardate(0,0,15,6,1969);
     
/**
 * Filled with the selected location's name when Done is pressed; galbutton copies its text into
 * the local-time forecast header.
 */
TextField showlocat = new TextField("xxxxxxxxxxxxxxxxxxxxxxxxxxx");       

/**
 * Two windows of the same type: Galileo receives the phenomena forecast built in action, and
 * aboutbox receives the text written at the end of init.
 */
galileanbox Galileo = new galileanbox();
galileanbox aboutbox = new galileanbox();

private bmimage cpac = null;
     Image cpacimage = null ;
     Image jupiterimage = null ;

/**
 * In each of these Choices an item's index equals its number (degrees 0–89 or 0–179, minutes
 * 0–59), so the code reads and selects them by index instead of parsing their text.
 */
Choice latdeg=new Choice(); Choice latmin=new Choice();
Choice longdeg=new Choice(); Choice longmin=new Choice();
Choice location=new Choice(); 
Choice starevent=new Choice(); 
/**
 * Index 0 is a placeholder and index i from 1 to 25 means a GMT offset of i−13 hours; the code
 * converts by 13 minus the index one way and the offset plus 13 the other way.
 */
Choice timezone=new Choice();
 Choice view=new Choice(); Choice zoom=new Choice();
                     /**
                      * Forecast window length: index 0 is 24 hours, 1 is 7 days, 2 is one month,
                      * as the switch in the galbutton branch applies them.
                      */
                     Choice galperiod=new Choice(); 
                     /**
                      * Index 0 gives Universal Time in the forecast; index 1 gives local time and
                      * also turns on Jupiter rise and set lines in galileanevent.
                      */
                     Choice galtime=new Choice();
                     
CheckboxGroup northsouth=new CheckboxGroup(); CheckboxGroup eastwest=new CheckboxGroup();
Checkbox chNorth, chSouth, chEast, chWest;

Checkbox shownames=new Checkbox("Names", true);

/**
 * These set jupns and jupew to -1 or 1; the Jupiter and Saturn drawings multiply moon offsets by
 * those signs to mirror the picture.
 */
Checkbox flipNS = new Checkbox("Flip N / S", false);
Checkbox flipEW = new Checkbox("Flip E / W", false);

Checkbox  pointers = new Checkbox("Pointers", false);

Button minf=new Button(">"); Button hourf=new Button(">"); Button dayf=new Button(">");
Button weekf=new Button(">"); 
Button monthf=new Button(">"); Button yearf=new Button(">");
Button minb=new Button("<"); Button hourb=new Button("<"); Button dayb=new Button("<");
Button weekb=new Button("<"); 
Button monthb=new Button("<"); Button yearb=new Button("<");
Button minbb=new Button("<<"); Button hourbb=new Button("<<"); Button daybb=new Button("<<");
Button weekbb=new Button("<<"); 
Button monthbb=new Button("<<"); Button yearbb=new Button("<<");
Button minff=new Button(">>"); Button hourff=new Button(">>"); Button dayff=new Button(">>");
Button weekff=new Button(">>"); 
Button monthff=new Button(">>"); Button yearff=new Button(">>");

Label min=new Label("Min"); Label hour=new Label("Hour");  Label day=new Label("Day"); Label week=new Label("Week");
Label month=new Label("Month"); Label year=new Label("Year");

/**
 * Its label and colour mirror isRunning; every path that changes isRunning resets them too, so
 * they stay in step.
 */
Button startStop = new Button("     START     "); 
Button singlestep = new Button("      STEP      ");
Button now = new Button("       NOW       ");
Button refresh = new Button("REFRESH");
Button about = new Button("ABOUT");
Button locality = new Button("Local Settings");

Button done = new Button("     Click Here When Done     ");

Button next = new Button("        NEXT EVENT        ");
Button previous = new Button("    PREVIOUS EVENT    ");

Checkbox GRSbox = new Checkbox("Gr Red Spot", true);
     Label GRSlabel = new Label("GRS Sys.II");
     Label GRSlabel2 = new Label("Longitude:");
     Label GRStext  = new Label("");
Button galbutton=new Button("Forecast");  Label gallabel = new Label("Phenomena:"); 

Button zoomin=new Button(" Zoom In  "); Button zoomout=new Button("Zoom Out"); 

Label displayUT = new Label("                                      ");
Label displayLT = new Label("                                      ");



Label selectview=new Label("SELECT DISPLAY:");
Label timecontrol=new Label("Time Controls:");
Label directcontrol=new Label("Direction:");    
Label eventselect=new Label("Automatic Event Control");
Label solarzoom=new Label("Zoom Level:");
     Label DEGREES,MINUTES,LONGITUDE,LATITUDE;
     Label INSTRUCTIONS,Titlebar1,INSTRUCTIONS2,AUTHOR;
     Label LOCATIONINST,TIMEZONE;

    
/**
 * The running animation thread, or null. run keeps looping only while this field still refers to
 * its own thread, so stopping means setting it to null; volatile makes that write visible to the
 * thread at once.
 */
public volatile Thread mainThread;
/**
 * True while an animation thread has been started and not yet told to stop; start_animation checks
 * it so a second thread is not started.
 */
boolean isRunning = false;

Checkbox summertime=new Checkbox("Summertime");

CheckboxGroup stepsize=new CheckboxGroup();
CheckboxGroup direction=new CheckboxGroup();

/**
 * The previous value of thisautocheck in autoadvance; each new value is compared with it to tell
 * whether the watched quantity is rising or falling.
 */
double lastautocheck;
/**
 * STEPSIZE codes as adjust reads them: 1 minute, 2 hour, 3 day, 4 week, 5 month, 6 year.
 */
int DIRECTION,STEPSIZE;
//   if DIRECTION=1 then step in forward direction
//   if -1 then step in reverse direction
int jupns,jupew;
int IOx,EURx,GANx,CALx;

/**
 * The JD at the end of the forecast window while galbutton's loop runs, and 0.0 at all other
 * times; galileanevent takes a nonzero value as leave to report Jupiter rising and setting.
 */
double target=0.0;

Label description;

/**
 * Degree/radian factors, set in init; they are zero before init runs, so no angle code may run
 * earlier.
 */
double torad,todeg;

/**
 * The four border regions; removeeverything empties them all so that the locality screen and the
 * main screen can be swapped in.
 */
MousePanel ep=new MousePanel(300,90); MousePanel cp=new MousePanel(300,300);
MousePanel np=new MousePanel(70,550); 
MousePanel wp=new MousePanel(300,230);

DecimalFormat df=new DecimalFormat("0.000");

Panel latpanel=new Panel(); Panel longpanel=new Panel();
Panel toprow=new Panel(); Panel secondrow = new Panel();
Panel minbpanel=new Panel(new GridLayout(1,2,0,0)); Panel hourbpanel=new Panel(new GridLayout(1,2,0,0)); Panel daybpanel=new Panel(new GridLayout(1,2,0,0));
Panel weekbpanel=new Panel(new GridLayout(1,2,0,0)); 
Panel monthbpanel=new Panel(new GridLayout(1,2,0,0)); Panel yearbpanel=new Panel(new GridLayout(1,2,0,0));
Panel minfpanel=new Panel(new GridLayout(1,2,0,0)); Panel hourfpanel=new Panel(new GridLayout(1,2,0,0)); Panel dayfpanel=new Panel(new GridLayout(1,2,0,0));
Panel weekfpanel=new Panel(new GridLayout(1,2,0,0)); 
Panel monthfpanel=new Panel(new GridLayout(1,2,0,0)); Panel yearfpanel=new Panel(new GridLayout(1,2,0,0));
Panel minpanel=new Panel(); Panel hourpanel=new Panel(); Panel daypanel=new Panel(); Panel weekpanel=new Panel();
Panel monthpanel=new Panel(); Panel yearpanel=new Panel();
/**
 * Six rows of five cells; each row holds "<<", "<", a label, ">" and ">>" for one unit of time, in
 * the order init adds them.
 */
Panel timepanel=new Panel(new GridLayout(6,5,0,0));

String messageString=new String();
String galileostring=new String();

/**
 * Parallel tables filled from location.dat; entry k belongs to item k of the location Choice, and
 * the Custom Location entry follows the last file row. Latitude is signed degrees with north above
 * 0; longitude below 180 is read as degrees west; the zone is a GMT offset in hours. Room is fixed
 * at 250 entries.
 */
double locatlat[] = new double[250];
double locatlong[] = new double[250];
int locattz[] = new int[250];

/**
 * Star catalogue from stars.dat. altazstar uses RA and Dec directly as radians, and magnitude
 * chooses the grey level; updatescreen draws only the first 1000 slots.
 */
double star_mag[] = new double[1600];
double star_RA[] = new double[1600];
double star_Dec[] = new double[1600];

int selectedlocation;
/**
 * observerlat is in degrees with north positive and observerlong in degrees with east positive,
 * both set on Done; LST is in hours 0–24; alt and az hold the last result of altaz (degrees) or
 * altazstar (radians); moon_top* hold the topocentric Moon from adjustmoon.
 */
double observerlat,observerlatrad,observerlong,LST,LSTrad,alt,az,moon_topRA,moon_topDecl;

/**
 * Handles each AWT 1.0 event by comparing e.target with each control. The checks are separate ifs,
 * so all of them are tested on every event. It always returns false, so AWT counts the event as
 * not handled and passes it on to the container. Being synchronized, it cannot overlap the
 * animation thread's synchronized step.
 */
public synchronized boolean action(Event e,Object arg) {

if (e.target == startStop) {
     // Toggles the animation thread and redraws the current moment.
     clearelong();
     startstop();
     updatescreen();
     }
// Stops any animation first so that the thread cannot step the date away from the moment just set,
// then resets the date to the current clock time.
if (e.target == now){
     if (isRunning) {
          isRunning=false;
          mainThread=null;
          startStop.setLabel("    START    ");
          startStop.setBackground(Color.green);
          }
     currentdate.stardateNOW();
     clearelong();
     updatescreen();
     }         
if (e.target == location) { locationselected(); }
if (e.target == about) { aboutbox.setVisible(true); } 
          
// Zoom items are offered from Neptune to Mars, and the display gets index plus one, so Mars (index
// 4) becomes level 5.
if (e.target == zoom) { displayarea.setZoom(zoom.getSelectedIndex()+1);updatescreen(); }
     
     if (e.target == shownames) { 
     displayarea.ShowNames(shownames.getState());
     updatescreen(); }

     if (e.target == GRSbox) { updatescreen(); }

     if (e.target == flipNS) { 

	// jupns multiplies the Y offsets of the moons and Saturn's ring tilt, and decides which of N
	// and S labels the top of the view.
	if (flipNS.getState()) { jupns = -1; } else { jupns = 1; } 
     
     updatescreen(); 
      
       }

     if (e.target == flipEW) { 

	if (flipEW.getState()) { jupew = -1; } else { jupew = 1; } 
     
     updatescreen(); }
     
if (e.target == view){ 

   // Rebuilds the east panel for the new view (which also redraws), then chooses a default search
   // event: the Jupiter view gets Galilean satellite events (index 17), every other view gets Sun
   // Rise/Set.
   easternside(); 

	switch(view.getSelectedIndex()) {
    		case 1:  starevent.select(17); 
		      break; // Jupiter selected
    	

    		default: starevent.select(0); }
    	
}

if (e.target == timezone) {

// Example: "GMT + 10:00" is index 23, giving 13−23 = −10; "GMT - 5:00" is index 8, giving 5.
// TimeZone therefore holds hours west of GMT, the negated offset.
currentdate.TimeZone=13-timezone.getSelectedIndex(); 
if (summertime.getState()) {currentdate.SummerTime=1;}
currentdate.updatestardate();
updatescreen();
clearelong();
}

if (e.target == summertime) {

// Sets SummerTime to 1 or 0 to match the box, then recomputes the date's derived fields so that
// the local-time label changes.
if (summertime.getState()) {currentdate.SummerTime=1;} else {currentdate.SummerTime=0;}
currentdate.updatestardate();
updatescreen();
clearelong();
}


// Single steps stop any animation first so the thread cannot also step, then take one step of the
// chosen unit in the chosen direction and redraw. The STEPSIZE codes follow adjust.
if (e.target == minf)  { stop_if_running ();
                         DIRECTION=1;STEPSIZE=1;adjust(); updatescreen();}
if (e.target == hourf)  { stop_if_running ();
     DIRECTION=1;STEPSIZE=2;adjust(); updatescreen();}
if (e.target == dayf)  { stop_if_running ();
     DIRECTION=1;STEPSIZE=3;adjust(); updatescreen();}
if (e.target == weekf)  { stop_if_running ();
     DIRECTION=1;STEPSIZE=4;adjust(); updatescreen();}
if (e.target == monthf)  { stop_if_running ();
                  DIRECTION=1;STEPSIZE=5; adjust(); updatescreen();}
if (e.target == yearf)  { stop_if_running ();
                  DIRECTION=1;STEPSIZE=6; adjust(); updatescreen();}

if (e.target == minb)  { stop_if_running ();
                         DIRECTION=-1;STEPSIZE=1;adjust(); updatescreen();}
if (e.target == hourb)  { stop_if_running ();
     DIRECTION=-1;STEPSIZE=2;adjust(); updatescreen();}
if (e.target == dayb)  { stop_if_running ();
     DIRECTION=-1;STEPSIZE=3;adjust(); updatescreen();}
if (e.target == weekb)  { stop_if_running ();
     DIRECTION=-1;STEPSIZE=4;adjust(); updatescreen();}
if (e.target == monthb)  { stop_if_running ();
                  DIRECTION=-1;STEPSIZE=5; adjust(); updatescreen();}
if (e.target == yearb)  { stop_if_running ();
                  DIRECTION=-1;STEPSIZE=6; adjust(); updatescreen();}

// Fast buttons start the thread first. Because this handler holds the lock, the thread's first
// step waits until DIRECTION and STEPSIZE below are set, and from then on it repeats that step
// every 50 ms. The handler also takes one step itself right away.
if (e.target == minff)  { start_animation ();
                         DIRECTION=1;STEPSIZE=1;adjust(); updatescreen();}
if (e.target == hourff)  { start_animation ();
     DIRECTION=1;STEPSIZE=2;adjust(); updatescreen();}
if (e.target == dayff)  { start_animation ();
     DIRECTION=1;STEPSIZE=3;adjust(); updatescreen();}
if (e.target == weekff)  { start_animation ();
     DIRECTION=1;STEPSIZE=4;adjust(); updatescreen();}
if (e.target == monthff)  { start_animation ();
                  DIRECTION=1;STEPSIZE=5; adjust(); updatescreen();}
if (e.target == yearff)  { start_animation ();
                  DIRECTION=1;STEPSIZE=6; adjust(); updatescreen();}

if (e.target == minbb)  { start_animation ();
                         DIRECTION=-1;STEPSIZE=1;adjust(); updatescreen();}
if (e.target == hourbb)  { start_animation ();
     DIRECTION=-1;STEPSIZE=2;adjust(); updatescreen();}
if (e.target == daybb)  { start_animation ();
     DIRECTION=-1;STEPSIZE=3;adjust(); updatescreen();}
if (e.target == weekbb)  { start_animation ();
     DIRECTION=-1;STEPSIZE=4;adjust(); updatescreen();}
if (e.target == monthbb)  { start_animation ();
                   DIRECTION=-1;STEPSIZE=5; adjust(); updatescreen();}
if (e.target == yearbb)  { start_animation ();
                  DIRECTION=-1;STEPSIZE=6; adjust(); updatescreen();}

               
// Next and Previous search forward or backward from the current moment for the event chosen in
// starevent, leaving the date on it.
if (e.target == next) { stop_if_running (); clearelong();
                         DIRECTION=1; autoadvance(); }
if (e.target == previous) { stop_if_running (); clearelong();
                         DIRECTION=-1; autoadvance(); }          

// Changing any latitude or longitude control by hand selects Custom Location, so that is the name
// shown after Done.
if ((e.target == latdeg)||(e.target == latmin)||(e.target == chNorth)||
     (e.target == chSouth)||(e.target == longdeg)||(e.target == longmin)||
     (e.target == chEast)||(e.target == chWest)) {
location.select("Custom Location");
}

// Builds the phenomena table: stops animation, opens the window, writes a header, then runs
// galileanevent over the chosen window from the current moment.
if (e.target == galbutton) { stop_if_running (); clearelong(); DIRECTION = 1;
                         Galileo.Galileotext.setSize(10,10);
                         Galileo.Galileotext.setText("GALILEAN SATELLITE PHENOMENA\n");
                         Galileo.setVisible(true);
                         
                        // The UT header is a single line; the local header repeats the observer
                        // position from the controls and the summertime setting, since rise and
                        // set times depend on both.
                        if  (galtime.getSelectedIndex() == 0){
                        Galileo.Galileotext.append("\nAll times given as Universal Time (GMT)\n");
                        } else {
                        Galileo.Galileotext.append("\nJupiter RISE & SET times based on an observer in\n");
                        Galileo.Galileotext.append(showlocat.getText());
				Galileo.Galileotext.append("   " + latdeg.getSelectedItem() + 
                                                    " deg " + latmin.getSelectedItem() + " min " );
				if ((northsouth.getSelectedCheckbox()) == chNorth) {
                            		Galileo.Galileotext.append("N" );
                        		} else {
                            		Galileo.Galileotext.append("S" ); } 
                            	Galileo.Galileotext.append("   " + longdeg.getSelectedItem() +
                                                     " deg " + longmin.getSelectedItem() + " min " );
				if ((eastwest.getSelectedCheckbox()) == chEast) {
                            		Galileo.Galileotext.append("E" );
                        		} else {
                            		Galileo.Galileotext.append("W" ); }
                         Galileo.Galileotext.append("\nAll times are given as LOCAL TIME.\n");
                         
                         
                         if (summertime.getState()) {
				Galileo.Galileotext.append("Daylight Savings Time is in effect "); } else
				{Galileo.Galileotext.append("Daylight Savings Time is ignored "); }
                        
                         Galileo.Galileotext.append("for the entire period.\n");
			
                          }   
                            
                         Galileo.Galileotext.append("\n");


                         
                         // The end of the window is found by stepping the date forward and back
                         // again, so the month case takes its length from incStarMonth and the
                         // date ends up where it started. Example: a 7-day window from JD J sets
                         // target to J+7.
                         target=currentdate.JD;
                          switch (galperiod.getSelectedIndex()) {
				case 0:		currentdate.addStarDay(1);
						target=currentdate.JD;
						currentdate.addStarDay(-1);
						break;
				case 1:		currentdate.addStarDay(7);
                                		target=currentdate.JD;
						currentdate.addStarDay(-7); 
						break;
				case 2:		currentdate.incStarMonth(); 
						target=currentdate.JD;
						currentdate.decStarMonth(); 
						break;
		    		}
                         
                          // Each galileanevent call advances minute by minute to the next minute
                          // with at least one event and leaves its lines in galileostring. A
                          // result found past target is not printed, and the while test then ends
                          // the loop.
                          while (currentdate.JD < target) {
                                     
     						galileanevent();
   
    					        if (currentdate.JD < target) {
    							Galileo.Galileotext.append(galileostring); }
    		                    }
                          Galileo.Galileotext.append("\n\nThis table was produced using a Java program downloadable\n");
     			Galileo.Galileotext.append("FREE from the SKYWATCHERS SOCIETY.\n");
     			Galileo.Galileotext.append("\nhttp://www.skywatchers.example/solar.htm\n" );
     			Galileo.Galileotext.append("\nDISCLAIMER: The above table is for indicative purposes only.\n");
     			Galileo.Galileotext.append("Times may differ by a minute or two to those quoted in the\n");
     			Galileo.Galileotext.append("Astronomical Almanac.");
     
                         // The display is left at the end of the window, not the start. Resetting
                         // target to 0.0 keeps later galileanevent calls, such as Next Event, from
                         // reporting rise and set. The calendar fields are rebuilt from JD.
                         currentdate.JD=target;target=0.0;
                         currentdate.JD_to_UTdate(); currentdate.updatestardate();
                         updatescreen();
                  }

if (e.target == pointers) { displayarea.pointers = pointers.getState(); updatescreen(); } 
     
// Steps up through the fixed levels 5, 10, 12, 30, 45, 55, 70, 90 and 130; 130 stays at 130, and a
// value not in the list matches no case and stays as it is.
if (e.target == zoomin) { switch (displayarea.satzoom) { 
                         case 5: displayarea.satzoom = 10; break;
                         case 10: displayarea.satzoom = 12; break;
                         case 12: displayarea.satzoom = 30; break;
                         case 30: displayarea.satzoom = 45; break;
                         case 45: displayarea.satzoom = 55; break;
                         case 55: displayarea.satzoom = 70; break;
                         case 70: displayarea.satzoom = 90; break;
                         case 90: displayarea.satzoom = 130; break;
                         case 130: displayarea.satzoom = 130; break; }
                         
                         updatescreen();
                         
                       }

// The reverse of the zoom-in ladder; 5 stays at 5.
if (e.target == zoomout) { switch (displayarea.satzoom) { 
                         case 5: displayarea.satzoom = 5; break;
                         case 10: displayarea.satzoom = 5; break;
                         case 12: displayarea.satzoom = 10; break;
                         case 30: displayarea.satzoom = 12; break;
                         case 45: displayarea.satzoom = 30; break;
                         case 55: displayarea.satzoom = 45; break;
                         case 70: displayarea.satzoom = 55; break;
                         case 90: displayarea.satzoom = 70; break;
                         case 130: displayarea.satzoom = 90; break; }
                         
                         updatescreen();
                         
                       }

                       
// Clears all four regions and shows the location form again; Done brings back the main screen.
if (e.target == locality) { removeeverything(); localityscreen(); }

if (e.target == done) { showlocat.setText(location.getSelectedItem());
 

            
// The index equals the number, so 51 deg and 30 min give 51 + 30/60 = 51.5. South or West then
// negates, which makes latitude north-positive and longitude east-positive.
observerlat=latdeg.getSelectedIndex()+latmin.getSelectedIndex()/60.0;
observerlong=longdeg.getSelectedIndex()+longmin.getSelectedIndex()/60.0;

if ((northsouth.getSelectedCheckbox())==chSouth) {observerlat=0.0-observerlat;}
// Computed after the sign change so the radian value carries the hemisphere that adjustmoon uses.
observerlatrad=observerlat*torad;
if ((eastwest.getSelectedCheckbox())==chWest) {observerlong=0.0-observerlong;}   

currentdate.TimeZone=13-timezone.getSelectedIndex();
        if (summertime.getState()){
        currentdate.SummerTime=1;
        }               
// The date is reset to the current clock in the chosen zone, and its derived fields are recomputed
// before the first draw.
currentdate.stardateNOW();  
currentdate.updatestardate();  

if (isRunning==true) {
          isRunning=false;
          mainThread=null;
          startStop.setLabel("    START    ");
          startStop.setBackground(Color.green);
          }

// Swaps the location form for the main screen, then draws it.
removeeverything();

displayscreen();
updatescreen();
            }
            
// Returns false for every event, as noted above.
return false; }

/**
 * Moves currentdate by one unit chosen by STEPSIZE in the sign of DIRECTION, then recomputes LST
 * from the new GST. Day and week use addStarDay with ±1 or ±7; the other units call paired
 * increment and decrement methods. A STEPSIZE outside 1–6 changes no date but still refreshes LST.
 */
void adjust() {

if (STEPSIZE==1) {
        if (DIRECTION==1)
                 {currentdate.incStarMin();} else
                 {currentdate.decStarMin();}}
                 
if (STEPSIZE==2) {
        if (DIRECTION==1)
                 {currentdate.incStarHour();} else
                 {currentdate.decStarHour();}}
                 
if (STEPSIZE==3) {
        currentdate.addStarDay(DIRECTION);} 
        
if (STEPSIZE==4) {
        currentdate.addStarDay(DIRECTION*7);} 
                 
if (STEPSIZE==5) {
        if (DIRECTION==1)
                 {currentdate.incStarMonth();} else
                 {currentdate.decStarMonth();}}
                 
if (STEPSIZE==6) {
        if (DIRECTION==1)
                 {currentdate.incStarYear();} else
                 {currentdate.decStarYear();}}
                 
//*** Update LST variable
                 
 LST=currentdate.GST+(observerlong/15.0);
 // LST is GST in hours plus longitude over 15. Example: GST 23.5 h at longitude +30 gives 25.5,
 // which wraps to 1.5 h. One wrap each way is enough only while GST stays within 0–24 and
 // longitude within ±180.
 if (LST>24.0) {LST=LST-24.0;}
 if (LST <0.0) {LST=LST+24.0;}
 
 // Hours to radians: 6 h becomes π/2.
 LSTrad=LST/24.0*2.0*Math.PI;
}

// end of adjust

public void adjustmoon(){

// SUBROUTINE TO ADJUST FOR LOCAL POSITION

double top_pi=Math.asin(1.0/currentdate.moon_r);
double top_HA, top_parallax;

// Geocentric latitude, a little less than geographic latitude away from the equator and poles; at
// 45° the term removes 0.003358 rad, about 0.19°.
double latgc=observerlatrad-0.003358013480837*Math.sin(2.0*observerlatrad);

// The observer's distance from Earth's centre in Earth radii: 1.0005 at the equator and 0.99716 at
// the poles.
double rdist=0.99883+0.00167*Math.cos(2.0*observerlatrad);

// LST hours times 15 gives degrees, so moon_RA must be in degrees here; the difference is then the
// Moon's hour angle in radians.
top_HA=LST*15.0-currentdate.moon_RA; top_HA=top_HA*torad;

// Auxiliary angle used only by the declination correction below.
top_parallax=Math.atan(Math.tan(latgc)/Math.cos(top_HA));

// Shifts RA by the parallax term in radians and converts back, so moon_topRA is in degrees like
// moon_RA.
moon_topRA=todeg*(((currentdate.moon_RA)*torad)-
          top_pi*rdist*Math.cos(latgc)*Math.sin(top_HA)/Math.cos(currentdate.moon_decl*torad));
          
moon_topDecl=todeg*((currentdate.moon_decl*torad)-
          top_pi*rdist*Math.sin(latgc)*Math.sin(top_parallax-currentdate.moon_decl*torad)/
          Math.sin(top_parallax));

}

/**
 * Converts RA and Dec in degrees to altitude and azimuth in degrees for the observer at the
 * current LST, stores them in alt and az, and plots the body on the sky map.
 */
public void altaz(double RA, double Decl, int size, Color color, String name) {

double HA=LST*15.0-RA;

// Brings a negative hour angle into 0–360. Example: LST 2 h (30°) with RA 45° gives −15, which
// becomes 345.
if (HA<0.0) { HA=360.0+HA; }

alt=todeg*Math.asin(Math.sin(Decl*torad)*Math.sin(observerlat*torad) + 
                       Math.cos(Decl*torad)*Math.cos(observerlat*torad)*Math.cos(HA*torad));

// Cosine of the azimuth from the spherical triangle; acos only gives 0–180, so the side is settled
// by the test below.
az=Math.sin(Decl*torad) - Math.sin(observerlat*torad)*Math.sin(alt*torad);
az=az/(Math.cos(observerlat*torad)*Math.cos(alt*torad));
az=todeg*Math.acos(az);

// sin(HA) > 0 means HA is between 0 and 180°, and the azimuth is mirrored. Example: HA 90° with
// acos giving 90 becomes 270, while HA 345° keeps the acos value.
if (Math.sin(HA*torad)>0.0){az=360.0-az;}

displayarea.skyplot(alt,az, size, color, name);
}


/**
 * The same conversion as altaz but entirely in radians, using LSTrad and star coordinates in
 * radians; it draws through starplot.
 */
public void altazstar(double RA, double Decl, int size, Color color, String name) {

double HA=LSTrad-RA;

if (HA<0.0) { HA=2*Math.PI+HA; }
alt=Math.asin(Math.sin(Decl)
    *Math.sin(observerlatrad)+Math.cos(Decl)
    *Math.cos(observerlatrad)*Math.cos(HA));

az=Math.sin(Decl) - Math.sin(observerlatrad)*Math.sin(alt);
az=az/(Math.cos(observerlatrad)*Math.cos(alt));
az=Math.acos(az);

if (Math.sin(HA)>0.0){az=2*Math.PI-az;}

displayarea.starplot(alt,az, size, color, name);
}


/*************************************

FUNCTION TO CALCULATE ALTITUDE

**************************************/

public double altitude(double RA, double Decl) {

// The same altitude formula as altaz, returned without touching alt, az or the display; the
// searches call it once per step.
double HA=LST*15.0-RA;

if (HA<0.0) { HA=360.0+HA; }

return(todeg*Math.asin(Math.sin(Decl*torad)*Math.sin(observerlat*torad) + 
                       Math.cos(Decl*torad)*Math.cos(observerlat*torad)*Math.cos(HA*torad)));}


/*************************************

FUNCTION TO CALCULATE ANGULAR SEPARATION

**************************************/

public double angle(double RA1, double Decl1, double RA2, double Decl2) {

// Angular distance by the spherical law of cosines; inputs are in degrees and the result lies in
// 0–180 degrees.
double RA1rad=RA1*torad;
double RA2rad=RA2*torad;
double Decl1rad=Decl1*torad;
double Decl2rad=Decl2*torad;

return(todeg*Math.acos(Math.sin(Decl1rad)*Math.sin(Decl2rad) + 
  Math.cos(Decl1rad)*Math.cos(Decl2rad)*Math.cos(RA1rad-RA2rad)));}  

/*************************************

SEARCHES FOR NEXT ASTRONOMICAL EVENT

**************************************/

void autoadvance() {

// Moves the date to the next local maximum of thisautocheck in DIRECTION. It first walks down
// through any falling stretch, then climbs in coarse steps; each time the value drops it reverses
// and refines the step until it reaches minutes.
boolean searching;

// Galilean events need state changes rather than a smooth maximum, so they go to galileanevent and
// the search below is skipped.
if (starevent.getSelectedIndex()==17) {
     galileanevent();
     return;
     }

// The first probe is one minute, only to learn which way the value is moving.
STEPSIZE=1; 


//***a) search forward in minutes while still increasing

lastautocheck=thisautocheck();
adjust();


// hourly steps for rise/set events, weekly steps otherwise
if (starevent.getSelectedIndex()<6) {STEPSIZE=2;} else {STEPSIZE=4;}

// If the value already rose, step back one coarse step (the new STEPSIZE, not one minute) so the
// climb does not settle on a maximum just passed; DIRECTION is restored afterwards.
if (thisautocheck()>lastautocheck) {
     DIRECTION=-DIRECTION; adjust();
                    
     lastautocheck=thisautocheck();
     DIRECTION=-DIRECTION;
     }

adjust();

// Walks down until the value stops falling, so the climb below starts from a minimum and finds the
// maximum ahead of it.
while (thisautocheck()<lastautocheck) { lastautocheck=thisautocheck(); adjust(); }

searching=true;

// Climbs in steps until a drop shows that the peak was just passed.
while (searching) {

      adjust();

      if (thisautocheck()<lastautocheck) { 
               DIRECTION=-DIRECTION;
               // At minute level, after the reversal, one minute back in the new direction lands
               // on the highest minute, and the search ends there. DIRECTION stays reversed when
               // the method returns.
               if (STEPSIZE==1) { 
                                 if (DIRECTION == -1) {currentdate.decStarMin();} 
                                                 else {currentdate.incStarMin();}
                                                 searching=false; updatescreen();}
               // These tests run from small to large, so each reversal lowers the step by exactly
               // one level: week→day→hour→minute. In the other order a week would fall straight
               // through to minutes.
               if (STEPSIZE==2) {STEPSIZE=1;}
               if (STEPSIZE==3) {STEPSIZE=2;}
	       if (STEPSIZE==4) {STEPSIZE=3;}
     }

               // Updated every pass, so the next comparison is against the step just taken.
               lastautocheck=thisautocheck();
      
}

return;
}

// intentionally does nothing
public void clearelong() { 
}

/**
 * Fills the four regions for the main screen: the clock rows at the top, the time and event
 * controls on the west, the display in the centre and the view-dependent controls on the east.
 */
void displayscreen() {

// Blank wide text before layout so the labels are given room for the longer time strings set
// later.
displayUT.setText("                                                            ");
displayLT.setText("                                                            ");
displayUT.setBackground(Color.white); displayLT.setBackground(Color.white);

//toward north of screen:

np.setLayout(new FlowLayout(FlowLayout.LEFT));
// The two rows built in init are added to the north region.
np.add(toprow); np.add(secondrow); 

timepanel.setFont(new Font("Courier",Font.BOLD,13));
min.setFont(new Font("Arial", Font.PLAIN,11));
hour.setFont(new Font("Arial", Font.PLAIN,11));
day.setFont(new Font("Arial", Font.PLAIN,11));
week.setFont(new Font("Arial", Font.PLAIN,11));
month.setFont(new Font("Arial", Font.PLAIN,11));
year.setFont(new Font("Arial", Font.PLAIN,11));

//toward west of screen:

wp.add(timecontrol);

// The single START/STOP button sits above the grid of step buttons.
wp.add(startStop);

wp.add(timepanel);

wp.add(eventselect);

wp.add(starevent);

wp.add(next); wp.add(previous);

//toward east of screen:

ep.setLayout(new FlowLayout(FlowLayout.LEFT));


//toward centre of screen:

cp.add(displayarea);

// The Jupiter photograph was requested in init and is handed to the display here.
displayarea.setjupiterphoto(jupiterimage);

// Fills the east region for the current view; this also redraws.
easternside();


validate();
}          

/**
 * Rebuilds the east controls for the current view: names only for the sky map and ecliptic,
 * satellite and forecast controls for Jupiter, moon controls and zoom buttons for Saturn, and the
 * orbit zoom Choice for the plan view.
 */
public void easternside() {

ep.removeAll();

  switch(view.getSelectedIndex()) {
    		case 0:    ep.add(shownames); break; // star map selected
    		case 1:    ep.add(shownames);					// BUILD AREA FOR JUPITER SELECTION
                     	ep.add(GRSbox);
                          	ep.add(flipNS);
                          	ep.add(flipEW);
                          	ep.add(gallabel); 
                          	ep.add(galperiod);
                          	ep.add(galtime);
                          	ep.add(galbutton); 
                          	ep.add(GRSlabel);
                          	ep.add(GRSlabel2);
                          	ep.add(GRStext);
		      break;          
    		case 2:   ep.add(shownames); // SATURN
                          	ep.add(pointers);
                          	ep.add(flipNS);
                          	ep.add(flipEW);
                          	ep.add(zoomin);
                          	ep.add(zoomout);
		break;
    		case 3:  ep.add(shownames);         // solar system
                          	ep.add(solarzoom);
                          	ep.add(zoom);
		break;
	case 4: ep.add(shownames); break;
	
     		default:      }

// Lays out the changed east region and redraws the chosen view.
validate();
updatescreen();

}     // end of sub


/**
 * Steps one minute at a time in DIRECTION until at least one change appears: the Red Spot
 * crossing, a change in a moon's status code, or (during a forecast) Jupiter crossing the horizon.
 * It leaves the text in galileostring and the date on that minute.
 */
void galileanevent() {

// Searches always use minute steps, whatever STEPSIZE was before.
STEPSIZE=1; updatescreen();
// Snapshot of the starting state; each minute is compared with the one before it.
double prevGrs = currentdate.X[10];
int prevIo = currentdate.jupsat[1];
int prevEur = currentdate.jupsat[2];
int prevGan = currentdate.jupsat[3];
int prevCal = currentdate.jupsat[4];
double prevalt = altitude(currentdate.jup_RA,currentdate.jup_decl);

boolean continueloop=true;

while (continueloop==true) { 

// Takes one step in the direction the caller set; Previous Event therefore walks backward.
adjust();
        String timestring = "";
        // Every line found in this minute shares one time stamp, in UT or local time to match
        // galtime.
        if  (galtime.getSelectedIndex() == 0){
                timestring = currentdate.getUTDate()
		+ "  " + currentdate.getUTTime() + "   "; } else {
                timestring = currentdate.getLTDate()
		+ "  " + currentdate.getLTTime() + "   "; }

// Cleared each minute so that it holds only the lines for the minute where the loop stops.
galileostring = "";
 

double GRS=currentdate.X[10];
int Io=currentdate.jupsat[1];
int Eur=currentdate.jupsat[2];
int Gan=currentdate.jupsat[3];
int Cal=currentdate.jupsat[4];

double newalt=altitude(currentdate.jup_RA,currentdate.jup_decl);

// X[10] going from negative to zero or more counts as the crossing; it is reported only while the
// Gr Red Spot box is ticked.
if ((GRS>=0.0) && (prevGrs<0.0) && (GRSbox.getState()==true)) 
	{galileostring=timestring+"GRS : Crosses Central Meridian\n";
        continueloop=false; }

     
// *********** MOONS *************

switch (Io-prevIo) {
     // The difference between new and old status codes names the transition. Example: a rise of 3
     // prints Transit Begins, and a fall of 20 prints Reappears from Eclipse. A difference with no
     // case prints nothing and the loop goes on.
     case 1:     galileostring = galileostring + timestring + "Io  : Shadow Transit Begins\n"; continueloop=false; break;
     case 2:     galileostring = galileostring + timestring + "Io  : Sh Begins & Tr Ends\n"; continueloop=false; break;
     case 3:     galileostring = galileostring + timestring + "Io  : Transit Begins\n"; continueloop=false; break;
     case 4:     galileostring = galileostring + timestring + "Io  : Sh Begins & Tr Begins\n"; continueloop=false; break;
     case -1:    galileostring = galileostring + timestring + "Io  : Shadow Transit Ends\n"; continueloop=false; break;
     case -2:    galileostring = galileostring + timestring + "Io  : Sh Ends & Tr Begins\n"; continueloop=false; break;
     case -3:    galileostring = galileostring + timestring + "Io  : Transit Ends\n"; continueloop=false; break;
     case -4:    galileostring = galileostring + timestring + "Io  : Sh Ends & Tr Ends\n"; continueloop=false; break;
     case 20:    galileostring = galileostring + timestring + "Io  : Disappears into Eclipse\n"; continueloop=false; break;
     case 30:    galileostring = galileostring + timestring + "Io  : Disappears into Occultation\n"; continueloop=false; break;
     case 70:    galileostring = galileostring + timestring + "Io  : Disappears into Ecl & Occ\n"; continueloop=false; break;
     case -20:    galileostring = galileostring + timestring + "Io  : Reappears from Eclipse\n"; continueloop=false; break;
     case -30:   galileostring = galileostring + timestring + "Io  : Reappears from Occultation\n"; continueloop=false; break;
     case -70:    galileostring = galileostring + timestring + "Io  : Reappears from Ecl & Occ\n"; continueloop=false; break;
     default:    } 
     
// The same table for Europa; several moons changing in one minute give several lines.
switch (Eur-prevEur) {
     case 1:     galileostring = galileostring + timestring + "Eur : Shadow Transit Begins\n"; continueloop=false; break;
     case 2:     galileostring = galileostring + timestring + "Eur : Sh Begins & Tr Ends\n"; continueloop=false; break;
     case 3:     galileostring = galileostring + timestring + "Eur : Transit Begins\n"; continueloop=false; break;
     case 4:     galileostring = galileostring + timestring + "Eur : Sh Begins & Tr Begins\n"; continueloop=false; break;
     case -1:    galileostring = galileostring + timestring + "Eur : Shadow Transit Ends\n"; continueloop=false; break;
     case -2:    galileostring = galileostring + timestring + "Eur : Sh Ends & Tr Begins\n"; continueloop=false; break;
     case -3:    galileostring = galileostring + timestring + "Eur : Transit Ends\n"; continueloop=false; break;
     case -4:    galileostring = galileostring + timestring + "Eur : Sh Ends & Tr Ends\n"; continueloop=false; break;
     case 20:    galileostring = galileostring + timestring + "Eur : Disappears into Eclipse\n"; continueloop=false; break;
     case 30:    galileostring = galileostring + timestring + "Eur : Disappears into Occultation\n"; continueloop=false; break;
     case 70:    galileostring = galileostring + timestring + "Eur : Disappears into Ecl & Occ\n"; continueloop=false; break;
     case -20:    galileostring = galileostring + timestring + "Eur : Reappears from Eclipse\n"; continueloop=false; break;
     case -30:   galileostring = galileostring + timestring + "Eur : Reappears from Occultation\n"; continueloop=false; break;
     case -70:    galileostring = galileostring + timestring + "Eur : Reappears from Ecl & Occ\n"; continueloop=false; break;
     default:    } 

switch (Gan-prevGan) {
     case 1:     galileostring = galileostring + timestring + "Gan : Shadow Transit Begins\n"; continueloop=false; break;
     case 2:     galileostring = galileostring + timestring + "Gan : Sh Begins & Tr Ends\n"; continueloop=false; break;
     case 3:     galileostring = galileostring + timestring + "Gan : Transit Begins\n"; continueloop=false; break;
     case 4:     galileostring = galileostring + timestring + "Gan : Sh Begins & Tr Begins\n"; continueloop=false; break;
     case -1:    galileostring = galileostring + timestring + "Gan : Shadow Transit Ends\n"; continueloop=false; break;
     case -2:    galileostring = galileostring + timestring + "Gan : Sh Ends & Tr Begins\n"; continueloop=false; break;
     case -3:    galileostring = galileostring + timestring + "Gan : Transit Ends\n"; continueloop=false; break;
     case -4:    galileostring = galileostring + timestring + "Gan : Sh Ends & Tr Ends\n"; continueloop=false; break;
     case 20:    galileostring = galileostring + timestring + "Gan : Disappears into Eclipse\n"; continueloop=false; break;
     case 30:    galileostring = galileostring + timestring + "Gan : Disappears into Occultation\n"; continueloop=false; break;
     case 70:    galileostring = galileostring + timestring + "Gan : Disappears into Ecl & Occ\n"; continueloop=false; break;
     case -20:    galileostring = galileostring + timestring + "Gan : Reappears from Eclipse\n"; continueloop=false; break;
     case -30:   galileostring = galileostring + timestring + "Gan : Reappears from Occultation\n"; continueloop=false; break;
     case -70:    galileostring = galileostring + timestring + "Gan : Reappears from Ecl & Occ\n"; continueloop=false; break;
     default:    } 


switch (Cal-prevCal) {
     case 1:     galileostring = galileostring + timestring + "Cal : Shadow Transit Begins\n"; continueloop=false; break;
     case 2:     galileostring = galileostring + timestring + "Cal : Sh Begins & Tr Ends\n"; continueloop=false; break;
     case 3:     galileostring = galileostring + timestring + "Cal : Transit Begins\n"; continueloop=false; break;
     case 4:     galileostring = galileostring + timestring + "Cal : Sh Begins & Tr Begins\n"; continueloop=false; break;
     case -1:    galileostring = galileostring + timestring + "Cal : Shadow Transit Ends\n"; continueloop=false; break;
     case -2:    galileostring = galileostring + timestring + "Cal : Sh Ends & Tr Begins\n"; continueloop=false; break;
     case -3:    galileostring = galileostring + timestring + "Cal : Transit Ends\n"; continueloop=false; break;
     case -4:    galileostring = galileostring + timestring + "Cal : Sh Ends & Tr Ends\n"; continueloop=false; break;
     case 20:    galileostring = galileostring + timestring + "Cal : Disappears into Eclipse\n"; continueloop=false; break;
     case 30:    galileostring = galileostring + timestring + "Cal : Disappears into Occultation\n"; continueloop=false; break;
     case 70:    galileostring = galileostring + timestring + "Cal : Disappears into Ecl & Occ\n"; continueloop=false; break;
     case -20:    galileostring = galileostring + timestring + "Cal : Reappears from Eclipse\n"; continueloop=false; break;
     case -30:   galileostring = galileostring + timestring + "Cal : Reappears from Occultation\n"; continueloop=false; break;
     case -70:    galileostring = galileostring + timestring + "Cal : Reappears from Ecl & Occ\n"; continueloop=false; break;
     default:    } 
     
     // Horizon crossings are reported only while a forecast window is open and local time is
     // selected.
     if (target != 0.0) {
// Example: altitude −0.2° the minute before and 0.1° now gives JUPITER RISES; the set test below
// mirrors it.
if ((prevalt <0.0)&&(newalt>=0.0)&&(galtime.getSelectedIndex() == 1)) {
	galileostring = galileostring + timestring + "JUPITER RISES\n"; continueloop=false;}
	
if ((prevalt >0.0)&&(newalt<=0.0)&&(galtime.getSelectedIndex() == 1)) {
	galileostring = galileostring + timestring + "JUPITER SETS\n"; continueloop=false;}
	}

// The current minute becomes the baseline for the next one.
prevGrs = GRS;
prevIo = Io;
prevEur = Eur;
prevGan = Gan;
prevCal = Cal;
prevalt = newalt;
     
 }
// Redraws at the minute where the search stopped.
updatescreen();
return;
}
        
/**
 * Builds the controls and fills the Choices, reads locations and stars from files beside the page,
 * creates the display, selects the Jupiter view, and ends with the location form showing.
 */
public void init() { setBackground(Color.lightGray);

     ep.setSize(80,80); cp.setSize(80,80); 
     np.setSize(80,80);wp.setSize(80,80); 

     setLayout (new BorderLayout(0,0)); 

     add("North",np); add("East",ep); add("West",wp); add("Center",cp); 

     if (cpacimage == null) { cpacimage = createImage(130,130); }  
   // getImage returns at once and the picture loads later, so the first draws may not have it yet.
   cpacimage = getImage(getCodeBase(), "cpac1.gif");
       
     if (jupiterimage == null) { jupiterimage = createImage(60,56); }  
   jupiterimage = getImage(getCodeBase(), "jupiter.gif");  

     setFont(new Font("Arial",Font.PLAIN,11)); 

//*************TIMEZONE MENU**********************

timezone.addItem("Select Timezone");
// Item i (1–25) is GMT offset i−13 hours, which matches the 13−index conversion used in action.
timezone.addItem("GMT - 12:00"); timezone.addItem("GMT - 11:00 (Midway Island)");
timezone.addItem("GMT - 10:00 (Hawaii)"); timezone.addItem("GMT - 9:00 (Alaska)");
timezone.addItem("GMT - 8:00 (Pacific Time)"); timezone.addItem("GMT - 7:00 (Mountain Time)");
timezone.addItem("GMT - 6:00 (Central Time)"); timezone.addItem("GMT - 5:00 (Eastern Time)");
timezone.addItem("GMT - 4:00 (Atlantic Time)"); timezone.addItem("GMT - 3:00");
timezone.addItem("GMT - 2:00"); timezone.addItem("GMT - 1:00");
timezone.addItem("GMT (Britain + Ireland)"); timezone.addItem("GMT + 1:00 (Western Europe)");
timezone.addItem("GMT + 2:00 (Eastern Europe)"); timezone.addItem("GMT + 3:00 (Moscow)");
timezone.addItem("GMT + 4:00"); timezone.addItem("GMT + 5:00");
timezone.addItem("GMT + 6:00"); timezone.addItem("GMT + 7:00");
timezone.addItem("GMT + 8:00 (West Australia)"); timezone.addItem("GMT + 9:00 (Tokyo)");
timezone.addItem("GMT + 10:00 (East Australia)"); timezone.addItem("GMT + 11:00");
timezone.addItem("GMT + 12:00");  

//******************VIEW MENU*******************

view.addItem("Map of the Sky");
// These indices (0 sky, 1 Jupiter, 2 Saturn, 3 plan, 4 ecliptic) are what easternside and
// updatescreen switch on.
view.addItem("J U P I T E R");
view.addItem("S A T U R N");
view.addItem("Solar System (Plan View)");
view.addItem("Ecliptic Circle");

zoom.addItem("Neptune"); zoom.addItem("Uranus"); 
zoom.addItem("Saturn"); zoom.addItem("Jupiter"); zoom.addItem("Mars"); 

//*************STAR EVENT MENU**********************

starevent.addItem("Sun Rise/Set");
// autoadvance searches indices 0–5 (rise/set) in hourly steps and 6–16 in weekly steps; index 17
// goes to galileanevent.
starevent.addItem("Moon Rise/Set");
starevent.addItem("Venus Rise/Set");
starevent.addItem("Mars Rise/Set");
starevent.addItem("Jupiter Rise/Set");
starevent.addItem("Saturn Rise/Set");
starevent.addItem("Moon New");
starevent.addItem("Moon 1st Quarter");
starevent.addItem("Moon Full"); 
starevent.addItem("Moon 3rd Quarter");
starevent.addItem("Spring Equinox");
starevent.addItem("Summer Solstice");
starevent.addItem("Autumn Equinox"); 
starevent.addItem("Winter Solstice");
starevent.addItem("Mars at Opposition");
starevent.addItem("Jupiter at Opposition");
starevent.addItem("Saturn at Opposition");
starevent.addItem("Galilean Satellite Event");

// Indices 0–2 here are the window lengths used by the galbutton switch.
galperiod.addItem("24 Hour"); galperiod.addItem("7 Day"); galperiod.addItem("1 Month");
galtime.addItem("U. T. "); galtime.addItem("Local");

toprow.add(displayLT); toprow.add(summertime); toprow.add(showlocat); toprow.add(locality);
secondrow.add(displayUT); secondrow.add(now); secondrow.add(selectview); secondrow.add(view); secondrow.add(about); 

/**********************************************
TIME AND DATE SETTING PANEL
***********************************************/

timepanel.add(minbb); timepanel.add(minb);timepanel.add(min);timepanel.add(minf);timepanel.add(minff);
timepanel.add(hourbb); timepanel.add(hourb);timepanel.add(hour);timepanel.add(hourf);timepanel.add(hourff);
timepanel.add(daybb); timepanel.add(dayb);timepanel.add(day);timepanel.add(dayf);timepanel.add(dayff);
timepanel.add(weekbb); timepanel.add(weekb);timepanel.add(week);timepanel.add(weekf);timepanel.add(weekff);
timepanel.add(monthbb); timepanel.add(monthb);timepanel.add(month);timepanel.add(monthf);timepanel.add(monthff);
timepanel.add(yearbb); timepanel.add(yearb);timepanel.add(year);timepanel.add(yearf);timepanel.add(yearff);

view.setBackground(Color.yellow);

// Each panel holds degree and minute Choices with a hemisphere pair; the shared CheckboxGroup lets
// only one of North/South and one of East/West be on.
latpanel.add(latdeg);latpanel.add(DEGREES=new Label("deg"));   latpanel.add(latmin); latpanel.add(MINUTES=new Label("min"));   
latpanel.add(chNorth=new Checkbox("North",northsouth,true)); latpanel.add(chSouth=new Checkbox("South",northsouth,false));
longpanel.add(longdeg);longpanel.add(DEGREES=new Label("deg"));longpanel.add(longmin);longpanel.add(MINUTES=new Label("min"));
longpanel.add(chEast=new Checkbox("East",eastwest,true));   longpanel.add(chWest=new Checkbox("West",eastwest,false));
longpanel.add(timezone,0);

int i; String arg;

// Items "0".."59", "0".."89" and "0".."179", so index equals value.
for (i=0;i<60;i++) {arg=Integer.toString(i);latmin.addItem(arg);longmin.addItem(arg);}
for (i=0;i<90;i++) {arg=Integer.toString(i);latdeg.addItem(arg);}
for (i=0;i<180;i++) { arg=Integer.toString(i); longdeg.addItem(arg); }

latmin.addItem("0"); longmin.addItem("0"); latdeg.addItem("0"); longdeg.addItem("0"); 

// Must be set before any angle code runs; locationselected and updatescreen, called later in init,
// rely on it.
torad=Math.PI/180.0; todeg=180.0/Math.PI;

//********SECTION RELATED TO READING IN LOCATIONAL DATA*******

String sourceName = "";



// Data files are looked up in the same folder as the page.
String DocBase = getDocumentBase().toString();

sourceName = DocBase.
substring(0, DocBase.lastIndexOf('/'))+ '/' + "location.dat";

int k = 0;


try {
     URL sourceURL = new URL(sourceName);
     try (InputStream inStream = sourceURL.openStream()) {
     BufferedReader in = new BufferedReader(new InputStreamReader(inStream));
     String line = null; StringTokenizer parser = null;
 
        


          // The first line holds the Red Spot's System II longitude.
          line = in.readLine();
	if (line != null) {
		currentdate.GRSSystemIILong = Double.parseDouble(line);
			} else {
				// An empty file falls back to 74.0 degrees.
				currentdate.GRSSystemIILong = 74.0;
				}
GRStext.setText(Double.toString(currentdate.GRSSystemIILong)+" deg");            
          line = null;
     // Every later line has five tab-separated fields: two name parts joined for the menu, then
     // latitude, longitude and zone offset.
     while ((line = in.readLine()) != null) {
      	parser = new StringTokenizer(line, "\t\n");
       	location.addItem(parser.nextToken() + "  -  " + parser.nextToken());
       	
     locatlat[k] = Double.parseDouble(parser.nextToken());	
	locatlong[k] = Double.parseDouble(parser.nextToken());
	locattz[k] = Integer.parseInt(parser.nextToken());
	// k counts rows, so after the loop it is the index the Custom Location entry will take.
	k++;
     }
     }
}
catch (MalformedURLException e) {
     // A failure only logs; rows read before it stay in the lists.
     messageString = "Invalid URL";
     System.err.println(messageString);
}

catch (IOException e) {
     messageString = "Error " + e;
     System.err.println(messageString);
}

// Custom Location is added at index k, matching its table entry. A zone of −13 selects index 0,
// the placeholder item.
location.addItem("Custom Location");
locatlat[k] = 0.0; locatlong[k] = 0.0; locattz[k] = -13;

//**********************STAR LOCATIONS**********************

sourceName = sourceName.substring(0, sourceName.
lastIndexOf('/'))+ '/' + "stars.dat";


// Reuses k as the row count for the star tables.
k = 0;

try {
     URL sourceURL = new URL(sourceName);
     try (InputStream inStream = sourceURL.openStream()) {
     BufferedReader in = new BufferedReader(new InputStreamReader(inStream));
     String line = null; StringTokenizer parser = null;
     line = null;
     while ((line = in.readLine()) != null) {
      	// Star rows are semicolon-separated: magnitude; RA; Dec.
      	parser = new StringTokenizer(line, ";\n");
       	 
star_mag[k] = Double.parseDouble(parser.nextToken());	
star_RA[k] = Double.parseDouble(parser.nextToken());	
star_Dec[k] = Double.parseDouble(parser.nextToken());


	k++;
     }
     }
}
catch (MalformedURLException e) {
     messageString = "Invalid URL";
     System.err.println(messageString);
}

catch (IOException e) {
     messageString = "Error " + e;
     System.err.println(messageString);
}

// Created only after both files are read, and before the first redraw.
displayarea= new solardisplay(300,300);
// Selects Mars in the Choice; setZoom is not called here, so the display keeps its own starting
// zoom until the Choice is used.
zoom.select(4);
view.select(1);
starevent.select(17); 
jupns = 1; jupew = 1;

// Loads the controls from location index 0, which is Custom Location if no file row was read.
locationselected();

Galileo.setSize(520, 420);
Galileo.setTitle("Galilean Phenomena");

aboutbox.setSize(520,420);
aboutbox.setTitle("The Planets Version 1.0");

currentdate.GRSLat = 22.5;
cpac = new bmimage(130,130);

// Builds the main screen once between two locality builds and ends with the location form showing;
// Done then rebuilds the main screen.
localityscreen();
removeeverything();
displayscreen();
removeeverything();
localityscreen();
Galileo.setResizable(false);
aboutbox.setResizable(false);

// The window's fixed text is written once here and shown on ABOUT.
aboutbox.Galileotext.setSize(10,10);
aboutbox.Galileotext.setText("                     T H E    P L A N E T S\n\n");
aboutbox.Galileotext.append("                      V e r s i o n  1 . 0\n\n");
aboutbox.Galileotext.append("             Program Last Updated 20 September 2000\n\n");
aboutbox.Galileotext.append("                               By\n");
aboutbox.Galileotext.append("              J a n e   Q   E x a m p l e\n\n");
aboutbox.Galileotext.append("     S K Y W A T C H E R S   S O C I E T Y\n\n");
aboutbox.Galileotext.append("                    www.skywatchers.example \n");
aboutbox.Galileotext.append("               email:  info@skywatchers.example \n\n");
aboutbox.Galileotext.append("     Any comments or suggestions on improving the program \n           will be welcomed at the above email address \n\n");
aboutbox.Galileotext.append("         Photograph of Jupiter by Society Member, Alex Sample ");
}

/**
 * Builds the location form: logo on the west, title on the north, location menu and manual
 * latitude, longitude and zone controls in the centre. New Label objects are created on each call.
 */
void localityscreen() {

wp.setLayout(new FlowLayout(FlowLayout.CENTER));
// The logo component is given the image loaded in init and painted at once.
wp.add(cpac); cpac.setImage(cpacimage); cpac.paint(cpac.logograph);


np.setLayout(new FlowLayout(FlowLayout.CENTER));
np.add(Titlebar1=new Label("The Planets (Version 1.0)"));
Titlebar1.setFont(new Font("Arial", Font.BOLD,30));

np.add(AUTHOR=new Label("By Jane Q Example")); 
AUTHOR.setFont(new Font("Arial", Font.BOLD,15));

cp.add(LOCATIONINST=new Label("Select your home location:"));
LOCATIONINST.setFont(new Font("Arial",Font.BOLD,20));
cp.setLayout(new FlowLayout(FlowLayout.CENTER));
cp.add(location);

cp.add(INSTRUCTIONS=new Label
  ("Either select your nearest location above"));
cp.add(INSTRUCTIONS2=new Label("OR  fill in your local details below."));

cp.add(LATITUDE=new Label("                Latitude:                ")); LATITUDE.setFont(new Font("Arial", Font.BOLD,15));
cp.add(latpanel); cp.add(LONGITUDE=new Label("Longitude: ")); LONGITUDE.setFont(new Font("Arial", Font.BOLD,15));
cp.add(longpanel); cp.add(TIMEZONE=new Label("Timezone: ")); cp.add(timezone); cp.add(done); done.setFont(new Font("Arial", Font.BOLD,20)); 

validate();
}

/**
 * Copies the selected location into the manual controls. Example: latitude −33.5 gives South, 33
 * deg, 30 min; a latitude of exactly 0 also counts as South.
 */
void locationselected() {
    
    if (locatlat[location.getSelectedIndex()]>0) { northsouth.setSelectedCheckbox(chNorth);
    latdeg.select((int)locatlat[location.getSelectedIndex()]);
    latmin.select((int)(60*(locatlat[location.getSelectedIndex()]-latdeg.getSelectedIndex()))); }
    else { northsouth.setSelectedCheckbox(chSouth);
    latdeg.select(-(int)(locatlat[location.getSelectedIndex()]));
   latmin.select((int)(60*(0.0-(locatlat[location.getSelectedIndex()])-latdeg.getSelectedIndex()))); }
 
    // Longitudes below 180 are set as West with the degrees used directly; 180 or more are set as
    // East with 360 minus the value. Example: 350.5 gives East, 9 deg, 30 min.
    if (locatlong[location.getSelectedIndex()]<180) { eastwest.setSelectedCheckbox(chWest);
    longdeg.select((int)(locatlong[location.getSelectedIndex()]));
    longmin.select((int)(60*(locatlong[location.getSelectedIndex()]-longdeg.getSelectedIndex())));}                              
    else { eastwest.setSelectedCheckbox(chEast);
    longdeg.select((int)(360.0-(locatlong[location.getSelectedIndex()])));
   longmin.select((int)(60*(360.0-(locatlong[location.getSelectedIndex()])-longdeg.getSelectedIndex()))); }
    
// The stored offset plus 13 is the timezone index; an offset of +1 selects "GMT + 1:00" at index
// 14.
timezone.select(locattz[location.getSelectedIndex()]+13);
}

/**
 * Empties all four regions before the other screen is built into them.
 */
void removeeverything() {
np.removeAll();
ep.removeAll(); 
wp.removeAll(); 
cp.removeAll(); 
}

/**
 * The animation loop: every 50 ms it checks under the lock that it is still the current thread,
 * then takes one step and redraws. Clearing mainThread ends it at the next check.
 */
public void run() {
Thread thread = Thread.currentThread();
// Low priority leaves the event thread responsive to clicks.
Thread.currentThread().setPriority(Thread.MIN_PRIORITY);
while (mainThread==thread) {
     // An interrupt only shortens the sleep; the ownership check still decides whether to go on.
     try { Thread.sleep(50); }
       catch (InterruptedException e) { }
      // Checked again inside the lock because a handler may have stopped or replaced the thread
      // during the sleep.
      synchronized (this) { if (mainThread!=thread) return;
      adjust();
      updatescreen(); }
     }}


/**
 * Starts a thread only when none is running, so repeated fast clicks keep one thread and only
 * change the step it repeats.
 */
void start_animation() { if (isRunning==false)  {
          mainThread=new Thread(this);
          mainThread.start();
          isRunning=true;
          startStop.setLabel("     STOP     ");
          startStop.setBackground(Color.red);
          }}

  
  /**
   * Toggles: clearing mainThread ends the current thread; otherwise a new one starts and repeats
   * the last DIRECTION and STEPSIZE.
   */
  void startstop() { if (isRunning==true)  {
          isRunning=false;
          mainThread=null;
          startStop.setLabel("    START    ");
          startStop.setBackground(Color.green);
          }
  else {
     mainThread=new Thread(this);
     mainThread.start();
     isRunning=true;
     startStop.setLabel("     STOP     ");
     startStop.setBackground(Color.red);
          }}


/**
 * Applet lifecycle stop: ends the animation thread and redraws; the button label is not reset
 * here.
 */
public synchronized void stop() { isRunning = false; mainThread=null; 
    updatescreen(); }


/**
 * Used before every single step and search so the thread cannot move the date at the same time.
 */
void stop_if_running () { if (isRunning==true) {
          isRunning=false;
          mainThread=null;
          startStop.setLabel("    START    ");
          startStop.setBackground(Color.green);
     }}




/**
 * Returns the quantity whose local maximum marks the chosen event, which is what autoadvance
 * climbs to.
 */
public double thisautocheck() { double check;

switch(starevent.getSelectedIndex()) { 

case 0: //sun rise
     // cos(altitude) peaks at 1 when the altitude is 0, so the maximum falls on a horizon
     // crossing, rising or setting.
     check=Math.cos(torad*altitude(currentdate.sun_RA,currentdate.sun_decl));
     break;

case 1: // moon rise
     // The topocentric Moon depends on LST, which the last adjust changed, so it is recomputed
     // before it is read.
     adjustmoon();
     check=Math.cos(torad*altitude(moon_topRA,moon_topDecl));
     break;

case 2: // venus rise
     check=Math.cos(torad*altitude(currentdate.ven_RA,currentdate.ven_decl));
     break;

case 3: // mars rise
     check=Math.cos(torad*altitude(currentdate.mar_RA,currentdate.mar_decl));
     break;

case 4: // jupiter rise
     check=Math.cos(torad*altitude(currentdate.jup_RA,currentdate.jup_decl));
     break;

case 5: // saturn rise
     check=Math.cos(torad*altitude(currentdate.sat_RA,currentdate.sat_decl));
     break;

case 6: // moon new
     // Peaks when moon_elong is smallest.
     check=180.0-currentdate.moon_elong;
     break;

case 7: // moon 1st quarter
     // Peaks where moon_elong90 is largest; the third-quarter case below uses 180 minus the same
     // value.
     check=currentdate.moon_elong90;
     break;

case 8: // moon full
     check=currentdate.moon_elong;
     break;

case 9: // moon 3rd quarter
     check=180.0-currentdate.moon_elong90;
     break;

case 10: // spring equinox 
     // The Sun's RA in degrees; cos(RA) peaks at RA 0. The solstice and autumn cases shift the
     // peak to 90, 270 and 180.
     check=Math.cos(torad*currentdate.sun_RA);
     break;

case 11: // summer solstice 
     check=Math.cos(torad*(currentdate.sun_RA-90.0));
     break;

case 12: // autumn equinox
     check=Math.cos(torad*(currentdate.sun_RA-180.0));
     break;

case 13: // winter solstice
     check=Math.cos(torad*(currentdate.sun_RA-270.0));
     break;

case 14: // mars opposition
     // The opposition cases take the largest elongation.
     check=currentdate.mar_elong;
     break;

case 15: // jupiter opposition
     check=currentdate.jup_elong;
     break;

case 16: // saturn opposition
     check=currentdate.sat_elong;
     break;

default: // saturn opposition
     check=currentdate.sat_elong;
     break;

} return(check); }



/*************************************************************

REDRAWS THE SELECTED DISPLAY

**********************************************************/

void updatescreen() {


// LST is recomputed here as well as in adjust, so a redraw after a location or zone change uses
// the current longitude.
LST=currentdate.GST+(observerlong/15.0);
if (LST>24.0) {LST=LST-24.0;}
if (LST <0.0) {LST=LST+24.0;}

LSTrad=LST/24.0*2.0*Math.PI;


// The topocentric Moon is refreshed on every redraw because the sky map and the coordinate list
// both read it.
adjustmoon();

displayLT.setText("Local Time: "+ currentdate.getLTDate()
     +"   "+currentdate.getLTTime()); 
displayUT.setText("GMT (UT) : "+currentdate.getUTDate()
     +"   "+currentdate.getUTTime());


// Sky map: the Sun, Moon and planets through altaz in degrees, then the stars through altazstar in
// radians.
if (view.getSelectedIndex() == 0){


                displayarea.clearsky();

//************************************************    Star Map Program
altaz(moon_topRA,moon_topDecl,5,Color.white,"Moon");
altaz(currentdate.sun_RA,currentdate.sun_decl,5,Color.yellow,"Sun");
altaz(currentdate.mer_RA,currentdate.mer_decl,4,Color.yellow,"Mer");
altaz(currentdate.ven_RA,currentdate.ven_decl,4,Color.white,"Ven");
altaz(currentdate.mar_RA,currentdate.mar_decl,4,Color.red,"Mar");
altaz(currentdate.jup_RA,currentdate.jup_decl,4,Color.orange,"Jup");
altaz(currentdate.sat_RA,currentdate.sat_decl,4,Color.yellow,"Sat");
altaz(currentdate.ura_RA,currentdate.ura_decl,4,Color.green,"Ura");
altaz(currentdate.nep_RA,currentdate.nep_decl,4,Color.blue,"Nep");

Color c1 = new Color(255,255,255);
int sz = 2;

for (int i = 0; i < 1000; i++) {

c1 = new Color(255,255,255);

if (star_mag[i] > 1.0) {c1 = new Color(200,200,200);}
if (star_mag[i] > 2.0) {c1 = new Color(150,150,150);}
if (star_mag[i] > 3.0) {c1 = new Color(100,100,100);}
if (star_mag[i] > 3.5) {c1 = new Color(50,50,50);}
if (star_mag[i] > 4.0) {c1 = new Color(25,25,25);}

altazstar(star_RA[i],star_Dec[i],sz,c1,"");
}
displayarea.updatedisplay();
                
        }

// Jupiter view: a small strip near the top (scale 5, shifted up 100) and an enlarged view below
// (scale 30, shifted down 60), with labels reversed by the flip signs.
if (view.getSelectedIndex() == 1) {

displayarea.clearjupiter();

if (jupns >0) {
     displayarea.writetext("S",148,10,Color.blue);
     displayarea.writetext("N",148,100,Color.blue);} else {
     displayarea.writetext("N",148,10,Color.blue);
     displayarea.writetext("S",148,100,Color.blue); } 
     
if (jupew >0) {
     displayarea.writetext("E",290,60,Color.blue);
     displayarea.writetext("W",2,60,Color.blue); } else {
     displayarea.writetext("W",290,60,Color.blue);
     displayarea.writetext("E",2,60,Color.blue); } 

// Jupiter's disc at the centre of the strip.
displayarea.jupiter_moon(0.0,-100.0, 10, Color.orange, "");

displayarea.jupiter_moon(currentdate.X[1]*5.0*jupew,currentdate.Y[1]*5.0*jupns-100.0,3, Color.yellow, "Io");
displayarea.jupiter_moon(currentdate.X[2]*5.0*jupew,currentdate.Y[2]*5.0*jupns-100.0,3, Color.white, "Eur");
displayarea.jupiter_moon(currentdate.X[3]*5.0*jupew,currentdate.Y[3]*5.0*jupns-100.0,3, Color.cyan, "Gan");
displayarea.jupiter_moon(currentdate.X[4]*5.0*jupew,currentdate.Y[4]*5.0*jupns-100.0,3, Color.red, "Cal");

// ***********MOON SHADOWS ***************

if ((currentdate.jupsat[1] == 1) || (currentdate.jupsat[1] == 4)) {
        // Shadows are drawn first, and only for status 1 or 4, so the moons drawn after them sit
        // on top.
        displayarea.jupiter_moon(currentdate.Xshad[1]*30.0*jupew,currentdate.Yshad[1]*30.0*jupns+60.0,3, Color.black, "Io'"); }
if ((currentdate.jupsat[2] == 1) || (currentdate.jupsat[2] == 4)) {
        displayarea.jupiter_moon(currentdate.Xshad[2]*30.0*jupew,currentdate.Yshad[2]*30.0*jupns+60.0,3, Color.black, "Eur'");}
if ((currentdate.jupsat[3] == 1) || (currentdate.jupsat[3] == 4)) {
        displayarea.jupiter_moon(currentdate.Xshad[3]*30.0*jupew,currentdate.Yshad[3]*30.0*jupns+60.0,3, Color.black, "Gan'");}
if ((currentdate.jupsat[4] == 1) || (currentdate.jupsat[4] == 4)) {
        displayarea.jupiter_moon(currentdate.Xshad[4]*30.0*jupew,currentdate.Yshad[4]*30.0*jupns+60.0,3, Color.black, "Cal'");}

// Status below 5 draws a moon in white; status 20 is drawn in blue below.
if (currentdate.jupsat[1] < 5) {
  displayarea.jupiter_moon(currentdate.X[1]*30.0*jupew,currentdate.Y[1]*30.0*jupns+60.0,3, Color.white, "Io");}

if (currentdate.jupsat[2] < 5) {
  displayarea.jupiter_moon(currentdate.X[2]*30.0*jupew,currentdate.Y[2]*30.0*jupns+60.0,3, Color.white, "Eur");}

if (currentdate.jupsat[3] < 5) {
  displayarea.jupiter_moon(currentdate.X[3]*30.0*jupew,currentdate.Y[3]*30.0*jupns+60.0,3, Color.white, "Gan");}

if (currentdate.jupsat[4] < 5) {
  displayarea.jupiter_moon(currentdate.X[4]*30.0*jupew,currentdate.Y[4]*30.0*jupns+60.0,3, Color.white, "Cal");}

if (currentdate.jupsat[1] == 20) {
  displayarea.jupiter_moon(currentdate.X[1]*30.0*jupew,currentdate.Y[1]*30.0*jupns+60.0,3, Color.blue, "Io");}

if (currentdate.jupsat[2] == 20) {
  displayarea.jupiter_moon(currentdate.X[2]*30.0*jupew,currentdate.Y[2]*30.0*jupns+60.0,3, Color.blue, "Eur");}

if (currentdate.jupsat[3] == 20) {
  displayarea.jupiter_moon(currentdate.X[3]*30.0*jupew,currentdate.Y[3]*30.0*jupns+60.0,3, Color.blue, "Gan");}

if (currentdate.jupsat[4] == 20) {
  displayarea.jupiter_moon(currentdate.X[4]*30.0*jupew,currentdate.Y[4]*30.0*jupns+60.0,3, Color.blue, "Cal");}

// Per-moon status text along the bottom edge.
displayarea.writetext("Io:     "+currentdate.moonstatus[1] ,5,280,Color.yellow);
displayarea.writetext("Eur:  "+currentdate.moonstatus[2] ,5,295,Color.yellow);
displayarea.writetext("Gan:  "+currentdate.moonstatus[3] ,155,280,Color.yellow);
displayarea.writetext("Cal:    "+currentdate.moonstatus[4] ,155,295,Color.yellow);

// The spot is drawn only when Z[10] is positive and the box is ticked.
if ((currentdate.Z[10]>0)&&(GRSbox.getState()==true)) {
     displayarea.jupiter_moon(currentdate.X[10]*30.0*jupew,currentdate.Y[10]*30.0*jupns+60.0,3,Color.red,""); }

displayarea.updatedisplay();
                
        }


// Plan view: the Sun at the origin and each planet at its heliocentric x and y.
if (view.getSelectedIndex() == 3) {

//*******************************************   Plan of Solar System

displayarea.clearsolar();

displayarea.drawplanet(0.0,0.0,10,Color.yellow,"Sun");

displayarea.drawplanet(currentdate.mer_x,currentdate.mer_y,4,Color.yellow,"Mer");
displayarea.drawplanet(currentdate.ven_x,currentdate.ven_y,4,Color.white,"Ven");
displayarea.drawplanet(currentdate.ear_x(),currentdate.ear_y(),4,Color.cyan,"Ear");
displayarea.drawplanet(currentdate.mar_x,currentdate.mar_y,4,Color.red,"Mar");

displayarea.drawplanet(currentdate.jup_x,currentdate.jup_y,5,Color.orange,"Jup");
displayarea.drawplanet(currentdate.sat_x,currentdate.sat_y,5,Color.yellow,"Sat");
displayarea.drawplanet(currentdate.ura_x,currentdate.ura_y,5,Color.green,"Ura");
displayarea.drawplanet(currentdate.nep_x,currentdate.nep_y,5,Color.blue,"Nep");


displayarea.updatedisplay();
};

if (view.getSelectedIndex() == 4) {

//********************************************* EARTH ECLIPTIC

displayarea.clearecliptic();

// Each body's position is divided by its distance, which turns it into a unit direction. The last
// argument is 100 plus 300 times the angle above the ecliptic in radians, so z/r = 0.01 gives
// about 103.
displayarea.drawplanet_earth(currentdate.mer_xeclip/currentdate.mer_r,
currentdate.mer_yeclip/currentdate.mer_r,4,Color.yellow,"Mer",
100.0+300.0*Math.asin(currentdate.mer_zeclip/currentdate.mer_r));

displayarea.drawplanet_earth(currentdate.ven_xeclip/currentdate.ven_r,
currentdate.ven_yeclip/currentdate.ven_r,4,Color.white,"Ven",
100.0+300.0*Math.asin(currentdate.ven_zeclip/currentdate.ven_r));

displayarea.drawplanet_earth(currentdate.sun_xeclip/currentdate.sun_r,
currentdate.sun_yeclip/currentdate.sun_r,10,Color.yellow,"Sun",
100.0+300.0*(Math.asin(currentdate.sun_zeclip/currentdate.sun_r)));

displayarea.drawplanet_earth(currentdate.mar_xeclip/currentdate.mar_r,
currentdate.mar_yeclip/currentdate.mar_r,4,Color.red,"Mar",
100.0+300.0*Math.asin(currentdate.mar_zeclip/currentdate.mar_r));

displayarea.drawplanet_earth(currentdate.jup_xeclip/currentdate.jup_r,
currentdate.jup_yeclip/currentdate.jup_r,4,Color.orange,"Jup",
100.0+300.0*Math.asin(currentdate.jup_zeclip/currentdate.jup_r));

displayarea.drawplanet_earth(currentdate.sat_xeclip/currentdate.sat_r,
currentdate.sat_yeclip/currentdate.sat_r,4,Color.yellow,"Sat",
100.0+300.0*Math.asin(currentdate.sat_zeclip/currentdate.sat_r));

displayarea.drawplanet_earth(currentdate.ura_xeclip/currentdate.ura_r,
currentdate.ura_yeclip/currentdate.ura_r,4,Color.green,"Ura",
100.0+300.0*Math.asin(currentdate.ura_zeclip/currentdate.ura_r));

displayarea.drawplanet_earth(currentdate.nep_xeclip/currentdate.nep_r,
currentdate.nep_yeclip/currentdate.nep_r,4,Color.blue,"Nep",
100.0+300.0*Math.asin(currentdate.nep_zeclip/currentdate.nep_r));

displayarea.drawplanet_earth(currentdate.moon_xeclip/currentdate.moon_r,
currentdate.moon_yeclip/currentdate.moon_r,10,Color.white,"Moon",
100.0+300.0*Math.asin(currentdate.moon_zeclip/currentdate.moon_r));

displayarea.updatedisplay();}

//********************************************* END EARTH ECLIPTIC

if (view.getSelectedIndex() == 5) {

//********************************************* LIST COORDINATES

displayarea.clearnumeric();

displayarea.writetext("Right",80,15,Color.yellow);
displayarea.writetext("Ascension",80,30,Color.yellow);
displayarea.writetext("Declination",150,30,Color.yellow);
displayarea.writetext("Magnitude",220,30,Color.yellow);

// One row of RA and Dec per body, 20 pixels apart; the last row is the topocentric Moon from
// adjustmoon.
displayarea.dataline("Sun",currentdate.sun_RA,currentdate.sun_decl,50);
displayarea.dataline("Moon",currentdate.moon_RA,currentdate.moon_decl,70);
displayarea.dataline("Mercury",currentdate.mer_RA,currentdate.mer_decl,90);
displayarea.dataline("Venus",currentdate.ven_RA,currentdate.ven_decl,110);
displayarea.dataline("Mars",currentdate.mar_RA,currentdate.mar_decl,130);
displayarea.dataline("Jupiter",currentdate.jup_RA,currentdate.jup_decl,150);
displayarea.dataline("Saturn",currentdate.sat_RA,currentdate.sat_decl,170);
displayarea.dataline("Uranus",currentdate.ura_RA,currentdate.ura_decl,190);
displayarea.dataline("Neptune",currentdate.nep_RA,currentdate.nep_decl,210);
displayarea.dataline("Loc. Moon",moon_topRA,moon_topDecl,230);

displayarea.writetext("This section of the program is still being developed",5,280,Color.green);
displayarea.writetext("Magnitude, Phase Angles, Distances will be available soon.",5,295,Color.green);

displayarea.updatedisplay();
}

//********************************************* END COORDINATES


if (view.getSelectedIndex() == 2) {

//*******************************************   Saturn

displayarea.clearsaturn();

// Draws Moons behind

if (currentdate.satsatZ[1] > 0.0) {

	// Moons with positive Z are drawn before the rings, so the rings cover them; the rest are
	// drawn afterwards, on top.
	displayarea.saturn_moon(currentdate.satsatX[1]*jupew,currentdate.satsatY[1]*jupns,3, Color.cyan, "Mim"); }

if (currentdate.satsatZ[2] > 0.0) {
	displayarea.saturn_moon(currentdate.satsatX[2]*jupew,currentdate.satsatY[2]*jupns,3, Color.green, "Enc"); }

if (currentdate.satsatZ[3] > 0.0) {
	displayarea.saturn_moon(currentdate.satsatX[3]*jupew,currentdate.satsatY[3]*jupns,3, Color.magenta, "Tet"); }

if (currentdate.satsatZ[4] > 0.0) {
	displayarea.saturn_moon(currentdate.satsatX[4]*jupew,currentdate.satsatY[4]*jupns,3, Color.red, "Dio"); }

if (currentdate.satsatZ[5] > 0.0) {
	displayarea.saturn_moon(currentdate.satsatX[5]*jupew,currentdate.satsatY[5]*jupns,3, Color.yellow, "Rhe"); }

if (currentdate.satsatZ[6] > 0.0) {
	displayarea.saturn_moon(currentdate.satsatX[6]*jupew,currentdate.satsatY[6]*jupns,3, Color.white, "Tit"); }

if (currentdate.satsatZ[7] > 0.0) {
	displayarea.saturn_moon(currentdate.satsatX[7]*jupew,currentdate.satsatY[7]*jupns,3, Color.yellow, "Hyp"); }

if (currentdate.satsatZ[8] > 0.0) {
	displayarea.saturn_moon(currentdate.satsatX[8]*jupew,currentdate.satsatY[8]*jupns,3, Color.white, "Iap"); }

// The ring tilt is multiplied by jupns, so Flip N / S mirrors the rings along with the moons.
displayarea.satrings(currentdate.sat_rings*jupns);

if (currentdate.satsatZ[1] <= 0.0) {

	displayarea.saturn_moon(currentdate.satsatX[1]*jupew,currentdate.satsatY[1]*jupns,3, Color.cyan, "Mim"); }

if (currentdate.satsatZ[2] <= 0.0) {
	displayarea.saturn_moon(currentdate.satsatX[2]*jupew,currentdate.satsatY[2]*jupns,3, Color.green, "Enc"); }

if (currentdate.satsatZ[3] <= 0.0) {
	displayarea.saturn_moon(currentdate.satsatX[3]*jupew,currentdate.satsatY[3]*jupns,3, Color.magenta, "Tet"); }

if (currentdate.satsatZ[4] <= 0.0) {
	displayarea.saturn_moon(currentdate.satsatX[4]*jupew,currentdate.satsatY[4]*jupns,3, Color.red, "Dio"); }

if (currentdate.satsatZ[5] <= 0.0) {
	displayarea.saturn_moon(currentdate.satsatX[5]*jupew,currentdate.satsatY[5]*jupns,3, Color.yellow, "Rhe"); }

if (currentdate.satsatZ[6] <= 0.0) {
	displayarea.saturn_moon(currentdate.satsatX[6]*jupew,currentdate.satsatY[6]*jupns,3, Color.white, "Tit"); }

if (currentdate.satsatZ[7] <= 0.0) {
	displayarea.saturn_moon(currentdate.satsatX[7]*jupew,currentdate.satsatY[7]*jupns,3, Color.yellow, "Hyp"); }

if (currentdate.satsatZ[8] <= 0.0) {
	displayarea.saturn_moon(currentdate.satsatX[8]*jupew,currentdate.satsatY[8]*jupns,3, Color.white, "Iap"); }

// The direction labels sit at the edges of the full 300-pixel Saturn view and swap with the flip
// signs.
if (jupns >0) {
     displayarea.writetext("S",148,10,Color.blue);
     displayarea.writetext("N",148,298,Color.blue);} else {
     displayarea.writetext("N",148,10,Color.blue);
     displayarea.writetext("S",148,298,Color.blue); } 
     
if (jupew >0) {
     displayarea.writetext("E",290,155,Color.blue);
     displayarea.writetext("W",2,155,Color.blue); } else {
     displayarea.writetext("W",290,155,Color.blue);
     displayarea.writetext("E",2,155,Color.blue); } 

//*************** END OF SATURN CODE

displayarea.updatedisplay();

}

}

}
