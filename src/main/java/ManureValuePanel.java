/*
 * Builds a Swing panel that prices a selected manure in dollars per purchase unit by valuing its
 * nitrogen, phosphorus and potassium at the cost of fertilizer sources the user selects. The
 * constructor reads source rows from NutrientSourcesPanel.data and crop requirements from
 * SoilTestInterpretation, then lays out a title and needs strip (north), fertilizer column (west),
 * manure column (east) and message strip (south). One inner listener class, forEvent, is attached
 * to every price field and combo box and tells them apart by a name string; each accepted event
 * ends in updateNutrientCosts. That method stores the price, recomputes cost per pound or kilogram
 * of each nutrient, and fills the value grid for the chosen basis. Rows follow a fixed layout: 0–3
 * nitrogen sources, 4–5 phosphorus sources, 6 potassium, 7–10 manures; most widgets are static, so
 * the constructor must run before any listener fires.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class ManureValuePanel extends JPanel {

    private boolean DEBUG = false ;
    
    /**
     * Holds the same array reference as NutrientSourcesPanel.data, assigned in the constructor, so
     * prices set here through setPrice are seen through that field too. Every index used in this
     * class assumes at least 11 rows in the layout given above.
     */
    public static NutrientSource[] nutrientData ;
    /**
     * Static, so each new panel replaces these labels for the whole class; listeners always write
     * to the most recently built set.
     */
    private static JLabel nNeeded ;
    private static JLabel pNeeded ;
    private static JLabel kNeeded ;
    private         JLabel nHeader ;
    private         JLabel pHeader ;
    private         JLabel kHeader ;
    private         JLabel manureHeader ;
    private         JLabel basisHeader ;
    /**
     * The selected index of each fertilizer combo plus its offset gives a row in nutrientData;
     * index 0 is selected by default.
     */
    private static  JComboBox  nitrogenCH ;
    private static  JComboBox  phosphorousCH ;
    private static  JComboBox  potassiumCH ;
    private static  JComboBox  manureCH ;
    private static  JComboBox  basisCH ;
    private static  JTextField  nPrice ;
    private static  JTextField  pPrice ;
    private static  JTextField  kPrice ;
    private static  JLabel      nPricePerLb ;
    private static  JLabel      pPricePerLb ;
    private static  JLabel      kPricePerLb ;
    /**
     * Created once when the class loads, so every panel instance reuses and restyles this same
     * label.
     */
    private static  JLabel     title = new JLabel("Value of Manure", JLabel.CENTER) ;
    private static JPanel nutrientNeed ;
    private static JPanel titlePanel ;
    private JPanel fertilizerPanel ;
    private JPanel manurePanel ;
    private static JPanel nPriceLine ;
    private static JPanel pPriceLine ;
    private static JPanel kPriceLine ;
    private static JPanel manureComposition ;
    private static JPanel nutrientValue ;
    private static JPanel yearFuture ;
    private static JPanel nLine ;
    private static JPanel pLine ;
    private static JPanel kLine ;
    private static JPanel totalLine ;
    private static JLabel nComposition ;
    private static JLabel pComposition ;
    private static JLabel kComposition ;
    private static JLabel nutrient ;
    private static JLabel value ;
    private static JLabel ySpace ;
    private static JLabel year ;
    private static JLabel future ;
    private static JLabel nForm ;
    private static JLabel nValue ;
    private static JLabel nFuture ;
    private static JLabel pForm ;
    private static JLabel pValue ;
    private static JLabel pFuture ;
    private static JLabel kForm ;
    private static JLabel kValue ;
    private static JLabel kFuture ;
    private static JLabel total ;
    private static JLabel total1 ;
    private static JLabel totalFuture ;
    
    /**
     * Message lines under the panel; performed() rewrites both after every price entry, whether it
     * was accepted or rejected.
     */
    private static JLabel lMessage1 = new JLabel("Note:") ;
    private static JLabel lMessage2 = new JLabel(" ") ;

	/**
	 * Content units for English measure, in the same order as the metric list below, entry by
	 * entry.
	 */
	public String[] unitOptionsE = 
    		{ "%",
    		  "lb/ton",
    		  "lb/1000 gal"};
	public String[] unitOptionsM = 
			{ "%",
    		  "kg/Mg",
    		  "kg/1000 liter"};
	public String[] unitOptions;
    /**
     * Purchase units paired by index with the content units above, so a percent or per-ton content
     * is bought by the ton and a per-gallon content by the 1000 gal.
     */
    public String[] purchaseUnitOptionsE = 
    		{ "ton",
    		  "ton",
    		  "1000 gal"};
	public String[] purchaseUnitOptionsM = 
			{ "Mg",
    		  "Mg",
    		  "1000 liter"};
	public String[] purchaseUnitOptions;
	
	/**
	 * Overwritten in the constructor with the converted, rounded crop requirements; these starting
	 * values are used only if that step fails.
	 */
	public double nReq = 70.0 ;
	public double pReq = 100.0 ;
	public double kReq = 20.0 ;
	private String applUnits ;
	/**
	 * Set by the constructor from Tools.EnglishUnits and read by every price-per-unit label, both
	 * when the panel is built and in updateNutrientCosts.
	 */
	private static String bigFertUnit ;
	private static String smallFertUnit ;
	
	/**
	 * Dollars per lb or kg of nutrient, derived from the selected source's unit cost and nutrient
	 * content; the phosphorus figure depends on the nitrogen one.
	 */
	public double nCostPerSmallUnit = 0.0 ;
	public double pCostPerSmallUnit = 0.0 ;
	public double kCostPerSmallUnit = 0.0 ;
	
	/**
	 * Kept between calls; cases 3 and 4 of the basis switch overwrite only the Year 1 values and
	 * leave the future values from the previous run.
	 */
	private double nYear1Value = 0.00 ;
	private double pYear1Value = 0.00 ;
	private double kYear1Value = 0.00 ;
	private double nFutureValue = 0.00 ;
	private double pFutureValue = 0.00 ;
	private double kFutureValue = 0.00 ;

    private         JLabel nDollar = new JLabel("$") ;
    private         JLabel pDollar = new JLabel("$") ;
    private         JLabel kDollar = new JLabel("$") ;
    
    /**
     * Starting rows of the phosphorus, potassium and manure groups in nutrientData; they are set
     * in the constructor before the combos that use them are filled.
     */
    private         int pOffset ;
    private         int kOffset ;
    private         int manureOffset ;

    private         JLabel nSpace = new JLabel(" ") ;
    private         JLabel pSpace = new JLabel(" ") ;
    private         JLabel kSpace = new JLabel(" ") ;
    private         JLabel manureSpace = new JLabel(" ") ;
    private         JLabel nutrientSpace = new JLabel(" ") ;
    
////////////////////////////////////////////////////////////////////////

    public ManureValuePanel() {


        // BorderLayout lets the title, fertilizer, manure and message panels take the four edges.
        super(new BorderLayout());

        // retrieve the stored values passed from other panels
        nutrientData = NutrientSourcesPanel.data ;
        
        // initialize unit headings
        if (Tools.EnglishUnits) {
            // English units pair lb/A rates with ton and lb prices; the metric branch pairs kg/ha
            // with Mg and kg.
            applUnits = "lb/A" ;
	        bigFertUnit = "ton" ;
	        smallFertUnit = "lb" ;
		} else {
            applUnits = "kg/ha" ;
	        bigFertUnit = "Mg" ;
	        smallFertUnit = "kg" ;
		}
        
        JLabel nL = new JLabel("Nutrients Needed:   N:");
        // Each label carries the units of the value before it, because the strip reads N value,
        // units, P label, P value, units, K label, K value, units.
        JLabel pL = new JLabel(applUnits + (Tools.OxideForm ? ",        P2O5:" : ",         P: ") );
        JLabel kL = new JLabel(applUnits + (Tools.OxideForm ? ",       K2O:" : ",        K: ") ); 
        JLabel unitsL = new JLabel(applUnits) ; 
        
        // convert the required nutrients to the selected rate units
        nReq = Tools.convert4SelectedRateUnits(
        		SoilTestInterpretation.c.requiredN(SoilTestInterpretation.s), "N");
        pReq = Tools.convert4SelectedRateUnits(
        		SoilTestInterpretation.c.requiredP2O5(SoilTestInterpretation.s), "P");
        kReq = Tools.convert4SelectedRateUnits(
        		SoilTestInterpretation.c.requiredK2O(SoilTestInterpretation.s), "K");

        // round to one decimal place
        nReq = (double)Math.round(nReq*10)/10;
        pReq = (double)Math.round(pReq*10)/10;
        kReq = (double)Math.round(kReq*10)/10;

        nNeeded = new JLabel(Double.toString(nReq),JLabel.RIGHT);
        nNeeded.setHorizontalAlignment(SwingConstants.TRAILING);
        pNeeded = new JLabel(Double.toString(pReq),JLabel.RIGHT);
        pNeeded.setHorizontalAlignment(SwingConstants.TRAILING);
        kNeeded = new JLabel(Double.toString(kReq),JLabel.RIGHT);
        kNeeded.setHorizontalAlignment(SwingConstants.TRAILING);
        
        JPanel np = new JPanel(new FlowLayout()) ;
        np.setPreferredSize(new Dimension(700,40));
        np.add(nL);
        np.add(nNeeded);
        np.add(pL);
        np.add(pNeeded);
        np.add(kL);
        np.add(kNeeded);
        np.add(unitsL);
        np.repaint();
        
        // Thirteen rows hold the twelve components added to each column below; GridLayout leaves
        // the last cell empty.
        fertilizerPanel = new JPanel(new GridLayout(13,1)) ;
        manurePanel = new JPanel(new GridLayout(13,1)) ;
        
        //Initialize the title
        title.setFont(new Font("TimesRoman",Font.BOLD,16));
        title.setForeground(Color.blue);
        title.setPreferredSize(new Dimension(700,40));
        
        titlePanel = new JPanel(new GridLayout(2,1)) ;
        titlePanel.setPreferredSize(new Dimension(700,80));
        titlePanel.add(title);
        titlePanel.add(np);
        add(titlePanel, BorderLayout.NORTH);
        
        // Initialize messages
        lMessage1.setFont(new Font("TimesRoman", Font.BOLD, 12));
        lMessage1.setForeground(Color.red) ;
        lMessage1.setPreferredSize(new Dimension(700,25)) ;
        lMessage2.setFont(new Font("TimesRoman", Font.BOLD, 12));
        lMessage2.setForeground(Color.red) ;
        lMessage2.setPreferredSize(new Dimension(700,25)) ;
        JPanel mp = new JPanel(new GridLayout(2,1)) ;
        mp.setPreferredSize(new Dimension(700,50)) ;
        mp.add(lMessage1);
        mp.add(lMessage2);
        add(mp, BorderLayout.SOUTH);
       
        //Initialize entry area labels
        nHeader = new JLabel("Nitrogen Form:") ;
        nHeader.setFont(new Font("Helvetica", Font.PLAIN, 14)) ;        
        nHeader.setForeground(Color.blue) ;
        
        //Initialize the Jcombo boxes with ComboItems
        nitrogenCH = new JComboBox();
        nitrogenCH.setPreferredSize(new Dimension(300,30)) ;
        // Nitrogen sources are rows 0–3, so a combo index here equals its row in nutrientData with
        // no offset.
        for (int i = 0; i < 4; i++) {
                nitrogenCH.addItem(nutrientData[i].getName());
        }
        nitrogenCH.setForeground(Color.black);
		nitrogenCH.setFont(new Font("Serf",Font.PLAIN,12));
        nitrogenCH.setBackground(Color.white);
        nitrogenCH.setSelectedIndex(0); 
          
        //Initialize the text field for entering the N unit price
        nPrice = new JTextField(Tools.formatDouble(nutrientData[0].getPrice().doubleValue(), 2, 2),4);
        nPrice.setForeground(Color.black) ;
        nPrice.setFont(new Font("Helvetica", Font.PLAIN, 12));
        
        // initialize nCostPerSmallUnit
        nCostPerSmallUnit = nutrientData[0].getUnitCost()/
        					nutrientData[0].getNcontent() ;
        
        //Initialize the N price per lb
       	nPricePerLb = new JLabel("/" + bigFertUnit + "   or   $" + 
       			Tools.formatDouble(nCostPerSmallUnit,2,2).trim() +
       			"/" + smallFertUnit + " of N") ; 
       	nPricePerLb.setForeground(Color.black);
       	nPricePerLb.setFont(new Font("Helvetica",Font.PLAIN,12));
       	       
       	// Initialize N price/unit panel
        nPriceLine = new JPanel(new FlowLayout()) ;
        nPriceLine.setPreferredSize(new Dimension(300,30)) ;
        nPriceLine.add(nDollar) ;
        nPriceLine.add(nPrice) ;
        nPriceLine.add(nPricePerLb);
        
        // END [nitrogen] ------------------
        
        //
        // START [phosphorous] --------------
        //
                           
        //Initialize entry area labels
        pHeader = new JLabel("Phosphorous Form:") ;
        pHeader.setFont(new Font("Helvetica", Font.PLAIN, 14)) ;        
        pHeader.setForeground(Color.blue) ;
        
        //Initialize the Jcombo box with ComboItems
        pOffset = 4 ;
        phosphorousCH = new JComboBox();
        phosphorousCH.setPreferredSize(new Dimension(300,30)) ;
        for (int i = 0; i < 2; i++) {
                phosphorousCH.addItem(nutrientData[i+pOffset].getName());
        }
        phosphorousCH.setForeground(Color.black);
        phosphorousCH.setFont(new Font("Serf",Font.PLAIN,12));			        
        phosphorousCH.setBackground(Color.white);       
        phosphorousCH.setSelectedIndex(0);
          
        //Initialize the text field for entering the P2O5 unit price
       	pPrice = new JTextField(Tools.formatDouble(nutrientData[pOffset].getPrice().doubleValue(),2,2),4);
       	pPrice.setForeground(Color.black);
       	pPrice.setFont(new Font("Helvetica",Font.PLAIN,12));
       	       	
        // initialize pCostPerSmallUnit
        pCostPerSmallUnit = 
        (nutrientData[pOffset].getUnitCost() - nCostPerSmallUnit * nutrientData[pOffset].getNcontent()) / 
        nutrientData[pOffset].getPcontent();
       	
       	//Initialize the P price per lb
       	pPricePerLb = new JLabel("/" + bigFertUnit + "   or   $" + Tools.formatDouble(pCostPerSmallUnit,2,2).trim() +
       			"/" + smallFertUnit + (Tools.OxideForm ? " of P2O5" : " of P"));  
       	pPricePerLb.setForeground(Color.black);
       	pPricePerLb.setFont(new Font("Helvetica",Font.PLAIN,12));
               
       	// Initialize P price/unit panel
        pPriceLine = new JPanel(new FlowLayout()) ;
        pPriceLine.setPreferredSize(new Dimension(300,30)) ;
        pPriceLine.add(pDollar) ;
        pPriceLine.add(pPrice);
        pPriceLine.add(pPricePerLb);
        
        //
        // END phosphorous ---------------------
        //
        
        //
        // BEGIN [potassium] -------------------
        //
        
        //Initialize entry area labels
        kHeader = new JLabel("Potassium Form:");
        kHeader.setFont(new Font("Helvetica", Font.PLAIN, 14)) ;        
        kHeader.setForeground(Color.blue) ;
        
        //Initialize the Jcombo boxes with ComboItems
        kOffset = 6 ;
        potassiumCH = new JComboBox();
        potassiumCH.setPreferredSize(new Dimension(300,30)) ;
        potassiumCH.addItem(nutrientData[kOffset].getName());
        potassiumCH.setForeground(Color.black);
        potassiumCH.setFont(new Font("Serf",Font.PLAIN,12));			        
        potassiumCH.setBackground(Color.white);       
        potassiumCH.setSelectedIndex(0);
        
        //Initialize the text field for entering the K2O unit price
        kPrice = new JTextField(Tools.formatDouble(nutrientData[kOffset].getPrice().doubleValue(),2,2),4);
        kPrice.setForeground(Color.black);
        kPrice.setFont(new Font("Helvetica",Font.PLAIN,12));
        
        // initialize kCostPerSmallUnit
        kCostPerSmallUnit = nutrientData[kOffset].getUnitCost()/
        					nutrientData[kOffset].getKcontent() ;
        
        //Initialize the K price per lb
       	kPricePerLb = new JLabel("/" + bigFertUnit + "   or   $" + Tools.formatDouble(kCostPerSmallUnit,2,2).trim() +
       			"/" + smallFertUnit + (Tools.OxideForm ? " of K2O" : " of K"));
       	kPricePerLb.setForeground(Color.black);
       	kPricePerLb.setFont(new Font("Helvetica",Font.PLAIN,12));
               
       	// Initialize K price/unit panel
        kPriceLine = new JPanel(new FlowLayout()) ;
        kPriceLine.setPreferredSize(new Dimension(300,30)) ;
        kPriceLine.add(kDollar) ;
        kPriceLine.add(kPrice);
        kPriceLine.add(kPricePerLb);
        
        //
        // END potassium -----------------------
        //
                
        //
        // BEGIN Manure ------------------------
        //
        
        //Initialize entry area labels
        manureHeader = new JLabel("Manure Form of Interest:");
        manureHeader.setPreferredSize(new Dimension(410,30));
        manureHeader.setFont(new Font("Helvetica", Font.PLAIN, 14)) ;        
        manureHeader.setForeground(Color.blue) ;
        
        //Initialize the Jcombo boxes with ComboItems
        manureOffset = 6 ;
        manureCH = new JComboBox();
        manureCH.setPreferredSize(new Dimension(350,30)) ;
	    // the index of the combo box is offset by manureOffset
        manureCH.addItem("Select Manure Type");
        for (int i = 1; i < 5; i++) { 
                manureCH.addItem(nutrientData[i + manureOffset].getName());
        }
        manureCH.setForeground(Color.black);
        manureCH.setFont(new Font("Serf",Font.PLAIN,12));			        
        manureCH.setBackground(Color.white);       
        manureCH.setSelectedIndex(0);

        // offset value of manureCH index
        int inx = 1 + manureOffset ;
        
        //Initialize the manure composition
        nComposition = new JLabel(" ");
        nComposition.setForeground(Color.black);
        nComposition.setFont(new Font("Serf",Font.PLAIN,12));	
        pComposition = new JLabel("  ");
        pComposition.setForeground(Color.black);
        pComposition.setFont(new Font("Serf",Font.PLAIN,12));	
        kComposition = new JLabel("  ");
        kComposition.setForeground(Color.black);
        kComposition.setFont(new Font("Serf",Font.PLAIN,12));	
        
        manureComposition = new JPanel(new FlowLayout()) ;
        manureComposition.setPreferredSize(new Dimension(350,30)) ;
        manureComposition.add(nComposition) ;
        manureComposition.add(pComposition) ;
        manureComposition.add(kComposition) ;
       
        //Initialize nutrient value column headers
       	nutrient = new JLabel("Nutrient:");
       	nutrient.setFont(new Font("Helvetica", Font.PLAIN, 14)) ;   
       	nutrient.setForeground(Color.red);
       	
        // updateNutrientCosts rewrites this header with the selected manure's purchase unit on
        // every recalculation.
        value = new JLabel("Value ($ / " + nutrientData[inx].getPurchaseUnit() +")");
        value.setFont(new Font("Helvetica", Font.PLAIN, 14)) ;   
        value.setForeground(Color.red);
        
        // Add nutrient value column headers to panel
        nutrientValue = new JPanel(new GridLayout(1,3)) ;
        nutrientValue.setPreferredSize(new Dimension(350,30)) ;
        nutrientValue.add(nutrient) ;
        nutrientValue.add(value) ;
        nutrientValue.add(nutrientSpace) ;
        
        // nutrient future value headers panel
        ySpace = new JLabel(" ") ;
        year = new JLabel("Year 1") ;
        year.setForeground(Color.black);
       	year.setFont(new Font("Serf",Font.PLAIN,12));	
        future = new JLabel("Future") ;
        future.setForeground(Color.black);
       	future.setFont(new Font("Serf",Font.PLAIN,12));	
        yearFuture = new JPanel(new GridLayout(1,3)) ;
        yearFuture.add(ySpace) ;
        yearFuture.add(year) ;
        yearFuture.add(future) ;
       
        // line for nitrogen value calculation
        nForm = new JLabel("N:") ;
        nForm.setForeground(Color.black);
        nForm.setFont(new Font("Serf",Font.PLAIN,12));	
        // These start as $0.00 from the zeroed value fields, but clearLabels at the end of the
        // constructor blanks them.
        nValue = new JLabel("$" + Tools.formatDouble(nYear1Value,2,2).trim()) ;
        nValue.setForeground(Color.black);
       	nValue.setFont(new Font("Serf",Font.PLAIN,12));	
       	nFuture = new JLabel("$" + Tools.formatDouble(nFutureValue,2,2).trim()) ;
       	nFuture.setForeground(Color.black);
       	nFuture.setFont(new Font("Serf",Font.PLAIN,12));	
        nLine = new JPanel(new GridLayout(1,3)) ;
        nLine.add(nForm);
        nLine.add(nValue);
        nLine.add(nFuture);
        
        // line for phosphorous value calculation
        pForm = new JLabel(Tools.OxideForm ? "P2O5:" : "P:") ;
        pForm.setForeground(Color.black);
        pForm.setFont(new Font("Serf",Font.PLAIN,12));	
        pValue = new JLabel("$" + Tools.formatDouble(pYear1Value,2,2).trim()) ;
        pValue.setForeground(Color.black);
       	pValue.setFont(new Font("Serf",Font.PLAIN,12));	
       	pFuture = new JLabel("$" + Tools.formatDouble(pFutureValue,2,2).trim()) ;
       	pFuture.setForeground(Color.black);
       	pFuture.setFont(new Font("Serf",Font.PLAIN,12));	
        pLine = new JPanel(new GridLayout(1,3)) ;
        pLine.add(pForm);
        pLine.add(pValue);
        pLine.add(pFuture);
        
        // line for potassium value calculation
        kForm = new JLabel(Tools.OxideForm ? "K2O:" : "K:") ;
        kForm.setForeground(Color.black);
        kForm.setFont(new Font("Serf",Font.PLAIN,12));	
        kValue = new JLabel("$" + Tools.formatDouble(kYear1Value,2,2).trim()) ;
        kValue.setForeground(Color.black);
       	kValue.setFont(new Font("Serf",Font.PLAIN,12));	
       	kFuture = new JLabel("$" + Tools.formatDouble(kFutureValue,2,2).trim()) ;
       	kFuture.setForeground(Color.black);
       	kFuture.setFont(new Font("Serf",Font.PLAIN,12));	
        kLine = new JPanel(new GridLayout(1,3)) ;
        kLine.add(kForm);
        kLine.add(kValue);
        kLine.add(kFuture);
        
        // line for total values
        total = new JLabel("Total:") ;
        total.setForeground(Color.red);
        total.setFont(new Font("Serf",Font.PLAIN,12));	
        total1 = new JLabel("$" + Tools.formatDouble(nYear1Value + pYear1Value + kYear1Value,2,2).trim()) ;
        total1.setForeground(Color.red);
        total1.setFont(new Font("Serf",Font.PLAIN,12));	
        totalFuture = new JLabel("$" + Tools.formatDouble(nFutureValue + pFutureValue + kFutureValue,2,2).trim()) ;
        totalFuture.setForeground(Color.red);
        totalFuture.setFont(new Font("Serf",Font.PLAIN,12));	
        totalLine = new JPanel(new GridLayout(1,3)) ;
        totalLine.add(total);
        totalLine.add(total1);
        totalLine.add(totalFuture);
        
        //Initialize entry area labels
        basisHeader = new JLabel("Determine Value on Basis of:");
        basisHeader.setFont(new Font("Helvetica", Font.PLAIN, 14)) ;        
        basisHeader.setForeground(Color.blue) ;
        
        //Initialize the Jcombo boxes with ComboItems
        basisCH = new JComboBox();
        basisCH.addItem("Nitrogen Needs");
        basisCH.addItem("Phosphorous Needs");
        basisCH.addItem("Potassium Needs");
        basisCH.addItem("Manure Composition");
        basisCH.addItem("Manure Composition (100% available)");
        basisCH.setForeground(Color.black);
        basisCH.setFont(new Font("Serf",Font.PLAIN,12));			        
        basisCH.setBackground(Color.white);       
        
        //
        // END Manure ----------------------
        //
        
        // build the fertilizerPanel
        fertilizerPanel.add(nHeader);
        fertilizerPanel.add(nitrogenCH);
        fertilizerPanel.add(nPriceLine);
        fertilizerPanel.add(nSpace);
        fertilizerPanel.add(pHeader);
        fertilizerPanel.add(phosphorousCH);
        fertilizerPanel.add(pPriceLine);
        fertilizerPanel.add(pSpace);
        fertilizerPanel.add(kHeader);
        fertilizerPanel.add(potassiumCH);
        fertilizerPanel.add(kPriceLine);
        fertilizerPanel.add(kSpace);
       
        // build the manurePanel
        manurePanel.add(manureHeader);
        manurePanel.add(manureCH);
        manurePanel.add(manureComposition);
        manurePanel.add(manureSpace);
        manurePanel.add(basisHeader);
        manurePanel.add(basisCH);
        manurePanel.add(nutrientValue);
        manurePanel.add(yearFuture);
        manurePanel.add(nLine);
        manurePanel.add(pLine);
        manurePanel.add(kLine);
        manurePanel.add(totalLine); 
       
        // add fertilizerPanel and manurePanel to top panel
        add(fertilizerPanel, BorderLayout.WEST) ;
        add(manurePanel, BorderLayout.EAST) ;

        // add listeners
        nPrice.addActionListener(new forEvent("nPrice")) ;
        pPrice.addActionListener(new forEvent("pPrice")) ;
        kPrice.addActionListener(new forEvent("kPrice")) ;
        
        // add focus listeners to the price text entry fields
        nPrice.addFocusListener(new forEvent("nPrice")) ;
        pPrice.addFocusListener(new forEvent("pPrice")) ;
        kPrice.addFocusListener(new forEvent("kPrice")) ;
        
        // add listeners to the combo boxes
        nitrogenCH.addItemListener(new forEvent("NitrogenCH"));
        phosphorousCH.addItemListener(new forEvent("PhosphorousCH"));
        potassiumCH.addItemListener(new forEvent("PotassiumCH"));
        manureCH.addItemListener(new forEvent("ManureCH"));
        basisCH.addItemListener(new forEvent("BasisCH"));
        
        // clear the value labels until a manure is selected
        clearLabels() ;
        
    } // END ManureValuePanel()

       
    /**
     * Called when the placeholder entry is selected, so no stale composition is shown after a
     * manure is deselected.
     */
    void clearComposition() {
        	nComposition.setText(" ");
        	pComposition.setText(" ");
        	kComposition.setText(" ");
    	}
       
    /**
     * Blanks only the value cells; the column headers and the Year 1 and Future captions keep
     * their text.
     */
    void clearLabels() {
        	nValue.setText(" ");
        	nFuture.setText(" ");
        	pValue.setText(" ");
        	pFuture.setText(" ");
        	kValue.setText(" ");
        	kFuture.setText(" ");
        	total1.setText(" ");
        	totalFuture.setText(" ");
    	}
    
    /**
     * One class serves every control; the name passed to the constructor selects the branch, so it
     * must exactly match the strings tested here, including case.
     */
    class forEvent implements ActionListener, FocusListener,
            ItemListener {
        String  sTemp;
        String  name ;
        double  purchasePrice ;
		int row ;
        
		/**
		 * The name given here is the only state that differs between instances; sTemp,
		 * purchasePrice and row are scratch values overwritten on each event.
		 */
		public forEvent(String name) {
            this.name = name ;
        }
        
		/**
		 * Handles combo changes: the manure branch refreshes the composition line and values, and
		 * each fertilizer branch reprices with the stored price of its newly selected row.
		 */
		public void itemStateChanged(ItemEvent event) {

			if (name.equals("ManureCH")) { 
				// Index 0 is the placeholder, so both the composition and the values are blanked
				// and no recalculation runs.
				if(manureCH.getSelectedIndex() == 0) {
					clearComposition() ;
					clearLabels() ;
					} else {
						// For example, selected index 2 gives row 6 + 2 = 8, the second manure.
						row = manureOffset + manureCH.getSelectedIndex();
						nComposition.setText("N:  " +
								nutrientData[row].getN()+
								" "+ nutrientData[row].getContentUnit()+";");
						pComposition.setText((Tools.OxideForm ? "  P2O5:  " : "P: ") +
								nutrientData[row].getP()+
								" "+ nutrientData[row].getContentUnit()+";");
						kComposition.setText((Tools.OxideForm ? "  K2O:  " : "K: ") +
								nutrientData[row].getK()+
								" " + nutrientData[row].getContentUnit());
						// trigger a re-calc
						row = nitrogenCH.getSelectedIndex() ;
				    	updateNutrientCosts(row,nutrientData[row].getPrice().doubleValue());
						}
				}
					
        	// Names are distinct, so at most one branch of this chain or of the manure branch
        	// above runs for an event.
        	if (name.equals("NitrogenCH")) {
				row = nitrogenCH.getSelectedIndex();
				updateNutrientCosts(row,nutrientData[row].getPrice().doubleValue());
			} else if (name.equals("PhosphorousCH")) {
				// For example, selecting the second phosphorus source gives row 4 + 1 = 5.
				row = pOffset + phosphorousCH.getSelectedIndex();
				updateNutrientCosts(row,nutrientData[row].getPrice().doubleValue());
			} else if (name.equals("PotassiumCH")) {
				row = kOffset + potassiumCH.getSelectedIndex();
				updateNutrientCosts(row,nutrientData[row].getPrice().doubleValue()); 				
			} // end if PotassiumCH
        	
			//  if different basis is selected redisplay nutrient values for selected manure
			if (name.equals("BasisCH")) {
				// A basis change reprices the potassium row with its existing price, which changes
				// no price but redraws the value grid for the new basis.
				row = kOffset + potassiumCH.getSelectedIndex();
				updateNutrientCosts(row,nutrientData[row].getPrice().doubleValue());
			} // end if BasisCH
				
		} // end event forEvent.itemStateChanged
        
        
        public void actionPerformed(ActionEvent event) {
            performed();
        }
        
        public void focusLost(FocusEvent event) {
            performed();
        }
        
        /**
         * Gaining focus needs no action; only losing it commits a price.
         */
        public void focusGained(FocusEvent event) {
            
        }
        
        /**
         * Parses the price field named by this listener, rejects values that are not positive, and
         * otherwise reprices that source's row. On success both message lines are reset; on
         * failure they explain the problem.
         */
        private void performed() {
            int     row ;
            try {
                // looking for events from the user entering prices
            	if (name.equals("nPrice")) {
                    // The nitrogen combo index is already the row, with no offset.
                    row = nitrogenCH.getSelectedIndex() ;
                    sTemp = nPrice.getText();
                    // Text such as "12.5" parses to 12.5; empty or non-numeric text throws
                    // NumberFormatException, which the general catch reports as a format error.
                    purchasePrice = new Double(sTemp).doubleValue();
                    // Zero, negative values and the parsed value "NaN" all fail this test and are
                    // reported as an illegal value.
                    if (purchasePrice > 0 ) {
                        updateNutrientCosts(row,purchasePrice) ;
                    	}
                    else
                    	throw (new IllegalValueException("The value of nitrogen must be above $0.00"));
				}
                else if (name.equals("pPrice")) {
                    // The phosphorus offset turns the combo index into a row, for example index 1
                    // into row 5.
                    row = pOffset + phosphorousCH.getSelectedIndex() ;
                    sTemp = pPrice.getText();
                    purchasePrice = new Double(sTemp).doubleValue();
                    if (purchasePrice > 0 ) {
                        nutrientData[row].setPrice(purchasePrice) ;
                        updateNutrientCosts(row,purchasePrice) ;
                    } else
                    	throw (new IllegalValueException("The value of phosphorous must be above $0.00"));
                }
                else if (name.equals("kPrice")) {
                    // The potassium combo has one item, so this row is always 6.
                    row = kOffset + potassiumCH.getSelectedIndex() ;
                    sTemp = kPrice.getText();
                    purchasePrice = new Double(sTemp).doubleValue();
                    if (purchasePrice > 0 ) {
                        nutrientData[row].setPrice(purchasePrice) ;
                        updateNutrientCosts(row,purchasePrice) ;
                    } else
                    	throw (new IllegalValueException("The value of potassium must be above $0.00"));        
                }
                // Reached only when no exception was thrown, so a valid entry clears any earlier
                // error.
                lMessage1.setText("   Note: ") ;
                lMessage2.setText(" ") ;
            }
            // ^ simple error handling code for text fields
            // displays message to user indicating what happened 
            catch (Exception e) {
                // Cleared first so a format error does not leave the detail line of an earlier
                // illegal-value message.
                lMessage2.setText(" ") ;
                if (e instanceof IllegalValueException)
                {
                	lMessage1.setText("   Illegal Value:    Please correct the entry.") ;
                    lMessage2.setText("                              " + e.getMessage()) ;
                }
                else
                	lMessage1.setText("   Error in number format") ;
            }   // end try/catch
    	} // end event forEvent.performed
        
        /**
         * Stores purchasePrice for row, then recomputes all three per-nutrient costs and the
         * manure values from the current selections; with no manure chosen those stay blank. row
         * must be a valid index in nutrientData and in all four NutrientSourcesPanel arrays, which
         * share the same row layout.
         */
        void updateNutrientCosts(int row,double purchasePrice) {
			// Indices come from the current selections, not from row, so changing one price
			// recomputes all three nutrients against whatever sources are now selected. With the
			// placeholder manure selected, mInx is 6, but the method returns before using it.
			int nInx = nitrogenCH.getSelectedIndex() ;
            int pInx = pOffset + phosphorousCH.getSelectedIndex() ;
            int kInx = kOffset + potassiumCH.getSelectedIndex() ;
            int mInx = manureOffset + manureCH.getSelectedIndex() ;
            int bInx = basisCH.getSelectedIndex() ;
			double nManValue = 0.0 ;
			double pManValue = 0.0 ;
			double kManValue = 0.0 ;
            
            // set the selected cost in all unit versions of the data
            nutrientData[row].setPrice(purchasePrice) ;
            NutrientSourcesPanel.dataEO[row].
            setConvertedPrice(purchasePrice,
            				  nutrientData[row].getPurchaseUnit(),
            				  NutrientSourcesPanel.dataEO[row].getPurchaseUnit()) ;
            NutrientSourcesPanel.dataEE[row].
            setConvertedPrice(purchasePrice,
            				  nutrientData[row].getPurchaseUnit(),
            				  NutrientSourcesPanel.dataEE[row].getPurchaseUnit()) ;
            NutrientSourcesPanel.dataMO[row].
            setConvertedPrice(purchasePrice,
            				  nutrientData[row].getPurchaseUnit(),
            				  NutrientSourcesPanel.dataMO[row].getPurchaseUnit()) ;
            NutrientSourcesPanel.dataME[row].
            setConvertedPrice(purchasePrice,
            				  nutrientData[row].getPurchaseUnit(),
            				  NutrientSourcesPanel.dataME[row].getPurchaseUnit()) ;
			//
			// N
			//
			nPrice.setText(Tools.formatDouble(nutrientData[nInx].getPrice().doubleValue(),2,2));
        	// Must be computed before the phosphorus cost below, which credits the N in the
        	// phosphorus source at this price.
        	nCostPerSmallUnit = nutrientData[nInx].getUnitCost()/
        						nutrientData[nInx].getNcontent() ;
        	nPricePerLb.setText("/" + bigFertUnit + "   or   $" + 
        			Tools.formatDouble(nCostPerSmallUnit,2,2).trim() + "/"
        			+ smallFertUnit + " of N") ; 
			//
			// P2O5
			//
			pPrice.setText(Tools.formatDouble(nutrientData[pInx].getPrice().doubleValue(),2,2));
        	// Same credit as in the constructor: unit cost minus the value of its N, divided by P
        	// content.
        	pCostPerSmallUnit = 
        	(nutrientData[pInx].getUnitCost() - nCostPerSmallUnit * nutrientData[pInx].getNcontent()) / 
        	nutrientData[pInx].getPcontent();
        	pPricePerLb.setText("/" + bigFertUnit + "   or   $" + 
        			Tools.formatDouble(pCostPerSmallUnit,2,2).trim() + "/" 
        			+ smallFertUnit + (Tools.OxideForm ? " of P2O5" : " of P"));  
			//
			// K2O
			//
			kPrice.setText(Tools.formatDouble(nutrientData[kInx].getPrice().doubleValue(),2,2));
        	// Potassium uses plain division by content, with no credit for other nutrients.
        	kCostPerSmallUnit = nutrientData[kInx].getUnitCost()/
        						nutrientData[kInx].getKcontent() ;
        	kPricePerLb.setText("/" + bigFertUnit + "   or   $" + 
        			Tools.formatDouble(kCostPerSmallUnit,2,2).trim() + "/" 
        			+ smallFertUnit + (Tools.OxideForm ? " of K2O" : " of K")); 
        	//
        	// manure
			//
        	// these will always be needed even if they aren't selected
			// The placeholder entry names no manure, so the value column stays blank.
			if (manureCH.getSelectedIndex() == 0) {
				clearLabels() ;
				return ;
			}
        	// determine the dollar value per unit for manure
			nManValue = nCostPerSmallUnit * 
				nutrientData[mInx].getNutrientPerPurchaseUnit(nutrientData[mInx].getN()) *
				nutrientData[mInx].getYear1Factor("N") ;
			pManValue = pCostPerSmallUnit *
				nutrientData[mInx].getNutrientPerPurchaseUnit(nutrientData[mInx].getP()) *
				nutrientData[mInx].getYear1Factor("P") ;
			kManValue = kCostPerSmallUnit *
				nutrientData[mInx].getNutrientPerPurchaseUnit(nutrientData[mInx].getK()) *
				nutrientData[mInx].getYear1Factor("K") ;

			double temp = 0 ;
			double futureTotal = 0 ;
			// bInx follows the item order of basisCH: 0–2 size the application to one nutrient's
			// need, 3 values the full composition with year-1 factors, and 4 values it fully
			// available.
			switch (bInx) {
			case 0: // determined by nitrogen needs
				// A requirement that is not positive prints a note to standard output and leaves
				// the grid as it was.
				if (nReq > 0) {
				// apply only enough manure to meet the nReq
					temp = nReq / (
							nutrientData[mInx].getNutrientPerPurchaseUnit(nutrientData[mInx].getN()) *
							nutrientData[mInx].getYear1Factor("N") ) ;
					
					// apply all to the crop 
					nYear1Value = nManValue ;

					// set effective N,P,K factors
					double nFactor = 0.2 ;
					// nFactor stays 0.2; the P and K factors are reassigned below to 0.1 or 0.0.
					double pFactor = 0.1 ;
					double kFactor = 0.1 ;
					
					// P2O5
					// if there is more P2O5 in the manure applied than needed
					// reduce the Year 1 value to the exact amount needed
					if (pManValue > (pCostPerSmallUnit * pReq / temp) )
						pYear1Value = (pCostPerSmallUnit * pReq / temp) ;
					else
						pYear1Value = pManValue ;
					// 10% is assumed to effectively contribute in the future 
					// if any is contributed this year.  If all P is supplied in year 1, 
					// there is no future value for P
					if ((pManValue <= (pCostPerSmallUnit * pReq / temp)) &&
							(pCostPerSmallUnit * pReq / temp) > 0)
						pFactor = 0.1 ;
					else
						pFactor = 0.0 ;
					
					// K2O
					if (kManValue > (kCostPerSmallUnit * kReq / temp) )
						kYear1Value = (kCostPerSmallUnit * kReq / temp) ;
					else
						kYear1Value = kManValue ;
					// Same rule as for P: future K value is counted only when the manure does not
					// exceed the need and some K is needed.
					if ((kManValue <= (kCostPerSmallUnit * kReq / temp)) &&
							(kCostPerSmallUnit * kReq / temp) > 0)
						kFactor = 0.1 ;
					else
						kFactor = 0.0 ;
					
					// adjust according to nutrient recovery factors
					nFutureValue = (nYear1Value * nFactor ) / 
							nutrientData[mInx].getYear1Factor("N") ;
					pFutureValue = (pYear1Value * pFactor ) / 
							nutrientData[mInx].getYear1Factor("P") ;
					kFutureValue = (kYear1Value * kFactor ) / 
							nutrientData[mInx].getYear1Factor("K") ;
					
					// temp is reused here as the Year 1 total, since the application amount is no
					// longer needed.
					temp = nYear1Value + pYear1Value + kYear1Value ;
					futureTotal = nFutureValue + pFutureValue + kFutureValue ;
					
					// The captions are restored because cases 3 and 4 blank them.
					value.setText("Value ($ / " + nutrientData[mInx].getPurchaseUnit() +")") ;
					year.setText("Year 1") ;
					future.setText("Future") ;
					nValue.setText("$" + Tools.formatDouble(nYear1Value,2,2).trim()) ;
					nFuture.setText("$" + Tools.formatDouble(nFutureValue,2,2).trim()) ;
				    pValue.setText("$" + Tools.formatDouble(pYear1Value,2,2).trim()) ;
					pFuture.setText("$" + Tools.formatDouble(pFutureValue,2,2).trim()) ;
				    kValue.setText("$" + Tools.formatDouble(kYear1Value,2,2).trim()) ;
					kFuture.setText("$" + Tools.formatDouble(kFutureValue,2,2).trim()) ;
					total1.setText("$" + Tools.formatDouble(temp,2,2).trim()) ;
					totalFuture.setText("$" + Tools.formatDouble(futureTotal,2,2).trim()) ;
				
				} else
					System.out.println("nReq = 0") ;
				break;
				
			case 1: // determined by phosphorous needs
				// The manure is sized to meet the P need; N and K are capped at their needs in the
				// same way as in the nitrogen case.
				if (pReq > 0) {
					// apply only enough manure to meet the pReq
					temp = pReq / (
							nutrientData[mInx].getNutrientPerPurchaseUnit(nutrientData[mInx].getP()) *
							nutrientData[mInx].getYear1Factor("P") ) ;

					if (nManValue > (nCostPerSmallUnit * nReq / temp) )
						nYear1Value = (nCostPerSmallUnit * nReq / temp) ;
					else
						nYear1Value = nManValue ;
					
					double nFactor = 0.2 ;
					double pFactor = 0.1 ;
					double kFactor = 0.1 ;
					
					// P is the sizing nutrient, so its full value counts and pFactor keeps 0.1.
					pYear1Value = pManValue ;
					
					// K2O
					if (kManValue > (kCostPerSmallUnit * kReq / temp) )
						kYear1Value = (kCostPerSmallUnit * kReq / temp) ;
					else
						kYear1Value = kManValue ;
					if ((kManValue <= (kCostPerSmallUnit * kReq / temp)) &&
							(kCostPerSmallUnit * kReq / temp) > 0)
						kFactor = 0.1 ;
					else
						kFactor = 0.0 ;
					
					nFutureValue = (nYear1Value * nFactor ) / 
							nutrientData[mInx].getYear1Factor("N") ;
					pFutureValue = (pYear1Value * pFactor ) / 
							nutrientData[mInx].getYear1Factor("P") ;
					kFutureValue = (kYear1Value * kFactor ) / 
							nutrientData[mInx].getYear1Factor("K") ;
						
					temp = nYear1Value + pYear1Value + kYear1Value ;
					futureTotal = nFutureValue + pFutureValue + kFutureValue ;
					
					value.setText("Value ($ / " + nutrientData[mInx].getPurchaseUnit() +")") ;
					year.setText("Year 1") ;
					future.setText("Future") ;
					nValue.setText("$" + Tools.formatDouble(nYear1Value,2,2).trim()) ;
					nFuture.setText("$" + Tools.formatDouble(nFutureValue,2,2).trim()) ;
				    pValue.setText("$" + Tools.formatDouble(pYear1Value,2,2).trim()) ;
					pFuture.setText("$" + Tools.formatDouble(pFutureValue,2,2).trim()) ;
				    kValue.setText("$" + Tools.formatDouble(kYear1Value,2,2).trim()) ;
					kFuture.setText("$" + Tools.formatDouble(kFutureValue,2,2).trim()) ;
					total1.setText("$" + Tools.formatDouble(temp,2,2).trim()) ;
					totalFuture.setText("$" + Tools.formatDouble(futureTotal,2,2).trim()) ;
				} else
					System.out.println("pReq = 0") ;
				break;
				
			case 2: // determined by potassium needs
				// The manure is sized to meet the K need; N and P are capped at their needs.
				if (kReq > 0) {
					// apply only enough manure to meet the kReq
					temp = kReq / (
							nutrientData[mInx].getNutrientPerPurchaseUnit(nutrientData[mInx].getK()) *
							nutrientData[mInx].getYear1Factor("K") ) ;

					if (nManValue > (nCostPerSmallUnit * nReq / temp) )
						nYear1Value = (nCostPerSmallUnit * nReq / temp) ;
					else
						nYear1Value = nManValue ;
					
					double nFactor = 0.2 ;
					double pFactor = 0.1 ;
					double kFactor = 0.1 ;
					
					// P2O5
					if (pManValue > (pCostPerSmallUnit * pReq / temp) )
						pYear1Value = (pCostPerSmallUnit * pReq / temp) ;
					else
						pYear1Value = pManValue ;
					if ((pManValue <= (pCostPerSmallUnit * pReq / temp)) &&
							(pCostPerSmallUnit * pReq / temp) > 0)
						pFactor = 0.1 ;
					else
						pFactor = 0.0 ;
					
					// K is the sizing nutrient, so its full value counts and kFactor keeps 0.1.
					kYear1Value = kManValue ;
					
					nFutureValue = (nYear1Value * nFactor ) / 
							nutrientData[mInx].getYear1Factor("N") ;
					pFutureValue = (pYear1Value * pFactor ) / 
							nutrientData[mInx].getYear1Factor("P") ;
					kFutureValue = (kYear1Value * kFactor ) / 
							nutrientData[mInx].getYear1Factor("K") ;
						
					temp = nYear1Value + pYear1Value + kYear1Value ;
					futureTotal = nFutureValue + pFutureValue + kFutureValue ;
					
					value.setText("Value ($ / " + nutrientData[mInx].getPurchaseUnit() +")") ;
					year.setText("Year 1") ;
					future.setText("Future") ;
					nValue.setText("$" + Tools.formatDouble(nYear1Value,2,2).trim()) ;
					nFuture.setText("$" + Tools.formatDouble(nFutureValue,2,2).trim()) ;
				    pValue.setText("$" + Tools.formatDouble(pYear1Value,2,2).trim()) ;
					pFuture.setText("$" + Tools.formatDouble(pFutureValue,2,2).trim()) ;
				    kValue.setText("$" + Tools.formatDouble(kYear1Value,2,2).trim()) ;
					kFuture.setText("$" + Tools.formatDouble(kFutureValue,2,2).trim()) ;
					total1.setText("$" + Tools.formatDouble(temp,2,2).trim()) ;
					totalFuture.setText("$" + Tools.formatDouble(futureTotal,2,2).trim()) ;
				} else
					System.out.println("kReq = 0") ;
				break;
				
			case 3: // determined by manure composition
				
				// Uncapped values from the full composition with year-1 factors, the same products
				// as nManValue, pManValue and kManValue above.
				nYear1Value = nCostPerSmallUnit * 
					nutrientData[mInx].getNutrientPerPurchaseUnit(nutrientData[mInx].getN()) *
					nutrientData[mInx].getYear1Factor("N") ;
				pYear1Value = pCostPerSmallUnit *
					nutrientData[mInx].getNutrientPerPurchaseUnit(nutrientData[mInx].getP()) *
					nutrientData[mInx].getYear1Factor("P") ;
				kYear1Value = kCostPerSmallUnit *
					nutrientData[mInx].getNutrientPerPurchaseUnit(nutrientData[mInx].getK()) *
					nutrientData[mInx].getYear1Factor("K") ;
				
				temp = nYear1Value + pYear1Value + kYear1Value ;
				
				value.setText("Value ($ / " + nutrientData[mInx].getPurchaseUnit() +")") ;
				// No future split is shown on this basis, so both captions and the future cells
				// are blanked; the future value fields keep their old numbers, which are not
				// displayed.
				year.setText(" ");
				future.setText(" ");
				nValue.setText("$" + Tools.formatDouble(nYear1Value,2,2).trim()) ;
				nFuture.setText(" ");
			    pValue.setText("$" + Tools.formatDouble(pYear1Value,2,2).trim()) ;
				pFuture.setText(" ");
			    kValue.setText("$" + Tools.formatDouble(kYear1Value,2,2).trim()) ;
				kFuture.setText(" ");
				total1.setText("$" + Tools.formatDouble(temp,2,2).trim()) ;
				totalFuture.setText(" ");

				break;
			case 4: // determined by manure composition (100% available)
				
				// Without the year-1 factor every nutrient counts at full strength. For example,
				// 0.87 × 10 lb/ton gives 8.70 $/ton.
				nYear1Value = nCostPerSmallUnit * 
					nutrientData[mInx].getNutrientPerPurchaseUnit(nutrientData[mInx].getN()) ;
				pYear1Value = pCostPerSmallUnit *
					nutrientData[mInx].getNutrientPerPurchaseUnit(nutrientData[mInx].getP()) ;
				kYear1Value = kCostPerSmallUnit *
					nutrientData[mInx].getNutrientPerPurchaseUnit(nutrientData[mInx].getK()) ;
				
				temp = nYear1Value + pYear1Value + kYear1Value ;
				
				value.setText("Value ($ / " + nutrientData[mInx].getPurchaseUnit() +")") ;				
				year.setText(" ");
				future.setText(" ");
				nValue.setText("$" + Tools.formatDouble(nYear1Value,2,2).trim()) ;
				nFuture.setText(" ");
			    pValue.setText("$" + Tools.formatDouble(pYear1Value,2,2).trim()) ;
				pFuture.setText(" ");
			    kValue.setText("$" + Tools.formatDouble(kYear1Value,2,2).trim()) ;
				kFuture.setText(" ");
				total1.setText("$" + Tools.formatDouble(temp,2,2).trim()) ;
				totalFuture.setText(" ");
				
				break;
			} // end of switch
              
		} // end of updateNutrientCosts
        
    } // end of forEvent class
    
    //  Exception subclass for invalid input.
    class IllegalValueException extends Exception {
    	/**
    	 * Leaves the message null; performed() builds its detail line from the message, so the
    	 * message-taking constructor is the one it relies on.
    	 */
    	public IllegalValueException() {}
    	/**
    	 * The message given here is shown on the second message line when performed() catches this
    	 * exception.
    	 */
    	public IllegalValueException(String s) {
    		super(s);	}
    	}
	
 }  // end of ManureValuePanel
