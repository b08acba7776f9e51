/**
 * Bermudagrass model: it keeps a tons/A and a Mg/ha copy of one yield goal and turns a SoilTest
 * into nutrient, lime, magnesium and sulfur advice. Unlike the lb-based crops, its N need comes
 * from the yield goal through a lookup table, and its sulfur need is derived from that same N
 * figure. Amounts are computed in English units and converted only for display, following the
 * shared Tools.EnglishUnits flag, which is read on every call. getPKsufficiency reuses
 * requiredP2O5 and requiredK2O to rate supplied fertilizer.
 */
public class Bermudagrass extends Crop{

	
	// yield goal in tons/A and Mg/ha
	private double[] yieldGoal = {5, 5*2.24 };
	/**
	 * Metric tonnes per short ton; a price of 70 per ton gives about 77.18 per Mg.
	 */
	private double metricAmtPerEnglishAmt = 0.907;
	private double mPriceE = 70;

	
	public double getMetricAmtPerEnglishAmt() {
		return metricAmtPerEnglishAmt;
	}
	
	
	@Override
	public double getDefaultPrice()
	{
		return Tools.EnglishUnits ? mPriceE : mPriceE/metricAmtPerEnglishAmt;
	}
	
	@Override
	public String getCropName()
	{
		return new String ("Bermuda Grass");
	}

	@Override
	public String getCropUnit()
	{
		return Tools.EnglishUnits ? new String ("ton") : new String ("Mg");
	}

	@Override
	public String getUnitsOfYield()
	{
		return Tools.EnglishUnits ? new String("tons/A") : new String("Mg/ha");
	}

	// converts between tons/A and Mg/ha when metric units are selected
	public double convertedYield(double value, boolean Mg2Lb) {
		double multiplier = 1;
		// Only metric mode changes the value: Mg2Lb true divides by 2.24, so 11.2 Mg/ha becomes 5
		// tons/A.
		if (!Tools.EnglishUnits)		
			multiplier = (Mg2Lb) ? 1/2.24 : 2.24; 
		
		return value * multiplier;

	}
	
	
	public int yieldDecimalPlaces()
	{
		// Yields show one decimal place, unlike the zero used by Bean and Beet.
		return 1;
	}

	@Override
	public double getYieldGoal()
	{
		return Tools.EnglishUnits ? yieldGoal[0] : yieldGoal[1];
	}

	@Override
	public void setYieldGoal(double inYieldGoal)
	{
		// Both copies are kept because requiredN and strReqS read yieldGoal[0] directly; entering
		// 11.2 Mg/ha stores 5 tons/A there.
		if (Tools.EnglishUnits)
		{
			yieldGoal[0] = inYieldGoal;
			yieldGoal[1] = inYieldGoal * 2.24;
		}
		else
		{
			yieldGoal[0] = inYieldGoal / 2.24;
			yieldGoal[1] = inYieldGoal;
		}

	}
	
	@Override
	public double requiredN(SoilTest soil)
	{
		// The N need is looked up from the English yield goal whatever unit is shown, then the
		// soil nitrogen level is subtracted and the result floored at zero.
		double value = Tools.linearInterpolate(yieldGoal[0], FactSheet2225.bermudagrassYG, FactSheet2225.bermudagrassReqN) - soil.getNitrogenLevel(0);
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
		double value = Tools.linearInterpolate(soil.indexP, FactSheet2225.soilTestIndexP, FactSheet2225.bermudagrassReqP2O5);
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
		double value = Tools.linearInterpolate(soil.indexK , FactSheet2225.soilTestIndexK, FactSheet2225.bermudagrassReqK2O);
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
		// Positive differences are shortfalls looked up for a percent; a met need keeps 100, and
		// the two percents multiply as fractions, so 90 and 80 give 72.
		double DiffP = requiredP2O5(soil) - phos; 
		double DiffK = requiredK2O(soil)  - potash;
		
		double PSuff = 100;
		// linear interpolate if P is insufficient
		if (DiffP > 0.0) {

			PSuff = Tools.linearInterpolate(DiffP, FactSheet2225.bermudagrassReqP2O5, FactSheet2225.bermudagrassPSufficiency);

		}
		
		double KSuff =100;
		if (DiffK > 0.0) {
			KSuff = Tools.linearInterpolate(DiffK, FactSheet2225.bermudagrassReqK2O, FactSheet2225.bermudagrassKSufficiency);
			
		}
		
		double Sufficiency= PSuff*KSuff/100; 
		return Sufficiency;
	}
	
	
	@Override
	public double requiredLime(SoilTest soil)
	{
		double lValue;
		// Lime starts at pH 5.6 or lower here, the lowest limit of the crops shown. A buffer index
		// of 7.2 or more gives zero, and table amounts under 0.5 become 0.5.
		if (soil.pH <= 5.6) {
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
		double requiredLimeInSelectedUnit = requiredLime(soil) * (Tools.EnglishUnits ? 1.0 : 2.24);
		String reqestedLime = requiredLimeInSelectedUnit > 0.0 ? new String(Tools.formatDouble(requiredLimeInSelectedUnit, 1, 10) + strNUnit) : new String("       None");

		// Buffer index 100 is at or above 7.2, so requiredLime gives zero; this swaps the
		// resulting None for Unknown.
		if (soil.pH <= 5.6 && soil.bufferIndex == 100.0)
		{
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
		
		String message;
		
		
		// Magnesium is called for when the soil Mg level is under 100, and the metric range is the
		// English one times 1.1.
		if (soil.getMgLevel(0) < 100.0)
		{
			message = Tools.EnglishUnits ? new String("     30-40 lb/A") : new String("     33-44 kg/ha");
		}
		
		else
			message = "       None";
		
		return message;
	}

	@Override
	public String strReqMn(SoilTest soil)
	{
		String value;
		// The bounds are exclusive, so indexes of exactly 1.0 and 50.0 read None.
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
		String strNUnit; 
		double requiredS; 
		
		// S need is taken as the N requirement / 20, less the soil's surface and subsoil S plus 6
	    requiredS =	Tools.linearInterpolate(yieldGoal[0], FactSheet2225.bermudagrassYG, FactSheet2225.bermudagrassReqN) / 20.0
	    					- (soil.getSurfaceSLevel(0) + soil.getSubsoilSLevel(0) + 6);
	    
	    // Unlike requiredN, soil nitrogen is not subtracted here and the value is not clamped, so
	    // a negative result falls through to None. For example, an N need of 300 with surface S 4
	    // and subsoil S 3 gives 15 − (4 + 3 + 6) = 2, shown as 2.0 lb/A.
	    requiredS =	Tools.convert4SelectedRateUnits(requiredS, "S");
	    
	    strNUnit = Tools.EnglishUnits ? new String(" lb/A") : new String("  kg/ha");
		
		String reqestedS = requiredS > 0.0 ? new String(Tools.formatDouble(requiredS, 1, 10) + strNUnit) : new String("       None");
		
		return reqestedS;
	}

	@Override
	public String strReqZn(SoilTest soil)
	{
		return "       None";
	}

}
