/**
 * Produces canola recommendations from a SoilTest, using FactSheet2225 small-grain tables for P, K
 * and their sufficiency, and deriving N from the stored English yield goal. The static
 * Tools.EnglishUnits flag decides at each call which yield goal, price and unit text are returned.
 * Each str method wraps a numeric result or a fixed threshold test in display text, padding "None"
 * when nothing is needed. strReqS builds on requiredN, so changing the yield goal through
 * setYieldGoal also moves the sulfur recommendation.
 */
public class Canola extends Crop
{
	//___________________________________________________ Reference Data _//
	
	// yields are in lbs/acre and kg/ha
	private double yieldGoal[]= {2500, 2800.0000000000005};
	/**
	 * Kilograms per pound, used only to turn the per-lb default price into a per-kg price.
	 */
	private double metricAmtPerEnglishAmt= 0.454;

	/**
	 * Default price per pound; metric mode returns 7 / 0.454, about 15.42 per kg.
	 */
	private double mPriceE= 7;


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

	/**
	 * Builds a fresh string on each call; unlike Cabbage and Carrot there is no name field, so the
	 * label cannot be changed.
	 */
	public String getCropName() { return new String("Canola"); }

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
	 * Only metric mode converts; with metric2English true a value is divided by 1.12, otherwise
	 * multiplied, so 2500 becomes 2800 kg/ha.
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
	 * Index 0 is lb/A and index 1 kg/ha; the metric default 2800.0000000000005 is 2500 * 1.12 as
	 * double arithmetic yields it.
	 */
	public double getYieldGoal() 
	{ 
		double units;
		
		if (Tools.EnglishUnits) units= yieldGoal[0];
		else units= yieldGoal[1];
		
		return units;
	}

	/**
	 * Keeps both slots in step: in English mode 2500 also stores 2800 at index 1; in metric mode
	 * the input is divided by 1.12 for index 0.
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
		double reqNBroadcast= yieldGoal[0]*0.05;   
 
		// The need is 5 percent of the English yield goal, read from index 0 whatever the unit
		// mode, so 2500 lb/A gives 125 before the nitrate level is subtracted.
		double lbNO3= theTest.getNitrogenLevel(0);

		// make a deduction of the NO3 +NH4 in baseband
		reqNBroadcast= reqNBroadcast - lbNO3 ;
		
		// Floors at zero: 125 minus a reading of 40 gives 85, while a reading of 150 gives 0.
		if (reqNBroadcast > 0) ;
		else reqNBroadcast= 0;
		
		return (reqNBroadcast);
	}


	public String strReqN(SoilTest theTest)
	{
		String strUnit;
		if (Tools.EnglishUnits) strUnit= new String(" lb/A");
		else strUnit= new String("  kg/ha");
		
		// Conversion to the selected rate unit happens only on output; requiredN itself stays in
		// English units, which strReqS relies on.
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
		
			// Interpolates the soil P index over the small-grain P2O5 table; the floor below would
			// also catch NaN, because NaN > 0 is false.
			requiredP2O5= Tools.linearInterpolate(theTest.indexP,
				FactSheet2225.soilTestIndexP, FactSheet2225.smallGrainReqP2O5);
			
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

	/**
	 * Same scheme for K, with the soil K index and the small-grain K2O table.
	 */
	public double requiredK2O(SoilTest theTest)
	{
		double requiredK2O;
		
			requiredK2O= Tools.linearInterpolate(theTest.indexK,
				FactSheet2225.soilTestIndexK, FactSheet2225.smallGrainReqK2O);
			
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
	 * The supplied P2O5 and K2O are subtracted from the requirements; a positive remainder is
	 * mapped through the small-grain sufficiency tables, and a zero or negative one leaves 100.
	 */
	public double getPKsufficiency(SoilTest theTest, double P2O5, double K2O)
	{
		double pSuffPercent= 100, kSuffPercent= 100, soilP, soilK;
	
		soilP= requiredP2O5(theTest) - P2O5;
		soilK= requiredK2O(theTest) - K2O;
	
		if (soilP > 0)
			pSuffPercent= Tools.linearInterpolate(soilP, FactSheet2225.smallGrainReqP2O5,
			FactSheet2225.smallGrainPSufficiency);
		if (soilK > 0)
			kSuffPercent= Tools.linearInterpolate(soilK, FactSheet2225.smallGrainReqK2O,
			FactSheet2225.smallGrainKSufficiency);
	
		// Multiplies the two percentages and scales back to percent: 95 and 60 give 57.
		pSuffPercent= (pSuffPercent*kSuffPercent)/100;
		return pSuffPercent;
	}


//_________________________________________________________ Liming __//

	public double requiredLime(SoilTest theTest)
	{
		double limeRequired;
		
		// Strictly below 5.8 here, so a pH of exactly 5.8 gets no lime.
		if (theTest.pH < 5.8)
		{
			if (theTest.bufferIndex >= 7.2) limeRequired= 0;				
			else
			{
				// Interpolated from the buffer index; results under 0.5 are raised to 0.5, so any
				// limed field gets at least half a ton per acre.
				limeRequired= Tools.linearInterpolate(theTest.bufferIndex,
					FactSheet2225.soilTestBufferIndex, FactSheet2225.generalLime);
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
		// Tons per acre become Mg/ha through the 2.24 factor: the 0.5 minimum becomes 1.12.
		if (Tools.EnglishUnits) convertedLime= 1*requiredLime(theTest);
		else convertedLime= 2.24*requiredLime(theTest);  //  Conversion to metric	
		
		String strLimeRequired;			
		if (convertedLime > 0) strLimeRequired= new String(
			Tools.formatDouble(convertedLime,1,10) + strUnit);
		else
		{
			// A buffer index of 100 is at least 7.2, so the lime amount comes back zero; with pH
			// at or below 5.8 the text then reads "Unknown" instead of "None".
			if (theTest.pH <= 5.8 && theTest.bufferIndex==100) strLimeRequired= new String(
				"       Unknown");
			else strLimeRequired= new String("       None");
		}
		
		return (strLimeRequired);
	}


//_____________________________________________________ Other Nutrients __//

	public String strReqB(SoilTest theTest) { return (new String("       None")); }	
	
	public String strReqCa(SoilTest theTest) { return (new String("       None")); }
	
	public String strReqFe(SoilTest theTest)
	{
		// Iron below index 2 gets fixed foliar and band rates, written out for each unit system as
		// literal text rather than converted through Tools.
		if (theTest.indexFe < 2)
		{
			if (Tools.EnglishUnits) return (new String(" Foliar 2 lb/A; Band 8 lb/A"));
			else return (new String(" Foliar 2.2 kg/ha; Band 9 kg/ha"));
		}
		else return (new String("       None"));		
	}

	public String strReqMg(SoilTest theTest)
	{
		// Magnesium uses the level from getMgLevel(0) against a threshold of 100 and returns a
		// fixed rate range in the selected units.
		if (theTest.getMgLevel(0) < 100) 
		{
			if (Tools.EnglishUnits) return (new String("     30-40 lb/A"));
			else return (new String("     33-44 kg/ha"));
		}
		else return (new String("       None"));		
	}

	/**
	 * Index below 1 reads Deficient, above 50 Excessive, and 1 through 50 inclusive None.
	 */
	public String strReqMn(SoilTest theTest)
	{
		if (theTest.indexMn < 1) return(new String(" Deficient"));
		else if (theTest.indexMn > 50) return(new String(" Excessive"));
		else return(new String("       None"));
	}

	/**
	 * The sulfur need is one twentieth of the N need minus the surface and subsoil S levels and a
	 * fixed 6, all in English units. Example: N of 125 gives 6.25; with both S levels at 0 that
	 * leaves 0.25 lb/A, while S readings totalling more than 0.25 drive it to "None".
	 */
	public String strReqS(SoilTest theTest)
	{
//		 Macro calculations are made in English units
		double ReqS= requiredN(theTest)/20 - 
			(theTest.getSurfaceSLevel(0) + theTest.getSubsoilSLevel(0) + 6);

		// Convert to selected units if necessary
		double convertedReqS= Tools.convert4SelectedRateUnits(ReqS, "S");

		String strUnit;
		if (Tools.EnglishUnits) strUnit= new String(" lb/A");
		else strUnit= new String("  kg/ha");
		
		String strReqS;			
		// Passes 1 rather than 0 as the second formatDouble argument, matching lime rather than
		// the N, P and K rates.
		if (convertedReqS > 0) strReqS= new String(
			Tools.formatDouble(convertedReqS,1,10) + strUnit);
		else strReqS= new String("       None");
		
		return (strReqS);
	}

	public String strReqZn(SoilTest theTest) { return (new String("       None")); }

}
