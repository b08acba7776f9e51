/** 
  * Asparagus
  */

public class Asparagus extends Crop
{

 /**
  * Set by both constructors and returned as is by getCropName; the one-argument constructor
  * accepts any text, including null.
  */
 String name = "Asparagus";

  public Asparagus() {
   name = "Asparagus";
  }

  public Asparagus(String inName) {
   name = inName;
  }

  /**
   * English lb/A in entry 0 and metric kg/ha in entry 1, linked by the 1.12 factor: 2000 * 1.12 =
   * 2240.
   */
  private double[] yieldGoal = {2000.0, 2240};

  private double metricAmtPerEnglishAmt = 0.454;
  public double getMetricAmtPerEnglishAmt() {
   return metricAmtPerEnglishAmt;
  }

  private double mPriceE = 1.4;
  /**
   * In metric mode, 1.4 per lb divided by 0.454 gives about 3.08 per kg.
   */
  public double getDefaultPrice() {
   return  ( Tools.EnglishUnits ? mPriceE : mPriceE/metricAmtPerEnglishAmt );
  }

  public String getCropName() {
   return ( name );
  }

  public String getCropUnit() {
    if ( Tools.EnglishUnits )
      return( new String("lb"));
    else
      return( new String("kg"));
  }

  public String getUnitsOfYield() {
    if ( Tools.EnglishUnits )
      return( new String("lb/A"));
    else
      return( new String("kg/ha"));
  }

  /**
   * Converts only in metric mode; English mode returns y unchanged. In metric mode, 2000 with
   * fromMetric false gives 2240, and 2240 with fromMetric true gives 2000.
   */
  public double convertedYield(double y, boolean fromMetric) {
   double answer = 1.0;
   if ( ! Tools.EnglishUnits ) {
     if ( fromMetric ) answer = 1/1.12;
     else answer = 1.12;
   }
   return ( answer*y );
  }

    public int yieldDecimalPlaces() {
    return( 0);
  }

  public double getYieldGoal() {
    return ( Tools.EnglishUnits ? yieldGoal[0] : yieldGoal[1]);
  }

  /**
   * Whichever unit system is active, y sets that entry and the other is derived by the 1.12
   * factor, keeping the pair consistent.
   */
  public void setYieldGoal(double y) {
    if ( Tools.EnglishUnits ) {
      yieldGoal[0] = y;
      yieldGoal[1] = 1.12*y;
    } else {
      yieldGoal[0] = y/1.12;
      yieldGoal[1] = y;
    }
   return ;
  }

  public double requiredN( SoilTest singleTest ) {
    // The need is a flat 75 less the soil nitrogen level, not scaled by the yield goal. A level of
    // 30 leaves 45, and a level of 75 or more gives 0.
    double need = 75 - singleTest.getNitrogenLevel(0);
    return ( (need > 0) ? need : 0 );
  }

  public String strReqN(SoilTest singleTest) {
    String units = ( Tools.EnglishUnits ? new String(" lb/A") : new String("  kg/ha") );
    double rate = Tools.convert4SelectedRateUnits( requiredN( singleTest ), "N" );
    if ( rate > 0 )
     return ( new String(Tools.formatDouble(rate, 0, 10) + units) );
    else
     return ( new String("       None") );
  }

  public double requiredP2O5( SoilTest singleTest ) {
   double rate = Tools.linearInterpolate( singleTest.indexP, FactSheet2225.soilTestIndexP, FactSheet2225.asparagusReqP2O5 );
   return ( (rate > 0) ? rate : 0 );
  }

  public String strReqP2O5(SoilTest singleTest) {
    String units = ( Tools.EnglishUnits ? new String(" lb/A") : new String("  kg/ha") );
    double rate = Tools.convert4SelectedRateUnits( requiredP2O5( singleTest ), "P" );
    if ( rate > 0 )
     return ( new String(Tools.formatDouble(rate, 0, 10) + units) );
    else
     return ( new String("       None") );
  }

  public double requiredK2O( SoilTest singleTest ) {
   double rate = Tools.linearInterpolate( singleTest.indexK, FactSheet2225.soilTestIndexK, FactSheet2225.asparagusReqK2O );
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

  public double getPKsufficiency( SoilTest singleTest, double P2O5, double K2O ) {
   // Unmet P and K needs are turned into percentages through the asparagus sufficiency tables and
   // multiplied, then divided by 100; a nutrient whose need is met counts as 100.
   double deficitP = requiredP2O5( singleTest ) - P2O5;
   double deficitK = requiredK2O( singleTest ) - K2O;
   double percentP = 100;
   if ( deficitP > 0 )
    percentP = Tools.linearInterpolate( deficitP, FactSheet2225.asparagusReqP2O5, FactSheet2225.asparagusPSufficiency );
   double percentK = 100;
   if ( deficitK > 0 )
    percentK = Tools.linearInterpolate( deficitK, FactSheet2225.asparagusReqK2O, FactSheet2225.asparagusKSufficiency );
   return ( percentP*percentK/100.0 );
  }

  public double requiredLime( SoilTest singleTest ) {
    double rate = 0;
    // The pH cutoff here is 6.0. At or below it, a buffer index under 7.2 gives at least 0.5
    // tons/A, or the table value when that is larger.
    if ( singleTest.pH <= 6.0 ) {
      if ( singleTest.bufferIndex >= 7.2 )
        rate = 0;
      else {
        rate = 0.5;
        double useRate = Tools.linearInterpolate( singleTest.bufferIndex, FactSheet2225.soilTestBufferIndex, FactSheet2225.generalLime );
        if ( useRate > rate ) rate = useRate;
      }
    }
    return ( (rate > 0) ? rate : 0 );
  }

  public String strReqLime(SoilTest singleTest) {
    String units = ( Tools.EnglishUnits ? new String(" tons/A") : new String(" Mg/ha") );
    // The rate in tons/A is multiplied by 2.24 for metric display.
    double rate = requiredLime( singleTest )*( Tools.EnglishUnits ? 1 : 2.24 );
    if ( rate > 0 )
     return ( new String(Tools.formatDouble(rate, 1, 10) + units) );
    else {
      // A buffer index of 100 yields 0 from requiredLime; this branch labels it Unknown when pH
      // is 6.0 or below, where lime applies.
      if ( singleTest.pH <= 6.0 && singleTest.bufferIndex == 100. )
        return ( new String("       Unknown") );
      else {
        return ( new String("       None") );
      }
    }
  }

  /**
   * Among the secondary and micronutrients, only manganese is evaluated for this crop; B, Ca, Fe,
   * Mg, S and Zn always report None.
   */
  public String strReqB(SoilTest singleTest) {
     return ( new String("       None") );
  }

  public String strReqCa(SoilTest singleTest) {
    return ( new String("       None") );
  }

  public String strReqFe(SoilTest singleTest) {
    return ( new String("       None") );
  }

  public String strReqMg(SoilTest singleTest) {
    return ( new String("       None") );
  }

  public String strReqMn(SoilTest singleTest) {
   // Flags only: below 1 is deficient, above 50 excessive, and anything else None.
   double Mn = singleTest.indexMn;
   if ( Mn < 1 ) return ( new String(" Deficient") );
   else if ( Mn > 50 ) return ( new String(" Excessive") );
     else return ( new String("       None") );
  }

  public String strReqS(SoilTest singleTest) {
    return ( new String("       None") );
  }

  public String strReqZn(SoilTest singleTest) {
    return ( new String("       None") );
  }
}
