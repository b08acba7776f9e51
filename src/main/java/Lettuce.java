/**
 * Gives lettuce recommendations from a SoilTest. It uses the leafy-greens FactSheet2225 tables for
 * phosphate, potash and P/K sufficiency, a fixed 120 target for nitrogen, and lime at pH 6.0 or
 * below. Each requiredX method returns an English-unit rate floored at zero, and each strReqX
 * method converts and formats it, printing None for zero. The yield goal is held per instance in
 * lb/A and kg/ha and kept consistent by setYieldGoal, with Tools.EnglishUnits choosing which slot
 * is read or written.
 */
public class Lettuce extends Crop {

	/**
	 * Returned by getCropName. The no-argument constructor keeps Lettuce, and the other
	 * constructor replaces it with whatever name is passed, null included.
	 */
	String name = "Lettuce";

	public Lettuce() {
		this.name = "Lettuce";
	}

	public Lettuce(String name) {
		this.name = name;
	}

	// The following fields describe this crop:
	private double yieldGoal[] = {20000.0, 20000.0 * 1.12},  // {lb/A, kg/ha}
			metricAmtPerEnglishAmt = 0.454, // kg/lb
			mPriceE = 0.60; // price scenario (per pound)

	public double getMetricAmtPerEnglishAmt() { return metricAmtPerEnglishAmt; }
	/**
	 * A price of 0.60 per lb becomes about 1.32 per kg in metric mode.
	 */
	public double getDefaultPrice()    { return Tools.EnglishUnits ? mPriceE : mPriceE/metricAmtPerEnglishAmt; }
	public String getCropName() 	   { return name; }
	public String getCropUnit() 	   { return Tools.EnglishUnits ? new String("lb") : new String("kg");
	}
	public String getUnitsOfYield() {
		return Tools.EnglishUnits ? new String("lb/A") : new String("kg/ha");
	}

	public double convertedYield(double yield, boolean toEnglish) {
		double factor = 1.0;
		// 0.8928... is 1/1.12, so 22400 kg/ha converts back to 20000 lb/A. In English mode both
		// directions leave the value unchanged.
		if(!Tools.EnglishUnits) factor = toEnglish? 0.8928571428571428 : 1.12;
		return yield * factor;
	}

	public int    yieldDecimalPlaces() { return 0; }
	public double getYieldGoal() { return Tools.EnglishUnits ? yieldGoal[0] : yieldGoal[1];  }
	/**
	 * Setting 20000 in English mode also stores 22400, and setting 22400 in metric mode also
	 * stores 20000 lb/A.
	 */
	public void setYieldGoal(double  yieldGoal) {
		if(Tools.EnglishUnits) {
			this.yieldGoal[0] = yieldGoal;
			this.yieldGoal[1] = 1.12 * yieldGoal;
		} else {
			this.yieldGoal[0] = yieldGoal / 1.12;
			this.yieldGoal[1] = yieldGoal;
		}
	}


	public double requiredN(SoilTest soilTest) {
		double answer;
		// Nitrogen is 120 minus the first soil nitrogen level, floored at 0. A level of 30 gives
		// 90, and a level of 120 or more gives 0, which prints as None.
		answer = 120 - soilTest.getNitrogenLevel(0);
		return answer > 0 ? answer : 0;
	}

	public String strReqN(SoilTest soilTest){
		String units = Tools.EnglishUnits ?	new String(" lb/A") : new String("  kg/ha");
		double result = Tools.convert4SelectedRateUnits(requiredN(soilTest), "N");
		String answer = result > 0.0? new String(Tools.formatDouble(result, 0, 10) + units) :
				new String("       None");
		return answer;
	}

	public double requiredP2O5(SoilTest soilTest) {
		// Reads the leafy-greens P table, and any negative interpolation becomes 0.
		double answer = Tools.linearInterpolate(soilTest.indexP,
				FactSheet2225.soilTestIndexP,
				FactSheet2225.leafyGreensReqP2O5);
		return answer > 0.0 ? answer : 0.0;
	}

	public String strReqP2O5(SoilTest soilTest) {
		String units = Tools.EnglishUnits ? new String(" lb/A") : new String("  kg/ha");
		double result = Tools.convert4SelectedRateUnits(requiredP2O5(soilTest), "P");
		String answer = result > 0.0? new String(Tools.formatDouble(result, 0, 10) + units) :
				new String("       None");
		return answer;
	}

	public double requiredK2O(SoilTest soilTest) {
		double answer = Tools.linearInterpolate(soilTest.indexK,
				FactSheet2225.soilTestIndexK,
				FactSheet2225.leafyGreensReqK2O);
		return answer > 0 ? answer : 0;
	}

	public String strReqK2O(SoilTest soilTest) {
		String units = Tools.EnglishUnits ? new String(" lb/A") : new String("  kg/ha");
		double result = Tools.convert4SelectedRateUnits(requiredK2O(soilTest), "K");
		String answer = result > 0.0? new String(Tools.formatDouble(result, 0, 10) + units) :
				new String("       None");
		return answer;
	}

	/**
	 * Deficits left after the applied rates go through the leafy-greens sufficiency tables only
	 * when positive. Full supply therefore leaves 100 × 100 / 100 = 100.
	 */
	public double getPKsufficiency(SoilTest soilTest, double appliedP2O5, double appliedK2O) {
		double pSuff = 100.0, kSuff = 100.0, pDef = requiredP2O5(soilTest) - appliedP2O5,
				kDef =requiredK2O(soilTest) - appliedK2O;
		if(pDef > 0.0)
			pSuff = Tools.linearInterpolate(pDef,
					FactSheet2225.leafyGreensReqP2O5,
					FactSheet2225.leafyGreensPSufficiency);
		if(kDef > 0.0)
			kSuff = Tools.linearInterpolate(kDef,
					FactSheet2225.leafyGreensReqK2O,
					FactSheet2225.leafyGreensKSufficiency);

		return pSuff * kSuff / 100.0;
	}

	public double requiredLime(SoilTest soilTest) {
		double answer = 0;
		// Lettuce is limed from pH 6.0 down, above the 5.9 used by the other two crops here. A
		// buffer index of 7.2 or higher needs none, and any amount that is needed is at least 0.5
		// tons/A.
		if(soilTest.pH <= 6.0) {
			if(soilTest.bufferIndex >= 7.2) {
				answer = 0.0;
			} else {
				answer = Tools.linearInterpolate(soilTest.bufferIndex,
						FactSheet2225.soilTestBufferIndex,
						FactSheet2225.generalLime);
				if(answer < 0.5) answer = 0.5;
			}
		}
		return answer > 0 ? answer : 0;
	}

	public String strReqLime(SoilTest soilTest) {
		String units = Tools.EnglishUnits ?	new String(" tons/A") : new String(" Mg/ha");
		// The 0.5 tons/A minimum displays as 0.5 × 2.24 = 1.12 Mg/ha before formatting.
		double conversion = Tools.EnglishUnits ? 1.0 : 2.24,    // to convert from T/A to Mg/ha
				result = requiredLime(soilTest) * conversion;
		String answer;
		if(result > 0.0) {
			answer = new String(Tools.formatDouble(result, 1, 10) + units);
		} else {
			// Unknown is shown only for pH 6.0 or below with a buffer index of exactly 100.
			answer = soilTest.pH <= 6.0 && soilTest.bufferIndex == 100.0 ?
					new String("       Unknown") : new String("       None");
		}
		return answer;
	}

	public String strReqB(SoilTest soilTest) {
		return new String("       None");
	}

	public String strReqCa(SoilTest soilTest) {
		return new String("       None");
	}

	public String strReqFe(SoilTest soilTest) {
		return new String("       None");
	}

	public String strReqMg(SoilTest soilTest) {
		return new String("       None");
	}

	public String strReqMn(SoilTest soilTest) {
		String answer;
		// The bounds are the same as for legumes: exactly 1.0 or 50.0 reads None.
		if(soilTest.indexMn < 1.0) {
			answer = new String(" Deficient");
		} else if(soilTest.indexMn > 50.0) {
			answer = new String(" Excessive");
		} else {
			answer = new String("       None");
		}
		return answer;
	}

	public String strReqS(SoilTest soilTest) {
		return new String("       None");
	}

	/**
	 * Zinc, like boron, calcium, iron, magnesium and sulfur, is not checked for lettuce and always
	 * reads None.
	 */
	public String strReqZn(SoilTest soilTest) {
		return new String("       None");
	}

}
