/**
 * Recommendation rules for peanuts. The P, K, lime and S tables come from FactSheet2225, while the
 * gypsum table for calcium is kept here.
 */
public class Peanuts extends Crop {
  /**
   * Index 0 holds the goal in cwt/A and index 1 in kg/ha. setYieldGoal keeps them at a ratio of
   * 112, so 20 cwt/A matches 2240 kg/ha. The array is static and shared by all Peanuts instances.
   */
  static double[] yieldGoal = { 20.0, 2240.0 }; // English and metric units, can be changed by user

  static final double[] calciumSoilTest = { 0, 150, 300, 450, 600, 750 }; // (lb/A)
  /**
   * Pairs with calciumSoilTest by position. At 750 lb/A of soil calcium and above no gypsum is
   * needed.
   */
  static final double[] gypsumNeeded = { 750, 500, 400, 300, 200, 0 }; // lb/A

  /**
   * There are 45.4 kg per cwt, so the metric default price is 9.0 / 45.4, about 0.198 per kg.
   */
  private double metricAmtPerEnglishAmt = 45.4, mPriceE = 9.0; // price in
                                                               // $/cwt

  // PUBLIC METHODS

  /**
   * Returns the metric conversion factor for the crop (to kg, ha, ...)
   * 
   * @return Metric conversion factor
   */
  public double getMetricAmtPerEnglishAmt() {
    return metricAmtPerEnglishAmt;
  }

  /**
   * Return price
   * 
   * @return mPriceE if Tools.EnglishUnits is true, otherwise mPriceE/metricAmtPerEnglishAmt
   */
  public double getDefaultPrice() {
    return Tools.EnglishUnits ? mPriceE : mPriceE / metricAmtPerEnglishAmt;
  }

  /**
   * Returns crop name
   * 
   * @return String - Peanuts
   */
  public String getCropName() {
    return new String("Peanuts");
  }

  /**
   * Returns crop amount unit
   * 
   * @return String
   */
  public String getCropUnit() {
    return Tools.EnglishUnits ? new String("cwt") : new String("kg");
  }

  /**
   * Returns units of yield as a String
   * 
   * @return String
   */
  public String getUnitsOfYield() {
    return Tools.EnglishUnits ? new String("cwt/A") : new String("kg/ha");
  }

  /**
   * Returns result of converting yield amount in
   * 
   * @param yieldAmt (double, yield amount)
   * @param metric2English (boolean, whether to convert metric to English)
   * @return Yield converted to requested units
   */
  public double convertedYield(double yieldAmt, boolean metric2English) {
    double factor = 1.0;
    if (!Tools.EnglishUnits)
      factor = metric2English ? 1.0 / 112.0 : 112.0;
    return yieldAmt * factor;
  }

  /**
   * Returns number of decimal places for yield
   * 
   * @return int, number of decimal places for yield
   */
  public int yieldDecimalPlaces() {
    return 0;
  }

  /**
   * Returns user Yield Goal in requested units
   * 
   * @return double, Yield goal in requested units
   */
  public double getYieldGoal() {
    return Tools.EnglishUnits ? yieldGoal[0] : yieldGoal[1];
  }

  /**
   * Sets yield goal via user input amount
   * 
   * @param yieldGoal (double, User requested Yield Goal)
   */
  public void setYieldGoal(double yieldGoal) {
    // The parameter shadows the static array, hence the class-qualified writes. Both entries are
    // always written so getYieldGoal stays consistent after a unit switch.
    if (Tools.EnglishUnits) {
      Peanuts.yieldGoal[0] = yieldGoal;
      Peanuts.yieldGoal[1] = 112.0 * yieldGoal;
    } else {
      Peanuts.yieldGoal[0] = yieldGoal / 112.0;
      Peanuts.yieldGoal[1] = yieldGoal;
    }
  }

  /**
   * Returns hardcoded crop-N requirement
   * 
   * @param test (SoilTest, not used)
   * @return double, N requirement
   */
  public double requiredN(SoilTest test) {
    // This fixed value sits at the middle of the 10-20 lb/A range shown by strReqN, and the soil
    // test is not used.
    return 15.0;
  }

  /**
   * Returns N requirement string
   * 
   * @param test (SoilTest, not used)
   * @return String, N requirement range and units
   */
  public String strReqN(SoilTest test) {
    return Tools.EnglishUnits ? new String("     10-20 lb/A") : new String("    11-22 kg/ha");
  }

  /**
   * Returns P2O5 requirement
   * 
   * @param test (SoilTest)
   * @return double, P2O5 requirement in english units
   */
  public double requiredP2O5(SoilTest test) {
    double req = 0;
    req = Tools.linearInterpolate(test.indexP, FactSheet2225.soilTestIndexP, FactSheet2225.peanutsReqP2O5);
    // Negative interpolated values are floored at 0.
    return (req > 0) ? req : 0;
  }

  /**
   * Returns P2O5 requirement info string
   * 
   * @param test (SoilTest)
   * @return String, print string for P2O5 requirement, using requested units
   */
  public String strReqP2O5(SoilTest test) {
    String unit = Tools.EnglishUnits ? new String(" lb/A") : new String("  kg/ha");
    double val = Tools.convert4SelectedRateUnits(requiredP2O5(test), "P");
    if (val > 0)
      return new String(Tools.formatDouble(val, 0, 10) + unit);
    return new String("       None");
  }

  /**
   * Returns K2O requirement
   * 
   * @param test (SoilTest)
   * @return double, K2O requirement in english units
   */
  public double requiredK2O(SoilTest test) {
    double req = 0;
    req = Tools.linearInterpolate(test.indexK, FactSheet2225.soilTestIndexK, FactSheet2225.peanutsReqK2O);
    return (req > 0) ? req : 0;
  }

  /**
   * Returns K2O requirement info string
   * 
   * @param test (SoilTest)
   * @return String, print string for K2O requirement, using requested units
   */
  @Override
  public String strReqK2O(SoilTest test) {
    String unit = Tools.EnglishUnits ? new String(" lb/A") : new String("  kg/ha");

    double val = Tools.convert4SelectedRateUnits(requiredK2O(test), "K");
    if (val > 0)
      return new String(Tools.formatDouble(val, 0, 10) + unit);
    return new String("       None");
  }

  /**
   * Returns PK sufficiency, P sufficiency times K sufficiency / 100
   * 
   * @param test (SoilTest)
   * @param appliedP2O5 (double, P2O5 applied)
   * @param appliedK2O (double, K2O applied)
   * @return double, PK sufficiency
   */
  public double getPKsufficiency(SoilTest test, double appliedP2O5, double appliedK2O) {
    double pSuff, kSuff, reqP, reqK;
    // A need of zero or less after subtracting the soil reading leaves sufficiency at 100. The
    // product keeps the 0-100 scale, so 80 and 90 give 72.
    reqP = requiredP2O5(test) - appliedP2O5;
    reqK = requiredK2O(test) - appliedK2O;

    pSuff = 100.0;
    if (reqP > 0)
      pSuff = Tools.linearInterpolate(reqP, FactSheet2225.peanutsReqP2O5, FactSheet2225.peanutsPSufficiency);
    kSuff = 100.0;
    if (reqK > 0)
      kSuff = Tools.linearInterpolate(reqK, FactSheet2225.peanutsReqK2O, FactSheet2225.peanutsKSufficiency);
    return (pSuff * kSuff) / 100.0;
  }

  /**
   * Returns lime requirement using general table
   * 
   * @param test (SoilTest)
   * @return double, lime requirement in tons/A
   */
  public double requiredLime(SoilTest test) {
    double req = 0, minReq = 0.5;
    // Lime is only considered at pH 5.7 or below. A buffer index of 7.2 or more needs none, and
    // any smaller index gets at least 0.5 tons/A with no upper limit.
    if (test.pH <= 5.7) { // only if really acidic
      if (test.bufferIndex >= 7.2)
        req = 0;
      else {
        req = Tools.linearInterpolate(test.bufferIndex, FactSheet2225.soilTestBufferIndex, FactSheet2225.generalLime);
        req = (req < minReq) ? minReq : req;
      }
    }
    return (req > 0) ? req : 0;
  }

  /**
   * Returns lime requirement info string
   * 
   * @param test (SoilTest)
   * @return String, print string for lime requirement in metric or english
   *         units
   */
  public String strReqLime(SoilTest test) {
    String unit = Tools.EnglishUnits ? new String(" tons/A") : new String(" Mg/ha");
    double val = requiredLime(test);
    double englishToMetric = Tools.EnglishUnits ? 1.0 : 2.24;
    val = val * englishToMetric;
    if (val > 0)
      return new String(Tools.formatDouble(val, 1, 10) + unit);
    // A buffer index of exactly 100 is above 7.2 and so gives no lime. With acidic pH it prints
    // Unknown rather than None.
    if ((test.pH <= 5.7) && (test.bufferIndex == 100))
      return new String("       Unknown");
    return new String("       None");
  }

  /**
   * Returns Boron requirement text
   * 
   * @param test (SoilTest)
   * @return String, boron requirement text
   */
  public String strReqB(SoilTest test) {
    // Thresholds are checked from the lowest up: below 0.25 gives 1.0 lb/A and 0.25 up to 0.5
    // gives 0.5 lb/A. The metric strings are about 1.12 times the English figure.
    if (test.indexB < 0.25)
      return Tools.EnglishUnits ? new String("       1.0 lb/A") : new String("       1.1 kg/ha");
    if (test.indexB < 0.5)
      return Tools.EnglishUnits ? new String("       0.5 lb/A") : new String("       0.6 kg/ha");
    return new String("       None");
  }

  /**
   * Returns Calcium requirement text
   * 
   * @param test (SoilTest)
   * @return String, calcium requirement from Gypsum added
   */
  public String strReqCa(SoilTest test) {
    String unit = Tools.EnglishUnits ? new String(" lb Gypsum/A") : new String(" kg Gypsum/ha");
    double val;
    // At or above 750 no gypsum is needed. Otherwise it is interpolated, so 375 lb/A of calcium
    // lies midway between 300 and 450 and gives 350 lb gypsum/A.
    if (test.getCaLevel(0) < 750)
      val = Tools.linearInterpolate(test.getCaLevel(0), calciumSoilTest, gypsumNeeded);
    else
      val = 0.0;
    val = Tools.convert4SelectedRateUnits(val, "Ca");
    if (val > 0)
      return new String(Tools.formatDouble(val, 0, 10) + unit);
    return new String("       None");
  }

  /**
   * Returns Iron requirement text
   * 
   * @param test (SoilTest)
   * @return String, iron requirement text
   */
  public String strReqFe(SoilTest test) {
    if (test.indexFe < 2.0)
      return Tools.EnglishUnits ? new String(" Foliar 2 lb/A; Band 8 lb/A")
          : new String(" Foliar 2.2 kg/ha; Band 9 kg/ha");
    return new String("       None");
  }

  /**
   * Returns Magnesium requirement text
   * 
   * @param test (SoilTest)
   * @return String, Magnesium requirement text
   */
  public String strReqMg(SoilTest test) {
    String str = null;
    if (test.getMgLevel(0) < 100) {
      str = Tools.EnglishUnits ? (new String("     30-40 lb/A")) : (new String("     33-44 kg/ha"));
    } else
      str = new String("       None");
    return str;
  }

  /**
   * Returns Manganese requirement text
   * 
   * @param test (SoilTest)
   * @return String, Manganese requirement text
   */
  public String strReqMn(SoilTest test) {
    // Mn from 1.0 to 50.0 inclusive prints None.
    if (test.indexMn < 1.0)
      return new String(" Deficient");
    if (test.indexMn > 50.0)
      return new String(" Excessive");
    return new String("       None");
  }

  /**
   * Returns Sulfur requirement text
   * 
   * @param test (SoilTest)
   * @return String, Sulfur requirement text
   */
  public String strReqS(SoilTest test) {
    // Always the English entry, because the S table is in lb/A. Conversion to the selected units
    // happens on the result.
    double tempYG = yieldGoal[0]; // use English units, table in lb/A

    // The table requirement for the goal, less surface S, subsoil S and a fixed 6.0. A result not
    // above zero prints None.
    double req = Tools.linearInterpolate(tempYG, FactSheet2225.peanutsYG, FactSheet2225.peanutsReqS)
        - (test.getSurfaceSLevel(0) + test.getSubsoilSLevel(0) + 6.0);
    double val = Tools.convert4SelectedRateUnits(req, "S");
    String unit = Tools.EnglishUnits ? new String(" lb/A") : new String("  kg/ha");
    if (val > 0)
      return new String(Tools.formatDouble(val, 1, 10) + unit);
    return new String("       None");
  }

  /**
   * Returns Zinc requirement text
   * 
   * @param test (SoilTest)
   * @return String, Zinc requirement text
   */
  public String strReqZn(SoilTest test) {
    // Below 0.3 a fixed range is printed, and 0.3 and above prints None.
    if (test.indexZn < 0.3)
      return Tools.EnglishUnits ? new String("      6-10 lb/A") : new String("      7-11 kg/ha");
    return new String("       None");
  }

}
