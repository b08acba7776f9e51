/**
 * Produces cowpea fertilizer and lime recommendations from a SoilTest, reporting amounts in lb/A
 * or kg/ha according to the shared static flag Tools.EnglishUnits. The crop name is instance state
 * set by the constructors, while the yield goal is kept in both unit systems by setYieldGoal.
 * Nitrogen is a flat target minus soil nitrogen, and P2O5 and K2O come from FactSheet2225 tables
 * indexed by soil-test values. Each strReqX method formats its numeric counterpart or prints
 * "None". Boron, calcium, iron, magnesium, sulfur and zinc return "None" regardless of the soil
 * test.
 */
public class Cowpea extends Crop{
	
	/**
	 * getCropName returns this as-is. The no-argument constructor sets it to "Cowpea", and the
	 * other constructor takes any label the caller passes.
	 */
	String name;
	public Cowpea() { super(); name="Cowpea";}
	public Cowpea( String inName ) { super(); name=inName; }

	/**
	 * Slot 0 is lb/A and slot 1 is kg/ha, and the defaults are tied by the 1.12 factor (3750*1.12
	 * = 4200).
	 */
	private double[] yieldGoal = { 3750, 4200 };    //index 0 english, 1 metric
	
	//number of kg's in 1 pound.  kg/pound
	private double metricAmtPerEnglishAmt = 0.454;  //1 pound = 0.454 kg
	
	//Default price of cowpeas $1.80/lb.
	private double mPriceE = 1.80;		//English units: $ /lb;  metric units: $ /kg
	
	
	//basic functions
	public double getMetricAmtPerEnglishAmt() {return metricAmtPerEnglishAmt;}
	/**
	 * Metric price divides the per-pound price by 0.454 kg/lb, so 1.80 $/lb becomes about 3.96
	 * $/kg.
	 */
	public double getDefaultPrice() {return (Tools.EnglishUnits)? mPriceE : mPriceE/metricAmtPerEnglishAmt; }
	public String getCropName() { return name; }
	public String getCropUnit() { return (Tools.EnglishUnits)? new String("lb") : new String("kg"); }
	public String getUnitsOfYield() { return (Tools.EnglishUnits)? new String("lb/A") : new String("kg/ha"); }
	//1 lb/A = 1.12 kg/ha
	public double convertedYield( double value, boolean metric2English ) { return value * ((Tools.EnglishUnits)? 1.0 : ((metric2English)? 1.0/1.12 : 1.12) ); }
	public int yieldDecimalPlaces() { return 0; }
	public double getYieldGoal() { return (Tools.EnglishUnits)? yieldGoal[0] : yieldGoal[1]; }	
	/**
	 * The slot matching the unit mode gets the value and the other is derived with 1.12, so 1000
	 * lb/A stores 1120 kg/ha.
	 */
	public void setYieldGoal(double value) {
		if ( Tools.EnglishUnits ) {
			yieldGoal[0] = value;
			yieldGoal[1] = value*1.12;
		} else {
			yieldGoal[1] = value;
			yieldGoal[0] = value/1.12;
		}		
	}
	
	//N
	public double requiredN(SoilTest soilTest) {
		// A fixed target of 50 less the soil's nitrogen: a soil level of 20 leaves 30, and levels
		// of 50 or more give zero.
		double reqN = 50.0 - soilTest.getNitrogenLevel(0);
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
				FactSheet2225.soilTestIndexP, FactSheet2225.cowpeaReqP2O5);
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
				FactSheet2225.soilTestIndexK, FactSheet2225.cowpeaReqK2O);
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
		// Only a positive shortfall against the planned amount is mapped through the cowpea
		// sufficiency tables; otherwise 100 percent is used before the two values are multiplied.
		double pS = requiredP2O5(soilTest) - reqP2O5;
		double kS = requiredK2O(soilTest) - reqK2O;
		if (pS > 0.0)
			pS = Tools.linearInterpolate(pS, FactSheet2225.cowpeaReqP2O5, FactSheet2225.cowpeaPSufficiency);
		else 
			pS = 100.0;
		if (kS > 0.0)
			kS = Tools.linearInterpolate(kS, FactSheet2225.cowpeaReqK2O, FactSheet2225.cowpeaKSufficiency);
		else
			kS = 100.0;
		return (pS*kS)/100;
	}
	
	//Lime
	public double requiredLime(SoilTest soilTest) {
		double initLimeReq=0.0, limeReq=0.0, minLimeReq=0.5;
		// The pH cutoff here is 5.4, below cotton's 5.6, so soils between those values get no lime
		// for this crop.
		if ( soilTest.pH <= 5.4 ) {
			if ( soilTest.bufferIndex >= 7.2 ) {
				//limeReq is zero
			} else {
				initLimeReq = Tools.linearInterpolate(soilTest.bufferIndex, 
						    FactSheet2225.soilTestBufferIndex, FactSheet2225.generalLime);
				limeReq = (initLimeReq<minLimeReq)? minLimeReq : initLimeReq;
			}
		}
		return ( limeReq > 0.0 )? limeReq : 0.0;
	}
	public String strReqLime(SoilTest soilTest) {
		String unit = (Tools.EnglishUnits)? new String(" tons/A") : new String(" Mg/ha");
		double Lime = requiredLime(soilTest) * ((Tools.EnglishUnits)? 1.0 : 2.24);
		if ( Lime > 0.0 )
			return new String( Tools.formatDouble( Lime, 1, 10) + unit );
		else {
			// This test has to match the cutoff in requiredLime so that a buffer index of 100 at
			// low pH reads "Unknown".
			if (soilTest.pH <= 5.4)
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
		return new String("       None");
	}

	//Manganese
	public String strReqMn( SoilTest soilTest) {
		// Values from 1 through 50 inclusive count as adequate, and only values below 1 or above
		// 50 are flagged.
		if (soilTest.indexMn < 1.0)
			return new String(" Deficient");
		else if (soilTest.indexMn > 50.0)
			return new String(" Excessive");
		else
			return new String("       None");
	}
	
	//Sulfur
	public String strReqS(SoilTest soilTest) {
		return new String("       None");
	}
	
	//Zinc
	public String strReqZn(SoilTest soilTest) {
		return new String("       None");
	}

}
