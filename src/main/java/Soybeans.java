/**
 * Supplies the soybean rules used by the Crop framework: bushel and kilogram units, default price,
 * yield goal, and nutrient and lime recommendations drawn from a SoilTest. Each unit-dependent
 * result follows the global Tools.EnglishUnits flag. The yield goal is a static (bu/A, kg/ha) pair
 * shared by every instance, and the sulfur lookup reads its bu/A entry. Nitrogen is a fixed amount
 * with a fixed label, while P, K, lime and S are interpolated from the soybean tables, and their
 * strReq methods convert and format those numbers or print "None".
 */
public class Soybeans extends Crop  {
  /**
   * The second entry is the first multiplied by 67.19, so 45 bu/A is stored as about 3023.6 kg/ha;
   * the array is static and shared by all instances.
   */
  static   double[] yieldGoal = {45.0, 45.0 * 67.19};
   private double metricAmtPerEnglishAmt = 27.240000000000002;
   private double mPriceE = 9.5;
  
  public double getMetricAmtPerEnglishAmt() {
    return metricAmtPerEnglishAmt;
  }
  
  public double getDefaultPrice() {
    // The metric price per kg is the bushel price divided by 27.24, so 9.5 per bu becomes about
    // 0.349 per kg.
    return Tools.EnglishUnits?mPriceE:(mPriceE/metricAmtPerEnglishAmt);
  }
  
  public String getCropName() {
    return new String("Soybeans");
  }

  public String getCropUnit() {
    return Tools.EnglishUnits?new String("bu"):new String("kg") ;
  }

  public String getUnitsOfYield() {
    return Tools.EnglishUnits?new String("bu/A"):new String("kg/ha") ;
  }

   public double convertedYield(double value, boolean toEnglish) {
     double factor = 1.0;
     if (!Tools.EnglishUnits) {
       if (toEnglish)
         factor = 0.01488316713796696;
       else
         factor = 67.19; 
     }
     return value * factor;
   }
  public int yieldDecimalPlaces() {
    return 0;
  }

  public double getYieldGoal() {
    return Tools.EnglishUnits?yieldGoal[0]:yieldGoal[1];
  }

  public void setYieldGoal(double goal) {
    if (Tools.EnglishUnits) {
      yieldGoal[0] = goal;  // in U.S. customary
      // Both units are refreshed on every set, so a metric goal of 3359.5 kg/ha stores 50 bu/A at
      // index 0.
      yieldGoal[1] = goal * 67.19;  // in metric
    }
    else {
      yieldGoal[0] = goal / 67.19;  // in U.S. customary
      yieldGoal[1] = goal;  // in metric
    }
  }

  public double requiredN(SoilTest test) {
        // Returns a constant 15 whatever the soil test shows.
        return 15.0;
    }
  public String strReqN(SoilTest test) {
    // The label is a fixed range and is not derived from requiredN.
    return Tools.EnglishUnits?new String("     10-20 lb/A") : new String("    11-22 kg/ha");
  }
  
  
  public double requiredP2O5(SoilTest test) {
        // The P2O5 need is interpolated from the soil-test P index and clamped at zero below.
        double p =
            Tools.linearInterpolate(test.indexP,
                                 FactSheet2225.soilTestIndexP,
                                 FactSheet2225.soybeansReqP2O5);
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
                                           FactSheet2225.soybeansReqK2O);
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
    // The shortfall is the requirement minus what was applied; a zero or negative shortfall leaves
    // that nutrient at full sufficiency (100).
    double pDeficit = reqP - appliedP2O5;
    double kDeficit = reqK - appliedK2O;
    double pFraction = 100.0;
    double kFraction = 100.0;
    double fraction;

    if (pDeficit > 0) {  // Apply P fraction
      // The P shortfall is mapped through the requirement column to the soybean P sufficiency
      // column.
      fraction = Tools.linearInterpolate(pDeficit, FactSheet2225.soybeansReqP2O5,
                            FactSheet2225.soybeansPSufficiency);
      pFraction = fraction;
    }
    if (kDeficit > 0) { // Apply K fraction
      fraction = Tools.linearInterpolate(kDeficit,
            FactSheet2225.soybeansReqK2O, FactSheet2225.soybeansKSufficiency);
      kFraction = fraction;
    }
    
    // Rescales the product of the two percentages, so P at 50 and K at 100 give 50.
    fraction = pFraction * kFraction;
    fraction /= 100.0;
    
    return fraction;
  }

  public double requiredLime(SoilTest test) {
    double pH = test.pH;
    double maxLime = 0.5;
    double lime = 0.0;

    // Soybeans are limed from pH 5.7 down; a buffer index of 7.2 or above still yields zero.
    if (pH <= 5.7) {
      lime = (test.bufferIndex >= 7.2) ? 0.0 : maxLime;
      if ((test.bufferIndex < 7.2)) {
        lime = Tools.linearInterpolate(test.bufferIndex,
                                    FactSheet2225.soilTestBufferIndex,
                                    FactSheet2225.generalLime);
        // The interpolated amount is raised to at least 0.5 tons/A.
        if (lime < maxLime) lime = maxLime;
      }
    }
    return
        (lime > 0.0) ? lime : 0.0;
  }
  public String strReqLime(SoilTest test) {
	  String unit = Tools.EnglishUnits?new String(" tons/A"):new String(" Mg/ha");
	    // The metric label multiplies by 2.24, so 1.5 tons/A is shown as 3.36 Mg/ha before
	    // formatting.
	    double lime = requiredLime(test) * (Tools.EnglishUnits?1.0:2.24) ;
	    if (lime > 0)
	        return
	            new String(Tools.formatDouble(lime, 1, 10) +unit);
	      else if (test.pH <= 5.7 && test.bufferIndex == 100.0)
	      return new String("       Unknown");
	      else return new String("       None");
	  }



  public String strReqB(SoilTest test) {
        // Boron has two tiers: below 0.25 gets 1.0 lb/A, and 0.25 up to 0.5 gets 0.5 lb/A.
        if (test.indexB < 1./4)
            return Tools.EnglishUnits?new String("       1.0 lb/A"):new String("       1.1 kg/ha");
    else if (test.indexB < 0.5)
            return Tools.EnglishUnits?new String("       0.5 lb/A"):new String("       0.6 kg/ha");
    else return new String("       None");
  }
  public String strReqCa(SoilTest test) {
        return new String("       None");
    }
  public String strReqFe(SoilTest test) {
        // Fe is only recommended below an index of 2.0.
        if (test.indexFe < 2.0)
            return Tools.EnglishUnits?new String(" Foliar 2 lb/A; Band 8 lb/A"):new String(" Foliar 2.2 kg/ha; Band 9 kg/ha");
        else return new String("       None");
    }
  public String strReqMg(SoilTest test) {
    if (test.getMgLevel(0) < 100) {
      return
          (Tools.EnglishUnits?
          new String("     30-40 lb/A") : new String("     33-44 kg/ha"));
    } else
          return new String("       None");
  }

  public String strReqMn(SoilTest test) {
    if (test.indexMn < 1.0)
            return new String(" Deficient");
    else if (test.indexMn > 50.0)
            return new String(" Excessive");
        else return new String("       None");
    }
  public String strReqS(SoilTest test) {
    double rS =
        Tools.convert4SelectedRateUnits(Tools.linearInterpolate(yieldGoal[0], FactSheet2225.soybeansYG,
                                  FactSheet2225.soybeansReqS) -
                (test.getSurfaceSLevel(0) + test.getSubsoilSLevel(0) + 6.0), "S");

    String unit = Tools.EnglishUnits?new String(" lb/A"):new String("  kg/ha");
    if (rS > 0) 
        return new String(Tools.formatDouble(rS, 1, 10) + unit);
    else return new String("       None");
    }
  public String strReqZn(SoilTest test) {
    // Zn has a single tier here: only an index below 0.3 gets a rate.
    if (test.indexZn < 0.3) {
      return Tools.EnglishUnits
          ? new String("      6-10 lb/A") : new String("      7-11 kg/ha");
    } else {
            return new String("       None");
        }
  }

}
