public class NativeHay extends Crop {

	/**
	 * The metric entry is 1.5 × 2.24 = 3.36 Mg/ha. setYieldGoal keeps both entries in step.
	 */
	private double yieldGoal[] = {1.5, 1.5 * 2.24};  // English, Metric
	private double metricAmtPerEnglishAmt = 0.907;
	private double mPriceE = 50.0;   // nativeHay price $/English unit

/**
 * Help get the measurement system conversion factor
 */
public double getMetricAmtPerEnglishAmt() {
	return metricAmtPerEnglishAmt;
}

/**
 * Get the default price per unit of crop in the selected units
 */
public double getDefaultPrice() {
	// For example, 50 per ton becomes about 55.13 per Mg.
	return (Tools.EnglishUnits ? mPriceE : mPriceE/metricAmtPerEnglishAmt);
}

/**
 * Get the name of the crop
 */
public String getCropName() {
	return new String("Native Hay");
}

/**
 * Get the unit of the crop in appropriate measurement units
 */
public String getCropUnit() {
	return (Tools.EnglishUnits ? new String("ton") : new String("Mg"));
}

/**
 * Get the name of the crop yield units
 */
public String getUnitsOfYield() {
	return (Tools.EnglishUnits ? new String("tons/A") : new String("Mg/ha"));
}

/**
 * Convert a yield value to English or metric units
 */
public double convertedYield(double value, boolean metricToEnglish) {
	return value * (Tools.EnglishUnits ? 1 : (metricToEnglish ? 1/2.24 : 2.24));
}

public int yieldDecimalPlaces() {
	return 1;
}

/**
 * Get the yield goal in the selected units
 */
public double getYieldGoal() {
	return (Tools.EnglishUnits ? yieldGoal[0] : yieldGoal[1]);
}

public void setYieldGoal(double yg) {
	if (Tools.EnglishUnits) {
		yieldGoal[0] = yg;  // (0)
		yieldGoal[1] = yg * 2.24;  // (1)
	}
	else {
		yieldGoal[0] = yg / 2.24;  // (0)
		yieldGoal[1] = yg;  // (1)
	}
}

/**
 * Get yield goal based recommended N
 */
public double requiredN(SoilTest st) {
	// The yield goal is always read in English units, whatever units are selected.
	double val = Tools.linearInterpolate(yieldGoal[0], FactSheet2225.nativeHayYG, 
														FactSheet2225.nativeHayReqN) - st.getNitrogenLevel(0);
	// The cap applies after soil nitrogen is subtracted. For example, a table value of 70 and a
	// soil level of 10 give 60, which is capped to 50.
	if (val > 50.0)  val = 50.0;
	return (val > 0.0 ? val : 0.0);
}

public String strReqN(SoilTest st) {
	String units = (Tools.EnglishUnits ? new String(" lb/A") : new String("  kg/ha"));
	double nAmount = Tools.convert4SelectedRateUnits(requiredN(st), "N");
	return (nAmount > 0.0 ? new String(Tools.formatDouble(nAmount, 0, 10)+units) : new String("       None"));
}

/**
 *  Get soil test based recommended P2O5
 */
public double requiredP2O5(SoilTest st) {
	double val = Tools.linearInterpolate(st.indexP, FactSheet2225.soilTestIndexP, FactSheet2225.nativeHayReqP2O5);
	return (val > 0.0 ? val : 0.0);
}

public String strReqP2O5(SoilTest st) {
	String units = (Tools.EnglishUnits ? new String(" lb/A") : new String("  kg/ha"));
	double pAmount = Tools.convert4SelectedRateUnits(requiredP2O5(st), "P");
	return (pAmount > 0.0 ? new String(Tools.formatDouble(pAmount, 0, 10)+units) : new String("       None"));
}

/**
 *  Get soil test based recommended K2O
 */
public double requiredK2O(SoilTest st) {
	double val = Tools.linearInterpolate(st.indexK, FactSheet2225.soilTestIndexK, FactSheet2225.nativeHayReqK2O);
	return (val > 0.0 ? val : 0.0);
}

public String strReqK2O(SoilTest st) { 
	String units = (Tools.EnglishUnits ? new String(" lb/A") : new String("  kg/ha"));
	double kAmount = Tools.convert4SelectedRateUnits(requiredK2O(st), "K");
	return (kAmount > 0.0 ? new String(Tools.formatDouble(kAmount, 0, 10)+units) : new String("       None"));
}

/**
 *  Calculate the %sufficiency of P and K applications
 *  based on the soil P, K source and the needed P, K amounts
 */
public double getPKsufficiency(SoilTest st, double appliedP2O5, double appliedK2O)
{
	double neededP, neededK, pSufficiency, kSufficiency;
	pSufficiency = kSufficiency = 100;
	
	neededP = requiredP2O5(st) - appliedP2O5;
	neededK = requiredK2O(st) - appliedK2O;
	// A need of zero or less keeps sufficiency at 100. The need is looked up against the
	// requirement table, so appliedP2O5 and appliedK2O must be in its units.
	if (neededP > 0)
		pSufficiency = Tools.linearInterpolate(neededP, FactSheet2225.nativeHayReqP2O5, FactSheet2225.nativeHayPSufficiency);
	if (neededK > 0)
		kSufficiency = Tools.linearInterpolate(neededK, FactSheet2225.nativeHayReqK2O, FactSheet2225.nativeHayKSufficiency);
	// Both factors are percentages, so the product is rescaled by 100; for example 80 and 90 give
	// 72.
	return (pSufficiency * kSufficiency / 100);
}

/**
 *  Get soil test based recommended CaCO3(tons/A)
 */
public double requiredLime(SoilTest st) {
	double val;
	
	val = 0;
	// Lime is considered only at pH 4.5 or below. A buffer index of 7.2 or more gives none;
	// otherwise the need is at least 0.5 tons/A.
	if (st.pH <= 4.5)	{
		if (st.bufferIndex >= 7.2)
			val = 0.0;
		else  {
			val = Tools.linearInterpolate(st.bufferIndex, FactSheet2225.soilTestBufferIndex, FactSheet2225.generalLime);
			if (val < 0.5)  val = 0.5;
		}
	}
	return (val > 0.0 ? val : 0.0);
}

public String strReqLime(SoilTest st) { 
	String units = (Tools.EnglishUnits ? new String(" tons/A") : new String(" Mg/ha"));
	double val = requiredLime(st) * (Tools.EnglishUnits ? 1 : 2.24);
	// Unknown is shown only when no lime is computed, pH is at or below 4.5 and the buffer index
	// is exactly 100. This pH bound must stay equal to the one in requiredLime.
	return (val > 0.0 ? new String(Tools.formatDouble(val, 1, 10)+units) : ((st.pH <= 4.5) &&
		(st.bufferIndex == 100) ?  new String("       Unknown") : new String("       None")));
}

public String strReqB(SoilTest st) { return (new String("       None")); }
public String strReqCa(SoilTest st) { return (new String("       None")); }
public String strReqFe(SoilTest st) { 
	// A fixed foliar and band rate is given only when the Fe index is below 2.0.
	return (st.indexFe < 2.0 ? (Tools.EnglishUnits ?
		new String(" Foliar 2 lb/A; Band 8 lb/A") :  new String(" Foliar 2.2 kg/ha; Band 9 kg/ha")) : new String("       None"));
	}
public String strReqMg(SoilTest st) {
	// A fixed range is given only when the Mg level is below 100.
	if (st.getMgLevel(0) < 100)
		return (Tools.EnglishUnits ?  new String("     30-40 lb/A") :  new String("     33-44 kg/ha"));
	return (new String("       None")); 
}
public String strReqMn(SoilTest st) {
	return (st.indexMn < 1.0 ?  new String(" Deficient") : (st.indexMn > 50 ?
		new String(" Excessive") : new String("       None")));
}

/**
 * Get yield goal based recommended S values
 */
public String strReqS(SoilTest st) { 
	// The S need is the N table value for the English yield goal divided by 20, minus the soil S
	// levels plus 6.0. For example, an N value of 60 gives 3 before the subtraction.
	double sAmount = Tools.convert4SelectedRateUnits(((Tools.linearInterpolate(yieldGoal[0],
			FactSheet2225.nativeHayYG, FactSheet2225.nativeHayReqN)/20) - 
			(st.getSurfaceSLevel(0) + st.getSubsoilSLevel(0) + 6.0)), "S");
	String units = (Tools.EnglishUnits ? new String(" lb/A") : new String("  kg/ha"));
	return (sAmount > 0.0 ? new String(Tools.formatDouble(sAmount, 1, 10)+units) : new String("       None")); 
}
public String strReqZn(SoilTest st) { 
	return (st.indexZn < 0.30 ? (Tools.EnglishUnits ? 
		new String("      6-10 lb/A") : new String("      7-11 kg/ha")) : new String("       None")); 
}
}
