/**
 * Supplies lawn and garden recommendations as a Crop, turning a SoilTest into nitrogen, phosphate,
 * potash and lime rates and into display strings. Each requiredX method reads a rate from the
 * static tables below, or from the FactSheet2225 lime table for lime. The matching strReqX method
 * scales that rate by Tools.EnglishUnits and Tools.OxideForm, formats it, and prints None when it
 * is zero. Yield plays no part: the goal, price and unit methods return fixed neutral values, and
 * getPKsufficiency ignores the amounts applied.
 */
public class LawnGarden extends Crop {

	public double getMetricAmtPerEnglishAmt() { return metricAmtPerEnglishAmt; }
	/**
	 * mPriceE is 0.0, so the default price is 0 in either unit system.
	 */
	public double getDefaultPrice()           { return Tools.EnglishUnits ? mPriceE : mPriceE/metricAmtPerEnglishAmt; }
	public String getUnitsOfYield()           { return new String(""); }
	public String getCropName()               { return new String("Lawn or Garden"); }
	public String getCropUnit()               { return new String(""); }

	/**
	 * The yield factor here is 1 in both directions, so the value comes back unchanged.
	 */
	public double convertedYield(double yield, boolean toEnglish) {
		// Yield is irrelevant
		return yield;
	}

	public int yieldDecimalPlaces() { return 0; }
	public double getYieldGoal()  { return yieldGoal; }
	public void setYieldGoal(double yieldGoal) { this.yieldGoal = yieldGoal; }

	// The following fields describe this crop:
	private double yieldGoal = 1.0,                   // N/A for lawn and garden crop
			metricAmtPerEnglishAmt = 1.0,     // N/A for lawn and garden crop
			mPriceE = 0.0;                    // price scenarios N/A for lawn and garden crop
	// tables for computation
	public static final double soilTestN[] = {0, 15., 30., 45.},
			soilTestPIndex[] = {0, 20., 40., 65.},
			soilTestKIndex[] = {0, 100., 200., 300.},
			nReq[] = {1, 0.7, 0.3, 0},
			pReq[] = {2.5, 2.0, 1.0, 0},
			kReq[] = {6.0, 3.0, 1.0, 0};

	public double requiredN(SoilTest soilTest) {
		double answer = 0.0;
		// Levels of 45 or more skip interpolation and return 0, which matches the last table
		// entry. Below that, a level of 15 lines up with 0.7 lb per 1000 sq. ft.
		if(soilTest.getNitrogenLevel(0) < 45.0)
			answer = Tools.linearInterpolate(soilTest.getNitrogenLevel(0), soilTestN, nReq);
		return answer;
	}

	public String strReqN(SoilTest soilTest) {
		String units = Tools.EnglishUnits ? 	new String(" lb/1000 sq. ft.") :
				new String(" g/sq. m");
		double conversion = Tools.EnglishUnits ? 1.0 : 4.88,  // to convert from lbs to gms
				result = requiredN(soilTest) * conversion;
		// Zero rates print as None. In metric mode, 0.7 lb becomes 0.7 × 4.88 = 3.416 g/sq. m
		// before formatting.
		String answer = result > 0.0? new String(Tools.formatDouble(result, 1, 10) + units) :
				new String("       None");
		return answer;
	}

	public double requiredP2O5(SoilTest soilTest) {
		double answer = 0.0;
		if(soilTest.indexP < 65)
			answer = Tools.linearInterpolate(soilTest.indexP, soilTestPIndex, pReq);
		return answer;
	}

	public String strReqP2O5(SoilTest soilTest) {
		String units = Tools.EnglishUnits ? 	new String(" lb/1000 sq. ft.") :
				new String(" g/sq. m");
		// Both factors multiply. An index of 20 gives 2.0 lb P2O5, which in elemental metric form
		// becomes 2.0 × 0.437 × 4.88 ≈ 4.27 g/sq. m.
		double conversion1 = Tools.OxideForm ? 1.0 : 0.437, // to convert from  lbs P2O5 to lbs P
				conversion2 = Tools.EnglishUnits ? 1.0 : 4.88, // to convert from lbs to gms
				result = requiredP2O5(soilTest) * conversion1 * conversion2;
		String answer = result > 0.0? new String(Tools.formatDouble(result, 1, 10) + units) :
				new String("       None");
		return answer;
	}

	public double requiredK2O(SoilTest soilTest) {
		double answer = 0.0;
		// An index of 300 or more returns 0, and an index of 100 lines up with 3.0 lb K2O per 1000
		// sq. ft.
		if(soilTest.indexK < 300)
			answer = Tools.linearInterpolate(soilTest.indexK, soilTestKIndex, kReq);
		return answer;
	}

	public String strReqK2O(SoilTest soilTest) {
		String units = Tools.EnglishUnits ? 	new String(" lb/1000 sq. ft.") :
				new String(" g/sq. m");
		double conversion1 = Tools.OxideForm ? 1.0 : 0.83,   // to convert from  lbs K2O to lbs K
				conversion2 = Tools.EnglishUnits ? 1.0 : 4.88, // to convert from lbs to gms
				result = requiredK2O(soilTest) * conversion1 * conversion2;
		String answer = result > 0.0? new String(Tools.formatDouble(result, 1, 10) + units) :
				new String("       None");
		return answer;
	}

	/**
	 * Always 100, so no P or K shortfall lowers the lawn or garden result, whatever is applied.
	 */
	public double getPKsufficiency(SoilTest soilTest, double appliedP2O5, double appliedK2O) {
		return 100.0;
	}

	public double requiredLime(SoilTest soilTest) {
		double answer = 0.0;
		// Lime is computed only at pH 5.9 or below. The buffer index is interpolated against
		// FactSheet2225's lawn-garden lime table, and negative values are clipped to 0.
		if(soilTest.pH <= 5.9) {
			answer = Tools.linearInterpolate(soilTest.bufferIndex,
					FactSheet2225.soilTestBufferIndex,
					FactSheet2225.lawnGardenLime);
			if(answer < 0.0) answer = 0.0;
		}
		return answer > 0 ? answer : 0;
	}

	public String strReqLime(SoilTest soilTest) {
		String units = Tools.EnglishUnits ?	new String(" lb/1000 sq. ft.") :
				new String(" g/sq. m");
		double conversion = Tools.EnglishUnits ? 1.0 : 4.88, // to convert from  lbs to gms
				result = requiredLime(soilTest) * conversion;
		String answer;
		if(result > 0.0) {
			// Lime passes 0 as the formatDouble precision argument, where the N, P and K strings
			// here pass 1.
			answer = new String(Tools.formatDouble(result, 0, 10) +units);
		} else {
			// A zero rate at pH 5.9 or below with a buffer index of exactly 100 prints Unknown
			// rather than None.
			answer = soilTest.pH <= 5.9 && soilTest.bufferIndex == 100.0 ?
					new String("       Unknown") : new String("       None");
		}
		return answer;
	}

	/**
	 * None of the secondary or micronutrient methods from here on read the soil test. Each returns
	 * the same padded None text.
	 */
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
		return new String("       None");
	}

	public String strReqS(SoilTest soilTest) {
		return new String("       None");
	}

	public String strReqZn(SoilTest soilTest) {
		return new String("       None");
	}
}
