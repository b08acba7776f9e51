/**
 * Potato crop model that turns a SoilTest into nutrient and lime recommendations, both as numbers
 * and as padded text for display. The static flag Tools.EnglishUnits is read on every call to
 * choose between lb/A and kg/ha, or tons/A and Mg/ha, so results follow the flag as it stands at
 * call time. Yield goals sit in a two-slot array, English then metric, tied by a factor of 1.12.
 * P2O5, K2O and lime come from FactSheet2225 tables through Tools.linearInterpolate, N from a
 * fixed target less the soil nitrogen level, and each strReq method formats the matching required
 * value. Besides Mn, the listed micronutrients always report None.
 */
public class Potato extends Crop
{
	/**
	 * Set by the field initializer and by both constructors; the one-argument constructor lets
	 * these same rules be shown under another crop name.
	 */
	String name = "Potato";
	
	public Potato() {name = "Potato";}
	public Potato(String name) {this.name = name;}
	
	/**
	 * Index 0 holds the goal in lb/A and index 1 in kg/ha, so 30000 lb/A pairs with 33600 kg/ha.
	 */
	private double[] yieldGoal = {30000.0, 30000.0 * 1.12};
	private double metricAmtPerEnglishAmt = 0.454;	//	metric unit of yield per english unit of yield
	private double mPriceE = 0.20;	//	default price in $/lb (english units)
	
	@Override public double getMetricAmtPerEnglishAmt() {return metricAmtPerEnglishAmt;}
	/**
	 * In metric mode the per-pound price is divided by 0.454, so 0.20 $/lb becomes about 0.44
	 * $/kg.
	 */
	@Override public double getDefaultPrice() {return (Tools.EnglishUnits == true) ? mPriceE : mPriceE / metricAmtPerEnglishAmt;}
	@Override public String getCropName() {return name;}
	@Override public String getCropUnit() {return (Tools.EnglishUnits == true) ? new String("lb") : new String("kg");}
	@Override public String getUnitsOfYield() {return (Tools.EnglishUnits == true) ? new String("lb/A") : new String("kg/ha");}
	@Override
	public double convertedYield(double yield, boolean toEnglish)
	{
		// Nothing is converted while English units are selected; in metric mode 1120 with
		// toEnglish gives 1000, and 1000 without it gives 1120.
		double factor = (toEnglish == true) ? (1 / 1.12) : 1.12;
		return (Tools.EnglishUnits == true) ? yield : (yield * factor);
	}
	@Override public int yieldDecimalPlaces() {return 0;}
	@Override public double getYieldGoal() {return (Tools.EnglishUnits == true) ? yieldGoal[0] :  yieldGoal[1];}
	@Override
	public void setYieldGoal(double goal)
	{
		// Both slots are rewritten so the pair stays consistent whichever unit the goal was
		// entered in: entering 28000 in metric mode stores 25000 and 28000.
		if (Tools.EnglishUnits == true)
		{
			yieldGoal[0] = goal;
			yieldGoal[1] = goal * 1.12;
		} else
		{
			yieldGoal[0] = goal / 1.12;
			yieldGoal[1] = goal;
		}
	}
	
	@Override
	public double requiredN(SoilTest bestTest)
	{
		// Target of 200 less getNitrogenLevel(0): a level of 50 needs 150, and any level above 200
		// is clamped to zero.
		double lb = 200 - bestTest.getNitrogenLevel(0);
		return (lb > 0) ? lb : 0.0;
	}
	@Override
	public String strReqN(SoilTest bestTest)
	{
		String units = (Tools.EnglishUnits == true) ? (new String(" lb/A")) : (new String("  kg/ha"));
		// The pound-based rate is converted for the selected rate units before Tools.formatDouble
		// formats it; a zero rate prints None instead of a number.
		double n = Tools.convert4SelectedRateUnits(requiredN(bestTest), "N");
		return (n > 0) ? (new String(Tools.formatDouble(n, 0, 10) + units)) : (new String("       None"));
	}
	
	@Override
	public double requiredP2O5(SoilTest bestTest)
	{
		// Requirement is looked up from the soil P index against the potato P2O5 column; negative
		// results are floored at zero.
		double p = Tools.linearInterpolate(bestTest.indexP, FactSheet2225.soilTestIndexP, FactSheet2225.potatoReqP2O5);
		return (p > 0) ? p : 0.0;
	}
	@Override
	public String strReqP2O5(SoilTest bestTest)
	{
		String units = (Tools.EnglishUnits == true) ? (new String(" lb/A")) : (new String("  kg/ha"));
		double p = Tools.convert4SelectedRateUnits(requiredP2O5(bestTest), "P");
		return (p > 0) ? (new String(Tools.formatDouble(p, 0, 10) + units)) : (new String("       None"));
	}
	
	@Override
	public double requiredK2O(SoilTest bestTest)
	{
		double k = Tools.linearInterpolate(bestTest.indexK, FactSheet2225.soilTestIndexK, FactSheet2225.potatoReqK2O);
		return (k > 0) ? k : 0.0;
	}
	@Override
	public String strReqK2O(SoilTest bestTest)
	{
		String units = (Tools.EnglishUnits == true) ? (new String(" lb/A")) : (new String("  kg/ha"));
		double k = Tools.convert4SelectedRateUnits(requiredK2O(bestTest), "K");
		return (k > 0) ? (new String(Tools.formatDouble(k, 0, 10) + units)) : (new String("       None"));
	}
	
	@Override
	public double getPKsufficiency(SoilTest bestTest, double lbP2o5, double lbK2o)
	{
		// Shortfall is requirement minus the amount applied; only a positive shortfall is looked
		// up, so meeting or exceeding the need leaves 100 percent.
		double p_need = this.requiredP2O5(bestTest) - lbP2o5;
		double k_need = this.requiredK2O(bestTest) - lbK2o;

		double pSufficiency = 100.0;
		if (p_need > 0)
			pSufficiency = Tools.linearInterpolate(p_need, FactSheet2225.potatoReqP2O5, FactSheet2225.potatoPSufficiency);

		double kSufficiency = 100.0;
		if (k_need > 0)
			kSufficiency = Tools.linearInterpolate(k_need, FactSheet2225.potatoReqK2O, FactSheet2225.potatoKSufficiency);

		// The two percentages combine by product: 90 for P and 80 for K give 72.
		return pSufficiency * kSufficiency / 100.0;
	}

	/*
	*	Lime from the buffer index, at least 0.5, only when pH is at or below 5.5
	*/
	@Override
	public double requiredLime(SoilTest bestTest) {
		double lime = 0.0;
		// At pH above 5.5 no lime is given, whatever the buffer index.
		if (bestTest.pH <= 5.5) {
			if (bestTest.bufferIndex >= 7.2)
				lime = 0.0;
			else {
				double min_lime = 0.5;
				double new_lime = Tools.linearInterpolate(bestTest.bufferIndex, FactSheet2225.soilTestBufferIndex,
						FactSheet2225.generalLime);
				// An interpolated rate below 0.5 is raised to 0.5, so whenever this branch runs
				// the result is at least that much.
				lime = (new_lime < min_lime) ? min_lime : new_lime;
			}
		}
		return (lime > 0) ? lime : 0.0;
	}

	@Override
	public String strReqLime(SoilTest bestTest) {
		String units = (Tools.EnglishUnits == true) ? (new String(" tons/A")) : (new String(" Mg/ha"));
		// Lime is computed in tons/A and scaled by 2.24 for metric, so 1.5 tons/A becomes 3.36
		// Mg/ha before formatting.
		double convert_lime = (Tools.EnglishUnits == true) ? 1.0 : 2.24;
		double lime = requiredLime(bestTest) * convert_lime;
		if (lime > 0)
			return (new String(Tools.formatDouble(lime, 1, 10) + units));
		else {
			// A buffer index of 100 always gives zero lime. With pH at or below 5.5 it then
			// reports Unknown rather than None.
			if (bestTest.pH <= 5.5 && bestTest.bufferIndex == 100)
				return (new String("       Unknown"));
			else
				return (new String("       None"));
		}
	}
	
	@Override public String strReqB(SoilTest bestTest) {return (new String("       None"));}
	@Override public String strReqCa(SoilTest bestTest) {return (new String("       None"));}
	@Override public String strReqFe(SoilTest bestTest){return (new String("       None"));}
	@Override public String strReqMg(SoilTest bestTest) {return (new String("       None"));}
	@Override
	public String strReqMn(SoilTest bestTest) {
		// Manganese is only flagged, never given a rate: an index below 1.0 is Deficient, above
		// 50.0 Excessive, anything in between None.
		if (bestTest.indexMn < 1.0)
			return ((new String(" Deficient")));
		else if (bestTest.indexMn > 50.0)
			return ((new String(" Excessive")));
		else
			return (new String("       None"));
	}
	@Override public String strReqS(SoilTest bestTest) {return (new String("       None"));}
	@Override public String strReqZn(SoilTest bestTest) {return (new String("       None"));}
}
