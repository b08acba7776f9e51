/**
 * Supplies the spinach rules used by the Crop framework, with a display name that can be replaced
 * through the String constructor while the leafy-greens tables and thresholds stay the same. Each
 * unit-dependent result follows the global Tools.EnglishUnits flag. Unlike the static goals in the
 * other crops, the (lb/A, kg/ha) yield goal belongs to each instance. Nitrogen is a flat 120 minus
 * soil N, P and K come from the leafy-greens tables, and lime uses a pH 6.0 cutoff. Manganese is
 * the only micronutrient that can print anything other than "None".
 */
public class Spinach extends Crop {
	String  name = "Spinach";
    public Spinach() {
         name = "Spinach";
    }
    /**
     * Lets a caller label another crop with spinach's rules; getCropName returns this name as
     * given.
     */
    public  Spinach(String name) {
    	 this.name = name;
    }
  /**
   * Per-instance goals: 14000 lb/A and 15680 kg/ha (14000 × 1.12), so setting one instance's goal
   * leaves others unchanged.
   */
  private double[] yieldGoal = {14000, 14000.0 * 1.12};
  private double metricAmtPerEnglishAmt = 0.454;
  private double mPriceE = 0.56;
  
  public double getMetricAmtPerEnglishAmt() {
    return metricAmtPerEnglishAmt;
  }
  
  public double getDefaultPrice() {
    // 0.56 per lb divided by 0.454 gives about 1.233 per kg.
    return Tools.EnglishUnits?mPriceE:(mPriceE /metricAmtPerEnglishAmt);
  }

   public String getCropName() {
      return name;
    }

    public String getCropUnit() {
    return Tools.EnglishUnits?new String("lb"):new String("kg") ;
  }

  public String getUnitsOfYield() {
    return Tools.EnglishUnits?new String("lb/A"):new String("kg/ha") ;
        }

   public double convertedYield(double value, boolean toEnglish) {
     double factor = 1.0;
     if (!Tools.EnglishUnits) {
       if (toEnglish)
         factor = 0.8928571428571428;
       else
         factor = 1.12; 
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
      yieldGoal[1] = goal * 1.12;  // in metric
    }
    else {
      // A metric goal of 11200 kg/ha stores 10000 lb/A, keeping both entries in step.
      yieldGoal[0] = goal / 1.12;  // in U.S. customary
      yieldGoal[1] = goal;  // in metric
    }
  }

  public double requiredN(SoilTest test) {
   // The need does not depend on the yield goal; for example, soil N of 30 leaves 90, and soil N
   // above 120 is clamped to 0.
   double n = 120.0 - test.getNitrogenLevel(0);
        return
            (n > 0.0) ? n : 0.0;
  }
  public String strReqN(SoilTest test) {
        double r;
    
    String unit = Tools.EnglishUnits?new String(" lb/A"):new String("  kg/ha");
        // The rate is converted to the selected units, and a result of zero or less prints "None".
        if ((r = Tools.convert4SelectedRateUnits(requiredN(test), "N"))
            > 0)
          return new String(Tools.formatDouble(r, 0, 10) + unit);
        else return new String("       None");
    }
  
  
  public double requiredP2O5(SoilTest test) {
    double p =
            Tools.linearInterpolate(test.indexP, FactSheet2225.soilTestIndexP, FactSheet2225.leafyGreensReqP2O5);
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
                                           FactSheet2225.leafyGreensReqK2O);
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
    // A shortfall of zero or less keeps that nutrient's factor at 100.
    double pDeficit = reqP - appliedP2O5;
    double kDeficit = reqK - appliedK2O;
    double pFraction = 100.0;
    double kFraction = 100.0;
    double fraction;

    if (pDeficit > 0) {  // Apply P fraction
      // The shortfall is mapped from the requirement column to the leafy-greens P sufficiency
      // column.
      fraction = Tools.linearInterpolate(pDeficit, FactSheet2225.leafyGreensReqP2O5,
                            FactSheet2225.leafyGreensPSufficiency);
      pFraction = fraction;
    }
    if (kDeficit > 0) { // Apply K fraction
      fraction = Tools.linearInterpolate(kDeficit,
            FactSheet2225.leafyGreensReqK2O, FactSheet2225.leafyGreensKSufficiency);
      kFraction = fraction;
    }

    // The two factors are multiplied and divided by 100, so 60 and 50 give 30.
    fraction = pFraction * kFraction;
    fraction /= 100.0;

    return fraction;
  }

  public double requiredLime(SoilTest test) {
    double pH = test.pH;
    double maxLime = 0.5;
    double lime = 0.0;

    // Spinach is limed at pH 6.0 or below, a higher cutoff than 5.4 or 5.7 in the other crops.
    if (pH <= 6.0) {
      // apply lime amount
      lime = (test.bufferIndex >= 7.2) ? 0.0 : maxLime;
      if ((test.bufferIndex < 7.2)) {
        lime = Tools.linearInterpolate(test.bufferIndex,
                                    FactSheet2225.soilTestBufferIndex,
                                    FactSheet2225.generalLime);
        // Any interpolated value under 0.5 is raised to 0.5 tons/A.
        if (lime < maxLime) lime = maxLime;
      }
    }
    return
        (lime > 0.0) ? lime : 0.0;
  }
  public String strReqLime(SoilTest test) {
	  String unit = Tools.EnglishUnits?new String(" tons/A"):new String(" Mg/ha");
	    // In metric mode the amount is multiplied by 2.24, so 0.5 tons/A shows as 1.12 Mg/ha.
	    double lime = requiredLime(test) * (Tools.EnglishUnits?1.0:2.24) ;
	    if (lime > 0)
	        return
	            new String(Tools.formatDouble(lime, 1, 10) +unit);
	      else if (test.pH <= 6.0 && test.bufferIndex == 100.0)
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
        return new String("       None");
    }
  public String strReqMg(SoilTest test) {
    return new String("       None");
  }

  public String strReqMn(SoilTest test) {
    // Mn is only flagged as deficient below 1.0 or excessive above 50.0.
    if (test.indexMn < 1.0)
            return new String(" Deficient");
    else if (test.indexMn > 50.0)
            return new String(" Excessive");
        else return new String("       None");
    }
  public String strReqS(SoilTest test) {
        return new String("       None");
    }
  public String strReqZn(SoilTest test) {
        return new String("       None");
    }

}
