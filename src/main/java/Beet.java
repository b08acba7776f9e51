/**
 * Beet crop model: it stores a lb/A and a kg/ha copy of one yield goal and works out N, P2O5, K2O
 * and lime needs from a SoilTest. The strReq methods turn those amounts into padded display text
 * in the unit system chosen by Tools.EnglishUnits, and they show None for a zero need.
 * getPKsufficiency compares supplied P2O5 and K2O with the same requirements to give a combined
 * percent. The unit flag is read on each call, not cached.
 */
public class Beet extends Crop{

	String name = "Beet";



	public  Beet()
	{
		name = "Beet";
	}

	public Beet(String inName)
	{
		this.name=inName;
	}
 
	
	// list the specific methods below
	
	// yield goal in lb/A and kg/ha
	
	private double[] yieldGoal = {22000, 22000*1.12};
	
	/**
	 * Kilograms per pound; the default price of 0.7 per lb becomes about 1.54 per kg in metric
	 * mode.
	 */
	private double metricAmtPerEnglishAmt = 0.454;
	
	private double mPriceE = 0.7;
	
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
		double multiplier = 1;
						
		// Metric mode multiplies by 1.12, or divides by it when Mg2Lb is true; English mode
		// returns the value as is.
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
		// With the default goal this reads 22000 lb/A or 24640 kg/ha.
		return Tools.EnglishUnits ? yieldGoal[0] : yieldGoal[1];
	}

	@Override
	public void setYieldGoal(double inYieldGoal)
	{
		// Setting the goal in one unit recomputes the other copy, so switching the unit flag later
		// shows the same goal converted.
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
		// Beets need 120 less the soil nitrogen level, floored at zero, so a level of 50 leaves
		// 70.
		double value = (120.0) - soil.getNitrogenLevel(0);
		return value > 0.0 ? value : 0.0;
	}

	@Override
	public String strReqN(SoilTest soil)
	{
		String strNUnit = Tools.EnglishUnits ? new String(" lb/A") : new String("  kg/ha");
		// The requirement is computed in English units, converted only for display, and printed
		// with no decimals.
		double requiredNitrogenInSelectedUnit = Tools.convert4SelectedRateUnits(requiredN(soil), "N");
		String reqestedN = requiredNitrogenInSelectedUnit > 0.0 ? new String(Tools.formatDouble(requiredNitrogenInSelectedUnit, 0, 10) + strNUnit) : new String("       None");
		
		return reqestedN;
	}

	@Override
	public double requiredP2O5(SoilTest soil)
	{
		double value = Tools.linearInterpolate(soil.indexP, FactSheet2225.soilTestIndexP, FactSheet2225.beetReqP2O5);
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
		double value = Tools.linearInterpolate(soil.indexK , FactSheet2225.soilTestIndexK, FactSheet2225.beetReqK2O);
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
		// Each deficit is the requirement minus the supplied amount; for example, a P shortfall
		// that looks up 85 percent and no K shortfall give 85 × 100 / 100 = 85.
		double DiffP = requiredP2O5(soil) - phos; 
		double DiffK = requiredK2O(soil)  - potash;
		
		double PSuff = 100;
		// linear interpolate if P is insufficient
		if (DiffP > 0.0) {

			PSuff = Tools.linearInterpolate(DiffP, FactSheet2225.beetReqP2O5, FactSheet2225.beetPSufficiency);

		}
		
		double KSuff =100;
		if (DiffK > 0.0) {
			KSuff = Tools.linearInterpolate(DiffK, FactSheet2225.beetReqK2O, FactSheet2225.beetKSufficiency);
			
		}
		
		double Sufficiency= PSuff*KSuff/100; 
		return Sufficiency;
	}
	
	
	@Override
	public double requiredLime(SoilTest soil)
	{
		double lValue;
		// The lime threshold is pH 6.0 for beets. Above it, or with a buffer index of 7.2 or more,
		// the result is zero, and any table amount under 0.5 is raised to 0.5.
		if (soil.pH <= 6.0) {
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
		// In metric mode 2.0 tons/A shows as 4.5 Mg/ha.
		double requiredLimeInSelectedUnit = requiredLime(soil) * (Tools.EnglishUnits ? 1.0 : 2.24);
		String reqestedLime = requiredLimeInSelectedUnit > 0.0 ? new String(Tools.formatDouble(requiredLimeInSelectedUnit, 1, 10) + strNUnit) : new String("       None");

		// The "Unknown" pH limit matches the 6.0 lime limit.
		if (soil.pH <= 6.0 && soil.bufferIndex == 100.0)
		{
			// A buffer index of 100 makes requiredLime return zero, so this text replaces the None
			// that would otherwise show.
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
		// An index of exactly 1.0 or 50.0 falls through to None.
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
