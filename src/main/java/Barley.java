/** 
  * Barley
  */

public class Barley extends Crop
{

  /**
   * Entry 0 is bu/A and entry 1 is kg/ha, linked by 53.75: 50 bu/A times 53.75 gives 2687.5 kg/ha.
   */
  private double[] yieldGoal = {50.0, 2687.5};

  /**
   * Metric amount per English unit, used to turn the per-bushel price into a per-kg price:
   * 4.00/21.792 is about 0.18.
   */
  private double metricAmtPerEnglishAmt = 21.792;
  public double getMetricAmtPerEnglishAmt() {
   return metricAmtPerEnglishAmt;
  }                                                     

  private double mPriceE = 4.00;
  public double getDefaultPrice() {
   return  ( Tools.EnglishUnits ? mPriceE : mPriceE/metricAmtPerEnglishAmt );
  }                                                     

  public String getCropName() {
   return ( new String("Barley"));
  }                                                     

  public String getCropUnit() {
    if ( Tools.EnglishUnits )
      return( new String("bu"));
   else 
      return( new String("kg"));
  }                                                     

  public String getUnitsOfYield() {
    if ( Tools.EnglishUnits )
      return( new String("bu/A"));
   else 
      return( new String("kg/ha"));
  }                                                     

  /**
   * Converts only in metric mode. 50 with fromMetric false gives 2687.5, and 2687.5 with
   * fromMetric true gives 50.
   */
  public double convertedYield(double y, boolean fromMetric) {
   double answer = 1.0;
   if ( ! Tools.EnglishUnits ) {
     if ( fromMetric ) answer = 1/53.75;
    else answer = 53.75;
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
   * requiredN and strReqS read entry 0, so it must stay current even when the goal is entered in
   * metric units: 2687.5 kg/ha sets entry 0 to 50.
   */
  public void setYieldGoal(double y) {
    if ( Tools.EnglishUnits ) {
      yieldGoal[0] = y;
      yieldGoal[1] = 53.75*y;
    } else {
      yieldGoal[0] = y/53.75;
      yieldGoal[1] = y;
    }
   return ;
  }                                                     

  public double requiredN( SoilTest singleTest ) {
   // The N need grows with the yield goal through the small-grain table, indexed in bu/A whatever
   // the display units. The soil nitrogen level is then subtracted, and a result at or below zero
   // returns 0.
   double needN = Tools.linearInterpolate( yieldGoal[0], FactSheet2225.barleyYG, FactSheet2225.smallGrainReqN ) -
                  singleTest.getNitrogenLevel(0);
   return ( (needN > 0) ? needN : 0 );
  }

  public String strReqN(SoilTest singleTest) {
    String units = ( Tools.EnglishUnits ? new String(" lb/A") : new String("  kg/ha") );
    double rate = Tools.convert4SelectedRateUnits( requiredN( singleTest ), "N" );
    if ( rate > 0 )
     return ( new String( Tools.formatDouble(rate, 0, 10) + units ) );
    else 
     return ( new String("       None") );
  }

  public double requiredP2O5( SoilTest singleTest ) {
   double rate = Tools.linearInterpolate( singleTest.indexP, FactSheet2225.soilTestIndexP, FactSheet2225.smallGrainReqP2O5 );
   return ( (rate > 0) ? rate : 0 );
  }

  public String strReqP2O5(SoilTest singleTest) {
    String units = ( Tools.EnglishUnits ? new String(" lb/A") : new String("  kg/ha") );
    double rate = Tools.convert4SelectedRateUnits( requiredP2O5( singleTest ), "P" );
    if ( rate > 0 )
     return ( new String( Tools.formatDouble(rate, 0, 10) + units ) );
    else 
     return ( new String("       None") );
  }

  public double requiredK2O( SoilTest singleTest ) {
   double rate = Tools.linearInterpolate( singleTest.indexK, FactSheet2225.soilTestIndexK, FactSheet2225.smallGrainReqK2O );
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
   * Each positive deficit is looked up on the small-grain requirement table against its
   * sufficiency table. The two percentages are multiplied and divided by 100, so 90 and 80 give
   * 72, and met needs count as 100.
   */
  public double getPKsufficiency( SoilTest singleTest, double P2O5, double K2O ) {
    double deficitP = requiredP2O5( singleTest ) - P2O5;
    double deficitK = requiredK2O( singleTest ) - K2O;
    double percentP = 100.0;
    if ( deficitP > 0 )
      percentP = Tools.linearInterpolate( deficitP, FactSheet2225.smallGrainReqP2O5, FactSheet2225.smallGrainPSufficiency );
    double percentK = 100.0;
    if ( deficitK > 0 )
      percentK = Tools.linearInterpolate( deficitK, FactSheet2225.smallGrainReqK2O, FactSheet2225.smallGrainKSufficiency );
    return ( percentP*percentK/100.0 );
  }
   
  public double requiredLime( SoilTest singleTest ) {
    double rate = 0;
    // Lime is considered only at pH 6.0 or below with a buffer index under 7.2. The rate is then
    // at least 0.5 tons/A, or the larger table value.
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
    String units = ( Tools.EnglishUnits ? new String(" ton/A") : new String("  Mg/ha") );
    double rate = requiredLime( singleTest )*( Tools.EnglishUnits ? 1 : 2.24 );
    if ( rate > 0 )
     return ( new String(Tools.formatDouble(rate, 1, 10) + units) );
    else {
      // A buffer index of 100 falls in the >= 7.2 branch and yields zero lime, so at a limeable pH
      // this is shown as Unknown instead of None.
      if ( singleTest.pH <= 6.0 && singleTest.bufferIndex == 100. )
        return ( new String("       Unknown") );
      else {
        return ( new String("       None") );
      }    
    }
  }

  public String strReqB(SoilTest singleTest) {
    return ( new String("       None") );
  }

  public String strReqCa(SoilTest singleTest) {
    return ( new String("       None") );
  }

  public String strReqFe(SoilTest singleTest) {
   double Fe = singleTest.indexFe;
   // Iron below 2 gets both a foliar and a band rate in one string; 2 or above gets None.
   if ( Fe < 2 ) return ( Tools.EnglishUnits ? new String(" Foliar 2 lb/A;  Band 8 lb/A") : new String(" Foliar 2.2 kg/ha; Band 9 kg/ha"));
   else return ( new String("       None") );
  }

  public String strReqMg(SoilTest singleTest) {
   double Mg = singleTest.getMgLevel(0);
   // Magnesium from getMgLevel(0) below 100 gets a range, with the text chosen by unit system; 100
   // or more gets None.
   if ( Mg < 100 ) {
     if ( Tools.EnglishUnits ) return ( new String("     30-40 lb/A") );
    else return ( new String("     33-44 kg/ha") );
   } else return ( new String("       None") );
  }

  public String strReqMn(SoilTest singleTest) {
   double Mn = singleTest.indexMn;
   if ( Mn < 1 ) return ( new String(" Deficient") );
   else if ( Mn > 50 ) return ( new String(" Excessive") );
     else return ( new String("       None") );
  }

  public String strReqS(SoilTest singleTest) {
   // The sulfur need is one twentieth of the table N value that requiredN uses before its soil-N
   // subtraction, less surface and subsoil S and a fixed 6.0. A table N of 100 gives 5; with both
   // S levels at 0 that leaves -1, which prints as None.
   double needS = Tools.linearInterpolate( yieldGoal[0], FactSheet2225.barleyYG, FactSheet2225.smallGrainReqN )/20 -
                  ( singleTest.getSurfaceSLevel(0) + singleTest.getSubsoilSLevel(0) + 6.0);
   double rate = Tools.convert4SelectedRateUnits( needS, "S" );
   String units = ( Tools.EnglishUnits ? new String(" lb/A") : new String("  kg/ha") );
   if ( rate > 0 )
     return ( new String(Tools.formatDouble(rate, 1, 10) + units) );
    else 
     return ( new String("       None") );
  }

  public String strReqZn(SoilTest singleTest) {
    return ( new String("       None") );
  }
}
