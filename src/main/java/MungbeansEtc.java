public class MungbeansEtc extends Crop {

	private double yieldGoal[] = {15.0, 33.6};  // English, Metric
	private double metricAmtPerEnglishAmt = 0.907;
	private double mPriceE = 90;   // mungbean price $/English unit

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
	// The metric price is per metric unit; for example 90 per ton becomes about 99.23 per Mg.
	return (Tools.EnglishUnits ? mPriceE : mPriceE/metricAmtPerEnglishAmt);
}

/**
 * Get the name of the crop
 */
public String getCropName() {
	return new String("Mungbeans");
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
	// In English mode the value is returned unchanged whatever the direction flag says.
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
		// Both entries are kept in step, with yg taken in the selected units; for example 15
		// tons/A stores 33.6 Mg/ha.
		yieldGoal[1] = yg * 2.24;  // (1)
	}
	else {
		yieldGoal[0] = yg / 2.24;  // (0)
		yieldGoal[1] = yg;  // (1)
	}
}

/**
 * Get recommended N
 */
public double requiredN(SoilTest st) {
	// The N value is fixed and ignores the soil test. strReqN shows it as a range, and 10-20 times
	// 1.12 gives about 11-22 kg/ha.
	return 15.0;
}
public String strReqN(SoilTest st) { return (Tools.EnglishUnits ? new String("     10-20 lb/A") : new String("    11-22 kg/ha")); }

/**
 *  Get soil test based recommended P2O5
 */
public double requiredP2O5(SoilTest st) {
	double val = Tools.linearInterpolate(st.indexP, FactSheet2225.soilTestIndexP, FactSheet2225.mungbeansEtcReqP2O5);
	// Negative interpolated values are clamped to zero.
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
	double val = Tools.linearInterpolate(st.indexK, FactSheet2225.soilTestIndexK, FactSheet2225.mungbeansEtcReqK2O);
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
	// A need of zero or less leaves sufficiency at 100. The need is looked up against the
	// requirement table itself, so appliedP2O5 and appliedK2O must be in that table's units.
	if (neededP > 0)
		pSufficiency = Tools.linearInterpolate(neededP, FactSheet2225.mungbeansEtcReqP2O5, FactSheet2225.mungbeansEtcPSufficiency);
	if (neededK > 0)
		kSufficiency = Tools.linearInterpolate(neededK, FactSheet2225.mungbeansEtcReqK2O, FactSheet2225.mungbeansEtcKSufficiency);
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
	if (st.pH <= 5.4)	{
		if (st.bufferIndex >= 7.2)
			val = 0.0;
		else  {
			val = Tools.linearInterpolate(st.bufferIndex, FactSheet2225.soilTestBufferIndex, FactSheet2225.generalLime);
			// Any computed lime need gets a floor of 0.5. The value stays in tons/A in both unit
			// systems, and strReqLime converts it with 2.24.
			if (val < 0.5)  val = 0.5;
		}
	}
	return (val > 0.0 ? val : 0.0);
}

public String strReqLime(SoilTest st) { 
	String units = (Tools.EnglishUnits ? new String(" tons/A") : new String(" Mg/ha"));
	double val = requiredLime(st) * (Tools.EnglishUnits ? 1 : 2.24);
	// Unknown is shown only when no lime is computed, pH is at or below 5.4 and the buffer index
	// is exactly 100. Because 100 is at least 7.2, requiredLime returns 0 for it. This pH bound
	// must stay equal to the one in requiredLime.
	return (val > 0.0 ? new String(Tools.formatDouble(val, 1, 10)+units) : ((st.pH <= 5.4) &&
		(st.bufferIndex == 100) ?  new String("       Unknown") : new String("       None")));
}

public String strReqB(SoilTest st) { return (new String("       None")); }
public String strReqCa(SoilTest st) { return (new String("       None")); }
public String strReqFe(SoilTest st) { return (st.indexFe < 2.0 ? (Tools.EnglishUnits ?
	 new String(" Foliar 2 lb/A; Band 8 lb/A") :  new String(" Foliar 2.2 kg/ha; Band 9 kg/ha")) : new String("       None"));	}
public String strReqMg(SoilTest st) {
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
	// The yield goal is always read in English units here, whatever units are selected. The soil S
	// levels plus 6.0 are subtracted before the unit conversion, and any result not above zero is
	// shown as None.
	double sAmount = Tools.convert4SelectedRateUnits((Tools.linearInterpolate(yieldGoal[0],
			FactSheet2225.mungbeansYG, FactSheet2225.mungbeansReqS) - 
			(st.getSurfaceSLevel(0) + st.getSubsoilSLevel(0) + 6.0)), "S");
	String units = (Tools.EnglishUnits ? new String(" lb/A") : new String("  kg/ha"));
	return (sAmount > 0.0 ? new String(Tools.formatDouble(sAmount, 1, 10)+units) : new String("       None")); 
}
public String strReqZn(SoilTest st) { 
	return (st.indexZn < 0.30 ? (Tools.EnglishUnits ? 
		new String("      6-10 lb/A") : new String("      7-11 kg/ha")) : new String("       None")); 
}
}
