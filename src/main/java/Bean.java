/**
 * Bean crop model: it keeps one yield goal in both lb/A and kg/ha and turns a SoilTest into
 * nutrient and lime needs. Amounts are first worked out in lb/A or tons/A and then shown in
 * whichever unit system the shared Tools.EnglishUnits flag selects. Each strReq method calls its
 * matching required method, converts and formats the number, and prints None when nothing is
 * needed. getPKsufficiency reuses requiredP2O5 and requiredK2O to rate how well supplied amounts
 * cover them. The flag is read on every call, so results follow the current setting without
 * rebuilding the object.
 */
public class Bean extends Crop{

	String name = "Bean";



	public  Bean()
	{
		name = "Bean";
	}

	public Bean(String inName)
	{
		this.name=inName;
	}
 
	
	// list the specific methods below
	
	// yield goal in lb/A and kg/ha
	
	private double[] yieldGoal = {6300 , 6300*1.12};
	
	/**
	 * Kilograms per pound; getDefaultPrice divides the per-lb price by it, so 1.4 per lb becomes
	 * about 3.08 per kg.
	 */
	private double metricAmtPerEnglishAmt = 0.454;
	
	private double mPriceE = 1.4;

	
	public double getMetricAmtPerEnglishAmt() {
		return metricAmtPerEnglishAmt;
	}

	public double getDefaultPrice()
	{
		return Tools.EnglishUnits ? mPriceE : mPriceE/metricAmtPerEnglishAmt;
	}
	
	
	@Override
	public String getCropName()
	{
		return name;
	}

	@Override
	public String getCropUnit()
	{
		return Tools.EnglishUnits ? new String ("lb") : new String ("kg");
	}

	@Override
	public String getUnitsOfYield()
	{
		return Tools.EnglishUnits ? new String("lb/A") : new String("kg/ha");
	}

	// converts between lb/A and kg/ha when metric units are selected
	public double convertedYield(double value, boolean Mg2Lb) {
		// In English mode the value passes through unchanged; in metric mode Mg2Lb true divides by
		// 1.12 (1120 gives 1000) and false multiplies by it.
		double multiplier = 1;
						
		if (!Tools.EnglishUnits)		
			multiplier = (Mg2Lb) ? 1/1.12 : 1.12; 
		
		return value * multiplier;

	}
	
	public int yieldDecimalPlaces()
	{
		return 0;
	}

	@Override
	public double getYieldGoal()
	{
		return Tools.EnglishUnits ? yieldGoal[0] : yieldGoal[1];
	}

	@Override
	public void setYieldGoal(double inYieldGoal)
	{
		// Both entries are rewritten so the goal stays consistent whichever unit is selected
		// later: entering 5600 in metric mode stores 5000 lb/A and 5600 kg/ha.
		if (Tools.EnglishUnits)
		{
			yieldGoal[0] = inYieldGoal;
			yieldGoal[1] = inYieldGoal * 1.12;
		}
		else
		{
			yieldGoal[0] = inYieldGoal / 1.12;
			yieldGoal[1] = inYieldGoal;
		}

	}
	
	@Override
	public double requiredN(SoilTest soil)
	{
		// The bean N need is a flat 75 less the soil's nitrogen level, floored at zero: a level of
		// 30 gives 45, a level of 90 gives 0.
		double value = 75.0 - soil.getNitrogenLevel(0);
		return value > 0.0 ? value : 0.0;
	}

	@Override
	public String strReqN(SoilTest soil)
	{
		String strNUnit = Tools.EnglishUnits ? new String(" lb/A") : new String("  kg/ha");
		double requiredNitrogenInSelectedUnit = Tools.convert4SelectedRateUnits(requiredN(soil), "N");
		String reqestedN = requiredNitrogenInSelectedUnit > 0.0 ? new String(Tools.formatDouble(requiredNitrogenInSelectedUnit, 0, 10) + strNUnit) : new String("       None");
		
		return reqestedN;
	}

	@Override
	public double requiredP2O5(SoilTest soil)
	{
		double value = Tools.linearInterpolate(soil.indexP, FactSheet2225.soilTestIndexP, FactSheet2225.beanReqP2O5);
		return value > 0.0 ? value : 0.0;
	}

	@Override
	public String strReqP2O5(SoilTest soil)
	{
		String strNUnit = Tools.EnglishUnits ? new String(" lb/A") : new String("  kg/ha");
		double requiredP2O5InSelectedUnit = Tools.convert4SelectedRateUnits(requiredP2O5(soil), "P");
		String reqestedN = requiredP2O5InSelectedUnit > 0.0 ? new String(Tools.formatDouble(requiredP2O5InSelectedUnit, 0, 10) + strNUnit) : new String("       None");
		
		return reqestedN;
	}

	@Override
	public double requiredK2O(SoilTest soil)
	{
		double value = Tools.linearInterpolate(soil.indexK , FactSheet2225.soilTestIndexK, FactSheet2225.beanReqK2O);
		return value > 0.0 ? value : 0.0;
	}

	@Override
	public String strReqK2O(SoilTest soil)
	{
		String strNUnit = Tools.EnglishUnits ? new String(" lb/A") : new String("  kg/ha");
		double requiredK2OInSelectedUnit = Tools.convert4SelectedRateUnits(requiredK2O(soil), "K");
		String reqestedN = requiredK2OInSelectedUnit > 0.0 ? new String(Tools.formatDouble(requiredK2OInSelectedUnit, 0, 10) + strNUnit) : new String("       None");
		
		return reqestedN;
	}

	@Override
	public double getPKsufficiency(SoilTest soil, double phos, double potash)
	{
		// A positive difference means the supplied amount falls short, and the shortfall is looked
		// up against the requirement table to read a sufficiency percent; a met need keeps 100.
		// The two percents then multiply as fractions, so 90 and 80 give 72.
		double DiffP = requiredP2O5(soil) - phos; 
		double DiffK = requiredK2O(soil)  - potash;
		
		double PSuff = 100;
		// linear interpolate if P is insufficient
		if (DiffP > 0.0) {

			PSuff = Tools.linearInterpolate(DiffP, FactSheet2225.beanReqP2O5, FactSheet2225.beanPSufficiency);

		}
		
		double KSuff =100;
		if (DiffK > 0.0) {
			KSuff = Tools.linearInterpolate(DiffK, FactSheet2225.beanReqK2O, FactSheet2225.beanKSufficiency);
			
		}
		
		double Sufficiency= PSuff*KSuff/100; 
		return Sufficiency;
	}
	
	
	@Override
	public double requiredLime(SoilTest soil)
	{
		double lValue;
		// Lime is recommended only at pH 5.8 or lower with a buffer index under 7.2, and a table
		// amount below 0.5 tons/A is raised to 0.5.
		if (soil.pH <= 5.8) {
			if(soil.bufferIndex >= 7.2) {
				lValue= 0.0;
			} else {
				lValue = Tools.linearInterpolate(soil.bufferIndex, FactSheet2225.soilTestBufferIndex, FactSheet2225.generalLime);
				lValue = lValue < 0.5 ? 0.5 : lValue;
			}
		} else {
			lValue = 0.0;
		}
		
		return lValue > 0.0 ? lValue : 0.0;
	}

	@Override
	public String strReqLime(SoilTest soil)
	{
		String strNUnit = Tools.EnglishUnits ? new String(" tons/A") : new String(" Mg/ha");
		// Tons per acre become Mg/ha by multiplying by 2.24, so 1.5 tons/A shows as 3.4 Mg/ha with
		// one decimal.
		double requiredLimeInSelectedUnit = requiredLime(soil) * (Tools.EnglishUnits ? 1.0 : 2.24);
		String reqestedLime = requiredLimeInSelectedUnit > 0.0 ? new String(Tools.formatDouble(requiredLimeInSelectedUnit, 1, 10) + strNUnit) : new String("       None");

		// This replaces any computed amount, and its pH limit is the 5.8 limit in requiredLime.
		if (soil.pH <= 5.8 && soil.bufferIndex == 100.0)
		{
			// A buffer index of 100 is at or above 7.2, so requiredLime returns zero and the text
			// would otherwise read None.
			reqestedLime = new String("       Unknown");
		}

		return reqestedLime;
	}

	@Override
	public String strReqB(SoilTest soil)
	{
		return "       None";
	}

	@Override
	public String strReqCa(SoilTest soil)
	{
		return "       None";
	}

	@Override
	public String strReqFe(SoilTest soil)
	{
		return "       None";
	}

	@Override
	public String strReqMg(SoilTest soil)
	{
		return "       None";
	}

	@Override
	public String strReqMn(SoilTest soil)
	{
		String value;
		// The bounds are exclusive: an index of exactly 1.0 or 50.0 reports None.
		if (soil.indexMn < 1.0)
			value = " Deficient";
		else if (soil.indexMn > 50.0)
			value = " Excessive";
		else
			value = "       None";

		return value;
	}

	@Override
	public String strReqS(SoilTest soil)
	{
		return "       None";
	}

	@Override
	public String strReqZn(SoilTest soil)
	{
		return "       None";
	}

}
