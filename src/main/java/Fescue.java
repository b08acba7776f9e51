/**
 * Computes fertilizer and lime recommendations for fescue from a SoilTest, and supplies its unit
 * labels, default price and yield goal in English or metric units according to the global
 * Tools.EnglishUnits flag. requiredN, requiredP2O5, requiredK2O and requiredLime return
 * non-negative amounts looked up in FactSheet2225 tables. The strReq* methods convert and format
 * those amounts into padded text, and return fixed text for nutrients that are not calculated.
 * getPKsufficiency reuses the P and K requirements to rate the applied amounts. The yieldGoal
 * array is shared state that setYieldGoal keeps consistent in both unit systems.
 */
public class Fescue extends Crop {

	/**
	 * Both unit systems are stored at once, so 3.0 tons/A sits beside 6.72 Mg/ha. The nutrient
	 * lookups read index 0 whatever units are selected, so the two entries must change together
	 * through setYieldGoal.
	 */
	private double[] yieldGoal = {3.0, 3.0 * 2.24};		// 0=english (tons/A), 1=metric (Mg/ha)

	private double metricAmtPerEnglishAmt = 0.907;		// Mg/ton
	private double mPriceE = 70.0;				// $/ton

	public double getMetricAmtPerEnglishAmt() {
		return metricAmtPerEnglishAmt;
	}

	/**
	 * In metric mode the $70/ton price becomes 70 / 0.907 ≈ $77.18 per Mg.
	 */
	public double getDefaultPrice() {
		// convert price to per Megagram if necessary
		return Tools.EnglishUnits ? mPriceE : mPriceE/metricAmtPerEnglishAmt;
	}

	public String getCropName() {
		return new String("Fescue");
	}

	public String getCropUnit() {
		return Tools.EnglishUnits ? new String("ton") : new String("Mg");
	}

	public String getUnitsOfYield() {
		return Tools.EnglishUnits ? new String("tons/A") : new String("Mg/ha");
	}

	public int yieldDecimalPlaces() {
		return 1;
	}

	public double getYieldGoal() {
		return Tools.EnglishUnits ? yieldGoal[0] : yieldGoal[1];
	}

	/**
	 * d is taken in the currently selected units and the other entry is derived with 2.24. For
	 * example, 10 Mg/ha in metric mode stores about 4.46 tons/A at index 0.
	 */
	public void setYieldGoal(double d) {
		if (Tools.EnglishUnits) {
			yieldGoal[0] = d;
			yieldGoal[1] = d * 2.24; // Mg/ha from tons/A
		} else {
			yieldGoal[0] = d / 2.24; // tons/A from Mg/ha
			yieldGoal[1] = d;
		}
	}

	/**
	 * Returns the value unchanged in English mode. In metric mode it divides by 2.24 when
	 * acreBasis is true and multiplies otherwise, so 6.72 with acreBasis gives 3.0.
	 */
	public double convertedYield(double yield, boolean acreBasis) {
		double factor = 1.0;
		if (!Tools.EnglishUnits) {
			if (acreBasis) {
				factor = 1.0 / 2.24;
			} else factor = 2.24;
		}
		return yield * factor;
	}

	public double requiredN(SoilTest test) {
		// Reads the English yield goal regardless of Tools.EnglishUnits; conversion for display
		// happens later in strReqN.
		double req = Tools.linearInterpolate(yieldGoal[0], FactSheet2225.coolSeasonGrassYG, FactSheet2225.coolSeasonGrassReqN);
		// Soil nitrogen is credited against the table value, and a surplus is clamped to zero
		// rather than returned as a negative requirement.
		req -= test.getNitrogenLevel(0);
		if (req > 0) return req;
		else return 0.0;
	}

	public double getPKsufficiency(SoilTest test, double appliedP2O5, double appliedK2O) {
		// sufficiency is looked up from the remaining deficit of each nutrient
		double deficitP2O5 = requiredP2O5(test) - appliedP2O5;
		double deficitK2O = requiredK2O(test) - appliedK2O;
		double Poutput = 100.0;
		if (deficitP2O5 > 0) {
			// The requirement column serves as the lookup axis here, with the remaining deficit
			// fed in where a requirement would go.
			Poutput = Tools.linearInterpolate(deficitP2O5, FactSheet2225.coolSeasonGrassReqP2O5, FactSheet2225.coolSeasonGrassPSufficiency);
		}
		double Koutput = 100.0;
		if (deficitK2O > 0) {
			Koutput = Tools.linearInterpolate(deficitK2O, FactSheet2225.coolSeasonGrassReqK2O, FactSheet2225.coolSeasonGrassKSufficiency);
		}
		// A nutrient with no remaining deficit keeps 100, and the two percentages combine
		// multiplicatively: 80 for P and 90 for K give 80 * 90 / 100 = 72.
		return (Poutput * Koutput) / 100.0;
	}

	public double requiredP2O5(SoilTest test) {
		double req = Tools.linearInterpolate(test.indexP, FactSheet2225.soilTestIndexP, FactSheet2225.coolSeasonGrassReqP2O5);
		if (req > 0) return req;
		else return 0.0;
	}


	public double requiredK2O(SoilTest test) {
		double req = Tools.linearInterpolate(test.indexK, FactSheet2225.soilTestIndexK, FactSheet2225.coolSeasonGrassReqK2O);
		if (req > 0) return req;
		else return 0.0;
	}

	public double requiredLime(SoilTest test) {
		// pH low enough to need lime
		double req = 0;
		// Lime is considered only at pH 4.5 or below; above that the requirement stays zero.
		if (test.pH <= 4.5) {	
			if (test.bufferIndex >= 7.2) {
				req = 0;		// normal buffer index, no lime is needed
			} else {			// low buffer index, estimate lime need from SMP buffer index
				req = Tools.linearInterpolate(test.bufferIndex, FactSheet2225.soilTestBufferIndex,
								  FactSheet2225.generalLime);
				// Any interpolated need is raised to a floor of 0.5, the unit strReqLime labels
				// tons/A.
				if (req < 0.5) req = 0.5;
			}
		}
		if (req > 0) return req;
		else return 0.0;
	}

	public String strReqN(SoilTest test)
	{
		String unit = Tools.EnglishUnits ? new String(" lb/A") : new String("  kg/ha");
		// The amount is converted to the selected rate units before the zero test, so only a
		// positive converted amount is formatted with its unit.
		double nitrogen = Tools.convert4SelectedRateUnits(requiredN(test), "N");
		return nitrogen > 0 ? new String(Tools.formatDouble(nitrogen, 0, 10)+unit) : new String("       None");
	}

	public String strReqP2O5(SoilTest test)
	{
		String unit = Tools.EnglishUnits ? new String(" lb/A") : new String("  kg/ha");
		double phosphate = Tools.convert4SelectedRateUnits(requiredP2O5(test), "P");
		return phosphate > 0 ? new String(Tools.formatDouble(phosphate, 0, 10)+unit) : new String("       None");
	}

	public String strReqK2O(SoilTest test)
	{
		String unit = Tools.EnglishUnits ? new String(" lb/A") : new String("  kg/ha");
		double potash = Tools.convert4SelectedRateUnits(requiredK2O(test), "K");
		return potash > 0 ? new String(Tools.formatDouble(potash, 0, 10)+unit) : new String("       None");
	}

	public String strReqLime(SoilTest test)
	{
		String unit = Tools.EnglishUnits ? new String(" tons/A") : new String(" Mg/ha");
		double lime = requiredLime(test) * (Tools.EnglishUnits ? 1 : 2.24);
		// A buffer index of exactly 100 is at least 7.2, so requiredLime returns zero for it.
		// Together with pH 4.5 or below, that case is reported as Unknown instead of None.
		if (lime > 0)
			return new String(Tools.formatDouble(lime, 1, 10)+unit);
		else if (test.pH <= 4.5 && test.bufferIndex == 100)
			return new String("       Unknown");
		else return new String("       None");
	}

	public String strReqMg(SoilTest test)
	{
		// Magnesium gets a fixed range whenever the soil Mg level is below 100, not a calculated
		// amount.
		if (test.getMgLevel(0) < 100)
			return Tools.EnglishUnits ? new String("     30-40 lb/A") : new String("     33-44 kg/ha");
		else return new String("       None");
	}

	public String strReqS(SoilTest test)
	{
		// S need is the N requirement divided by 20, less soil S plus 6
		double req = Tools.linearInterpolate(yieldGoal[0], FactSheet2225.coolSeasonGrassYG, FactSheet2225.coolSeasonGrassReqN);
		// A result of zero or less reads None. For example, N of 200 with soil S of 3 and 2 gives
		// 10 - 11 = -1, so None.
		req = Tools.convert4SelectedRateUnits(req / 20.0 - (test.getSurfaceSLevel(0) + test.getSubsoilSLevel(0) + 6), "S");
		String unit = Tools.EnglishUnits ? new String(" lb/A") : new String("  kg/ha");
		if (req > 0)
			return new String(Tools.formatDouble(req, 1, 10)+unit);
		else return new String("       None");
	}

	public String strReqZn(SoilTest test)
	{
		return new String("       None");
	}

	public String strReqMn(SoilTest test)
	{
		// Manganese is flagged by index only: below 1 is Deficient, above 50 is Excessive, and
		// anything between is None.
		return (test.indexMn < 1) ? new String(" Deficient") : ((test.indexMn > 50) ? new String(" Excessive") : new String("       None"));
	}

	public String strReqFe(SoilTest test)
	{
		return new String("       None");
	}

	public String strReqB(SoilTest test)
	{
		return new String("       None");
	}

	public String strReqCa(SoilTest test)
	{
		return new String("       None");
	}
}
