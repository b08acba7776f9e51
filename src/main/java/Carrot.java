/**
 * Produces carrot recommendations from a SoilTest, following the same structure as the other crops
 * but with carrot FactSheet2225 tables for P, K and sufficiency and a lime cutoff at pH 5.8. A
 * fixed target of 175, less the measured nitrate, drives the N advice. The static
 * Tools.EnglishUnits flag is read on every call to choose the yield goal, price and unit labels.
 * Each str method formats its numeric counterpart and prints "None" for non-positive amounts,
 * while manganese is judged by index bands only.
 */
public class Carrot extends Crop
{
	/**
	 * Package-visible label returned by getCropName; the second constructor can replace it with
	 * any string.
	 */
	String name= "Carrot";
	
	public Carrot()
	{
		super();
		name= "Carrot";
	}
	
	/**
	 * Lets the carrot rules run under a caller-chosen label; the string is stored as given, null
	 * included.
	 */
	public Carrot(String cropName)
	{
		super();
		name= cropName;
	}
		
	//___________________________________________________ Reference Data _//

	// yields are in lbs/acre and kg/ha
	private double yieldGoal[]= {33e3, 36.96e3};
	/**
	 * Kilograms per pound, used to give the default price per kg in metric mode.
	 */
	private double metricAmtPerEnglishAmt= 0.454;
	/**
	 * Price per pound; metric mode gives 0.35 / 0.454, about 0.771 per kg.
	 */
	private double mPriceE= 0.35;


//_____________________ ___________________General___________________ //
	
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
	 * Only converts in metric mode. 33000 lb/A * 1.12 = 36960 kg/ha, the metric goal above.
	 * metric2English true divides by 1.12 and false multiplies.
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
	 * Index 0 is lb/A and index 1 kg/ha, so by default the flag picks 33000 or 36960.
	 */
	public double getYieldGoal() 
	{ 
		double units;
		
		if (Tools.EnglishUnits) units= yieldGoal[0];
		else units= yieldGoal[1];
		
		return units;
	}

	/**
	 * Stores the input in the active unit's slot and derives the other with 1.12, e.g. a metric
	 * 36960 stores 33000 at index 0.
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
		
		// Floors the shortfall at zero: 175 minus a reading of 60 gives 115, while 180 gives 0.
		if (reqNBroadcast > 0) ;
		else reqNBroadcast= 0;
		
		return (reqNBroadcast);
	}


	public String strReqN(SoilTest theTest)
	{
		String strUnit;
		if (Tools.EnglishUnits) strUnit= new String(" lb/A");
		else strUnit= new String("  kg/ha");
		
		// Conversion happens only on output; requiredN returns English units.
		double convertedReqNBroadcast= Tools.convert4SelectedRateUnits(requiredN(theTest), "N");

		String strAmtNBroadcast;
		if (convertedReqNBroadcast > 0) strAmtNBroadcast= new String(
			Tools.formatDouble(convertedReqNBroadcast,0,10) + strUnit);
		else strAmtNBroadcast= new String("       None");
		
		return (strAmtNBroadcast);
	}

//_______________________________________________________P Fertilization __//

	public double requiredP2O5(SoilTest theTest)
	{
		double requiredP2O5;
		
			// The soil P index is interpolated over the carrot P2O5 table; the floor below also
			// turns NaN into 0, as NaN > 0 is false.
			requiredP2O5= Tools.linearInterpolate(theTest.indexP, FactSheet2225.soilTestIndexP,
				FactSheet2225.carrotReqP2O5);
			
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
		
			// K follows the same scheme, against the carrot K2O table.
			requiredK2O= Tools.linearInterpolate(theTest.indexK, FactSheet2225.soilTestIndexK,
				FactSheet2225.carrotReqK2O);
			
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
	 * The supplied P2O5 and K2O are subtracted from the requirements; only a positive remainder is
	 * mapped through the carrot sufficiency tables, otherwise 100 stays.
	 */
	public double getPKsufficiency(SoilTest theTest, double P2O5, double K2O)
	{
		double pSuffPercent= 100, kSuffPercent= 100, soilP, soilK;
		
		soilP= requiredP2O5(theTest) - P2O5;
		soilK= requiredK2O(theTest) - K2O;
	
		if (soilP > 0)
			pSuffPercent= Tools.linearInterpolate(soilP, FactSheet2225.carrotReqP2O5,
			FactSheet2225.carrotPSufficiency);
		if (soilK > 0)
			kSuffPercent= Tools.linearInterpolate(soilK, FactSheet2225.carrotReqK2O,
			FactSheet2225.carrotKSufficiency);
	
		// Product of the two percentages scaled back to percent: 100 and 85 give 85.
		pSuffPercent= (pSuffPercent*kSuffPercent)/100;
		return pSuffPercent;
	}


//_____________________________________________________________Liming__ //

	public double requiredLime(SoilTest theTest)
	{
		double limeRequired;
		
		// The test is at or below 5.8 inclusive, unlike the strict test for canola, and lime is
		// interpolated only when the buffer index is under 7.2.
		if (theTest.pH <= 5.8)
		{
			if (theTest.bufferIndex >= 7.2) limeRequired= 0;				
			else
			{
				limeRequired= Tools.linearInterpolate(theTest.bufferIndex,
					FactSheet2225.soilTestBufferIndex, FactSheet2225.generalLime);
				
				// Raises small interpolated amounts to the 0.5 minimum, so a limed field gets at
				// least half a ton per acre.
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
		// 2.24 converts tons per acre to Mg/ha: 2 tons/A becomes 4.48.
		if (Tools.EnglishUnits) convertedLime= 1*requiredLime(theTest);
		else convertedLime= 2.24*requiredLime(theTest);  //  Conversion to metric	
		
		String strLimeRequired;			
		if (convertedLime > 0) strLimeRequired= new String(
			Tools.formatDouble(convertedLime,1,10) + strUnit);
		else
		{
			// "Unknown" needs pH at or below 5.8, where lime applies, together with a buffer index
			// of 100.
			if (theTest.pH <= 5.8 && theTest.bufferIndex==100) strLimeRequired= new String(
				"       Unknown");
			else strLimeRequired= new String("       None");
		}
		
		return (strLimeRequired);
	}


//_____________________________________________________ Other Nutrients __//

	public String strReqB(SoilTest theTest) { return (new String("       None")); }	
	
	public String strReqCa(SoilTest theTest) { return (new String("       None")); }
	
	public String strReqFe(SoilTest theTest) { return (new String("       None")); }

	public String strReqMg(SoilTest theTest) { return (new String("       None")); }


	/**
	 * Index under 1 reads Deficient, over 50 Excessive; 1 to 50 inclusive gives None.
	 */
	public String strReqMn(SoilTest theTest)
	{
		if (theTest.indexMn < 1) return(new String(" Deficient"));
		else if (theTest.indexMn > 50) return(new String(" Excessive"));
		else return(new String("       None"));
	}

	/**
	 * Sulfur, like boron, calcium, iron, magnesium and zinc in this class, is never recommended
	 * for this crop.
	 */
	public String strReqS(SoilTest theTest) { return (new String("       None")); }

	public String strReqZn(SoilTest theTest) { return (new String("       None")); }
}
