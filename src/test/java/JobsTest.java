/*
 * Drives the applet end to end. Each test gets a fresh applet in an 850 by 450 frame, initialised
 * with a Host stub. It then fires ACTION_EVENTs at the controls through action, sets UT dates
 * directly on the applet's stardate, and checks widget text, fields and pixels of the display's
 * offscreen picture. The helpers build on one another: open presses done and then calls at, show
 * and tick set a control before firing it, and find and count scan the 300 by 300 picture. The
 * animation test relies on wall-clock sleeps, and close tears everything down after each test.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Event;
import java.awt.Frame;
import java.awt.image.BufferedImage;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// One test a job the applet offers: the applet in a Frame on screen, started the way its
// host starts it, and the user's actions sent the way AWT sends them.
class JobsTest {
 /**
  * Both fields are rebuilt by start before every test, so no state carries over.
  */
 bmsun applet;
 Frame frame;

 /**
  * init runs only after setStub, because Applet answers its base and parameter lookups through the
  * stub.
  */
 @BeforeEach void start() throws Exception {
  frame = new Frame();
  applet = new bmsun();
  frame.add(applet);
  frame.setSize(850, 450);
  frame.setVisible(true);
  applet.setStub(new Host());
  applet.init();
  // The controls that init adds arrive after the frame is already showing, so validate is needed
  // to lay them out.
  frame.validate();
 }

 /**
  * mainThread is cleared first, then Galileo, aboutbox and the frame are disposed so windows do
  * not pile up from test to test.
  */
 @AfterEach void close() {
  applet.mainThread = null;
  applet.Galileo.dispose();
  applet.aboutbox.dispose();
  frame.dispose();
 }

 /**
  * Both the event's argument and the what parameter are null, so the applet can tell controls
  * apart only by the event's target.
  */
 void act(Object target) { applet.action(new Event(target, Event.ACTION_EVENT, null), null); }

 // the date as UT, redrawn
 void at(int year, int month, int day, int hour, int min) {
  // The fields are written on the applet's own stardate, which updatestardate then recomputes
  // before updatescreen redraws.
  stardate d = applet.currentdate;
  d.UT_year = year; d.UT_month = month; d.UT_day = day; d.UT_hour = hour; d.UT_min = min;
  d.updatestardate();
  applet.updatescreen();
 }

 // Done with the first place (Sydney, GMT + 10), then the given UT date
 void open(int year, int month, int day, int hour, int min) {
  // at must come after done, because done resets the date to the present, as a later test checks.
  act(applet.done);
  at(year, month, day, hour, min);
 }

 /**
  * Choice.select raises no event by itself, so the view choice is then fired as an action by hand.
  */
 void show(int view) { applet.view.select(view); act(applet.view); }

 /**
  * Checkbox.setState likewise raises no event, so the box is fired afterwards.
  */
 void tick(java.awt.Checkbox box, boolean state) { box.setState(state); act(box); }

 /**
  * Assumes component 0 of cp is the solardisplay, which the tests check only after done.
  */
 solardisplay area() { return (solardisplay) applet.cp.getComponent(0); }

 /**
  * The cast holds only while offscreenimage is a BufferedImage.
  */
 BufferedImage picture() { return (BufferedImage) area().offscreenimage; }

 // pixels of one colour in rows y0..y1 at least minR from the centre: count, mean x, mean y, mean distance
 double[] find(Color c, int y0, int y1, double minR) {
  BufferedImage p = picture();
  double n = 0, x = 0, y = 0, r = 0;
  // Only the 300 by 300 square at the top left is scanned, with distance measured from (150, 150);
  // pixel (153, 154) lies 5 away and is skipped when minR is 8.
  for (int j = y0; j <= y1; j++) for (int i = 0; i < 300; i++) {
   double d = Math.hypot(i - 150, j - 150);
   // Colours must match exactly, alpha included, since whole getRGB ints are compared.
   if (p.getRGB(i, j) == c.getRGB() && d >= minR) { n++; x += i; y += j; r += d; }
  }
  // With no matching pixel n is 0 and the three means come out NaN; only the count is meaningful
  // then.
  return new double[] { n, x / n, y / n, r / n };
 }

 double count(Color c) { return find(c, 0, 299, 0)[0]; }

 /**
  * Milliseconds since the Unix epoch become days, plus that epoch's Julian Date, so 0 ms maps to
  * 2440587.5.
  */
 double now() { return System.currentTimeMillis() / 86400000.0 + 2440587.5; }

 /**
  * Pressing galbutton fills Galileo's text area, which is read straight after.
  */
 String forecast() { act(applet.galbutton); return applet.Galileo.Galileotext.getText(); }

 // the forecast line of the first GRS crossing, and its time in another zone
 static final Pattern GRS = Pattern.compile("(\\d+) Jan 2026  (\\d\\d):(\\d\\d)   GRS : Crosses Central Meridian");
 /**
  * Rebuilds the first UT crossing as a stardate (minute, hour, day, month, year) and formats it in
  * the given zone. Local time is UT minus timezone plus summertime, so 05:30 on 10 Jan with
  * timezone 5 and summertime 1 gives 01:30.
  */
 String grsAt(String text, int timezone, int summertime) {
  Matcher m = GRS.matcher(text);
  // The whole forecast is the failure message, so a missing crossing shows what was listed.
  assertTrue(m.find(), text);
  stardate s = new stardate(Integer.parseInt(m.group(3)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(1)), 1, 2026);
  s.TimeZone = timezone; s.SummerTime = summertime; s.updatestardate();
  return s.getLTDate() + "  " + s.getLTTime() + "   GRS : Crosses Central Meridian";
 }

 /**
  * Star 999 is filled while slot 1000 keeps its default zero, which pins where the loaded stars
  * end.
  */
 @Test void startReadsPlacesGrsLongitudeAndStarsAndShowsTheLocalityScreen() {
  assertEquals(14, applet.location.getItemCount());
  assertEquals("Sydney  -  Australia", applet.location.getItem(0));
  assertEquals("Custom Location", applet.location.getItem(13));
  assertEquals("65.0 deg", applet.GRStext.getText());
  assertEquals(-1.46, applet.star_mag[0]);
  assertNotEquals(0.0, applet.star_RA[999]);
  assertEquals(0.0, applet.star_RA[1000]);
  assertSame(applet.cp, applet.location.getParent());
  assertSame(applet.cp, applet.done.getParent());
 }

 @Test void placeFillsTheFieldsATouchedFieldIsCustomAndDoneOpensJupiterNow() {
  // London is 51° 30' N, 0° 7' W; west longitude comes out negative, so done must give -7/60.
  applet.location.select("London  -  United Kingdom");
  act(applet.location);
  assertEquals("51", applet.latdeg.getSelectedItem());
  assertEquals("30", applet.latmin.getSelectedItem());
  assertSame(applet.chNorth, applet.northsouth.getSelectedCheckbox());
  assertEquals("0", applet.longdeg.getSelectedItem());
  assertEquals("7", applet.longmin.getSelectedItem());
  assertSame(applet.chWest, applet.eastwest.getSelectedCheckbox());
  assertEquals("GMT (Britain + Ireland)", applet.timezone.getSelectedItem());
  // Firing a coordinate field, here latmin, marks the place as Custom Location even with its value
  // unchanged.
  act(applet.latmin);
  assertEquals("Custom Location", applet.location.getSelectedItem());
  act(applet.done);
  assertEquals(51.5, applet.observerlat, 1e-9);
  assertEquals(-7 / 60.0, applet.observerlong, 1e-9);
  assertEquals("Custom Location", applet.showlocat.getText());
  // The tolerance of 2/1440 day allows two minutes between the applet's clock reading and this
  // one.
  assertEquals(now(), applet.currentdate.JD, 2 / 1440.0);
  assertTrue(applet.displayLT.getText().startsWith("Local Time: "));
  assertEquals("GMT (UT) : " + applet.currentdate.getUTDate() + "   " + applet.currentdate.getUTTime(), applet.displayUT.getText());
  assertEquals("J U P I T E R", applet.view.getSelectedItem());
  assertTrue(applet.cp.getComponent(0) instanceof solardisplay);
 }

 @Test void eachViewDrawsItsPictureAndPutsItsControlsOnTheRight() {
  open(2017, 6, 15, 12, 0);
  show(0);
  assertEquals(Color.green.getRGB(), picture().getRGB(0, 150));
  assertTrue(count(new Color(100, 100, 100)) > 0, "stars of magnitude 3 to 3.5");
  assertSame(applet.ep, applet.shownames.getParent());
  show(1);
  assertEquals(Color.orange.getRGB(), picture().getRGB(135, 210));
  assertSame(applet.ep, applet.galbutton.getParent());
  show(2);
  assertTrue(count(Color.orange) > 20, "Saturn");
  // Rows 140 to 160 beyond radius 8 leave out the middle of the picture, so the white found there
  // lies off the central disk.
  assertTrue(find(Color.white, 140, 160, 8)[0] > 20, "its rings");
  assertSame(applet.ep, applet.zoomin.getParent());
  show(3);
  assertEquals(Color.yellow.getRGB(), picture().getRGB(150, 150));
  assertSame(applet.ep, applet.zoom.getParent());
  show(4);
  // new Color(200) is the packed RGB value 200: blue at level 200, red and green zero.
  assertEquals(new Color(200).getRGB(), picture().getRGB(76, 150));
  // View 4 takes zoom off the panel, unlike view 3.
  assertNull(applet.zoom.getParent());
 }

 @Test void stepButtonsMoveTheDateAndRedrawAndNowReturnsToThePresent() {
  open(2020, 1, 15, 12, 0);
  Object[] buttons = { applet.minf, applet.minb, applet.hourf, applet.hourb, applet.dayf, applet.dayb,
    applet.weekf, applet.weekb, applet.monthf, applet.monthb, applet.yearf, applet.yearb };
  // Buttons come in forward and back pairs, so each starts from 15 Jan 2020 12:00. A month forward
  // reaches 15 Feb, 31 days on, and a year forward crosses 29 Feb 2020, 366 days on.
  double[] days = { 1 / 1440.0, -1 / 1440.0, 1 / 24.0, -1 / 24.0, 1, -1, 7, -7, 31, -31, 366, -366 };
  for (int i = 0; i < buttons.length; i++) {
   double before = applet.currentdate.JD;
   String shown = applet.displayUT.getText() + applet.displayLT.getText();
   act(buttons[i]);
   assertEquals(days[i], applet.currentdate.JD - before, 1e-6, "button " + i);
   // The combined UT and local lines must change, showing that the step redrew the screen.
   assertNotEquals(shown, applet.displayUT.getText() + applet.displayLT.getText());
  }
  act(applet.now);
  assertEquals(now(), applet.currentdate.JD, 2 / 1440.0);
 }

 @Test void animationRunsByTheRowsStepUntilStopAStepOrNow() throws Exception {
  open(2020, 1, 15, 12, 0);
  double start = applet.currentdate.JD;
  // dayff keeps stepping on its own; the check assumes at least three days of movement within 600
  // ms.
  act(applet.dayff);
  Thread.sleep(600);
  assertTrue(applet.isRunning);
  assertTrue(applet.currentdate.JD - start >= 3);
  act(applet.startStop);
  assertFalse(applet.isRunning);
  // The pause lets any step already under way finish before the frozen date is read.
  Thread.sleep(200);
  double stopped = applet.currentdate.JD;
  Thread.sleep(300);
  assertEquals(stopped, applet.currentdate.JD);
  act(applet.hourbb);
  Thread.sleep(600);
  // hourbb runs the other way: more than three hours back within 600 ms.
  assertTrue(applet.currentdate.JD < stopped - 3 / 24.0);
  // A single step stops a running animation, as now does below.
  act(applet.minf);
  assertFalse(applet.isRunning);
  act(applet.weekff);
  act(applet.now);
  assertFalse(applet.isRunning);
  Thread.sleep(200);
  assertEquals(now(), applet.currentdate.JD, 2 / 1440.0);
 }

 @Test void nextAndPreviousEventLandOnTheNearestEventOfEachKind() {
  act(applet.done);
  // Upper bound in days on how far each of the 18 event kinds may lie from 1 Jan 2026.
  double[] within = { 1, 1, 1, 1, 1, 1, 30, 30, 30, 30, 366, 366, 366, 366, 800, 400, 400, 1 };
  for (int e = 0; e < 18; e++) for (int way = -1; way <= 1; way += 2) {
   at(2026, 1, 1, 0, 0);
   double start = applet.currentdate.JD;
   applet.starevent.select(e);
   act(way > 0 ? applet.next : applet.previous);
   stardate d = applet.currentdate;
   // moved is positive only when next went forward or previous went back.
   double moved = (d.JD - start) * way;
   String what = applet.starevent.getItem(e) + (way > 0 ? " next " : " previous ") + d.getUTDate();
   assertTrue(moved > 0 && moved < within[e], what);
   // The Moon uses the applet's topocentric position and the others the stardate's; kinds 0 to 5
   // must sit at altitude 0 within half a degree.
   double[][] radec = { { d.sun_RA, d.sun_decl }, { applet.moon_topRA, applet.moon_topDecl },
     { d.ven_RA, d.ven_decl }, { d.mar_RA, d.mar_decl }, { d.jup_RA, d.jup_decl }, { d.sat_RA, d.sat_decl } };
   // Kinds 6 to 9 test the sine of half of (phase - 90k), which is zero only when the phase equals
   // 90k modulo 360. The half angle tells new Moon at 0 from full at 180, where a plain sine would
   // vanish at both. Kinds 10 to 13 do the same with the Sun's right ascension.
   double phase = ((d.moon_long - d.sun_lon) % 360 + 360) % 360;
   if (e < 6) assertEquals(0, applet.altitude(radec[e][0], radec[e][1]), 0.5, what);
   else if (e < 10) assertEquals(0, Math.sin((phase - 90 * (e - 6)) * Math.PI / 360), 0.01, what);
   else if (e < 14) assertEquals(0, Math.sin((d.sun_RA - 90 * (e - 10)) * Math.PI / 360), 0.002, what);
   else if (e < 17) {
    // Kinds 14 to 16 need the elongation of Mars, Jupiter or Saturn above 170 and no smaller than
    // on the day before or after.
    double[] elong = new double[3];
    for (int k = 0; k < 3; k++) {
     stardate s = new stardate(d.UT_min, d.UT_hour, d.UT_day, d.UT_month, d.UT_year);
     s.addStarDay(k - 1);
     elong[k] = new double[] { s.mar_elong, s.jup_elong, s.sat_elong }[e - 14];
    }
    assertTrue(elong[1] > 170 && elong[1] >= elong[0] && elong[1] >= elong[2], what);
   } else {
    // Kind 17 must change within one minute. The minute before a next result, or after a previous
    // one, must differ in the sign of X[10] or in some jupsat code 1 to 4.
    stardate s = new stardate(d.UT_min, d.UT_hour, d.UT_day, d.UT_month, d.UT_year);
    if (way > 0) s.decStarMin(); else s.incStarMin();
    boolean changed = (s.X[10] < 0) != (d.X[10] < 0);
    for (int i = 1; i < 5; i++) changed |= s.jupsat[i] != d.jupsat[i];
    assertTrue(changed, what);
   }
  }
 }

 @Test void forecastListsTheDaysPhenomenaInUtOrLocalTimeAndCloses() {
  open(2026, 1, 10, 0, 0);
  String ut = forecast();
  assertTrue(applet.Galileo.isVisible());
  assertTrue(ut.contains("All times given as Universal Time (GMT)"));
  String last = "";
  int events = 0;
  // Event lines are those holding " : "; a fixed-width HH:MM after the same date makes string
  // order equal time order.
  for (String line : ut.split("\n")) if (line.contains(" : ")) {
   assertTrue(line.startsWith("Sat 10 Jan 2026  "), line);
   assertTrue(line.compareTo(last) >= 0, line);
   last = line;
   events++;
  }
  assertTrue(ut.contains("GRS : Crosses Central Meridian") && ut.contains("Io  : ") && events >= 6, ut);
  at(2026, 1, 10, 0, 0);
  // Both forecasts are asked from the same date, the second in local time.
  applet.galtime.select(1);
  String local = forecast();
  assertTrue(local.contains("Sydney  -  Australia   33 deg 52 min S   151 deg 12 min E"), local);
  assertTrue(local.contains("All times are given as LOCAL TIME.\nDaylight Savings Time is ignored for the entire period."));
  assertTrue(local.contains("JUPITER RISES") && local.contains("JUPITER SETS"), local);
  // Sydney is timezone -10 with summer time ignored, so the GRS crossing must show ten hours after
  // its UT time.
  assertTrue(local.contains(grsAt(ut, -10, 0)), local);
  // The Close label is matched including its padding spaces.
  applet.Galileo.handleEvent(new Event(applet.Galileo, Event.ACTION_EVENT, "        Close        "));
  assertFalse(applet.Galileo.isVisible());
 }

 @Test void jupiterOptionsRedrawTheGreatRedSpotNamesAndFlips() {
  act(applet.done);
  at(2026, 1, 10, 0, 0);
  while (applet.currentdate.Z[10] < 0.5) applet.currentdate.incStarMin();
  applet.updatescreen();
  double[] spot = find(Color.red, 160, 270, 0);
  assertTrue(spot[0] > 0);
  double labels = count(Color.white);
  tick(applet.GRSbox, false);
  assertEquals(0, find(Color.red, 160, 270, 0)[0]);
  tick(applet.GRSbox, true);
  tick(applet.flipEW, true);
  double[] flipped = find(Color.red, 160, 270, 0);
  // The east-west flip mirrors x about 150, so x becomes 300 - x.
  assertEquals(300 - spot[1], flipped[1], 3);
  assertEquals(spot[2], flipped[2], 1);
  tick(applet.flipEW, false);
  tick(applet.flipNS, true);
  flipped = find(Color.red, 160, 270, 0);
  assertEquals(spot[1], flipped[1], 1);
  // The north-south flip mirrors y about row 210, not the centre: a spot at row 230 moves to 190.
  assertEquals(420 - spot[2], flipped[2], 3);
  tick(applet.shownames, false);
  assertTrue(count(Color.white) < labels);
 }

 @Test void saturnOptionsDrawPointersZoomAndFlip() {
  open(2017, 6, 15, 12, 0);
  show(2);
  double[] dione = find(Color.red, 0, 299, 0);
  assertTrue(dione[0] > 0);
  tick(applet.flipEW, true);
  assertEquals(300 - dione[1], find(Color.red, 0, 299, 0)[1], 3);
  tick(applet.flipEW, false);
  tick(applet.flipNS, true);
  assertEquals(300 - dione[2], find(Color.red, 0, 299, 0)[2], 3);
  tick(applet.flipNS, false);
  // Zoom in climbs 30, 45, 55, 70, 90 and stops at 130; zoom out falls back through 12 and 10 and
  // stops at 5.
  int[] in = { 30, 45, 55, 70, 90, 130, 130 }, out = { 90, 70, 55, 45, 30, 12, 10, 5, 5 };
  for (int z : in) { act(applet.zoomin); assertEquals(z, area().satzoom); }
  for (int z : out) { act(applet.zoomout); assertEquals(z, area().satzoom); }
  // Eight presses from 5 reach 130 again, matching the eight steps down, leaving moons outside the
  // view for the pointers.
  for (int i = 0; i < 8; i++) act(applet.zoomin);
  int plain = edge();
  tick(applet.pointers, true);
  assertTrue(edge() > plain);
 }

 // coloured pixels on the picture's border: pointers to moons out of view
 int edge() {
  BufferedImage p = picture();
  int n = 0;
  // Corner pixels are counted twice, once by a row and once by a column; masking off alpha counts
  // any non-black pixel.
  for (int i = 0; i < 300; i++)
   for (int rgb : new int[] { p.getRGB(i, 0), p.getRGB(i, 299), p.getRGB(0, i), p.getRGB(299, i) })
    if ((rgb & 0xffffff) != 0) n++;
  return n;
 }

 @Test void solarSystemZoomScalesThePlanViewToThatOrbit() {
  open(2017, 6, 15, 12, 0);
  show(3);
  stardate d = applet.currentdate;
  Color[] colour = { Color.blue, Color.green, Color.yellow, Color.orange, Color.red };
  double[] au = { Math.hypot(d.nep_x, d.nep_y), Math.hypot(d.ura_x, d.ura_y), Math.hypot(d.sat_x, d.sat_y),
    Math.hypot(d.jup_x, d.jup_y), Math.hypot(d.mar_x, d.mar_y) };
  // Pixels per AU for each zoom item; a planet 5 AU out at scale 23 should average about 115
  // pixels from the centre.
  double[] scale = { 4, 6, 13, 23, 80 };
  for (int i = 0; i < 5; i++) {
   applet.zoom.select(i);
   act(applet.zoom);
   // minR 40 keeps the yellow Sun at the centre out of Saturn's measurement; the tolerance is 3
   // pixels.
   assertEquals(au[i] * scale[i], find(colour[i], 0, 299, 40)[3], 3, applet.zoom.getItem(i));
  }
 }

 @Test void namesSwitchTheLabelsInEveryView() {
  open(2017, 6, 15, 12, 0);
  for (int view = 0; view < 5; view++) {
   show(view);
   // Names are switched on then off in each view, so the two counts differ only by the labels.
   tick(applet.shownames, true);
   double labelled = count(Color.white);
   tick(applet.shownames, false);
   assertTrue(count(Color.white) < labelled, "view " + view);
  }
 }

 @Test void localTimeAndTheLocalForecastFollowTheZoneAndSummertime() {
  open(2026, 1, 10, 0, 0);
  // Sydney is 10 hours ahead, so 00:00 UT shows as 10:00 and summer time makes 11:00. Eastern Time
  // then gives 00:00 - 5 + 1 = 20:00 on the day before.
  assertEquals("Local Time: Sat 10 Jan 2026   10:00", applet.displayLT.getText());
  tick(applet.summertime, true);
  assertEquals("Local Time: Sat 10 Jan 2026   11:00", applet.displayLT.getText());
  applet.timezone.select("GMT - 5:00 (Eastern Time)");
  act(applet.timezone);
  assertEquals("Local Time: Fri  9 Jan 2026   20:00", applet.displayLT.getText());
  String ut = forecast();
  at(2026, 1, 10, 0, 0);
  applet.galtime.select(1);
  String local = forecast();
  assertTrue(local.contains("Daylight Savings Time is in effect for the entire period."));
  // Eastern is timezone 5 with summer time kept, so the crossing shows four hours before its UT
  // time.
  assertTrue(local.contains(grsAt(ut, 5, 1)), local);
 }

 @Test void aboutOpensAndClosesTheVersionBox() {
  act(applet.about);
  assertTrue(applet.aboutbox.isVisible());
  assertEquals("The Planets Version 1.0", applet.aboutbox.getTitle());
  assertTrue(applet.aboutbox.Galileotext.getText().contains("T H E    P L A N E T S"));
  applet.aboutbox.handleEvent(new Event(applet.aboutbox, Event.ACTION_EVENT, "        Close        "));
  assertFalse(applet.aboutbox.isVisible());
 }

 @Test void localSettingsReturnsToTheLocalityScreenAndDoneTakesTheNewPlace() {
  act(applet.done);
  // locality puts the locality controls back on cp. Tokyo then fills 35° 40' N and 139° 46' E,
  // with east positive, and timezone -9 for nine hours ahead.
  act(applet.locality);
  assertSame(applet.cp, applet.location.getParent());
  applet.location.select("Tokyo  -  Japan");
  act(applet.location);
  act(applet.done);
  assertEquals("Tokyo  -  Japan", applet.showlocat.getText());
  assertEquals(35 + 40 / 60.0, applet.observerlat, 1e-9);
  assertEquals(139 + 46 / 60.0, applet.observerlong, 1e-9);
  assertEquals(-9, applet.currentdate.TimeZone);
  assertTrue(applet.cp.getComponent(0) instanceof solardisplay);
 }
}
