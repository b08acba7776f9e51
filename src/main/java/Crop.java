/**
 * Defines the contract each crop implements, so callers can query units, prices, yield goal and
 * per-nutrient recommendations without knowing which crop they hold. Numeric requiredX methods
 * return amounts, and strReqX methods return display text.
 */
public abstract class Crop{
	public abstract double getMetricAmtPerEnglishAmt();
	public abstract String getCropUnit();
	public abstract String getCropName();
	public abstract double getDefaultPrice();
	public abstract String getUnitsOfYield();
	/**
	 * metric2English picks the direction of conversion; the subclasses shown return the value
	 * unchanged when Tools.EnglishUnits is set.
	 */
	public abstract double convertedYield(double value, boolean metric2English);
	public abstract int yieldDecimalPlaces();
	public abstract double getYieldGoal();
	public abstract void setYieldGoal(double value);
	
	public abstract double requiredN(SoilTest soilTest);
	public abstract String strReqN(SoilTest soilTest);
	
	public abstract double requiredP2O5(SoilTest soilTest);
	public abstract String strReqP2O5(SoilTest soilTest);
	
	public abstract double requiredK2O(SoilTest soilTest);
	public abstract String strReqK2O(SoilTest soilTest);
	/**
	 * reqP2O5 and reqK2O are the amounts planned for application, compared against the crop's own
	 * requirement to give a percentage.
	 */
	public abstract double getPKsufficiency( SoilTest soilTest, double reqP2O5, double reqK2O);
	
	public abstract double requiredLime(SoilTest soilTest);
	public abstract String strReqLime(SoilTest soilTest);
	public abstract String strReqB(SoilTest soilTest);	
	public abstract String strReqCa(SoilTest soilTest);
	public abstract String strReqFe(SoilTest soilTest);
	public abstract String strReqMg(SoilTest soilTest);
	public abstract String strReqMn(SoilTest soilTest);
	public abstract String strReqS(SoilTest soilTest);
	public abstract String strReqZn(SoilTest soilTest);	
}
