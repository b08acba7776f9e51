/**
 * Supplies tomato fertilizer, lime and yield figures whose displayed units follow the shared
 * Tools.EnglishUnits flag. Requirements are computed in English units (lb/A, tons/A) from SoilTest
 * values and the FactSheet2225 tables through Tools.linearInterpolate. The strReq methods then
 * convert and format these values, and print None when the result is not positive. The yield goal
 * is kept in both unit systems at once.
 */
public class Tomato extends Crop{

   public Tomato(){
      name = "Tomato";
      }

   public Tomato(String nam){
      name = nam;
      }

   /**
    * Field initializers run before the constructor body, so the value assigned in either
    * constructor replaces this default.
    */
   String name = "Tomato";   
   
   /**
    * Index 0 is the goal in lb/A and index 1 in kg/ha; setYieldGoal keeps index 1 at 1.12 times
    * index 0.
    */
   private double[] yieldGoal = {22000.0, 22000.0 * 1.12};

   private double metricAmtPerEnglishAmt = .454;
   private double mPriceE = 1.0;   // price/lb

   public double getMetricAmtPerEnglishAmt(){
      return metricAmtPerEnglishAmt;
   }
   public double getDefaultPrice(){
      // The price is stored per pound; in metric it is divided by 0.454, so 1.0 per lb shows as
      // about 2.20 per kg.
      return Tools.EnglishUnits ? mPriceE : mPriceE/metricAmtPerEnglishAmt;
   }

   public String getCropName(){
      return name;
   }

   public String getCropUnit(){
      return Tools.EnglishUnits ? new String("lb") : new String("kg");
   }

   public String getUnitsOfYield(){
      return Tools.EnglishUnits ? new String("lb/A") : new String("kg/ha");
   }
   public double convertedYield(double yield, boolean metric2English){
      double conv = 1;
      // English yields pass through unchanged. Metric yields are multiplied by 1.12, or divided by
      // it when metric2English is set.
      if (!Tools.EnglishUnits)
         conv = metric2English ? 1/1.12 : 1.12;
      return yield*conv;
   }
   public int yieldDecimalPlaces(){
      return 0;
   }
   public double getYieldGoal(){
      return Tools.EnglishUnits ? yieldGoal[0] : yieldGoal[1];
   }
   /**
    * The active unit system receives goal and the other slot is derived from it, e.g. 20000 lb/A
    * also stores 22400 kg/ha.
    */
   public void setYieldGoal(double goal){
      if (Tools.EnglishUnits){
         yieldGoal[0] = goal;
         yieldGoal[1] = goal*1.12;
         }
      else{               
         yieldGoal[1] = goal;
         yieldGoal[0] = goal/1.12;
         }
   }
   public double requiredN(SoilTest soil){
      // Example: a nitrogen level of 30 gives 70 lb/A, while a level of 100 or more is clamped to
      // 0.
      double n = 100 - soil.getNitrogenLevel(0);
      return n > 0 ? n : 0;
   }
   public String strReqN(SoilTest soil){
      String units = Tools.EnglishUnits ? new String(" lb/A") : new String("  kg/ha");  
      // requiredN is in lb/A; the Tools call applies the selected form and units before formatting
      // to whole numbers.
      double reqN = Tools.convert4SelectedRateUnits(requiredN(soil), "N");
      return reqN > 0 ? new String(Tools.formatDouble(reqN,0,10) + units) : 
         new String("       None");
   }
   public double requiredP2O5(SoilTest soil){
      // Interpolates the soil P index across the fact-sheet table, and negative results are
      // clamped to 0.
      double p = Tools.linearInterpolate(soil.indexP, FactSheet2225.soilTestIndexP, FactSheet2225.tomatoReqP2O5);
      return p > 0 ? p : 0;
   }
   public String strReqP2O5(SoilTest soil){
      String units = Tools.EnglishUnits ? new String(" lb/A") : new String("  kg/ha");
      double reqP = Tools.convert4SelectedRateUnits(requiredP2O5(soil), "P");
      return reqP > 0 ? new String(Tools.formatDouble(reqP,0,10) + units): 
         new String("       None");
   }
   public double requiredK2O(SoilTest soil){
      double k = Tools.linearInterpolate(soil.indexK, FactSheet2225.soilTestIndexK, FactSheet2225.tomatoReqK2O);
      return k > 0 ? k : 0;
   }
   public String strReqK2O(SoilTest soil){
      String units = Tools.EnglishUnits ? new String(" lb/A") : new String("  kg/ha");
      double reqK = Tools.convert4SelectedRateUnits(requiredK2O(soil), "K");
      return reqK > 0 ? new String(Tools.formatDouble(reqK,0,10) + units) : 
         new String("       None");   
   }
   /**
    * Each shortfall between requirement and supplied nutrient maps to a percent sufficiency, which
    * stays 100 when there is no shortfall. The two are multiplied and rescaled to percent, so P 90
    * and K 80 gives 72.
    */
   public double getPKsufficiency(SoilTest soil, double p2o5, double k2o){
      double pDeficiency = requiredP2O5(soil) - p2o5;
      double kDeficiency = requiredK2O(soil) - k2o;
      double pSufficiency = 100;
      if (pDeficiency > 0)
         pSufficiency = Tools.linearInterpolate(pDeficiency, FactSheet2225.tomatoReqP2O5, FactSheet2225.tomatoPSufficiency);
      double kSufficiency = 100;
      if (kDeficiency > 0)
         kSufficiency = Tools.linearInterpolate(kDeficiency, FactSheet2225.tomatoReqK2O, FactSheet2225.tomatoKSufficiency);                  
      return pSufficiency*kSufficiency/100;
   }
   /**
    * Lime in tons/A is only computed when pH is at most 5.8 and bufferIndex is below 7.2. It is
    * then interpolated from the buffer table and raised to at least 0.5.
    */
   public double requiredLime(SoilTest soil){
      double limeRate;
      // if pH too high don't apply lime
      if (soil.pH <= 5.8){
         // if buffer index is 7.2 or above don't apply lime
         if (soil.bufferIndex >= 7.2)
             limeRate = 0;
         else{   
             double minRate = 0.5;
             // force a minimum rate of .5
             limeRate = Tools.linearInterpolate(soil.bufferIndex,
                FactSheet2225.soilTestBufferIndex, FactSheet2225.generalLime);
             if (limeRate < minRate)
                limeRate = minRate;
            }
         }
      else
         limeRate = 0;    
      return limeRate > 0 ? limeRate : 0;
   }
   public String strReqLime(SoilTest soil){
      String units = Tools.EnglishUnits ? new String(" tons/A") : new String(" Mg/ha");  
      // The factor 2.24 turns tons/A into Mg/ha, so 2.0 tons/A shows as 4.5 Mg/ha at one decimal.
      double req = requiredLime(soil)*(Tools.EnglishUnits ? 1.0 : 2.24);
      // A buffer index of 100 is at least 7.2, so requiredLime returns 0 for it. When pH is also
      // 5.8 or lower, the second branch reports that case as Unknown rather than None.
      if (req > 0)
         return new String(Tools.formatDouble(req,1,10) + units); 
      else if (soil.pH <= 5.8 && soil.bufferIndex == 100)
         return new String("       Unknown"); 
      else
         return new String("       None");
   }
   /**
    * These nutrients ignore the soil test and always print None for this crop.
    */
   public String strReqS(SoilTest soil){
      return new String("       None");
   }
   public String strReqB(SoilTest soil){
      return new String("       None");
   }
   public String strReqFe(SoilTest soil){
      return new String("       None");
   }
   public String strReqMn(SoilTest soil){
      // An index below 1 is Deficient and one above 50 is Excessive; values from 1 through 50
      // print None.
      if (soil.indexMn < 1)
         return new String(" Deficient");
      else if (soil.indexMn > 50)
         return new String(" Excessive");
      else
         return new String("       None");
   }
   
   public String strReqMg(SoilTest soil){
      return new String("       None");
   }
   
   public String strReqZn(SoilTest soil){
      return new String("       None");
   }
   public String strReqCa(SoilTest soil){
      return new String("       None");
   }

}
