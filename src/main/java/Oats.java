/**
 * Produces oats fertilizer, lime and micronutrient recommendations from a SoilTest by
 * interpolating shared FactSheet2225 tables, and formats each one as a display string. Every
 * unit-dependent method reads the static Tools.EnglishUnits flag on each call, so switching it
 * changes the results without any recomputation. The yield goal is held in both units at once, and
 * the nitrogen and sulfur lookups always use its English slot. Each strReq method calls its
 * numeric counterpart, passes the result through Tools.convert4SelectedRateUnits, and shows None
 * when the converted rate is zero or negative.
 */
public class Oats extends Crop {
    /**
     * Index 0 holds the goal in bu/A and index 1 in kg/ha; 2511.6 is 70 times 35.88, the same
     * factor that setYieldGoal and convertedYield use.
     */
    private double[] yieldGoal = {70., 2511.6};  // bu/A, kg/ha
    private double metricAmtPerEnglishAmt = 14.528;
    private double mPriceE = 3.0;
    
    @Override
    public double getMetricAmtPerEnglishAmt() {
        return metricAmtPerEnglishAmt;
    }

    @Override
    public double getDefaultPrice() {
        // In metric mode the English price is divided by metricAmtPerEnglishAmt, so the default
        // 3.0 becomes about 0.2065.
        return (Tools.EnglishUnits) ? mPriceE : mPriceE/metricAmtPerEnglishAmt;
    }

    @Override
    public String getCropName() {
        return new String("Oats");
    }

    @Override
    public String getCropUnit() {
        return (Tools.EnglishUnits) ? new String("bu") : new String("kg");
    }

    @Override
    public String getUnitsOfYield() {
        return (Tools.EnglishUnits) ? new String("bu/A") : new String("kg/ha");
    }

	@Override
	public double convertedYield(double yield, boolean inverse) {
		 double factor = 1.0;
        // English mode returns the yield unchanged. In metric mode the factor 35.88 turns bu/A
        // into kg/ha (70 gives 2511.6), and inverse uses its reciprocal to convert back.
        if (!(Tools.EnglishUnits))
        	if (inverse)  factor = 0.027870680044593085;
        	else  factor = 35.88;
        return factor * yield;
    }

    @Override
    public int yieldDecimalPlaces() { return 0; }

    @Override
    public double getYieldGoal() {
        return (Tools.EnglishUnits) ? yieldGoal[0] : yieldGoal[1];
    }

    @Override
    public void setYieldGoal(double goal) {
        // The goal arrives in whichever unit is selected, and both slots are rewritten together so
        // getYieldGoal stays consistent if the flag is switched later; 80 kg/ha entered in metric
        // mode stores about 2.23 bu/A.
        if (Tools.EnglishUnits) {
            yieldGoal[0] = goal;
            yieldGoal[1] = goal * 35.88;
        } else {
            yieldGoal[0] = goal / 35.88;
            yieldGoal[1] = goal;
        }
    }

    @Override
    public double requiredN(SoilTest test) {
        // The N rate is interpolated from the English goal in either unit mode, then the soil N
        // credit is subtracted; a negative result is clamped to zero.
        double need = Tools.linearInterpolate(yieldGoal[0],
                FactSheet2225.oatsYG, FactSheet2225.smallGrainReqN) - 
                test.getNitrogenLevel(0);
        return (need > 0.) ? need : 0.;
    }

    @Override
    public String strReqN(SoilTest test) {
        String unit = (Tools.EnglishUnits) ? new String(" lb/A") :
                new String("  kg/ha");
        double convert4SelectedRateUnits = Tools.convert4SelectedRateUnits(requiredN(test), "N"); 
        if (convert4SelectedRateUnits > 0.)
            return new String(Tools.formatDouble(convert4SelectedRateUnits, 0, 10) + unit);
        else return new String("       None");
    }

    @Override
    public double requiredP2O5(SoilTest test) {
        double linearInterpolate = Tools.linearInterpolate(test.indexP,
                FactSheet2225.soilTestIndexP, FactSheet2225.smallGrainReqP2O5);
        return (linearInterpolate > 0.) ? linearInterpolate : 0.;
    }

    @Override
    public String strReqP2O5(SoilTest test) {
        String unit = (Tools.EnglishUnits) ? new String(" lb/A") : new String("  kg/ha");
        double convert4SelectedRateUnits = Tools.convert4SelectedRateUnits(requiredP2O5(test), "P");
        if (convert4SelectedRateUnits > 0.)
            return new String(Tools.formatDouble(convert4SelectedRateUnits, 0, 10) + unit);
        else return new String("       None");
    }

    @Override
    public double requiredK2O(SoilTest test) {
        double linearInterpolate = Tools.linearInterpolate(test.indexK,
                FactSheet2225.soilTestIndexK, FactSheet2225.smallGrainReqK2O);
        return ((linearInterpolate > 0.) ? linearInterpolate : 0.);
    }

    @Override
    public String strReqK2O(SoilTest test) {
        String unit = (Tools.EnglishUnits) ? new String(" lb/A") : new String("  kg/ha");
        double convert4SelectedRateUnits = Tools.convert4SelectedRateUnits(requiredK2O(test), "K");
        if (convert4SelectedRateUnits > 0.)
            return new String(Tools.formatDouble(convert4SelectedRateUnits, 0, 10) + unit);
        else return new String("       None");
    }

    @Override
    public double getPKsufficiency(SoilTest test, double phosphorusLevel, double potassiumLevel) {
        // figure out required P and K, then find P & K sufficiency
        double phosphorusDeficit = requiredP2O5(test) - phosphorusLevel;
        double potassiumDeficit = requiredK2O(test) - potassiumLevel;
        
        double pSufficiency = 100.;
        // A zero or negative deficit keeps sufficiency at 100. Otherwise the deficit is looked up
        // on the required-rate axis, and the two percentages multiply, so 90 and 80 give 72.
        if (phosphorusDeficit > 0.) 
            pSufficiency = Tools.linearInterpolate(phosphorusDeficit,
                    FactSheet2225.smallGrainReqP2O5,
                    FactSheet2225.smallGrainPSufficiency);
        double kSufficiency = 100.;
        if (potassiumDeficit > 0.)
            kSufficiency = Tools.linearInterpolate(potassiumDeficit,
                    FactSheet2225.smallGrainReqK2O,
                    FactSheet2225.smallGrainKSufficiency);
        return (pSufficiency * kSufficiency / 100.);
    }

    @Override
    public double requiredLime(SoilTest test) {
        double minLime = 0.5;  //tons/A
        double limeNeeded = 0.;
        
        // Lime is considered only at pH 5.4 or below. A buffer index of 7.2 or above, including
        // 100, yields none, and any interpolated amount under 0.5 tons/A is raised to 0.5.
        if (test.pH <= 5.4) {
            if (test.bufferIndex >= 7.2) limeNeeded = 0.;
            else {
                limeNeeded = Tools.linearInterpolate(test.bufferIndex,
                        FactSheet2225.soilTestBufferIndex, FactSheet2225.generalLime);
                if (limeNeeded < minLime) limeNeeded = minLime;
            }
        }
        return (limeNeeded > 0.) ? limeNeeded : 0.;
    }

    @Override
    public String strReqLime(SoilTest test) {
        String unit = (Tools.EnglishUnits) ? new String(" tons/A") : new String(" Mg/ha");
        // Multiplying tons/A by 2.24 gives Mg/ha, so the 0.5 minimum becomes 1.12 Mg/ha.
        double englishConversion = (Tools.EnglishUnits) ? 1. : 2.24; // ton to Mg
        double rate = requiredLime(test) * englishConversion;

        if (rate > 0.) return new String(Tools.formatDouble(rate, 1, 10) + unit);
        else if ((test.pH <= 5.4) && (test.bufferIndex == 100.))
            return new String("       Unknown");
        else return new String("       None");
    }

    public String strReqLime2(SoilTest test) {
        // Ignores the test and always returns two spaces.
        return new String("  ");
    }

    @Override
    public String strReqB(SoilTest test) {
        return new String("       None");
    }

    @Override
    public String strReqCa(SoilTest test) {
        return new String("       None");
    }

    @Override
    public String strReqFe(SoilTest test) {
        // Iron is recommended only when the Fe index is below 2; at exactly 2 the result is None.
        if (test.indexFe < 2.) return (Tools.EnglishUnits) ?
                new String(" Foliar 2 lb/A; Band 8 lb/A") :
                new String(" Foliar 2.2 kg/ha; Band 9 kg/ha");
        else return new String("       None");
    }

    @Override
    public String strReqMg(SoilTest test) {
        // Uses the first Mg level from the test; below 100 a fixed range is shown in the selected
        // units.
        if (test.getMgLevel(0) <  100.)
            return (Tools.EnglishUnits) ? new String("     30-40 lb/A") :
                    new String("     33-44 kg/ha");
        else return new String("       None");
    }

    @Override
    public String strReqMn(SoilTest test) {
        // An Mn index below 1 is Deficient and one above 50 is Excessive; values from 1 to 50
        // inclusive show None.
        if (test.indexMn < 1.) return new String(" Deficient");
        else if (test.indexMn > 50.) return new String(" Excessive");
        else return new String("       None");
    }

    @Override
    public String strReqS(SoilTest test) {
        double conv = 20.;  // sulfur-to-N ratio
        double availableSulfurLimit = 6.;
        String unit = (Tools.EnglishUnits) ? new String(" lb/A") : new String("  kg/ha");
        // based on the N rate for the yield goal, before soil N credit
        double SReq = Tools.linearInterpolate(yieldGoal[0],
                FactSheet2225.oatsYG, FactSheet2225.smallGrainReqN) / conv - ((test.getSurfaceSLevel(0) +
                test.getSubsoilSLevel(0)) + availableSulfurLimit);

        double convert4SelectedRateUnits = Tools.convert4SelectedRateUnits(SReq, "S");
        if (convert4SelectedRateUnits > 0.)
            return new String(Tools.formatDouble(convert4SelectedRateUnits, 1, 10) + unit);
        else return new String("       None");
    }

    @Override
    public String strReqZn(SoilTest test) {
        return new String("       None");
    }
}
