/**
 * Produces garlic nutrient and lime recommendations from a SoilTest, with yield goal, price and
 * unit labels switching between lb/A and kg/ha according to Tools.EnglishUnits. The numeric
 * requirement methods clamp their results to zero or more. The strReq* methods convert and format
 * those results into padded text, and return fixed text for nutrients not calculated here.
 * getPKsufficiency builds on requiredP2O5 and requiredK2O, and the display name can be replaced
 * through the constructor.
 */
public class Garlic extends Crop {

	/**
	 * Returned by getCropName; the one-argument constructor overwrites it with the caller's label.
	 */
	String name = "Garlic";

	public Garlic() {
		name = "Garlic";
	}

	public Garlic(String n) {
		name = n;
	}

	/**
	 * 20000 lb/A is paired with 22400 kg/ha, and setYieldGoal updates both entries with the 1.12
	 * factor so neither goes stale.
	 */
	private double[] yieldGoal = {20000.0, 20000.0 * 1.12};		// 0=english (lb/A), 1=metric (kg/ha)

	private double metricAmtPerEnglishAmt = 0.454;		// kg/lb
	private double mPriceE = 2.0;				// $/lb

	public double getMetricAmtPerEnglishAmt() {
		return metricAmtPerEnglishAmt;
	}

	/**
	 * In metric mode $2.00/lb becomes 2.0 / 0.454 ≈ $4.41 per kg.
	 */
	public double getDefaultPrice() {
		// convert to per kg if necessary
		return Tools.EnglishUnits ? mPriceE : mPriceE/metricAmtPerEnglishAmt;
	}

	public String getCropName() {
		return name;
	}

	public String getCropUnit() {
		return Tools.EnglishUnits ? new String("lb") : new String("kg");
	}

	public String getUnitsOfYield() {
		return Tools.EnglishUnits ? new String("lb/A") : new String("kg/ha");
	}

	/**
	 * Returns the value unchanged in English mode. In metric mode 22400 with acreBasis gives
	 * 20000, and 20000 without it gives 22400.
	 */
	public double convertedYield(double yield, boolean acreBasis) {
		double factor = 1.0;
		if (!Tools.EnglishUnits) {
			if (acreBasis) {
				factor = 1.0 / 1.12;
			} else factor = 1.12;
		}
		return yield * factor;
	}

	public int yieldDecimalPlaces() {
		return 0;
	}

	public double getYieldGoal() {
		return Tools.EnglishUnits ? yieldGoal[0] : yieldGoal[1];
	}

	public void setYieldGoal(double d) {
		if (Tools.EnglishUnits) {
			yieldGoal[0] = d;
			yieldGoal[1] = d * 1.12;	// kg/ha from lb/A
		} else {
			yieldGoal[0] = d / 1.12;	// lb/A from kg/ha
			yieldGoal[1] = d;
		}
	}



	public double requiredN(SoilTest test) {
		// Starts from a flat 175 rather than a yield-based lookup. A soil nitrogen level of 50
		// leaves 125, and any level of 175 or more gives zero.
		double req = 175;				// fixed N rate
		req -= test.getNitrogenLevel(0);
		if (req > 0) return req;
		else return 0.0;
	}

	public double requiredP2O5(SoilTest test) {
		double req = Tools.linearInterpolate(test.indexP, FactSheet2225.soilTestIndexP, FactSheet2225.garlicReqP2O5);
		if (req > 0) return req;
		else return 0.0;
	}

	public double requiredK2O(SoilTest test) {
		double req = Tools.linearInterpolate(test.indexK, FactSheet2225.soilTestIndexK, FactSheet2225.garlicReqK2O);
		if (req > 0) return req;
		else return 0.0;
	}

	public double getPKsufficiency(SoilTest test, double appliedP2O5, double appliedK2O) {
		// sufficiency is looked up from the remaining deficit of each nutrient
		double deficitP2O5 = requiredP2O5(test) - appliedP2O5;
		double deficitK2O = requiredK2O(test) - appliedK2O;
		double Poutput = 100.0;
		if (deficitP2O5 > 0) {
			// The remaining deficit is looked up on the requirement column. A nutrient with no
			// deficit stays at 100, and the product of both percentages is divided by 100, so 90
			// and 50 give 45.
			Poutput = Tools.linearInterpolate(deficitP2O5, FactSheet2225.garlicReqP2O5, FactSheet2225.garlicPSufficiency);
		}
		double Koutput = 100.0;
		if (deficitK2O > 0) {
			Koutput = Tools.linearInterpolate(deficitK2O, FactSheet2225.garlicReqK2O, FactSheet2225.garlicKSufficiency);
		}
		return (Poutput * Koutput) / 100.0;
	}

	public double requiredLime(SoilTest test) {
		// pH low enough to need lime
		double req = 0;
		// Lime is considered only at pH 5.8 or below. A buffer index of 7.2 or more gives none,
		// and an interpolated need under 0.5 is raised to 0.5.
		if (test.pH <= 5.8) {
			// lime is wanted
			if (test.bufferIndex >= 7.2) {
				req = 0;		// normal buffer index, no lime is needed
			} else {			// low buffer index, estimate lime need from SMP buffer index
				req = Tools.linearInterpolate(test.bufferIndex, FactSheet2225.soilTestBufferIndex,
								  FactSheet2225.generalLime);
				if (req < 0.5) req = 0.5;
			}
		}
		if (req > 0) return req;
		else return 0.0;
	}

	public String strReqN(SoilTest test)
	{
		String unit = Tools.EnglishUnits ? new String(" lb/A") : new String("  kg/ha");
		// The amount is converted to the selected rate units first, and only a positive result is
		// formatted with its unit; otherwise None is returned.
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
		// Lime is kept in tons/A and multiplied by 2.24 in metric mode, so 2.0 tons/A becomes 4.48
		// Mg/ha before formatting.
		double lime = requiredLime(test) * (Tools.EnglishUnits ? 1 : 2.24);
		// "Unknown" is reported only when no lime was computed, pH is at most 5.8 and the buffer
		// index equals 100.
		if (lime > 0)
			return new String(Tools.formatDouble(lime, 1, 10)+unit);
		else if (test.pH <= 5.8 && test.bufferIndex == 100)
			return new String("       Unknown");
		else return new String("       None");
	}

	public String strReqMg(SoilTest test)
	{
		return new String("       None");
	}

	public String strReqS(SoilTest test)
	{
		return new String("       None");
	}

	public String strReqZn(SoilTest test)
	{
		return new String("       None");
	}

	public String strReqMn(SoilTest test)
	{
		// Manganese is classed by index alone: under 1 is Deficient, over 50 is Excessive, and
		// otherwise None.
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
