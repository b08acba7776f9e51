/**
 * <p>Title: KFV2</p>
 * <p>Description: Subclass for broccoli</p>
 */
public class Broccoli extends Crop {

  // Private variables
  String name = "Broccoli";
  /**
   * The no-argument constructor names the crop Broccoli. The other constructor takes any name, and
   * getCropName returns whichever was set.
   */
  public Broccoli() {
      name = "Broccoli";
  }
  public Broccoli(String name) {
    this.name = name;
  }
  /**
   * Index 0 holds pounds per acre and index 1 kilograms per hectare, and setYieldGoal keeps them
   * in step. No requirement method here reads the yield goal.
   */
  private double [ ] yieldGoal = { 10000.0, 10000.0*1.12 };  // [0] English, [1] metric
  private double metricAmtPerEnglishAmt = 0.454;
  private double mPriceE = 0.68;      // Price in price/lb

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
      // 0.68 per lb becomes about 1.50 per kg.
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
      // 1.12 turns lb/A into kg/ha and 0.8928571428571428 is its reciprocal, so 10000 becomes
      // 11200 and converts back. English mode returns the yield unchanged in either direction.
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
      // The input is in the selected units: 11200 entered in metric mode stores 10000 at index 0.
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
   * 40 gives 135, and a level of 200 gives 0.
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
    // The value is converted to the selected rate units before the zero test, so None appears
    // whenever the converted value is not positive.
    dblout = Tools.convert4SelectedRateUnits(requiredN(soilt), "N");
    if (dblout > 0.0) {
        strout = new String(Tools.formatDouble(dblout, 0, 10) + sunits);
    }
    else strout = new String("       None");
    return strout;
}

/**
 * P and K needs come from the shared brassica tables, interpolated on the soil test index, with
 * non-positive results returned as 0.0.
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
    // Only a positive shortfall of requirement over applied amount is looked up in the brassica
    // sufficiency tables; otherwise that nutrient stays at 100 percent.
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

    // The two percentages combine multiplicatively: 90 and 80 give 72, and full supply of both
    // gives 100.
    return (pSuff * kSuff / 100.0);
}


public double requiredLime(SoilTest soiltest) {
    double lime = 0.0;
    // Lime is considered only at pH 6.0 or lower. A buffer index of 7.2 or more gives zero;
    // anything lower is interpolated and raised to at least 0.5.
    if (soiltest.pH <= 6.0) {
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
    // requiredLime is in tons per acre, so metric display multiplies by 2.24.
    dblout = requiredLime(soilt) *
             (Tools.EnglishUnits?1:2.24);
    if (dblout > 0.0)
        strout = new String(Tools.formatDouble(dblout, 1, 10) + sunits);
    else  {
        // Unknown needs pH 6.0 or below and a buffer index of exactly 100.0. requiredLime turns
        // that buffer index into zero lime through its >= 7.2 branch.
        if (soilt.pH <= 6.0 && soilt.bufferIndex == 100.0)
            strout = new String("       Unknown");
        else
            strout = new String("       None");
    }
    return strout;
}

/**
 * B, Ca, Fe, Mg, S and Zn always report None for broccoli, without reading the soil test.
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
