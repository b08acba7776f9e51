/**
 *  Provides an object to fill required variables for melons.
 *
 */
public class Melons extends Crop  {
    /**
     * The field initializer and the no-argument constructor both set "Melons".
     */
    String name = "Melons";
    public Melons(){
        name = "Melons";
    }
    /**
     * The given name is stored as is and returned by getCropName, so one set of melon rules can
     * appear under another crop name.
     */
    public Melons(String name){
        this.name = name;
    }

  /**  A data array to determine yield goal values */
  private double yieldGoal[] = {16000.0, (16000.0 * 1.12) };	//array of yield unit values
  /**
   * This is the price per pound. The metric price divides by 0.454, so 0.50 becomes about 1.10 per
   * kg.
   */
  private double metricAmtPerEnglishAmt = 0.454;     //metric val per english amt
  private double mPriceE = 0.50;
  
  //==============================================================================
  public double getMetricAmtPerEnglishAmt( ) {
    return metricAmtPerEnglishAmt;
  }
  
  //------------------------------------------------------------------------

  /**  Returns an average default price for the crop.
   *
   *   @return value of price
   */
  public double getDefaultPrice( ) {
    return (Tools.EnglishUnits) ? mPriceE : mPriceE / metricAmtPerEnglishAmt;
  }
  
  //------------------------------------------------------------------------

  /**  Returns the crop name.
   *
   *   @return name of crop
   */
  public String getCropName() {
    return this.name;
  }
  
  //------------------------------------------------------------------------

  /**  Returns the crop units.
   *
   *   @return crop units
   */
  public String getCropUnit() {
    return (Tools.EnglishUnits) ? new String( "lb" ) :
	                           new String( "kg" );
  }

  //------------------------------------------------------------------------

  /**  Returns the units used for the yield goal.
   *
   *   @return units of yield
   */
  public String getUnitsOfYield() {
    return (Tools.EnglishUnits) ? new String("lb/A") : new String("kg/ha");
  }

   //----------------------------------------------------------------------
    
  /**  Converts a yield amount to or from english units.
   *
   *   @param value yield value to be converted
   *   @param toMetric used to specify direction of conversion
   *
   *   @return converted value
   */
  public double convertedYield( double value, boolean toMetric ) {
    double factor = 1.0;
    if(!Tools.EnglishUnits) {
        // Only metric mode converts, where 1.12 turns lb/A into kg/ha. Example: 16000 lb/A is
        // 17920 kg/ha.
        factor = (toMetric) ? 100.0/112.0 : 112.0/100.0;
    }
    return value * factor;
  }
  //------------------------------------------------------------------------

  /**  Returns the number of decimal places required to
   *   best represent the crop yield goal.
   *
   *   @return precision of yield units
   */
  public int yieldDecimalPlaces() {
    // Yields are shown as whole numbers.
    return 0;
  }

  //------------------------------------------------------------------------

  /**  Returns the yield goal (appropriately converted to
   *   selected units) for the crop
   *
   *   @return rate
   */
  public double getYieldGoal() {
    return (Tools.EnglishUnits) ? yieldGoal[0] : yieldGoal[1];
  }

  //------------------------------------------------------------------------

  /**  Sets the yield goal (expecting value in currently selected units)
   *   for the crop.
   *
   *   @param goal desired rate
   */
  public void setYieldGoal(double goal) {
    // Both entries stay in step. A metric goal of 17920 stores 16000 and 17920.
    if(Tools.EnglishUnits) {
        yieldGoal[0] = goal;
        yieldGoal[1] = goal * 1.12;
    }
    else {
        yieldGoal[0] = goal / 1.12;
        yieldGoal[1] = goal;
    }
  }

  //------------------------------------------------------------------------

  /**  Returns the value of required nitrogen.
   *
   *   @return amount of nitrogen
   *   @param test the pointer to the soil test
   */
  public double requiredN(SoilTest test) {
    // A fixed 125 lb/A target less the soil N level; the yield goal does not change it. Example:
    // soil N 40 gives 85, and soil N 130 gives 0.
    double amt = 125 - test.getNitrogenLevel(0);    

    return (amt > 0.0) ? amt : 0.0;
  }


  //------------------------------------------------------------------------

  /**  Returns the formatted string value of required nitrogen.
   *
   *   @return amount of nitrogen
   *   @param test the pointer to the soil test
   */
  public String strReqN( SoilTest test ) {
    String str = (Tools.EnglishUnits) ? new String(" lb/A") : new String("  kg/ha");
    double amt;
     amt = this.requiredN(test);      
    amt =  Tools.convert4SelectedRateUnits(amt, "N");

    return (amt > 0.0) ? new String(Tools.formatDouble( amt, 0, 10) + str ) : 
                          new String("       None" );
  }

  //----------------------------------------------------------------------------------

  /**  Returns required amount of phosphate.
   *
   *   @return phosphate
   *   @param test the pointer to the soil test
   */
  public double requiredP2O5(SoilTest test) {
    // P2O5 depends only on the soil P index, not on the yield goal.
    double amt = Tools.linearInterpolate(test.indexP,                    //x
                                         FactSheet2225.soilTestIndexP,   //x
                                         FactSheet2225.melonsReqP2O5);  //y


    return (amt > 0.0) ? amt : 0.0;
  }

  //--------------------------------------------------------------------

  /**  Returns the formatted string value of required phosphate (y value).
   *
   *   @return phosphate
   *   @param test the pointer to the soil test
   */
  public String strReqP2O5( SoilTest test ){
    String str = (Tools.EnglishUnits) ? new String(" lb/A") : new String("  kg/ha");
    double amt = Tools.convert4SelectedRateUnits( this.requiredP2O5( test ), "P");

    return (amt > 0.0) ? new String(Tools.formatDouble( amt, 0, 10) + str ) : 
                          new String("       None" );
  }

  //----------------------------------------------------------------------------------

  /**  Returns required amount of potash.
   *
   *   @return potash
   *   @param test the pointer to the soil test
   */
  public double requiredK2O(SoilTest test) {
    double amt = Tools.linearInterpolate(test.indexK,                    //x
                                         FactSheet2225.soilTestIndexK,   //x
					 FactSheet2225.melonsReqK2O);   //y
    return (amt > 0.0 ) ? amt : 0.0;
  }

  //--------------------------------------------------------------------

  /**  Returns the formatted string value of required potash (y valyue).
   *
   *   @return potash
   *   @param test the pointer to the soil test
   */
  public String strReqK2O( SoilTest test ){
    String str = (Tools.EnglishUnits) ? new String(" lb/A") : new String("  kg/ha");
    double amt = Tools.convert4SelectedRateUnits( this.requiredK2O( test ), "K");

    return (amt > 0.0) ? new String( Tools.formatDouble( amt, 0, 10) + str ) : 
                          new String("       None" );
  }

  //----------------------------------------------------------------------------------

  /**
   * getPKsufficiency
   * does an internal interpolation of the remaining P and K need on this crop's P and K
   * requirements and sufficiencies in FS2225.  this function returns the product of the P/K
   * sufficiencies divided by 100.  if one or the other is not needed, its sufficiency
   * is taken as 100.
   *
   *   @param test the pointer to the soil test
   *   @param appliedP2O5 P amount subtracted from the P2O5 requirement
   *   @param appliedK2O K amount subtracted from the K2O requirement
   */
  public double getPKsufficiency(SoilTest test, double appliedP2O5, double appliedK2O)
  {
    double PSufficiency, KSuffiency;
    double req;
    
    //first do P
    req = requiredP2O5(test) - appliedP2O5; // the amount needed to reach P sufficiency
    if(req > 0.0)
    {
     // The remaining need is read against the sufficiency table. Sufficiencies of 80 and 90 give
     // 72, and the result is 100 when both needs are covered.
     PSufficiency = Tools.linearInterpolate(req, FactSheet2225.melonsReqP2O5, FactSheet2225.melonsPSufficiency);
    }
    else  // if no P needed
    {
      PSufficiency = 100.0;
    }

    //now do K
    req = requiredK2O(test) - appliedK2O; // the amount needed to reach K sufficiency
    if(req > 0.0)
    {
      KSuffiency = Tools.linearInterpolate(req, FactSheet2225.melonsReqK2O, FactSheet2225.melonsKSufficiency);
    }
    else  // if no K needed
    {
      KSuffiency = 100.0;
    }


    return (PSufficiency * KSuffiency / 100.0);

  }
  
  //  ---------------------------------------------------------------------------------

  public double requiredLime(SoilTest test) {
    double pH, bufferIndex, amt=0.0; 
    pH = test.pH;
    bufferIndex = test.bufferIndex;

    // Lime is given only at pH 5.8 or lower. A buffer index of 7.2 or more yields 0, and smaller
    // nonzero amounts are raised to 0.5 tons/A.
    if( pH <= 5.8 ) {
        if( bufferIndex >= 7.2) {    //check for missing buffer Value
	   amt = 0.0;
	}
	else{
          amt =Tools.linearInterpolate( bufferIndex,
				       FactSheet2225.soilTestBufferIndex,
				       FactSheet2225.generalLime);
	
	  if(amt < 0.5){  //never recommend less than 1/2 ton/A
            amt = 0.5;
	  }

	}
    }

    return (amt > 0.0) ? (amt)  : 0.0;
  }

  //----------------------------------------------------------------------------------
  public String strReqLime(SoilTest test) {
    double pH, bufferIndex; 
    double amt;

    pH = test.pH;
    bufferIndex = test.bufferIndex;
    String str = (Tools.EnglishUnits) ? new String(" tons/A") : new String(" Mg/ha");
    // Lime is computed in tons/A, and metric display multiplies by 2.24, so 0.5 becomes 1.12
    // Mg/ha.
    amt = this.requiredLime( test ) * ((Tools.EnglishUnits) ? 1.0 : 2.24);

       if( amt > 0  )
       {
	 return new String( Tools.formatDouble( amt, 1, 10) + str );

       }     
       else{

    	  // The "Unknown" check uses pH 5.8, where liming starts, with a buffer index of 100.0.
    	  return (pH <= 5.8 && bufferIndex == 100.0) ? new String("       Unknown") :
    		                                       new String("       None" );

       }
  }
  //----------------------------------------------------------------------

  public String strReqB( SoilTest test ) {
    return new String( "       None" );
  }

  //----------------------------------------------------------------------

  public String strReqCa( SoilTest test  ) {
    return new String( "       None" );
  }

  //----------------------------------------------------------------------

  public String strReqFe( SoilTest test ) {
     return new String( "       None" );
  }
  
  //----------------------------------------------------------------------

  public String strReqMg( SoilTest test ) {
    return new String( "       None" );
  }

  //----------------------------------------------------------------------

  public String strReqMn( SoilTest test ) {
    // A Mn index from 1.0 through 50.0 inclusive shows "None".
    return (test.indexMn < 1.0) ? new String(" Deficient" ) :
                                     ( (test.indexMn > 50.0) ? new String(" Excessive" ) :
			                                           new String("       None" ) );
  }

  //----------------------------------------------------------------------

  public String strReqS( SoilTest test ) {
    return new String( "       None" );
  }

  //----------------------------------------------------------------------

  public String strReqZn( SoilTest test ) {
    return new String( "       None") ;
  }
}
