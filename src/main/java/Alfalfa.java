/** 
  * Alfalfa
  */

public class Alfalfa extends Crop 
{ 

  /**
   * Entry 0 holds the goal in English units (tons/A) and entry 1 in metric (Mg/ha). setYieldGoal
   * keeps both in step with the 2.24 factor, so the default 6.0 tons/A pairs with 6.0*2.24 = 13.44
   * Mg/ha.
   */
  private double[] yieldGoal = {6.0, 13.440000000000001};
  /**
   * Each Alfalfa keeps its own flag, set by its constructor; it chooses the name and the N need.
   */
  private boolean newSeeding = false;

  public Alfalfa() {
   newSeeding = false;
  }                                                     

  /**
   * Only the exact, case-sensitive text "New Seeding" sets the flag; any other string gives an
   * established stand, and a null argument throws NullPointerException from equals.
   */
  public Alfalfa(String Nseeding) {
   if ( Nseeding.equals("New Seeding") ) newSeeding = true;
   else newSeeding = false;
  }                                                     

   
  private double metricAmtPerEnglishAmt = 0.907;
  public double getMetricAmtPerEnglishAmt() {
   return metricAmtPerEnglishAmt;
  }                                                     

  private double mPriceE = 100.0;
  /**
   * In metric mode the English price per ton is divided by 0.907, so the default 100.0 becomes
   * about 110.25 per Mg.
   */
  public double getDefaultPrice() {
   return  ( Tools.EnglishUnits ? mPriceE : mPriceE/metricAmtPerEnglishAmt );
  }                                                     
   
  public String getCropName() {
    if ( newSeeding ) return ( new String("Alfalfa, New Seeding"));
   else return ( new String("Alfalfa,  Established"));
  }                                                     

  public String getCropUnit() {
    if ( Tools.EnglishUnits )
      return( new String("ton"));
   else 
      return( new String("Mg"));
  }                                                     
   
  public String getUnitsOfYield() {
    if ( Tools.EnglishUnits )
      return( new String("tons/A"));
   else 
      return( new String("Mg/ha"));
  }                                                     
   
  /**
   * The factor applies only in metric mode; in English mode y comes back unchanged whatever
   * fromMetric says. In metric mode, 6.0 with fromMetric false gives 13.44, and 13.44 with
   * fromMetric true gives 6.0.
   */
  public double convertedYield(double y, boolean fromMetric) {
   double answer = 1.0;
   if ( ! Tools.EnglishUnits ) {
     if ( fromMetric ) answer = 1/2.24;
    else answer = 2.24;
   }
   return ( answer*y );
  }
    
  public int yieldDecimalPlaces() {
    return( 1);
  }                                                     
  
  public double getYieldGoal() {
    return ( Tools.EnglishUnits ? yieldGoal[0] : yieldGoal[1]);
  }                                                     

  /**
   * y is read in the active units and the other entry is derived from it. strReqS depends on this
   * because it always reads the English entry, even in metric mode.
   */
  public void setYieldGoal(double y) {
    if ( Tools.EnglishUnits ) {
      yieldGoal[0] = y;
      yieldGoal[1] = 2.24*y;
    } else {
      yieldGoal[0] = y/2.24;
      yieldGoal[1] = y;
    }
   return ;
  }                                                     
  
  /**
   * Established stands need no N. The new-seeding figure of 15.0 is the middle of the 10-20 lb/A
   * range that strReqN prints as text instead of this number.
   */
  public double requiredN( SoilTest singleTest ) {
    if ( newSeeding ) return 15.0;
    else              return 0.0;
  }                                                     

  public String strReqN(SoilTest singleTest) {
    if ( newSeeding ) return ( Tools.EnglishUnits ? new String("     10-20 lb/A") : new String("    11-22 kg/ha"));
    else              return ( new String("       None") );
  }

  public double requiredP2O5( SoilTest singleTest ) {
   // Any negative interpolated value is clamped to zero on the next line.
   double rate = Tools.linearInterpolate( singleTest.indexP, FactSheet2225.soilTestIndexP, FactSheet2225.alfalfaReqP2O5 );
   return ( (rate > 0) ? rate : 0 );
  }

  public String strReqP2O5(SoilTest singleTest) { 
    String units = ( Tools.EnglishUnits ? new String(" lb/A") : new String("  kg/ha") );
    // The requirement is computed in lb/A and passed through convert4SelectedRateUnits with the
    // nutrient code before display; a zero or negative result prints None.
    double rate = Tools.convert4SelectedRateUnits( requiredP2O5( singleTest ), "P" );
    if ( rate > 0 )
     return ( new String(Tools.formatDouble(rate, 0, 10) + units) );
    else 
     return ( new String("       None") );
  }

  public double requiredK2O( SoilTest singleTest ) {
   double rate = Tools.linearInterpolate( singleTest.indexK, FactSheet2225.soilTestIndexK, FactSheet2225.alfalfaReqK2O );
   return ( (rate > 0) ? rate : 0 );
  }

  public String strReqK2O(SoilTest singleTest) {
    String units = ( Tools.EnglishUnits ? new String(" lb/A") : new String("  kg/ha") );
    double rate = Tools.convert4SelectedRateUnits( requiredK2O( singleTest ), "K" );
    if ( rate > 0 )
     return ( new String( Tools.formatDouble(rate, 0, 10) + units ) );
    else 
     return ( new String("       None") );
  }

  /**
   * Each deficit is what the soil test requires minus the amount supplied. Only a positive deficit
   * is looked up, with the requirement table as the x axis and the sufficiency table as y. The two
   * percentages are multiplied and divided by 100 so the result stays a percentage: 90 for P and
   * 80 for K give 72, and fully met needs give 100.
   */
  public double getPKsufficiency( SoilTest singleTest, double P2O5, double K2O ) {
   double deficitP = requiredP2O5( singleTest ) - P2O5;
   double deficitK = requiredK2O( singleTest ) - K2O;
   double percentP = 100.0;
   if ( deficitP > 0 )
    percentP = Tools.linearInterpolate( deficitP, FactSheet2225.alfalfaReqP2O5, FactSheet2225.alfalfaPSufficiency );
   double percentK = 100.0;
   if ( deficitK > 0 )
    percentK = Tools.linearInterpolate( deficitK, FactSheet2225.alfalfaReqK2O, FactSheet2225.alfalfaKSufficiency );
   return ( percentP*percentK/100.0 );
  }
                     
  public double requiredLime( SoilTest singleTest ) {
   double rate = 0;
   // Lime is considered only at pH 6.1 or below with a buffer index under 7.2. The rate is then at
   // least 0.5 tons/A, raised to the table value when that is larger.
   if ( singleTest.pH <= 6.1 ) {
     if ( singleTest.bufferIndex >= 7.2 ) {
       rate = 0;
     } else {
       rate = 0.5;
       double useRate = Tools.linearInterpolate( singleTest.bufferIndex, FactSheet2225.soilTestBufferIndex, FactSheet2225.generalLime );
       if ( useRate > rate ) rate = useRate;
     }
   }
   return ( (rate > 0) ? rate : 0 );
  }

  public String strReqLime(SoilTest singleTest) {
    String units = ( Tools.EnglishUnits ? new String(" tons/A") : new String(" Mg/ha") );
    // requiredLime is in tons/A, so metric mode multiplies by 2.24; for example, 2.0 tons/A
    // becomes 4.48 Mg/ha before formatting.
    double rate = requiredLime( singleTest )*( Tools.EnglishUnits ? 1 : 2.24 );
    if ( rate > 0 )
     return ( new String(Tools.formatDouble(rate, 1, 10) + units) );
    else {
      // A buffer index of 100 takes the >= 7.2 branch and gives zero lime. When pH still calls for
      // lime, the result is therefore reported as Unknown instead of None.
      if ( singleTest.pH <= 6.1 && singleTest.bufferIndex == 100. )
        return ( new String("       Unknown") );
      else 
        return ( new String("       None") );
    }
  }

  public String strReqB(SoilTest singleTest) {
   double B = singleTest.indexB;
   // Boron below 0.25 gets the higher rate, 0.25 up to but not including 0.5 gets the lower rate,
   // and 0.5 or more gets none.
   if ( B < 0.25 ) return ( Tools.EnglishUnits ? new String("       2.0 lb/A") : new String("       2.2 kg/ha"));
   else if ( B < 0.5 ) return ( Tools.EnglishUnits ? new String("       1.0 lb/A") : new String("       1.1 kg/ha"));
   else return ( new String("       None") );
  }

  public String strReqCa(SoilTest singleTest) {
    return ( new String("       None") );
  }

  public String strReqFe(SoilTest singleTest) {
   double Fe = singleTest.indexFe;
   if ( Fe < 2 ) return ( Tools.EnglishUnits ? new String(" Foliar 2 lb/A; Band 8 lb/A") : new String(" Foliar 2.2 kg/ha; Band 9 kg/ha"));
   else return ( new String("       None") );
  }

  public String strReqMg(SoilTest singleTest) {
   double Mg = singleTest.getMgLevel(0);
   if ( Mg < 100 ) {
     if ( Tools.EnglishUnits ) return ( new String("     30-40 lb/A") );
    else return ( new String("     33-44 kg/ha") );
   } else return ( new String("       None") );
  }

  public String strReqMn(SoilTest singleTest) {
   double Mn = singleTest.indexMn;
   // Manganese is only flagged, never given a rate: below 1 is deficient, above 50 excessive, and
   // 1 through 50 inclusive None.
   if ( Mn < 1 ) return ( new String(" Deficient") );
   else if ( Mn > 50 ) return ( new String(" Excessive") );
     else return ( new String("       None") );
  }

  public String strReqS(SoilTest singleTest) {
   // The sulfur need is looked up from the English yield goal whatever the display units. The
   // surface and subsoil S levels and a fixed 6.0 are then subtracted, and only a positive rate
   // after unit conversion is printed, with one decimal.
   double needS = Tools.linearInterpolate( yieldGoal[0], FactSheet2225.alfalfaYG, FactSheet2225.alfalfaReqS ) -
                 ( singleTest.getSurfaceSLevel(0) + singleTest.getSubsoilSLevel(0) + 6.0);
   double rate = Tools.convert4SelectedRateUnits( needS, "S" );
   String units = ( Tools.EnglishUnits ? new String(" lb/A") : new String("  kg/ha") );
   if ( rate > 0 )
     return ( new String(Tools.formatDouble(rate, 1, 10) + units) );
    else 
     return ( new String("       None") );
  }

  public String strReqZn(SoilTest singleTest) {
    double Zn = singleTest.indexZn;
    if ( Zn < 0.3 ) return ( Tools.EnglishUnits ? new String("      6-10 lb/A") : new String("      7-11 kg/ha"));
    else            return ( new String("       None") );
  }
}
