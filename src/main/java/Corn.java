/**
 * Produces corn nutrient, lime and micronutrient recommendations from a SoilTest, as numeric
 * requirements and as formatted text in English or metric units. The static Tools.EnglishUnits
 * flag is read on every call and decides labels, conversions and which yield-goal copy is shown.
 * Numeric requirements come from FactSheet2225 corn tables through Tools.linearInterpolate and are
 * clamped at zero. The matching str* methods convert them to the selected rate units and print
 * None when the result is not positive, and setYieldGoal keeps the bu/A and kg/ha goal copies in
 * step.
 */
public class Corn extends Crop
{
	/**
	 * Index 0 is bu/A and index 1 is kg/ha; 160 bu/A times 62.71 gives the 10033.6 stored here.
	 */
	private double [] yieldGoal = {160, 10033.6};
	private double metricAmtPerEnglishAmt = 25.424; // 1 English unit (bu) = 25.424 Metric units (kg)
	private double mPriceE = 3.0;                   // $/bu

	public double getMetricAmtPerEnglishAmt() { return metricAmtPerEnglishAmt; }
	
	/**
	 * The metric price is per kg: 3.0 per bu divided by 25.424 is about 0.118.
	 */
	public double getDefaultPrice() { return Tools.EnglishUnits ? mPriceE : mPriceE/metricAmtPerEnglishAmt; }
	
	public String getCropName()
	 {
		return new String("Corn");
	 }
	
	public String getCropUnit()
	 {
		return Tools.EnglishUnits ? new String("bu") : new String("kg");
	 }
	
	public String getUnitsOfYield() { return Tools.EnglishUnits ? new String("bu/A") : new String("kg/ha"); }
	
	/**
	 * Only metric mode changes the amount: forward multiplies bu/A by 62.71 to get kg/ha, and
	 * reverse multiplies by its reciprocal.
	 */
	public double convertedYield(double amount, boolean reverse)
	 {
		double factor = 1.0;
		if (!Tools.EnglishUnits)
		{
			if (reverse) factor = 0.015946420028703556; // 1/62.71
			else         factor = 62.71;
		}
		return amount*factor;
	 }
	
	public int yieldDecimalPlaces() { return 0; }

	public double getYieldGoal() { return (Tools.EnglishUnits ? yieldGoal[0] : yieldGoal[1]); }

	/**
	 * Accepts the goal in the selected units and rewrites both copies, e.g. 9406.5 kg/ha in metric
	 * mode stores 150 bu/A.
	 */
	public void setYieldGoal(double goal)
	 {
		if (Tools.EnglishUnits)
		{
			yieldGoal[0] = goal;
			yieldGoal[1] = goal*62.71;
		}
		else
		{
			yieldGoal[0] = goal/62.71;
			yieldGoal[1] = goal;
		}
	 }

	public double requiredN(SoilTest sampleInfo)
	{
		double yieldGoalE = yieldGoal[0];
		// Nitrogen need comes from the English yield goal even in metric mode, less the sample's
		// index-0 nitrogen level.
		double N = Tools.linearInterpolate(yieldGoalE,FactSheet2225.cornYG,FactSheet2225.cornReqN) - sampleInfo.getNitrogenLevel(0);
		return (N > 0.0) ? N : 0.0;
	}
	
	public String strReqN(SoilTest sampleInfo)
	{
		double convert4SelectedRateUnits = Tools.convert4SelectedRateUnits(requiredN(sampleInfo), "N");
		// The converted rate is rounded to a whole number, and the unit suffix follows the flag.
		if (convert4SelectedRateUnits > 0.0) return Tools.EnglishUnits ? new String(Tools.formatDouble(convert4SelectedRateUnits,0,10)+" lb/A") : 
		                                     new String(Tools.formatDouble(convert4SelectedRateUnits,0,10)+" kg/ha");		
		else                                 return new String("       None");
	}
	
	public double requiredP2O5(SoilTest sampleInfo)
	 {
		// Phosphate need depends on the soil P index alone, not on the yield goal.
		double P2O5 = Tools.linearInterpolate(sampleInfo.indexP, FactSheet2225.soilTestIndexP, FactSheet2225.cornReqP2O5);
		return (P2O5 > 0.0) ?  P2O5 : 0.0;
	 }

	public String strReqP2O5(SoilTest sampleInfo)
	 {
		String unit = Tools.EnglishUnits ? new String(" lb/A") : new String("  kg/ha");		
		double convert4SelectedRateUnits = Tools.convert4SelectedRateUnits(requiredP2O5(sampleInfo), "P");
		if (convert4SelectedRateUnits > 0.0) return new String(Tools.formatDouble(convert4SelectedRateUnits,0,10)+unit);
		else                                 return new String("       None");
	 }

	public double requiredK2O(SoilTest sampleInfo)
	 {
		double K2O = Tools.linearInterpolate(sampleInfo.indexK, FactSheet2225.soilTestIndexK,FactSheet2225.cornReqK2O);
		return (K2O > 0.0) ? K2O : 0.0;
	 }

	public String strReqK2O(SoilTest sampleInfo)
	 {
		String unit = Tools.EnglishUnits ? new String(" lb/A") : new String("  kg/ha");
		double convert4SelectedRateUnits = Tools.convert4SelectedRateUnits(requiredK2O(sampleInfo), "K");
		if (convert4SelectedRateUnits > 0.0) return new String(Tools.formatDouble(convert4SelectedRateUnits,0,10)+unit);
		else                                 return new String("       None");
	 }
	
	/**
	 * Each nutrient's shortfall is turned into a percent through the corn sufficiency table, and
	 * the two percents are multiplied; if only K falls short and maps to 85, the result is 85
	 * because P stays at 100.
	 */
	public double getPKsufficiency(SoilTest sampleInfo, double P2O5Level, double K2OLevel)
	 {
		double difP2O5 = requiredP2O5(sampleInfo) - P2O5Level;
		double difK2O  = requiredK2O(sampleInfo) - K2OLevel;
		
		double pct4P = 100.0;
		if (difP2O5 > 0.0)  pct4P = Tools.linearInterpolate(difP2O5,FactSheet2225.cornReqP2O5, FactSheet2225.cornPSufficiency);
		double pct4K = 100.0;
		if (difK2O > 0.0)   pct4K = Tools.linearInterpolate(difK2O, FactSheet2225.cornReqK2O , FactSheet2225.cornKSufficiency);
		
		double pctPKsuff = pct4P*pct4K/100;
		return pctPKsuff;
	 }
	
	public double requiredLime(SoilTest sampleInfo)
	 {
		double pH = sampleInfo.pH;
		double lime = 0.0;
		// No lime is recommended above pH 5.4 or at a buffer index of 7.2 or more.
		if      (pH <= 5.4)
		 {
			double bi = sampleInfo.bufferIndex;
			if (bi >= 7.2) lime = 0.0;
			else
			 {
				double minLime = 0.5; //tons/A
				lime = Tools.linearInterpolate(bi, FactSheet2225.soilTestBufferIndex, FactSheet2225.generalLime); //tons/A
				// A positive recommendation never drops below 0.5 tons/A.
				if (lime < minLime) lime = minLime;
			 }
		 }
		else lime = 0.0;
		return (lime > 0.0) ?  lime : 0.0;
	 }

	public String strReqLime(SoilTest sampleInfo)
	 {
		String unit = Tools.EnglishUnits ? new String(" tons/A") : new String(" Mg/ha");
		// Tons/A becomes Mg/ha by multiplying by 2.24, and the result is shown to one decimal.
		double lime = requiredLime(sampleInfo) * (Tools.EnglishUnits ? 1.0 : 2.24);
		if (lime > 0.0) return new String(Tools.formatDouble(lime,1,10)+unit);
		else
		 {
			double pH = sampleInfo.pH;
			double bi = sampleInfo.bufferIndex;
			// A buffer index of exactly 100.0 with low pH lands in the zero-lime branch, so it is
			// reported as Unknown rather than None.
			if (pH <= 5.4 && bi == 100.0) return new String("       Unknown");
			else                          return new String("       None");
		 }
	 }

	public String strReqB(SoilTest sampleInfo)
	 { return new String("       None");
	 }

	public String strReqCa(SoilTest sampleInfo)   {	return new String("       None"); }

	public String strReqFe(SoilTest sampleInfo)   
	 {
		String unit = Tools.EnglishUnits ? new String(" lb/A") : new String(" kg/ha");
		// Iron below an index of 4.5 gets fixed foliar and band rates, with the metric figures
		// written out separately rather than converted.
		if (sampleInfo.indexFe < 4.5) return Tools.EnglishUnits? new String(" Foliar 2"+unit+"; Band 8"+unit) : new String(" Foliar 2.2"+unit+"; Band 9"+unit);
		else                          return new String("       None");
	 }
	
	public String strReqMg(SoilTest sampleInfo)
	 {
		// Magnesium below 100.0 at index 0 gets a fixed range in the selected units.
		if (sampleInfo.getMgLevel(0) < 100.0) return Tools.EnglishUnits? new String("     30-40 lb/A") : new String("     33-44 kg/ha");
		else                                   return new String("       None");
	 }

	public String strReqMn(SoilTest sampleInfo)
	 {
		// Manganese reports only Deficient below 1.0, Excessive above 50.0, or None.
		if      (sampleInfo.indexMn < 1.0)  return new String(" Deficient");
		else if (sampleInfo.indexMn > 50.0) return new String(" Excessive");
		else                                return new String("       None");
	 }
	
	// sulfur need taken as 1/20 of the required N, less what is available
	public String strReqS(SoilTest sampleInfo)
	 {
		// Uses the gross table nitrogen for the English goal rather than requiredN, so a soil
		// nitrogen credit does not lower the sulfur need.
		double reqN = Tools.linearInterpolate(yieldGoal[0],FactSheet2225.cornYG,FactSheet2225.cornReqN);
		double reqA = reqN/20.0;
		// Available sulfur is surface plus subsoil level plus 6.0; e.g. a table nitrogen of 180
		// gives 9.0, and levels of 2 and 1 make 9.0 available, so the result prints None.
		double availA = sampleInfo.getSurfaceSLevel(0) + sampleInfo.getSubsoilSLevel(0) + 6.0;
		double s = reqA - availA;
		// The shortfall is converted to the selected rate units before the positive check decides
		// between a rate and None.
		s = Tools.convert4SelectedRateUnits(s, "S");
		String unit = Tools.EnglishUnits ? new String(" lb/A") : new String("  kg/ha");
		if (s > 0.0) return new String(Tools.formatDouble(s,1,10)+unit);
		else         return new String("       None");
	 }

	public String strReqZn(SoilTest sampleInfo)
	 {
		String unit = Tools.EnglishUnits ? new String("/A") : new String("/ha");
		// Zinc has two tiers: below 0.3 gets the heavier range, 0.3 up to 0.8 gets the lighter
		// one, and anything higher gets None.
		if      (sampleInfo.indexZn < 0.3) return Tools.EnglishUnits? new String("      6-10 lb"+unit) : new String("      7-11 kg"+unit);
		else if (sampleInfo.indexZn < 0.8) return Tools.EnglishUnits? new String("       2-5 lb"+unit) : new String("      2-6 kg"+unit);
		else                               return new String("       None");
	 }

}
