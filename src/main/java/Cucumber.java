/**
 * Supplies cucumber yield, price and fertilizer advice for a Crop, switching every unit-dependent
 * value on the shared Tools.EnglishUnits flag. Yield goals are held in both unit systems at once,
 * so setting one refreshes the other by the factor 1.12. Each nutrient has a numeric method giving
 * a need floored at zero and a str method that converts it through Tools, formats it or falls back
 * to None. getPKsufficiency reuses the P and K needs to score a planned application.
 */
public class Cucumber extends Crop {

	String name = "Cucumber";
	public Cucumber(){name = "Cucumber";}
	public Cucumber(String n) {name = n;}
	/**
	 * Index 0 holds the goal in lb/A and index 1 in kg/ha; the pair stays in step by 1.12, as
	 * 16250 × 1.12 = 18200.
	 */
	private double[] yieldGoal =  {16250.000000000000, 18200.000000000000};
	private double metricAmtPerEnglishAmt = 0.454; // approx. 1 lb ~ 0.454 kg
	private double mPriceE = 0.36; // price of one English unit ($0.36/lb is default)
	
	public double getMetricAmtPerEnglishAmt() {return metricAmtPerEnglishAmt;}
	
	/**
	 * The stored price is per lb; metric mode divides by kg per lb, so 0.36 / 0.454 gives about
	 * 0.793 per kg.
	 */
	public double getDefaultPrice() {return (Tools.EnglishUnits) ? mPriceE : mPriceE/metricAmtPerEnglishAmt;}
	
	public String getCropName() {return name;}
	public String getCropUnit() {return (Tools.EnglishUnits) ? new String("lb") : new String("kg");}
	public String getUnitsOfYield() {return (Tools.EnglishUnits) ? new String("lb/A") : new String("kg/ha");}
		
	public double convertedYield(double yield, boolean metric2English)
	{
		// The factor stays 1.0 in English mode whatever the direction; in metric mode 11200 with
		// metric2English true returns 10000, and 10000 with false returns 11200.
		double yield0 = 1.0;
		
		if (!Tools.EnglishUnits) // metric units need a conversion factor
			yield0 = (metric2English) ? yield0*(1/1.12) : yield0*(1.12);	
	
		return yield*yield0;
	}
	
	public int yieldDecimalPlaces() {return 0;}
	
	public double getYieldGoal() {return (Tools.EnglishUnits) ? yieldGoal[0] : yieldGoal[1];}
	
	/**
	 * The selected unit receives y unchanged and the other slot is derived, e.g. English y = 10000
	 * stores 11200 as the metric goal.
	 */
	public void setYieldGoal(double y)
	{
		// convert to what the other unit should be and store it
		if (Tools.EnglishUnits)
		{
			yieldGoal[0] = y;
			yieldGoal[1] = y*1.12;
		}
    	else
    	{
    		yieldGoal[0] = y/1.12;
    		yieldGoal[1] = y;
    	}
    	
    	return;
	}

	public double requiredN(SoilTest soilTest)
	{
		// The need is 150 minus the first nitrogen reading, floored at zero: a reading of 40 gives
		// 110, a reading of 170 gives 0.
		double netN = 150.0 - soilTest.getNitrogenLevel(0);
		
		if (netN > 0.0 )
			return netN;
		else
			return 0.0;
	}
	
	public String strReqN(SoilTest soilTest) // String here is the amount of N needed to add
	{
		String units = (Tools.EnglishUnits) ? new String(" lb/A") : new String("  kg/ha");
		// The need is converted to the selected rate units before the test, so any converted
		// result of zero or below prints None.
		double req = Tools.convert4SelectedRateUnits(requiredN(soilTest), "N");
		
		if ( (req) > 0.0)
		{
			String s = Tools.formatDouble(req, 0, 10);
			return new String(s + units);
		}
		else
			return new String("       None");
	}
	
	public double requiredP2O5(SoilTest soilTest)
	{
		// See "FactSheet2225.java" for table lookup values
		double reqP2O5 = Tools.linearInterpolate(soilTest.indexP, FactSheet2225.soilTestIndexP, FactSheet2225.cucumberReqP2O5);
		
		if (reqP2O5 > 0.0 )
			return reqP2O5;
		else
			return 0.0;
	}
	
	public String strReqP2O5(SoilTest soilTest) 
	{
		String units = (Tools.EnglishUnits) ? new String(" lb/A") : new String("  kg/ha");
		double req = Tools.convert4SelectedRateUnits(requiredP2O5(soilTest), "P");
		
		if ( (req) > 0.0)
		{
			String s = Tools.formatDouble(req, 0, 10);
			return new String(s + units);
		}
		else
			return new String("       None");
	}
	
	public double requiredK2O(SoilTest soilTest)
	{
		// See "FactSheet2225.java" for table lookup values
		double reqK2O = Tools.linearInterpolate(soilTest.indexK, FactSheet2225.soilTestIndexK, FactSheet2225.cucumberReqK2O);
		
		if (reqK2O > 0.0 )
			return reqK2O;
		else
			return 0.0;
	}
		
	
	public String strReqK2O(SoilTest soilTest) 
	{
		String units = (Tools.EnglishUnits) ? new String(" lb/A") : new String("  kg/ha");
		double req = Tools.convert4SelectedRateUnits(requiredK2O(soilTest), "K");
		
		if ( (req) > 0.0)
		{
			String s = Tools.formatDouble(req, 0, 10);
			return new String(s + units);
		}
		else
			return new String("       None");
	}
	
	public double getPKsufficiency(SoilTest soilTest, double currentApPlanP, double currentApPlanK)
	{
		double sufficiencyP = 100.0;
		double sufficiencyK = 100.0;
		
		// Each shortfall is the table need minus what the current plan applies; a shortfall of
		// zero or less leaves that nutrient at 100.
		double depFactorP = requiredP2O5(soilTest) - currentApPlanP;
		double depFactorK = requiredK2O(soilTest) - currentApPlanK;
		
		// the sufficiency is interpolated from the crop's tables
		if (depFactorP > 0.0 )
			sufficiencyP = Tools.linearInterpolate(depFactorP, FactSheet2225.cucumberReqP2O5, FactSheet2225.cucumberPSufficiency);
		if (depFactorK > 0.0 )
			sufficiencyK = Tools.linearInterpolate(depFactorK, FactSheet2225.cucumberReqK2O, FactSheet2225.cucumberKSufficiency);
		
		// Scores combine by product, so 80 for P and 90 for K give 80 × 90 / 100 = 72.
		return sufficiencyP * sufficiencyK / 100.0; // product will be between 0 - 100 (%)
	}
	
	public double requiredLime(SoilTest soilTest) 
	{
		double reqLime = 0.0;
		// none if pH > 5.8
		if (soilTest.pH <= 5.8)
		{
 			if (soilTest.bufferIndex >= 7.2) 			          			// none
				reqLime = 0.0;
			else									// general rule
			{
				reqLime = Tools.linearInterpolate(soilTest.bufferIndex, 
						FactSheet2225.soilTestBufferIndex, FactSheet2225.generalLime);
				// A lookup of 0.3 is raised to 0.50, so any field that gets lime gets at least
				// 0.50.
				if (reqLime < 0.50) // a minimum 
					reqLime = 0.50;
			}
		}
					
		if (reqLime > 0.0)
			return reqLime;
		else
			return 0.0;
	}
	
	
	
	public String strReqLime(SoilTest soilTest)
	{
		String units = (Tools.EnglishUnits) ? new String(" tons/A") : new String(" Mg/ha");
		// The need is in tons/A; metric display multiplies by 2.24, so 1.0 ton/A shows as 2.24
		// Mg/ha.
		double lime = (Tools.EnglishUnits) ? requiredLime(soilTest)*1.0 : requiredLime(soilTest)*2.24;
		if (lime > 0.0)
		{
			String s = Tools.formatDouble(lime, 1, 10);
			return new String(s + units);
		}
		else
		{
			// A buffer index of 100.0 is at least 7.2, so requiredLime gives zero for it; only
			// this check singles out such samples and reports Unknown when pH is 5.8 or lower.
			if (soilTest.pH <= 5.8  && soilTest.bufferIndex == 100.0) // producing arbitrary rule answer of 'unknown' for these cases
				return new String("       Unknown");
			else
				return new String("       None");
		}
	}
	
	/**
	 * B, Ca, Fe, Mg, S and Zn report None for every soil test; only Mn reads the sample.
	 */
	public String strReqB(SoilTest soilTest)
	{
		return new String("       None");
	}
	
	public String strReqCa(SoilTest soilTest)
	{
		return new String("       None");
	}
	
	public String strReqFe(SoilTest soilTest)
	{
		return new String("       None");
	}
	
	public String strReqMg(SoilTest soilTest)
	{
		return new String("       None");
	}
	
	public String strReqMn(SoilTest soilTest) 
	{
		// Both bounds are strict, so an index of exactly 1.0 or 50.0 reports None.
		if (soilTest.indexMn < 1.0)
			return new String(" Deficient");
		else if (soilTest.indexMn > 50.0)
			return new String(" Excessive");
		else
			return new String("       None");
	}
	
	public String strReqS(SoilTest soilTest)
	{
		return new String("       None");
	}
	
	public String strReqZn(SoilTest soilTest)
	{
		return new String("       None");
	}
	
}
