/**
 * Supplies the sorghum-sudan hay rules used by the Crop framework: unit labels, default price,
 * yield goal, and nutrient and lime recommendations computed from a SoilTest. Every unit-dependent
 * answer branches on the global Tools.EnglishUnits flag, so results change if that flag is flipped
 * between calls. The yield goal is kept as a static pair (U.S. customary, metric) shared by all
 * instances, and the nitrogen and sulfur lookups always read the U.S. customary entry. Each
 * numeric required method feeds its matching strReq method, which converts the rate to the
 * selected units and renders a label, or the padded "None" when nothing is needed.
 */
public class SorghumSudanHay extends Crop {
  /**
   * Index 0 holds tons/A and index 1 holds Mg/ha (10 × 2.24 = 22.4); because the array is static,
   * setYieldGoal on any instance changes the goal for every instance.
   */
  static	 double[] yieldGoal = { 10.0, 10.0 * 2.24 };
   private double  metricAmtPerEnglishAmt = 0.907;
   private double mPriceE = 70.0;

	
   
  public double getMetricAmtPerEnglishAmt() {
    return metricAmtPerEnglishAmt;
  }
  
  public double getDefaultPrice() {
    // The metric price divides the English price by the amount ratio, so 70.0 per ton becomes
    // about 77.18 per Mg.
    return Tools.EnglishUnits?mPriceE:(mPriceE /metricAmtPerEnglishAmt);
  }
  public String getCropName() {
    return new String("Sorghum-Sudan for Hay");
  }

  public String getCropUnit() {
    return Tools.EnglishUnits?new String("ton"):new String("Mg") ;
  }

  public String getUnitsOfYield() {
    return Tools.EnglishUnits?new String("tons/A"):new String("Mg/ha") ;
  }

  public double convertedYield(double value, boolean toEnglish) {
    double factor = 1.0;
    // In English mode the factor stays 1.0, so the value comes back unchanged whichever direction
    // is asked for.
    if (!Tools.EnglishUnits) {
      // 0.4464285714285714 is 1/2.24, so 22.4 Mg/ha converts to 10.0 tons/A, and multiplying by
      // 2.24 goes back the other way.
      if (toEnglish)
        factor = 0.4464285714285714;
      else
        factor = 2.240;
    }
   
    return value * factor;
  }

  public int yieldDecimalPlaces() {
    return 1;
  }

  public double getYieldGoal() {
    return Tools.EnglishUnits?yieldGoal[0]:yieldGoal[1];
  }

  /**
   * Both entries are updated together so they stay consistent; in metric mode a goal of 22.4 Mg/ha
   * stores 10.0 tons/A at index 0.
   */
  public void setYieldGoal(double goal) {
    if (Tools.EnglishUnits) {
      yieldGoal[0] = goal;  // in U.S. customary
      yieldGoal[1] = goal * 2.24;  // in metric
    } else {
      yieldGoal[0] = goal / 2.24;  // in U.S. customary
      yieldGoal[1] = goal;  // in metric
    }
  }

  public double requiredN(SoilTest test) {
    // Reads the N need at the U.S. customary goal from the hay yield table, then subtracts the
    // surface soil-test nitrogen; the clamp below keeps surplus soil N from producing a negative
    // rate.
    double n = Tools.linearInterpolate(yieldGoal[0], FactSheet2225.sorghumCornHayYG, FactSheet2225.sorghumCornForageReqN) - test.getNitrogenLevel(0);
        return
            (n > 0.0) ? n : 0.0;
  }
  public String strReqN(SoilTest test) {
        double r;
    
    String unit = Tools.EnglishUnits?new String(" lb/A"):new String("  kg/ha");
        // A converted rate of zero or less prints the padded "None" instead of a number.
        if ((r = Tools.convert4SelectedRateUnits(requiredN(test), "N"))
            > 0)
          return new String(Tools.formatDouble(r, 0, 10) + unit);
        else return new String("       None");
    }
  
  
  public double requiredP2O5(SoilTest test) {
    // The P2O5 need comes from interpolating the soil-test P index; unlike N, it does not depend
    // on the yield goal.
    double p =
            Tools.linearInterpolate(test.indexP, FactSheet2225.soilTestIndexP, FactSheet2225.sorghumCornForageReqP2O5);
        return
            (p > 0.0) ? p : 0.0;
  }
  public String strReqP2O5(SoilTest test) {
    double r;

    String unit = Tools.EnglishUnits?new String(" lb/A"):new String("  kg/ha");
    if ((r = Tools.convert4SelectedRateUnits(requiredP2O5(test), "P"))
        > 0)
      return new String(Tools.formatDouble(r, 0, 10) + unit);
    else return new String("       None");
  }


  public double requiredK2O(SoilTest test) {
    double k =
            Tools.linearInterpolate(test.indexK, FactSheet2225.soilTestIndexK,
                                           FactSheet2225.sorghumCornForageReqK2O);
        return
            (k > 0.0) ? k : 0.0;
  }
  public String strReqK2O(SoilTest test) {
    double r;

    String unit = Tools.EnglishUnits?new String(" lb/A"):new String("  kg/ha");
    if ((r = Tools.convert4SelectedRateUnits(requiredK2O(test), "K"))
        > 0)
      return new String(Tools.formatDouble(r, 0, 10) + unit);
    else return new String("       None");
  }

  /** Determine P and K sufficiency level based on required nutrient amounts
   * and the soil test P and K values.
   * These levels range from 0 to 100, in which 0 is no sufficiency.
   * P and K levels are multiplied together to get a pk sufficiency level */
  public double getPKsufficiency(SoilTest test, double appliedP2O5, double appliedK2O) {
    double reqP = requiredP2O5(test);
    double reqK = requiredK2O(test);
    // A deficit of zero or less, meaning at least the requirement was applied, leaves the factor
    // at its default of 100.
    double pDeficit = reqP - appliedP2O5;
    double kDeficit = reqK - appliedK2O;
    double pFraction = 100.0;
    double kFraction = 100.0;
    double fraction;

    if (pDeficit > 0) {  // Apply P fraction
      // The shortfall is looked up against the requirement column and mapped to the paired
      // sufficiency column.
      fraction = Tools.linearInterpolate(pDeficit, FactSheet2225.sorghumCornForageReqP2O5,
                            FactSheet2225.sorghumCornForagePSufficiency);
      pFraction = fraction;
    }
    if (kDeficit > 0) { // Apply K fraction
      fraction = Tools.linearInterpolate(kDeficit,
            FactSheet2225.sorghumCornForageReqK2O, FactSheet2225.sorghumCornForageKSufficiency);
      kFraction = fraction;
    }
    
    // The two percentages are multiplied and rescaled, so P at 80 and K at 90 give 72, while both
    // at 100 give 100.
    fraction = pFraction * kFraction;
    fraction /= 100.0;
    
    return fraction;
  }

  public double requiredLime(SoilTest test) {
    double pH = test.pH;
    double maxLime = 0.5;
    double lime = 0.0;

    // Only soils at pH 5.4 or below get lime, and a buffer index of 7.2 or higher still yields
    // zero.
    if (pH <= 5.4) { // apply lime amount
      lime = (test.bufferIndex >= 7.2) ? 0.0 : maxLime;
      if ((test.bufferIndex < 7.2)) {
        lime = Tools.linearInterpolate(test.bufferIndex,
                                       FactSheet2225.soilTestBufferIndex,
                                       FactSheet2225.generalLime);
        // Any interpolated amount below 0.5 is raised to 0.5, so a table value of 0.3 becomes 0.5.
        if (lime < maxLime) lime = maxLime;
      }
    }
    return
        (lime > 0.0) ? lime : 0.0;
  }
  public String strReqLime(SoilTest test) {
	  String unit = Tools.EnglishUnits?new String(" tons/A"):new String(" Mg/ha");
    // In metric mode tons/A are multiplied by 2.24, so 2.0 becomes 4.48 Mg/ha before formatting.
    double lime = requiredLime(test) * (Tools.EnglishUnits?1.0:2.24) ;
    if (lime > 0)
        return
            new String(Tools.formatDouble(lime, 1, 10) + unit);
      else if (test.pH <= 5.4 && test.bufferIndex == 100.0)
      return new String("       Unknown");
      else return new String("       None");
    
  }

 
  public String strReqB(SoilTest test) {
        return new String("       None");
    }
  public String strReqCa(SoilTest test) {
        return new String("       None");
    }
  public String strReqFe(SoilTest test) {
        if (test.indexFe < 4.5)
            return Tools.EnglishUnits?new String(" Foliar 2 lb/A; Band 8 lb/A"):new String(" Foliar 2.2 kg/ha; Band 9 kg/ha");
        else return new String("       None");
    }
  public String strReqMg(SoilTest test) {
    // Only the surface Mg level (index 0) is checked, and the fixed range is printed when it is
    // below 100.
    if (test.getMgLevel(0) < 100) {
      return Tools.EnglishUnits?
          new String("     30-40 lb/A") : new String("     33-44 kg/ha");
    } else
          return new String("       None");
  }


  public String strReqMn(SoilTest test) {
    // Mn values outside 1.0 to 50.0 are only flagged, without giving a rate.
    if (test.indexMn < 1.0)
            return new String(" Deficient");
    else if (test.indexMn > 50.0)
            return new String(" Excessive");
        else return new String("       None");
    }
  public String strReqS(SoilTest test) {
    // The S need is the N need at the goal divided by 20, minus surface S, subsoil S and a fixed
    // 6. For example, an N need of 160 gives 8; with soil levels of 1 and 0 this leaves 8 − 7 = 1
    // before unit conversion.
    double rS =
        Tools.convert4SelectedRateUnits(Tools.linearInterpolate(yieldGoal[0],
               FactSheet2225.sorghumCornHayYG,
              FactSheet2225.sorghumCornForageReqN)/20.0 - 
                (test.getSurfaceSLevel(0) + test.getSubsoilSLevel(0) + 6.0), "S");

    String unit = Tools.EnglishUnits?new String(" lb/A"):new String("  kg/ha");
    if (rS > 0)
        return new String(Tools.formatDouble(rS, 1, 10) + unit);
    else return new String("       None");
    }
  public String strReqZn(SoilTest test) {
    // Zn has two tiers: below 0.3 gets the larger range, 0.3 up to 0.8 the smaller, and anything
    // else "None".
    if (test.indexZn < 0.3) {
      return
          (Tools.EnglishUnits?
          new String("      6-10 lb/A"):new String("      7-11 kg/ha"));
    } else if (test.indexZn < 0.8) {
      return
          (Tools.EnglishUnits?
          new String("       2-5 lb/A"):new String("      2-6 kg/ha"));
    } else return new String("       None");
  }

}
