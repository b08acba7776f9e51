/**
 * Sizes one nutrient source's application rate so that a chosen nutrient (N, P or K) is met
 * exactly, then works out the cost and how far the other two nutrients overshoot or fall short.
 * Each constructor runs the same fixed chain: unit labels, the rate from the basis nutrient's
 * year-1 content, the cost from that rate, then the three excess setters, which each leave one
 * text line that setNutrientSufficiency joins into an HTML block. The cost needs applAmt already
 * set, and the HTML join needs all three texts, so this order must be kept. The first constructor
 * reports per-area values, and the second scales the shown rate, excesses and cost by an area.
 * Cases that cannot be worked out are marked with -9999.0.
 */
public class NutrientOption {

    String name;                             // nutrient source
    String basis;                            // N, P or K
    Double applAmt;                          // application rate
    /**
     * Filled by setAppUnit from the source's purchase unit; getApplRate puts it after the
     * area-scaled amount.
     */
    String applUnit;                         // format of application unit
    String rateUnit;                         // unit for excess/deficit amounts
    String areaUnit;                         // per-area suffix for the cost

    /**
     * Used only for what is shown: applAmt and the stored excesses stay per unit area, while
     * getApplRate and the excess texts multiply by this value, which is 1 for the per-area
     * constructor.
     */
    double area = 1;
    Double nutrientCost = 0.0;               // nutrient cost

    /**
     * One display line per nutrient, built by the matching setExcess method and left empty when
     * the source has none of the basis nutrient; setNutrientSufficiency joins the three.
     */
    private String nText;
    private String pText;
    private String kText;

    String nutrientSufficiency;              // how N, P and K meet the requirement
    /**
     * The stored excess values are per unit area; the basis nutrient gets 0.0, and any case that
     * cannot be worked out gets -9999.0.
     */
    Double nExcess;                          // excess N from the nutrient source
    Double pExcess;                          // excess P from the nutrient source
    Double kExcess;                          // excess K from the nutrient source

    /**
     * Per-area option. nNeed, pNeed and kNeed are the N, P and K requirements; limit names the
     * one the rate is sized to.
     */
    public NutrientOption(NutrientSource nutrientSource,
                   double nNeed, double pNeed, double kNeed,
                   String limit)
	{
	// Labels follow the global Tools.EnglishUnits flag at the moment of construction; changing the
	// flag later does not relabel an existing option.
	rateUnit = Tools.EnglishUnits?"lb/A":"kg/ha";
	areaUnit = Tools.EnglishUnits?"/A":"/ha";
	this.area=1.;

	setName(nutrientSource.name);
	setAppUnit(nutrientSource.purchaseUnit);
        setBasis(limit);
	// The rate must exist before setCost multiplies it; the excess setters recompute the rate from
	// the needs and do not read applAmt.
	setApplAmt(nNeed,pNeed,kNeed,nutrientSource,basis);
        setCost(applAmt,nutrientSource.unitCost);
	setExcessN(nNeed,pNeed,kNeed,nutrientSource,basis);
	setExcessP(nNeed,pNeed,kNeed,nutrientSource,basis);
	setExcessK(nNeed,pNeed,kNeed,nutrientSource,basis);
        // Runs last, because it joins the three texts the excess setters have just built.
        setNutrientSufficiency();
	}

    /**
     * Whole-area variant: the rate and excesses are computed per area as before, but the texts and
     * getApplRate multiply by area, the units lose the per-area suffix, and the unit cost is
     * scaled by area so the cost is a total. Example: area 5, rate 200.0 and unit cost 0.15 give a
     * cost of 0.15*5*200 = 150.00.
     */
    public NutrientOption(NutrientSource nutrientSource,
                   double nNeed, double pNeed, double kNeed,
                   String limit, double area)
	{
        rateUnit = (Tools.EnglishUnits?"lb":"g");
        areaUnit = "";
        this.area=area;

	setName(nutrientSource.name);
	setAppUnit(nutrientSource.purchaseUnit);
        setBasis(limit);
	setApplAmt(nNeed,pNeed,kNeed,nutrientSource,basis);
        setCost(applAmt,nutrientSource.unitCost*this.area);
	setExcessN(nNeed,pNeed,kNeed,nutrientSource,basis);
	setExcessP(nNeed,pNeed,kNeed,nutrientSource,basis);
	setExcessK(nNeed,pNeed,kNeed,nutrientSource,basis);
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
	// applAmt is per unit area, so this gives the total for the whole-area constructor and the
	// plain rate when area is 1.
	return Tools.formatDouble(applAmt*area,1,1) + " " + applUnit;
	}

    public String getCost()
        {
	// areaUnit is "/A" or "/ha" for a per-area option and empty for a whole-area total.
	return "$"+Tools.formatDouble(nutrientCost,2,2)+areaUnit;
	}

    public String getName()
        {
	return name;
	}

    //----------SET methods----------------

    public void setNutrientSufficiency()
        {
	// A text that was left empty shows up as a blank line between the br tags.
	nutrientSufficiency = "<html>" + nText + "<br>" +
		pText + "<br>" + kText + "</html>";
	}

    /**
     * applFactor is the per-area rate; the whole-area constructor passes a unit cost already
     * multiplied by area. The formatted string is parsed back into a Double, so the stored cost
     * keeps the rounding.
     */
    public void setCost(Double applFactor, double unitCost)
        {
	// round to nearest $0.01
	nutrientCost = new Double(Tools.formatDouble(applFactor*unitCost, 2, 2));
	}

    public void setName(String value)
        {
	name = value;
	}

    public void setBasis(String basis)
        {
	this.basis = basis;
	}

    /**
     * Parsed with Double's string constructor, so text that is not a number throws
     * NumberFormatException.
     */
    public void setApplAmt(String value)
        {
	applAmt = new Double(value);
	}

    /**
     * Matches are exact and case-sensitive, and any other unit is kept unchanged. Bulk purchase
     * units become per-area rate labels, while kg and lb become plain amounts.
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
	    applUnit = purchaseUnit;
	    }
	}

    /**
     * The rate is the basis nutrient's need divided by its year-1 content per output unit.
     * Example: basis N, nNeed 100 and nContentYear1 0.5 give 200.0 output units per area. The
     * positive test reads the total content, while the division uses the year-1 content. A content
     * that is not positive, or a basis other than N, P or K, gives -9999.0.
     */
    public void setApplAmt(Double nNeed, Double pNeed, Double kNeed, NutrientSource nutrientSource, String basis)
        {
       if (basis.equals("N"))
               {
               if (nutrientSource.nContent > 0.0)
                   {
                   double amt = nNeed/nutrientSource.nContentYear1;

                   applAmt = new Double(Tools.formatDouble(amt,1,1));
                   }
               else
                   {
                   applAmt = -9999.0;
                   }
               }
       else if (basis.equals("P"))
               {
               if (nutrientSource.pContent > 0.0)
                   {
                   double amt = pNeed/nutrientSource.pContentYear1;

                   applAmt = new Double(Tools.formatDouble(amt,1,1));
                   }
               else
                   {
                   applAmt = -9999.0;
                   }
               }
           else if (basis.equals("K"))
               {
               if (nutrientSource.kContent > 0.0)
                   {
                   double amt = kNeed/nutrientSource.kContentYear1;

                   applAmt = new Double(Tools.formatDouble(amt,1,1));
                   }
               else
                   {
                   applAmt = -9999.0;
                   }
               }
           else
               {
               applAmt = -9999.0;
               }
	}

    public void setExcessN(String value)
        {
	nExcess = new Double(value);
	}

    /**
     * The source is applied at the rate that meets the basis nutrient; the N this supplies is that
     * rate times nContentYear1, and nNeed is subtracted from it. Example: basis P, pNeed 30 and
     * pContentYear1 0.2 give a rate of 150; with nContentYear1 0.5 that supplies 75, so nNeed 100
     * leaves a value of -25 and the text "Deficit is 25.0".
     */
    public void setExcessN(Double nNeed, Double pNeed, Double kNeed, NutrientSource nutrientSource, String basis)
        {
	// Reset so that no line from an earlier call survives; it stays empty when the source lacks
	// the basis nutrient or the basis is unknown.
	nText = "";

	if (basis.equals("N"))
            {
	    nExcess = 0.0;
	    nText = "N:     Requirement is met";
	    }
	else
	    {
	    if (basis.equals("P"))
                {
		if (nutrientSource.pContent > 0.0)
                    {
                    double excess = (pNeed/nutrientSource.pContentYear1)*
			nutrientSource.nContentYear1-nNeed;

		    nExcess = new Double(Tools.formatDouble(excess,1,1));

		    // An excess of exactly zero falls through to the deficit branch, and a deficit is
		    // shown as a positive amount.
		    if (excess > 0.)
                       {
                       nText = "N:     " + "Excess is " +
                         Tools.formatDouble(excess*area,1,1) + " "+rateUnit;
                       }
		    else
                        {
			nText = "N:     " + "Deficit is " + Tools.formatDouble(-1*excess*area,1,1)+ " "+rateUnit;
                        }
		    }
		else
                    {
		    nExcess = -9999.0;
		    }
		}
	    else if (basis.equals("K"))
               {
	       if (nutrientSource.kContent > 0.0)
                   {
                   double excess = (kNeed/nutrientSource.kContentYear1)*
			nutrientSource.nContentYear1-nNeed;

		    nExcess = new Double(Tools.formatDouble(excess,1,1));

		    if (excess > 0.)
                        {
                        nText = "N:     " + "Excess is " +
                                           Tools.formatDouble(excess*area,1,1) + " "+rateUnit;
                        }
		    else
                        {
			nText = "N:     " + "Deficit is " + Tools.formatDouble(-1*excess*area,1,1)+ " "+rateUnit;
                        }
		    }
		else
                    {
		    nExcess = -9999.0;
		    }
		}
	    else
                {
		nExcess = -9999.0;
		}
	    }
	}

    public void setExcessP(String value)
        {
	pExcess = new Double(value);
	}

    /**
     * Same rule as setExcessN, for phosphorus. Example: basis N with a rate of 200 and
     * pContentYear1 0.2 supplies 40, so pNeed 30 gives an excess of 10.0.
     */
    public void setExcessP(Double nNeed, Double pNeed, Double kNeed, NutrientSource nutrientSource, String basis)
        {
	pText = "";

	if (basis.equals("P"))
            {
	    pExcess = 0.0;
	    // OxideForm only switches the label; the amounts are not converted here.
	    pText = (Tools.OxideForm?"P2O5:  ":"P:     ")+"Requirement is met";
	    }
	else if (basis.equals("N"))
            {
                  if (nutrientSource.nContent > 0.0)
                      {
                      double excess = (nNeed   /
		              nutrientSource.nContentYear1)*
		              nutrientSource.pContentYear1-pNeed;

                      pExcess = new Double(Tools.formatDouble(excess,1,1));

                      if (excess > 0.)
                          {
                          pText = (Tools.OxideForm?"P2O5:  ":"P:     ") + "Excess is " +
                              Tools.formatDouble(excess*area,1,1) + " "+rateUnit;
                          }
                      else
                          {
                          pText = (Tools.OxideForm?"P2O5:  ":"P:     ") + "Deficit is " +
                              Tools.formatDouble(-1*excess*area,1,1) + " "+rateUnit;
                          }
                      }
                  else
                      {
                      pExcess = -9999.0;
                      }
		}
	 else if (basis.equals("K"))
             {
             if (nutrientSource.kContent > 0.0)
                 {
                 double excess = (kNeed/nutrientSource.kContentYear1)*
			nutrientSource.pContentYear1-pNeed;

		    pExcess = new Double(Tools.formatDouble(excess,1,1));

		    if (excess > 0.)
                        {
                        pText = (Tools.OxideForm?"P2O5:  ":"P:     ")+"Excess is " +
                        Tools.formatDouble(excess*area,1,1) + " "+rateUnit;
                        }
		    else
                        {
			pText = (Tools.OxideForm?"P2O5:  ":"P:     ")+"Deficit is " + Tools.formatDouble(-1*excess*area,1,1)+ " "+rateUnit;
                        }
		}
	    else
                {
		pExcess = -9999.0;
		}
	    }
	else
            {
	    pExcess = -9999.0;
	    }
	}

    public void setExcessK(String value)
        {
	kExcess = new Double(value);
	}


    /**
     * Same rule for potassium; an unknown basis leaves kText empty and kExcess at -9999.0.
     */
    public void setExcessK(Double nNeed, Double pNeed, Double kNeed, NutrientSource nutrientSource, String basis)
        {
	kText = "";

	if (basis.equals("K"))
           {
	    kExcess = 0.0;
	    kText = (Tools.OxideForm?"K2O:  ":"K:     ") +"Requirement is met";
	   }
	else if (basis.equals("N"))
            {
	    if (nutrientSource.nContent > 0.0)
                {
                double excess = (nNeed/nutrientSource.nContentYear1)*
			nutrientSource.kContentYear1-kNeed;

		   kExcess = new Double(Tools.formatDouble(excess,1,1));

		   if (excess > 0.)
                       {
                       kText = (Tools.OxideForm?"K2O:  ":"K:     ")+"Excess is " +
                       Tools.formatDouble(excess*area,1,1) + " "+rateUnit;
                       }
		   else
                       {
		       kText = (Tools.OxideForm?"K2O:  ":"K:     ")+"Deficit is " + Tools.formatDouble(-1*excess*area,1,1) + " "+rateUnit;
                       }
		   }
		else
                    {
		    kExcess = -9999.0;
		    }
		}
	    else if (basis.equals("P"))
                 {
		 if (nutrientSource.pContent > 0.0)
                     {
                     double excess = (pNeed/nutrientSource.pContentYear1)*
			nutrientSource.kContentYear1-kNeed;

		    kExcess = new Double(Tools.formatDouble(excess,1,1));

		    if (excess > 0.)
                        {
		        kText = (Tools.OxideForm?"K2O:  ":"K:     ")+"Excess is " +
                         Tools.formatDouble(excess*area,1,1) + " "+rateUnit;
                        }
		    else
                        {
                        kText = (Tools.OxideForm?"K2O:  ":"K:     ")+"Deficit is " + Tools.formatDouble(-1*excess*area,1,1) + " "+rateUnit;
                        }
		}
	    else {
		kExcess = -9999.0;
		}
	    }
	else
            {
	    kExcess = -9999.0;
	    }
	}

    /**
     * Prints the per-area applAmt without area scaling, next to the raw HTML sufficiency text.
     */
    public void print()
        {
	System.out.println("["+name+"]   ["+basis+"]   ["+applAmt+"]  ["+
	applUnit+"]  ["+nutrientCost+"]   ["+nutrientSufficiency+"]");
	}
}
