/**
 * Gives legume-pasture recommendations from a SoilTest: no nitrogen, phosphate and potash from
 * FactSheet2225 tables, lime with a 0.5 ton floor, and text advice for magnesium, manganese and
 * zinc. Yield goals are kept in both tons/A and Mg/ha, and Tools.EnglishUnits chooses which one
 * the getters, converters and strReqX methods use. getPKsufficiency calls requiredP2O5 and
 * requiredK2O and turns any shortfall left after applied fertilizer into a percentage through the
 * sufficiency tables.
 */
public class LegumeInPasture extends Crop {
	// The following fields describe this crop:
	static double yieldGoal[] = {3.0, 3.0 * 2.24};  // {tons/A, Mg/ha}
	private double metricAmtPerEnglishAmt = 0.907, // Mg/ton
			mPriceE = 60.0; // price scenario (per ton)

	public double getMetricAmtPerEnglishAmt() { return metricAmtPerEnglishAmt; }
	/**
	 * With 0.907 Mg per ton, a price of 60 per ton becomes about 66.15 per Mg in metric mode.
	 */
	public double getDefaultPrice()    { return Tools.EnglishUnits ? mPriceE : mPriceE/metricAmtPerEnglishAmt; }
	public String getCropName() 	   { return new String("Legumes in Pasture"); }
	public String getCropUnit() 	   { return Tools.EnglishUnits ? new String("ton") : new String("Mg");
	}
	public String getUnitsOfYield() {
		return Tools.EnglishUnits ? new String("tons/A") : new String("Mg/ha");
	}

	public double convertedYield(double yield, boolean toEnglish) {
		double factor = 1.0;
		// In English mode the factor stays 1 in both directions. In metric mode, 0.4464... is
		// 1/2.24, so 6.72 Mg/ha converts back to 3.0 tons/A.
		if(!Tools.EnglishUnits) factor = toEnglish ? 0.4464285714285714 : 2.24;
		return yield * factor;
	}

	public int    yieldDecimalPlaces() { return 1; }
	public double getYieldGoal() { return Tools.EnglishUnits ? yieldGoal[0] : yieldGoal[1];  }
	/**
	 * Writes both slots so they stay consistent: 3.0 set in English mode also stores 6.72, and
	 * 6.72 set in metric mode also stores 3.0 tons/A.
	 */
	public void setYieldGoal(double yieldGoal) {
		if(Tools.EnglishUnits) {
			this.yieldGoal[0] = yieldGoal;
			this.yieldGoal[1] = 2.24 * yieldGoal;
		} else {
			this.yieldGoal[0] = yieldGoal / 2.24;
			this.yieldGoal[1] = yieldGoal;
		}
	}

	public double requiredN(SoilTest soilTest) {
		return 0.0;
	}

	public String strReqN(SoilTest soilTest) {
		return new String("       None");
	}

	public double requiredP2O5(SoilTest soilTest) {
		double answer = Tools.linearInterpolate(soilTest.indexP,
				FactSheet2225.soilTestIndexP,
				FactSheet2225.legumeInPastureReqP2O5);
		// Interpolated values are floored at 0, so a high P index never yields a negative rate.
		return answer > 0.0 ? answer : 0.0;
	}

	public String strReqP2O5(SoilTest soilTest) {
		String units = Tools.EnglishUnits ? new String(" lb/A") : new String("  kg/ha");
		// Display units come from Tools.convert4SelectedRateUnits, tagged P here and K in
		// strReqK2O.
		double result = Tools.convert4SelectedRateUnits(requiredP2O5(soilTest), "P");

		String answer = result > 0.0? new String(Tools.formatDouble(result, 0, 10) + units) :
				new String("       None");
		return answer;
	}

	public double requiredK2O(SoilTest soilTest) {
		double answer = Tools.linearInterpolate(soilTest.indexK,
				FactSheet2225.soilTestIndexK,
				FactSheet2225.legumeInPastureReqK2O);
		return answer > 0.0 ? answer : 0.0;
	}
	public String strReqK2O(SoilTest soilTest) {
		String units = Tools.EnglishUnits ? new String(" lb/A") : new String("  kg/ha");
		double  result = Tools.convert4SelectedRateUnits(requiredK2O(soilTest), "K");

		String answer = result > 0.0? new String(Tools.formatDouble(result, 0, 10) + units) :
				new String("       None");
		return answer;
	}

	public double getPKsufficiency(SoilTest soilTest, double appliedP2O5, double appliedK2O) {
		// Each deficit is the required rate minus what was applied. A zero or negative deficit
		// keeps that sufficiency at 100.
		double pSuff = 100.0, kSuff = 100.0, pDef = requiredP2O5(soilTest) - appliedP2O5,
				kDef =requiredK2O(soilTest) - appliedK2O;
		if(pDef > 0.0)
			pSuff = Tools.linearInterpolate(pDef,
					FactSheet2225.legumeInPastureReqP2O5,
					FactSheet2225.legumeInPasturePSufficiency);
		if(kDef > 0.0)
			kSuff = Tools.linearInterpolate(kDef,
					FactSheet2225.legumeInPastureReqK2O,
					FactSheet2225.legumeInPastureKSufficiency);
		// The P and K sufficiencies multiply as percentages, so 80 and 90 give 80 × 90 / 100 = 72.
		return pSuff * kSuff / 100.0;
	}

	public double requiredLime(SoilTest soilTest) {
		double answer = 0.0;
		if(soilTest.pH <= 5.9) {
			// A buffer index of 7.2 or more needs no lime. This is also how a buffer index of 100
			// yields zero and reaches the Unknown case in strReqLime.
			if(soilTest.bufferIndex >= 7.2) {
				answer = 0.0;
			} else {
				answer = Tools.linearInterpolate(soilTest.bufferIndex,
						FactSheet2225.soilTestBufferIndex,
						FactSheet2225.generalLime);
				// Any lime that is needed is raised to at least 0.5 tons/A, which shows as 0.5 ×
				// 2.24 = 1.12 Mg/ha before formatting.
				if(answer < 0.5) answer = 0.5;
			}
		}
		return answer > 0 ? answer : 0;
	}

	public String strReqLime(SoilTest soilTest) {
		String units = Tools.EnglishUnits ? new String(" tons/A") : new String(" Mg/ha");
		double conversion = Tools.EnglishUnits ? 1.0 : 2.24, // to convert from tons/A to Mg/ha
				result = requiredLime(soilTest) * conversion;
		String answer;
		if(result > 0.0) {
			answer = new String(Tools.formatDouble(result, 1, 10) + units);
		} else {
			answer = soilTest.pH <= 5.9 && soilTest.bufferIndex == 100.0 ?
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
		String answer;
		// Below 100, the advice is a fixed range given in lb/A or kg/ha according to the unit
		// mode.
		if(soilTest.getMgLevel(0) < 100.0) {
			answer = Tools.EnglishUnits ?
					new String("     30-40 lb/A") :
					new String("     33-44 kg/ha");
		} else answer = new String("       None");
		return answer;
	}

	public String strReqMn(SoilTest soilTest) {
		String answer;
		// Values of exactly 1.0 or 50.0 fall through to None. Only values below 1 are Deficient,
		// and only values above 50 are Excessive.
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

	public String strReqZn(SoilTest soilTest) {
		String answer;
		// Zinc below 0.3 gets a fixed application range in the current units; otherwise the result
		// is None.
		if(soilTest.indexZn < 0.3) {
			answer = Tools.EnglishUnits ?
					new String("      6-10 lb/A") :
					new String("      7-11 kg/ha");
		} else {
			answer = new String("       None");
		}
		return answer;
	}
}
