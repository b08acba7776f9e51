/**
 * Recommendation rules for orchards. Yield is counted in plants per area, and the P, K, Mg, Zn and
 * lime tables are kept in this class.
 */
public class Orchard extends Crop {
  // yield goal
  static double yieldGoal = 50.0; // English units, can be changed by user

  /**
   * With a conversion factor of 1.0 the metric price equals the English price. A price of 0.0
   * gives 0 in both unit systems.
   */
  private double metricAmtPerEnglishAmt = 1.0, mPriceE = 0.0;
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
   * @return Price( 0 default)
   */
  public double getDefaultPrice() {
    return Tools.EnglishUnits ? mPriceE : mPriceE / metricAmtPerEnglishAmt;
  }

  /**
   * Returns crop name
   * 
   * @return String
   */
  public String getCropName() {
    return new String("Orchard");
  }

  /**
   * Returns crop amount unit
   * 
   * @return String
   */
  public String getCropUnit() {
    return new String("unit");
  }

  /**
   * Returns units of yield as a string
   * 
   * @return String
   */
  public String getUnitsOfYield() {
    return Tools.EnglishUnits ? new String("plants/A") : new String("plants/ha");
  }

  /**
   * Returns result of converting yield amount in
   * 
   * @param yieldAmt (double, yield amount)
   * @param metric2English (boolean, whether to convert metric to English)
   * @return Yield converted to units of yield
   */
  public double convertedYield(double yieldAmt, boolean metric2English) {
    double factor = 1.0;
    // In metric mode metric2English divides by 2.47 and the other direction multiplies by it. In
    // English mode the amount comes back unchanged, so 50 stays 50.
    if (!Tools.EnglishUnits)
      factor = metric2English ? 1.0 / 2.47 : 2.47;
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
   * Returns yield goal in units of yield
   * 
   * @return double
   */
  public double getYieldGoal() {
    // The goal is a single static value with no unit conversion. Every Orchard instance sees it,
    // and the same number is returned in both unit systems.
    return yieldGoal;
  }

  /**
   * Sets the yield goal for Orchard
   * 
   * @param yd (double)
   */
  public void setYieldGoal(double yd) {
    // This changes the goal for all Orchard instances, since the field is static.
    yieldGoal = yd;
  }

  // lookup tables
  public final static double[] soilTestPIndex = new double[] { 0, 10, 20, 40, 65 };
  /**
   * Each index array pairs position by position with its requirement array. For P, K and Mg the
   * last index maps to 0, and the requirement methods return 0 at or above it without
   * interpolating.
   */
  public final static double[] pSufficiency = new double[] { 25, 45, 65, 90, 100 };
  public final static double[] pReq = new double[] { 80, 60, 45, 25, 0 }; // in P2O5 lb/A

  public final static double[] soilTestKIndex = new double[] { 0, 75, 125, 200, 250 };
  public final static double[] kSufficiency = new double[] { 40, 60, 75, 90, 100 };
  public final static double[] kReq = new double[] { 150, 100, 75, 35, 0 }; // in K2O lb/A

  // Magnesium
  public final static double[] soilTestMgIndex = new double[] { 0, 100, 150 };
  public final static double[] mgReq = new double[] { 100, 50, 0 }; // lb/A

  public final static double[] soilTestZnIndex = new double[] { 0, 0.5, 1.0, 2.0 }; // ppm
  public final static double[] znReq = new double[] { 6, 4, 2, 0 }; // lb Zn/A

  // buffer index and lime requirements
  public final static double[] soilTestBufferIndex = new double[] { 6.2, 6.3, 6.4, 6.5, 6.6, 6.7, 6.8, 6.9, 7.0, 7.1,
      7.2 };
  /**
   * Pairs with soilTestBufferIndex by position. The requirement falls as the buffer index rises
   * and reaches 0.0 at 7.2.
   */
  public final static double[] limeReq = new double[] { 4.2, 3.7, 3.1, 2.5, 1.9, 1.4, 1.2, 1.0, 0.7, 0.5, 0.0 };

  public double requiredN(SoilTest test) {
    // N scales with the goal. The default goal of 50 gives 5.0 in English units and about 2.02 in
    // metric (50 / 2.47 * 0.1).
    return 0.1 * convertedYield(yieldGoal, true);
  }

  public String strReqN(SoilTest test) {
    // This is fixed per-tree text, not derived from requiredN.
    return Tools.EnglishUnits ? new String("0.1 lb/tree after bud breaking")
        : new String("0.05 kg/tree after bud breaking");
  }

  /**
   * Returns P req
   * 
   * @param test (SoilTest)
   * @return double - req
   */
  public double requiredP2O5(SoilTest test) {
    double req = 0;
    // At or above 65 no P is required. Below it the table is interpolated, so an index of 30 lies
    // midway between 20 and 40 and gives 35 lb/A.
    if (test.indexP < 65)
      req = Tools.linearInterpolate(test.indexP, soilTestPIndex, pReq);
    return req;
  }

  /**
   * Returns print string for P req
   * 
   * @param test (SoilTest)
   * @return String - Print string for req
   */
  public String strReqP2O5(SoilTest test) {
    String unit = Tools.EnglishUnits ? new String(" lb/A") : new String("  kg/ha");
    double val = Tools.convert4SelectedRateUnits(requiredP2O5(test), "P");
    if (val > 0)
      return new String(Tools.formatDouble(val, 1, 10) + unit);
    return new String("       None");
  }

  /**
   * Returns K req
   * 
   * @param test (SoilTest)
   * @return double - req
   */
  public double requiredK2O(SoilTest test) {
    double req = 0;
    // At or above 250 no K is required. Otherwise the value is interpolated from the K table.
    if (test.indexK < 250)
      req = Tools.linearInterpolate(test.indexK, soilTestKIndex, kReq);
    return req;
  }

  /**
   * Returns print string for K req
   * 
   * @param test (SoilTest)
   * @return String - Print string for req
   */
  public String strReqK2O(SoilTest test) {
    String unit = Tools.EnglishUnits ? new String(" lb/A") : new String("  kg/ha");
    double val = Tools.convert4SelectedRateUnits(requiredK2O(test), "K");
    if (val > 0)
      return new String(Tools.formatDouble(val, 1, 10) + unit);
    return new String("       None");
  }

  /**
   * Returns Lime req
   * 
   * @param test (SoilTest)
   * @return double - req
   */
  public double requiredLime(SoilTest test) {
    double req = 0, minReq = 0, maxReq = limeReq[0];
    // Lime is only considered at pH 6.3 or below. The interpolated value is then held between 0
    // and limeReq[0], which is 4.2 tons/A.
    if (test.pH <= 6.3) { // only if acidic
      req = Tools.linearInterpolate(test.bufferIndex, soilTestBufferIndex, limeReq);
      req = (req < minReq) ? minReq : req;
      req = (req > maxReq) ? maxReq : req;
    }
    return (req > 0) ? req : 0;
  }

  /**
   * Returns PK sufficiency
   * 
   * @param test (SoilTest)
   * @param appliedP2O5 (double, P2O5 applied)
   * @param appliedK2O (double, K2O applied)
   * @return double - PK sufficiency
   */
  public double getPKsufficiency(SoilTest test, double appliedP2O5, double appliedK2O) {
    double pSuff, kSuff, reqP, reqK;
    // The soil reading is subtracted from the requirement. A remaining need of zero or less counts
    // as 100% sufficient.
    reqP = requiredP2O5(test) - appliedP2O5;
    reqK = requiredK2O(test) - appliedK2O;
    pSuff = 100;
    if (reqP > 0)
      pSuff = Tools.linearInterpolate(reqP, pReq, pSufficiency);
    kSuff = 100;
    if (reqK > 0)
      kSuff = Tools.linearInterpolate(reqK, kReq, kSufficiency);
    // The two values are multiplied and kept on a 0-100 scale, so 65 for P and 75 for K give
    // 48.75.
    return (pSuff * kSuff) / 100;
  }

  /**
   * Returns print string for lime req
   * 
   * @param test (SoilTest)
   * @return String - Print string for lime req
   */
  public String strReqLime(SoilTest test) {
    String unit = Tools.EnglishUnits ? new String(" tons/A") : new String(" Mg/ha");
    double val = requiredLime(test);
    // 1 ton/A is 2.24 Mg/ha, so 2.5 tons/A prints as 5.6 Mg/ha.
    double englishToMetric = Tools.EnglishUnits ? 1.0 : 2.24;
    val = val * englishToMetric;
    if (val > 0)
      return new String(Tools.formatDouble(val, 1, 10) + unit);
    // This is reached only when no lime is printed. An acidic pH with a buffer index of exactly
    // 100 is reported as Unknown instead of None.
    if ((test.pH <= 6.3) && (test.bufferIndex == 100))
      return new String("       Unknown");
    return new String("       None");
  }

  public String strReqB(SoilTest test) {
    return new String("       None");
  }

  public String strReqCa(SoilTest test) {
    return new String("       None");
  }

  public String strReqFe(SoilTest test) {
    return new String("       None");
  }

  /**
   * Returns Mg req
   * 
   * @param test (SoilTest)
   * @return double - req
   */
  public double requiredMg(SoilTest test) {
    double req = 0;
    if (test.getMgLevel(0) < 150)
      req = Tools.linearInterpolate(test.getMgLevel(0), soilTestMgIndex, mgReq);
    return req;
  }

  /**
   * Returns print string for Magnesium req
   * 
   * @param test (SoilTest)
   * @return String - Print string for req
   */
  public String strReqMg(SoilTest test) {
    String str = null;
    // The text uses a fixed range and a threshold of 100, not requiredMg. A level from 100 up to
    // 150 therefore prints None even though requiredMg is positive there.
    if (test.getMgLevel(0) < 100) {
      if (Tools.EnglishUnits)
        str = new String("     30-40 lb/A");
      else
        str = new String("     33-44 kg/ha");
    } else
      str = new String("       None");
    return str;
  }

  public String strReqMn(SoilTest test) {
    return new String("       None");
  }

  public String strReqS(SoilTest test) {
    return new String("       None");
  }

  /**
   * Returns Zn req
   * 
   * @param test (SoilTest)
   * @return double - req
   */
  public double requiredZn(SoilTest test) {
    double req = 0;
    if (test.indexZn < 150)
      req = Tools.linearInterpolate(test.indexZn, soilTestZnIndex, znReq);
    return req;
  }

  /**
   * Returns print string for Zinc req
   * 
   * @param test (SoilTest)
   * @return String - Print string for req
   */
  public String strReqZn(SoilTest test) {
    String unit = Tools.EnglishUnits ? new String(" lb/A") : new String("  kg/ha");
    // The value is converted to the selected rate units before printing, and a result not above
    // zero prints None.
    double val = Tools.convert4SelectedRateUnits(requiredZn(test), "Zn");
    if (val > 0)
      return new String(Tools.formatDouble(val, 1, 10) + unit);
    return new String("       None");
  }

}
