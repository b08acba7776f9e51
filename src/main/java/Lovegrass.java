/**
 *  Provides an object to fill required variables
 *  for "Weeping Lovegrass".
 *
 */
public class Lovegrass extends Crop {


  /**  A data array to determine yield goal values */
  private double yieldGoal[] = {3.0, (3.0 * 2.24) };	//array of yield unit values
  private double metricAmtPerEnglishAmt = 0.907;     //metric val per english amt
  /**
   * This is the price per English ton. The metric price divides by 0.907, so 60 becomes about
   * 66.15 per Mg.
   */
  private double mPriceE = 60.00;
  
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
    return new String( "Weeping Lovegrass" );
  }
  
  //------------------------------------------------------------------------

  /**  Returns the crop units.
   *
   *   @return crop units
   */
  public String getCropUnit() {
    return (Tools.EnglishUnits) ? new String( "ton" ) :
	                           new String( "Mg" );
  }

  //------------------------------------------------------------------------

  /**  Returns the units used for the yield goal.
   *
   *   @return units of yield
   */
  public String getUnitsOfYield() {
    return (Tools.EnglishUnits) ? new String("tons/A") : new String("Mg/ha");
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
        // Only metric mode converts: 2.24 turns tons/A into Mg/ha, and 0.4464285714285714 is
        // 1/2.24. Example: 3.0 tons/A gives 6.72 Mg/ha. In English mode the value comes back
        // unchanged in both directions.
        factor = (toMetric) ? 0.4464285714285714 : 2.24;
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
    return 1;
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
    // Both entries are kept in step so getYieldGoal can pick one by units. Example: a metric goal
    // of 6.72 stores 3.0 and 6.72.
    if(Tools.EnglishUnits) {
        yieldGoal[0] = goal;
        yieldGoal[1] = goal * 2.24;
    }
    else {
        yieldGoal[0] = goal / 2.24;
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
    // Interpolates on yieldGoal[0], the tons/A value, whatever units are selected, then subtracts
    // the soil N level. A negative remainder becomes 0.
    double amt = Tools.linearInterpolate(yieldGoal[0],
                                         FactSheet2225.lovegrassYG,
                                         FactSheet2225.lovegrassReqN) -
                 test.getNitrogenLevel( 0 );; 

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
    // The requirement stays in English units until it is converted here. A zero or negative result
    // shows as "None".
    double amt = Tools.convert4SelectedRateUnits(this.requiredN( test ), "N");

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
                                         FactSheet2225.lovegrassReqP2O5);  //y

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
    double amt = Tools.convert4SelectedRateUnits(this.requiredP2O5( test ), "P");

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
					 FactSheet2225.lovegrassReqK2O);   //y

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


  //--------------------------------------------------------------------

  /**
   * getPKsufficiency
   * does an internal interpolation of the remaining P and K need on this crop's P and K
   * requirements and sufficiencies in FS2225.  this function returns the product of the P/K
   * sufficiencies divided by 100.  if one or the other is not needed, its sufficiency
   * is taken as 100.
   *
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
    // The remaining need is the x value, and the requirement table is read against the sufficiency
    // table to get a percentage. Example: P 80 and K 90 give 80 * 90 / 100 = 72; with both needs
    // covered the result is 100.
    if(req > 0.0)
    {
     PSufficiency = Tools.linearInterpolate(req, FactSheet2225.lovegrassReqP2O5, FactSheet2225.lovegrassPSufficiency);
    }
    else  // if no P needed
    {
      PSufficiency = 100.0;
    }

    //now do K
    req = requiredK2O(test) - appliedK2O; // the amount needed to reach K sufficiency
    if(req > 0.0)
    {
      KSuffiency = Tools.linearInterpolate(req, FactSheet2225.lovegrassReqK2O, FactSheet2225.lovegrassKSufficiency);
    }
    else  // if no K needed
    {
      KSuffiency = 100.0;
    }


    return (PSufficiency * KSuffiency / 100.0);

  }
  
  //  ---------------------------------------------------------------------------------


  /**  Returns required amount of lime (tons/A).
   *
   *   @return lime in tons/A
   *   @param test the pointer to the soil test
   */
  public double requiredLime(SoilTest test) {
    double pH, bufferIndex, amt=0.0; 
    pH = test.pH;
    bufferIndex = test.bufferIndex;

    // Lime is recommended only at pH 4.5 or lower. A buffer index of 7.2 or more yields 0, and any
    // interpolated amount below 0.5 is raised to 0.5 tons/A.
    if( pH <= 4.5 ) {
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

 /**  Returns the formatted string equivalent of required lime rate.
   * 
   *   @return lime in tons/A or Mg/ha
   *   @param test the pointer to the soil test
   */
  public String strReqLime(SoilTest test) {
    double pH, bufferIndex; 
    double amt;

    pH = test.pH;
    bufferIndex = test.bufferIndex;
    String str = (Tools.EnglishUnits) ? new String(" tons/A") : new String(" Mg/ha");
    // Lime is computed in tons/A, and metric display multiplies by 2.24, so 0.5 becomes 1.12
    // Mg/ha.
    amt = this.requiredLime( test ) * ((Tools.EnglishUnits) ? 1.0 : 2.24);

    
    if( amt > 0.0 ){
        return new String( Tools.formatDouble( amt, 1, 10) + str );
      }     
    else{
      // Reached only when lime is 0. With pH at or below 4.5 and a buffer index of exactly 100.0
      // the text is "Unknown" rather than "None".
      return (pH <= 4.5 && bufferIndex == 100.0) ? new String("       Unknown" ) :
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
	 // Fixed ranges apply below 100. The kg/ha range follows 30 and 40 lb/A times 1.12 (33.6 and
	 // 44.8).
	 if( (test.getMgLevel( 0 )) < 100.0)
	 {
		 if(Tools.EnglishUnits) {
			return new String("     30-40 lb/A");
		 }
		 return new String("     33-44 kg/ha");
	 }
	 return new String("       None");
  }

  //----------------------------------------------------------------------

  public String strReqMn( SoilTest test ) {
    // An index from 1.0 through 50.0 inclusive gives "None".
    return (test.indexMn < 1.0) ? new String(" Deficient" ) :
                                     ( (test.indexMn > 50.0) ? new String(" Excessive" ) :
			                                           new String("       None" ) );
  }

  //----------------------------------------------------------------------

  public String strReqS( SoilTest test ) {	  
  	    // Uses the raw interpolated N, not requiredN, so soil N does not lower the S need.
  	    // Example: an interpolated 200 gives 10, and with surface 2 and subsoil 1 the need is 10 -
  	    // 9 = 1.
  	    double amt;

  	    //S need: N for the yield goal / 20, less the soil S levels and 6.0
  	    amt = Tools.linearInterpolate(yieldGoal[0],
  	                                  FactSheet2225.lovegrassYG,
  	                                  FactSheet2225.lovegrassReqN) / 20.0
  	          - (test.getSurfaceSLevel( 0 ) + test.getSubsoilSLevel( 0 ) + 6.0);
  	    
		String str = (Tools.EnglishUnits) ? new String(" lb/A") : new String("  kg/ha");
    // Converted after the subtraction, so only a positive remainder is displayed.
    amt = Tools.convert4SelectedRateUnits(amt, "S");

    return (amt > 0.0 ) ? new String(Tools.formatDouble( amt, 1, 10) + str) : 
                           new String("       None" );
  }


  //----------------------------------------------------------------------

  public String strReqZn( SoilTest test ) {
    return new String( "       None") ;
  }

  



}
