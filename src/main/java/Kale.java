/**
 * Extends the Crop class for kale.  The crop name can be passed to the corresponding constructor.
 */
public class Kale extends Crop
{
    
    /**
     * The default name is Kale. The String constructor replaces it, and getCropName returns
     * whatever was passed, with no check for null or empty.
     */
    String name = "Kale";
    
    public Kale()
    {
        name = "Kale";
    }
    
    public Kale(String cropName)
    {
        name = cropName;
    }
    
    /**
     * An array of yield goals in both English and Metric units. The value for the selected units can be obtained with the Crop.getYieldGoal method.
     */
    private  double[] yieldGoal = {18000.0, 18000.0*1.12};                   // yield goal currently set by user: Eng (lb/A), Metric (kg/ha)
    
    /**
     * The conversion rate of Metric units per one English unit of this crop, i.e. kg/lb.
     * @see SoilTest
     */                                                                                          
    private  double metricAmtPerEnglishAmt = 0.454;  //kg/lb 
          
   /**
     * The default mPriceE, which is the price in English units
     */
    private double mPriceE = 0.91; //$/lb
    
   /**
    * Returns the conversion rate of Metric units per one English unit of this crop, i.e. kg/lb. 
    * @return a double corresponding to Metric, i.e. kg, units per one English unit, i.e. lb, of this crop
    * @see SoilTest
    */
    @Override
    public double getMetricAmtPerEnglishAmt()
    {
        return metricAmtPerEnglishAmt;
    }
    
    
   /**
     * Returns the default mPrice, which is in the units set by the user in Crop.selectUnits(). This value should be stored and passed again to setMPrice() if there is a change in the default unit
     * 
     * @return price in selected units
     * @see SoilTest
     */
    @Override
    public double getDefaultPrice()
    {
        // The price per lb is divided by 0.454 kg/lb: 0.91 becomes about 2.00 per kg.
        return (Tools.EnglishUnits)? mPriceE : mPriceE/metricAmtPerEnglishAmt;
    }

    /**
     * Returns the common name of the crop.
     * @return a String representing the name of the crop
     */
    @Override
    public String getCropName()
    {  
        return name;
    }
    
    @Override
    public String getCropUnit()
    {
        return (Tools.EnglishUnits)? new String("lb"):new String("kg");
    }
    
    /**
     * Returns the units of the yield, i.e. lb/A or kg/ha.
     * @return String containing the units of yield
     * @see SoilTest
     */
    @Override
    public String getUnitsOfYield()
    {  
        return (Tools.EnglishUnits)? new String("lb/A"):new String("kg/ha");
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
            // The constant is 1/1.12, so 20160 kg/ha converts back to 18000 lb/A. With English
            // units selected, nothing is converted.
            if(toEnglish) factor = 0.8928571428571428; // 1/1.12
            else factor = 1.12;
        }
        
        return amount*factor;  
    }
    
   /**
     * Returns the decimal places based on the units, i.e. lb/acre (0 decimal places) or kg/ha (0 decimal places)
     * @return an integer corresponding to the decimal places
     * @see SoilTest
     */
    @Override
    public int yieldDecimalPlaces()
    {
            // Zero decimals are used in both unit systems.
            return 0;
    }
  
    /**
     * Returns the yield goal based on the latest soil test.
     * @return a double containing the yield goal on a wet basis
     * @see SoilTest
     */
    @Override
    public  double getYieldGoal()
    {  
        // No requirement in this class reads the yield goal; it is only stored and returned.
        return (Tools.EnglishUnits)? this.yieldGoal[0] : this.yieldGoal[1];
    }
    
    /**
     * Sets the yield goal that is based on the latest soil test.
     * @param aYieldGoal the new yield goal value
     * @see SoilTest
     */  
    @Override
    public  void setYieldGoal(double aYieldGoal)
    {  
        // Both units are kept in step: 18000 lb/A stores 18000 and 20160, and 20160 kg/ha stores
        // 18000 and 20160.
        if (Tools.EnglishUnits){
            yieldGoal[0] = aYieldGoal;
            yieldGoal[1] = aYieldGoal*1.12;
        }
        else{
            yieldGoal[0] = aYieldGoal/1.12;
            yieldGoal[1] = aYieldGoal;
        }
    }

    /**
     * Returns the <b>actual</b> N requirement rate for kale.
     * The actual N requirement is a fixed 120 less the N level of the soil test.
     * If the requirement is less than 0, then N requirement is 0. The soil test for this crop must first be set before here.
     * @param soil reference to a SoilTest object for this crop
     * @return a double containing the N requirement for kale
     * @see SoilTest
     */
    @Override
    public double requiredN(SoilTest soil)
    {  
        // N is a fixed 120 less the soil N level, independent of the yield goal. A soil level of
        // 30 leaves 90, and 150 gives 0.
        double req_n = 120 - soil.getNitrogenLevel(0); 
        
        if (req_n > 0){
            return req_n;
        }
        return 0;
    }    
    
    
    /**
     * Returns a String for the N requirement of kale. If the requirement is not positive then 'None' is returned.
     * @param soil reference to a SoilTest object for this crop
     * @return String of the applied N requirement in lb/ac or kg/ha
     * @see SoilTest
     */
    @Override
    public String strReqN(SoilTest soil)
    {
        String str;
        String units = (Tools.EnglishUnits)? new String(" lb/A"): new String("  kg/ha");;
         
        double reqN = Tools.convert4SelectedRateUnits(this.requiredN(soil), "N");
       
        if (reqN > 0)
        {
            str = new String(Tools.formatDouble(reqN, 0, 10) + units); 
        }
        else{
            str = new String("       None"); 	
        }
		
        return str;
    }
    
    /**
     * Calculates required phosphate for kale from the factsheet as it relates to the soil test level.
     * Interpolation is used to determine the rate from the appropriate soil test level. If the interpolated
     * value is not positive, then 0 is returned.
     * 
     * @param soil the SoilTest instance for the current kale field
     * @return a double indicating the P requirement in kg P2O5 /ha
     * @see FactSheet2225
     */
    @Override
    public double requiredP2O5(SoilTest soil)
    {  
        double req_P = Tools.linearInterpolate(soil.indexP, FactSheet2225.soilTestIndexP, FactSheet2225.leafyGreensReqP2O5);
       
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
    
    /** Calculates required potash for kale from the factsheet as it relates to the soil test level.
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
        double req_K = Tools.linearInterpolate(soil.indexK, FactSheet2225.soilTestIndexK, FactSheet2225.leafyGreensReqK2O);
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
        // The soil value is subtracted from the interpolated requirement, and the remainder is
        // looked up on the leafyGreens requirement column.
        double reqP = requiredP2O5(soil) - appliedP2O5;
        double reqK = requiredK2O(soil) - appliedK2O;
       
        if(reqP > 0)
        {
            pSuff = Tools.linearInterpolate(reqP, FactSheet2225.leafyGreensReqP2O5, FactSheet2225.leafyGreensPSufficiency);
        }
        else{
            pSuff = 100;
        }
        if(reqK > 0)
        {
            kSuff = Tools.linearInterpolate(reqK, FactSheet2225.leafyGreensReqK2O, FactSheet2225.leafyGreensKSufficiency);
        }
        else{
            kSuff = 100;	
        }
        // Two percentages multiply to a percent: 70 and 100 give 70.
        return pSuff * kSuff / 100;
    }
    
     
    /**
    * Calculates Lime requirement rate in English units (tons/acre).
    * Lime is needed only at a pH of 5.8 or below. The recommended amount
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
        if (soil.pH > 5.8)
        {
            // no lime needed
        }
        else
        {
            if (soil.bufferIndex >= 7.2)
            {
                // lower buffer index than factsheet, Lime needed - unknown
            }
            else
            {
                double min_limeRate = 0.5; //the minimum amount we can apply to the field in English tonnes
                limeRate = Tools.linearInterpolate(soil.bufferIndex, FactSheet2225.soilTestBufferIndex, FactSheet2225.generalLime);

                // An interpolated rate below 0.5, including zero or a negative value, is raised to
                // the 0.5 ton/A minimum.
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
        // 2.24 Mg/ha per ton/A, so 0.5 ton/A shows as 1.1 Mg/ha.
        double conFactor = (Tools.EnglishUnits)? 1 : 2.24;
        
        double reqLime = this.requiredLime(soil) * conFactor; 
 
        if (reqLime > 0)
        {
            str = new String(Tools.formatDouble(reqLime, 1, 10) + units); 
        }
        else{
            // Unknown appears for pH 5.8 or below with a buffer index of 7.2 or above (100.0 when
            // there is no buffer test), which requiredLime maps to 0.
            if (soil.pH <= 5.8 && soil.bufferIndex >= 7.2){
                str = new String("       Unknown"); 			
            }
            else{
                str = new String("       None"); 
            }
        }
        
        return str;
    }  

    
    /**
     * Returns a String describing the required amount of Boron (B) the Crop may need if the soil has excessively low levels of that trace element.
     * 
     * @param soil the SoilTest instance for this Crop
     * @return a String describing the sufficiency of B in specific units depending on the choice of units
     * @see Crop
     * @see SoilTest
     */
    @Override
    public String strReqB(SoilTest soil)
    {
        // B, Ca, Fe, Mg, S and Zn always return None for this crop, whatever the soil test shows.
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
        String str = new String("       None"); 
        return str;
        
    }
    
    @Override
    public String strReqMg(SoilTest soil)
    {
        String str = new String("       None"); 
        return str;
    }
    
    @Override
    public String strReqMn(SoilTest soil)
    {
        String str;

        // Mn is the only micronutrient this class rates from the soil test. An index of exactly 1
        // or 50 gives None.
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
        String str = new String("       None"); 
        return str;
    }
        
    @Override
    public String strReqZn(SoilTest soil)
    {
        String str = new String("       None"); 
        return str;
    }
            
}
