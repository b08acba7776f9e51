/**
 * Extends the Crop class for grain sorghum.  
 * N requirement is determined by the factsheet (indexed by yield goal) less the soil test N level.
 * Phosphate and potash are determined by the factsheet (indexed by soil test level).  
 * All factsheet data are stored in the FactSheet2225 class.
 * Elemental requirements are determined by interpolation between tabulated values in the factsheet.
 * @see SoilTest
 * @see FactSheet2225
 */
public class GrainSorghum extends Crop
{
    /**
     * An array of yield goals in both English and Metric units. The value for the selected units can be obtained with the Crop.getYieldGoal method.
     */
    private double[] yieldGoal = {80.000, 80.000 * 112};                   // yield goal currently set by user: Eng (cwt/A), Metric (kg/ha)
    
    /**
     * The conversion rate of Metric units per one English unit of this crop, i.e. about 45.4 kg/cwt.
     * @see SoilTest
     */                                                                                          
    private double metricAmtPerEnglishAmt = 45.4;
          
   /**
     * The default mPriceE, which is the price in English units
     */
    private double mPriceE = 4.25;
         
    
    /**
    * Returns the conversion rate of Metric units per one English unit of this crop, i.e. about 45.4 kg/cwt. 
    * @return a double corresponding to Metric, i.e. kg, units per one English unit, i.e. cwt, of this crop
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
        // The English price per cwt is divided by 45.4 kg/cwt to give a price per kg, so 4.25
        // becomes about 0.094.
        return (Tools.EnglishUnits)? mPriceE : mPriceE/metricAmtPerEnglishAmt;
    }
  
    /**
     * Returns the common name of the crop.
     * @return a String representing the name of the crop
     */
    @Override
    public String getCropName()
    {  
        return new String("Grain Sorghum");
    }
    
    @Override
    public String getCropUnit()
    {
        return (Tools.EnglishUnits)? new String("cwt"):new String("kg");
    }
    
    /**
     * Returns the units of the yield, i.e. cwt/A or kg/ha.
     * @return String containing the units of yield
     * @see SoilTest
     */
    @Override
    public String getUnitsOfYield()
    {  
        return (Tools.EnglishUnits)? new String("cwt/A"):new String("kg/ha");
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
            // Both directions use 112 kg/ha per cwt/A, so 8960 kg/ha becomes 80 cwt/A. With
            // English units selected, the amount comes back unchanged whichever direction is asked
            // for.
            if(toEnglish) factor = 1/112.0;
            else factor = 112;
        }
        
        return amount*factor;  
    }
    
   /**
     * Returns the decimal places based on the units, i.e. cwt/acre (1 decimal place) or kg/ha (0 decimal places)
     * @return an integer corresponding to the decimal places
     * @see SoilTest
     */
    @Override
    public int yieldDecimalPlaces()
    {
        return (Tools.EnglishUnits)? 1:0;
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
        // Both entries are written on every call, so the English and Metric goals stay in step.
        // The input is read in the currently selected units: 90 cwt/A stores 90 and 10080, and
        // 8960 kg/ha stores 80 and 8960.
        if (Tools.EnglishUnits){
            this.yieldGoal[0] = aYieldGoal;
            this.yieldGoal[1] = aYieldGoal*112;
        }
        else{
            this.yieldGoal[0] = aYieldGoal/112;
            this.yieldGoal[1] = aYieldGoal;
        }
    }

    /**
     * Returns the <b>actual</b> N requirement rate for grain sorghum.
     * The actual N requirement is the factsheet N requirement (indexed by the English yield goal) less the N level of the soil test.
     * If the requirement is less than 0, then N requirement is 0. The soil test for this crop must first be set before here.
     * @param soil reference to a SoilTest object for this crop
     * @return a double containing the N requirement for grain sorghum
     * @see FactSheet2225
     * @see SoilTest
     */
    @Override
    public double requiredN(SoilTest soil)
    {  
        // The lookup uses yieldGoal[0], the English value, whatever units are selected, so
        // setYieldGoal must keep that entry current. The soil N level is subtracted as returned,
        // with no unit conversion here.
        double req_n = Tools.linearInterpolate(this.yieldGoal[0], FactSheet2225.grainSorghumYG, FactSheet2225.grainSorghumReqN) - soil.getNitrogenLevel(0); 

        if (req_n > 0){
            return req_n;
        }
        return 0;
    }    
    
    
    /**
     * Returns a String for the N requirement of grain sorghum. If the requirement is not positive then 'None' is returned.
     * @param soil reference to a SoilTest object for this crop
     * @return String of the applied N requirement in lb/ac or kg/ha
     * @see SoilTest
     */
    @Override
    public String strReqN(SoilTest soil)
    {
        String str;
        String units = (Tools.EnglishUnits)? new String(" lb/A"): new String("  kg/ha");;
         
        // requiredN never returns a negative value, so None here means the converted requirement
        // is exactly zero.
        double reqN = Tools.convert4SelectedRateUnits(this.requiredN(soil), "N");
       
        if (reqN > 0)
        {
            str = new String(Tools.formatDouble(reqN, 0, 10) + units); 
        }
        else{
            // The leading blanks are part of the returned text, as in every None, Unknown and
            // fixed-rate string in this class.
            str = new String("       None"); 	
        }
		
        return str;
    }
    
    /**
     * Calculates required phosphate for grain sorghum from the factsheet as it relates to the soil test level.
     * Interpolation is used to determine the rate from the appropriate soil test level. If the interpolated
     * value is not positive, then 0 is returned.
     * 
     * @param soil the SoilTest instance for the current grain sorghum field
     * @return a double indicating the P requirement in kg P2O5 /ha
     * @see FactSheet2225
     */
    @Override
    public double requiredP2O5(SoilTest soil)
    { 
        // A result at or below zero after interpolation means the soil P index needs no phosphate,
        // and 0 is returned.
        double req_P = Tools.linearInterpolate(soil.indexP, FactSheet2225.soilTestIndexP, FactSheet2225.grainSorghumReqP2O5);
       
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
    
    /** Calculates required potash for grain sorghum from the factsheet as it relates to the soil test level.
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
        double req_K = Tools.linearInterpolate(soil.indexK, FactSheet2225.soilTestIndexK, FactSheet2225.grainSorghumReqK2O);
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
        // The soil test value is subtracted from the already interpolated requirement. The
        // difference is then looked up on the requirement column of the factsheet, not on the soil
        // test index.
        double reqP = requiredP2O5(soil) - appliedP2O5;
        double reqK = requiredK2O(soil) - appliedK2O;
       
        if(reqP > 0)
        {
            pSuff = Tools.linearInterpolate(reqP, FactSheet2225.grainSorghumReqP2O5, FactSheet2225.grainSorghumPSufficiency);
        }
        else{
            pSuff = 100;
        }
        if(reqK > 0)
        {
            kSuff = Tools.linearInterpolate(reqK, FactSheet2225.grainSorghumReqK2O, FactSheet2225.grainSorghumKSufficiency);
        }
        else{
            kSuff = 100;	
        }
        // The two percentages are multiplied and scaled back to a percent: 80 and 90 give 80 * 90
        // / 100 = 72. When one nutrient needs nothing its factor is 100, so the result equals the
        // other nutrient's percent.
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
            // At a buffer index of 7.2 or above the rate stays 0 even when pH calls for lime.
            // strReqLime tells this case apart only by its own pH and buffer test.
            if (soil.bufferIndex >= 7.2)
            {
                // Lower buffer index than factsheet, Lime Needed - Unknown
            }
            else
            {
                double min_limeRate = 0.5; //the minimum amount we can apply to the field in English tonnes
                limeRate = Tools.linearInterpolate(soil.bufferIndex, FactSheet2225.soilTestBufferIndex, FactSheet2225.generalLime);

                // Any interpolated rate below 0.5, including zero or a negative value, is raised
                // to 0.5 ton/A, so this branch always yields at least 0.5.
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
        // 1 ton/A is taken as 2.24 Mg/ha, so the 0.5 ton/A minimum shows as 1.12, formatted to one
        // decimal as 1.1 Mg/ha.
        double conFactor = (Tools.EnglishUnits)? 1 : 2.24;
        
        double reqLime = this.requiredLime(soil) * conFactor; 
 
        if (reqLime > 0)
        {
            str = new String(Tools.formatDouble(reqLime, 1, 10) + units); 
        }
        else{
            // A low pH with a buffer index of 7.2 or above (100.0 when there is no buffer test)
            // gets 0 from requiredLime and is reported as Unknown.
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

        // The Fe advice is fixed text for any index below 4.5. The Metric figures are written out,
        // not computed from the English ones.
        if (soil.indexFe < 4.5)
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

        // The Mg level at index 0 is compared directly with 100.0, with no unit conversion.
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

        // An index of exactly 1 or exactly 50 falls through to None.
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
        
        // Sulfur is sized from the same factsheet N lookup that requiredN uses, divided by 20, and
        // is always indexed by the English yield goal. A factsheet N of 100, for example, gives 5
        // before soil credits.
        double reqSE = Tools.linearInterpolate(this.yieldGoal[0], FactSheet2225.grainSorghumYG, FactSheet2225.grainSorghumReqN)/20;  // S requirement taken as 1/20 of the factsheet N requirement
        // The surface and subsoil S levels plus a fixed 6 are subtracted from that need. With 5
        // required, 2 surface and 3 subsoil, the result is 5 - 11 = -6, which prints as None. A
        // negative value still passes through the conversion; only the sign test below filters it.
        double sulfate = reqSE - (soil.getSurfaceSLevel(0) + soil.getSubsoilSLevel(0) + 6.);
        
        double reqS = Tools.convert4SelectedRateUnits(sulfate, "S"); 
        String units = (Tools.EnglishUnits)? new String(" lb/A"): new String("  kg/ha"); 
        
        if (reqS > 0)
        {
            // Sulfur is formatted to one decimal, while N, P and K use none.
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
