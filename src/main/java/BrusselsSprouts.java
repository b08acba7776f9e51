/**
 * <p>Title: KFV2</p>
 * <p>Description: Subclass for Brussels sprouts</p>
 */
public class BrusselsSprouts extends Crop {

  // Private variables
  String name = "Brussels Sprouts";
  /**
   * The no-argument constructor names the crop Brussels Sprouts. The other constructor takes any
   * name, and getCropName returns it.
   */
  public BrusselsSprouts() {
      name = "Brussels Sprouts";
  }
  public BrusselsSprouts(String name) {
    this.name = name;
  }
  /**
   * Index 0 holds pounds per acre and index 1 kilograms per hectare, kept in step by setYieldGoal.
   * No requirement method here reads the yield goal.
   */
  private double [ ] yieldGoal = { 14000.0, 14000.0*1.12 };  // [0] English, [1] metric
  private double metricAmtPerEnglishAmt = 0.454;
  private double mPriceE = 0.84;      // Price in price/lb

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
      // In English mode this is the per-pound price. In metric mode it is divided by 0.454, so
      // 0.84 per lb becomes about 1.85 per kg.
      return (Tools.EnglishUnits?mPriceE:
        (mPriceE/metricAmtPerEnglishAmt));
  }

  public String getCropName() {
      return name;
  }

  public String getCropUnit() {
      return (Tools.EnglishUnits?new String("lb"):new String("kg"));
  }

  public String getUnitsOfYield() {
      return (Tools.EnglishUnits?new String("lb/A"):new String("kg/ha"));
  }

  // Convert yield between English and metric units when metric units are selected
  public double convertedYield(double yield, boolean metric2English) {
      double conv = 1.0;
      // 1.12 turns lb/A into kg/ha and 0.8928571428571428 undoes it, so 14000 becomes 15680 and
      // converts back. In English mode the yield is returned unchanged.
      if (!Tools.EnglishUnits)
          conv = (metric2English)?(0.8928571428571428):(1.12);
      return yield * conv;
  }
   // Number of decimal places shown for yield
  public int yieldDecimalPlaces() {
      return 0;
  }

  // Return yield goal in appropriate units
  public double getYieldGoal() {
      return (Tools.EnglishUnits?yieldGoal[0]:yieldGoal[1]);
  }

  public void setYieldGoal(double yieldGoal0) {
      // The input is in the selected units: 15680 entered in metric mode stores 14000 at index 0.
      if (Tools.EnglishUnits) {
          yieldGoal[0] = yieldGoal0;
          yieldGoal[1] = yieldGoal0*1.12;
      }
      else {
          yieldGoal[0] = yieldGoal0/1.12;
          yieldGoal[1] = yieldGoal0;
      }
  }

  /**
   * The N need is a fixed 175 less the soil nitrogen level at index 0, floored at zero. A level of
   * 60 gives 115.
   */
  public double requiredN(SoilTest soiltest) {
    final double maxN = 175.0;
    double n = maxN;
    n = n - soiltest.getNitrogenLevel(0);
    return (n > 0)?n:0.0;
}

public String strReqN(SoilTest soilt) {
    String strout = null;
    double dblout;
    String sunits = Tools.EnglishUnits?new String(" lb/A"):new String("  kg/ha");
    // Conversion to the selected rate units happens before the zero test, so None appears when the
    // converted value is not positive.
    dblout = Tools.convert4SelectedRateUnits(requiredN(soilt), "N");
    if (dblout > 0.0) {
        strout = new String(Tools.formatDouble(dblout, 0, 10) + sunits);
    }
    else strout = new String("       None");
    return strout;
}

/**
 * P and K needs share the brassica tables with other brassica crops, interpolated on the soil test
 * index and floored at 0.0.
 */
public double requiredP2O5(SoilTest soiltest) {
    double p = Tools.linearInterpolate(soiltest.indexP,
                                       FactSheet2225.soilTestIndexP,
                                       FactSheet2225.brassicaCropsReqP2O5);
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

public double requiredK2O(SoilTest soiltest) {
    double k = Tools.linearInterpolate(soiltest.indexK,
                                       FactSheet2225.soilTestIndexK,
                                       FactSheet2225.brassicaCropsReqK2O);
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
    // A deficit of requirement over the applied amount is looked up only when positive; otherwise
    // the nutrient counts as 100 percent sufficient.
    double pSuffDef = requiredP2O5(soilt) - appliedP2O5;
    double kSuffDef = requiredK2O(soilt) - appliedK2O;
    double pSuff = 100.0, kSuff = 100.0;
    if (pSuffDef > 0.0)
        pSuff = Tools.linearInterpolate(pSuffDef,
                                        FactSheet2225.brassicaCropsReqP2O5,
                                        FactSheet2225.brassicaCropsPSufficiency);
    if (kSuffDef > 0.0)
        kSuff = Tools.linearInterpolate(kSuffDef,
                                        FactSheet2225.brassicaCropsReqK2O,
                                        FactSheet2225.brassicaCropsKSufficiency);

    // The percentages combine multiplicatively, so 90 and 80 give 72.
    return (pSuff * kSuff / 100.0);
}


public double requiredLime(SoilTest soiltest) {
    double lime = 0.0;
    // Lime is considered only at pH 5.8 or lower. A buffer index of 7.2 or more gives zero;
    // otherwise the interpolated amount is raised to at least 0.5.
    if (soiltest.pH <= 5.8) {
        if (soiltest.bufferIndex >= 7.2) {
            lime = 0.0;
        }
        else {
            final double MINLIME = 0.5;
            lime = Tools.linearInterpolate(soiltest.bufferIndex,
                FactSheet2225.soilTestBufferIndex,
                FactSheet2225.generalLime);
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
    // requiredLime is in tons per acre, and metric display multiplies by 2.24 for Mg/ha.
    dblout = requiredLime(soilt) *
             (Tools.EnglishUnits?1:2.24);
    if (dblout > 0.0)
        strout = new String(Tools.formatDouble(dblout, 1, 10) + sunits);
    else  {
        // Unknown requires pH 5.8 or below and a buffer index of exactly 100.0. That buffer value
        // yields zero lime through the >= 7.2 branch of requiredLime.
        if (soilt.pH <= 5.8 && soilt.bufferIndex == 100.0)
            strout = new String("       Unknown");
        else
            strout = new String("       None");
    }
    return strout;
}

/**
 * B, Ca, Fe, Mg, S and Zn always report None for this crop, without reading the soil test.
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
    return new String("       None");
}

public String strReqZn(SoilTest soilt) {
    return new String("       None");
}

}
