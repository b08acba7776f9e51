/**
 * Produces cabbage fertilizer, lime and micronutrient recommendations from a SoilTest, both as
 * numbers and as padded display text. Every unit choice reads the static Tools.EnglishUnits flag
 * at call time, so flipping that flag changes which yield goal, price and unit label the same
 * object returns. Each str method calls its numeric counterpart, converts the result through Tools
 * and prints a padded "None" when the amount is not positive. P and K needs come from
 * interpolation over the FactSheet2225 brassica tables. getPKsufficiency then uses those
 * requirement tables as the lookup axis to turn an unmet need into a percentage.
 */
public class Cabbage extends Crop
{
	String name= "Cabbage";
	
	public Cabbage()
	{
		super();
		name= "Cabbage";
	}
	
	/**
	 * Lets a caller run the cabbage rules under another label; getCropName returns whatever string
	 * is passed, null included.
	 */
	public Cabbage(String cropName)
	{
		super();
		name= cropName;
	}
		
//___________________________________________________ Reference Data _//
	
	// yields are in lbs/acre and kg/ha
	private double yieldGoal[]= {30e3, 33.6e3};
	/**
	 * Kilograms per pound; getDefaultPrice divides by it to turn a per-lb price into a per-kg one.
	 */
	private double metricAmtPerEnglishAmt= 0.454;
	/**
	 * Default price per pound; in metric mode getDefaultPrice returns 0.34 / 0.454, about 0.749
	 * per kg.
	 */
	private double mPriceE= 0.34;


//_____________________ ___________________General__________________ //
	
	public double getMetricAmtPerEnglishAmt() { return metricAmtPerEnglishAmt; }
	
	public double getDefaultPrice() 
	{ 
		// Convert from English to Metric units if necessary
		double metricPrice;
		if (Tools.EnglishUnits) metricPrice= mPriceE;
		else metricPrice= mPriceE/metricAmtPerEnglishAmt;
		
		return metricPrice;
	}

	public String getCropName() { return name; }
	
	public String getCropUnit() 
	{
		String unit;
		if (Tools.EnglishUnits) unit= new String("lb");
		else unit= new String("kg");
		
		return unit;
	}

	public String getUnitsOfYield() 
	{
		String unit;
		if (Tools.EnglishUnits) unit= new String("lb/A");
		else unit= new String("kg/ha");
		
		return unit;
	}

	/**
	 * Only converts in metric mode; in English mode the yield comes back unchanged. 1.12 maps lb/A
	 * to kg/ha: 30000 lb/A * 1.12 = 33600 kg/ha, the metric goal above. metric2English true divides
	 * by 1.12 and false multiplies.
	 */
	public double convertedYield(double aYield, boolean metric2English)
	{
		// Get the multiplication factor for metric or english conversions
		double factor= 1;
		if (!Tools.EnglishUnits)
		{
			if (metric2English) factor= 1/1.12;
			else factor= 1.12;
		}
		
		return (factor*aYield);
	}	
	
	public int yieldDecimalPlaces() { return 0; }

	/**
	 * Index 0 holds the lb/A goal and index 1 the kg/ha goal, so by default this returns 30000 in
	 * English mode or 33600 in metric mode.
	 */
	public double getYieldGoal() 
	{ 
		double units;
		
		if (Tools.EnglishUnits) units= yieldGoal[0];
		else units= yieldGoal[1];
		
		return units;
	}

	/**
	 * Takes the goal in whichever unit is active and recomputes the other slot with the 1.12
	 * factor, keeping both entries in step; in metric mode an input of 33600 stores 30000 at index
	 * 0.
	 */
	public void setYieldGoal(double bu) 
	{
		if (Tools.EnglishUnits)
		{
			yieldGoal[0]= bu;
			yieldGoal[1]= 1.12*bu;
		}
		else
		{
			yieldGoal[0]= bu/1.12;
			yieldGoal[1]= bu;
		}
	}


//_____________________________________________________N Fertilization __//

	public double requiredN(SoilTest theTest)
	{
//		Include the NH4 + NO3 in determining the amount to broadcast. 
		double lbNO3= theTest.getNitrogenLevel(0);

		// make a deduction of the NO3 +NH4 in baseband
		double reqNBroadcast= 175 - lbNO3 ;
		
		// Floors the shortfall at zero: a nitrate reading of 40 gives 175 - 40 = 135, while 200
		// would give -25 and so 0.
		if (reqNBroadcast > 0) ;
		else reqNBroadcast= 0;
		
		return (reqNBroadcast);
	}


	public String strReqN(SoilTest theTest)
	{
		String strUnit;
		if (Tools.EnglishUnits) strUnit= new String(" lb/A");
		else strUnit= new String("  kg/ha");
		
		// requiredN works in English units; the conversion to the selected rate unit happens only
		// here, and any non-positive result prints as "None".
		double convertedReqNBroadcast= Tools.convert4SelectedRateUnits(requiredN(theTest), "N");

		String strAmtNBroadcast;
		if (convertedReqNBroadcast > 0) strAmtNBroadcast= new String(
			Tools.formatDouble(convertedReqNBroadcast,0,10) + strUnit);
		else strAmtNBroadcast= new String("       None");
		
		return (strAmtNBroadcast);
	}


//___________________________________________________________P Fertilization __//

	public double requiredP2O5(SoilTest theTest)
	{
		double requiredP2O5;
		
			// Maps the soil P index onto the brassica P2O5 table; the floor below would also turn
			// a NaN result into 0, since NaN > 0 is false.
			requiredP2O5= Tools.linearInterpolate(theTest.indexP, FactSheet2225.soilTestIndexP, FactSheet2225.brassicaCropsReqP2O5);
			
			if (requiredP2O5 > 0) ;
			else requiredP2O5= 0;
		
		return (requiredP2O5);		
	}

	public String strReqP2O5(SoilTest theTest)
	{
		String strUnit;
		if (Tools.EnglishUnits) strUnit= new String(" lb/A");
		else strUnit= new String("  kg/ha");
		
		double convertedReqP2O5= Tools.convert4SelectedRateUnits(requiredP2O5(theTest), "P");

		String strAmtP2O5;
		if (convertedReqP2O5 > 0) strAmtP2O5= new String(
			Tools.formatDouble(convertedReqP2O5,0,10) + strUnit);
		else strAmtP2O5= new String("       None");
		
		return (strAmtP2O5);
	}


	public double requiredK2O(SoilTest theTest)
	{
		double requiredK2O;
		
			// Same scheme as P, using the K index and the brassica K2O table.
			requiredK2O= Tools.linearInterpolate(theTest.indexK, FactSheet2225.soilTestIndexK, FactSheet2225.brassicaCropsReqK2O);
			
			if (requiredK2O > 0) ;
			else requiredK2O= 0;
		
		return (requiredK2O);		
	}


	public String strReqK2O(SoilTest theTest)
	{
		String strUnit;
		if (Tools.EnglishUnits) strUnit= new String(" lb/A");
		else strUnit= new String("  kg/ha");
		
		double convertedReqK2O= Tools.convert4SelectedRateUnits(requiredK2O(theTest), "K");

		String strAmtK2O;
		if (convertedReqK2O > 0) strAmtK2O= new String(
			Tools.formatDouble(convertedReqK2O,0,10) + strUnit);
		else strAmtK2O= new String("       None");
		
		return (strAmtK2O);
	}


	/**
	 * P2O5 and K2O are amounts already supplied; subtracting them from the requirement leaves the
	 * unmet part. A zero or negative remainder keeps 100 percent, otherwise the remainder is
	 * interpolated over the requirement table into a sufficiency percent.
	 */
	public double getPKsufficiency(SoilTest theTest, double P2O5, double K2O)
	{
		double pSuffPercent= 100, kSuffPercent= 100, soilP, soilK;
	
		soilP= requiredP2O5(theTest) - P2O5;
		soilK= requiredK2O(theTest) - K2O;
	
		if (soilP > 0)
			pSuffPercent= Tools.linearInterpolate(soilP, FactSheet2225.brassicaCropsReqP2O5, FactSheet2225.brassicaCropsPSufficiency);
		if (soilK > 0)
			kSuffPercent= Tools.linearInterpolate(soilK, FactSheet2225.brassicaCropsReqK2O, FactSheet2225.brassicaCropsKSufficiency);
	
		// Combines the two percentages multiplicatively, e.g. 90 and 80 give 90*80/100 = 72; the
		// result is stored back in pSuffPercent.
		pSuffPercent= (pSuffPercent*kSuffPercent)/100;
		return pSuffPercent;
	}


//_________________________________________________________ Liming __//

	public double requiredLime(SoilTest theTest)
	{
		double limeRequired;
		
		// Lime applies only at pH 6.0 or below, and then only when the buffer index is under 7.2.
		if (theTest.pH <= 6.0)
		{
			if (theTest.bufferIndex >= 7.2) limeRequired= 0;				
			else
			{
				limeRequired= Tools.linearInterpolate(theTest.bufferIndex,
					FactSheet2225.soilTestBufferIndex, FactSheet2225.generalLime);
				// Any interpolated amount under 0.5 is raised to 0.5, so a limed field never gets
				// less than half a ton per acre.
				if (limeRequired < 0.5) limeRequired= 0.5;
			}
		}
		else limeRequired= 0;
		
		if (limeRequired > 0) ;
		else limeRequired= 0;
		
		return (limeRequired);		
	}


	public String strReqLime(SoilTest theTest)
	{
		String strUnit;
		if (Tools.EnglishUnits) strUnit= new String(" tons/A");
		else strUnit= new String(" Mg/ha");
		
		// Convert to selected units if necessary
		double convertedLime;
		// requiredLime is in tons per acre; metric mode multiplies by 2.24, so 1.5 tons/A becomes
		// 3.36 Mg/ha before formatting.
		if (Tools.EnglishUnits) convertedLime= 1*requiredLime(theTest);
		else convertedLime= 2.24*requiredLime(theTest);  //  Conversion to metric	
		
		String strLimeRequired;			
		if (convertedLime > 0) strLimeRequired= new String(
			Tools.formatDouble(convertedLime,1,10) + strUnit);
		else
		{
			// A buffer index of 100 gives zero lime above, since it is >= 7.2. With pH at or below
			// 6.0 the text then reads "Unknown" rather than "None".
			if (theTest.pH <= 6.0 && theTest.bufferIndex==100) strLimeRequired= new String(
				"       Unknown");
			else strLimeRequired= new String("       None");
		}
		
		return (strLimeRequired);
	}


//_____________________________________________________ Other Nutrients __//

	public String strReqB(SoilTest theTest) { return (new String("       None")); }	
	
	/**
	 * Calcium, like boron, iron, magnesium, sulfur and zinc in this class, never gets a
	 * recommendation for this crop.
	 */
	public String strReqCa(SoilTest theTest) { return (new String("       None")); }

	public String strReqFe(SoilTest theTest) { return (new String("       None")); }

	public String strReqMg(SoilTest theTest) { return (new String("       None")); }


	/**
	 * Manganese is judged by index alone, with no amount: below 1 reads Deficient, above 50
	 * Excessive, and 1 through 50 inclusive reads None.
	 */
	public String strReqMn(SoilTest theTest)
	{
		if (theTest.indexMn < 1) return(new String(" Deficient"));
		else if (theTest.indexMn > 50) return(new String(" Excessive"));
		else return(new String("       None"));
	}

	public String strReqS(SoilTest theTest) { return (new String("       None")); }

	public String strReqZn(SoilTest theTest) { return (new String("       None")); }

}
