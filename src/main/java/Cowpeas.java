/**
 * Produces fertilizer and lime recommendations for cowpeas measured in tons, with every figure and
 * label switched by the static flag Tools.EnglishUnits. The yield goal is kept in tons/A and Mg/ha
 * together through setYieldGoal. P2O5, K2O and sufficiency use the FactSheet2225 mungbeansEtc
 * tables, and sulfur interpolates the mungbeans yield-goal table from the English goal. Nitrogen
 * is a fixed figure rather than a soil-based one. Iron, magnesium, manganese and zinc are
 * threshold checks on soil-test values that return fixed ranges or labels.
 */
public class Cowpeas extends Crop{
	
	/**
	 * The defaults of 15 tons/A and 33.6 Mg/ha are tied by the 2.24 factor used in setYieldGoal
	 * (15*2.24 = 33.6).
	 */
	private double[] yieldGoal = { 15.0, 33.6 };    //index 0 english, 1 metric
	
	//number of Mg's in 1 ton.  Mg/ton
	private double metricAmtPerEnglishAmt = 0.9070;  //1 ton = 0.907 Mg
	
	//Default price of Cowpeas $70/ton.
	private double mPriceE = 70;		//English units: $ /ton;  metric units: $ /Mg
	
	
	//basic functions
	public double getMetricAmtPerEnglishAmt() {return metricAmtPerEnglishAmt;}
	/**
	 * In metric mode 70 $/ton is divided by 0.907 Mg/ton, about 77.18 $/Mg.
	 */
	public double getDefaultPrice() {return (Tools.EnglishUnits)? mPriceE : mPriceE/metricAmtPerEnglishAmt; }
	public String getCropName() { return new String( "Cowpeas" ); }
	public String getCropUnit() { return (Tools.EnglishUnits)? new String("ton") : new String("Mg"); }
	public String getUnitsOfYield() { return (Tools.EnglishUnits)? new String("tons/A") : new String("Mg/ha"); }
	//1 ton/A = 2.24 Mg/ha
	public double convertedYield( double value, boolean metric2English ) { return value * ((Tools.EnglishUnits)? 1.0 : ((metric2English)? 1.0/2.24 : 2.24) ); }
	public int yieldDecimalPlaces() { return 1; }
	public double getYieldGoal() { return (Tools.EnglishUnits)? yieldGoal[0] : yieldGoal[1]; }
	public void setYieldGoal(double value) {
		if ( Tools.EnglishUnits ) {
			yieldGoal[0] = value;
			yieldGoal[1] = value*2.24;
		} else {
			yieldGoal[1] = value;
			yieldGoal[0] = value/2.24;
		}
	}
	
	//N
	public double requiredN(SoilTest soilTest) {
		// Returns 15 whatever the soil test says, which is the midpoint of the 10-20 lb/A range
		// printed by strReqN. strReqN does not call this method.
		return 15.0;
	}
	public String strReqN( SoilTest soilTest) {
		return (Tools.EnglishUnits)? new String("     10-20 lb/A")
								   : new String("    11-22 kg/ha");
	}

	// P2O5
	public double requiredP2O5(SoilTest soilTest) {
		double reqP = Tools.linearInterpolate(soilTest.indexP, 
				FactSheet2225.soilTestIndexP, FactSheet2225.mungbeansEtcReqP2O5);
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
				FactSheet2225.soilTestIndexK, FactSheet2225.mungbeansEtcReqK2O);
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
		// A positive shortfall goes through the mungbeansEtc requirement-to-sufficiency tables, so
		// P at 100 and K at 75 combine to 100*75/100 = 75.
		double pS = requiredP2O5(soilTest) - reqP2O5;
		double kS = requiredK2O(soilTest) - reqK2O;
		if (pS > 0.0)
			pS = Tools.linearInterpolate(pS, FactSheet2225.mungbeansEtcReqP2O5, FactSheet2225.mungbeansEtcPSufficiency);
		else 
			pS = 100.0;
		if (kS > 0.0)
			kS = Tools.linearInterpolate(kS, FactSheet2225.mungbeansEtcReqK2O, FactSheet2225.mungbeansEtcKSufficiency);
		else
			kS = 100.0;
		return (pS*kS)/100;
	}
	
	//Lime
	public double requiredLime(SoilTest soilTest) {
		double initLimeReq=0.0, limeReq=0.0, minLimeReq=0.5;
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
			// This uses the same pH cutoff as requiredLime, so a zero result there with buffer
			// index 100 shows as "Unknown".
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
		// An iron index below 2.0 returns fixed foliar and band rates in place of a computed
		// amount.
		if (soilTest.indexFe < 2.0) {
			return ( (Tools.EnglishUnits)? new String(" Foliar 2 lb/A; Band 8 lb/A")
										 : new String(" Foliar 2.2 kg/ha; Band 9 kg/ha"));
		} else {
			return new String("       None");
		}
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
		// Unlike cotton, the mungbeans S table is read directly without dividing by 20. Soil
		// sulfur in both layers plus 6 is then subtracted, and the remainder is converted to the
		// selected rate units.
		double reqS = Tools.linearInterpolate(yieldGoal[0], FactSheet2225.mungbeansYG, FactSheet2225.mungbeansReqS)
					- ( soilTest.getSurfaceSLevel(0) + soilTest.getSubsoilSLevel(0) + 6.0);
		reqS = Tools.convert4SelectedRateUnits(reqS, "S"); 
		String unit=(Tools.EnglishUnits)? new String(" lb/A") : new String("  kg/ha");
		if ( reqS > 0.0 ) 
			return new String( Tools.formatDouble( reqS, 1, 10) + unit);
		else
			return new String("       None");
	}
	
	//Zinc
	public String strReqZn(SoilTest soilTest) {
		// A zinc index below 0.3 gets a fixed range, and 0.3 or above prints "None".
		if (soilTest.indexZn<0.3)
			return ( (Tools.EnglishUnits)? new String("      6-10 lb/A") : 
										   new String("      7-11 kg/ha"));
		else
			return new String("       None");
	}

}
