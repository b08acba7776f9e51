/**
 * Recommendation rules for peppers. The display name can be set per instance, and the P, K and
 * lime tables come from FactSheet2225.
 */
public class Pepper extends Crop {
  /**
   * This is returned by getCropName. The no-argument constructor keeps "Pepper", and the other
   * stores the given string as is.
   */
  String name = "Pepper"; // may differ

  public Pepper() {
    name = "Pepper";
  }

  public Pepper(String s) {
    name = s;
  }

  /**
   * Unlike the static goals of Orchard and Peanuts, this goal belongs to each instance. Index 0 is
   * in lb/A and index 1 in kg/ha, which is 10000 * 1.12 as computed in double arithmetic.
   */
  private double[] yieldGoal = { 10000, 11200.000000000002 }; // lb/A, kg/ha

  /**
   * There are 0.454 kg per lb, so the metric default price is 1.0 / 0.454, about 2.20 per kg.
   */
  private double metricAmtPerEnglishAmt = .454, mPriceE = 1.0; // some nominal
                                                               // price

  // *****************************************************************************************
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
   * @return Price( see mPriceE default)
   */
  public double getDefaultPrice() {
    return Tools.EnglishUnits ? mPriceE : mPriceE / metricAmtPerEnglishAmt;
  }

  /**
   * Return name of crop
   * 
   * @return Name
   */
  public String getCropName() {
    return name;
  }

  /**
   * Returns crop amount unit
   * 
   * @return String
   */
  public String getCropUnit() {
    return Tools.EnglishUnits ? new String("lb") : new String("kg");
  }

  /**
   * Returns units of yield as a string
   * 
   * @return String
   */
  public String getUnitsOfYield() {
    return Tools.EnglishUnits ? new String("lb/A") : new String("kg/ha");
  }

  /**
   * Returns result of converting yield amount in
   * 
   * @param yieldAmt (double, yield amount)
   * @param metric2English (boolean, whether to convert metric to English)
   * @return Yield amount converted to requested units
   */
  public double convertedYield(double yieldAmt, boolean metric2English) {
    double factor = 1.0;
    // In metric mode yields move between lb/A and kg/ha by the factor 1.12. In English mode the
    // amount comes back unchanged.
    if (!Tools.EnglishUnits)
      factor = metric2English ? 1.0 / 1.12 : 1.12;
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
   * Returns yield goal in the currently selected units
   * 
   * @return double (yield goal)
   */
  public double getYieldGoal() {
    return Tools.EnglishUnits ? yieldGoal[0] : yieldGoal[1];
  }

  /**
   * Sets yield goal, storing it in both English and metric units
   * 
   * @param yieldGoal (double, yield goal in requested units)
   */
  public void setYieldGoal(double yieldGoal) {
    // The parameter shadows the field, hence this.yieldGoal. Both entries are always written so
    // the goal stays consistent after a unit switch.
    if (Tools.EnglishUnits) {
      this.yieldGoal[0] = yieldGoal;
      this.yieldGoal[1] = 1.12 * yieldGoal;
    } else {
      this.yieldGoal[0] = yieldGoal / 1.12;
      this.yieldGoal[1] = yieldGoal;
    }
  }

  public double requiredN(SoilTest test) {
    // N is 100 less the nitrogen reading and never negative. A reading of 30 needs 70 lb/A, and
    // 100 or more needs none.
    double req = 100.0 - test.getNitrogenLevel(0);
    return (req > 0) ? req : 0;
  }

  /**
   * Returns N requirement info string (100 minus test data)
   * 
   * @param test (SoilTest)
   * @return String, Print string for N requirement in requested units
   */
  public String strReqN(SoilTest test) {
    String unit = Tools.EnglishUnits ? new String(" lb/A") : new String("  kg/ha");
    double val = Tools.convert4SelectedRateUnits(requiredN(test), "N");
    if (val > 0)
      return new String(Tools.formatDouble(val, 0, 10) + unit);
    return new String("       None");
  }

  /**
   * Returns P2O5 requirement
   * 
   * @param test (SoilTest)
   * @return double, P2O5 requirement in lb/A
   */
  public double requiredP2O5(SoilTest test) {
    double req = 0;
    req = Tools.linearInterpolate(test.indexP, FactSheet2225.soilTestIndexP, FactSheet2225.pepperReqP2O5);
    // Negative interpolated values are floored at 0.
    return (req > 0) ? req : 0; // lb/a
  }

  /**
   * Returns P2O5 requirement info string
   * 
   * @param test (SoilTest)
   * @return String, Print string for P2O5 requirement in requested units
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
   * @return double, K2O requirement in lb/A
   */
  public double requiredK2O(SoilTest test) {
    double req = 0;
    req = Tools.linearInterpolate(test.indexK, FactSheet2225.soilTestIndexK, FactSheet2225.pepperReqK2O);
    return (req > 0) ? req : 0; // lb/a
  }

  /**
   * Returns K2O requirement info string
   * 
   * @param test (SoilTest)
   * @return String, Print string for K2O requirement in requested units
   */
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
   * @return double, PK Sufficiency value
   */
  public double getPKsufficiency(SoilTest test, double appliedP2O5, double appliedK2O) {
    double pSuff, kSuff, reqP, reqK;
    reqP = requiredP2O5(test) - appliedP2O5;
    reqK = requiredK2O(test) - appliedK2O;

    // A need of zero or less after subtracting the soil reading leaves sufficiency at 100. The
    // product keeps the 0-100 scale.
    pSuff = 100.0;
    if (reqP > 0)
      pSuff = Tools.linearInterpolate(reqP, FactSheet2225.pepperReqP2O5, FactSheet2225.pepperPSufficiency);
    kSuff = 100.0;
    if (reqK > 0)
      kSuff = Tools.linearInterpolate(reqK, FactSheet2225.pepperReqK2O, FactSheet2225.pepperKSufficiency);
    return (pSuff * kSuff) / 100.0;
  }

  /**
   * Returns lime requirement after applying knowledge of buffer index for pH <=
   * 5.8
   * 
   * @param test (SoilTest)
   * @return double, lime requirement in tons per acre
   */
  public double requiredLime(SoilTest test) {
    double req = 0, minReq = 0.5;
    // Lime is only considered at pH 5.8 or below. A buffer index of 7.2 or more needs none, and
    // any smaller index gets at least 0.5 tons/A.
    if (test.pH <= 5.8) { // only if really acidic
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
   * @return String, Print string for lime requirement in requested units
   */
  public String strReqLime(SoilTest test) {
    String unit = Tools.EnglishUnits ? new String(" tons/A") : new String(" Mg/ha");
    double val = requiredLime(test);
    double englishToMetric = Tools.EnglishUnits ? 1.0 : 2.24;
    // Tons/A times 2.24 gives Mg/ha, so the 0.5 ton minimum becomes 1.12, printed with one
    // decimal.
    val = val * englishToMetric;
    if (val > 0)
      return new String(Tools.formatDouble(val, 1, 10) + unit);
    // A buffer index of exactly 100 is above 7.2 and so gives no lime. With acidic pH it prints
    // Unknown rather than None.
    if ((test.pH <= 5.8) && (test.bufferIndex == 100))
      return new String("       Unknown");
    return new String("       None");
  }

  /**
   * Returns Boron requirement text
   * 
   * @param test (SoilTest)
   * @return String, boron requirement text
   */
  public String strReqB(SoilTest test) { // no table
    return new String("       None");
  }

  /**
   * Returns calcium requirement text
   * 
   * @param test (SoilTest)
   * @return String, calcium requirement text
   */
  // no table
  public String strReqCa(SoilTest test) {
    return new String("       None");
  }

  /**
   * Returns Iron requirement text
   * 
   * @param test (SoilTest)
   * @return String, iron requirement text
   */
  public String strReqFe(SoilTest test) {
    return new String("       None");
  }

  /**
   * Returns magnesium requirement text
   * 
   * @param test (SoilTest)
   * @return String, magnesium requirement text
   */
  public String strReqMg(SoilTest test) {
    return new String("       None");
  }

  /**
   * Returns manganese requirement text
   * 
   * @param test (SoilTest)
   * @return String, manganese requirement text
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
   * Returns sulfur requirement text
   * 
   * @param test (SoilTest)
   * @return String, sulfur requirement text
   */
  public String strReqS(SoilTest test) {
    return new String("       None");
  }

  /**
   * Returns zinc requirement text
   * 
   * @param test (SoilTest)
   * @return String, zinc requirement text
   */
  public String strReqZn(SoilTest test) { // no table
    return new String("       None");
  }

}
