/**
 * Extends the Crop class for guar.  
 * Nitrogen recommendations are a simple fixed value.
 * Phosphate and potash requirements are determined by the factsheet (indexed by soil test level).  
 * All factsheet data are stored in the FactSheet2225 class.
 * Elemental requirements are determined by interpolation between tabulated values in the factsheet.
 * @see FactSheet2225
 * @see SoilTest
 */
public class Guar extends Crop
{
    /**
     * An array of yield goals in both English and Metric units. The value for the selected units can be obtained with the Crop.getYieldGoal method.
     */
    private double[] yieldGoal = {15.0, 15 * 2.24};                   // yield goal currently set by user: English (ton/ac), Metric (Mg/ha)
    
    /**
     * The conversion rate of Metric units per one English unit of this crop, i.e. Mg per ton.
     * NOTE: In metric 1000 kilograms (kg) is equal to one metric ton. In the US a ton, or short ton, is equivalent to 2000 pounds (lb), which gives 0.907 metric tons.
     * @see SoilTest
     */                                                                                          
    private double metricAmtPerEnglishAmt = 0.907;
          
   /**
     * The default mPriceE, which is the price in English units
     */
    private double mPriceE = 60;
         
    /**
    * Returns the conversion rate of Metric units per one English unit of this crop, i.e. Mg per ton.
    * NOTE: In metric 1000 kilograms (kg) is equal to one metric ton. In the US a ton, or short ton, is equivalent to 2000 pounds (lb), which gives 0.907 metric tons.
    * @return a double corresponding to Metric, i.e. Mg, units per one English unit, i.e. ton, of this crop
    * @see SoilTest
    */
    @Override
    public double getMetricAmtPerEnglishAmt()
    {
        return metricAmtPerEnglishAmt;
    }
        
   /**
     * Returns the default mPrice, which is in the units set by the user in Crop.selectUnits(). This value should be stored and passed again to setMPrice() if there is a change in the default unit.
     * @return price in selected units
     * @see SoilTest
     */
    @Override
    public double getDefaultPrice()
    {
        // The price per ton is divided by 0.907 Mg per ton: 60 becomes about 66.15 per Mg.
        return (Tools.EnglishUnits)? mPriceE : mPriceE/metricAmtPerEnglishAmt;
    }
  
    /**
     * Returns the common name of the crop.
     * @return a String representing the name of the crop
     */
    @Override
    public String getCropName()
    {  
        return new String("Guar");
    }
    
    @Override
    public String getCropUnit()
    {
        return (Tools.EnglishUnits)? new String("ton"):new String("Mg");
    }
    
    /**
     * Returns the units of the yield, i.e. tons/A or Mg/ha.
     * @return String containing the units of yield
     * @see SoilTest
     */
    @Override
    public String getUnitsOfYield()
    {  
        return (Tools.EnglishUnits)? new String("tons/A"):new String("Mg/ha");
    }
    
    /**
     * Calculates the value of amount converted to the unit set by the user
     * 
     * @param amount is the yield per acre/ha in English or Metric units
     * @param toEnglish is true if the conversion is from Metric to English, false otherwise
     * @return a double corresponding to the conversion
     * @see SoilTest
     */
    @Override
    public double convertedYield(double amount, boolean toEnglish)
    {  
        double factor = 1.0;
        
        if (!Tools.EnglishUnits)
        {
            // The constant is 1/2.24, so 33.6 Mg/ha converts back to 15 tons/A. In English mode
            // the amount is returned unchanged.
            if(toEnglish) factor = 0.4464285714285714; // 1/2.24
            else factor = 2.24;
        }
        
        return amount*factor;  
    }
    
    /**
     * Returns the decimal places based on the units, i.e. tons/acre or Mg/ha (1 decimal place)
     * @return an integer corresponding to the decimal places
     * @see SoilTest
     */
    @Override
    public int yieldDecimalPlaces()
    {
            // One decimal is used in both unit systems.
            return 1;
    }
  
    /**
     * Returns the yield goal based on the latest soil test.
     * @return a double containing the yield goal on a wet basis
     * @see SoilTest
     */
    @Override
    public double getYieldGoal()
    {  
        return (Tools.EnglishUnits)? yieldGoal[0] : yieldGoal[1];
    }
    
    /**
     * Sets the yield goal that is based on the latest soil test.
     * @param aYieldGoal the new yield goal value
     * @see SoilTest
     */  
    @Override
    public void setYieldGoal(double aYieldGoal)
    {  
        // Both entries are refreshed on each call, and yieldGoal[0] is the one read by strReqS. 15
        // tons/A stores 15 and 33.6.
        if (Tools.EnglishUnits){
            this.yieldGoal[0] = aYieldGoal;
            this.yieldGoal[1] = aYieldGoal*2.24;
        }
        else{
            this.yieldGoal[0] = aYieldGoal/2.24;
            this.yieldGoal[1] = aYieldGoal;
        }
    }

    /**
     * Returns the N requirement of guar, a fixed value of 15 independent of the soil test.
     * @param soil reference to a SoilTest object for this crop
     * @return a double containing the N requirement for guar
     * @see SoilTest
     */
    @Override
    public double requiredN(SoilTest soil)
    { 
        // The method returns a fixed 15 whatever the soil test shows, so it never returns 0.
        // strReqN does not read this value.
        return 15.0;      
    }    
    
    /**
     * Returns a String for the N requirement of guar.    
     * @param soil reference to a SoilTest object for this crop
     * @return String of the applied N requirement in lb/ac or kg/ha
     * @see SoilTest
     */
    @Override
    public String strReqN(SoilTest soil)
    {
        String str;
        // The N text is a fixed range in each unit system. It is not derived from requiredN or
        // from the soil test.
        String units = (Tools.EnglishUnits)? new String("     10-20 lb/A"): new String("    11-22 kg/ha");
        str = new String(units); 
        
        return str;
    }
    
    /**
     * Calculates required phosphate for guar from the factsheet as it relates to the soil test level.
     * Interpolation is used to determine the rate from the appropriate soil test level. If the interpolated
     * value is not positive, then 0 is returned.
     * 
     * @param soil the SoilTest instance for the current guar field
     * @return a double indicating the P requirement in kg P2O5 /ha
     * @see FactSheet2225
     */
    @Override
    public double requiredP2O5(SoilTest soil)
    { 
        double req_P = Tools.linearInterpolate(soil.indexP, FactSheet2225.soilTestIndexP, FactSheet2225.mungbeansEtcReqP2O5);
       
        if (req_P > 0){
            return req_P;	//return the value interpolated over defined P index range
        }
        //extractable P is above factsheet P value
        return 0;
    }	
    
    @Override
    public String strReqP2O5(SoilTest soil)
    {
        String str;
        String units = (Tools.EnglishUnits)? new String(" lb/A"): new String("  kg/ha"); 
        
        double reqP2O5 = Tools.convert4SelectedRateUnits(this.requiredP2O5(soil), "P"); 
        
        if (reqP2O5 > 0){
            str = new String(Tools.formatDouble(reqP2O5, 0, 10) + units); 
        }
        else{
            str = new String("       None"); 	
        }
		
        return str;
    }
    
    /** Calculates required potash for guar from the factsheet as it relates to the soil test level.
     * Interpolation is used to determine the rate from the appropriate soil test level. If the interpolated
     * value is not positive, then 0 is returned.
     * 
     * @param soil reference to a SoilTest object for this crop
     * @return a double indicating the K2O requirement in kg/ha
     * @see FactSheet2225
     */
    @Override
    public double requiredK2O(SoilTest soil)
    {
        double req_K = Tools.linearInterpolate(soil.indexK, FactSheet2225.soilTestIndexK, FactSheet2225.mungbeansEtcReqK2O);
        if (req_K > 0){
            return req_K;	//return the value interpolated over defined K index range
        }
        //extractable K is above factsheet K value
        return 0;
		
    }	 
          
    @Override
    public String strReqK2O(SoilTest soil)
    {
        String str;
        String units = (Tools.EnglishUnits)? new String(" lb/A"): new String("  kg/ha"); 
         
        double reqK2O = Tools.convert4SelectedRateUnits(this.requiredK2O(soil), "K"); 
        
        if (reqK2O > 0){
            str = new String(Tools.formatDouble(reqK2O, 0, 10) + units); 
        }
        else{
            str = new String("       None"); 	
        }
		
        return str;
    }
    
    /**
     * Calculates the percent sufficiency for P and K index levels for the proper fertilization rate and the choice of fertilization from the factsheet
     * By convention double soilTestP & double soilTestK are in kg/ha (English) or ppm (Metric), which are the internally stored units
     * 
     * @param soil   the calling SoilTest instance for this Crop
     * @param appliedP2O5  double representing the P2O5 applied
     * @param appliedK2O  double representing the K2O applied
     * @return a double indicating the P and K index sufficiency in percentage
     * @see FactSheet2225
     */
    @Override
    public double getPKsufficiency(SoilTest soil, double appliedP2O5, double appliedK2O)
    {  
        double pSuff,kSuff;
        // The soil value is subtracted from the interpolated need, and the remainder is looked up
        // on the requirement column of the mungbeansEtc tables.
        double reqP = requiredP2O5(soil) - appliedP2O5;
        double reqK = requiredK2O(soil) - appliedK2O;
       
        if(reqP > 0)
        {
            pSuff = Tools.linearInterpolate(reqP, FactSheet2225.mungbeansEtcReqP2O5, FactSheet2225.mungbeansEtcPSufficiency);
        }
        else{
            pSuff = 100;
        }
        if(reqK > 0)
        {
            kSuff = Tools.linearInterpolate(reqK, FactSheet2225.mungbeansEtcReqK2O, FactSheet2225.mungbeansEtcKSufficiency);
        }
        else{
            kSuff = 100;	
        }
        // The product is scaled back to a percent: 50 and 100 give 50. If both requirements are
        // covered, the result is 100.
        return pSuff * kSuff / 100;
    }
    
     
    /**
    * Calculates Lime requirement rate in English units (tons/acre).
    * Lime is needed only at a pH of 5.4 or below. The recommended amount
    * is interpolated as a function of the soil buffer index.  The minimum lime
    * application is 0.5 t/ac when lime is needed.  All factsheet
    * data are stored in the FactSheet2225 class.   
    * 
    * @param soil a SoilTest instance for this Crop
    * @return a double containing Lime requirement in tons (English)
    * @see FactSheet2225
    */    
    @Override
    public double requiredLime(SoilTest soil)
    {
        double limeRate = 0;
		
        // Determine the requirement 
        if (soil.pH > 5.4)
        {
            // no lime needed
        }
        else
        {
            // Here too, a buffer index of 7.2 or above leaves the rate at 0 even when pH is low.
            if (soil.bufferIndex >= 7.2)
            {
                // Lower buffer index than factsheet, Lime Needed - Unknown
            }
            else
            {
                double min_limeRate = 0.5; //the minimum amount we can apply to the field in English tonnes
                limeRate = Tools.linearInterpolate(soil.bufferIndex, FactSheet2225.soilTestBufferIndex, FactSheet2225.generalLime);

                // Any interpolated rate under 0.5 is raised to 0.5 ton/A, so a value from this
                // branch is never below 0.5.
                if (limeRate < min_limeRate)
                {
                        // a min of 0.5 ton/ac
                        limeRate = min_limeRate;	
                }
            }              
        }
		
        if (limeRate > 0)
        {
            return limeRate;
        }
        return 0;

    }

    /**
	 * Returns a String version of Lime requirement.  
	 * 
	 * @param soil a SoilTest instance for this Crop
	 * @return String, in English or Metric units, depending on the user selection
     * @see SoilTest
	 */	

    @Override
    public String strReqLime(SoilTest soil)
    {
        String str;
        String units = (Tools.EnglishUnits)? new String(" tons/A"): new String(" Mg/ha");
        // At 2.24 Mg/ha per ton/A, a 1.5 ton/A rate shows as 3.36, formatted as 3.4 Mg/ha.
        double conFactor = (Tools.EnglishUnits)? 1 : 2.24;
        
        double reqLime = this.requiredLime(soil) * conFactor; 
 
        if (reqLime > 0)
        {
            str = new String(Tools.formatDouble(reqLime, 1, 10) + units); 
        }
        else{
            // Unknown is reported for pH 5.4 or below with a buffer index of 7.2 or above (100.0
            // when there is no buffer test).
            if (soil.pH <= 5.4 && soil.bufferIndex >= 7.2){
                str = new String("       Unknown"); 			
            }
            else{
                str = new String("       None"); 
            }
        }
        
        return str;
    }  

    @Override
    public String strReqB(SoilTest soil)
    {
        String str = new String("       None"); 
        return str;
    }
    
    @Override
    public String strReqCa(SoilTest soil)
    {
        String str = new String("       None"); 
        return str;
                         	
    }

    @Override
    public String strReqFe(SoilTest soil)
    {
        String str;

        // The Fe threshold for this crop is an index below 2. The advice text is fixed.
        if (soil.indexFe < 2)
        {
            String units = (Tools.EnglishUnits)? new String(" Foliar 2 lb/A; Band 8 lb/A"): new String(" Foliar 2.2 kg/ha; Band 9 kg/ha");
            str = new String(units); 
        }
        else{
            str = new String("       None"); 	
        }
    
        return str;
        
    }
    
    @Override
    public String strReqMg(SoilTest soil)
    {
        String str;

        if (soil.getMgLevel(0) < 100.0)
        {
            String units = (Tools.EnglishUnits)? new String("     30-40 lb/A"): new String("     33-44 kg/ha");
            str = new String(units); 
        }
        else{
            str = new String("       None"); 	
        }
    
        return str;    
    }
    
    @Override
    public String strReqMn(SoilTest soil)
    {
        String str;

        // Index values of exactly 1 or 50 give None.
        if (soil.indexMn < 1)
        {
            str = new String(" Deficient"); 	
        }
        else if (soil.indexMn > 50)
        {
            str = new String(" Excessive"); 	
        }
        else{
            str = new String("       None"); 	
        }
        
        return str;
    }
    
    @Override
    public String strReqS(SoilTest soil)
    {
        String str;
        
        // Sulfur here depends on the yield goal, indexed by the English entry yieldGoal[0] on the
        // mungbeans tables. The interpolated value is used as is, with no division.
        double reqSE = Tools.linearInterpolate(this.yieldGoal[0], FactSheet2225.mungbeansYG, FactSheet2225.mungbeansReqS);  
        // The same soil credit applies: surface S plus subsoil S plus a fixed 6. A table value of
        // 10 with 2 surface and 1 subsoil leaves 10 - 9 = 1 before conversion.
        double sulfate = reqSE - (soil.getSurfaceSLevel(0) + soil.getSubsoilSLevel(0) + 6.);
        
        double reqS = Tools.convert4SelectedRateUnits(sulfate, "S"); 
        String units = (Tools.EnglishUnits)? new String(" lb/A"): new String("  kg/ha"); 
        
        if (reqS > 0)
        {
            str = new String(Tools.formatDouble(reqS, 1, 10) + units); 
        }
        else{
            str = new String("       None"); 	
        }

        return str;    
    }
    
    
    @Override
    public String strReqZn(SoilTest soil)
    {
        String str;
        
        if (soil.indexZn < 0.3)
        {
            String units = (Tools.EnglishUnits)? new String("      6-10 lb/A"): new String("      7-11 kg/ha");
            str = new String(units); 
        }
        else{
            str = new String("       None"); 	
        }
        
        return str;
    }
    
}
