/**
 * Produces okra fertilizer and lime recommendations from a SoilTest, mostly by interpolating
 * shared FactSheet2225 tables, and formats them as display strings. Nitrogen is a flat target less
 * the soil N credit, P and K come from okra-specific tables, and lime follows the general table at
 * pH 6.0 or below. Unit-dependent methods read the static Tools.EnglishUnits flag on each call.
 * The boron, calcium, iron, magnesium, sulfur and zinc methods ignore the test and always return
 * None.
 */
public class Okra extends Crop {
    /**
     * The field initializer and the no-argument constructor both set Okra. The other constructor
     * stores whatever name it is given, and getCropName returns that name unchanged.
     */
    String name = "Okra";
    public Okra() {
        name = "Okra";
    }
    public Okra(String name) {
        this.name = name;
    }
    /**
     * Index 0 is lb/A and index 1 is kg/ha; 13440 is 12000 times 28/25, the factor that
     * setYieldGoal and convertedYield use.
     */
    private double[] yieldGoal = {12000., 13440.000000000002};  // lb/A, kg/ha
    private double metricAmtPerEnglishAmt = 0.454;
    private double mPriceE = 1.0;
    
    @Override
    public double getMetricAmtPerEnglishAmt() {
        return metricAmtPerEnglishAmt;
    }

    @Override
    public double getDefaultPrice() {
        // In metric mode the per-lb price is divided by 0.454, so 1.0 becomes about 2.20 per kg.
        return (Tools.EnglishUnits) ? mPriceE : mPriceE/metricAmtPerEnglishAmt;
    }

    @Override
    public String getCropName() {
        return name;
    }

    @Override
    public String getCropUnit() {
        return (Tools.EnglishUnits) ? new String("lb") : new String("kg");
    }

    @Override
    public String getUnitsOfYield() {
        return (Tools.EnglishUnits) ? new String("lb/A") : new String("kg/ha");
    }

	@Override
	public double convertedYield(double yield, boolean inverse) {
		 double factor = 1.0;
        // English mode leaves the yield as is. Metric mode multiplies lb/A by 28/25 (1.12) to get
        // kg/ha, or by 25/28 when inverse is true.
        if (!(Tools.EnglishUnits))
        	if (inverse)  factor = 25./28.;
        	else  factor = 28./25.;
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
        // Both slots are updated from a goal given in the current unit, so entering 11200 kg/ha
        // stores 10000 lb/A.
        if (Tools.EnglishUnits) {
            yieldGoal[0] = goal;
            yieldGoal[1] = goal * (28./25.);
        } else {
            yieldGoal[0] = goal / (28./25.);
            yieldGoal[1] = goal;
        }
    }

    @Override
    public double requiredN(SoilTest test) {
        // Nitrogen does not depend on the yield goal: a soil N level of 30 leaves 50, and any
        // level of 80 or more gives zero.
        double need = 80. - test.getNitrogenLevel(0);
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
                FactSheet2225.soilTestIndexP, FactSheet2225.okraReqP2O5);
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
                FactSheet2225.soilTestIndexK, FactSheet2225.okraReqK2O);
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
        // With no deficit the sufficiency stays at 100 percent. A positive deficit is mapped
        // through the okra P table to a sufficiency, and the product of both percentages divided
        // by 100 is returned, so 90 and 50 give 45.
        if (phosphorusDeficit > 0.) 
            pSufficiency = Tools.linearInterpolate(phosphorusDeficit,
                    FactSheet2225.okraReqP2O5,
                    FactSheet2225.okraPSufficiency);
        double kSufficiency = 100.;
        if (potassiumDeficit > 0.)
            kSufficiency = Tools.linearInterpolate(potassiumDeficit,
                    FactSheet2225.okraReqK2O,
                    FactSheet2225.okraKSufficiency);
        return (pSufficiency * kSufficiency / 100.);
    }

    @Override
    public double requiredLime(SoilTest test) {
        double minLime = 0.5;  //tons/A
        double limeNeeded = 0.;
        
        // Lime is considered only at pH 6.0 or below. A buffer index of 7.2 or more gives none,
        // and smaller interpolated amounts are raised to the 0.5 tons/A floor.
        if (test.pH <= 6.0) {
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
        // In metric mode a 0.5 tons/A result becomes 1.12 Mg/ha.
        double englishConversion = (Tools.EnglishUnits) ? 1. : 2.24; // ton to Mg
        double rate = requiredLime(test) * englishConversion;

        // A buffer index of 100 yields no lime in requiredLime. Only when pH is also 6.0 or below
        // is that shown as Unknown.
        if (rate > 0.) return new String(Tools.formatDouble(rate, 1, 10) + unit);
        else if ((test.pH <= 6.0) && (test.bufferIndex == 100.))
            return new String("       Unknown");
        else return new String("       None");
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
        return new String("       None");
    }

    @Override
    public String strReqMg(SoilTest test) {
        return new String("       None");
    }

    @Override
    public String strReqMn(SoilTest test) {
        // Manganese is the only micronutrient screened here: an index below 1 is Deficient, one
        // above 50 is Excessive, and the bounds themselves give None.
        if (test.indexMn < 1.) return new String(" Deficient");
        else if (test.indexMn > 50.) return new String(" Excessive");
        else return new String("       None");
    }

    @Override
    public String strReqS(SoilTest test) {
        return new String("       None");
    }

    @Override
    public String strReqZn(SoilTest test) {
        return new String("       None");
    }
}
