/**
 * Recommendation rules for cilantro. It uses the leafy greens tables and a 120 nitrogen target.
 * Every rate and label follows Tools.EnglishUnits at call time.
 */
public class Cilantro extends Crop
{
   String name = "Cilantro";


   public Cilantro()
   {
      name = "Cilantro";
   }
   public Cilantro(String inName)
   {
      name = inName;
   }


   // Yield goals in English units (lb/acre) and metric units (kg/hectare)
   private double[] yieldGoal = {5000., 5600.000000000001};


   /**
    * Used only for the per-kg price. Yield goals convert with 1.12.
    */
   private double metricAmtPerEnglishAmt = 0.454;   // multiply English by this number to get metric amount


   private double mPriceE = 0.54;   // Default market price per lb

   public double getMetricAmtPerEnglishAmt() {return metricAmtPerEnglishAmt;}

   /**
    * Metric price is per kg, for example 0.54 / 0.454 ≈ 1.189.
    */
   public double getDefaultPrice()
   {
      if (Tools.EnglishUnits)
         return mPriceE;
      else
         return mPriceE / metricAmtPerEnglishAmt;
   }

   public String getCropName() {return name;}


   public String getCropUnit()
   {
      String str;

      if (Tools.EnglishUnits)
         str = new String("lb");
      else
         str = new String("kg");

      return str;
   }


   public String getUnitsOfYield()
   {
      String str;

      if (Tools.EnglishUnits)
         str = new String("lb/A");
      else
         str = new String("kg/ha");

      return str;
   }


   // return value based on units selected
   public double convertedYield(double yield, boolean metric2English)
   {
      double factor = 1.;

      // English units return the yield unchanged. Metric uses 1.12, or its inverse when
      // metric2English is true.
      if (!Tools.EnglishUnits)
      {
         if (metric2English)
            factor = 0.8928571428571428;  // 1 / 1.12;
         else
            factor = 1.12;
      }

      return(yield * factor);
   }


   // No. of decimal places used in displaying yield
   public int yieldDecimalPlaces()
   {
      return 0;
   }

   // yield goal based on units
   public double getYieldGoal()
   {
      // Index 0 holds lb/A and index 1 holds kg/ha. 5000 * 1.12 gives the stored 5600 plus float
      // rounding.
      return (Tools.EnglishUnits ? yieldGoal[0] : yieldGoal[1]);
   }

   // set yield goal based on units
   public void setYieldGoal(double yg)
   {
      // Both entries are rewritten to keep the 1.12 ratio, for example English 5000 stores 5600
      // metric.
      if (Tools.EnglishUnits)
      {
         yieldGoal[0] = yg;
         yieldGoal[1] = yg * 1.12;
      }
      else
      {
         yieldGoal[0] = yg / 1.12;
         yieldGoal[1] = yg;
      }
   }


   public double requiredN(SoilTest test)
   {
      // A soil nitrogen level of 30 needs 90. A level of 120 or more gives 0.
      double req_N = 120. - test.getNitrogenLevel(0);
      if (req_N > 0.)
         return(req_N);
      else
         return(0.);
   }

   public String strReqN(SoilTest test)
   {
      String units;
      if (Tools.EnglishUnits)
         units = new String(" lb/A");
      else
         units = new String("  kg/ha");

      double N = Tools.convert4SelectedRateUnits(requiredN(test), "N");

      String N_ReqStr;
      if (N > 0.)
         N_ReqStr = new String(Tools.formatDouble(N, 0, 10) + units);
      else
         N_ReqStr = new String("       None");

      return(N_ReqStr);
   }


   // Use interpolation on Soil-test index value
   public double requiredP2O5(SoilTest test)
   {
      // Use linear interpolation for P
      double req_P2O5 = Tools.linearInterpolate(test.indexP,
         FactSheet2225.soilTestIndexP,
         FactSheet2225.leafyGreensReqP2O5);

      // Negative interpolated values are reported as 0, so callers never see a negative rate.
      if (req_P2O5 > 0.)
         return(req_P2O5);
      else
         return(0.);
   }

   public String strReqP2O5(SoilTest test)
   {
      String units;

      if (Tools.EnglishUnits)
         units = new String(" lb/A");
      else
         units = new String("  kg/ha");

      double P2O5 = Tools.convert4SelectedRateUnits(requiredP2O5(test), "P");

      String P_ReqStr;

      if (P2O5 > 0.)
         P_ReqStr = new String(Tools.formatDouble(P2O5, 0, 10) + units);
      else
         P_ReqStr = new String("       None");

      return(P_ReqStr);
   }

   public double requiredK2O(SoilTest test)
   {
      // Use linear interpolation for K
      double req_K2O = Tools.linearInterpolate(test.indexK,
         FactSheet2225.soilTestIndexK,
         FactSheet2225.leafyGreensReqK2O);

      if (req_K2O > 0.)
         return(req_K2O);
      else
         return(0.);
   }

   public String strReqK2O(SoilTest test)
   {
      String units;


      if (Tools.EnglishUnits)
         units = new String(" lb/A");
      else
         units = new String("  kg/ha");

      double K2O = Tools.convert4SelectedRateUnits(requiredK2O(test), "K");

      String K_ReqStr;

      if (K2O > 0.)
         K_ReqStr = new String(Tools.formatDouble(K2O, 0, 10) + units);
      else
         K_ReqStr = new String("       None");

      return(K_ReqStr);
   }


   public double getPKsufficiency(SoilTest test, double appliedP2O5, double appliedK2O)
   {
      // Sufficiency
      double P_suff = 100.;
      // Tissue credit can bring the need to 0 or below. That nutrient then counts as fully
      // sufficient, at 100.
      double req_P = requiredP2O5(test) - appliedP2O5;  // Give credit for plant tissue levels
      double K_suff = 100.;
      double req_K = requiredK2O(test) - appliedK2O; // Give credit for plant tissue levels

      // The requirement table serves as the x axis here, reversing the lookup used in
      // requiredP2O5.
      if (req_P > 0.)
      {
         // Use linear interpolation for P sufficiency
         double soilTestSuff = Tools.linearInterpolate(req_P, FactSheet2225.leafyGreensReqP2O5,
            FactSheet2225.leafyGreensPSufficiency);
         P_suff = soilTestSuff;
      }

      if (req_K > 0.)
      {
         // Use linear interpolation for K sufficiency
         double soilTestSuff = Tools.linearInterpolate(req_K, FactSheet2225.leafyGreensReqK2O,
            FactSheet2225.leafyGreensKSufficiency);
         K_suff = soilTestSuff;
      }

      // Overall sufficiency is P and K multiplied together
      return (P_suff * K_suff / 100.);
   }


   // Required amount in tons/acre
   public double requiredLime(SoilTest test)
   {      
      // Any computed need is raised to at least 0.5, so the result is 0 or at least 0.5.
      double min_lime = 0.5;  // Minimum of 0.5 tons/acre
      double req_lime = 0.;

      if (test.pH > 6.)
      {
         req_lime = 0.;  // If pH > 6, no lime needed
      }
      else if (test.bufferIndex >= 7.2)    // If Buffer Index unknown, value is reported as 100 -- this case will occur
      {
         // An unknown buffer index is stored as 100 and falls into this branch, giving 0.
         req_lime = 0.;  // If buffer index >= 7.2, no lime needed
      }
      else
      {
         // Use linear interpolation for lime
         double soilTestLime = Tools.linearInterpolate(test.bufferIndex,
                                                            FactSheet2225.soilTestBufferIndex,
                                                            FactSheet2225.generalLime);

         req_lime = (soilTestLime < min_lime) ? min_lime : soilTestLime;
         
      }



      if (req_lime > 0.)
         return(req_lime);
      else
         return(0.);
   }


   public String strReqLime(SoilTest test)
   {
      String units = (Tools.EnglishUnits ? new String(" tons/A") : new String(" Mg/ha"));
      String strLime;
      double lime = requiredLime(test);
      // 2.24 turns tons/A into Mg/ha, for example 2.0 tons/A shows as 4.48 Mg/ha.
      double tonsPerHa = (Tools.EnglishUnits ? 1. : 2.24);
      lime *= tonsPerHa;

      // A zero rate with pH 6.0 or lower and buffer index 100 shows Unknown instead of None.
      if (lime > 0.)
         strLime = new String(Tools.formatDouble(lime, 1, 10) + units);
      else
         if ((test.pH <= 6.0) && (test.bufferIndex == 100.))
            strLime = new String("       Unknown");  // pH <= 6.0 and buffer index not known
         else
            strLime = new String("       None");

      return (strLime);
   }


   public String strReqZn(SoilTest test)
   {
      String Zn_ReqStr = "       None";

      return(Zn_ReqStr);
   }


   public String strReqB(SoilTest test)
   {
      String B_ReqStr = "       None";

      return(B_ReqStr);
   }


   public String strReqMg(SoilTest test)
   {
      String Mg_ReqStr = "       None";

      return(Mg_ReqStr);
   }


   public String strReqCa(SoilTest test)
   {
      String Ca_ReqStr = "       None";

      return(Ca_ReqStr);
   }

   public String strReqS(SoilTest test)
   {
      String S_ReqStr = "       None";

      return(S_ReqStr);
   }

   public String strReqMn(SoilTest test)
   {
      String Mn_ReqStr = "       None";

      // Only values below 1 or above 50 are flagged. The boundaries themselves report None.
      if (test.indexMn < 1.)
         Mn_ReqStr = " Deficient";
      else if (test.indexMn > 50.)
         Mn_ReqStr = " Excessive";

      return(Mn_ReqStr);
   }

  public String strReqFe(SoilTest test)
  {
     String Fe_ReqStr = "       None";

     return(Fe_ReqStr);
  }

}
