/**
 * <p>Title: KFV2</p>
 * <p>Description: Subclass for bluestem</p>
 */
public class Bluestem extends Crop {

  // Private variables
  private double [ ] yieldGoal = { 3.0, 3.0*2.24 };  // [0] English, [1] metric
  private double metricAmtPerEnglishAmt = 0.907;
  private double mPriceE = 70.0;      // Price in price/ton


  /**
   * Return conversion from English to metric unit
   */
  public double getMetricAmtPerEnglishAmt() {
      return metricAmtPerEnglishAmt;
  }

  /**
   * Get default price
   */
  public double getDefaultPrice() {
      // The stored price is per English unit. In metric mode it is divided by
      // metricAmtPerEnglishAmt, so 70.0 per ton becomes about 77.18 per metric unit.
      return (Tools.EnglishUnits?mPriceE:
        (mPriceE/metricAmtPerEnglishAmt));
  }

  public String getCropName() {
      return new String("Bluestem");
  }

  public String getCropUnit() {
      return (Tools.EnglishUnits?new String("ton"):new String("Mg"));
  }

  public String getUnitsOfYield() {
      return (Tools.EnglishUnits?new String("tons/A"):new String("Mg/ha"));
  }

  // Convert yield between English and metric units when metric units are selected
  public double convertedYield(double yield, boolean metric2English) {
      double conv = 1.0;
      // Only metric mode converts. 2.24 takes tons/A to Mg/ha and 0.4464285714285714 is its
      // reciprocal, so 3.0 becomes 6.72 and then back to 3.0. In English mode the yield comes back
      // unchanged whichever direction is asked for.
      if (!Tools.EnglishUnits)
          conv = (metric2English)?(0.4464285714285714):(2.24);
      return yield * conv;
  }
   // Number of decimal places shown for yield
  public int yieldDecimalPlaces() {
      return 1;
  }

  // Return yield goal in appropriate units
  public double getYieldGoal() {
      return (Tools.EnglishUnits?yieldGoal[0]:yieldGoal[1]);
  }

  public void setYieldGoal(double yieldGoal0) {
      // The argument is in the currently selected units, and the other entry is derived with the
      // same 2.24 factor. A metric entry of 6.72 therefore stores 3.0 at index 0.
      if (Tools.EnglishUnits) {
          yieldGoal[0] = yieldGoal0;
          yieldGoal[1] = yieldGoal0*2.24;
      }
      else {
          yieldGoal[0] = yieldGoal0/2.24;
          yieldGoal[1] = yieldGoal0;
      }
  }

  /**
   * Looks up the N need for the English yield goal in the bluestem yield table, subtracts the soil
   * nitrogen level at index 0 and clamps a negative result to zero.
   */
  public double requiredN(SoilTest soiltest) {
    // Determine if extra N is required after accounting for soil NO3-N level
    double n = Tools.linearInterpolate(yieldGoal[0],
                                   FactSheet2225.bluestemYG,
                                   FactSheet2225.bluestemReqN) -
                                   soiltest.getNitrogenLevel(0);
    return (n > 0)?n:0.0;
}

public String strReqN(SoilTest soilt) {
    String strout = null;
    double dblout;
    String sunits = Tools.EnglishUnits?new String(" lb/A"):new String("  kg/ha");
    // The requirement goes through convert4SelectedRateUnits before display, so the zero test and
    // the None text apply to the converted value.
    dblout = Tools.convert4SelectedRateUnits(requiredN(soilt), "N");
    if (dblout > 0.0) {
        strout = new String(Tools.formatDouble(dblout, 0, 10) + sunits);
    }
    else strout = new String("       None");
    return strout;
}

/**
 * The phosphorus soil test index is mapped through the bluestem P2O5 table, and a non-positive
 * interpolated value becomes 0.0.
 */
public double requiredP2O5(SoilTest soiltest) {
    double p = Tools.linearInterpolate(soiltest.indexP,
                                       FactSheet2225.soilTestIndexP,
                                       FactSheet2225.bluestemReqP2O5);
    return (p > 0)?p:0.0;
}

public String strReqP2O5(SoilTest soilt) {
    String strout = null;
    double dblout;
    String sunits = Tools.EnglishUnits?new String(" lb/A"):new String("  kg/ha");
    dblout = Tools.convert4SelectedRateUnits(requiredP2O5(soilt), "P");
    if (dblout > 0.0) {
        strout = new String(Tools.formatDouble(dblout, 0, 10) + sunits);
    }
    else strout = new String("       None");
    return strout;
}

/**
 * Works the same way as requiredP2O5, but uses the potassium index and the bluestem K2O table.
 */
public double requiredK2O(SoilTest soiltest) {
    double k = Tools.linearInterpolate(soiltest.indexK,
                                       FactSheet2225.soilTestIndexK,
                                       FactSheet2225.bluestemReqK2O);
    return (k > 0)?k:0.0;
}

public String strReqK2O(SoilTest soilt) {
    String strout = null;
    double dblout;
    String sunits = Tools.EnglishUnits?new String(" lb/A"):new String("  kg/ha");
    dblout = Tools.convert4SelectedRateUnits(requiredK2O(soilt), "K");
    if (dblout > 0.0) {
        strout = new String(Tools.formatDouble(dblout, 0, 10) + sunits);
    }
    else strout = new String("       None");
    return strout;
}

public double getPKsufficiency(SoilTest soilt, double appliedP2O5,
                                double appliedK2O) {
    // A deficit is the requirement minus the amount applied. Only a positive deficit is looked up,
    // with the requirement table as x values and the sufficiency table as y values; a full supply
    // keeps 100.
    double pSuffDef = requiredP2O5(soilt) - appliedP2O5;
    double kSuffDef = requiredK2O(soilt) - appliedK2O;
    double pSuff = 100.0, kSuff = 100.0;
    if (pSuffDef > 0.0)
        pSuff = Tools.linearInterpolate(pSuffDef,
                                        FactSheet2225.bluestemReqP2O5,
                                        FactSheet2225.bluestemPSufficiency);
    if (kSuffDef > 0.0)
        kSuff = Tools.linearInterpolate(kSuffDef,
                                        FactSheet2225.bluestemReqK2O,
                                        FactSheet2225.bluestemKSufficiency);

    // Both values are percentages, so their product over 100 is a combined percentage: 90 for P
    // and 80 for K give 72.
    return (pSuff * kSuff / 100.0);
}


public double requiredLime(SoilTest soiltest) {
    double lime = 0.0;
    // Lime is considered only at pH 4.5 or lower; at higher pH the result stays zero whatever the
    // buffer index.
    if (soiltest.pH <= 4.5) {
        if (soiltest.bufferIndex >= 7.2) {
            lime = 0.0;
        }
        else {
            final double MINLIME = 0.5;
            lime = Tools.linearInterpolate(soiltest.bufferIndex,
                FactSheet2225.soilTestBufferIndex,
                FactSheet2225.generalLime);
            // Any computed need below 0.5 is raised to 0.5, so a buffer index below 7.2 never
            // yields less than half a unit.
            if (lime < MINLIME)
                lime = MINLIME;
        }
    }
    return (lime > 0)?lime:0.0;
}

public String strReqLime(SoilTest soilt) {
    String strout = null;
    double dblout;
    String sunits = Tools.EnglishUnits?new String(" tons/A"):new String(" Mg/ha");
    // requiredLime works in tons per acre, and metric display multiplies by 2.24 to give Mg/ha.
    dblout = requiredLime(soilt) *
             (Tools.EnglishUnits?1:2.24);
    if (dblout > 0.0)
        strout = new String(Tools.formatDouble(dblout, 1, 10) + sunits);
    else  {
        // The pH limit here must match the 4.5 in requiredLime. A buffer index of 100.0 passes the
        // >= 7.2 test there, so it arrives here as zero lime and is reported as Unknown rather
        // than None.
        if (soilt.pH <= 4.5 && soilt.bufferIndex == 100.0)
            strout = new String("       Unknown");
        else
            strout = new String("       None");
    }
    return strout;
}

/**
 * B, Ca, Fe and Zn always report None for this crop, without reading the soil test.
 */
public String strReqB(SoilTest soilt) {
    return new String("       None");
}

public String strReqCa(SoilTest soilt) {
    return new String("       None");
}

public String strReqFe(SoilTest soilt) {
    return new String("       None");
}

public String strReqMg(SoilTest soilt) {
    // Magnesium below 100 at index 0 returns fixed range text. It is not passed through
    // convert4SelectedRateUnits, so the metric text is written out directly.
    if (soilt.getMgLevel(0) < 100.0) {
        String avg = Tools.EnglishUnits?"     30-40 lb/A":"     33-44 kg/ha";
        return new String(avg);
    }
    return new String("       None");
}

public String strReqMn(SoilTest soilt) {
    // An index below 1 is Deficient and one above 50 is Excessive; values from 1 to 50 inclusive
    // give None.
    if (soilt.indexMn < 1) {
        return new String(" Deficient");
    }
    else if (soilt.indexMn > 50) {
        return new String(" Excessive");
    }
    return new String("       None");
}

public String strReqS(SoilTest soilt) {
    String strout = null;
    double dblout;
    String sunits = Tools.EnglishUnits?new String(" lb/A"):new String("  kg/ha");
    // The S need starts from the same yield-goal N lookup as requiredN, but before soil nitrogen
    // is subtracted.
    dblout = Tools.linearInterpolate(yieldGoal[0],
        FactSheet2225.bluestemYG,
        FactSheet2225.bluestemReqN);
    // One twentieth of that N, less surface sulfur, subsoil sulfur and a further 6. A table N of
    // 200 with levels 1 and 2 gives 10 - 9 = 1; a result of zero or less shows None.
    dblout = dblout / 20.0 - (soilt.getSurfaceSLevel(0) + soilt.getSubsoilSLevel(0) + 6);
    dblout = Tools.convert4SelectedRateUnits(dblout, "S");
    if (dblout > 0.0)
        strout = new String(Tools.formatDouble(dblout, 1, 10) + sunits);
    else
        strout = new String("       None");
    return strout;
}

public String strReqZn(SoilTest soilt) {
    return new String("       None");
}

}
