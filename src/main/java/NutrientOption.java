/**
 * One fertilizer choice sized to meet the limiting nutrient, with its cost and the surplus or
 * shortfall it leaves in the other two nutrients. Rates and excesses are stored per unit area;
 * area only scales what is displayed and, in the area constructor, the cost.
 */
public class NutrientOption {

    String name;                             // nutrient source
    String basis;                            // N, P or K
    Double applAmt;                          // application rate
    String applUnit;                         // format of application unit
    String rateUnit;                         // unit for excess/deficit amounts
    String areaUnit;                         // per-area suffix for the cost

    /**
     * Defaults to 1 so that displayed amounts equal the stored per-area values.
     */
    double area = 1;
    Double nutrientCost = 0.0;               // nutrient cost

    /**
     * Display lines built by setExcessN, setExcessP and setExcessK and joined by
     * setNutrientSufficiency; a line stays empty when its excess is the -9999 sentinel.
     */
    private String nText;
    private String pText;
    private String kText;

    String nutrientSufficiency;              // how N, P and K meet the requirement
    /**
     * Per-area values rounded to one decimal; 0 for the basis nutrient and -9999 when they cannot
     * be computed.
     */
    Double nExcess;                          // excess N from the nutrient source
    Double pExcess;                          // excess P from the nutrient source
    Double kExcess;                          // excess K from the nutrient source

    /**
     * Per-area option. nutrient, gainLoss and removal are the N, P and K requirements; limit names
     * the one the rate is sized to.
     */
    public NutrientOption(NutrientSource nutrientSource,
                   double nutrient, double gainLoss, double removal,
                   String limit)
	{
	rateUnit = Tools.EnglishUnits?"lb/A":"kg/ha";
	areaUnit = Tools.EnglishUnits?"/A":"/ha";
	this.area=1.;

	setName(nutrientSource.name);
	setAppUnit(nutrientSource.purchaseUnit);
        // The basis field must be set first, because the calls below are passed this field rather
        // than limit.
        setBasis(limit);
	setApplAmt(nutrient,gainLoss,removal,nutrientSource,basis);
        // Cost reads applAmt, so it has to follow setApplAmt.
        setCost(applAmt,nutrientSource.unitCost);
        setApplAmt(nutrient,gainLoss,removal,nutrientSource,basis);
	setExcessN(nutrient,gainLoss,removal,nutrientSource,basis);
	setExcessP(nutrient,gainLoss,removal,nutrientSource,basis);
	setExcessK(nutrient,gainLoss,removal,nutrientSource,basis);
        // Must run last; it joins the three texts set by the setExcess calls.
        setNutrientSufficiency();
	}

    /**
     * Whole-area option. Cost is multiplied by area here, while applAmt stays per-area and is
     * scaled only for display. For that reason the units carry no per-area suffix.
     */
    public NutrientOption(NutrientSource nutrientSource,
                   double nutrient, double gainLoss, double removal,
                   String limit, double area)
	{
        rateUnit = (Tools.EnglishUnits?"lb":"g");
        areaUnit = Tools.EnglishUnits?"":"";
        this.area=area;

	setName(nutrientSource.name);
	setAppUnit(nutrientSource.purchaseUnit);
        setBasis(limit);
	setApplAmt(nutrient,gainLoss,removal,nutrientSource,basis);
        setCost(applAmt,nutrientSource.unitCost*this.area);
        setApplAmt(nutrient,gainLoss,removal,nutrientSource,basis);
	setExcessN(nutrient,gainLoss,removal,nutrientSource,basis);
	setExcessP(nutrient,gainLoss,removal,nutrientSource,basis);
	setExcessK(nutrient,gainLoss,removal,nutrientSource,basis);
        setNutrientSufficiency();
	}

    public String getNutrientSufficiency()
        {
	return nutrientSufficiency;
	}

    public String getBasis()
        {
	return basis;
	}

    public String getApplRate()
        {
	// With area 1 this is the per-area rate; otherwise it is the total amount for the area.
	return Tools.formatDouble(applAmt*area,1,1) + " " + applUnit;
	}

    public String getCost()
        {
	return "$"+Tools.formatDouble(nutrientCost,2,2)+areaUnit;
	}

    public String getName()
        {
	return name;
	}

    //----------SET methods----------------

    public void setNutrientSufficiency()
        {
	nutrientSufficiency = new String("<html>" + nText + "<br>" +
		pText + "<br>" + kText + "</html>");
	}

    /**
     * applFactor is the source amount per area and unitCost is the price per output unit; for
     * example, 217.4 at 0.25 gives 54.35.
     */
    public void setCost(Double applFactor, double unitCost)
        {
	// round to nearest $0.01
	nutrientCost = new Double(Tools.formatDouble(applFactor*unitCost, 2, 2));
	}

    public void setName(String apat)
        {
	name = new String(apat);
	}

    public void setBasis(String basis)
        {
	this.basis = new String(basis);
	}

    public void setApplAmt(String apat)
        {
	applAmt = new Double(apat);
	}

    /**
     * Matching is exact and case-sensitive. Units not listed, for example "TON", are passed
     * through unchanged as the rate unit.
     */
    public void setAppUnit(String purchaseUnit)
        {
	// purchase units are
	// ton, Mg, 1000 gal, 1000 liter, lb and kg, from NutrientSource
	if (purchaseUnit.equals("1000 gal"))
            {
	    applUnit = "gal/A";
	    }
	else if (purchaseUnit.equals("1000 liter"))
            {
	    applUnit = "liter/ha";
	    }
	else if (purchaseUnit.equals("ton"))
            {
	    applUnit = "lb/A";
	    }
	else if (purchaseUnit.equals("Mg"))
            {
	    applUnit = "kg/ha";
	    }
	else if (purchaseUnit.equals("kg"))
            {
	    applUnit = "g";
	    }
	else if (purchaseUnit.equals("lb"))
            {
	    applUnit = "lb";
	    }
	else
            {
	    applUnit = new String(purchaseUnit);
	    }
	}

    /**
     * Source amount per area that meets the basis requirement, rounded to one decimal. For
     * example, an N need of 100 with nContentYear1 0.46 gives 217.4. The result is -9999 when the
     * source has none of the basis nutrient or when basis is not N, P or K. The presence check
     * uses the content, while the divisor is the year-1 content.
     */
    public void setApplAmt(Double nutrient, Double gainLoss, Double removal, NutrientSource nutrientSource, String basis)
        {
	// nutrient is the N need,
	// gainLoss is the P need,
	// removal is the K need

       if (basis.equals("N"))
               {
               if (nutrientSource.nContent > 0.0)
                   {
                   double amt = nutrient/nutrientSource.nContentYear1;

                   applAmt = new Double(Tools.formatDouble(amt,1,1));
                   }
               else
                   {
                   applAmt = new Double("-9999");
                   }
               }
       else if (basis.equals("P"))
               {
               if (nutrientSource.pContent > 0.0)
                   {
                   double amt = gainLoss/nutrientSource.pContentYear1;

                   applAmt = new Double(Tools.formatDouble(amt,1,1));
                   }
               else
                   {
                   applAmt = new Double("-9999");
                   }
               }
           else if (basis.equals("K"))
               {
               if (nutrientSource.kContent > 0.0)
                   {
                   double amt = removal/nutrientSource.kContentYear1;

                   applAmt = new Double(Tools.formatDouble(amt,1,1));
                   }
               else
                   {
                   applAmt = new Double("-9999");
                   }
               }
           else
               {
               applAmt = new Double("-9999");
               }
	}

    public void setExcessN(String apat)
        {
	nExcess = new Double(apat);
	}

    /**
     * N supplied by the amount that meets the P or K need, minus the N need. A positive result is
     * reported as an excess. Zero or less is reported as a deficit, so an exact match reads
     * "Deficit is 0.0". The stored value is per-area; the text is scaled by area.
     */
    public void setExcessN(Double nutrient, Double gainLoss, Double removal, NutrientSource nutrientSource, String basis)
        {
	nText = new String("");

	if (basis.equals("N"))
            {
	    nExcess = new Double("0.");
	    nText = new String("N:     Requirement is met");
	    }
	else
	    {
	    if (basis.equals("P"))
                {
		if (nutrientSource.pContent > 0.0)
                    {
                    // For example, a P need of 46 with pContentYear1 0.46 needs 100 units. At
                    // nContentYear1 0.18 that supplies 18, so an N need of 30 leaves -12, shown as
                    // "Deficit is 12.0".
                    double excess = (gainLoss/nutrientSource.pContentYear1)*
			nutrientSource.nContentYear1-nutrient;

		    nExcess = new Double(Tools.formatDouble(excess,1,1));

		    if (excess > 0.)
                       {
                       nText = new String("N:     " + "Excess is " +
                         Tools.formatDouble(excess*area,1,1) + " "+rateUnit);
                       }
		    else
                        {
			nText = new String("N:     " + "Deficit is " + Tools.formatDouble(-1*excess*area,1,1)+ " "+rateUnit);
                        }
		    }
		else
                    {
		    nExcess = new Double("-9999");
		    }
		}
	    else if (basis.equals("K"))
               {
	       if (nutrientSource.kContent > 0.0)
                   {
                   double excess = (removal/nutrientSource.kContentYear1)*
			nutrientSource.nContentYear1-nutrient;

		    nExcess = new Double(Tools.formatDouble(excess,1,1));

		    if (excess > 0.)
                        {
                        nText = new String("N:     " + "Excess is " +
                                           Tools.formatDouble(excess*area,1,1) + " "+rateUnit);
                        }
		    else
                        {
			nText = new String("N:     " + "Deficit is " + Tools.formatDouble(-1*excess*area,1,1)+ " "+rateUnit);
                        }
		    }
		else
                    {
		    nExcess = new Double("-9999");
		    }
		}
	    else
                {
		nExcess = new Double("-9999");
		}
	    }
	}

    public void setExcessP(String apat)
        {
	pExcess = new Double(apat);
	}

    public void setExcessP(Double nutrient, Double gainLoss, Double removal, NutrientSource nutrientSource, String basis)
        {
	pText = new String("");

	if (basis.equals("P"))
            {
	    pExcess = new Double("0.");
	    // OxideForm changes only the label; the amounts are used as given.
	    pText = new String(  (Tools.OxideForm?"P2O5:  ":"P:     ")+"Requirement is met");
	    }
	else if (basis.equals("N"))
            {
                  if (nutrientSource.nContent > 0.0)
                      {
                      double excess = (nutrient   /
		              nutrientSource.nContentYear1)*
		              nutrientSource.pContentYear1-gainLoss;

                      pExcess = new Double(Tools.formatDouble(excess,1,1));

                      if (excess > 0.)
                          {
                          pText = new String((Tools.OxideForm?"P2O5:  ":"P:     ") + "Excess is " +
                              Tools.formatDouble(excess*area,1,1) + " "+rateUnit);
                          }
                      else
                          {
                          pText = new String((Tools.OxideForm?"P2O5:  ":"P:     ") + "Deficit is " +
                              Tools.formatDouble(-1*excess*area,1,1) + " "+rateUnit);
                          }
                      }
                  else
                      {
                      pExcess = new Double("-9999");
                      }
		}
	 else if (basis.equals("K"))
             {
             if (nutrientSource.kContent > 0.0)
                 {
                 double excess = (removal/nutrientSource.kContentYear1)*
			nutrientSource.pContentYear1-gainLoss;

		    pExcess = new Double(Tools.formatDouble(excess,1,1));

		    if (excess > 0.)
                        {
                        pText = new String( (Tools.OxideForm?"P2O5:  ":"P:     ")+"Excess is " +
                        Tools.formatDouble(excess*area,1,1) + " "+rateUnit);
                        }
		    else
                        {
			pText = new String( (Tools.OxideForm?"P2O5:  ":"P:     ")+"Deficit is " + Tools.formatDouble(-1*excess*area,1,1)+ " "+rateUnit);
                        }
		}
	    else
                {
		pExcess = new Double("-9999");
		}
	    }
	else
            {
	    pExcess = new Double("-9999");
	    }
	}

    public void setExcessK(String apat)
        {
	kExcess = new Double(apat);
	}


    public void setExcessK(Double nutrient, Double gainLoss, Double removal, NutrientSource nutrientSource, String basis)
        {
	kText = new String("");

	if (basis.equals("K"))
           {
	    kExcess = new Double("0.");
	    kText = new String((Tools.OxideForm?"K2O:  ":"K:     ") +"Requirement is met");
	   }
	else if (basis.equals("N"))
            {
	    if (nutrientSource.nContent > 0.0)
                {
                double excess = (nutrient/nutrientSource.nContentYear1)*
			nutrientSource.kContentYear1-removal;

		   kExcess = new Double(Tools.formatDouble(excess,1,1));

		   if (excess > 0.)
                       {
                       kText = new String((Tools.OxideForm?"K2O:  ":"K:     ")+"Excess is " +
                       Tools.formatDouble(excess*area,1,1) + " "+rateUnit);
                       }
		   else
                       {
		       kText = new String((Tools.OxideForm?"K2O:  ":"K:     ")+"Deficit is " + Tools.formatDouble(-1*excess*area,1,1) + " "+rateUnit);
                       }
		   }
		else
                    {
		    kExcess = new Double("-9999");
		    }
		}
	    else if (basis.equals("P"))
                 {
		 if (nutrientSource.pContent > 0.0)
                     {
                     double excess = (gainLoss/nutrientSource.pContentYear1)*
			nutrientSource.kContentYear1-removal;

		    kExcess = new Double(Tools.formatDouble(excess,1,1));

		    if (excess > 0.)
                        {
		        kText = new String((Tools.OxideForm?"K2O:  ":"K:     ")+"Excess is " +
                         Tools.formatDouble(excess*area,1,1) + " "+rateUnit);
                        }
		    else
                        {
                        kText = new String((Tools.OxideForm?"K2O:  ":"K:     ")+"Deficit is " + Tools.formatDouble(-1*excess*area,1,1) + " "+rateUnit);
                        }
		}
	    else {
		kExcess = new Double("-9999");
		}
	    }
	else
            {
	    kExcess = new Double("-9999");
	    }
	}

    public void print()
        {
	System.out.println("["+name+"]   ["+basis+"]   ["+applAmt+"]  ["+
	applUnit+"]  ["+nutrientCost+"]   ["+nutrientSufficiency+"]");
	}
}
