/**
 * Squash crop settings. Yield goals and prices are held in English units and turned into Metric
 * with fixed factors: 1.12 for lb/A to kg/ha, and 0.454 kg per lb for price.
 */
public class Squash extends Crop{

  /**
   * getCropName returns this field. The no-argument constructor keeps "Squash"; the other stores
   * the caller's name as given.
   */
  String name = "Squash";

  public Squash() {
    name = "Squash";
  }

  public Squash(String name) {
    this.name = name;
  }

  /**
   * Index 0 is lb/A and index 1 is kg/ha. The two must stay in a 1.12 ratio, so 20000 lb/A starts
   * as 22400 kg/ha. Change them only through setYieldGoal.
   */
  private double[] yieldGoal = {20000, 20000 * 1.12};
  
  /**
   * Kilograms per pound. A per-lb price becomes a per-kg price by dividing by this: 0.67 / 0.454 ≈
   * 1.476.
   */
  private double metricAmtPerEnglishAmt = 0.454; // English cost / metricAmtPerEnglishAmt = Metric cost
  
  /**
   * Default price per pound. The Metric price is derived from it each call and is never stored.
   */
  private double mPriceE = 0.67;


/** getMetricAmtPerEnglishAmt 
    PURPOSE  Conversion factor for price of 1 English unit vs. Metric unit
    @return  ans  englisPrice / metricAmt = metricPrice
*/
  @Override
  public double getMetricAmtPerEnglishAmt(){
    return metricAmtPerEnglishAmt;
  }

/** getDefaultPrice
    PURPOSE  Set default (per pound or price/kg) value of crop price
    @return  ans  default price based on crop and English/Metric units
*/
  @Override
  public double getDefaultPrice() {
    double ans = Tools.EnglishUnits ? mPriceE : mPriceE/metricAmtPerEnglishAmt; // English = 0.67 lb, or Metric = 1.476 (dollars per kg)
    return ans;
  }


  /**
   * getCropName
   *
   * @return String name of the crop
   */
  @Override
  public String getCropName() {
    return name;
  }
    
/** getCropUnit
    @return  String of pound or kilogram
*/
  @Override
  public String getCropUnit(){
    return Tools.EnglishUnits ? new String("lb") : new String("kg");
  }
   

/** getUnitsOfYield
    PURPOSE  This method returns the current units of measure that the program thinks the crop yield is in.
             It does NOT result in any conversion of the yield.
    @return  String of units (English = lb/A, Metric = kg/ha)
*/
  @Override
  public String getUnitsOfYield(){
    return Tools.EnglishUnits ? new String("lb/A") : new String("kg/ha");
  }

/** convertedYield
    PURPOSE  *** NOTE correct goals for yield and price are--In English units
                                                            --Metric units set to same crop amount
    @param   double yield
    @param   boolean inverse  direction of conversion (false = One Metric amt = only 0.892 of English)
    @return  double convertedYield
*/
  @Override
  public double convertedYield(double yield, boolean inverse){
    // In English mode the yield passes through unchanged, whichever way inverse points.
    if(!Tools.EnglishUnits) { // generate conversion; otherwise same yield
      double cv = 1.0;
      // The inverse factor is exactly 1/1.12, so 20000 converts out to 22400 and back to 20000.
      if(inverse) cv = .8928571428571428; // 1 metric amount = .892857 English (1/1.12 = 0.8928571); convert to English
      else cv = 1.12;           // or 1 English = 1.12 Metric amount
      yield *= cv;
    }
    return yield;
  }

/** yieldDecimalPlaces
    PURPOSE  This method returns the number of decimal places used when displaying crop yield
    @return  0 = no decimal point in final displays
*/
  @Override
  public int yieldDecimalPlaces(){
    return 0;
  }

/** getYieldGoal
    PURPOSE  Retrieve requested yield for display in dialog and other methods
    @return   yield
*/
  @Override
  public double getYieldGoal() {
    // Both entries are kept current, so flipping Tools.EnglishUnits changes the goal returned
    // without any recalculation.
    return Tools.EnglishUnits ? yieldGoal[0] : yieldGoal[1];
  }

/** setYieldGoal
    PURPOSE  Establish a new requested yield and update all amounts in all units
    @param    double yield
*/
  @Override
  public void setYieldGoal(double yield) {
    // The argument is read in whichever units are selected now. Both entries are rewritten to keep
    // the 1.12 ratio: 11200 given in Metric stores 10000 and 11200.
    if(Tools.EnglishUnits) {
      yieldGoal[0] = yield;
      yieldGoal[1] = yield * 1.12;
    }
    else {
      yieldGoal[0] = yield / 1.12;
      yieldGoal[1] = yield;
    }
  }

/** requiredN
    PURPOSE  Nitrogen required: crop target minus the soil's nitrogen level
    @param   soil test
    @return  required N, never negative
*/
  @Override
  public double requiredN(SoilTest soilTest){
    // Target of 150 less the soil level. A soil level of 40 needs 110; a level of 150 or more
    // gives 0.
    double ans = 150.0 - soilTest.getNitrogenLevel(0);
    return (ans > 0) ? ans : 0; // needs to be converted for metric, though!
  }

/** strReqN
    PURPOSE  Verbal suggestion of amount of nutrient required
    @param   soil test
    @return  string of value_English
             OR
             value_Metric
*/
@Override
  public String strReqN(SoilTest soilTest){
    
    String nUnit = Tools.EnglishUnits ? new String(" lb/A") : new String("  kg/ha");
    // The amount is converted to the selected rate units before the zero test. Zero or less shows
    // "None"; anything else shows a whole number with its unit.
    double nAmt = Tools.convert4SelectedRateUnits(requiredN(soilTest), "N");
    if(nAmt > 0)
        return new String(Tools.formatDouble(nAmt, 0, 10) + nUnit);
    else
        return new String("       None");
  }

/** requiredP2O5
    PURPOSE  P2O5 required, interpolated from the FactSheet2225 table for the soil P index
    @param   soil test
    @return  required P2O5, never negative
*/
  @Override
  public double requiredP2O5(SoilTest soilTest){
    double soilP = soilTest.indexP;
    // The soil P index is read against the shared index table to give the squash requirement. A
    // negative interpolated value is clamped to 0.
    double ans = Tools.linearInterpolate(soilP, FactSheet2225.soilTestIndexP, FactSheet2225.squashReqP2O5);
    return (ans > 0) ? ans : 0;
  }

/** strReqP2O5
    PURPOSE  Verbal suggestion of amount of nutrient required
    @param   soil test
    @return  string of value_English
             OR
             value_Metric
*/
  @Override
  public String strReqP2O5(SoilTest soilTest){
    
    String pUnit = Tools.EnglishUnits ? new String(" lb/A") : new String("  kg/ha");
    double pAmt = Tools.convert4SelectedRateUnits(requiredP2O5(soilTest), "P");
    if(pAmt > 0)
        return new String(Tools.formatDouble(pAmt, 0, 10) + pUnit);
    else
        return new String("       None");
  }

/** requiredK2O
    PURPOSE  K2O required, interpolated from the FactSheet2225 table for the soil K index
    @param   soil test
    @return  required K2O, never negative
*/
  @Override
  public double requiredK2O(SoilTest soilTest){
    double soilK = soilTest.indexK; // Metric????
    double ans = Tools.linearInterpolate(soilK, FactSheet2225.soilTestIndexK, FactSheet2225.squashReqK2O);
    return (ans > 0) ? ans : 0;
  }

/** strReqK2O
    PURPOSE  Verbal suggestion of amount of nutrient required
    @param   soil test
    @return  string of value_English
             OR
             value_Metric
*/
  @Override
  public String strReqK2O(SoilTest soilTest){
    
    String kUnit = Tools.EnglishUnits ? new String(" lb/A") : new String("  kg/ha");
    double kAmt = Tools.convert4SelectedRateUnits(requiredK2O(soilTest), "K");
    if(kAmt > 0)
        return new String(Tools.formatDouble(kAmt, 0, 10) + kUnit);
    else
        return new String("       None");
  }
 
/** getPKsufficiency
    PURPOSE  Calculate the P-K sufficiency ratio for the Fuzzy Logic
    @param   soil test, P2O5 applied, K2O applied
    @return  P sufficiency rating * K sufficiency rating / 100, each defaulting to sufficient (100)
*/
  @Override
  public double getPKsufficiency(SoilTest soilTest, double appliedP2O5, double appliedK2O){
    // Shortfalls between the requirement and the given soil amounts. A shortfall of zero or less
    // leaves that rating at 100.
    double pSubs = requiredP2O5(soilTest) - appliedP2O5; 
    double kSubs = requiredK2O(soilTest) - appliedK2O;
    double pSufficiency = 100; // Sufficient
    // A shortfall is looked up with the requirement table as x values and the sufficiency table as
    // y values.
    if(pSubs > 0)
      pSufficiency = Tools.linearInterpolate(pSubs, FactSheet2225.squashReqP2O5, 
                                                              FactSheet2225.squashPSufficiency);
    double kSufficiency = 100; // Sufficient
    if(kSubs > 0)
      kSufficiency = Tools.linearInterpolate(kSubs, FactSheet2225.squashReqK2O, 
                                                              FactSheet2225.squashKSufficiency);
    // Dividing by 100 keeps the product on the rating scale: 80 and 90 give 72, and two ratings of
    // 100 give 100.
    double pkSufficiency = pSufficiency * kSufficiency / 100; 
    
    return pkSufficiency; 
  }

/** requiredLime
    PURPOSE  Lime required from the buffer index when soil pH is 5.8 or lower (minimum 0.5)
    @param   soil test
    @return  required lime, never negative
*/
  @Override
  public double requiredLime(SoilTest soilTest){
    double lime = 0.0; // defaulting to zero

    // Lime applies only when pH is 5.8 or lower and the buffer index is below 7.2. The
    // interpolated tons/A is then raised to at least 0.5, so any nonzero result is 0.5 or more.
    if(soilTest.pH <= 5.8) {
      if(soilTest.bufferIndex >= 7.2) lime = 0; // buffer pH of 7.2 or more = no need for lime
      else {
        lime = Tools.linearInterpolate(soilTest.bufferIndex, FactSheet2225.soilTestBufferIndex, FactSheet2225.generalLime); // tons/A
        if (lime < 0.5)
          lime = 0.5;
      }
    }else lime = 0.0;

    return (lime > 0.0) ? lime : 0.0;
  }

/** strReqLime
    PURPOSE  Lime status label
    @param   soil test
    @return  amount with units, "Unknown" or "None"
*/
  @Override
  public String strReqLime(SoilTest soilTest){
    
    String limeStatus; // needed if ans = 0.0
    String limeUnit = Tools.EnglishUnits ? new String(" tons/A") : new String(" Mg/ha");
    // For Metric, 0.5 tons/A becomes 1.12 Mg/ha. The amount is shown with one decimal.
    double limeAmt = requiredLime(soilTest) * (Tools.EnglishUnits ? 1.0 : 2.24); // tons/A X 2.24 = Mg/ha
    if(limeAmt > 0)
        limeStatus = new String(Tools.formatDouble(limeAmt, 1, 10) + limeUnit);
    else  {   // Check pH and Buffer index
        // A buffer index of exactly 100.0 is at or above 7.2, so requiredLime returns 0 for it.
        // With pH at 5.8 or lower, that case reads "Unknown" instead of "None".
        if(soilTest.pH <= 5.8 && soilTest.bufferIndex == 100.0)
            limeStatus = new String("       Unknown");
        else
            limeStatus = new String("       None");
    }
    return limeStatus;
  }

/** 
    PURPOSE  Handle remaining results
*/
@Override
public String strReqB(SoilTest soilTest){
    // This and the other fixed results below report "None" whatever the soil test holds. Only
    // strReqMn reads the test.
    return new String("       None");
}
@Override
public String strReqCa(SoilTest soilTest){
    return new String("       None");
}
@Override
public String strReqFe(SoilTest soilTest){
    return new String("       None");
}
@Override
public String strReqMg(SoilTest soilTest){
    return new String("       None");
}
@Override
public String strReqMn(SoilTest soilTest){
    // An index below 1 is Deficient and above 50 is Excessive; 1 through 50 inclusive reads None.
    if(soilTest.indexMn < 1)
        return new String(" Deficient"); 
    else
        if(soilTest.indexMn > 50)
            return new String(" Excessive"); 
        else
            return new String("       None");
}
@Override
public String strReqS(SoilTest soilTest){
    return new String("       None");
}
@Override
public String strReqZn(SoilTest soilTest){
    return new String("       None");
}  
}
