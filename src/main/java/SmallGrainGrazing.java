/**
 * Produces lime, fertilizer and micronutrient recommendations for grazed small grain, with
 * continuous and rotational wheat variants chosen at construction. Each required* method reads a
 * SoilTest, interpolates FactSheet2225 tables in English units and clamps negative results to
 * zero. The matching str* method converts that amount to the selected rate units through Tools and
 * formats it, or prints "None". Names, prices, yields and text follow the global
 * Tools.EnglishUnits flag at each call, so results change if the flag is toggled between calls.
 */
public class SmallGrainGrazing extends Crop {

  /**
   * Static, so every instance shares one yield goal; slot 0 holds the English value and slot 1 the
   * metric value, and setYieldGoal keeps them in step.
   */
  static double[] yieldGoal= {2, 4.48};
  public boolean continuousWheat= false, rotationalWheat= false;
  private double metricAmtPerEnglishAmt = 0.907, mPriceE= 70;

  public SmallGrainGrazing() {
    continuousWheat= false;
  }

  /**
   * Only the exact strings "Continuous" and "Rotation" set a variant. Any other string leaves both
   * flags false, which gives the generic name and the general lime table. A null argument throws
   * NullPointerException.
   */
  public SmallGrainGrazing(String cropType) {
    if (cropType.equals("Continuous"))
      continuousWheat= true;
    else if (cropType.equals("Rotation"))
      rotationalWheat= true;
  }

  public double getMetricAmtPerEnglishAmt() {
    return metricAmtPerEnglishAmt;
  }

  public double getDefaultPrice() {
    // The price is stored in English terms; metric mode divides it by metricAmtPerEnglishAmt, so
    // 70 becomes about 77.18.
    return (Tools.EnglishUnits? mPriceE: mPriceE/metricAmtPerEnglishAmt);
  }

  public String getCropName() {
    if (continuousWheat)
      return new String("Continuous Wheat for Grazing");
    else if (rotationalWheat)
      return new String("Rotational Wheat for Grazing");
    else
      return new String("Small Grain for Grazing");
  }

  public String getCropUnit() {
    return (Tools.EnglishUnits? new String("ton"): new String("Mg"));
  }

  public String getUnitsOfYield() {
    return (Tools.EnglishUnits? new String("tons/A"): new String("Mg/ha"));
  }

  /**
   * In English mode the input comes back unchanged. In metric mode it is multiplied by 10/22.4
   * when tonacreBasis is true and by 2.24 otherwise, so 4 becomes 8.96 on the second path.
   */
  public double convertedYield(double invalue, boolean tonacreBasis) {
    double outval= 1;
    if (!Tools.EnglishUnits) {
      if (tonacreBasis)
      	outval= 10.0/22.4;
      else
        outval= 2.24;
    }
    return (invalue*outval);
  }

  public int yieldDecimalPlaces() {
    return 1;
  }

  public double getYieldGoal() {
    return (Tools.EnglishUnits? yieldGoal[0]: yieldGoal[1]);
  }

  /**
   * The value is taken in the current units and the other slot is derived with 2.24; for example,
   * entering 3 in English mode stores {3, 6.72}.
   */
  public void setYieldGoal(double invalue) {
    if (Tools.EnglishUnits) {
      yieldGoal[0]= invalue;
      yieldGoal[1]= invalue*2.24;
    }
    else {
      yieldGoal[0]= invalue/2.24;
      yieldGoal[1]= invalue;
    }
  }

  /**
   * The yield goal is read from the English slot and nitrate from row 0, so the result is always
   * in English units before conversion.
   */
  public double requiredN(SoilTest soil) {
    double soilNavailable= soil.getNitrogenLevel(0),
      nreq= Tools.linearInterpolate(yieldGoal[0], FactSheet2225.smallGrainGrazingYG,
        FactSheet2225.smallGrainGrazingReqN)-soilNavailable;
    return (nreq>0? nreq: 0);
  }

  public String strReqN(SoilTest soil) {
    String units= (Tools.EnglishUnits? new String(" lb/A"): new String("  kg/ha")),
      outstr= null;
    double outval= Tools.convert4SelectedRateUnits(requiredN(soil), "N");
    if (outval>0)
      outstr= new String(Tools.formatDouble(outval, 0, 10)+units);
    else
      outstr= new String("       None");
    return outstr;
  }

  public double requiredP2O5(SoilTest soil) {
    double soilPavailable= soil.indexP,
      preq= Tools.linearInterpolate(soilPavailable, FactSheet2225.soilTestIndexP,
            FactSheet2225.smallGrainGrazingReqP2O5);
    return (preq>0? preq: 0);
  }

  public String strReqP2O5(SoilTest soil) {
    String units= (Tools.EnglishUnits? new String(" lb/A"): new String("  kg/ha")),
      outstr= null;
    double outval= Tools.convert4SelectedRateUnits(requiredP2O5(soil), "P");
    if (outval>0)
      outstr= new String(Tools.formatDouble(outval, 0, 10)+units);
    else
      outstr= new String("       None");
    return outstr;
  }

  public double requiredK2O(SoilTest soil) {
    double soilKavailable= soil.indexK,
      kreq= Tools.linearInterpolate(soilKavailable, FactSheet2225.soilTestIndexK,
      FactSheet2225.smallGrainGrazingReqK2O);
    return (kreq>0? kreq: 0);
  }

  public String strReqK2O(SoilTest soil) {
    String units= (Tools.EnglishUnits? new String(" lb/A"): new String("  kg/ha")),
      outstr= null;
    double outval= Tools.convert4SelectedRateUnits(requiredK2O(soil), "K");
    if (outval>0)
      outstr= new String(Tools.formatDouble(outval, 0, 10)+units);
    else
      outstr= new String("       None");
    return outstr;
  }

  /**
   * The shortfall left after the applied amount is looked up in the requirement table to get a
   * percent sufficiency; a nutrient with no shortfall counts as 100.
   */
  public double getPKsufficiency(SoilTest soil, double appliedP2O5, double appliedK2O) {
    double Preq= requiredP2O5(soil)-appliedP2O5, Psuff= 100,
      Kreq= requiredK2O(soil)-appliedK2O, Ksuff= 100;
    if (Preq>0)
      Psuff= Tools.linearInterpolate(Preq, FactSheet2225.smallGrainGrazingReqP2O5,
        FactSheet2225.smallGrainGrazingPSufficiency);
    if (Kreq>0)
      Ksuff= Tools.linearInterpolate(Kreq, FactSheet2225.smallGrainGrazingReqK2O,
        FactSheet2225.smallGrainGrazingKSufficiency);
    // Multiplying two percentages and dividing by 100 keeps a percent; for example, 80 and 90 give
    // 72.
    return (Psuff*Ksuff/100.0);
  }

  public double requiredLime(SoilTest soil) {
    double lime= 0;
    // Lime is considered only at pH 5.4 or lower; a buffer index of 7.2 or above leaves it at
    // zero.
    if (soil.pH<=5.4) {
      if (soil.bufferIndex>=7.2) {}
      else {
        double minlime= 0.5;
        if (continuousWheat)
          lime= Tools.linearInterpolate(soil.bufferIndex,
            FactSheet2225.soilTestBufferIndex, FactSheet2225.continuousWheatLime);
        else
          lime= Tools.linearInterpolate(soil.bufferIndex,
            FactSheet2225.soilTestBufferIndex, FactSheet2225.generalLime);
        // Any interpolated rate below 0.5 is raised to 0.5.
        if (lime<minlime) {
          lime= minlime;
        }
      }
    }
    return(lime>0? lime: 0);
  }

  public String strReqLime(SoilTest soil) {
    String units= (Tools.EnglishUnits? new String(" tons/A"): new String(" Mg/ha")),
      outstr= null;
    double outval= requiredLime(soil)*(Tools.EnglishUnits? 1: 2.24);
    // A buffer index of 100 is at least 7.2, so requiredLime returns 0 for it; at low pH that case
    // reports "Unknown" instead of "None".
    if (outval>0)
      outstr= new String(Tools.formatDouble(outval, 1, 10)+units);
    else if (soil.pH <= 5.4 && soil.bufferIndex == 100)
      outstr= new String("       Unknown");
    else
      outstr= new String("       None");
    return outstr;
  }

  public String strReqB(SoilTest soil) {
    return new String("       None");
  }

  public String strReqCa(SoilTest soil) {
    return new String("       None");
  }

  public String strReqFe(SoilTest soil) {
    if (soil.indexFe<2)
      return (Tools.EnglishUnits? new String(" Foliar 2 lb/A; Band 8 lb/A"): new String(" Foliar 2.2 kg/ha; Band 9 kg/ha"));
    else
      return new String("       None");
  }

  public String strReqMg(SoilTest soil) {
    if (soil.getMgLevel(0)<100)
      return (Tools.EnglishUnits? new String("     30-40 lb/A"): new String("     33-44 kg/ha"));
    else
      return new String("       None");
  }

  public String strReqMn(SoilTest soil) {
    if (soil.indexMn<1)
      return new String(" Deficient");
    else if (soil.indexMn>50)
      return new String(" Excessive");
    else
      return new String("       None");
  }

  public String strReqS(SoilTest soil) {
    // The S need is the interpolated N need divided by 20, less the sum of surface S, subsoil S
    // and 6, all from row 0. With the default levels of 2 and 7 that sum is 15, so the N need must
    // exceed 300 before any S is shown.
    double outval= Tools.convert4SelectedRateUnits((Tools.linearInterpolate(yieldGoal[0],
    FactSheet2225.smallGrainGrazingYG, FactSheet2225.smallGrainGrazingReqN)/20.0)-
      (soil.getSurfaceSLevel(0)+soil.getSubsoilSLevel(0)+6), "S"); //lb/A
    String units= (Tools.EnglishUnits? new String(" lb/A"): new String("  kg/ha")),
      outstr= null;
    if (outval>0)
      outstr= new String(Tools.formatDouble(outval, 1, 10)+units);
    else
      outstr= new String("       None");
    return outstr;
  }

  public String strReqZn(SoilTest soil) {
    return new String("       None");
  }

}
