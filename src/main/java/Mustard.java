public class Mustard extends Crop {
/**
 * The name of the crop can be changed if it represents a group of
 * crops that use the same fertility management recomendations
 */
String name = "Mustard";

public Mustard() {
	name = "Mustard";
}

public Mustard(String alternateName) {
	// The alternate name replaces the default and is what getCropName returns.
	name = alternateName;
}

/**
 * The metric entry is 18000 × 1.12 = 20160 kg/ha. setYieldGoal keeps both entries in step.
 */
private double yieldGoal[] = {18000.0, 18000.0 * 1.12};  // English, Metric
private double metricAmtPerEnglishAmt = 0.454;
private double mPriceE = 0.55;   // mustard price $/lb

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
	// For example, 0.55 per lb becomes about 1.21 per kg.
	return (Tools.EnglishUnits ? mPriceE : mPriceE/metricAmtPerEnglishAmt);
}

/**
 * Get the name of the crop
 */
public String getCropName() {
	return name;
}

/**
 * Get the unit of the crop in appropriate measurement units
 */
public String getCropUnit() {
	return (Tools.EnglishUnits ? new String("lb") : new String("kg"));
}

/**
 * Get the name of the crop yield units
 */
public String getUnitsOfYield() {
	return (Tools.EnglishUnits ? new String("lb/A") : new String("kg/ha"));
}

/**
 * Convert a yield value to English or metric units
 */
public double convertedYield(double value, boolean metricToEnglish) {
	// In English mode the value is returned unchanged whatever the direction flag says.
	return value * (Tools.EnglishUnits ? 1 : (metricToEnglish ? 1/1.12 : 1.12));
}

public int yieldDecimalPlaces() {
	return 0;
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
		yieldGoal[1] = yg * 1.12;  // (1)
	}
	else {
		yieldGoal[0] = yg / 1.12;  // (0)
		yieldGoal[1] = yg;  // (1)
	}
}

/**
 * Get recommended N
 */
public double requiredN(SoilTest st) {
	// Soil nitrogen is subtracted from a fixed 120. For example, 30 leaves 90, and any level above
	// 120 gives zero.
	double val = (120.0-st.getNitrogenLevel(0));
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
	// Mustard uses the leafy greens P and K tables, both here and in getPKsufficiency.
	double val = Tools.linearInterpolate(st.indexP, FactSheet2225.soilTestIndexP, FactSheet2225.leafyGreensReqP2O5);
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
	double val = Tools.linearInterpolate(st.indexK, FactSheet2225.soilTestIndexK, FactSheet2225.leafyGreensReqK2O);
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
	// A need of zero or less keeps sufficiency at 100. The final product is rescaled by 100, so 80
	// and 90 give 72.
	if (neededP > 0)
		pSufficiency = Tools.linearInterpolate(neededP, FactSheet2225.leafyGreensReqP2O5, FactSheet2225.leafyGreensPSufficiency);
	if (neededK > 0)
		kSufficiency = Tools.linearInterpolate(neededK, FactSheet2225.leafyGreensReqK2O, FactSheet2225.leafyGreensKSufficiency);
	return (pSufficiency * kSufficiency / 100);
}

/**
 *  Get soil test based recommended CaCO3(tons/A)
 */
public double requiredLime(SoilTest st) {
	double val;
	
	val = 0;
	// Lime is considered only at pH 5.8 or below. A buffer index of 7.2 or more gives none;
	// otherwise the need is at least 0.5 tons/A.
	if (st.pH <= 5.8)	{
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
	// Unknown is shown only when no lime is computed, pH is at or below 5.8 and the buffer index
	// is exactly 100, which requiredLime treats as no lime because it is at least 7.2. Keep this
	// pH bound equal to the one in requiredLime.
	return (val > 0.0 ? new String(Tools.formatDouble(val, 1, 10)+units) : ((st.pH <= 5.8) &&
		(st.bufferIndex == 100) ?  new String("       Unknown") : new String("       None")));
}

public String strReqB(SoilTest st) { return (new String("       None")); }

public String strReqCa(SoilTest st) { return (new String("       None")); }

public String strReqFe(SoilTest st) { return (new String("       None"));	}

public String strReqMg(SoilTest st) { return (new String("       None")); }

public String strReqMn(SoilTest st) {
	return (st.indexMn < 1.0 ?  new String(" Deficient") : (st.indexMn > 50 ?
		new String(" Excessive") : new String("       None")));
}

public String strReqS(SoilTest st) { return (new String("       None")); }

public String strReqZn(SoilTest st) { return (new String("       None")); }

}
