/*
 * Computes, for one instant held as a Julian day, the positions of the Sun, the Moon and the
 * planets, the four large satellites of Jupiter with their shadows and transit states, a marker
 * for Jupiter's Great Red Spot and eight satellites of Saturn, and formats the UT and local date
 * and time. The constructor and every step method end in updatestardate. It turns the UT fields
 * into JD, T, d and OBLIQ, rebuilds the UT and local fields from JD, and then runs
 * compute_astronomy_stuff and calculate_galilean_satellites in that order. The planet_* fields are
 * shared scratch: each planet block loads orbital elements, calls get_heliocentric_position and
 * get_geo_coords, and copies the results into its own public fields before the next planet
 * overwrites them. Results are read straight from public fields and reflect the latest
 * recomputation.
 */
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Methods pass almost everything through instance fields rather than parameters and return values,
 * so the order of calls decides which values a method sees.
 */
class stardate {

 /**
  * Series accumulators for the four Galilean satellites. calculate_galilean_satellites first fills
  * them with longitude terms in degrees and then reuses them for radius-vector terms, so after a
  * recomputation they hold the radius terms.
  */
 public double sum1,sum2,sum3,sum4;
 /**
  * UT calendar fields. updatestardate briefly stores January and February as months 13 and 14 of
  * the previous year, and JD_to_UTdate then writes a normal date back from JD, so between those
  * two calls the fields need not form a real date.
  */
 public int UT_day,UT_month,UT_year,UT_hour,UT_min;
 /**
  * Local date and time, derived from JD by JD_to_LTdate; none of the astronomy reads them.
  */
 public int LT_day,LT_month,LT_year,LT_hour,LT_min;
 /**
  * Hours. JD_to_LTdate subtracts TimeZone minus SummerTime from UT, so TimeZone 5 with SummerTime
  * 1 gives TimeDifference 4 and a local time four hours behind UT. Both default to 0, so local
  * time equals UT until they are set and the date is recomputed.
  */
 public int TimeZone,SummerTime,TimeDifference;
 /**
  * Greenwich sidereal time in hours, kept within [0, 24) by JD_to_UTdate.
  */
 public double GST;
 /**
  * OBLIQ is the obliquity in degrees, used to tilt ecliptic coordinates to equatorial ones.
  * updatestardate sets d to JD minus 2451543.5, and calculate_galilean_satellites later reassigns
  * it to JD minus 2451545.0.
  */
 private double OBLIQ, d;
 /**
  * JD is the UT Julian day, LTJD the Julian day of the local date, and JDE is JD plus a fixed
  * offset, used as the time base of the satellite theories. sun_RA and sun_decl are in degrees and
  * are read by get_geo_coords for elongations.
  */
 public double JD,LTJD,JDE,sun_decl,sun_RA;
 private int loop;
 /**
  * sun_x, sun_y and sun_z are the Sun's geocentric ecliptic coordinates, in the unit of the
  * planets' semi-major axes, because get_geo_coords adds them to heliocentric planet vectors.
  * sun_lon is the Sun's ecliptic longitude in degrees.
  */
 public double sun_x,sun_y,sun_z,sun_r,sun_xeclip,sun_yeclip,sun_zeclip,sun_lon;
 /**
  * Moon distances are in the unit of the mean distance 60.2666, which compute_astronomy_stuff
  * labels Earth radii; angles are in degrees.
  */
 public double moon_RA,moon_decl,moon_long,moon_xeclip,moon_yeclip,moon_zeclip,moon_r;
 /**
  * moon_phase and moon_elong both hold (1 - cos of the Moon minus Sun longitude)/2. That is 0 when
  * the longitudes coincide and 1 when they differ by 180 degrees; moon_elong90 uses the difference
  * plus 90 degrees.
  */
 public double moon_elong, moon_elong90, moon_FV, moon_phase;
 /**
  * Working set shared by get_heliocentric_position and get_geo_coords. Callers load planet_N,
  * planet_i, planet_w, planet_a, planet_e and planet_M; the two methods leave position, distance,
  * RA, declination, longitude, latitude and elongation here, overwriting the previous planet's
  * values.
  */
 private double planet_N, planet_i, planet_w, planet_a, planet_e, planet_x, planet_y, planet_z;
 private double planet_r, planet_rs, planet_v, planet_M, planet_E, planet_E2, planet_xeclip;
 private double planet_yeclip, planet_zeclip, planet_xequat, planet_yequat, planet_zequat;
 /**
  * accuracy holds the last Newton step taken when solving Kepler's equation; the Moon's iteration
  * reuses the same field.
  */
 private double planet_RA, planet_decl, planet_lat, planet_long, planet_elong,accuracy;
 /**
  * Degree and radian factors, assigned at the start of updatestardate. They are 0.0 until that
  * first runs, so the constructor calls it before any other computation.
  */
 private double torad,todeg;
 /**
  * Per-planet copies of the scratch results. *_x and *_y are heliocentric ecliptic coordinates,
  * *_xeclip/_yeclip/_zeclip are geocentric ecliptic coordinates, *_r is the geocentric distance,
  * and RA, declination and elongation are in degrees.
  */
 public double mer_RA,mer_decl,mer_lat,mer_long,mer_x,mer_y,mer_z,mer_xeclip,mer_yeclip,mer_zeclip,mer_r,mer_elong;
 public double ven_RA,ven_decl,ven_x,ven_y,ven_xeclip,ven_yeclip,ven_zeclip,ven_r,ven_elong;
 public double mar_RA,mar_decl,mar_x,mar_y,mar_xeclip,mar_yeclip,mar_zeclip,mar_r,mar_elong;
 /**
  * satt_* is Saturn recomputed at the light-time-corrected date; it feeds the ring tilt and the
  * satellite view.
  */
 public double satt_x,satt_y,satt_xeclip,satt_yeclip,satt_zeclip,satt_r,satt_elong;
 /**
  * sat_rings is the ring-tilt sine from compute_astronomy_stuff. sat_JDE is JDE minus Saturn's
  * light time and is the time base of every Saturn satellite argument.
  */
 public double sat_lat_of_sun,sat_rings,sat_JDE;
 /**
  * jupt_* is Jupiter after the two light-time passes in calculate_galilean_satellites; jupt_r is a
  * geocentric distance.
  */
 public double jupt_x,jupt_y,jupt_z,jupt_xeclip,jupt_yeclip,jupt_zeclip,jupt_r,jupt_elong;
 public double jup_RA,jup_decl,jup_x,jup_y,jup_xeclip,jup_yeclip,jup_zeclip,jup_r,jup_elong;
 public double sat_RA,sat_decl,sat_x,sat_y,sat_xeclip,sat_yeclip,sat_zeclip,sat_r,sat_elong;
 public double ura_RA,ura_decl,ura_x,ura_y,ura_xeclip,ura_yeclip,ura_zeclip,ura_r,ura_elong;
 public double nep_RA,nep_decl,nep_x,nep_y,nep_xeclip,nep_yeclip,nep_zeclip,nep_r,nep_elong;
 /**
  * Degree inputs for the red-spot marker. Nothing in this class assigns them, so they stay 0
  * unless set from outside.
  */
 public double GRSSystemIILong,GRSLat;
 /**
  * After calculate_galilean_satellites, indices 1-4 hold the satellites, 5 the pole reference
  * point, 6-9 the satellites as seen from the Sun (for shadows) and 10 the spot marker; index 0 is
  * unused. X and Y lie in the sky plane with the pole turned to +Y, and Z runs along the line of
  * sight. Satellite points are in Jupiter radii.
  */
 public double X[]=new double[11],Y[]=new double[11],Z[]=new double[11];
 /**
  * Rotation buffers for calculate_galilean_satellites. After it returns, AA2, BB2 and CC2 hold
  * each point just before the final in-plane turn.
  */
 public double AA[]=new double[11],BB[]=new double[11],CC[]=new double[11];
 public double AA2[]=new double[11],BB2[]=new double[11],CC2[]=new double[11];
 /**
  * Shadow positions of satellites 1-4 in Jupiter's sky frame; index 0 is unused.
  */
 public double Xshad[]=new double[5],Yshad[]=new double[5];
 public double delta,sattilt;
 /**
  * Per-satellite status. It is first built as a sum (8 occulted, 4 eclipsed, 2 in transit, 1
  * shadow in transit) and then remapped by the final switch; for example, 2 becomes 3 and 8
  * becomes 30.
  */
 public int jupsat[]=new int[5];
 /**
  * Julian centuries from JD 2451545.0, set by updatestardate.
  */
 public double T;
 /**
  * Status text for satellites 1-4, chosen from jupsat.
  */
 public String moonstatus[]=new String[5];
 /**
  * Saturn satellites 1-8, from Mimas to Iapetus, all in radians within [0, 2π). sat_Y minus sat_O
  * is the angle along the orbit from the node, sat_V is the tilt used in the rectangular
  * conversion, and sat_R is the radius.
  */
 public double sat_Y[]=new double[9],sat_V[]=new double[9];
 public double sat_O[]=new double[9],sat_R[]=new double[9];
 /**
  * After compute_astronomy_stuff, X and Y are sky-plane coordinates with Saturn's pole turned to
  * +Y and Z is the depth, in the units of sat_R. Index 0 keeps the pole point (0, 0, 1).
  */
 public double satsatX[]=new double[9],satsatY[]=new double[9],satsatZ[]=new double[9];
   
   double sat_lamdad,sat_p,sat_geolong,sat_geolat,sat_heliolong,sat_lighttime,sat_heliolat;
   /**
    * t1-t11 are time arguments for Saturn's satellites and W0-W8 are angles in radians. s1/c1 and
    * s2/c2 are the sines and cosines of 28.0817 and 168.8112 degrees. omega is reused by both the
    * Saturn ring and the Jupiter sections.
    */
   double incl_ring,omega,t,t1,t2,t3,t4,t5,t6,t7,t8,t9,t10,t11,t12;
   double W0,W1,W2,W3,W4,W5,W6,W7,W8,s1,s2,c1,c2,e1;
   /**
    * saturn_satellite_subroutine reads sat_e, sat_a, sat_i, sat_omega, sat_lamdad and sat_p and
    * writes out1-out4, overwriting sat_g, sat_u, sat_h, sat_W, sat_a1 and sat_a2 as scratch.
    */
   double sat_e,sat_a,sat_i,sat_g,sat_omega,out1,out2,out3,out4;
   double sat_u,sat_h,sat_W,sat_a1,sat_a2;

     /**
      * Mean anomalies in degrees. The Jupiter block of compute_astronomy_stuff sets them and the
      * Saturn and Uranus blocks read them for perturbations, so that block runs first;
      * calculate_galilean_satellites later reassigns them at light-time-corrected dates.
      */
     double jupiter_M,saturn_M,uranus_M;
     
        //constructor
    public stardate (int min,int hour,int day,int month,int year){
      // Arguments come in the order minute, hour, day, month, year, all in UT.
      UT_min = min;UT_hour = hour;UT_day = day;UT_month = month;UT_year = year;
      // Derives JD from these fields and fills every result field. TimeZone and SummerTime are
      // still 0 here, so the local fields start out equal to UT.
      updatestardate();
    }
    
    /**
     * Evaluates Coef0 + Coef1·T + … + Coef5·T^5 with the current century count T and divides by
     * 1e8, so T must already be set by updatestardate.
     */
    public double COMBINETERMS (double Coef0,double Coef1,double Coef2,double Coef3,double Coef4,double Coef5){
      double x;
      x=Coef0+Coef1*T+Coef2*T*T+Coef3*T*T*T+Coef4*T*T*T*T+Coef5*T*T*T*T*T;
      return (x/100000000);
    }
      
    /**
     * Converts JD, shifted by TimeDifference hours, into the local calendar date and time, then
     * rebuilds LTJD from those fields so getLTDate can name the local weekday.
     */
    public void JD_to_LTdate (){
      double I,F,B,C,D,E,julian_date,A;
      TimeDifference = TimeZone - SummerTime;
      // Adding 0.5 moves the day boundary from noon to midnight, and subtracting TimeDifference/24
      // moves from UT to local time. Example: JD 2451545.0 with TimeDifference 4 gives
      // 2451545.3333, so the integer day is 2451545 and the fraction 0.3333 is 08:00.
      julian_date=JD+0.5-TimeDifference/24.0;
      I=(int)julian_date;
      F=julian_date - I;
      // Above this day number the century correction A is added; at or below it the integer day is
      // used unchanged.
      if (I > 2299160) {
        A=(int)((I - 1867216.25)/36524.25);
        B = I + 1 + A - (int)(A / 4);
      } else {
        B=I;
      }
    
      // D counts 365.25-day years from a shifted epoch and E is the days they cover. C − E is the
      // day within a March-based year of 30.6001-day months. Example: I = 2451545 gives A = 15, B
      // = 2451558, C = 2453082, D = 6715, E = 2452653, C − E = 429, month 14 and day 1.
      C=B+1524;
      D=(int)((C - 122.1) / 365.25);
      E=(int)(365.25 * D);
      LT_month=(int)((C - E) / 30.6001);
      LT_day=(int)((C - E) - (int)(30.6001 * LT_month));
      // Month indices 4-13 of the March-based count drop by one to give 3-12, and 14 and 15 become
      // January and February.
      if(LT_month < 13.5)
        LT_month-=1;
      else LT_month-=13;
      // January and February belong to the next calendar year, hence D − 4715; in the example
      // month 1 gives 6715 − 4715 = 2000.
      if(LT_month > 2.5)
        LT_year=(int)(D-4716);
      else LT_year=(int)(D-4715);
      
      LT_hour=(int)(F*24+0.0000);
      // The hour fraction is scaled by 60.5 and truncated, so 0.5 gives 30 and 0.9995 gives 60.47,
      // which truncates to 60; a 60 then carries into the hour.
      LT_min=(int)((F*24-(int)(F*24))*60.5) ;
      if (LT_min == 60){
        LT_hour++;
        LT_min = 0;
      }
    
      // Local copies take the months-13-and-14 shift, so the LT fields themselves stay untouched.
      // Example: 1 Jan 2000 08:00 gives LTJD 2451544.8333.
      int Y=LT_year;
      int M=LT_month;
      if (M < 3){
	Y-=1;
	M+=12;
      }
      int century = (Y/100);
      int yeardays = (int)(365.25 * Y);
      int monthdays = (int)(30.6001 * (M + 1));
      LTJD=2 - century + century/4 +yeardays +monthdays + LT_day + ((LT_hour+LT_min/60.0)/24.0) + 1720994.5;
    }

    /**
     * Performs the same inversion as JD_to_LTdate without the time-zone shift, writing the UT
     * fields, and then computes Greenwich sidereal time for JD.
     */
    public void JD_to_UTdate ()    {
      double I,F,B,C,D,E,julian_date,A;
      julian_date = JD + 0.5; 
      I=(int)julian_date;
      F=julian_date - I;
      if (I > 2299160) {
        A=(int)((I - 1867216.25)/36524.25);
        B = I + 1 + A - (int)(A / 4);
      } else {
        B=I;
      }
    
      C=B+1524;
      D=(int)((C - 122.1) / 365.25);
      E=(int)(365.25 * D);
      UT_month=(int)((C - E) / 30.6001);
      
      UT_day=(int)((C - E) - (int)(30.6001 * UT_month));
      if(UT_month < 13.5)
        UT_month-=1;
      else UT_month-=13;
      if(UT_month > 2.5)
        UT_year=(int)(D-4716);
      else UT_year=(int)(D-4715);
        
      UT_hour=(int)(F*24+0.0000);
      UT_min=(int)((F*24-(int)(F*24))*60.5) ;
      if (UT_min == 60){
        UT_hour++;
        UT_min = 0;
      }
    
      // F is the fraction after adding 0.5, so JD − F is the Julian day at the preceding 0h UT. B
      // is reused here as the centuries from JD 2451545.0 to that midnight.
      B = ((JD - F)-2451545)/36525;
      // The polynomial gives sidereal hours at 0h UT, and the UT hours F·24 are added at the rate
      // 1.002737909. Example: at 2000 Jan 1 0h UT, B ≈ −0.0000137 and GST ≈ 6.66 hours.
      GST = (6.697374558+(2400.051336*B)+(0.000025862*B*B))% 24 + 1.002737909*F*24;
      GST = GST % 24;
      // Java's % keeps the sign of the dividend, so a negative sum leaves a negative remainder;
      // adding 24 brings it into [0, 24).
      if (GST<0){
        GST=24+GST;
      }
    }
    
    /**
     * Returns one periodic term, A·cos(B + C·T), with T the current Julian-century field.
     */
    public double VSOP(double A,double B,double C){
      double D;
      D=(A*Math.cos(B+C*T));
      return D;
    }
    
  /**
   * Moves the instant by whole days, backwards for a negative day. JD is shifted and converted
   * back to UT fields, then updatestardate rebuilds JD from those fields at minute resolution and
   * recomputes every position.
   */
  public void addStarDay (int day){
        
      JD =JD+day;
      JD_to_UTdate();
      updatestardate();
    
  }

  
  /**
   * Returns d as last assigned. After updatestardate this is the value set in
   * calculate_galilean_satellites, JD minus 2451545.0, not the JD minus 2451543.5 used for the
   * planetary elements.
   */
  public double bmD(){
    return d;
  }
  
  /**
   * Returns planet_long, the ecliptic longitude in degrees left by the last heliocentric step.
   * After updatestardate that is Jupiter's perturbed longitude from the second light-time pass in
   * calculate_galilean_satellites.
   */
  public double bmJD(){
    return planet_long;
  }
  
  /**
   * Finds Jupiter's light-time-corrected direction and evaluates a series theory for the four
   * large satellites. It rotates the satellites and Sun-seen copies of them into a sky frame with
   * Jupiter's pole up, places the red-spot marker, and classifies each satellite as visible, in
   * transit, occulted or eclipsed. It reads jup_r, sun_*, OBLIQ and JDE from
   * compute_astronomy_stuff, so it runs after it.
   */
  public void calculate_galilean_satellites(){

    // first pass: Jupiter at the light time of the previous position
    double light_time_jupcenter=0.0057755183*jup_r;
    // All of Jupiter's elements and the three mean anomalies are evaluated at d minus the delay,
    // which is scaled from jup_r, the geocentric distance found in compute_astronomy_stuff.
    jupiter_M = 19.895+0.0830853001*(d-light_time_jupcenter);
    saturn_M = 316.967+0.0334442282*(d-light_time_jupcenter);
    uranus_M = 142.5905+0.011725806*(d-light_time_jupcenter);
    planet_N = 100.4542+2.76854E-5*(d-light_time_jupcenter);
    planet_i = 1.303-1.557E-7*(d-light_time_jupcenter);
    planet_w = 273.8777+1.64505E-5*(d-light_time_jupcenter);
    planet_a = 5.20256;
    planet_e = 0.048498+4.469E-9*(d-light_time_jupcenter);
    planet_M = 19.895+0.0830853001*(d-light_time_jupcenter);

    get_heliocentric_position();
    
    // The same Jupiter–Saturn longitude corrections in degrees as in compute_astronomy_stuff. They
    // come before get_geo_coords because that method rebuilds the position from planet_long.
    planet_long=planet_long-0.332*Math.sin((2*jupiter_M-5*saturn_M-67.6)*torad);
  planet_long=planet_long-0.056*Math.sin((2*jupiter_M-2*saturn_M+21)*torad);
  planet_long=planet_long+0.042*Math.sin((3*jupiter_M-5*saturn_M+21)*torad);
  planet_long=planet_long-0.036*Math.sin((jupiter_M-2*saturn_M)*torad);
  planet_long=planet_long+0.022*Math.cos((jupiter_M-saturn_M)*torad);
  planet_long=planet_long+0.023*Math.sin((2*jupiter_M-3*saturn_M+52)*torad);
  planet_long=planet_long-0.016*Math.sin((jupiter_M-5*saturn_M-69)*torad);

    get_geo_coords();
    
    // Of these copies only jupt_r feeds the second pass; the second pass overwrites the rest.
    jupt_x = planet_x;
    jupt_y = planet_y;
    jupt_xeclip = planet_xeclip;
    jupt_yeclip = planet_yeclip;
    jupt_zeclip = planet_zeclip;
    jupt_r = planet_r;
    jupt_elong = planet_elong;

    // second pass with the improved light time
    light_time_jupcenter=0.0057755183*jupt_r;
    // The elements are re-evaluated with the delay taken from the first pass's distance, so the
    // distance used itself comes from a retarded date.
    jupiter_M = 19.895+0.0830853001*(d-light_time_jupcenter);
    saturn_M = 316.967+0.0334442282*(d-light_time_jupcenter);
    uranus_M = 142.5905+0.011725806*(d-light_time_jupcenter);
    planet_N = 100.4542+2.76854E-5*(d-light_time_jupcenter);
    planet_i = 1.303-1.557E-7*(d-light_time_jupcenter);
    planet_w = 273.8777+1.64505E-5*(d-light_time_jupcenter);
    planet_a = 5.20256;
    planet_e = 0.048498+4.469E-9*(d-light_time_jupcenter);
    planet_M = 19.895+0.0830853001*(d-light_time_jupcenter);

    get_heliocentric_position();
 
    planet_long=planet_long-0.332*Math.sin((2*jupiter_M-5*saturn_M-67.6)*torad);
  planet_long=planet_long-0.056*Math.sin((2*jupiter_M-2*saturn_M+21)*torad);
  planet_long=planet_long+0.042*Math.sin((3*jupiter_M-5*saturn_M+21)*torad);
  planet_long=planet_long-0.036*Math.sin((jupiter_M-2*saturn_M)*torad);
  planet_long=planet_long+0.022*Math.cos((jupiter_M-saturn_M)*torad);
  planet_long=planet_long+0.023*Math.sin((2*jupiter_M-3*saturn_M+52)*torad);
  planet_long=planet_long-0.016*Math.sin((jupiter_M-5*saturn_M-69)*torad);

    get_geo_coords();    

    jupt_x = planet_x;
    jupt_y = planet_y;
    jupt_z = planet_z;
    jupt_xeclip = planet_xeclip;
    jupt_yeclip = planet_yeclip;
    jupt_zeclip = planet_zeclip;
    jupt_r = planet_r;
    jupt_elong = planet_elong;

    // geocentric ecliptic longitude and latitude of Jupiter
    double jup_geolong=Math.atan(jupt_yeclip/jupt_xeclip);
    // Math.atan covers only −90 to 90 degrees. Adding π when x < 0, or 2π when only y < 0, gives
    // the full angle in [0, 2π). Example: x = −1 and y = −1 give π/4 + π = 5π/4.
    if(jupt_xeclip<0){
      jup_geolong=jup_geolong+Math.PI;
    }
    else if(jupt_yeclip<0){
      jup_geolong=jup_geolong+2*Math.PI;
    }
    // Latitude is z over the distance in the ecliptic plane; that denominator is never negative,
    // so atan alone suffices.
    double jup_geolat=Math.atan(jupt_zeclip/Math.sqrt(jupt_xeclip*jupt_xeclip+jupt_yeclip*jupt_yeclip));

    // direction of Jupiter as seen from the Sun
    double jup_heliolong=Math.atan((jupt_yeclip-sun_y)/(jupt_xeclip-sun_x));
    // Subtracting the Sun's geocentric vector gives Jupiter's heliocentric direction. These angles
    // orient the shadow points 6-9.
    if(jupt_xeclip-sun_x<0){
      jup_heliolong=jup_heliolong+Math.PI;
    }
    else if(jupt_yeclip-sun_y<0){
      jup_heliolong=jup_heliolong+2*Math.PI;
    }
    double jup_heliolat=Math.atan((jupt_zeclip-sun_z)/Math.sqrt((jupt_xeclip-sun_x)*(jupt_xeclip-sun_x)
      +(jupt_yeclip-sun_y)*(jupt_yeclip-sun_y)));

    // The light time from the second pass's distance shifts every satellite argument; t counts
    // days from JDE 2443000.5.
    light_time_jupcenter=0.0057755183*jupt_r;
    t=JDE-2443000.5-light_time_jupcenter;

    // mean longitudes, perijoves and nodes of the satellites
    double l1=torad*(106.07719+203.48895579*t);
    // Each angle is linear in t and converted to radians here. The series sums below are in
    // degrees and are converted only when added to the mean longitudes.
    double l2=torad*(175.73161+101.374724735*t);
    double l3=torad*(120.55883+50.317609207*t);
    double l4=torad*(84.44459+21.571071177*t);
    double pi1=torad*(97.0881+0.16138586*t);
    double pi2=torad*(154.8663+0.04726307*t);
    double pi3=torad*(188.184+0.00712734*t);
    double pi4=torad*(335.2868+0.00184*t);
    double node1=torad*(312.3346-0.13279386*t);
    double node2=torad*(100.4411-0.03263064*t);
    double node3=torad*(119.1942-0.00717703*t);
    double node4=torad*(322.6186-0.00175934*t);
    // gamma stays in degrees and is added inside G before that conversion.
    double gamma=0.33033*Math.sin(torad*(163.679+0.0010512*t))
      +0.03439*Math.sin(torad*(34.486-0.0161731*t));
    double libration=torad*(199.6766+0.1737919*t);
    double psi=torad*(316.5182-2.08e-06*t);
    double G=torad*(30.23756+0.0830925701*t+gamma);
    double G2=torad*(31.97853+0.0334597339*t);
    double PIj=torad*13.469942;

    // periodic terms in longitude
    sum1 = 0.47259*Math.sin(2.0*l1-2.0*l2);
    // Every sum restarts with a plain assignment because these are fields that keep the previous
    // call's values; the order of the remaining terms does not matter.
    sum1 -= 0.03478*Math.sin(pi3-pi4);
    sum1 += 0.01081*Math.sin(l2-l3-l3+pi3);
    sum1 += 0.00738*Math.sin(libration);
    sum1 += 0.00713*Math.sin(l2-l3-l3+pi2);
    sum1 -= 0.00674*Math.sin(pi1+pi3-PIj-PIj-G-G);
    sum1 += 0.00666*Math.sin(l2-l3-l3+pi4);
    sum1 += 0.00445*Math.sin(l1-pi3);
    sum1 -= 0.00354*Math.sin(l1-l2);
    sum1 -= 0.00317*Math.sin(psi+psi-PIj-PIj);
    sum1 += 0.00265*Math.sin(l1-pi4);
    sum1 -= 0.00186*Math.sin(G);
    sum1 += 0.00162*Math.sin(pi2-pi3);
    sum1 += 0.00158*Math.sin(4.0*(l1-l2));
    sum1 -= 0.00155*Math.sin(l1-l3);
    sum1 -= 0.00138*Math.sin(psi+node3-PIj-PIj-G-G);
    sum1 -= 0.00115*Math.sin(2.0*(l1-l2-l2+node2));
    sum1 += 0.00089*Math.sin(pi2-pi4);
    sum1 += 0.00085*Math.sin(l1+pi3-PIj-PIj-G-G);
    sum1 += 0.00083*Math.sin(node2-node3);
    sum1 += 0.00053*Math.sin(psi-node2);
    sum2 = 1.06476*Math.sin(2.0*(l2-l3));
    sum2 += 0.04256*Math.sin(l1-l2-l2+pi3);
    sum2 += 0.03581*Math.sin(l2-pi3);
    sum2 += 0.02395*Math.sin(l1-l2-l2+pi4);
    sum2 += 0.01984*Math.sin(l2-pi4);
    sum2 -= 0.01778*Math.sin(libration);
    sum2 += 0.01654*Math.sin(l2-pi2);
    sum2 += 0.01334*Math.sin(l2-l3-l3+pi2);
    sum2 += 0.01294*Math.sin(pi3-pi4);
    sum2 -= 0.01142*Math.sin(l2-l3);
    sum2 -= 0.01057*Math.sin(G);
    sum2 -= 0.00775*Math.sin(2.0*(psi-PIj));
    sum2 += 0.00524*Math.sin(2.0*(l1-l2));
    sum2 -= 0.0046*Math.sin(l1-l3);
    sum2 += 0.00316*Math.sin(psi-G-G+node3-PIj-PIj);
    sum2 -= 0.00203*Math.sin(pi1+pi3-PIj-PIj-G-G);
    sum2 += 0.00146*Math.sin(psi-node3);
    sum2 -= 0.00145*Math.sin(G+G);
    sum2 += 0.00125*Math.sin(psi-node4);
    sum2 -= 0.00115*Math.sin(l1-l3-l3+pi3);
    sum2 -= 0.00094*Math.sin(2.0*(l2-node2));
    sum2 += 0.00086*Math.sin(2.0*(l1-l2-l2+node2));
    sum2 -= 0.00086*Math.sin(5.0*G2-G-G+torad*52.225);
    sum2 -= 0.00078*Math.sin(l2-l4);
    sum2 -= 0.00064*Math.sin(3.0*l3-7.0*l4+4.0*pi4);
    sum2 += 0.00064*Math.sin(pi1-pi4);
    sum2 -= 0.00063*Math.sin(l1-l3-l3+pi4);
    sum2 += 0.00058*Math.sin(node3-node4);
    sum2 += 0.00056*Math.sin(2.0*(psi-PIj-G));
    sum2 += 0.00056*Math.sin(2.0*(l2-l4));
    sum2 += 0.00055*Math.sin(2.0*(l1-l3));
    sum2 += 0.00052*Math.sin(3.0*l3-7.0*l4+pi3+3.0*pi4);
    sum2 -= 0.00043*Math.sin(l1-pi3);
    sum2 += 0.00041*Math.sin(5.0*(l2-l3));
    sum2 += 0.00041*Math.sin(pi4-PIj);
    sum2 += 0.00032*Math.sin(node2-node3);
    sum2 += 0.00032*Math.sin(2.0*(l3-G-PIj));
    sum3 = 0.1649*Math.sin(l3-pi3);
    sum3 += 0.09081*Math.sin(l3-pi4);
    sum3 -= 0.06907*Math.sin(l2-l3);
    sum3 += 0.03784*Math.sin(pi3-pi4);
    sum3 += 0.01846*Math.sin(l3+l3-l4-l4);
    sum3 -= 0.0134*Math.sin(G);
    sum3 -= 0.01014*Math.sin(2.0*(psi-PIj));
    sum3 += 0.00704*Math.sin(l2-l3-l3+pi3);
    sum3 -= 0.0062*Math.sin(l2-l3-l3+pi2);
    sum3 -= 0.00541*Math.sin(l3-l4);
    sum3 += 0.00381*Math.sin(l2-l3-l3+pi4);
    sum3 += 0.00235*Math.sin(psi-node3);
    sum3 += 0.00198*Math.sin(psi-node4);
    sum3 += 0.00176*Math.sin(libration);
    sum3 += 0.0013*Math.sin(3.0*(l3-l4));
    sum3 += 0.00125*Math.sin(l1-l3);
    sum3 -= 0.00119*Math.sin(5.0*G2-2.0*G+torad*52.225);
    sum3 += 0.00109*Math.sin(l1-l2);
    sum3 -= 0.001*Math.sin(3.0*l3-7.0*l4+4.0*pi4);
    sum3 += 0.00091*Math.sin(node3-node4);
    sum3 += 0.0008*Math.sin(3.0*l3-7.0*l4+pi3+3.0*pi4);
    sum3 -= 0.00075*Math.sin(2.0*l2-3.0*l3+pi3);
    sum3 += 0.00072*Math.sin(pi1+pi3-2.0*PIj-2.0*G);
    sum3 += 0.00069*Math.sin(pi4-PIj);
    sum3 -= 0.00058*Math.sin(2.0*l3-3.0*l4+pi4);
    sum3 -= 0.00057*Math.sin(l3-2.0*l4+pi4);
    sum3 += 0.00056*Math.sin(l3+pi3-2.0*PIj-2.0*G);
    sum3 -= 0.00052*Math.sin(l2-2.0*l3+pi1);
    sum3 -= 0.0005*Math.sin(pi2-pi3);
    sum3 += 0.00048*Math.sin(l3-l4-l4+pi3);
    sum3 -= 0.00045*Math.sin(l2+l2-3.0*l3+pi4);
    sum3 -= 0.00041*Math.sin(pi2-pi4);
    sum3 -= 0.00038*Math.sin(2.0*G);
    sum3 -= 0.00037*Math.sin(pi3-pi4+node3-node4);
    sum3 -= 0.00032*Math.sin(3.0*l3-7.0*l4+2.0*pi3+2.0*pi4);
    sum3 += 0.0003*Math.sin(4.0*(l3-l4));
    sum3 += 0.00029*Math.sin(l3+pi4-2.0*PIj-2.0*G);
    sum3 -= 0.00028*Math.sin(node3+psi-2.0*PIj-2.0*G);
    sum3 += 0.00026*Math.sin(l3-PIj-G);
    sum3 += 0.00024*Math.sin(l2-3.0*l3+2.0*l4);
    sum3 += 0.00021*Math.sin(2.0*(l3-PIj-G));
    sum3 -= 0.00021*Math.sin(l3-pi2);
    sum3 += 0.00017*Math.sin(2.0*(l3-pi3));
    sum4 = 0.84287*Math.sin(l4-pi4);
    sum4 += 0.03431*Math.sin(pi4-pi3);
    sum4 -= 0.03305*Math.sin(2.0*(psi-PIj));
    sum4 -= 0.03211*Math.sin(G);
    sum4 -= 0.01862*Math.sin(l4-pi3);
    sum4 += 0.01186*Math.sin(psi-node4);
    sum4 += 0.00623*Math.sin(l4+pi4-G-G-PIj-PIj);
    sum4 += 0.00387*Math.sin(2.0*(l4-pi4));
    sum4 -= 0.00284*Math.sin(5.0*G2-2.0*G+torad*52.225);
    sum4 -= 0.00234*Math.sin(2.0*(psi-pi4));
    sum4 -= 0.00223*Math.sin(l3-l4);
    sum4 -= 0.00208*Math.sin(l4-PIj);
    sum4 += 0.00178*Math.sin(psi+node4-2.0*pi4);
    sum4 += 0.00134*Math.sin(pi4-PIj);
    sum4 += 0.00125*Math.sin(2.0*(l4-G-PIj));
    sum4 -= 0.00117*Math.sin(2.0*G);
    sum4 -= 0.00112*Math.sin(2.0*(l3-l4));
    sum4 += 0.00107*Math.sin(3.0*l3-7.0*l4+4.0*pi4);
    sum4 += 0.00102*Math.sin(l4-G-PIj);
    sum4 += 0.00096*Math.sin(2.0*l4-psi-node4);
    sum4 += 0.00087*Math.sin(2.0*(psi-node4));
    sum4 -= 0.00085*Math.sin(3.0*l3-7.0*l4+pi3+3.0*pi4);
    sum4 += 0.00085*Math.sin(l3-l4-l4+pi4);
    sum4 -= 0.00081*Math.sin(2.0*(l4-psi));
    sum4 += 0.00071*Math.sin(l4+pi4-PIj-PIj-3.0*G);
    sum4 += 0.00061*Math.sin(l1-l4);
    sum4 -= 0.00056*Math.sin(psi-node3);
    sum4 -= 0.00054*Math.sin(l3-l4-l4+pi3);
    sum4 += 0.00051*Math.sin(l2-l4);
    sum4 += 0.00042*Math.sin(2.0*(psi-G-PIj));
    sum4 += 0.00039*Math.sin(2.0*(pi4-node4));
    sum4 += 0.00036*Math.sin(psi+PIj-pi4-node4);
    sum4 += 0.00035*Math.sin(2.0*G2-G+torad*188.37);
    sum4 -= 0.00035*Math.sin(l4-pi4+2.0*PIj-2.0*psi);
    sum4 -= 0.00032*Math.sin(l4+pi4-PIj-PIj-G);
    sum4 += 0.0003*Math.sin(2.0*G2-2.0*G+torad*149.15);
    sum4 += 0.00029*Math.sin(3.0*l3-7.0*l4+2.0*pi3+2.0*pi4);
    sum4 += 0.00028*Math.sin(l4-pi4+2.0*psi-2.0*PIj);
    sum4 -= 0.00028*Math.sin(2.0*(l4-node4));
    sum4 -= 0.00027*Math.sin(pi3-pi4+node3-node4);
    sum4 -= 0.00026*Math.sin(5.0*G2-3.0*G+torad*188.37);
    sum4 += 0.00025*Math.sin(node4-node3);
    sum4 -= 0.00025*Math.sin(l2-3.0*l3+2.0*l4);
    sum4 -= 0.00023*Math.sin(3.0*(l3-l4));
    sum4 += 0.00021*Math.sin(2.0*l4-2.0*PIj-3.0*G);
    sum4 -= 0.00021*Math.sin(2.0*l3-3.0*l4+pi4);
    sum4 += 0.00019*Math.sin(l4-pi4-G);
    sum4 -= 0.00019*Math.sin(2.0*l4-pi3-pi4);
    sum4 -= 0.00018*Math.sin(l4-pi4+G);
    sum4 -= 0.00016*Math.sin(l4+pi3-2.0*PIj-2.0*G);

    // true longitudes
    double lon1=l1+sum1*torad;
    // The sums are in degrees, so they are converted before being added to the radian mean
    // longitudes.
    double lon2=l2+sum2*torad;
    double lon3=l3+sum3*torad;
    double lon4=l4+sum4*torad;

    // tangents of the latitudes
    double tanB1=0.0006393*Math.sin(lon1-node1)+0.0001825*Math.sin(lon1-node2)+3.29e-05*Math.sin(lon1-node3)
      -3.11e-05*Math.sin(lon1-psi)+9.3e-06*Math.sin(lon1-node4)
      +7.5e-06*Math.sin(3.0*lon1-4.0*l2-torad*1.9927*sum1+node2)
      +4.6e-06*Math.sin(lon1+psi-PIj-PIj-G-G);
    // Each series gives the tangent of a latitude, and atan below turns it into radians.
    double tanB2=0.0081004*Math.sin(lon2-node2)+0.0004512*Math.sin(lon2-node3)-0.0003284*Math.sin(lon2-psi)
      +0.000116*Math.sin(lon2-node4)+2.72e-05*Math.sin(l1-2.0*l3+torad*1.0146*sum2+node2)
      -1.44e-05*Math.sin(lon2-node1)+1.43e-05*Math.sin(lon2+psi-PIj-PIj-G-G)
      +3.5e-06*Math.sin(lon2-psi+G)-2.8e-06*Math.sin(l1-l3-l3+torad*1.0146*sum2+node3);
    double tanB3=0.0032402*Math.sin(lon3-node3)-0.0016911*Math.sin(lon3-psi)+0.0006847*Math.sin(lon3-node4)
      -0.0002797*Math.sin(lon3-node2)+3.21e-05*Math.sin(lon3+psi-PIj-PIj-G-G)
      +5.1e-06*Math.sin(lon3-psi+G)-4.5e-06*Math.sin(lon3-psi-G)
      -4.5e-06*Math.sin(lon3+psi-PIj-PIj)+3.7e-06*Math.sin(lon3+psi-PIj-PIj-3.0*G)
      +3e-06*Math.sin(2.0*l2-3.0*lon3+torad*4.03*sum3+node2)
      -2.1e-06*Math.sin(2.0*l2-3.0*lon3+torad*4.03*sum3+node3);
    double tanB4=0.0-0.0076579*Math.sin(lon4-psi)+0.0044134*Math.sin(lon4-node4)
      -0.0005112*Math.sin(lon4-node3)+7.73e-05*Math.sin(lon4+psi-PIj-PIj-G-G)
      +1.04e-05*Math.sin(lon4-psi+G)-1.02e-05*Math.sin(lon4-psi-G)
      +8.8e-06*Math.sin(lon4+psi-PIj-PIj-3.0*G)
      -3.8e-06*Math.sin(lon4+psi-PIj-PIj-G);
    double lat1=Math.atan(tanB1);
    double lat2=Math.atan(tanB2);
    double lat3=Math.atan(tanB3);
    double lat4=Math.atan(tanB4);

    // periodic terms in the radius vectors
    sum1 = 0.0-0.0041339*Math.cos(2.0*(l1-l2));
    // These radius terms overwrite the longitude sums held in the same fields; they are fractions
    // applied as 1 + sum.
    sum1 -= 3.87e-05*Math.cos(l1-pi3);
    sum1 -= 2.14e-05*Math.cos(l1-pi4);
    sum1 += 1.7e-05*Math.cos(l1-l2);
    sum1 -= 1.31e-05*Math.cos(4.0*(l1-l2));
    sum1 += 1.06e-05*Math.cos(l1-l3);
    sum1 -= 6.6e-06*Math.cos(l1+pi3-PIj-PIj-G-G);
    sum2 = 0.0093848*Math.cos(l1-l2);
    sum2 -= 0.0003116*Math.cos(l2-pi3);
    sum2 -= 0.0001744*Math.cos(l2-pi4);
    sum2 -= 0.0001442*Math.cos(l2-pi2);
    sum2 += 5.53e-05*Math.cos(l2-l3);
    sum2 += 5.23e-05*Math.cos(l1-l3);
    sum2 -= 2.9e-05*Math.cos(2.0*(l1-l2));
    sum2 += 1.64e-05*Math.cos(2.0*(l2-node2));
    sum2 += 1.07e-05*Math.cos(l1-l3-l3+pi3);
    sum2 -= 1.02e-05*Math.cos(l2-pi1);
    sum2 -= 9.1e-06*Math.cos(2.0*(l1-l3));
    sum3 = 0.0-0.0014388*Math.cos(l3-pi3);
    sum3 -= 0.0007919*Math.cos(l3-pi4);
    sum3 += 0.0006342*Math.cos(l2-l3);
    sum3 -= 0.0001761*Math.cos(2.0*(l3-l4));
    sum3 += 2.94e-05*Math.cos(l3-l4);
    sum3 -= 1.56e-05*Math.cos(3.0*(l3-l4));
    sum3 += 1.56e-05*Math.cos(l1-l3);
    sum3 -= 1.53e-05*Math.cos(l1-l2);
    sum3 += 7e-06*Math.cos(l2+l2-3.0*l3+pi3);
    sum3 -= 5.1e-06*Math.cos(l3+pi3-PIj-PIj-G-G);
    sum4 = 0.0-0.0073546*Math.cos(l4-pi4);
    sum4 += 0.0001621*Math.cos(l4-pi3);
    sum4 += 9.74e-05*Math.cos(l3-l4);
    sum4 -= 5.43e-05*Math.cos(l4+pi4-PIj-PIj-G-G);
    sum4 -= 2.71e-05*Math.cos(2.0*(l4-pi4));
    sum4 += 1.82e-05*Math.cos(l4-PIj);
    sum4 += 1.77e-05*Math.cos(2.0*(l3-l4));
    sum4 -= 1.67e-05*Math.cos(l4+l4-psi-node4);
    sum4 += 1.67e-05*Math.cos(psi-node4);
    sum4 -= 1.55e-05*Math.cos(2.0*(l4-PIj-G));
    sum4 += 1.42e-05*Math.cos(2.0*(l4-psi));
    sum4 += 1.05e-05*Math.cos(l1-l4);
    sum4 += 9.2e-06*Math.cos(l2-l4);
    sum4 -= 8.9e-06*Math.cos(l4-PIj-G);
    sum4 -= 6.2e-06*Math.cos(l4+pi4-PIj-PIj-3.0*G);
    sum4 += 4.8e-06*Math.cos(2.0*(l4-node4));

    // radius vectors in Jupiter radii
    double r1=5.90569*(1.0+sum1);
    // Example: a sum1 of −0.004 would give r1 = 5.90569 × 0.996 ≈ 5.882.
    double r2=9.39657*(1.0+sum2);
    double r3=14.98832*(1.0+sum3);
    double r4=26.36273*(1.0+sum4);

    // precession from B1950
    double T0=(JDE-2433282.423)/36525.0;
    // P is added both to the longitudes and to psi, so lonP − psiP equals lon − psi; P reaches the
    // coordinates only through psiP inside phi. incl uses T, counted from JD 2451545.0, not T0.
    double P=torad*(1.3966626*T0+0.0003088*T0*T0);
    double lonP1=lon1+P;
    double lonP2=lon2+P;
    double lonP3=lon3+P;
    double lonP4=lon4+P;
    double psiP=psi+P;
    double incl=torad*(3.120262+0.0006*(T+1.0));

    // The x-axis points along psiP, the in-plane angle is lonP − psiP, and z comes from the
    // latitude.
    X[1]=r1*Math.cos(lonP1-psiP)*Math.cos(lat1);
    Y[1]=r1*Math.sin(lonP1-psiP)*Math.cos(lat1);
    Z[1]=r1*Math.sin(lat1);
    X[2]=r2*Math.cos(lonP2-psiP)*Math.cos(lat2);
    Y[2]=r2*Math.sin(lonP2-psiP)*Math.cos(lat2);
    Z[2]=r2*Math.sin(lat2);
    X[3]=r3*Math.cos(lonP3-psiP)*Math.cos(lat3);
    Y[3]=r3*Math.sin(lonP3-psiP)*Math.cos(lat3);
    Z[3]=r3*Math.sin(lat3);
    X[4]=r4*Math.cos(lonP4-psiP)*Math.cos(lat4);
    Y[4]=r4*Math.sin(lonP4-psiP)*Math.cos(lat4);
    Z[4]=r4*Math.sin(lat4);

    // Point 5 is a unit vector along z; the turn that brings its projection upright later sets
    // rot.
    X[5]=0;
    Y[5]=0;
    Z[5]=1;

    // Points 6-9 copy the satellites so the same coordinates can be rotated toward the Sun instead
    // of the Earth, giving where each shadow falls.
    X[6]=X[1];
    Y[6]=Y[1];
    Z[6]=Z[1];

    X[7]=X[2];
    Y[7]=Y[2];
    Z[7]=Z[2];

    X[8]=X[3];
    Y[8]=Y[3];
    Z[8]=Z[3];

    X[9]=X[4];
    Y[9]=Y[4];
    Z[9]=Z[4];

    // omega and i0 are radian polynomials in T, and phi is psiP measured from omega.
    omega=torad*(100.464407+1.0209774*T+0.00040315*T*T+0.000000404*T*T*T);
    double phi=psiP-omega;
    double i0=torad*(1.303267-0.0054965*T+0.00000466*T*T-0.000000002*T*T*T);

    // rotate to the ecliptic, then to the line of sight (5 = pole, 6..9 = shadows)
    for (int i = 1; i<11; i++){
      // The four turns (incl about x, phi about z, i0 about x, omega about z) alternate between
      // the AA/BB/CC and AA2/BB2/CC2 buffers, so no component is overwritten before it is read.
      // Index 10 is rotated too, but X[10], Y[10] and Z[10] are reassigned afterwards for the
      // spot.
      AA[i]=X[i];
      BB[i]=Y[i]*Math.cos(incl)-Z[i]*Math.sin(incl);
      CC[i]=Y[i]*Math.sin(incl)+Z[i]*Math.cos(incl);

      AA2[i]=AA[i]*Math.cos(phi)-BB[i]*Math.sin(phi);
      BB2[i]=AA[i]*Math.sin(phi)+BB[i]*Math.cos(phi);
      CC2[i]=CC[i];
      AA[i]=AA2[i];
      BB[i]=BB2[i]*Math.cos(i0)-CC2[i]*Math.sin(i0);
      CC[i]=BB2[i]*Math.sin(i0)+CC2[i]*Math.cos(i0);

      AA2[i]=AA[i]*Math.cos(omega)-BB[i]*Math.sin(omega);
      BB2[i]=AA[i]*Math.sin(omega)+BB[i]*Math.cos(omega);
      CC2[i]=CC[i];

      // Points 1-5 are turned toward the Earth using jup_geolong and jup_geolat; points 6-9 use
      // the heliocentric angles, so their projections mark shadow positions as seen from the Sun.
      if(i<6){
        AA[i]=AA2[i]*Math.sin(jup_geolong)-BB2[i]*Math.cos(jup_geolong);
        BB[i]=AA2[i]*Math.cos(jup_geolong)+BB2[i]*Math.sin(jup_geolong);
        CC[i]=CC2[i];
  
        AA2[i]=AA[i];
        BB2[i]=CC[i]*Math.sin(jup_geolat)+BB[i]*Math.cos(jup_geolat);
        CC2[i]=CC[i]*Math.cos(jup_geolat)-BB[i]*Math.sin(jup_geolat);
      }
      else{
        AA[i]=AA2[i]*Math.sin(jup_heliolong)-BB2[i]*Math.cos(jup_heliolong);
        BB[i]=AA2[i]*Math.cos(jup_heliolong)+BB2[i]*Math.sin(jup_heliolong);
        CC[i]=CC2[i];
        
        AA2[i]=AA[i];
        BB2[i]=CC[i]*Math.sin(jup_heliolat)+BB[i]*Math.cos(jup_heliolat);
        CC2[i]=CC[i]*Math.cos(jup_heliolat)-BB[i]*Math.sin(jup_heliolat);
      }
    }
    
    // rot is the full-circle angle of (CC2[5], AA2[5]). After the turn, X[5] is 0 and Y[5] is
    // positive, so the pole points to +Y.
    double rot=Math.atan(AA2[5]/CC2[5]);

    if(CC2[5]<0){
      rot=rot+Math.PI;
    }
    else if(AA2[5]<0){
      rot=rot+Math.PI*2;
    }

    // Z takes BB2, the component along the line of sight.
    for (int i = 1; i<10; i++){
      X[i]=AA2[i]*Math.cos(rot)-CC2[i]*Math.sin(rot);
      Y[i]=AA2[i]*Math.sin(rot)+CC2[i]*Math.cos(rot);
      Z[i]=BB2[i];
    }

    // Great Red Spot
    double days=JDE-2433282.5;
    // days counts from JDE 2433282.5 and cent is in centuries. The pole's right ascension and
    // declination drift linearly, and rotation grows with days, in radians.
    double cent=days/36525.0;
    double pole_ra=torad*(268.0+0.1061*cent);
    double pole_dec=torad*(64.5-0.0164*cent);
    double rotation=torad*(16.838+870.27003535*days);

    // Adding the Sun's vector turns Jupiter's heliocentric coordinates into geocentric ones, which
    // are then tilted by OBLIQ to obtain jup_alpha and jup_delta.
    double Xj = jupt_x + sun_x;
    double Yj = jupt_y + sun_y;
    double Zj = jupt_z + sun_z;

    double Yeq = Yj*Math.cos(torad*OBLIQ) - Zj*Math.sin(OBLIQ*torad);
    double Zeq = Yj*Math.sin(torad*OBLIQ) + Zj*Math.cos(OBLIQ*torad);

    double jup_alpha = Math.atan(Yeq/Xj);
    if(Xj<0){
      jup_alpha=jup_alpha+Math.PI;
    }
    else if(Yeq<0){
      jup_alpha=jup_alpha+2*Math.PI;
    }
    double jup_delta=Math.atan(Zeq/Math.sqrt(Xj*Xj+Yeq*Yeq));

    double ad=Math.sin(pole_dec)*Math.cos(jup_delta)*Math.cos(pole_ra-jup_alpha)-Math.sin(jup_delta)*Math.cos(pole_dec);
    double bd=Math.cos(jup_delta)*Math.sin(pole_ra-jup_alpha);
    // central is the full-circle angle of (bd, ad), using the same quadrant rule as elsewhere.
    double central=Math.atan(ad/bd);
    if(bd<0){
      central=central+Math.PI;
    }
    else if(ad<0){
      central=central+2*Math.PI;
    }

    // X uses the sine and Z the cosine of rotation minus central, a term proportional to jupt_r
    // and GRSSystemIILong. X[10] therefore stays within ±0.9, and Y[10] depends only on GRSLat.
    X[10]=0.9*Math.sin(rotation-central-torad*(5.02626*jupt_r+GRSSystemIILong));
    Y[10]=-Math.sin(torad*GRSLat);
    Z[10]=Math.cos(rotation-central-torad*(5.02626*jupt_r+GRSSystemIILong));

    // low-accuracy geometry for shadows and transits
    d = JD - 2451545.0;
    // A separate low-accuracy model starts here. d now counts days from JD 2451545.0 and keeps
    // that value after the method returns; the angles are degrees reduced to [0, 360).
    double m = reduceDegrees(172.74+0.00111588*d);
    double tp = reduceDegrees(357.529+0.9856003*d);
    double ma = reduceDegrees(20.02 + 0.0830853*d + 0.329*Math.sin(torad*m));
    double mp = reduceDegrees(66.115 + 0.9025179*d - 0.329*Math.sin(torad*m));

    // eq and p are periodic corrections in degrees from tp and ma. sun_rad and jup_rad are
    // distances, with Jupiter's near 5.2.
    double eq=1.915*Math.sin(torad*tp)+0.02*Math.sin(torad*(2*tp));
    double p=5.555*Math.sin(torad*ma)+0.168*Math.sin(torad*(2*ma));
    double sun_long=mp+eq-p;
    double sun_rad=1.00014-0.01671*Math.cos(torad*tp)-0.00014*Math.cos(torad*(2*tp));
    double jup_rad=5.20872-0.25208*Math.cos(torad*ma)-0.00611*Math.cos(torad*(2*ma));

    // delta follows from the law of cosines and phase_angle from the sine rule in the same
    // triangle. Example: jup_rad 5.2, sun_rad 1 and sun_long 90 degrees give delta ≈ 5.295 and
    // phase_angle ≈ 10.9 degrees.
    delta=Math.sqrt(jup_rad*jup_rad+sun_rad*sun_rad-2*jup_rad*sun_rad*Math.cos(torad*sun_long));
    double phase_angle = todeg*Math.asin(sun_rad/delta*Math.sin(torad*sun_long));

    // Each u is a satellite angle in degrees, taken at d minus a delay proportional to delta and
    // shifted by phase_angle and p. cos(u) < 0 later marks the satellite as behind Jupiter.
    double u1 = reduceDegrees(163.8067 + 203.4058643*(d-delta/173.0) + phase_angle - p);
    double u2 = reduceDegrees(358.4108 + 101.2916334*(d-delta/173.0) + phase_angle - p);
    double u3 = reduceDegrees(5.7129 + 50.2345179*(d-delta/173.0) + phase_angle - p);
    double u4 = reduceDegrees(224.8151 + 21.4879801*(d-delta/173.0) + phase_angle - p);
    double corrG = reduceDegrees(331.18 + 50.310482*(d-delta/173.0));
    double corrH = reduceDegrees(87.4 + 21.569231*(d-delta/173.0));

    u1=u1+0.473*Math.sin(torad*(2*(u1-u2)));
    u2=u2+1.065*Math.sin(torad*(2*(u2-u3)));
    u3=u3+0.165*Math.sin(torad*corrG);
    u4=u4+0.841*Math.sin(torad*corrH);

    double Delta, p1;

    // de comes from satellite 1's Y over r1. dp combines planet_lat, which still holds Jupiter's
    // latitude from the second light-time pass, with de and phase_angle.
    double de=todeg*Math.asin(Y[1]/r1*Math.cos(u1));
    double dp=-1.0*Math.asin(Math.sin(torad*planet_lat)*Math.cos(torad*de)
      +Math.cos(torad*planet_lat)*Math.sin(torad*de)*Math.cos(torad*phase_angle));

    // shadow positions
    Delta=2*r1*(Math.sin(torad*phase_angle)*Math.sin(torad*u1)+Math.cos(torad*phase_angle)*Math.cos(torad*de)*Math.cos(torad*u1)
		-1.14784*Math.cos(torad*u1)*Math.sin(torad*de)*Math.sin(torad*dp));
    // p1 is the larger root of p² + Delta·p + c = 0 with c = r² + 0.14784·Y² − 1, and the shadow
    // is offset from the satellite by p1 times the sines of phase_angle and dp. A negative
    // discriminant makes Math.sqrt return NaN, and then both shadow coordinates are NaN.
    p1=(Math.sqrt(Delta*Delta-4*(r1*r1+0.14784*Y[1]*Y[1]-1))-Delta)/2;
    Xshad[1]=X[1] + p1*Math.sin(torad*phase_angle);
    Yshad[1]=Y[1] + p1*Math.sin(torad*dp);
    jupsat[1]=0;

    Delta=2*r2*(Math.sin(torad*phase_angle)*Math.sin(torad*u2)+Math.cos(torad*phase_angle)*Math.cos(torad*de)*Math.cos(torad*u2)
		-1.14784*Math.cos(torad*u2)*Math.sin(torad*de)*Math.sin(torad*dp));
    p1=(Math.sqrt(Delta*Delta-4*(r2*r2+0.14784*Y[2]*Y[2]-1))-Delta)/2;
    Xshad[2]=X[2] + p1*Math.sin(torad*phase_angle);
    Yshad[2]=Y[2] + p1*Math.sin(torad*dp);
    jupsat[2]=0;

    Delta=2*r3*(Math.sin(torad*phase_angle)*Math.sin(torad*u3)+Math.cos(torad*phase_angle)*Math.cos(torad*de)*Math.cos(torad*u3)
		-1.14784*Math.cos(torad*u3)*Math.sin(torad*de)*Math.sin(torad*dp));
    p1=(Math.sqrt(Delta*Delta-4*(r3*r3+0.14784*Y[3]*Y[3]-1))-Delta)/2;
    Xshad[3]=X[3] + p1*Math.sin(torad*phase_angle);
    Yshad[3]=Y[3] + p1*Math.sin(torad*dp);
    jupsat[3]=0;

    Delta=2*r4*(Math.sin(torad*phase_angle)*Math.sin(torad*u4)+Math.cos(torad*phase_angle)*Math.cos(torad*de)*Math.cos(torad*u4)
		-1.14784*Math.cos(torad*u4)*Math.sin(torad*de)*Math.sin(torad*dp));
    p1=(Math.sqrt(Delta*Delta-4*(r4*r4+0.14784*Y[4]*Y[4]-1))-Delta)/2;
    Xshad[4]=X[4] + p1*Math.sin(torad*phase_angle);
    Yshad[4]=Y[4] + p1*Math.sin(torad*dp);    
    jupsat[4]=0;

    // satellite (1..4) or its shadow (6..9) in front of or behind the disk
    if ((X[1]*X[1]+Y[1]*Y[1]*1.147842247876)<1){
      // The test X² + 1.147842247876·Y² < 1 asks whether a point lies inside an ellipse of
      // half-width 1 and half-height about 0.933. For a satellite on the disk, cos(u) < 0 adds 8
      // (occulted) and otherwise 2 (in transit). Example: X = 0.5 and Y = 0.8 give 0.25 + 0.735 =
      // 0.985, inside.
      if(Math.cos(torad*u1)<0){
        jupsat[1] = jupsat[1] + 8;   
      }
      else{
        jupsat[1] = jupsat[1] + 2;
      }
    }

    // Shadow points add 4 (eclipsed) or 1 (shadow in transit), with the satellite's own u
    // choosing, so both tests combine into one sum per satellite.
    if ((X[6]*X[6]+Y[6]*Y[6]*1.147842247876)<1){
      if(Math.cos(torad*u1)<0){
        jupsat[1] = jupsat[1] + 4;   
      }
      else{
        jupsat[1] = jupsat[1] + 1;
      }
    }

    if ((X[2]*X[2]+Y[2]*Y[2]*1.147842247876)<1){
      if(Math.cos(torad*u2)<0){
        jupsat[2] = jupsat[2] + 8;   
      }
      else{
        jupsat[2] = jupsat[2] + 2;
      }
    }

    if ((X[7]*X[7]+Y[7]*Y[7]*1.147842247876)<1){
      if(Math.cos(torad*u2)<0)
      {jupsat[2] = jupsat[2] + 4;}   
      else
      {jupsat[2] = jupsat[2] + 1;}
    }

    if ((X[3]*X[3]+Y[3]*Y[3]*1.147842247876)<1){
      if(Math.cos(torad*u3)<0)
      {jupsat[3] = jupsat[3] + 8;}
      else
      {jupsat[3] = jupsat[3] + 2;}
    }

    if ((X[8]*X[8]+Y[8]*Y[8]*1.147842247876)<1){
      if(Math.cos(torad*u3)<0)
      {jupsat[3] = jupsat[3] + 4;}
      else
      {jupsat[3] = jupsat[3] + 1;}
    }

    if ((X[4]*X[4]+Y[4]*Y[4]*1.147842247876)<1){
      if(Math.cos(torad*u4)<0)
      {jupsat[4] = jupsat[4] + 8;}
      else
      {jupsat[4] = jupsat[4] + 2;}
    }

    if ((X[9]*X[9]+Y[9]*Y[9]*1.147842247876)<1){
      if(Math.cos(torad*u4)<0)
      {jupsat[4] = jupsat[4] + 4;}
      else
      {jupsat[4] = jupsat[4] + 1;}
    }

    for(int i=1;i<5;i++){
      // Turns each sum into text and replaces jupsat with a second code: 0, 1, 3, 4, 20, 30 or 70.
      // A sum with no case, such as 9 or 10, keeps that sum in jupsat[i] and leaves moonstatus[i]
      // as the previous call set it, which is null on the first call.
      switch(jupsat[i]){
        case 0:  moonstatus[i]= "Visible";
        break;
        case 1:   moonstatus[i] = "Visible + Shadow Tr";
        break;
        case 2: moonstatus[i] = "In Transit";jupsat[i] = 3;
        break;
        case 3: moonstatus[i] = "In Transit + Shadow Tr";jupsat[i] = 4;
        break;
        case 4: moonstatus[i] = "Eclipsed";jupsat[i] = 20;
        break;
        case 8: moonstatus[i] = "Occulted";jupsat[i] = 30;
        break;
        case 12: moonstatus[i] = "Occulted + Eclipsed";jupsat[i] = 70;
        break;
        default: break;
      }
    }//for

    
  }
  
/**
 * Computes the Sun and Moon, then Jupiter, Mercury, Venus, Mars, Saturn, Uranus and Neptune from
 * orbital elements linear in d. It then recomputes Saturn with light time and derives its ring
 * tilt and eight satellites in a sky frame. The Sun's vector, RA and declination must exist before
 * any get_geo_coords call.
 */
private void compute_astronomy_stuff() {

// JDE feeds the satellite time arguments; the orbital elements below use d.
JDE=JD + 0.0007523148148;

// Sun
double w= 282.9404 + 4.70935E-5 * d;     // longitude of perihelion
double e= 0.016709 - 1.151E-9 * d;       // eccentricity
double Ms= 356.047 + 0.9856002585 * d;   // mean anomaly
double Ls= w + Ms;                       // mean longitude

 // Java's % keeps the sign, hence the second step. This reduced M also serves as the solar anomaly
 // in the Moon's corrections.
 double M=Ms%360;
 if (M <0) {M=M+360;}

 // A single series step gives the eccentric anomaly, unlike the Newton iteration used for the Moon
 // and the planets; with e about 0.0167 the first omitted terms are of order e³.
 double E=M+todeg*e*Math.sin(M*torad)*(1.0+e*Math.cos(M*torad));

 // The position lies in the orbital plane with x toward perihelion; sun_r is in units of the
 // semi-major axis.
 sun_x=Math.cos(E*torad)-e;
 sun_y=Math.sin(E*torad)*Math.sqrt(1.0-e*e);
 sun_r=Math.sqrt(sun_x*sun_x+sun_y*sun_y);
 double v=todeg*Math.atan(sun_y/sun_x);   // true anomaly

 // The quadrant correction keeps v in [0, 360).
 if(sun_x<0){v=v+180;
  }else{
    if(sun_y<0) {v=v+360;}
  }

 // Adding the perihelion longitude gives the Sun's ecliptic longitude; sun_x and sun_y are then
 // rebuilt from it as geocentric ecliptic coordinates, with z zero on the ecliptic.
 sun_lon=v + w;
 sun_x=sun_r*Math.cos(sun_lon*torad);
 sun_y=sun_r*Math.sin(sun_lon*torad);
 sun_z=0.0;

 // The rotation about x by the obliquity leaves x unchanged, so sun_x serves in both frames.
 double Yy=sun_y*Math.cos(OBLIQ*torad) - sun_z*Math.sin(OBLIQ*torad);
 double Zz=sun_y*Math.sin(OBLIQ*torad) + sun_z*Math.cos(OBLIQ*torad);
 sun_xeclip=sun_x;sun_yeclip=sun_y; sun_zeclip=sun_z;

 sun_RA=todeg*Math.atan(Yy/sun_x);
 if (sun_x < 0) {sun_RA=sun_RA+180;}
 else {
  if (Yy<0) {sun_RA=sun_RA + 360;}
  }
 // This declination and sun_RA are what get_geo_coords uses for each planet's elongation.
 sun_decl=todeg*Math.asin(Zz/sun_r);

// Moon
 double N=125.1228 - d*0.0529538083;     // longitude of ascending node
 double incl=5.1454;                     // inclination
 double mw=318.0634 + d*0.1643573223;    // argument of perigee
 double ma=60.2666;                      // mean distance, earth radii
 double me=0.0549;                       // eccentricity
 // The mean anomaly is reduced to [0, 360) in the same way as the Sun's.
 double Mm=(115.3654 + d*13.0649929509)%360.0;
 if (Mm<0) {Mm=Mm+360;}

 double Em=Mm+todeg*me*Math.sin(Mm*torad)*(1.0+me*Math.cos(Mm*torad));
 // The loop runs Newton's method on E − e·sin E = M in degrees. accuracy starts at 1000 so at
 // least one step runs, and the loop stops when a step moves E by at most 1e-11.
 accuracy=1000;
 while ((accuracy<-0.00000000001) || (accuracy>0.00000000001)){
  double E1=Em-(Em-todeg*me*Math.sin(Em*torad)-Mm)/(1-me*Math.cos(Em*torad));
  accuracy=Em-E1;
  Em = E1;
 }

 // x points toward perigee, scaled by ma, and vm is the true anomaly with the usual quadrant
 // correction.
 double xv=ma*(Math.cos(Em*torad)-me);
 double yv=ma*Math.sqrt(1.0-me*me)*Math.sin(Em*torad);
 moon_r=Math.sqrt(xv*xv+yv*yv);
 double vm=todeg*Math.atan(yv/xv);
 if (xv<0) {vm=vm+180;}
 else {
  if (yv<0) {vm=vm+360;}
 }

 // Rotating by vm plus the perigee argument, then by the inclination and the node, gives
 // geocentric ecliptic coordinates; moon_r is recomputed from them.
 moon_xeclip=moon_r*(Math.cos(N*torad)*Math.cos((vm+mw)*torad)
   -Math.sin(N*torad)*Math.sin((vm+mw)*torad)*Math.cos(incl*torad));
 moon_yeclip=moon_r*(Math.sin(N*torad)*Math.cos((vm+mw)*torad)
   +Math.cos(N*torad)*Math.sin((vm+mw)*torad)*Math.cos(incl*torad));
 moon_zeclip=moon_r*Math.sin((vm+mw)*torad)*Math.sin(incl*torad);
 moon_r=Math.sqrt(moon_xeclip*moon_xeclip+moon_yeclip*moon_yeclip+moon_zeclip*moon_zeclip);

 // Longitude in [0, 360) and latitude before corrections.
 moon_long=todeg*Math.atan(moon_yeclip/moon_xeclip);
 if (moon_xeclip<0) {moon_long=moon_long+180;}
 else {
  if (moon_yeclip<0) {moon_long=moon_long+360;}
 }
 double moon_lat=todeg*Math.asin(moon_zeclip/moon_r);

 // perturbations: Lm mean longitude, D mean elongation, F argument of latitude
 double Lm=N+mw+Mm;
 // D and F come from unperturbed mean values, and Ls is the Sun's mean longitude.
 double D=Lm-Ls;
 double F=Lm-N;

 // Longitude corrections in degrees. moon_long is not reduced afterwards and can end slightly
 // outside [0, 360); the code below uses it only through sine and cosine.
 moon_long-=1.274*Math.sin((Mm-2.0*D)*torad);
 moon_long+=0.658*Math.sin(2.0*D*torad);
 moon_long-=0.186*Math.sin(M*torad);
 moon_long-=0.059*Math.sin((2.0*Mm-2.0*D)*torad);
 moon_long-=0.057*Math.sin((Mm-2.0*D+M)*torad);
 moon_long+=0.053*Math.sin((Mm+2.0*D)*torad);
 moon_long+=0.046*Math.sin((2.0*D-M)*torad);
 moon_long+=0.041*Math.sin((Mm-M)*torad);
 moon_long-=0.035*Math.sin(D*torad);
 moon_long-=0.031*Math.sin((Mm+M)*torad);
 moon_long-=0.015*Math.sin((2.0*F-2.0*D)*torad);
 moon_long+=0.011*Math.sin((Mm-4.0*D)*torad);

 // Latitude corrections in degrees, applied to the unperturbed latitude.
 double moon_latc=moon_lat-0.173*Math.sin((F-2.0*D)*torad)
   -0.055*Math.sin((Mm-F-2.0*D)*torad)-0.046*Math.sin((Mm+F-2.0*D)*torad)
   +0.033*Math.sin((F+2.0*D)*torad)+0.017*Math.sin((2.0*Mm+F)*torad);

 // Distance corrections, in the Moon's distance unit.
 moon_r-=0.58*Math.cos((Mm-2.0*D)*torad);
 moon_r-=0.46*Math.cos(2.0*D*torad);

 // Rectangular coordinates are rebuilt from the corrected angles and distance, then tilted to the
 // equator for moon_RA and moon_decl.
 moon_xeclip=moon_r*Math.cos(moon_long*torad)*Math.cos(moon_latc*torad);
 moon_yeclip=moon_r*Math.sin(moon_long*torad)*Math.cos(moon_latc*torad);
 moon_zeclip=moon_r*Math.sin(moon_latc*torad);

 double myequat=moon_yeclip*Math.cos(OBLIQ*torad) - moon_zeclip*Math.sin(OBLIQ*torad);
 double mzequat=moon_yeclip*Math.sin(OBLIQ*torad) + moon_zeclip*Math.cos(OBLIQ*torad);
 moon_r=Math.sqrt(moon_xeclip*moon_xeclip+myequat*myequat+mzequat*mzequat);

 moon_RA=todeg*Math.atan(myequat/moon_xeclip);
 if (moon_xeclip < 0) { moon_RA=moon_RA + 180;}
 else{
   if (myequat < 0) {moon_RA=moon_RA+360;}
 }
 moon_decl=todeg*Math.asin(mzequat/moon_r);

 // Example: a 90-degree longitude difference gives 0.5 for moon_phase and moon_elong and (1 − cos
 // 180°)/2 = 1 for moon_elong90.
 moon_phase=(1.0-Math.cos((moon_long-sun_lon)*torad))/2.0;
 moon_elong=(1.0-Math.cos((moon_long-sun_lon)*torad))/2.0;
 moon_elong90=(1.0-Math.cos((90.0+moon_long-sun_lon)*torad))/2.0;

// Jupiter
 jupiter_M=19.895+0.0830853001*d;
 saturn_M=316.967+0.0334442282*d;
 uranus_M=142.5905+0.011725806*d;
 planet_N=100.4542+2.76854E-5*d;
 planet_i=1.303-1.557E-7*d;
 planet_w=273.8777+1.64505E-5*d;
 planet_a=5.20256;
 planet_e=0.048498+4.469E-9*d;
 // Each planet block loads its elements, calls get_heliocentric_position, optionally corrects
 // planet_long and planet_lat, and then calls get_geo_coords, which rebuilds the position from
 // those angles.
 planet_M=jupiter_M;
 get_heliocentric_position();
 planet_long-=0.332*Math.sin((2*jupiter_M-5*saturn_M-67.6)*torad);
 planet_long-=0.056*Math.sin((2*jupiter_M-2*saturn_M+21)*torad);
 planet_long+=0.042*Math.sin((3*jupiter_M-5*saturn_M+21)*torad);
 planet_long-=0.036*Math.sin((jupiter_M-2*saturn_M)*torad);
 planet_long+=0.022*Math.cos((jupiter_M-saturn_M)*torad);
 planet_long+=0.023*Math.sin((2*jupiter_M-3*saturn_M+52)*torad);
 planet_long-=0.016*Math.sin((jupiter_M-5*saturn_M-69)*torad);
 get_geo_coords();
 // The results are copied before the next planet reuses the fields. jup_r seeds the light time in
 // calculate_galilean_satellites.
 jup_RA=planet_RA;
 jup_decl=planet_decl;
 jup_x=planet_x;
 jup_y=planet_y;
 jup_xeclip=planet_xeclip;
 jup_yeclip=planet_yeclip;
 jup_zeclip=planet_zeclip;
 jup_r=planet_r;
 jup_elong=planet_elong;

// Mercury
 planet_N=48.3313+3.24587E-5*d;
 // Mercury, Venus, Mars and Neptune use their own mean anomalies and receive no correction terms.
 planet_i=7.0047+5E-8*d;
 planet_w=29.1241+1.01444E-5*d;
 planet_a=0.387098;
 planet_e=0.205635+5.59E-10*d;
 planet_M=168.6562+4.0923344368*d;
 get_heliocentric_position();
 get_geo_coords();
 mer_RA=planet_RA;
 mer_decl=planet_decl;
 mer_x=planet_x;
 mer_y=planet_y;
 mer_xeclip=planet_xeclip;
 mer_yeclip=planet_yeclip;
 mer_zeclip=planet_zeclip;
 mer_r=planet_r;
 mer_elong=planet_elong;

// Venus
 planet_N=76.6799+2.4659E-5*d;
 planet_i=3.3946+2.75E-8*d;
 planet_w=54.891+1.38374E-5*d;
 planet_a=0.72333;
 planet_e=0.006773-1.302E-9*d;
 planet_M=48.0052+1.6021302244*d;
 get_heliocentric_position();
 get_geo_coords();
 ven_RA=planet_RA;
 ven_decl=planet_decl;
 ven_x=planet_x;
 ven_y=planet_y;
 ven_xeclip=planet_xeclip;
 ven_yeclip=planet_yeclip;
 ven_zeclip=planet_zeclip;
 ven_r=planet_r;
 ven_elong=planet_elong;

// Mars
 planet_N=49.5574+2.11081E-5*d;
 planet_i=1.8497-1.78E-8*d;
 planet_w=286.5016+2.92961E-5*d;
 planet_a=1.523688;
 planet_e=0.093405+2.516E-9*d;
 planet_M=18.6021+0.5240207766*d;
 get_heliocentric_position();
 get_geo_coords();
 mar_RA=planet_RA;
 mar_decl=planet_decl;
 mar_x=planet_x;
 mar_y=planet_y;
 mar_xeclip=planet_xeclip;
 mar_yeclip=planet_yeclip;
 mar_zeclip=planet_zeclip;
 mar_r=planet_r;
 mar_elong=planet_elong;

// Saturn
 planet_N=113.6634+2.3898E-5*d;
 // Saturn takes saturn_M from the Jupiter block, and both its longitude and latitude are corrected
 // before get_geo_coords.
 planet_i=2.4886-1.081E-7*d;
 planet_w=339.3939+2.97661E-5*d;
 planet_a=9.55475;
 planet_e=0.055546-9.499E-9*d;
 planet_M=saturn_M;
 get_heliocentric_position();
 planet_long+=0.812*Math.sin((2*jupiter_M-5*saturn_M-67.6)*torad);
 planet_long-=0.229*Math.cos((2*jupiter_M-4*saturn_M-2)*torad);
 planet_long+=0.119*Math.sin((jupiter_M-2*saturn_M-3)*torad);
 planet_long+=0.046*Math.sin((2*jupiter_M-6*saturn_M-69)*torad);
 planet_long+=0.014*Math.sin((jupiter_M-3*saturn_M+32)*torad);
 planet_lat-=0.02*Math.cos((2*jupiter_M-4*saturn_M-2)*torad);
 planet_lat+=0.018*Math.sin((2*jupiter_M-6*saturn_M-49)*torad);
 get_geo_coords();
 sat_RA=planet_RA;
 sat_decl=planet_decl;
 sat_y=planet_y;
 sat_x=planet_x;
 sat_xeclip=planet_xeclip;
 sat_yeclip=planet_yeclip;
 sat_zeclip=planet_zeclip;
 sat_r=planet_r;
 sat_elong=planet_elong;

// Uranus
 planet_N=74.0005+1.3978E-5*d;
 planet_i=0.7733+1.9E-8*d;
 planet_w=96.6612+3.0565E-5*d;
 // Uranus's semi-major axis also varies with d, and its corrections mix all three stored mean
 // anomalies.
 planet_a=19.18171-1.55E-8*d;
 planet_e=0.047318+7.45E-9*d;
 planet_M=uranus_M;
 get_heliocentric_position();
 planet_long+=0.04*Math.sin((saturn_M-2*uranus_M+6)*torad);
 planet_long+=0.035*Math.sin((saturn_M-3*uranus_M+33)*torad);
 planet_long-=0.015*Math.sin((jupiter_M-uranus_M+20)*torad);
 get_geo_coords();
 ura_RA=planet_RA;
 ura_decl=planet_decl;
 ura_x=planet_x;
 ura_y=planet_y;
 ura_xeclip=planet_xeclip;
 ura_yeclip=planet_yeclip;
 ura_zeclip=planet_zeclip;
 ura_r=planet_r;

// Neptune
 planet_N=131.7806+3.0173E-5*d;
 planet_i=1.77-2.55E-7*d;
 planet_w=272.8461-6.027E-6*d;
 planet_a=30.05826+3.313E-8*d;
 planet_e=0.008606+2.15E-9*d;
 planet_M=260.2471+0.005995147*d;
 get_heliocentric_position();
 get_geo_coords();
 nep_RA=planet_RA;
 nep_decl=planet_decl;
 nep_x=planet_x;
 nep_y=planet_y;
 nep_xeclip=planet_xeclip;
 nep_yeclip=planet_yeclip;
 nep_zeclip=planet_zeclip;
 nep_r=planet_r;

// Saturn corrected for light time
 sat_lighttime=0.0057755183*sat_r;
 // The node, inclination, perihelion and eccentricity are taken at d minus the light time scaled
 // from sat_r; planet_M stays saturn_M as set from d.
 planet_N=113.6634+2.3898E-5*(d-sat_lighttime);
 planet_i=2.4886-1.081E-7*(d-sat_lighttime);
 planet_w=339.3939+2.97661E-5*(d-sat_lighttime);
 planet_a=9.55475;
 planet_e=0.055546-9.499E-9*(d-sat_lighttime);
 planet_M=saturn_M;
 get_heliocentric_position();
 planet_long+=0.812*Math.sin((2*jupiter_M-5*saturn_M-67.6)*torad);
 planet_long-=0.229*Math.cos((2*jupiter_M-4*saturn_M-2)*torad);
 planet_long+=0.119*Math.sin((jupiter_M-2*saturn_M-3)*torad);
 planet_long+=0.046*Math.sin((2*jupiter_M-6*saturn_M-69)*torad);
 planet_long+=0.014*Math.sin((jupiter_M-3*saturn_M+32)*torad);
 planet_lat-=0.02*Math.cos((2*jupiter_M-4*saturn_M-2)*torad);
 planet_lat+=0.018*Math.sin((2*jupiter_M-6*saturn_M-49)*torad);
 get_geo_coords();
 satt_y=planet_y;
 satt_x=planet_x;
 satt_xeclip=planet_xeclip;
 satt_yeclip=planet_yeclip;
 satt_zeclip=planet_zeclip;
 satt_r=planet_r;
 satt_elong=planet_elong;

 // Longitude and latitude are in radians, from the light-time position.
 sat_geolong=Math.atan(satt_yeclip/satt_xeclip);
 if (satt_xeclip<0) {sat_geolong+=Math.PI;}
 else if (satt_yeclip<0) {sat_geolong+=2*Math.PI;}
 sat_geolat=Math.atan(satt_zeclip/Math.sqrt(satt_xeclip*satt_xeclip+satt_yeclip*satt_yeclip));

 // Subtracting the Sun's vector gives Saturn's heliocentric direction.
 sat_heliolong=Math.atan((satt_yeclip-sun_y)/(satt_xeclip-sun_x));
 if (satt_xeclip-sun_x<0) {sat_heliolong+=Math.PI;}
 else if (satt_yeclip-sun_y<0) {sat_heliolong+=2*Math.PI;}
 sat_heliolat=Math.atan((satt_zeclip-sun_z)/Math.sqrt((satt_xeclip-sun_x)*(satt_xeclip-sun_x)
   +(satt_yeclip-sun_y)*(satt_yeclip-sun_y)));

 // The light time is recomputed from the corrected distance, and sat_JDE below uses it.
 sat_lighttime=0.0057755183*satt_r;

 // ring tilt
 incl_ring=torad*(28.075216-0.012998*T+4E-6*T*T);
 // sat_rings is the sine of the sight line's latitude measured from the plane given by incl_ring
 // and omega; its sign tells which face is seen.
 omega=torad*(169.50847+1.394681*T+0.000412*T*T);
 sat_rings=Math.sin(incl_ring)*Math.cos(sat_geolat)*Math.sin(sat_geolong-omega)
   -Math.cos(incl_ring)*Math.sin(sat_geolat);
 sat_JDE=JDE-sat_lighttime;

 // precession of Saturn's geocentric coordinates to B1950
 double Tc=(JDE-2451545.0)/36525.0;
 // tb counts centuries from JDE to JD 2433282.4235 and is negative for later dates. eta, bigPi and
 // pA are arcsecond polynomials divided by 3600 and converted to radians.
 double tb=(2433282.4235-JDE)/36525.0;
 double eta=((47.0029-0.06603*Tc+0.000598*Tc*Tc)*tb+(-0.03302+0.000598*Tc)*tb*tb
   +6E-5*tb*tb*tb)/3600.0*torad;
 double bigPi=(174.876384+(3289.4789*Tc+0.60622*Tc*Tc-(869.8089+0.50491*Tc)*tb
   +0.03536*tb*tb)/3600.0)*torad;
 double pA=((5029.0966+2.22226*Tc-4.2E-5*Tc*Tc)*tb+(1.11113-4.2E-5*Tc)*tb*tb
   -6E-6*tb*tb*tb)/3600.0*torad;
 // The new longitude is pA + bigPi minus the full-circle angle of (Ba, Aa), and the new latitude
 // is asin(Ca). These replace the values the satellite projection uses.
 double Aa=Math.cos(eta)*Math.cos(sat_geolat)*Math.sin(bigPi-sat_geolong)
   -Math.sin(eta)*Math.sin(sat_geolat);
 double Ba=Math.cos(sat_geolat)*Math.cos(bigPi-sat_geolong);
 double Ca=Math.cos(eta)*Math.sin(sat_geolat)
   +Math.sin(eta)*Math.cos(sat_geolat)*Math.sin(bigPi-sat_geolong);
 sat_geolong=Math.atan(Aa/Ba);
 if (Ba<0) {sat_geolong+=Math.PI;}
 else if (Aa<0) {sat_geolong+=2*Math.PI;}
 sat_geolong=pA+bigPi-sat_geolong;
 sat_geolat=Math.asin(Ca);

 // Saturn's satellites
 t1=sat_JDE-2411093.0;
 // t1, t4, t6 and t10 are day counts; t2, t5, t8 and t9 are years; t7 and t11 are centuries; t3 is
 // a decimal year. All are measured at sat_JDE.
 t2=t1/365.25;
 t3=(sat_JDE-2433282.423)/365.25+1950.0;
 t4=sat_JDE-2411368.0;
 t5=t4/365.25;
 t6=sat_JDE-2415020.0;
 t7=t6/36525.0;
 t8=t6/365.25;
 t9=(sat_JDE-2442000.5)/365.25;
 t10=sat_JDE-2409786.0;
 t11=t10/36525.0;
 W0=torad*(5.095*(t3-1866.39));
 W1=torad*(74.4+32.39*t2);
 W2=torad*(134.3+92.62*t2);
 W3=torad*(42.0-0.5118*t5);
 W4=torad*(276.59+0.5118*t5);
 W5=torad*(267.2635+1222.1136*t7);
 W6=torad*(175.4762+1221.5515*t7);
 W7=torad*(2.4891+0.002435*t7);
 W8=torad*(113.35-0.2597*t7);
 // These are set before the first saturn_satellite_subroutine call, which reads them.
 s1=Math.sin(torad*28.0817);
 s2=Math.sin(torad*168.8112);
 c1=Math.cos(torad*28.0817);
 c2=Math.cos(torad*168.8112);
 // e1 is used only in Titan's longitude.
 e1=0.05589-0.000346*t7;

 // Mimas
 double mimasL=torad*(127.64+381.994497*t1-43.57*Math.sin(W0)-0.72*Math.sin(3.0*W0)
   -0.02144*Math.sin(5.0*W0));
 // Mimas, Enceladus and Dione add a sine series in M = L − sat_p to L and take the radius as a
 // conic over 1 + e·cos(M + C); their tilts are fixed.
 sat_p=torad*(106.1+365.549*t2);
 double mimasM=mimasL-sat_p;
 double mimasC=torad*(2.18287*Math.sin(mimasM)+0.025988*Math.sin(2.0*mimasM)+0.00043*Math.sin(3.0*mimasM));
 // reduceRadians keeps the stored angles in [0, 2π).
 sat_Y[1]=reduceRadians(mimasL+mimasC);
 sat_V[1]=reduceRadians(torad*1.563);
 sat_O[1]=reduceRadians(torad*(54.5-365.027*t2));
 // Example: M + C = 0 gives 3.06879 / 1.01905 ≈ 3.0114; at π it gives 3.06879 / 0.98095 ≈ 3.1284.
 sat_R[1]=3.06879/(1.0+0.01905*Math.cos(mimasM+mimasC));

 // Enceladus
 double encL=torad*(200.317+262.7319002*t1+0.25667*Math.sin(W1)+0.20883*Math.sin(W2));
 sat_p=torad*(309.107+123.44121*t2);
 double encM=encL-sat_p;
 double encC=torad*(0.55577*Math.sin(encM)+0.00168*Math.sin(2.0*encM));
 sat_Y[2]=reduceRadians(encL+encC);
 sat_V[2]=reduceRadians(torad*0.0262);
 sat_O[2]=reduceRadians(torad*(348.0-151.95*t2));
 sat_R[2]=3.94118/(1.0+0.00485*Math.cos(encM+encC));

 // Tethys
 sat_Y[3]=reduceRadians(torad*(285.306+190.69791226*t1+2.063*Math.sin(W0)
   +0.03409*Math.sin(3.0*W0)+0.001015*Math.sin(5.0*W0)));
 // Tethys has no centre term and a constant radius.
 sat_V[3]=reduceRadians(torad*1.0976);
 sat_O[3]=reduceRadians(torad*(111.33-72.2441*t2));
 sat_R[3]=4.880998;

 // Dione
 double dioL=torad*(254.712+131.53493193*t1-0.0215*Math.sin(W1)-0.01733*Math.sin(W2));
 sat_p=torad*(174.8+30.82*t2);
 double dioM=dioL-sat_p;
 double dioC=torad*(0.24717*Math.sin(dioM)+0.00033*Math.sin(2.0*dioM));
 sat_Y[4]=reduceRadians(dioL+dioC);
 sat_V[4]=reduceRadians(torad*0.0139);
 sat_O[4]=reduceRadians(torad*(232.0-30.27*t2));
 sat_R[4]=6.24871/(1.0+0.002157*Math.cos(dioM+dioC));

 // Rhea
 double rheaP=torad*(342.7+10.057*t2);
 // Rhea's eccentricity is the length of (sat_a1, sat_a2) and sat_p is its angle. π is added only
 // when sat_a2 < 0, so sat_p lies in (−π/2, 3π/2).
 sat_a1=0.000265*Math.sin(rheaP)+0.01*Math.sin(W4);
 sat_a2=0.000265*Math.cos(rheaP)+0.01*Math.cos(W4);
 sat_e=Math.sqrt(sat_a1*sat_a1+sat_a2*sat_a2);
 sat_p=Math.atan(sat_a1/sat_a2);
 if (sat_a2<0) {sat_p+=Math.PI;}
 double rheaN=torad*(345.0-10.057*t2);
 sat_lamdad=torad*(359.244+79.6900472*t1+0.086754*Math.sin(rheaN));
 sat_i=torad*(28.0362+0.346898*Math.cos(rheaN)+0.0193*Math.cos(W3));
 sat_omega=torad*(168.8034+0.736936*Math.sin(rheaN)+0.041*Math.sin(W3));
 sat_a=8.725924;
 // The subroutine turns sat_lamdad, sat_p, sat_e, sat_a, sat_i and sat_omega into longitude, tilt,
 // node and radius in out1-out4.
 saturn_satellite_subroutine();
 sat_Y[5]=reduceRadians(out1);
 sat_V[5]=reduceRadians(out2);
 sat_O[5]=reduceRadians(out3);
 sat_R[5]=out4;

 // Titan
 double titL=261.1582+22.57697855*t4+0.074025*Math.sin(W3);
 // titL, titI and titNode are in degrees and converted where they are used; W7 and W8 are already
 // in radians.
 double titI=27.45141+0.295999*Math.cos(W3);
 double titNode=168.66925+0.628808*Math.sin(W3);
 sat_a1=Math.sin(W7)*Math.sin(torad*titNode-W8);
 sat_a2=Math.cos(W7)*Math.sin(torad*titI)
   -Math.sin(W7)*Math.cos(torad*titI)*Math.cos(torad*titNode-W8);
 double g0=102.8623*torad;
 sat_W=Math.atan(sat_a1/sat_a2);
 if (sat_a2<0) {sat_W+=Math.PI;}
 double titS=Math.sqrt(sat_a1*sat_a1+sat_a2*sat_a2);
 // sat_g depends on itself through the 0.37515 term. It is started without that term and
 // substituted twice; varpi then takes the last value, and sat_g is recomputed from varpi.
 sat_g=W4-torad*titNode-sat_W;
 sat_g=W4+torad*0.37515*(Math.sin(2.0*sat_g)-Math.sin(2.0*g0))-torad*titNode-sat_W;
 sat_g=W4+torad*0.37515*(Math.sin(2.0*sat_g)-Math.sin(2.0*g0))-torad*titNode-sat_W;
 double varpi=W4+torad*0.37515*(Math.sin(2.0*sat_g)-Math.sin(2.0*g0));
 sat_g=varpi-torad*titNode-sat_W;
 double eP=0.029092+0.00019048*(Math.cos(2.0*sat_g)-Math.cos(2.0*g0));
 double q=2.0*(W5-varpi);
 double b1=Math.sin(torad*titI)*Math.sin(torad*titNode-W8);
 double b2=Math.cos(W7)*Math.sin(torad*titI)*Math.cos(torad*titNode-W8)
   -Math.sin(W7)*Math.cos(torad*titI);
 // theta is the full-circle angle of (b2, b1) shifted by W8.
 double theta=Math.atan(b1/b2)+W8;
 if (b2<0) {theta+=Math.PI;}
 sat_e=eP+0.002778797*eP*Math.cos(q);
 sat_p=varpi+torad*0.159215*Math.sin(q);
 sat_u=2.0*W5-2.0*theta+sat_W;
 sat_h=0.9375*eP*eP*Math.sin(q)+0.1875*titS*titS*Math.sin(2.0*(W5-theta));
 // The node term divides by sin(titI), which is about 0.46 for titI near 27.45 degrees.
 sat_lamdad=torad*(titL-0.254744*(e1*Math.sin(W6)+0.75*e1*e1*Math.sin(2.0*W6)+sat_h));
 sat_i=torad*(titI+0.031843*titS*Math.cos(sat_u));
 sat_omega=torad*(titNode+0.031843*titS*Math.sin(sat_u)/Math.sin(torad*titI));
 sat_a=20.216193;
 saturn_satellite_subroutine();
 sat_Y[6]=reduceRadians(out1);
 sat_V[6]=reduceRadians(out2);
 sat_O[6]=reduceRadians(out3);
 sat_R[6]=out4;

 // Hyperion
 double hypEta=torad*(92.39+0.5621071*t6);
 // Hyperion's arguments are radian angles linear in t6 or t8. Every element passed to the
 // subroutine carries periodic terms.
 double hypZeta=torad*(148.19-19.18*t8);
 double hypTheta=torad*(184.8-35.41*t9);
 double hypTheta2=hypTheta-7.5*torad;
 double hypAs=torad*(176.0+12.22*t8);
 double hypBs=torad*(8.0+24.44*t8);
 double hypBs2=hypBs+torad*5.0;
 double hypVarpi=torad*(69.898-18.67088*t8);
 double hypArg=2.0*(hypVarpi-W5);
 double hypN=torad*(94.9-2.292*t8);
 sat_a=24.50601-0.08686*Math.cos(hypEta)-0.00166*Math.cos(hypEta+hypZeta)+0.00175*Math.cos(hypZeta-hypEta);
 sat_e=0.103458-0.004099*Math.cos(hypEta)-0.000167*Math.cos(hypZeta+hypEta)+0.000235*Math.cos(hypZeta-hypEta)
   +0.02303*Math.cos(hypZeta)-0.00212*Math.cos(2.0*hypZeta)+0.000151*Math.cos(3.0*hypZeta)
   +0.00013*Math.cos(hypArg);
 sat_p=hypVarpi+torad*(0.15648*Math.sin(hypN)-0.4457*Math.sin(hypEta)-0.2657*Math.sin(hypZeta+hypEta)
   -0.3573*Math.sin(hypZeta-hypEta)-12.872*Math.sin(hypZeta)+1.668*Math.sin(2.0*hypZeta)
   -0.2419*Math.sin(3.0*hypZeta)-0.07*Math.sin(hypArg));
 sat_lamdad=torad*(177.047+16.91993829*t6+0.15648*Math.sin(hypN)+9.142*Math.sin(hypEta)
   +0.007*Math.sin(2.0*hypEta)-0.014*Math.sin(3.0*hypEta)+0.2275*Math.sin(hypZeta+hypEta)
   +0.2112*Math.sin(hypZeta-hypEta)-0.26*Math.sin(hypZeta)-0.0098*Math.sin(2.0*hypZeta)
   -0.013*Math.sin(hypAs)+0.017*Math.sin(hypBs)-0.0303*Math.sin(hypArg));
 sat_i=torad*(27.3347+0.643486*Math.cos(hypN)+0.315*Math.cos(W3)+0.018*Math.cos(hypTheta)
   -0.018*Math.cos(hypBs2));
 sat_omega=torad*(168.6812+1.40136*Math.cos(hypN)+0.68599*Math.sin(W3)-0.0392*Math.sin(hypBs2)
   +0.0366*Math.sin(hypTheta2));
 saturn_satellite_subroutine();
 sat_Y[7]=reduceRadians(out1);
 sat_V[7]=reduceRadians(out2);
 sat_O[7]=reduceRadians(out3);
 sat_R[7]=out4;

 // Iapetus
 double iapL=torad*(261.1582+22.57697855*t4);
 // Iapetus uses polynomials in t7 and t11. sat_W, sat_u and sat_g are set here for its own series
 // and are overwritten inside saturn_satellite_subroutine.
 double iapVarpiP=torad*(91.796+0.562*t7);
 sat_W=torad*(4.367-0.195*t7);
 double iapTheta=torad*(146.819-3.198*t7);
 double iapPhi=torad*(60.47+1.521*t7);
 double iapBigPhi=torad*(205.055-2.091*t7);
 double iapE=0.028298+0.001156*t11;
 double iapVarpi0=torad*(352.91+11.71*t11);
 sat_u=torad*(76.3852+4.53795125*t10);
 double iapI=torad*(18.4602-0.9518*t11-0.072*t11*t11+0.0054*t11*t11*t11);
 double iapNode=torad*(143.198-3.919*t11+0.116*t11*t11+0.008*t11*t11*t11);
 double iapl=sat_u-iapVarpi0;
 sat_g=iapVarpi0-iapNode-sat_W;
 double iapG1=iapVarpi0-iapNode-iapPhi;
 double ls=W5-iapVarpiP;
 double gs=iapVarpiP-iapTheta;
 double lT=iapL-W4;
 double gT=W4-iapBigPhi;
 double u1=2.0*(iapl+sat_g-ls-gs);
 double u2=iapl+iapG1-lT-gT;
 double u3=iapl+2.0*(sat_g-ls-gs);
 double u4=lT+gT-iapG1;
 double u5=2.0*(ls+gs);
 sat_a=58.935028+0.004638*Math.cos(u1)+0.058222*Math.cos(u2);
 sat_e=iapE-0.0014097*Math.cos(iapG1-gT)+0.0003733*Math.cos(u5-2.0*sat_g)
   +0.000118*Math.cos(u3)+0.0002408*Math.cos(iapl)+0.0002849*Math.cos(iapl+u2)
   +0.000619*Math.cos(u4);
 // The perihelion terms are divided by iapE, turning them into angle corrections.
 sat_p=iapVarpi0+torad*(0.08077*Math.sin(iapG1-gT)+0.02139*Math.sin(u5-2.0*sat_g)
   -0.00676*Math.sin(u3)+0.0138*Math.sin(iapl)+0.01632*Math.sin(iapl+u2)
   +0.03547*Math.sin(u4))/iapE;
 sat_lamdad=sat_u+torad*(-0.04299*Math.sin(u2)-0.00789*Math.sin(u1)-0.06312*Math.sin(ls)
   -0.00295*Math.sin(2.0*ls)-0.02231*Math.sin(u5)+0.0065*Math.sin(u5-sat_W));
 sat_i=iapI+torad*(0.04204*Math.cos(u5+sat_W)+0.00235*Math.cos(iapl+iapG1+lT+gT+iapPhi)
   +0.0036*Math.cos(u2+iapPhi));
 sat_omega=iapNode+torad*(0.04204*Math.sin(u5+sat_W)+0.00235*Math.sin(iapl+iapG1+lT+gT+iapPhi)
   +0.00358*Math.sin(u2+iapPhi))/Math.sin(iapI);
 saturn_satellite_subroutine();
 sat_Y[8]=reduceRadians(out1);
 sat_V[8]=reduceRadians(out2);
 sat_O[8]=reduceRadians(out3);
 sat_R[8]=out4;

 // rectangular coordinates in Saturn's equatorial frame
 for (int i=1;i<9;i++){
   // satArg is the angle from the node, and satNode is the node measured from 168.8112 degrees.
   double satArg=sat_Y[i]-sat_O[i];
   double satNode=sat_O[i]-168.8112*torad;
   satsatX[i]=sat_R[i]*(Math.cos(satArg)*Math.cos(satNode)-Math.sin(satArg)*Math.cos(sat_V[i])*Math.sin(satNode));
   satsatY[i]=sat_R[i]*(Math.sin(satArg)*Math.cos(satNode)*Math.cos(sat_V[i])+Math.cos(satArg)*Math.sin(satNode));
   satsatZ[i]=sat_R[i]*Math.sin(satArg)*Math.sin(sat_V[i]);
 }
 // index 0 is a point on Saturn's pole, used to orient the view
 satsatX[0]=0.0;
 satsatY[0]=0.0;
 satsatZ[0]=1.0;

 // Separate buffers keep the rotated values from overwriting satsatX/Y/Z while the loop still
 // reads them.
 double[] A4=new double[9];
 double[] B4=new double[9];
 double[] C4=new double[9];
 for (int i=0;i<9;i++){
   // Each point, the pole at index 0 included, is tilted by the 28.0817-degree angle about x,
   // turned by 168.8112 degrees about z, and then turned toward the Earth using the precessed
   // sat_geolong and sat_geolat.
   double xa=satsatX[i];
   double ya=c1*satsatY[i]-s1*satsatZ[i];
   double za=s1*satsatY[i]+c1*satsatZ[i];
   double xb=c2*xa-s2*ya;
   double yb=s2*xa+c2*ya;
   double xc=xb*Math.sin(sat_geolong)-yb*Math.cos(sat_geolong);
   double yc=xb*Math.cos(sat_geolong)+yb*Math.sin(sat_geolong);
   A4[i]=xc;
   B4[i]=yc*Math.cos(sat_geolat)+za*Math.sin(sat_geolat);
   C4[i]=za*Math.cos(sat_geolat)-yc*Math.sin(sat_geolat);
 }
 // rot brings the projected pole onto +Y, as for Jupiter. Only indices 1-8 are turned.
 double rot=Math.atan(A4[0]/C4[0]);
 if (C4[0]<0) {rot+=Math.PI;}
 else if (A4[0]<0) {rot+=2*Math.PI;}

 loop=1;
 while (loop<9){
   satsatX[loop]=A4[loop]*Math.cos(rot)-C4[loop]*Math.sin(rot);
   satsatY[loop]=A4[loop]*Math.sin(rot)+C4[loop]*Math.cos(rot);
   satsatZ[loop]=B4[loop];
   loop++;
 }
  }
  
  /**
   * Names the weekday of a Julian day; adding 1.5 makes the count change at midnight, with 0 for
   * Sunday. Example: JD 2451545.0 gives 2451546 % 7 = 6, Saturday.
   */
  public String day_of_week(double JD){
    String day ="";
    // The cast applies before %, and a negative JD + 1.5 gives a remainder of zero or below, so
    // most such values yield "Err ".
    int modofday = (int) (JD+1.5)%7;    //=> 0 == Sunday 6 == saturday
    switch (modofday){
      case 0:day = "Sun ";break;
      case 1:day = "Mon ";break;
      case 2:day = "Tue ";break;
      case 3:day = "Wed ";break;
      case 4:day = "Thu ";break;
      case 5:day = "Fri ";break;
      case 6:day = "Sat ";break;
      default:day="Err ";break;
    }
                return day;
  }

  /**
   * Steps back one hour. Below 0 it sets hour 23, recomputes JD for 23:00 of the same day, and
   * lets addStarDay(−1) move to the previous day. The whole model is then recomputed up to three
   * times.
   */
  public void decStarHour (){
      UT_hour = UT_hour - 1;
        if (UT_hour < 0 ){
                UT_hour=23;
                updatestardate();
                addStarDay (-1);
        }
                updatestardate();
    
  }
        
  /**
   * Steps back one minute, borrowing an hour when the minute drops below 0; the final
   * recomputation runs either way.
   */
  public void decStarMin (){
        UT_min = UT_min - 1;
        if (UT_min < 0 ){
                UT_min=59;
                decStarHour();
        }
        updatestardate();
  }
/**
 * Steps back one month, wrapping 0 to December of the previous year. The day is not clamped: 31
 * March becomes 31 February, which the JD formula treats as 3 March in a common year (2 March in a
 * leap year), and that normalized date is stored.
 */
public void decStarMonth (){
        UT_month = UT_month - 1;
        if (UT_month == 0 ){
                UT_month=12;
                UT_year=UT_year-1;
        }
        updatestardate();
  }
  public void decStarYear (){
        // 29 February moved into a common year comes back as 1 March through the same
        // normalization.
        UT_year = UT_year - 1;
                updatestardate();
  }
  /**
   * Earth's heliocentric x is the negated geocentric x of the Sun.
   */
  public double ear_x(){
    return 0-sun_x;
  }
  /**
   * Earth's heliocentric y is the negated geocentric y of the Sun.
   */
  public double ear_y(){
    return 0-sun_y;
  }
  /**
   * Builds text like "Sat  1 Jan 2000" from the weekday of LTJD (which ends in a space), a space
   * pad for one-digit days, the month and the year. A month outside 1-12 gives " Err ".
   */
  public String getLTDate(){
    String outstring = day_of_week(LTJD);
    if (LT_day < 10) { outstring = outstring + " "; }
    outstring = outstring + Integer.toString (LT_day);
    switch (LT_month) {
      case 1:outstring = outstring + " Jan ";             break;
      case 2:outstring = outstring + " Feb ";             break;
      case 3:outstring = outstring + " Mar ";             break;
      case 4:outstring = outstring + " Apr ";             break;
      case 5:outstring = outstring + " May ";             break;
      case 6:outstring = outstring + " Jun ";             break;
      case 7:outstring = outstring + " Jul ";             break;
      case 8:outstring = outstring + " Aug ";             break;
      case 9:outstring = outstring + " Sep ";             break;
      case 10:outstring = outstring + " Oct ";             break;
      case 11:outstring = outstring + " Nov ";             break;
      case 12:outstring = outstring + " Dec ";             break;
      default:outstring = outstring + " Err ";             break;
    }
    outstring = outstring + Integer.toString(LT_year);
    return outstring;
  }
  /**
   * Zero-padded 24-hour time; hour 8 and minute 5 give "08:05".
   */
  public String getLTTime(){
    String outstring = "";
    if (LT_hour < 10) { outstring = "0";}
    outstring = outstring + Integer.toString(LT_hour) + ":";
    if (LT_min < 10)  { outstring = outstring + "0";}
    outstring = outstring + Integer.toString(LT_min);
    return outstring;
  }
  /**
   * Same format as getLTDate, with the weekday taken from JD and the UT fields.
   */
  public String getUTDate(){
    String outstring = day_of_week(JD);
    if (UT_day < 10) { outstring = outstring + " "; }
    outstring = outstring + Integer.toString (UT_day);
    switch (UT_month) {
      case 1:outstring = outstring + " Jan ";             break;
      case 2:outstring = outstring + " Feb ";             break;
      case 3:outstring = outstring + " Mar ";             break;
      case 4:outstring = outstring + " Apr ";             break;
      case 5:outstring = outstring + " May ";             break;
      case 6:outstring = outstring + " Jun ";             break;
      case 7:outstring = outstring + " Jul ";             break;
      case 8:outstring = outstring + " Aug ";             break;
      case 9:outstring = outstring + " Sep ";             break;
      case 10:outstring = outstring + " Oct ";             break;
      case 11:outstring = outstring + " Nov ";             break;
      case 12:outstring = outstring + " Dec ";             break;
      default:outstring = outstring + " Err ";             break;
    }
    outstring = outstring + Integer.toString(UT_year);
    return outstring;
  }
  /**
   * Same zero-padded form as getLTTime, for the UT fields.
   */
  public String getUTTime(){
    String outstring = "";
    if (UT_hour < 10) { outstring = "0";}
    outstring = outstring + Integer.toString(UT_hour) + ":";
    if (UT_min < 10)  { outstring = outstring + "0";}
    outstring = outstring + Integer.toString(UT_min);
    return outstring;
  }
  /**
   * Turns the heliocentric longitude, latitude and distance, including any corrections, into
   * geocentric ecliptic and equatorial coordinates and RA and declination in degrees. It
   * overwrites planet_r with the geocentric distance. The elongation from the Sun uses the
   * spherical law of cosines with sun_RA and sun_decl, so the Sun is computed first.
   */
  public void get_geo_coords() {

  // convert to true heliocentric coords (x,y,z)
  
           planet_x = planet_rs * Math.cos(planet_long*torad) * Math.cos(planet_lat*torad);
           planet_y = planet_rs * Math.sin(planet_long*torad) * Math.cos(planet_lat*torad);
           planet_z = planet_rs * (                 Math.sin(planet_lat*torad));

  // convert to geocentric coords and tilt to equator
  
           planet_xeclip = sun_x + planet_x;
           // Adding the Sun's geocentric vector moves the origin from the Sun to the Earth.
           planet_yeclip = sun_y + planet_y;
           planet_zeclip = sun_z + planet_z;

           planet_xequat = planet_xeclip;
           // The rotation about x by OBLIQ leaves x the same in both frames.
           planet_yequat = planet_yeclip * Math.cos(OBLIQ*torad) - planet_zeclip * Math.sin(OBLIQ*torad);
           planet_zequat = planet_yeclip * Math.sin(OBLIQ*torad) + planet_zeclip * Math.cos(OBLIQ*torad);

           planet_r = Math.sqrt(planet_xequat*planet_xequat+planet_yequat*planet_yequat+planet_zequat*planet_zequat);

	 // RA=rightascension=angle along equator
         // atan only covers two quadrants, so correct by the signs of X and Y

           planet_RA = todeg * Math.atan(planet_yequat/planet_xequat);
           if (planet_xequat < 0) { planet_RA=planet_RA+180;}
           else {
           	if (planet_yequat<0) {planet_RA=planet_RA + 360;}
           }
           // asin keeps the declination in [−90, 90]; acos below keeps the elongation in [0, 180].
           planet_decl = todeg * Math.asin(planet_zequat/planet_r);

  // planet_elongation from sun i.e. angle between sun_r, ear_r and planet
       
           planet_elong = todeg * Math.acos(Math.sin(planet_decl*torad) *
                                   Math.sin(sun_decl*torad) +
                                   Math.cos((planet_RA - sun_RA)*torad) *
                                   Math.cos(sun_decl*torad)*Math.cos(planet_decl*torad));
  }
  
  
 /**
  * Solves Kepler's equation for the loaded elements. It leaves heliocentric ecliptic coordinates
  * in planet_xeclip/yeclip/zeclip, the distance in planet_rs, the longitude in [0, 360) and the
  * latitude in degrees, and it reduces planet_M in place.
  */
 public void get_heliocentric_position() {
  planet_M=planet_M%360;
  
  // Java's % keeps the sign, so −30 stays −30 and becomes 330 here.
  if (planet_M <0) {planet_M=planet_M+360;}
    planet_E=planet_M+todeg*planet_e*Math.sin(planet_M*torad)*(1.0+planet_e*Math.cos(planet_M*torad));
    // The Newton iteration in degrees stops when a step moves E by at most 1e-11. Starting
    // accuracy at 1000 forces at least one step, and the derivative 1 − e·cos E stays positive for
    // e below 1.
    accuracy=1000;

    while ((accuracy<-0.00000000001) || (accuracy>0.00000000001)){
      planet_E2=planet_E-(planet_E-todeg*planet_e*Math.sin(planet_E*torad)-planet_M)/(1-planet_e*Math.cos(planet_E*torad));
      accuracy=planet_E-planet_E2;
      planet_E=planet_E2;
    }

    // x points toward perihelion in the orbital plane, and planet_v is the true anomaly.
    planet_x=planet_a*(Math.cos(planet_E*torad)-planet_e);
    planet_y=planet_a*Math.sqrt(1.0-planet_e*planet_e)*Math.sin(planet_E*torad);
    planet_rs=Math.sqrt(planet_x*planet_x+planet_y*planet_y);
    planet_v=todeg*Math.atan(planet_y/planet_x);

    if(planet_x<0){planet_v=planet_v+180;}
    else {
      if(planet_y<0) {planet_v=planet_v+360;}
    }

    // Rotating by w + v, by the inclination and by the node gives ecliptic coordinates. planet_r
    // here is heliocentric until get_geo_coords replaces it.
    planet_xeclip=planet_rs*(Math.cos(planet_N*torad)*Math.cos((planet_v+planet_w)*torad) - Math.sin(planet_N*torad)*Math.sin((planet_v+planet_w)*torad)*Math.cos(planet_i*torad));
    planet_yeclip=planet_rs*(Math.sin(planet_N*torad)*Math.cos((planet_v+planet_w)*torad) +  Math.cos(planet_N*torad)*Math.sin((planet_v+planet_w)*torad)*Math.cos(planet_i*torad));
    planet_zeclip=planet_rs*Math.sin((planet_v+planet_w)*torad) * Math.sin(planet_i*torad);

    planet_r=Math.sqrt(planet_xeclip*planet_xeclip+planet_yeclip*planet_yeclip+planet_zeclip*planet_zeclip);
    planet_long=todeg*Math.atan(planet_yeclip/planet_xeclip); // ecliptic longitude
    if (planet_xeclip < 0) {planet_long=planet_long+180;}
    else {
      if (planet_yeclip<0) {planet_long=planet_long+360;}
    }
    // planet_rs equals the length of the rotated vector, so it serves as the divisor.
    planet_lat=todeg*Math.asin(planet_zeclip/planet_rs);
}
  /**
   * Steps forward one hour. At 24 it sets hour 0, recomputes JD for 0:00 of the same day, and lets
   * addStarDay(1) move to the next day.
   */
  public void incStarHour (){
        UT_hour++;
                if (UT_hour == 24) {
                        UT_hour=0;
                        updatestardate();    
                        addStarDay (1);
                }
    updatestardate();
                
  }
        
  /**
   * Steps forward one minute, carrying into incStarHour at 60.
   */
  public void incStarMin (){
    UT_min++;
    if (UT_min == 60){
      UT_min=0;
      incStarHour();
    }
            updatestardate();
  }
/**
 * Wraps month 13 to January of the next year. An out-of-range day rolls over, so 31 March becomes
 * 31 April, which is stored as 1 May.
 */
public void incStarMonth (){
        UT_month = UT_month + 1;
                if (UT_month == 13 ){
                        UT_month=1;
                        UT_year=UT_year+1;
                }
                updatestardate();
  }
  public void incStarYear (){
        // Only the year changes; updatestardate normalizes the rest.
        UT_year = UT_year + 1;
                updatestardate();
  }
  /**
   * Reduces any angle to [0, 360). Java's % keeps the dividend's sign, so −30 % 360 is −30 and
   * then 330.
   */
  double reduceDegrees(double a) {
    double b;
    b = a%360.0;
    if (b < 0.0)
      b = 360.0 + b;
    return b;
    }
  /**
   * Same reduction, to [0, 2π), for radians.
   */
  double reduceRadians(double a) {
    double b;
    b = a%(2*Math.PI);
    if (b < 0.0)
      b = 2*Math.PI + b;
    return b;
    }

  /**
   * Turns one satellite's elements into out1 (longitude), out2 (tilt), out3 (node) and out4
   * (radius). The tilt and node are referred to the plane fixed by s1/c1 and the 168.8112-degree
   * node. Callers set the inputs immediately before each call because scratch fields are
   * overwritten.
   */
  void saturn_satellite_subroutine() {
    // Mean anomaly, in radians.
    double mean_anom = sat_lamdad-sat_p;
    
    // equation of the center
    double f1 = (2.0*sat_e-0.25*Math.pow(sat_e,3.0)+0.052083333*Math.pow(sat_e,5.0)) * Math.sin(mean_anom)
        +(1.25*sat_e*sat_e-0.458333333*Math.pow(sat_e,4.0)) * Math.sin(2.0*mean_anom)
        +(1.083333333*Math.pow(sat_e,3.0)-0.671875*Math.pow(sat_e,5.0)) * Math.sin(3.0*mean_anom)
        +1.072917*Math.pow(sat_e,4.0) * Math.sin(4.0*mean_anom)
        +1.142708*Math.pow(sat_e,5.0) * Math.sin(5.0*mean_anom);
    
    // The radius is the conic a(1 − e²)/(1 + e·cos v) with v = mean anomaly + f1; e = 0 gives f1 =
    // 0 and out4 = sat_a.
    out4 = sat_a * (1.0-sat_e*sat_e) / (1.0+ sat_e * Math.cos(mean_anom+f1));
    
    sat_g = sat_omega-168.8112*torad;
    sat_a1 = Math.sin(sat_i)*Math.sin(sat_g);
    sat_a2 = c1 * Math.sin(sat_i)*Math.cos(sat_g) - s1*Math.cos(sat_i);
    // out2 is the asin of a length, so it lies in [0, π/2].
    out2 = Math.asin(Math.sqrt(sat_a1*sat_a1+sat_a2*sat_a2));
    
    // π is added only when sat_a2 < 0, so sat_u lies in (−π/2, 3π/2); out3 adds the
    // 168.8112-degree node.
    sat_u = Math.atan(sat_a1/sat_a2);
    if (sat_a2<0) sat_u += Math.PI;
    out3 = 168.8112*torad+sat_u;
    
    sat_h = c1*Math.sin(sat_i) - s1*Math.cos(sat_i)*Math.cos(sat_g);
    sat_W = Math.atan(s1*Math.sin(sat_g) / sat_h);
    if (sat_h<0) sat_W += Math.PI;
    // The callers' reduceRadians brings this longitude into [0, 2π).
    out1 = (sat_lamdad+f1+sat_u-sat_g-sat_W);
    
  }


  /**
   * Sets the UT fields from the system clock: the local hour minus the zone and daylight offsets
   * (cut to whole hours by integer division) and minus TimeZone. The hour may fall outside 0-23;
   * local 01:00 at offset +2 gives −1, which the JD formula turns into 23:00 of the previous day.
   */
  public void stardateNOW (){
        Calendar calendar=new GregorianCalendar();
        UT_min   = calendar.get(Calendar.MINUTE);
        UT_hour  = calendar.get(Calendar.HOUR_OF_DAY)-(calendar.get(Calendar.ZONE_OFFSET)/1000/60/60) -(calendar.get(Calendar.DST_OFFSET)/1000/60/60)-TimeZone;
        UT_day   = calendar.get(Calendar.DAY_OF_MONTH);
        UT_month = calendar.get(Calendar.MONTH)+1;
        UT_year  = calendar.get(Calendar.YEAR);
        updatestardate();
                        
        TimeDifference = TimeZone;
        // Adding TimeZone/24 back means the resulting JD corresponds to the clock time minus only
        // the zone and daylight offsets; JD_to_UTdate then normalizes the fields.
        JD = JD + TimeDifference/24.0;
        JD_to_UTdate();
        updatestardate();
  }
  /**
   * Converts the UT fields to JD and derives T, OBLIQ and d. It then rebuilds the UT and local
   * fields from JD and runs the Sun, Moon, planet and Saturn computation followed by the Jupiter
   * satellite computation.
   */
  public void updatestardate (){

    int century;
    // Set on every call; every method below multiplies by these factors.
    torad= (Math.PI / 180.00000);    //conversion factor degrees to radians
    todeg= (180.00000 / Math.PI);    // factor radians to degrees

      // January and February count as months 13 and 14 of the previous year so leap days fall at
      // the end of the counting year. This changes the fields themselves, and JD_to_UTdate below
      // writes the normal date back.
      if (UT_month <= 2){
        UT_year=UT_year-1;
        UT_month=UT_month+12;
      }
      century = (UT_year/100);
      // Example: 1 Jan 2000 12:00 becomes year 1999, month 13 and century 19, so JD = 2 − 19 + 4 +
      // 730134 + 428 + 0.5 + 1 + 1720994.5 = 2451545.0.
      JD=2 - century + century/4 + (int)(365.25 * UT_year)+ (int)(30.6001 * (UT_month +1))+(UT_hour+UT_min/60.0)/24.0+UT_day + 1720994.5;
  
      // T is 0 in the example.
      T=(JD-2451545.0)/36525;

      // Degrees, with arcsecond terms divided by 3600; about 23.439 when T is 0.
      OBLIQ= 23.439292 - (46.815 * T + 0.0006*(Math.pow(T,2.0)) - 0.00181*(Math.pow(T,3.0)))/3600; // Obliquity - angle of ecliptic
    
      // d is 1.5 in the example. compute_astronomy_stuff reads this value, and
      // calculate_galilean_satellites later replaces it.
      d = JD - 2451543.5;

      // JD_to_UTdate restores the UT fields shifted above and sets GST before the astronomy runs;
      // JD itself is left unchanged.
      JD_to_UTdate();
      JD_to_LTdate();
      compute_astronomy_stuff();
      calculate_galilean_satellites();
  
  }
}
