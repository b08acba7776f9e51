/**
 * Computes fertilizer, lime and micronutrient recommendations for a cool season grass crop from a
 * SoilTest, and formats each one as display text in English or metric units. Every unit choice
 * reads the shared static flag Tools.EnglishUnits at call time, so changing that flag changes
 * later output without touching this object. The yield goal is held as an English copy and a
 * metric copy. The numeric required* methods always use the English copy against FactSheet2225
 * tables, and the str* methods wrap them with unit conversion and print None when nothing is
 * needed.
 */
public class CoolSeasonGrass extends Crop
{
	String name = "Cool Season Grass";

	public CoolSeasonGrass()
	{
		name = "Cool Season Grass";
	}

	/**
	 * Lets a caller give this crop a different label; getCropName returns whatever is stored here.
	 */
	public CoolSeasonGrass(String name)
	{
		this.name = name;
	}

	/**
	 * Index 0 holds tons/A and index 1 holds Mg/ha; setYieldGoal keeps the two in step, e.g. 3.0
	 * tons/A times 2.24 gives the 6.72 Mg/ha here.
	 */
	private double [] yieldGoal = {3.0, 6.720000000000001};
	private double metricAmtPerEnglishAmt = 0.907; // 1 English unit (ton) = 0.907 Metric units (Mg)
	private double mPriceE  = 50.0;

	public double getMetricAmtPerEnglishAmt() { return metricAmtPerEnglishAmt; }

	/**
	 * In metric mode the per-ton price is divided by the ton-to-Mg factor, so 50.0 becomes about
	 * 55.13 per Mg.
	 */
	public double getDefaultPrice() { return Tools.EnglishUnits ? mPriceE : mPriceE/metricAmtPerEnglishAmt; }

	public String getCropName()	{ return name; }
	
	public String getCropUnit()
	 {
		return Tools.EnglishUnits ? new String("ton") : new String("Mg");
	 }

	public String getUnitsOfYield() { return Tools.EnglishUnits ? new String("tons/A") : new String("Mg/ha"); }

	/**
	 * Converts only when metric mode is on: forward multiplies tons/A by 2.24 and reverse
	 * multiplies by 1/2.24; in English mode the amount comes back unchanged.
	 */
	public double convertedYield(double amount, boolean reverse)
	 {
		double factor = 1.0;
		if (!Tools.EnglishUnits)
		{
			if (reverse) factor = 0.4464285714285714; // 1/2.24
			else         factor = 2.24;
		}
		return amount*factor;
	 }
	
	public int yieldDecimalPlaces() { return 1; }

	public double getYieldGoal() { return (Tools.EnglishUnits ? yieldGoal[0] : yieldGoal[1]); }

	/**
	 * The goal is taken in the selected units and both copies are rewritten, e.g. 13.44 Mg/ha in
	 * metric mode stores 6.0 tons/A alongside it.
	 */
	public void setYieldGoal(double goal)
	 {
		if (Tools.EnglishUnits)
		{
			yieldGoal[0] = goal;
			yieldGoal[1] = goal*2.24;
		}
		else
		{
			yieldGoal[0] = goal/2.24;
			yieldGoal[1] = goal;
		}
	 }

	public double requiredN(SoilTest sampleInfo)
	{
		double yieldGoalE = yieldGoal[0];
		// Uses the English yield goal regardless of the unit flag, interpolates the nitrogen need
		// from the grass yield table, then subtracts the sample's index-0 nitrogen level.
		double N = Tools.linearInterpolate(yieldGoalE, FactSheet2225.coolSeasonGrassYG, FactSheet2225.coolSeasonGrassReqN) - sampleInfo.getNitrogenLevel(0);
		// A nitrogen credit larger than the need is clamped to zero, which strReqN then shows as
		// None.
		return (N > 0.0) ? N : 0.0;
	}

	public String strReqN(SoilTest sampleInfo)
	{
		String unit = Tools.EnglishUnits ? new String(" lb/A") : new String("  kg/ha");
		double convert4SelectedRateUnits = Tools.convert4SelectedRateUnits(requiredN(sampleInfo), "N");
		if (convert4SelectedRateUnits > 0.0) return new String(Tools.formatDouble(convert4SelectedRateUnits,0,10)+unit);
		else                                 return new String("       None");
	}

	public double requiredP2O5(SoilTest sampleInfo)
	 {
		// Phosphate need depends only on the soil P index, looked up against the shared index
		// table and the grass requirement column; the yield goal plays no part.
		double P2O5 = Tools.linearInterpolate(sampleInfo.indexP, FactSheet2225.soilTestIndexP, FactSheet2225.coolSeasonGrassReqP2O5);
		return P2O5 > 0.0 ?  P2O5 : 0.0;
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
		double K2O = Tools.linearInterpolate(sampleInfo.indexK, FactSheet2225.soilTestIndexK, FactSheet2225.coolSeasonGrassReqK2O);
		return K2O > 0.0 ? K2O : 0.0;
	 }

	public String strReqK2O(SoilTest sampleInfo)
	 {
		String unit = Tools.EnglishUnits ? new String(" lb/A") : new String("  kg/ha");
		double convert4SelectedRateUnits = Tools.convert4SelectedRateUnits(requiredK2O(sampleInfo), "K");
		if (convert4SelectedRateUnits > 0.0) return new String(Tools.formatDouble(convert4SelectedRateUnits,0,10)+unit);
		else                                 return new String("       None");
	 }

	/**
	 * Each nutrient's shortfall below its requirement is mapped through the
	 * requirement-to-sufficiency table, and a nutrient with no shortfall counts as 100; the two
	 * percents are multiplied and divided by 100, so 90 and 80 give 72.
	 */
	public double getPKsufficiency(SoilTest sampleInfo, double P2O5Level, double K2OLevel)
	 {
		double difP2O5 = requiredP2O5(sampleInfo) - P2O5Level;
		double difK2O  = requiredK2O(sampleInfo) - K2OLevel;
		
		double pct4P = 100.0;
		if (difP2O5 > 0.0)  pct4P = Tools.linearInterpolate(difP2O5,FactSheet2225.coolSeasonGrassReqP2O5, FactSheet2225.coolSeasonGrassPSufficiency);
		double pct4K = 100.0;
		if (difK2O > 0.0)   pct4K = Tools.linearInterpolate(difK2O, FactSheet2225.coolSeasonGrassReqK2O , FactSheet2225.coolSeasonGrassKSufficiency);

		double pctPKsuff = pct4P*pct4K/100;
		return pctPKsuff;
	 }

	public double requiredLime(SoilTest sampleInfo)
	 {
		double pH = sampleInfo.pH;
		double lime = 0.0;
		// Lime is considered only at pH 5.4 or lower with a buffer index under 7.2; otherwise the
		// result is zero.
		if      (pH <= 5.4)
		 {
			double bi = sampleInfo.bufferIndex;
			if (bi >= 7.2) lime = 0.0;
			else
			 {
				double minLime = 0.5; //tons/A
				lime = Tools.linearInterpolate(bi, FactSheet2225.soilTestBufferIndex, FactSheet2225.generalLime); //tons/A
				// Any positive recommendation is raised to at least 0.5 tons/A, so a table value
				// of 0.3 reports 0.5.
				if (lime < minLime) lime = minLime;
			 }
		 }
		else lime = 0.0;
		return (lime > 0.0) ?  lime : 0.0;
	 }

	public String strReqLime(SoilTest sampleInfo)
	 {
		String unit = Tools.EnglishUnits ? new String(" tons/A") : new String(" Mg/ha");
		// requiredLime is in tons/A, so metric mode multiplies by 2.24, e.g. 1.5 tons/A prints as
		// 3.4 Mg/ha with one decimal.
		double lime = requiredLime(sampleInfo) * (Tools.EnglishUnits ? 1.0 : 2.24);
		if (lime > 0.0) return new String(Tools.formatDouble(lime,1,10)+unit);
		else
		 {
			double pH = sampleInfo.pH;
			double bi = sampleInfo.bufferIndex;
			// With low pH and a buffer index of exactly 100.0, requiredLime returns zero because
			// 100.0 is at least 7.2, so this prints Unknown instead of None.
			if (pH <= 5.4 && bi == 100.0) return new String("       Unknown");
			else                          return new String("       None");
		 }
	 }

	public String strReqB(SoilTest sampleInfo)  { return new String("       None"); }
	public String strReqCa(SoilTest sampleInfo) { return new String("       None"); }
	public String strReqFe(SoilTest sampleInfo) { return new String("       None"); }
	public String strReqMg(SoilTest sampleInfo)
	 {
		// Magnesium gets a fixed rate range whenever the index-0 Mg level is below 100.0.
		if (sampleInfo.getMgLevel(0) < 100.0) return Tools.EnglishUnits? new String("     30-40 lb/A") : new String("     33-44 kg/ha");
		else                                   return new String("       None");
	 }

	public String strReqMn(SoilTest sampleInfo) 
	 {
		// Manganese gives only a status word: below 1.0 is Deficient, above 50.0 is Excessive, and
		// anything else is None.
		if      (sampleInfo.indexMn < 1.0)  return new String(" Deficient");
		else if (sampleInfo.indexMn > 50.0) return new String(" Excessive");
		else                                return new String("       None");
	 }

	public String strReqS(SoilTest sampleInfo)
	 {
		// Sulfur need is one twentieth of the gross table nitrogen for the English goal, before
		// any soil nitrogen credit, less surface plus subsoil sulfur plus 6.0; e.g. a table value
		// of 200 needs 10.0, and levels of 2 and 1 leave 1.0 to apply.
		double reqN = Tools.linearInterpolate(yieldGoal[0], FactSheet2225.coolSeasonGrassYG, FactSheet2225.coolSeasonGrassReqN);
		double reqA = reqN/20.0;
		double availA = sampleInfo.getSurfaceSLevel(0) + sampleInfo.getSubsoilSLevel(0) + 6.0;
		double s = reqA - availA;
		s = Tools.convert4SelectedRateUnits(s, "S");
		String unit = Tools.EnglishUnits ? new String(" lb/A") : new String("  kg/ha");
		if (s > 0.0) return new String(Tools.formatDouble(s,1,10)+unit);
		else         return new String("       None");
	 }

	public String strReqZn(SoilTest sampleInfo) { return new String("       None"); }

}//end of class CoolSeasonGrass
