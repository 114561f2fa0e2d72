import static org.junit.jupiter.api.Assertions.*;

import java.util.HashMap;
import java.util.Map;
import org.junit.jupiter.api.Test;

// The rules in stardate that the jobs rest on: dates, steps, local time and positions.
class StardateTest {

 static String ut(stardate s) { return s.UT_year + "-" + s.UT_month + "-" + s.UT_day + " " + s.getUTTime(); }

 @Test void julianDateOfKnownDatesAndBack() {
  assertEquals(2451545.0, new stardate(0, 12, 1, 1, 2000).JD, 1e-9);
  assertEquals(2458908.5, new stardate(0, 0, 29, 2, 2020).JD, 1e-9);
  assertEquals(2436116.31, new stardate(26, 19, 4, 10, 1957).JD, 0.001);
  stardate s = new stardate(0, 0, 1, 1, 2000);
  s.JD = 2436116.31;
  s.JD_to_UTdate();
  assertEquals("1957-10-4 19:26", ut(s));
 }

 @Test void stepsRollOverMinutesHoursDaysMonthsAndYears() {
  stardate s = new stardate(59, 23, 31, 12, 2020);
  s.incStarMin();
  assertEquals("2021-1-1 00:00", ut(s));
  s.decStarMin();
  assertEquals("2020-12-31 23:59", ut(s));
  s = new stardate(30, 23, 28, 2, 2021);
  s.incStarHour();
  assertEquals("2021-3-1 00:30", ut(s));
  s = new stardate(30, 0, 1, 3, 2020);
  s.decStarHour();
  assertEquals("2020-2-29 23:30", ut(s));
  s = new stardate(0, 6, 15, 12, 2020);
  s.incStarMonth();
  assertEquals("2021-1-15 06:00", ut(s));
  s.decStarMonth();
  assertEquals("2020-12-15 06:00", ut(s));
  s = new stardate(0, 6, 1, 1, 2021);
  s.addStarDay(-1);
  assertEquals("2020-12-31 06:00", ut(s));
  s.incStarYear();
  assertEquals("2021-12-31 06:00", ut(s));
  assertEquals(2459579.75, s.JD, 1e-9);
 }

 @Test void localDateAndTimeFollowTimezoneAndSummertime() {
  stardate s = new stardate(0, 20, 31, 12, 2020);
  s.TimeZone = -10;
  s.updatestardate();
  assertEquals("Fri  1 Jan 2021 06:00", s.getLTDate() + " " + s.getLTTime());
  assertEquals("Thu 31 Dec 2020 20:00", s.getUTDate() + " " + s.getUTTime());
  s.SummerTime = 1;
  s.updatestardate();
  assertEquals("Fri  1 Jan 2021 07:00", s.getLTDate() + " " + s.getLTTime());
  s = new stardate(5, 3, 1, 1, 2021);
  s.TimeZone = 5;
  s.updatestardate();
  assertEquals("Thu 31 Dec 2020 22:05", s.getLTDate() + " " + s.getLTTime());
  assertEquals("Fri  1 Jan 2021 03:05", s.getUTDate() + " " + s.getUTTime());
 }

 @Test void sunMoonAndPlanetsStandWhereTheyAreKnownToBe() {
  // Meeus, Astronomical Algorithms, examples 25.a (Sun) and 47.a (Moon): within 0.05 deg
  stardate s = new stardate(0, 0, 13, 10, 1992);
  assertEquals(198.38083, s.sun_RA, 0.05);
  assertEquals(-7.78507, s.sun_decl, 0.05);
  s = new stardate(0, 0, 12, 4, 1992);
  assertEquals(134.68847, s.moon_RA, 0.05);
  assertEquals(13.76837, s.moon_decl, 0.05);
  // Mercury on 1992 December 16 0h UT, after Astronomy Engine: within 0.05 deg
  s = new stardate(0, 0, 16, 12, 1992);
  assertEquals(242.8946, s.mer_RA, 0.05);
  assertEquals(-19.4951, s.mer_decl, 0.05);
  // the March equinox of 2020 fell at 03:50 UT: right ascension 0 within 0.05 deg
  s = new stardate(50, 3, 20, 3, 2020);
  assertEquals(0, Math.sin(s.sun_RA * Math.PI / 180), 0.001);
  // Jupiter at opposition on 10 January 2026, Saturn on 21 September 2025: elongation at its peak
  double[] jup = new double[3], sat = new double[3];
  for (int k = 0; k < 3; k++) {
   jup[k] = new stardate(0, 0, 10 + 3 * (k - 1), 1, 2026).jup_elong;
   sat[k] = new stardate(0, 0, 21 + 3 * (k - 1), 9, 2025).sat_elong;
  }
  assertTrue(jup[1] > 179 && jup[1] > jup[0] && jup[1] > jup[2]);
  assertTrue(sat[1] > 177 && sat[1] > sat[0] && sat[1] > sat[2]);
 }

 @Test void moonsOfJupiterAndSaturnStandWhereTheyAreKnownToBe() {
  // Meeus example 44.b, 1992 December 16 0h: X and Y in Jupiter radii, within 0.02
  stardate s = new stardate(0, 0, 16, 12, 1992);
  double[][] known = { { -3.4502, 0.2137 }, { 7.4418, 0.2753 }, { 1.2011, 0.5900 }, { 7.0720, 1.0291 } };
  for (int i = 1; i < 5; i++) {
   assertEquals(known[i - 1][0], s.X[i], 0.02, "X" + i);
   assertEquals(known[i - 1][1], s.Y[i], 0.02, "Y" + i);
  }
  // Saturn's ring tilt that day: B = 16.442 deg (Meeus example 45.a)
  assertEquals(Math.sin(16.442 * Math.PI / 180), s.sat_rings, 0.002);
  // Dione, Rhea, Titan, Hyperion and Iapetus on JD 2441000.5 after xplanet's ephemeris:
  // distance from Saturn across the sky and along the line of sight, in Saturn radii
  s = new stardate(0, 0, 1, 1, 2000);
  s.JD = 2441000.5;
  s.JD_to_UTdate();
  s.updatestardate();
  double[][] xplanet = { { 4, 2.581, 5.713 }, { 5, 8.731, 0.620 }, { 6, 7.598, 18.655 }, { 7, 12.239, -18.801 }, { 8, 23.436, -55.157 } };
  for (double[] m : xplanet) {
   int i = (int) m[0];
   assertEquals(m[1], Math.hypot(s.satsatX[i], s.satsatY[i]), 0.4, "moon " + i);
   assertEquals(m[2], s.satsatZ[i], 0.7, "moon " + i);
  }
 }

 @Test void galileanStatusCodesMatchWhereTheMoonStands() {
  // Io over four days at Jupiter's opposition of January 2026
  stardate s = new stardate(0, 0, 10, 1, 2026);
  Map<Integer, String> status = new HashMap<>();
  Map<Integer, Double> depth = new HashMap<>();
  for (int k = 0; k < 5760; k++) {
   s.incStarMin();
   int code = s.jupsat[1];
   status.put(code, s.moonstatus[1]);
   depth.put(code, s.Z[1]);
   boolean onDisk = s.X[1] * s.X[1] + s.Y[1] * s.Y[1] * 1.147842247876 < 1;
   assertEquals(code == 3 || code == 4 || code == 30 || code == 70, onDisk, "code " + code);
  }
  assertEquals("Visible", status.get(0));
  assertEquals("Visible + Shadow Tr", status.get(1));
  assertEquals("In Transit", status.get(3));
  assertEquals("In Transit + Shadow Tr", status.get(4));
  assertEquals("Eclipsed", status.get(20));
  assertEquals("Occulted", status.get(30));
  assertEquals("Occulted + Eclipsed", status.get(70));
  assertEquals(7, status.size());
  assertTrue(depth.get(3) < 0 && depth.get(4) < 0, "a transit is in front of Jupiter");
  assertTrue(depth.get(20) > 0 && depth.get(30) > 0 && depth.get(70) > 0, "an eclipse or occultation is behind it");
 }
}
