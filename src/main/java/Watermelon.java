/**
 * Supplies watermelon figures to the Crop framework: unit-aware yield goal and price, plus
 * fertilizer and lime advice computed from a SoilTest. Every unit-dependent result consults the
 * shared static Tools.EnglishUnits flag when called, so the same object answers in lb/A or kg/ha
 * depending on the current mode. Numeric requirements come from requiredN, requiredP2O5,
 * requiredK2O and requiredLime, and the N, P2O5, K2O and lime display methods convert and label
 * these values or fall back to a padded "None". Lime starts at a lower pH limit of 5.5, and
 * getPKsufficiency turns the P and K left unmet into one percent.
 */
public class Watermelon extends Crop {
	/**
	 * Each constructor overwrites this default, so the constructor argument is the name returned.
	 */
	String name = "Watermelon";

	public Watermelon(String name) {
		this.name = name;
	}

	public Watermelon() {// allow parameterless constructor
		this.name = "Watermelon";
	}

	/**
	 * Index 1 is always meant to be index 0 times 1.12; 18000 lb/A pairs with 20160 kg/ha.
	 */
	private double yieldGoal[] = { 18000, 18000 * 1.12 }; // [0] = EnglishUnits,
														// [1] = Metric
	private double metricAmtPerEnglishAmt = 0.454;
	/**
	 * Price per lb; divided by 0.454 in metric mode it becomes about 0.441 per kg.
	 */
	private double mPriceE = 0.20;

	public double getMetricAmtPerEnglishAmt() {
		return metricAmtPerEnglishAmt;
	}

	public double getDefaultPrice() {
		return ((Tools.EnglishUnits) ? mPriceE : mPriceE / metricAmtPerEnglishAmt);
	}

	public String getCropName() {
		return name;
	}

	public String getCropUnit() {
		return ((Tools.EnglishUnits) ? new String("lb") : new String("kg"));
	}

	public String getUnitsOfYield() {
		return ((Tools.EnglishUnits) ? new String("lb/A") : new String("kg/ha"));
	}

	/**
	 * Rescales only in metric mode. There metric2English divides by 1.12 and false multiplies, so
	 * 20160 becomes 18000. English mode leaves the yield unchanged.
	 */
	public double convertedYield(double yield, boolean metric2English) {
		double multiplier = 1;
		if (!Tools.EnglishUnits) {
			if (metric2English) {
				multiplier = 1 / 1.12;
			} else {
				multiplier = 1.12;
			}
		}
		return yield * multiplier;
	}

	public int yieldDecimalPlaces() {
		return 0;
	}

	public double getYieldGoal() {
		return ((Tools.EnglishUnits) ? yieldGoal[0] : yieldGoal[1]);
	}

	/**
	 * Sets both unit entries from a value read in the active mode; in English mode 20000 stores
	 * 20000 and 22400.
	 */
	public void setYieldGoal(double yieldGoalValue) {
		if (Tools.EnglishUnits) {
			yieldGoal[0] = yieldGoalValue;
			yieldGoal[1] = yieldGoalValue * 1.12;
		} else {
			yieldGoal[0] = yieldGoalValue / 1.12;
			yieldGoal[1] = yieldGoalValue;
		}
	}

	public double requiredN(SoilTest soilTest) {
		// Watermelon N need is 150 minus the soil test's nitrogen figure, floored at 0, so 60
		// gives 90.
		double reqN = 150 - soilTest.getNitrogenLevel(0);
		return (reqN > 0) ? reqN : 0;
	}

	public String strReqN(SoilTest soilTest) {
		String helpstr = ((Tools.EnglishUnits) ? new String(" lb/A") : new String("  kg/ha"));
		// Conversion to the selected rate units runs on the clamped value, so a zero need prints
		// "None".
		double amount = Tools.convert4SelectedRateUnits(requiredN(soilTest), "N");
		return ((amount > 0) ? new String(Tools.formatDouble(amount, 0, 10) + helpstr) : new String("       None"));
	}

	public double requiredP2O5(SoilTest soilTest) {
		// Looks up the P index in the shared index table against the watermelon P2O5 requirements,
		// then floors at 0.
		double reqP = Tools.linearInterpolate(soilTest.indexP, FactSheet2225.soilTestIndexP,
				FactSheet2225.watermelonReqP2O5);
		return (reqP > 0) ? reqP : 0;
	}

	public String strReqP2O5(SoilTest soilTest) {
		String helpstr = ((Tools.EnglishUnits) ? new String(" lb/A") : new String("  kg/ha"));
		double amount = Tools.convert4SelectedRateUnits(requiredP2O5(soilTest), "P");
		return ((amount > 0) ? new String(Tools.formatDouble(amount, 0, 10) + helpstr) : new String("       None"));
	}

	public double requiredK2O(SoilTest soilTest) {
		// Same pattern for K, using the watermelon K2O table.
		double req = Tools
				.linearInterpolate(soilTest.indexK, FactSheet2225.soilTestIndexK, FactSheet2225.watermelonReqK2O);
		return (req > 0) ? req : 0;
	}

	public String strReqK2O(SoilTest soilTest) {
		String helpstr = ((Tools.EnglishUnits) ? new String(" lb/A") : new String("  kg/ha"));
		double amount = Tools.convert4SelectedRateUnits(requiredK2O(soilTest), "K");
		return ((amount > 0) ? new String(Tools.formatDouble(amount, 0, 10) + helpstr) : new String("       None"));
	}

	public double getPKsufficiency(SoilTest soilTest, double appliedP2O5, double appliedK2O) {
		double pSuf = 100;
		double kSuf = 100;
		// The need left after fertilizer; at zero or less the lookup is skipped and the factor
		// stays at 100.
		double reqP = requiredP2O5(soilTest) - appliedP2O5;
		double reqK = requiredK2O(soilTest) - appliedK2O;
		if (reqP > 0) {
			// The requirement table serves as x values and the sufficiency table as y values,
			// turning remaining need into a percent.
			pSuf = Tools.linearInterpolate(reqP, FactSheet2225.watermelonReqP2O5, FactSheet2225.watermelonPSufficiency);
		}
		if (reqK > 0) {
			kSuf = Tools.linearInterpolate(reqK, FactSheet2225.watermelonReqK2O, FactSheet2225.watermelonKSufficiency);
		}
		// Sufficiencies are percentages, so their product is divided by 100, e.g. 90 and 80 give
		// 72. A need covered by appliedP2O5 or appliedK2O counts as 100.
		return pSuf * kSuf / 100;
	}

	public double requiredLime(SoilTest soilTest) {
		double lime = 0;
		// Lower limit than the 5.8 in the turnip crops: pH 5.6 gets no lime here.
		if (soilTest.pH <= 5.5) {
			if (soilTest.bufferIndex >= 7.2) {
				lime = 0;
			} else {
				double min = 0.5;
				lime = Tools.linearInterpolate(soilTest.bufferIndex, FactSheet2225.soilTestBufferIndex,
						FactSheet2225.generalLime);
				// Any interpolated value below 0.5, including zero or negative, is raised to 0.5.
				lime = (lime < min) ? min : lime;
			}
		} else {
			lime = 0;
		}
		return (lime > 0) ? lime : 0;
	}

	public String strReqLime(SoilTest soilTest) {
		String helpstr = ((Tools.EnglishUnits) ? new String(" tons/A") : new String(" Mg/ha"));
		// Tons/A times 2.24 gives Mg/ha, so 0.5 ton/A shows as 1.12 Mg/ha.
		double bestUnitMultiplier = ((Tools.EnglishUnits) ? 1 : 2.24);
		double amount = requiredLime(soilTest) * bestUnitMultiplier;
		// A zero amount reads "Unknown" only when pH is 5.5 or below and the buffer index is
		// exactly 100. That index always returns 0 from requiredLime, so the label can show.
		return ((amount > 0) ? new String(Tools.formatDouble(amount, 1, 10) + helpstr)
				: ((soilTest.pH <= 5.5) && (soilTest.bufferIndex == 100) ? new String("       Unknown") : new String(
						"       None")));
	}

	/**
	 * This method and the Ca, Fe, Mg, S and Zn ones return the padded "None" and never read the
	 * soil test.
	 */
	public String strReqB(SoilTest soilTest) {
		return new String("       None");
	}

	public String strReqCa(SoilTest soilTest) {
		return new String("       None");
	}

	public String strReqFe(SoilTest soilTest) {
		return new String("       None");
	}

	public String strReqMg(SoilTest soilTest) {
		return new String("       None");
	}

	/**
	 * Only indexMn decides: under 1 reads Deficient, over 50 Excessive, and 1 to 50 inclusive
	 * reads None.
	 */
	public String strReqMn(SoilTest soilTest) {
		String deficient = new String(" Deficient");
		String excessive = new String(" Excessive");
		return ((soilTest.indexMn < 1) ? deficient : ((soilTest.indexMn > 50) ? excessive : new String("       None")));
	}

	public String strReqS(SoilTest soilTest) {
		return new String("       None");
	}

	public String strReqZn(SoilTest soilTest) {
		return new String("       None");
	}

}
