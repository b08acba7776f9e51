/**
 * Computes cotton fertilizer and lime recommendations from a SoilTest and turns them into report
 * strings, with every figure and unit label switched by the shared static flag Tools.EnglishUnits.
 * The yield goal is held in English and metric form at once, and setYieldGoal keeps the two in
 * step. Nitrogen and sulfur needs come from FactSheet2225 tables keyed by the English yield goal,
 * while P2O5, K2O and lime come from soil-test indices. Each strReqX method converts its numeric
 * counterpart to the selected rate units and prints "None" when the result is not positive.
 */
public class Cotton extends Crop{
	
	/**
	 * Slot 0 holds bales/A and slot 1 holds kg/ha. The nutrient lookups read slot 0 whatever the
	 * unit mode.
	 */
	private double[] yieldGoal = { 2, 1120 };    //index 0 english, 1 metric
	
	//number of kg's in 1 bale.  kg/bale
	private double metricAmtPerEnglishAmt = 227; //1 bale = 500 pounds and 1 kg = 2.2 pounds
	
	//Default price of cotton $250/bale.
	private double mPriceE = 250;		//English units: $ /bale;  metric units: $ /kg
	
	
	//basic functions
	public double getMetricAmtPerEnglishAmt() {return metricAmtPerEnglishAmt;}
	/**
	 * In metric mode the per-bale price is divided by the kg per bale, so 250 $/bale becomes
	 * 250/227, about 1.10 $/kg.
	 */
	public double getDefaultPrice() {return (Tools.EnglishUnits)? mPriceE : mPriceE/metricAmtPerEnglishAmt; }
	public String getCropName() { return new String( "Cotton" ); }
	public String getCropUnit() { return (Tools.EnglishUnits)? new String("bale") : new String("kg"); }
	public String getUnitsOfYield() { return (Tools.EnglishUnits)? new String("bales/A") : new String("kg/ha"); }
	//1 bale/A = 560 kg/ha
	public double convertedYield( double value, boolean metric2English ) { return value * ((Tools.EnglishUnits)? 1.0 : ((metric2English)? 1.0/560.0 : 560.0) ); }
	public int yieldDecimalPlaces() { return (Tools.EnglishUnits)? 2 : 0; }
	public double getYieldGoal() { return (Tools.EnglishUnits)? yieldGoal[0] : yieldGoal[1]; }
	/**
	 * Stores the value in the slot for the current mode and derives the other slot with the 560
	 * factor. For example, 2 bales/A stores 1120 kg/ha, and 1680 kg/ha stores 3 bales/A.
	 */
	public void setYieldGoal(double value) {
		if ( Tools.EnglishUnits ) {
			yieldGoal[0] = value;
			yieldGoal[1] = value*560.0;
		} else {
			yieldGoal[1] = value;
			yieldGoal[0] = value/560.0;
		}
	}
	
	//N
	public double requiredN(SoilTest soilTest) {
		// The N table is indexed by the English yield goal, so one lookup serves both unit modes,
		// and nitrogen already in the soil is subtracted.
		double reqN = Tools.linearInterpolate(yieldGoal[0], 
				FactSheet2225.cottonYG,	FactSheet2225.cottonReqN)
				- soilTest.getNitrogenLevel(0);
		return ( reqN > 0.0 )? reqN : 0.0;	
	}
	public String strReqN( SoilTest soilTest) {
		String unit=(Tools.EnglishUnits)? new String(" lb/A") : new String("  kg/ha");
		double Nfertilizer = Tools.convert4SelectedRateUnits(requiredN(soilTest), "N");
		if (Nfertilizer > 0.0) 
			return new String(Tools.formatDouble( Nfertilizer, 0, 10)+unit);
		else
			return new String("       None");
	}

	// P2O5
	public double requiredP2O5(SoilTest soilTest) {
		double reqP = Tools.linearInterpolate(soilTest.indexP, 
				FactSheet2225.soilTestIndexP, FactSheet2225.cottonReqP2O5);
		return ( reqP > 0.0 )? reqP : 0.0;
	}
	public String strReqP2O5(SoilTest soilTest) {
		String unit = (Tools.EnglishUnits)? new String(" lb/A") : new String("  kg/ha");
		double PhosphorusFertilizer = Tools.convert4SelectedRateUnits(requiredP2O5(soilTest), "P");
		if ( PhosphorusFertilizer > 0.0 )
			return new String( Tools.formatDouble( PhosphorusFertilizer, 0, 10) + unit );
		else
			return new String("       None");			
	}
	
	//K2O
	public double requiredK2O(SoilTest soilTest) {
		double reqK = Tools.linearInterpolate(soilTest.indexK, 
				FactSheet2225.soilTestIndexK, FactSheet2225.cottonReqK2O);
		return ( reqK > 0.0 )? reqK : 0.0;
	}
	public String strReqK2O(SoilTest soilTest) {
		String unit = (Tools.EnglishUnits)? new String(" lb/A") : new String("  kg/ha");
		double PotassiumFertilizer = Tools.convert4SelectedRateUnits(requiredK2O(soilTest), "K");
		if ( PotassiumFertilizer > 0.0 )
			return new String( Tools.formatDouble( PotassiumFertilizer, 0, 10) + unit );
		else
			return new String("       None");			
	}
	
	// P- K- sufficiency percentage
	public double getPKsufficiency( SoilTest soilTest, double reqP2O5, double reqK2O) {
		// Each shortfall is the soil-test requirement minus the amount the caller plans to apply.
		// A shortfall of zero or less counts as fully sufficient, 100 percent.
		double pS = requiredP2O5(soilTest) - reqP2O5;
		double kS = requiredK2O(soilTest) - reqK2O;
		if (pS > 0.0)
			pS = Tools.linearInterpolate(pS, FactSheet2225.cottonReqP2O5, FactSheet2225.cottonPSufficiency);
		else 
			pS = 100.0;
		if (kS > 0.0)
			kS = Tools.linearInterpolate(kS, FactSheet2225.cottonReqK2O, FactSheet2225.cottonKSufficiency);
		else
			kS = 100.0;
		// The two percentages multiply, so P at 80 and K at 90 give 80*90/100 = 72.
		return (pS*kS)/100;
	}
	
	//Lime
	public double requiredLime(SoilTest soilTest) {
		double initLimeReq=0.0, limeReq=0.0, minLimeReq=0.5;
		if ( soilTest.pH <= 5.6 ) {
			if ( soilTest.bufferIndex >= 7.2 ) {
				//limeReq is zero
			} else {
				initLimeReq = Tools.linearInterpolate(soilTest.bufferIndex, 
						    FactSheet2225.soilTestBufferIndex, FactSheet2225.generalLime);
				// Any positive need below 0.5 is raised to that minimum, so an interpolated 0.2
				// returns 0.5.
				limeReq = (initLimeReq<minLimeReq)? minLimeReq : initLimeReq;
			}
		}
		return ( limeReq > 0.0 )? limeReq : 0.0;
	}
	public String strReqLime(SoilTest soilTest) {
		String unit = (Tools.EnglishUnits)? new String(" tons/A") : new String(" Mg/ha");
		// Tons per acre are scaled by 2.24 for metric output, so 1.5 tons/A becomes 3.36 Mg/ha
		// before one-decimal formatting.
		double Lime = requiredLime(soilTest) * ((Tools.EnglishUnits)? 1.0 : 2.24);
		if ( Lime > 0.0 )
			return new String( Tools.formatDouble( Lime, 1, 10) + unit );
		else {
			// A buffer index of exactly 100 passes the 7.2 cutoff in requiredLime and yields zero
			// lime, so at low pH that case reads "Unknown" rather than "None".
			if (soilTest.pH <= 5.6)
				if (soilTest.bufferIndex == 100)
					return new String("       Unknown");
			return new String("       None");
		}
	}
	
	
	//Boron
	public String strReqB( SoilTest soilTest) {
		return new String("       None");
	}
	
	//Calcium
	public String strReqCa( SoilTest soilTest) {
		return new String("       None");
	}
	
	//Iron
	public String strReqFe( SoilTest soilTest) {
		return new String("       None");
	}
	
	//Magnesium
	public String strReqMg( SoilTest soilTest) {
		if (soilTest.getMgLevel(0)<100) {
			return ( (Tools.EnglishUnits)? new String("     30-40 lb/A") : new String("     33-44 kg/ha"));
		} else {
			return new String("       None");
		}
	}
	
	//Manganese
	public String strReqMn( SoilTest soilTest) {
		if (soilTest.indexMn < 1.0)
			return new String(" Deficient");
		else if (soilTest.indexMn > 50.0)
			return new String(" Excessive");
		else
			return new String("       None");
	}
	
	//Sulfur
	public String strReqS(SoilTest soilTest) {
		// The sulfur need is the interpolated N figure divided by 20, less surface S, subsoil S
		// and a fixed 6. For example, an N figure of 100 gives 5, and surface 2 with subsoil 1
		// subtracts 9, leaving -4, which prints "None".
		double reqS = Tools.linearInterpolate(yieldGoal[0], FactSheet2225.cottonYG, FactSheet2225.cottonReqN) / 20	//use N for interpolation value to get S requirement
					- (soilTest.getSurfaceSLevel(0) + soilTest.getSubsoilSLevel(0) + 6.0);
		reqS = Tools.convert4SelectedRateUnits(reqS, "S"); 
		String unit=(Tools.EnglishUnits)? new String(" lb/A") : new String("  kg/ha");
		if ( reqS > 0.0 ) 
			return new String( Tools.formatDouble( reqS, 1, 10) + unit);
		else
			return new String("       None");

	}
	
	//Zinc
	public String strReqZn(SoilTest soilTest) {
		return new String("       None");
	}

}
