/**
 * Holds one nutrient source as entered (N, P and K values, their unit, price and purchase unit)
 * and derives from it the nutrient content and the cost per output unit, plus the share available
 * in the first year. The constructor stores the raw values, sets the unit fields and the year-1
 * factors, then calls update, which needs all of them. setN, setP and setK only store raw values,
 * so update must run again before the derived fields reflect them, while setPrice recomputes
 * unitCost at once. After setApplAmount, the getters turn an amount per area into totals, costs
 * and nutrient amounts. conversionFactor supplies the unit ratios that update and the price
 * setters use.
 */
public class NutrientSource {

    /**
     * Derived by update: the raw value divided by 100 for "%" content, or otherwise by the
     * purchase-to-output unit factor.
     */
    Double nContent;                     // nutrient content per output unit
    Double pContent;
    Double kContent;
    String purchaseUnit;                 // purchase unit
    String contentUnit;                  // unit of the nutrient values
    String outputUnit;                   // output units
    Double unitCost;                     // cost per output unit
    /**
     * Not set by the constructor; getters that multiply by it throw NullPointerException on
     * unboxing until setApplAmount is called.
     */
    Double applAmount;                   // application amount in output units
    String name;                         // nutrient source
    Boolean selected;                    // whether the source is selected

    Double n,p,k,price;                  // nutrient values and price as given

    /**
     * Content times the matching year-1 factor, recomputed by update.
     */
    Double nContentYear1,                // year 1 viable content to calculate fertilizer rate
	   pContentYear1,
	   kContentYear1;

    /**
     * Set from the name by setYear1Factor; 1.0 means all of the content counts in year 1.
     */
    double nYear1Factor,
	   pYear1Factor,
	   kYear1Factor;

//----------  end of variable definitions ------------

    public NutrientSource(Boolean selected, String name,
		    Double n, Double p, Double k,
		    String contentUnit,
		    Double price, String purchaseUnit)
        {
	this.n = n;
	this.p = p;
	this.k = k;
	this.price = price;
	// Order matters: setYear1Factor reads name, and update reads contentUnit, purchaseUnit,
	// outputUnit and the year-1 factors.
	setName(name);
	setContentUnit(contentUnit);
	setPurchaseUnit(purchaseUnit);
	setSelected(selected);
	setYear1Factor();
	update();
	}

    // ----------------constants start-----------------

    final static double lbPerTon = 2000.0;
    final static double galPer1000gal = 1000.0;
    final static double fractionToPerCent = 100.;
    final static double kgPerMg = 1000.0;

    // ----------------  constants end-----------------


    public void update()
        {
	double contentConversionFactor;
	// toUpperCase does not change "%", so this is an exact match on the unit that setContentUnit
	// trimmed.
	if (contentUnit.toUpperCase().equals("%"))
            {
	    contentConversionFactor = fractionToPerCent;
	    }
	else
            {
	    contentConversionFactor =
		conversionFactor(purchaseUnit,outputUnit);
	    }
	nContent = n/contentConversionFactor;
	pContent = p/contentConversionFactor;
	kContent = k/contentConversionFactor;
	unitCost = price/conversionFactor(purchaseUnit,outputUnit);

	nContentYear1 = nContent*nYear1Factor;
	pContentYear1 = pContent*pYear1Factor;
	kContentYear1 = kContent*kYear1Factor;
	}

    /**
     * Only exact names match, so any other name, including a different spelling, gets full
     * availability. It must run before update, and a later setName does not reset these factors.
     */
    public void setYear1Factor()
        {
	// manures release only part of their nutrients in year 1
	if ((name.equals("Feedlot Manure")) ||
	    (name.equals("Poultry Litter")) ||
	    (name.equals("Dairy Manure")))
	    {
	    nYear1Factor = 0.5;
	    pYear1Factor = 0.9;
	    kYear1Factor = 0.9;
	    }
	else if (name.equals("Lagoon Effluent"))
            {
	    nYear1Factor = 0.35;
	    pYear1Factor = 1.0;
	    kYear1Factor = 1.0;
	    }
	else
            {
	    nYear1Factor = 1.0;
	    pYear1Factor = 1.0;
	    kYear1Factor = 1.0;
	    }
	}

    /**
     * Any argument other than "N" or "P" returns the K factor.
     */
    public double getYear1Factor(String nutrient)
        {
	if (nutrient.equals("N"))
            {
	    return nYear1Factor;
	    }
	else if (nutrient.equals("P"))
            {
	    return pYear1Factor;
	    }
	else
            {
	    return kYear1Factor;
	    }
	}

    public void setSelected(Boolean selected)
        {
	this.selected = selected;
	}

    public void setName(String name)
        {
	this.name = name;
	}

    public void setN(Double n)
        {
	this.n = n;
	}
    public void setP(Double p)
        {
	this.p = p;
	}
    public void setK(Double k)
        {
	this.k = k;
	}
    /**
     * Recomputes unitCost at once, unlike the nutrient setters; it relies on purchaseUnit and
     * outputUnit being set already.
     */
    public void setPrice(Double price)
        {
	this.price = price;
	unitCost = this.price/conversionFactor(purchaseUnit,outputUnit);
	}

    /**
     * Multiplies by the factor, whereas setConvertedPrice divides a price by it.
     */
    public Double convertedConcentration(
		    Double concentration,
		    String fromUnit,
		    String toUnit)
        {
	return concentration*conversionFactor(fromUnit,toUnit);
	}

    /**
     * Turns the given price into one per purchase unit; setPrice then divides by the
     * purchase-to-output factor to get unitCost.
     */
    public void setConvertedPrice(Double price,String fromUnit,String toUnit)
        {
	setPrice(price/conversionFactor(fromUnit,toUnit));
	}

    /**
     * Matching is trimmed and case-insensitive; "ton", "lb" and any unit not listed all fall
     * through to "lb", so outputUnit is never left null.
     */
    public void setPurchaseUnit(String s)
        {
	purchaseUnit = s.trim();
	if (s.trim().toUpperCase().equals("1000 GAL"))
	    {
	    outputUnit = "gal";
	    }
	else if (s.trim().toUpperCase().equals("CU.METER"))
	    {
	    outputUnit = "cu.meter";
	    }
	else if (s.trim().toUpperCase().equals("MG"))
	    {
	    outputUnit = "kg";
	    }
	else if (s.trim().toUpperCase().equals("1000 LITER"))
	    {
	    outputUnit = "liter";
	    }
	else if (s.trim().toUpperCase().equals("KG"))
	    {
	    outputUnit = "g";
	    }
	else
            {
	    outputUnit = "lb";
	    }
	}

    public void setContentUnit(String s)
        {
	contentUnit = s.trim();
	}

    public void setApplAmount(Double a)
        {
	applAmount = a;
	}

//------------BEGIN SIMPLE PROPERTY ACCESSORS -----------

    public String getCostPerAcreS()
        {
	// Needs setApplAmount first; the cost per area is the unit cost times the output units applied
	// per area.
	return "$" + Tools.formatDouble(unitCost*applAmount,2,3);
	}

    public String getTotalCostS(double area)
        {
	return "$" + Tools.formatDouble(unitCost*applAmount*area,2,3);
	}

    public double getTotalCost(double area)
        {
	return unitCost*applAmount*area;
	}

    /**
     * The area times the per-area amount; the string form below labels it with outputUnit.
     */
    public double getTotalAmount(double area)
        {
	return area*applAmount;
	}

    public String getTotalAmountS(double area)
        {
	return formatForUnits(area*applAmount)+" "+outputUnit;
	}

    public String getUnitCostS()
        {
	return "$"+Tools.formatDouble(unitCost,2,2);
	}

    public String getApplAmountS()
        {
	return formatForUnits(applAmount)+" "+outputUnit;
	}

    /**
     * Year-1 N delivered per area: for example, 200 output units with nContentYear1 0.005 give
     * 1.0.
     */
    public double getNApplAmount()
        {
	return applAmount*nContentYear1;
	}
    public String getNApplAmountS()
        {
	return Tools.formatDouble(applAmount*nContentYear1,1,1);
	}

    public double getPApplAmount()
        {
	return applAmount*pContentYear1;
	}

    public String getPApplAmountS()
        {
	return Tools.formatDouble(applAmount*pContentYear1,1,1);
	}

    public double getKApplAmount()
        {
	return applAmount*kContentYear1;
	}

    public String getKApplAmountS()
        {
	return Tools.formatDouble(applAmount*kContentYear1,1,1);
	}

    public Double getN()
        {
	return n;
	}

    /**
     * Example: 46 percent with a "ton" purchase unit gives 46*2000/100 = 920 per ton. A content
     * unit other than "%" returns the input unchanged.
     */
    public Double getNutrientPerPurchaseUnit(Double nutrientPercent)
        {
	// Convert a percentage to nutrient per purchase unit;
	// only ton and Mg are converted
	Double nutrientPerUnit = nutrientPercent;
	if (contentUnit.toUpperCase().equals("%"))
            {
	    if (purchaseUnit.toUpperCase().equals("TON"))
                {
		nutrientPerUnit = nutrientPercent*lbPerTon/fractionToPerCent;
		}
	    else if (purchaseUnit.toUpperCase().equals("MG"))
                {
		nutrientPerUnit = nutrientPercent*kgPerMg/fractionToPerCent;
		}
	    }
	return nutrientPerUnit;
	}

    public Double getNcontent()
        {
	return nContent;
	}

    public Double getNcontentYear1()
        {
	return nContentYear1;
	}

    public String getNcontentS()
        {
	return formatForUnits(nContent);
	}

    public Double getP()
        {
	return p;
	}

    public Double getPcontent()
        {
	return pContent;
	}

    public Double getPcontentYear1()
        {
	return pContentYear1;
	}

    public String getPcontentS()
        {
	return formatForUnits(pContent);
	}

    public Double getK()
        {
	return k;
	}

    public Double getKcontent()
        {
	return kContent;
	}

    public Double getKcontentYear1()
        {
	return kContentYear1;
	}

    public String getKcontentS()
        {
	return formatForUnits(kContent);
	}
    public Double getPrice()
        {
	return price;
	}
    public Double getUnitCost()
        {
	return unitCost;
	}

    public Double getCostPerAcre()
        {
	return applAmount*unitCost;
	}
    public String getPurchaseUnit()
        {
	return purchaseUnit;
	}
    public String getOutputUnit()
        {
	return outputUnit;
	}
    public String getContentUnit()
        {
	return contentUnit;
	}
    public Double getApplAmount()
        {
	return applAmount;
	}
    public String getName()
        {
	return name;
	}
    Boolean getSelected()
        {
	return selected;
	}

//--------------END SIMPLE PROPERTY ACCESSORS ----------

    String formatForUnits(Double d)
        {
	// Unboxes the value, so null throws NullPointerException.
	return formatForUnits(d.doubleValue());
	}

    /**
     * Returns how many "to" units make one "from" unit, with case-insensitive matching. The tests
     * are separate ifs rather than else-if, so a later match overrides an earlier one, and pairs
     * not listed return 1.
     */
    double conversionFactor (String from,String to)
        {
	double f = 1.;

	if (from.toUpperCase().equals("TON") && to.toUpperCase().equals("LB"))
            {
	    f = lbPerTon;
	    }
	if (from.toUpperCase().equals("LB") && to.toUpperCase().equals("TON"))
            {
	    f = 1/lbPerTon;
	    }
	if ((from.toUpperCase().equals("1000 GAL")) &&
	    (to.toUpperCase().equals("GAL")))
            {
	    f = galPer1000gal;
	    }
	if ((from.toUpperCase().equals("GAL")) &&
	    (to.toUpperCase().equals("1000 GAL")))
            {
	    f = 1/galPer1000gal;
	    }
	if ((from.toUpperCase().equals("MG")) && (to.toUpperCase().equals("KG")))
            {
	    f = kgPerMg;
	    }
	if ((from.toUpperCase().equals("KG")) && (to.toUpperCase().equals("MG")))
            {
	    f = 1/kgPerMg;
	    }
	// Reuses kgPerMg because grams per kilogram and kilograms per megagram are both 1000.
	if ((from.toUpperCase().equals("KG")) && (to.toUpperCase().equals("G")))
            {
	    f = kgPerMg;
	    }
	if ((from.toUpperCase().equals("G")) && (to.toUpperCase().equals("KG")))
            {
	    f = 1/kgPerMg;
	    }

	if ((from.toUpperCase().equals("MG")) &&
	    (to.toUpperCase().equals("TON")))
            {
	    f = .001102D/.001D;
	    }

	if ((from.toUpperCase().equals("TON")) &&
	    (to.toUpperCase().equals("MG")))
            {
	    f = .001D/.001102D;
	    }
	if ((from.toUpperCase().equals("KG")) &&
	    (to.toUpperCase().equals("LB")))
            {
	    f = .0022026431718061674D/.001D;
	    }
	if ((from.toUpperCase().equals("LB")) &&
	    (to.toUpperCase().equals("KG")))
            {
	    f = .001D/.0022026431718061674D;
	    }

	if ((from.toUpperCase().equals("CU.METER")) &&
	    (to.toUpperCase().equals("L")))
            {
	    f = 1000.D;
	    }
	if ((from.toUpperCase().equals("L")) &&
	    (to.toUpperCase().equals("CU.METER")))
            {
	    f = .001D;
	    }
	if ((from.toUpperCase().equals("CU.METER")) &&
	    (to.toUpperCase().equals("CU.METER")))
            {
	    f = 1.D;
	    }

	if ((from.toUpperCase().equals("1000 LITER")) &&
	    (to.toUpperCase().equals("LITER")))
            {
	    f = 1000.D;
	    }
	if ((from.toUpperCase().equals("LITER")) &&
	    (to.toUpperCase().equals("1000 LITER")))
            {
	    f = .001D;
	    }
	if ((from.toUpperCase().equals("1000 LITER")) &&
	    (to.toUpperCase().equals("1000 LITER")))
            {
	    f = 1.D;
	    }

//*** conversion between thousand liters and thousand gallons

	if ((from.toUpperCase().equals("1000 LITER")) &&
	    (to.toUpperCase().equals("1000 GAL")))
            {
	    f = 0.2645502645502646D;
	    }

	if ((from.toUpperCase().equals("1000 GAL")) &&
	    (to.toUpperCase().equals("1000 LITER")))
            {
	    f = 3.78D;
	    }

//*** conversion between cubic meter and thousand gallons

	if ((from.toUpperCase().equals("CU.METER")) &&
	    (to.toUpperCase().equals("1000 GAL")))
            {
	    f = 0.2645502645502646D;
	    }

	if ((from.toUpperCase().equals("1000 GAL")) &&
	    (to.toUpperCase().equals("CU.METER")))
            {
	    f = 3.78D;
	    }

//*** conversion between lb/T and kg/MG

	if ((from.toUpperCase().equals("LB/TON")) &&
	    (to.toUpperCase().equals("KG/MG")))
            {
	    f = 1/2D;
	    }

//*** conversion between lb/1000 gal and kg/1000 liter

	if ((from.toUpperCase().equals("LB/1000 GAL")) &&
	    (to.toUpperCase().equals("KG/1000 LITER")))
            {
	    f = 0.1201D;
	    }

//*** conversion between kg/MG and lb/T

	if ((from.toUpperCase().equals("KG/MG")) &&
	    (to.toUpperCase().equals("LB/TON")))
            {
	    f = 2.D;
	    }

//*** conversion between kg/1000 liter and lb/1000 gal

	if ((from.toUpperCase().equals("KG/1000 LITER")) &&
	    (to.toUpperCase().equals("LB/1000 GAL")))
            {
	    f = 8.32639467110741D;
	    }

//*** conversion from % to

	if ((from.toUpperCase().equals("%")))
            {
	    f = 1./fractionToPerCent;
	    }

//*** conversion to %

	if ((to.toUpperCase().equals("%")))
            {
	    f = fractionToPerCent;
	    }
	if ((from.toUpperCase().equals("%")) &&
	    (to.toUpperCase().equals("%")))
            {
	    f = 1.;
	    }

	return f;
	}

    // only show decimal places for cubic meter

    String formatForUnits(double d)
        {
	// An exact lower-case match; setPurchaseUnit assigns this spelling when the input is
	// "CU.METER" in any case.
	if (outputUnit.equals("cu.meter"))
            {
	    return Tools.formatDouble(d,1,0);
	    }
	else
            {
	    return Tools.formatDouble(d,0,0);
	    }
	}

    /**
     * Prints the raw inputs, then the derived values; calling toString on a null field throws
     * NullPointerException.
     */
    public void print()
        {
	System.out.println( name+"\t"+contentUnit+"\t"+
			    n.toString()+"\t"+p.toString()+"\t"+k.toString()+"\t"+
			    price.toString()+"\t"+purchaseUnit+"\t"+selected.toString());
	System.out.println( name+"\t"+contentUnit+"\t"+
			      nContent.toString()+"\t"+pContent.toString()+"\t"+
			      kContent.toString()+"\t"+
			      unitCost.toString()+"\t"+
			      selected.toString());
	}
}
