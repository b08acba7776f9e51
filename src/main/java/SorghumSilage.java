/**
 * Produces lime, fertilizer and micronutrient recommendations for sorghum grown for silage, using
 * the sorghum/corn forage tables in FactSheet2225. Each amount is computed in English units from
 * the soil test and the shared yield goal, then clamped at zero. The str* methods convert it to
 * the selected rate units and format it, or show "None". Names, prices and text follow
 * Tools.EnglishUnits at each call.
 */
public class SorghumSilage extends Crop {

  /**
   * Static and shared by all instances; slot 0 is English and slot 1 is metric, so the default 20
   * pairs with 20 times 2.24.
   */
  static double[] yieldGoal= {20, 44.800000000000004};
  private double metricAmtPerEnglishAmt = 0.907, mPriceE= 20;

  public SorghumSilage() {}

  public double getMetricAmtPerEnglishAmt() {
    return metricAmtPerEnglishAmt;
  }

  public double getDefaultPrice() {
    // Metric mode divides the English price of 20 by metricAmtPerEnglishAmt, giving about 22.05.
    return (Tools.EnglishUnits? mPriceE: mPriceE/metricAmtPerEnglishAmt);
  }

  public String getCropName() {
    return new String("Sorghum for Silage");
  }

  public String getCropUnit() {
    return (Tools.EnglishUnits? new String("ton"): new String("Mg"));
  }

  public String getUnitsOfYield() {
    return (Tools.EnglishUnits? new String("tons/A"): new String("Mg/ha"));
  }

  /**
   * Metric mode scales by 10/22.4 when tonacreBasis is true and by 2.24 otherwise; for example, 20
   * becomes about 8.93 or 44.8.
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
   * The entered value is treated as being in the current units, and the other slot is derived from
   * it with 2.24.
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
   * The N need is interpolated from the English yield goal on the silage yield table, minus the
   * English nitrate level; a result below zero returns 0.
   */
  public double requiredN(SoilTest soil) {
    double soilNavailable= soil.getNitrogenLevel(0),
      nreq= Tools.linearInterpolate(yieldGoal[0], FactSheet2225.sorghumCornSilageYG,
        FactSheet2225.sorghumCornForageReqN)-soilNavailable;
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
            FactSheet2225.sorghumCornForageReqP2O5);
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
      FactSheet2225.sorghumCornForageReqK2O);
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
   * Each shortfall after the applied amount maps to a percent sufficiency. A nutrient with no
   * shortfall counts as 100, and the product is divided by 100 to stay a percent.
   */
  public double getPKsufficiency(SoilTest soil, double appliedP2O5, double appliedK2O) {
    double Preq= requiredP2O5(soil)-appliedP2O5, Psuff= 100,
      Kreq= requiredK2O(soil)-appliedK2O, Ksuff= 100;
    if (Preq>0)
      Psuff= Tools.linearInterpolate(Preq, FactSheet2225.sorghumCornForageReqP2O5,
        FactSheet2225.sorghumCornForagePSufficiency);
    if (Kreq>0)
      Ksuff= Tools.linearInterpolate(Kreq, FactSheet2225.sorghumCornForageReqK2O,
        FactSheet2225.sorghumCornForageKSufficiency);
    return (Psuff*Ksuff/100.0);
  }

  public double requiredLime(SoilTest soil) {
    double lime= 0;
    // Unlike the small grain variants, sorghum always uses the general lime table once pH is 5.4
    // or lower and the buffer index is below 7.2, with a floor of 0.5.
    if (soil.pH<=5.4) {
      if (soil.bufferIndex>=7.2) {}
      else {
        double minlime= 0.5;
        lime= Tools.linearInterpolate(soil.bufferIndex,
          FactSheet2225.soilTestBufferIndex, FactSheet2225.generalLime);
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
    // A buffer index of 100 yields zero lime, so at low pH that case shows "Unknown" instead of
    // "None".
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
    // The comparison is strict, so the SoilTest default of 4.5 gives "None".
    if (soil.indexFe<4.5)
      return (Tools.EnglishUnits? new String(" Foliar 2 lb/A; Band 8 lb/A"): new String(" Foliar 2.2 kg/ha; Band 9 kg/ha"));
    else
      return new String("       None");
  }

  public String strReqMg(SoilTest soil) {
    // Row 0 is read, so the threshold of 100 applies to the English Mg level whatever the display
    // units.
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
    // The interpolated N need is divided by 20, then reduced by the sum of surface S, subsoil S
    // and 6, all in English units before conversion.
    double outval= Tools.convert4SelectedRateUnits((Tools.linearInterpolate(yieldGoal[0],
    FactSheet2225.sorghumCornSilageYG, FactSheet2225.sorghumCornForageReqN)/20.0)-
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
    // Zn below 0.3 gets the higher range, 0.3 up to but not including 0.8 gets the lower range,
    // and the SoilTest default of 2 gives "None".
    if (soil.indexZn<0.3)
      return (Tools.EnglishUnits? new String("      6-10 lb/A"): new String("      7-11 kg/ha"));
    else if (soil.indexZn<0.8)
      return (Tools.EnglishUnits? new String("       2-5 lb/A"): new String("       2-6 kg/ha"));
    else
      return new String("       None");
  }

}
