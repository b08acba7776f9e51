import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * The panel is its own ActionListener and FocusListener for the four text fields and the optimize
 * button, and both callbacks route by event source to the same process methods.
 */
public class NutrientSourcesPanel extends JPanel 
						    implements ActionListener, FocusListener {

	/**
	 * Return codes of allNutrientsAvailable: the first means each of N, P and K has a checked
	 * source, the second means a nutrient lacks one but its rate is zero, and the third stops the
	 * solve.
	 */
	private static final int ALL_SOURCES_AVAILABLE        = 100;
	private static final int NEED_IMAGINARY_SOURCE        = 101;
	private static final int NEED_REAL_SOURCE             = 102;

    /**
     * When true, the table models' setValueAt methods print each edit and the table contents to
     * standard output.
     */
    private boolean DEBUG = false;
    private JTable results;
    /**
     * Public and static, like data and the text fields below, so each newly built panel replaces
     * the previous panel's reference.
     */
    public static JTable table;   //nutrient source table 
    private JTable managementTable;
    private JButton optimize;
    private JLabel nNeeded;
    private JLabel pNeeded;
    private JLabel kNeeded;
    /**
     * The four text fields are static, so they belong to whichever panel was built last, and the
     * process methods read them through these shared references.
     */
    private static JTextField fieldArea;
    private static JTextField marketPrice;
    private static JTextField limeNeeded;
    private static JTextField limePrice;
    private JLabel limeMessageL;
    private JLabel crop;
    private JLabel marketPriceL;
    private JLabel cropWord;
    private JLabel mixingLabel;
    /**
     * Rate suffix such as " lb/A" appended to nutrient amounts; areaUnits, such as "/A", follows
     * per-area amounts and costs in the results table.
     */
    private String applUnits;
    private String areaUnits;
    /**
     * Content units for English and metric; the same index means the same kind of unit in both
     * lists, e.g. index 1 is lb/ton and kg/Mg, which OptionTableModel.setValueAt uses to carry a
     * choice from one system to the other.
     */
    public String[] unitOptionsE = {"%", "lb/ton", "lb/1000 gal"};
    public String[] unitOptionsM = {"%", "kg/Mg", "kg/1000 liter"};
    /**
     * Set by the constructor to the English or metric list, and it must be set before
     * setUpContentUnitColumn reads it.
     */
    public String[] unitOptions;	
    /**
     * Purchase units by the same index as the content units, plus a fourth entry (lb or kg) that
     * is used only for a lawn source whose content unit is %.
     */
    public String[] purchaseUnitOptionsE = {"ton", "ton", "1000 gal", "lb"};
    public String[] purchaseUnitOptionsM = {"Mg", "Mg", "1000 liter", "kg"};
    public String[] purchaseUnitOptions;
    /**
     * Indexed by the selected management row, 0 to 4, to finish the results label, so it needs one
     * entry per management row.
     */
    public String[] optionSelected = {" for Recommended Application", 
                            " for Option 1",
                            " for Option 2",
                            " for Option 3",
                            " for Option 4"};
                           
                            
                            
	/**
	 * The source table in use, chosen by the constructor: English units with oxide form take
	 * dataEO, English with the other form dataEE, metric ones dataMO or dataME, and the lawn
	 * arrays replace these for a lawn crop. OptionTableModel, the optimize handler and
	 * LinearProgramSolver all index it by row, so its rows line up by index with the other three
	 * tables of its group.
	 */
	public static NutrientSource[] data;	
	
	/**
	 * Each NutrientSource takes a selected flag, a name, N, P and K contents, their content unit,
	 * a price and a purchase unit. The crop tables list the same thirteen sources in the same
	 * order, and the last row never appears in the source table because
	 * OptionTableModel.getRowCount leaves it out.
	 */
	public static NutrientSource[] dataEO={
					   //Select Nutrient Source
			new NutrientSource(new Boolean(false), "Anhydrous Ammonia", new Double(82), new Double(0), new Double(0), "%", new Double(360), "ton"),
			new NutrientSource(new Boolean(false), "Urea", new Double(46), new Double(0), new Double(0), "%", new Double(340), "ton"),
			new NutrientSource(new Boolean(false), "Ammoniun Nitrate", new Double(34), new Double(0), new Double(0), "%", new Double(300), "ton"),
			new NutrientSource(new Boolean(false), "UAN", new Double(28), new Double(0), new Double(0), "%", new Double(280), "ton"),
			new NutrientSource(new Boolean(false), "Diammonium Phosphate", new Double(18), new Double(46), new Double(0), "%", new Double(380), "ton"),
			new NutrientSource(new Boolean(false), "Monoammonium Phosphate", new Double(11), new Double(52), new Double(0), "%", new Double(400), "ton"),
			new NutrientSource(new Boolean(false), "Muriate of Potash", new Double(0), new Double(0), new Double(60), "%", new Double(700), "ton"),
			new NutrientSource(new Boolean(false), "Feedlot Manure", new Double(24), new Double(21), new Double(24), "lb/ton", new Double(10), "ton"),
			new NutrientSource(new Boolean(false), "Poultry Litter", new Double(60), new Double(60), new Double(50), "lb/ton", new Double(20), "ton"),
			new NutrientSource(new Boolean(false), "Dairy Manure", new Double(12), new Double(10), new Double(12), "lb/1000 gal", new Double(10), "1000 gal"),
			new NutrientSource(new Boolean(false), "Lagoon Effluent", new Double(4), new Double(1), new Double(4), "lb/1000 gal", new Double(3), "1000 gal"),
			new NutrientSource(new Boolean(false), "User Defined Fertilizer", new Double(0), new Double(0), new Double(0), "%", new Double(0), "ton"),
			new NutrientSource(new Boolean(false), "Fake", new Double(1), new Double(1), new Double(1), "%", new Double(100000), "ton")};
			
	/**
	 * Same sources, N contents and prices as dataEO; only the P and K contents differ, holding the
	 * element-form values.
	 */
	public static NutrientSource[] dataEE={
					   //Select Nutrient Source
			new NutrientSource(new Boolean(false), "Anhydrous Ammonia", new Double(82), new Double(0), new Double(0), "%", new Double(360), "ton"),
			new NutrientSource(new Boolean(false), "Urea", new Double(46), new Double(0), new Double(0), "%", new Double(340), "ton"),
			new NutrientSource(new Boolean(false), "Ammoniun Nitrate", new Double(34), new Double(0), new Double(0), "%", new Double(300), "ton"),
			new NutrientSource(new Boolean(false), "UAN", new Double(28), new Double(0), new Double(0), "%", new Double(280), "ton"),
			new NutrientSource(new Boolean(false), "Diammonium Phosphate", new Double(18), new Double(20.1), new Double(0), "%", new Double(380), "ton"),
			new NutrientSource(new Boolean(false), "Monoammonium Phosphate", new Double(11), new Double(22.7), new Double(0), "%", new Double(400), "ton"),
			new NutrientSource(new Boolean(false), "Muriate of Potash", new Double(0), new Double(0), new Double(49.8), "%", new Double(700), "ton"),
			new NutrientSource(new Boolean(false), "Feedlot Manure", new Double(24), new Double(9.2), new Double(19.9), "lb/ton", new Double(10), "ton"),
			new NutrientSource(new Boolean(false), "Poultry Litter", new Double(60), new Double(26.2), new Double(41.5), "lb/ton", new Double(20), "ton"),
			new NutrientSource(new Boolean(false), "Dairy Manure", new Double(12), new Double(4.4), new Double(10), "lb/1000 gal", new Double(10), "1000 gal"),
			new NutrientSource(new Boolean(false), "Lagoon Effluent", new Double(4), new Double(0.4), new Double(3.3), "lb/1000 gal", new Double(3), "1000 gal"),
			new NutrientSource(new Boolean(false), "User Defined", new Double(0), new Double(0), new Double(0), "%", new Double(0), "ton"),
			new NutrientSource(new Boolean(false), "Fake", new Double(1), new Double(1), new Double(1), "%", new Double(100000), "ton")};
			
	/**
	 * Metric counterpart of dataEO: the % rows keep dataEO's contents, while the manure rows use
	 * kg/Mg or kg/1000 liter, and prices are per Mg or per 1000 liter.
	 */
	public static NutrientSource[] dataMO={
					   //Select Nutrient Source
			new NutrientSource(new Boolean(false), "Anhydrous Ammonia", new Double(82), new Double(0), new Double(0), "%", new Double(397), "Mg"),
			new NutrientSource(new Boolean(false), "Urea", new Double(46), new Double(0), new Double(0), "%", new Double(375), "Mg"),
			new NutrientSource(new Boolean(false), "Ammoniun Nitrate", new Double(34), new Double(0), new Double(0), "%", new Double(330), "Mg"),
			new NutrientSource(new Boolean(false), "UAN", new Double(28), new Double(0), new Double(0), "%", new Double(308), "Mg"),
			new NutrientSource(new Boolean(false), "Diammonium Phosphate", new Double(18), new Double(46), new Double(0), "%", new Double(419), "Mg"),
			new NutrientSource(new Boolean(false), "Monoammonium Phosphate", new Double(11), new Double(52), new Double(0), "%", new Double(440), "Mg"),
			new NutrientSource(new Boolean(false), "Muriate of Potash", new Double(0), new Double(0), new Double(60), "%", new Double(770), "Mg"),
			new NutrientSource(new Boolean(false), "Feedlot Manure", new Double(12), new Double(10.5), new Double(12), "kg/Mg", new Double(11), "Mg"),
			new NutrientSource(new Boolean(false), "Poultry Litter", new Double(30), new Double(30), new Double(25), "kg/Mg", new Double(22), "Mg"),
			new NutrientSource(new Boolean(false), "Dairy Manure", new Double(1.44), new Double(1.2), new Double(1.44), "kg/1000 liter", new Double(2.65), "1000 liter"),
			new NutrientSource(new Boolean(false), "Lagoon Effluent", new Double(0.48), new Double(0.12), new Double(0.48), "kg/1000 liter", new Double(0.80), "1000 liter"),
			new NutrientSource(new Boolean(false), "User Defined", new Double(0), new Double(0), new Double(0), "%", new Double(0), "Mg"),
			new NutrientSource(new Boolean(false), "Fake", new Double(1), new Double(1), new Double(1), "%", new Double(100000), "Mg")};
			
	/**
	 * Metric, element-form table: the % rows match dataEE's P and K, and the manure rows use the
	 * metric units of dataMO.
	 */
	public static NutrientSource[] dataME={
					   //Select Nutrient Source
			new NutrientSource(new Boolean(false), "Anhydrous Ammonia", new Double(82), new Double(0), new Double(0), "%", new Double(397), "Mg"),
			new NutrientSource(new Boolean(false), "Urea", new Double(46), new Double(0), new Double(0), "%", new Double(375), "Mg"),
			new NutrientSource(new Boolean(false), "Ammoniun Nitrate", new Double(34), new Double(0), new Double(0), "%", new Double(330), "Mg"),
			new NutrientSource(new Boolean(false), "UAN", new Double(28), new Double(0), new Double(0), "%", new Double(308), "Mg"),
			new NutrientSource(new Boolean(false), "Diammonium Phosphate", new Double(18), new Double(20.1), new Double(0), "%", new Double(419), "Mg"),
			new NutrientSource(new Boolean(false), "Monoammonium Phosphate", new Double(11), new Double(22.7), new Double(0), "%", new Double(440), "Mg"),
			new NutrientSource(new Boolean(false), "Muriate of Potash", new Double(0), new Double(0), new Double(49.8), "%", new Double(770), "Mg"),
			new NutrientSource(new Boolean(false), "Feedlot Manure", new Double(12), new Double(4.6), new Double(10), "kg/Mg", new Double(11), "Mg"),
			new NutrientSource(new Boolean(false), "Poultry Litter", new Double(30), new Double(13.1), new Double(20.8), "kg/Mg", new Double(22), "Mg"),
			new NutrientSource(new Boolean(false), "Dairy Manure", new Double(1.44), new Double(0.52), new Double(1.2), "kg/1000 liter", new Double(2.65), "1000 liter"),
			new NutrientSource(new Boolean(false), "Lagoon Effluent", new Double(0.48), new Double(0.052), new Double(0.4), "kg/1000 liter", new Double(0.80), "1000 liter"),
			new NutrientSource(new Boolean(false), "User Defined", new Double(0), new Double(0), new Double(0), "%", new Double(0), "Mg"),
			new NutrientSource(new Boolean(false), "Fake", new Double(1), new Double(1), new Double(1), "%", new Double(100000), "Mg")};
	
		/**
		 * The lawn tables have the same layout with prices per lb or kg.
		 * OptionTableModel.setValueAt copies an edit of a lawn table into these four, and an edit
		 * of a crop table into the four crop tables.
		 */
		public static NutrientSource[] lawnDataEO={
					   //Select Nutrient Source
			new NutrientSource(new Boolean(false), "10-20-10", new Double(10), new Double(20), new Double(10), "%", new Double(0.165), "lb"),
			new NutrientSource(new Boolean(false), "19-19-19", new Double(19), new Double(19), new Double(19), "%", new Double(0.215), "lb"),
			new NutrientSource(new Boolean(false), "13-13-13", new Double(13), new Double(13), new Double(13), "%", new Double(0.150), "lb"),
			new NutrientSource(new Boolean(false), "3-17-17", new Double(3), new Double(17), new Double(17), "%", new Double(0.163), "lb"),
			new NutrientSource(new Boolean(false), "29-3-4", new Double(29), new Double(3), new Double(4), "%", new Double(0.100), "lb"),
			new NutrientSource(new Boolean(false), "31-0-4", new Double(31), new Double(0), new Double(4), "%", new Double(0.095), "lb"),
			new NutrientSource(new Boolean(false), "46-0-0", new Double(46), new Double(0), new Double(0), "%", new Double(0.170), "lb"),
			new NutrientSource(new Boolean(false), "18-46-0", new Double(18), new Double(46), new Double(0), "%", new Double(0.190), "lb"),
			new NutrientSource(new Boolean(false), "User Defined Fertilizer", new Double(0), new Double(0), new Double(0), "%", new Double(0), "lb"),
			new NutrientSource(new Boolean(false), "Fake", new Double(1), new Double(1), new Double(1), "%", new Double(100000), "lb")};
	
		/**
		 * Element-form lawn table; N contents and prices match lawnDataEO, while P and K differ.
		 */
		public static NutrientSource[] lawnDataEE={
					   //Select Nutrient Source
			new NutrientSource(new Boolean(false), "10-20-10", new Double(10), new Double(8.7), new Double(8.3), "%", new Double(0.165), "lb"),
			new NutrientSource(new Boolean(false), "19-19-19", new Double(19), new Double(8.3), new Double(15.8), "%", new Double(0.215), "lb"),
			new NutrientSource(new Boolean(false), "13-13-13", new Double(13), new Double(5.7), new Double(10.8), "%", new Double(0.150), "lb"),
			new NutrientSource(new Boolean(false), "3-17-17", new Double(3), new Double(7.4), new Double(14.2), "%", new Double(0.163), "lb"),
			new NutrientSource(new Boolean(false), "29-3-4", new Double(29), new Double(1.3), new Double(3.3), "%", new Double(0.100), "lb"),
			new NutrientSource(new Boolean(false), "31-0-4", new Double(31), new Double(0), new Double(3.3), "%", new Double(0.095), "lb"),
			new NutrientSource(new Boolean(false), "46-0-0", new Double(46), new Double(0), new Double(0), "%", new Double(0.170), "lb"),
			new NutrientSource(new Boolean(false), "18-46-0", new Double(18), new Double(20.1), new Double(0), "%", new Double(0.190), "lb"),
			new NutrientSource(new Boolean(false), "User Defined Fertilizer", new Double(0), new Double(0), new Double(0), "%", new Double(0), "lb"),
			new NutrientSource(new Boolean(false), "Fake", new Double(1), new Double(1), new Double(1), "%", new Double(100000), "lb")};
	
		/**
		 * Metric lawn table priced per kg, with the same contents as lawnDataEO.
		 */
		public static NutrientSource[] lawnDataMO={
					   //Select Nutrient Source
			new NutrientSource(new Boolean(false), "10-20-10", new Double(10), new Double(20), new Double(10), "%", new Double(0.363), "kg"),
			new NutrientSource(new Boolean(false), "19-19-19", new Double(19), new Double(19), new Double(19), "%", new Double(0.475), "kg"),
			new NutrientSource(new Boolean(false), "13-13-13", new Double(13), new Double(13), new Double(13), "%", new Double(0.330), "kg"),
			new NutrientSource(new Boolean(false), "3-17-17", new Double(3), new Double(17), new Double(17), "%", new Double(0.359), "kg"),
			new NutrientSource(new Boolean(false), "29-3-4", new Double(29), new Double(3), new Double(4), "%", new Double(0.220), "kg"),
			new NutrientSource(new Boolean(false), "31-0-4", new Double(31), new Double(0), new Double(4), "%", new Double(0.209), "kg"),
			new NutrientSource(new Boolean(false), "46-0-0", new Double(46), new Double(0), new Double(0), "%", new Double(0.375), "kg"),
			new NutrientSource(new Boolean(false), "18-46-0", new Double(18), new Double(46), new Double(0), "%", new Double(0.419), "kg"),
			new NutrientSource(new Boolean(false), "User Defined", new Double(0), new Double(0), new Double(0), "%", new Double(0),"kg"),
			new NutrientSource(new Boolean(false), "Fake", new Double(1), new Double(1), new Double(1), "%", new Double(100000),"kg")};
	
		/**
		 * Metric element-form lawn table: contents match lawnDataEE and prices match lawnDataMO.
		 */
		public static NutrientSource[] lawnDataME={
					   //Select Nutrient Source
			new NutrientSource(new Boolean(false), "10-20-10", new Double(10), new Double(8.7), new Double(8.3), "%", new Double(0.363), "kg"),
			new NutrientSource(new Boolean(false), "19-19-19", new Double(19), new Double(8.3), new Double(15.8), "%", new Double(0.475), "kg"),
			new NutrientSource(new Boolean(false), "13-13-13", new Double(13), new Double(5.7), new Double(10.8), "%", new Double(0.330), "kg"),
			new NutrientSource(new Boolean(false), "3-17-17", new Double(3), new Double(7.4), new Double(14.2), "%", new Double(0.359), "kg"),
			new NutrientSource(new Boolean(false), "29-3-4", new Double(29), new Double(1.3), new Double(3.3), "%", new Double(0.220), "kg"),
			new NutrientSource(new Boolean(false), "31-0-4", new Double(31), new Double(0), new Double(3.3), "%", new Double(0.209), "kg"),
			new NutrientSource(new Boolean(false), "46-0-0", new Double(46), new Double(0), new Double(0), "%", new Double(0.375), "kg"),
			new NutrientSource(new Boolean(false), "18-46-0", new Double(18), new Double(20.1), new Double(0), "%", new Double(0.419), "kg"),
			new NutrientSource(new Boolean(false), "User Defined", new Double(0), new Double(0), new Double(0), "%", new Double(0), "kg"),
			new NutrientSource(new Boolean(false), "Fake", new Double(1), new Double(1), new Double(1), "%", new Double(100000),"kg")};


	/**
	 * The four tables that share table's rows: the lawn tables for a lawn table, else the crop
	 * tables.
	 */
	static NutrientSource[][] copiesOf(NutrientSource[] table) {
		NutrientSource[][] lawn = {lawnDataEO, lawnDataEE, lawnDataMO, lawnDataME};
		// List.contains compares arrays with equals, which for arrays is reference identity, so
		// only one of the four lawn arrays themselves selects the lawn group; any other array,
		// null included, gets the crop group.
		return java.util.Arrays.asList(lawn).contains(table) ? lawn
			: new NutrientSource[][] {dataEO, dataEE, dataMO, dataME};
	}

	/**
	 * Field size in acres or hectares, loaded from Tools in the constructor and replaced by
	 * processFieldArea.
	 */
	public double area;
	/**
	 * These defaults are overwritten in the constructor from the soil test before anything reads
	 * them.
	 */
	public double nReq  = 70;
	public double pReq  = 30;
	public double kReq  = 20;
	public double nEntered; //taken from the selected management table row
	public double pEntered;
	public double kEntered;
	public double limeRate     = 0;//lime required per unit area
	/**
	 * The default 20 is replaced in the constructor by Tools.getLimePrice(); the price is per ton
	 * or per Mg depending on the unit system.
	 */
	public double limePricePerTon  = 20.;

	public double   limeAmountPerField;
	/**
	 * Fields initialize in order, so this starts at 0 because limeAmountPerField is still 0 here;
	 * the constructor recomputes both values.
	 */
	public double   limeCostPerField = limeAmountPerField*limePricePerTon;
	public double   mPrice = 5.;//market price, $ per selected yield unit
	/**
	 * Static, so the crop of the previous panel is still stored here when the next constructor
	 * starts; yieldUnits is shared the same way.
	 */
	public static String cropName = "Wheat";
    public static String yieldUnits = "(bu/A)";
 
    public double lawnFactor = 1.;  //scales nutrient rates for the lawn area unit
    public double limeFactor = 1.;  //scales lime rates for the lawn area unit

	
	/**
	 * Order matters: the unit branch sets data, unitOptions and the unit strings first because the
	 * table models, setUpContentUnitColumn and the labels read them, and nReq, pReq, kReq and
	 * limeRate must exist before the labels and management rows are filled.
	 */
	public NutrientSourcesPanel() { //constructor
		super(new BorderLayout());
        
    // This test reads the static cropName before the constructor refreshes it from
    // SoilTestInterpretation.c further down, so it sees the name stored by the previously built
    // panel, or Wheat the first time.
    if (!cropName.equals("Lawn or Garden")){
        lawnFactor = 1.;
        limeFactor = 1.;
        if (Tools.EnglishUnits){
            areaUnits = "/A";
            applUnits = " lb/A";
            unitOptions = unitOptionsE;
            purchaseUnitOptions = purchaseUnitOptionsE;
            if (Tools.OxideForm) data = dataEO;
            else data = dataEE;
        }
        else {
            areaUnits = "/ha";
            applUnits = " kg/ha";
            unitOptions = unitOptionsM;
            purchaseUnitOptions = purchaseUnitOptionsM;
            if (Tools.OxideForm) data = dataMO;
            else data = dataME;
        }
    }
    else { //lawn
        // Worked numbers: a requirement of 2 becomes 87.12 after multiplying by lawnFactor, and
        // limeFactor is 43.56/2000 = 0.02178.
        lawnFactor = 43.56;
        limeFactor = lawnFactor/2000.;
        if (Tools.EnglishUnits){
            areaUnits = "/1000 sq ft";
            applUnits = " lb/1000 sq ft";
            unitOptions = unitOptionsE;
            purchaseUnitOptions = purchaseUnitOptionsE;
            if (Tools.OxideForm) data = lawnDataEO;
            else data = lawnDataEE;
        }
        else {
            areaUnits = "/ha";
            applUnits = " kg/ha";
            unitOptions = unitOptionsM;
            purchaseUnitOptions = purchaseUnitOptionsM;
            if (Tools.OxideForm) data = lawnDataMO;
            else data = lawnDataME;
        }
    } //lawn

		// Each requirement is multiplied by lawnFactor (1 for crops) and then passed with its
		// nutrient letter to Tools.convert4SelectedRateUnits.
		nReq = Tools.convert4SelectedRateUnits(SoilTestInterpretation.c.requiredN(SoilTestInterpretation.s)*lawnFactor, "N");
		pReq = Tools.convert4SelectedRateUnits(SoilTestInterpretation.c.requiredP2O5(SoilTestInterpretation.s)*lawnFactor, "P");
		kReq = Tools.convert4SelectedRateUnits(SoilTestInterpretation.c.requiredK2O(SoilTestInterpretation.s)*lawnFactor, "K");

		// Lime skips that conversion; metric multiplies by 2.240, so a requirement of 2 becomes
		// 4.48, and an English lawn turns 2 into 0.04356 through limeFactor.
		limeRate = (SoilTestInterpretation.c.requiredLime(SoilTestInterpretation.s)*limeFactor)*(Tools.EnglishUnits?1.:2.240);

		// Rounds to one decimal: 70.26 becomes 702.6, rounds to 703, and divides back to 70.3.
		nReq = (Math.round(10.*nReq))/10.;
		pReq = (Math.round(10.*pReq))/10.;
		kReq = (Math.round(10.*kReq))/10.;

		// Area, market price and lime price come from Tools, where the process methods store
		// edits, so a newly built panel starts from the last entered values.
		area = Tools.getAreaField();
		mPrice = Tools.getMarketPrice();

		// Example: 2 tons per acre on 40 acres gives 80 tons, which costs 1600 at a lime price of
		// 20.
		limeAmountPerField = limeRate*area;
		limePricePerTon = Tools.getLimePrice();
		limeCostPerField = limeAmountPerField*limePricePerTon;

    //upperPanel

    JPanel upperPanel = new JPanel(new BorderLayout());
    upperPanel.setPreferredSize(new Dimension(700, 200));
        		
		//top row
    JLabel nl = new JLabel("Nutrients Needed:   N:");
    // pl and kl begin with applUnits because each follows the N or P value, so the row reads like
    // N: 70.0 lb/A, P2O5: 30.0 lb/A, K2O: 20.0 lb/A.
    JLabel pl = new JLabel(applUnits + (Tools.OxideForm?",        P2O5:":",         P: "));
    JLabel kl = new JLabel(applUnits + (Tools.OxideForm?",       K2O:":",        K: "));
    JLabel aplu = new JLabel(applUnits);
    JLabel fa = new JLabel((Tools.EnglishUnits) ? "Field Size (A)" : "Field Size (ha)");

		nNeeded = new JLabel(Double.toString(nReq), JLabel.RIGHT);
	    nNeeded.setHorizontalAlignment(JLabel.TRAILING);
		pNeeded = new JLabel(Double.toString(pReq), JLabel.RIGHT);
		pNeeded.setHorizontalAlignment(JLabel.TRAILING);
		kNeeded = new JLabel(Double.toString(kReq), JLabel.RIGHT);
		kNeeded.setHorizontalAlignment(JLabel.TRAILING);
		// Shown with one decimal; processFieldArea rereads this text on Enter or on focus loss.
		fieldArea = new JTextField(Tools.formatDouble(area, 1, 1), 5);
		fieldArea.setText(Tools.formatDouble(area, 1, 1));
		fieldArea.addActionListener(this);
		fieldArea.addFocusListener(this);
		fieldArea.setHorizontalAlignment(JTextField.TRAILING);
		//top row panel
		JPanel nutrientNeedsPanel = new JPanel(new FlowLayout()) ;      //FlowLayout() for nutrients needed
		nutrientNeedsPanel.setPreferredSize(new Dimension(700, 20));
		nutrientNeedsPanel.add(nl);
		nutrientNeedsPanel.add(nNeeded);
		nutrientNeedsPanel.add(pl);
		nutrientNeedsPanel.add(pNeeded);
		nutrientNeedsPanel.add(kl);
		nutrientNeedsPanel.add(kNeeded);
		nutrientNeedsPanel.add(aplu);
        //second row

		yieldUnits = "($/" + SoilTestInterpretation.c.getCropUnit() + ")";
		cropName = SoilTestInterpretation.c.getCropName();
		marketPriceL = new JLabel("        Expected Price "+yieldUnits );
		marketPrice = new JTextField(Tools.formatDouble(mPrice, 2, 2), 4);
		marketPrice.addActionListener(this);
		marketPrice.addFocusListener(this);
		marketPrice.setHorizontalAlignment(JTextField.TRAILING);
		
		cropWord = new JLabel        ("        Crop: ");
		crop = new JLabel(cropName);
		JPanel fieldAreaPanel = new JPanel(new FlowLayout() );      //FlowLayout() for field size, crop and price
		fieldAreaPanel.setPreferredSize(new Dimension(700, 20));
		fieldAreaPanel.add(fa);
		fieldAreaPanel.add(fieldArea);
		fieldAreaPanel.add(cropWord);
		fieldAreaPanel.add(crop);
		fieldAreaPanel.add(marketPriceL);
		fieldAreaPanel.add(marketPrice);
        
        //first 2 rows
		JPanel nutriPanel = new JPanel(new BorderLayout());
		nutriPanel.setPreferredSize(new Dimension(700, 50));
		nutriPanel.add(nutrientNeedsPanel, BorderLayout.NORTH);
		nutriPanel.add(fieldAreaPanel, BorderLayout.CENTER);

		upperPanel.add(nutriPanel, BorderLayout.NORTH);  //top 2 rows as one

        // OptionTableModel reads the static data chosen above, so the table can only be built
        // after the unit branch.
        table = new JTable(new OptionTableModel());
		table.setPreferredScrollableViewportSize(new Dimension(700, 195));
		
		TableColumn column = null;		
		// The loop assumes eight columns, matching the eight column names of OptionTableModel.
		for (int i=0; i < 8; i++){
		  column = table.getColumnModel().getColumn(i);
		  switch(i) {
		      case 0: column.setPreferredWidth(60); break;
		      case 1: column.setPreferredWidth(150); break;
		      case 2: column.setPreferredWidth(20); break;
		      case 3: column.setPreferredWidth(20); break;
		      case 4: column.setPreferredWidth(20); break;
		      case 7: column.setPreferredWidth(60); break;
		      default: column.setPreferredWidth(40);
		  }
		}

		TableColumnModel columnModel = table.getColumnModel();
		
		   // Specify renderers for the price and content unit columns
		columnModel.getColumn(6).setCellRenderer(new CurrencyRenderer());
		columnModel.getColumn(5).setCellRenderer(new StringCenterRenderer());
		
		// Set up combo box for content units column.
		setUpContentUnitColumn(table, columnModel.getColumn(5));
		    
		JPanel tablePanel1 = new JPanel(new BorderLayout());
		tablePanel1.setPreferredSize(new Dimension(700, 100));
		JScrollPane jsp = new JScrollPane(table);
    	
  		//add optimize button
    	optimize = new JButton("Calculate Optimal Mixing, Yield, and Return For Highlighted Option");
    	// actionPerformed tells this button apart from the text fields by event source and runs
    	// the optimization branch for it.
    	optimize.addActionListener(this);

        //add Management
    	managementTable = new JTable(new ManagementTableModel());
		managementTable.setPreferredScrollableViewportSize(new Dimension(700, 90));
		
		// Column 0 holds the option names and keeps the default renderer; the seven value columns
		// use RedStringRightRenderer.
		for (int i=0; i < 8; i++){
		  column = managementTable.getColumnModel().getColumn(i);
		  switch(i) {
		      case 0: column.setPreferredWidth(80); break;
		      case 1: column.setCellRenderer(new RedStringRightRenderer());column.setPreferredWidth(70); break;
		      case 2: column.setCellRenderer(new RedStringRightRenderer());column.setPreferredWidth(70); break;
		      case 3: column.setCellRenderer(new RedStringRightRenderer());column.setPreferredWidth(70); break;
		      case 4: column.setCellRenderer(new RedStringRightRenderer());column.setPreferredWidth(50); break;
		      case 5: column.setCellRenderer(new RedStringRightRenderer());column.setPreferredWidth(50); break;
		      case 6: column.setCellRenderer(new RedStringRightRenderer());column.setPreferredWidth(50); break;
		      case 7: column.setCellRenderer(new RedStringRightRenderer());column.setPreferredWidth(70); break;
		      default: 
		  }
		}
		
    	JScrollPane managementPane = new JScrollPane(managementTable);
	
		// The top of the panel stacks the two needs rows, the management table and the button; the
		// bottom stacks the source table, the results and the lime rows.
		upperPanel.add(managementPane, BorderLayout.CENTER);
    upperPanel.add(optimize, BorderLayout.SOUTH);
		add(upperPanel, BorderLayout.NORTH);

//lower Panel
    	//label for the resulting mixing table
		mixingLabel = new JLabel("Optimal Nutrient Sources and Amounts to Minimize Cost", JLabel.CENTER);
  		mixingLabel.setPreferredSize(new Dimension(700, 30));

		// ResultTableModel starts with sample rows, which the constructor blanks at the end, so
		// the table stays empty until the first optimization.
		results = new JTable(new ResultTableModel());
		results.setPreferredScrollableViewportSize(new Dimension(700, 120));
				
		//resulting Nutrient Source  table
		TableColumnModel resultColumnModel = results.getColumnModel();

		// The loop starts at 1, so column 0 keeps its default renderer and width.
		for (int i=1; i < 8; i++){
		  column = resultColumnModel.getColumn(i);
		  column.setCellRenderer(new RedStringRightRenderer());
		  switch(i) {
		      case 0: column.setPreferredWidth(300); break;
		      case 1: column.setPreferredWidth(20); break;
		      case 2: column.setPreferredWidth(20); break;
		      case 3: column.setPreferredWidth(20); break;
		      case 4: column.setPreferredWidth(20); break;
		      case 5: column.setPreferredWidth(20); break;
		      case 6: column.setPreferredWidth(20); break;
		      case 7: column.setPreferredWidth(20); break;
		      default:
		  }
		}

		JScrollPane jspResults = new JScrollPane(results);

		JPanel lowerPanel = new JPanel(new BorderLayout());
		lowerPanel.setPreferredSize(new Dimension(700, 400));
		lowerPanel.add(jsp, BorderLayout.NORTH);
		
		//Panel for resulting mixing table
		JPanel resultPanel1 = new JPanel(new BorderLayout());
		resultPanel1.setPreferredSize(new Dimension(700, 100));
		resultPanel1.add(mixingLabel, BorderLayout.NORTH);
		resultPanel1.add(jspResults, BorderLayout.CENTER);
		
		lowerPanel.add(resultPanel1,  BorderLayout.CENTER);

//lime panel
		JPanel limePanel = new JPanel(new BorderLayout());
		limePanel.setPreferredSize(new Dimension(700, 50));
		JPanel limeP1 = new JPanel(new FlowLayout());
		JPanel limeP2 = new JPanel(new FlowLayout());
		limeP1.setPreferredSize(new Dimension(700, 25));
		limeP2.setPreferredSize(new Dimension(700, 25));
    JLabel l1 = new JLabel((Tools.EnglishUnits) ? "Lime Required (ton ECCE lime / A):" : "Lime Required (Mg ECCE lime / ha):");
	  // Shows limeRate, the rate per area unit; the message label below shows the amount and cost
	  // for the whole field.
	  limeNeeded = new JTextField(Tools.formatDouble(limeRate, 1, 1), 4);
	  limeNeeded.addActionListener(this);
    limeNeeded.addFocusListener(this);
	  limeNeeded.setHorizontalAlignment(JTextField.TRAILING);
    JLabel l2 = new JLabel((Tools.EnglishUnits) ? "Lime Price ($ / ton):" : "Lime Price ($ / Mg):");
	  limePrice = new JTextField(Tools.formatDouble(limePricePerTon, 2, 2), 4);
	  limePrice.addActionListener(this);
    limePrice.addFocusListener(this);
	  limePrice.setHorizontalAlignment(JTextField.TRAILING);
		// Same text that upDateLimeMessage builds, except that here area is formatted to one
		// decimal, while later updates print it with Double's own toString.
		limeMessageL = new JLabel(
		  (Tools.EnglishUnits)
		    ? (  "For "   +Tools.formatDouble(area, 1, 1)+" acres, " +
		         Tools.formatDouble(limeAmountPerField, 1, 1)+" tons of ECCE lime is required at a total cost of $" +
		         Tools.formatDouble(limeCostPerField, 2, 2)    )
			    : (  "For "   +Tools.formatDouble(area, 1, 1) +" ha, " +
		         Tools.formatDouble(limeAmountPerField, 1, 1)+" Mg of ECCE lime is required at a total cost of $" +
		         Tools.formatDouble(limeCostPerField, 2, 2)   )
		);
		
		limeP1.add(l1);
		limeP1.add(limeNeeded);
		limeP1.add(l2);
		limeP1.add(limePrice);
		limePanel.add(BorderLayout.NORTH, limeP1);
		
//  lime message row
		limeP2.add(limeMessageL);
		limePanel.add(BorderLayout.SOUTH, limeP2);

//add lime panel to lowerPanel

		lowerPanel.add(limePanel, BorderLayout.SOUTH);
//
//lowerPanel added to this Panel
		add(lowerPanel, BorderLayout.SOUTH);

//clear the resulting Nutrient Source table
			int numRow = results.getRowCount();
			// Every cell is set to "", so processFieldArea's length checks skip rows that hold no
			// result.
			int numCols = results.getColumnCount();
			for (int row = 0; row < numRow; row++) 
			  for (int col = 0; col < numCols; col++)
			    results.setValueAt("", row, col); 

		// Every management row starts with the recommended N rate, but only the recommendation row
		// gets P and K, and option rows keep "" there until the user types values.
		// ManagementTableModel lets only columns 2 and 3 of rows 1 to 4 be edited, so N stays at
		// this value for every option.
		managementTable.setValueAt(Tools.formatDouble(nReq, 1, 1), 0, 1);
		managementTable.setValueAt(Tools.formatDouble(nReq, 1, 1), 1, 1);
		managementTable.setValueAt(Tools.formatDouble(nReq, 1, 1), 2, 1);
		managementTable.setValueAt(Tools.formatDouble(nReq, 1, 1), 3, 1);
		managementTable.setValueAt(Tools.formatDouble(nReq, 1, 1), 4, 1);
		managementTable.setValueAt(Tools.formatDouble(pReq, 1, 1), 0, 2);
		managementTable.setValueAt(Tools.formatDouble(kReq, 1, 1), 0, 3);
		// Cost, crop value and return start empty, and updateEconomicsInManagementTable leaves a
		// row blank while its cost or yield is empty.
		managementTable.setValueAt("", 0, 4);
		managementTable.setValueAt(Tools.formatDouble(SoilTestInterpretation.c.getYieldGoal(), 1, 1), 0, 5);
		managementTable.setValueAt("", 0, 6);
		managementTable.setValueAt("", 0, 7);

	}

	/**
	 * Replaces the unit column's editor with a combo box of content units, and the chosen String
	 * reaches OptionTableModel.setValueAt as the CONTENT_UNIT value.
	 */
	public void setUpContentUnitColumn(JTable table,
	                                TableColumn contentUnitColumn) {
	    //Set up the editor for the unit column.
	    JComboBox comboBox = new JComboBox();
	    // Three items is the full length of both unitOptionsE and unitOptionsM.
	    for (int i=0; i < 3; i++) comboBox.addItem(unitOptions[i]);
	    contentUnitColumn.setCellEditor(new DefaultCellEditor(comboBox));
	}
 
 	/**
 	 * Parses the field size, stores it in area and in Tools, then rescales the lime message and
 	 * the two total columns of the results table from their per-area columns, so no new
 	 * optimization is needed. On a parse error the last good area is written back into the field,
 	 * and a dialog names the ignored text.
 	 */
 	public synchronized void processFieldArea()
 	{
    	String a  = "";
    	
    	try {
    	    a = fieldArea.getText();
    	    // Double.valueOf trims surrounding spaces and accepts forms such as 1e2; any other
    	    // text throws NumberFormatException and lands in the catch.
    	    double tempArea = (Double.valueOf(a)).doubleValue();
    	    fieldArea.setText(a);
    	    area = tempArea;
	    		Tools.setAreaField(area);

          //update limeMessageL

          upDateLimeMessage();

    //upDate total cost in results column 7 from the cost per area in column 5
			for (int row = 0; row < 5; row++) {
			  // Column 5 holds text like "$2.00 /A", and the number sits between the leading "$"
			  // and the first "/", so 2.00 with an area of 40 writes $80.00 into column 7. The
			  // TOTAL row has the same shape and is rescaled too, while the blank row holds "" and
			  // is skipped.
			  a = (String) results.getValueAt(row, 5); // $2.00 /A
			  if (a.length() > 0) {
          double costPerArea = (new Double(a.substring(1, a.indexOf("/")).trim())).doubleValue();
          String cost = "$"+Tools.formatDouble(costPerArea*area, 2, 2);
          results.setValueAt(cost, row, 7);
        }
			}
			  //upDate total amounts and purchase units in results column 6
			for (int row = 0; row < 5; row++) {
        // The TOTAL row leaves column 1 empty, so only source rows get a new total amount.
        a = (String) results.getValueAt(row, 1); //100 lb/A to 100 lb
			  if (a.length() > 0) {
          // Column 1 holds text like "100 lb/A" or "100 lb/1000 sq ft". The unit is taken between
          // the first space and the first "/" ("lb"), and the rate is the text before the first
          // space (100). An area of 40 then writes 4000 followed by " lb" into column 6.
          String unit = a.substring(a.indexOf(" "), a.indexOf("/")).trim();
          double rate = (new Double(a.substring(0, a.indexOf(" ")).trim())).doubleValue();
		      String amount = Tools.formatDouble(rate*area, 0, 1)+ " " +unit;
          results.setValueAt(amount, row, 6);
        }
			}
    }catch(NumberFormatException e) {
    	// Restores the last good area with Double.toString, e.g. 40.0, not the one-decimal format
    	// used elsewhere.
    	fieldArea.setText(Double.toString(area));
    			System.out.println("Number Format Exception: "+e.getMessage()+";  "+area);
    			JOptionPane.showMessageDialog(null, "Invalid Number for Required Field Area.\nValue  of "+a+" was ignored.", 
    				"Input Error", JOptionPane.ERROR_MESSAGE);
    	}
	

    }

 	/**
 	 * Parses the expected crop price, stores it in mPrice and Tools, reformats it to two decimals,
 	 * and recomputes crop value and return for all management rows. A bad entry restores the old
 	 * price and shows a dialog.
 	 */
 	public void processMarketPrice()
 	{
  	String mP  = "";
  		try {
    		mP = marketPrice.getText();
        mPrice = (Double.valueOf(mP)).doubleValue();
        Tools.setMarketPrice(mPrice);
  		  marketPrice.setText(Tools.formatDouble(mPrice, 2, 2));
        updateEconomicsInManagementTable();
  	  }catch(NumberFormatException e) {
  			marketPrice.setText(Double.toString(mPrice));
  			System.out.println("Number Format Exception: "+e.getMessage()+";  "+area);
  			JOptionPane.showMessageDialog(null, "Invalid Number for Market Price\nValue  of "+mP+" was ignored.", 
    			                            "Input Error", JOptionPane.ERROR_MESSAGE);
  	  }
	
 	}
 	
 	/**
 	 * For each of the five management rows, crop value is estimated yield times mPrice, and return
 	 * is that value minus nutrient cost. Example: a yield of 35 at a price of 5 gives 175.00, and
 	 * a cost of 35 leaves 140.00. A row with an empty cost or yield, and every row when the crop
 	 * is Lawn or Garden, gets both columns blanked instead.
 	 */
 	public void updateEconomicsInManagementTable()
 	{	
 	  for (int i = 0; i < 5; i++)  {
 	  	
if (((String)managementTable.getValueAt(i, 4)).length()==0 || ((String)managementTable.getValueAt(i, 5)).length()==0 ||
SoilTestInterpretation.c.getCropName().equals("Lawn or Garden")  )   
{  //no calc
 managementTable.setValueAt("", i, 6);
 managementTable.setValueAt("", i, 7);
}
else
 {
            // Cost and yield are Strings written by the constructor or the optimize handler; text
            // that is not a number throws NumberFormatException out of this method, and both
            // callers run it inside their try blocks.
            double cost       = (new Double( (String) managementTable.getValueAt(i, 4))).doubleValue(); //4 cost per acre
            double grossReturn =(new Double( (String) managementTable.getValueAt(i, 5))).doubleValue()*(mPrice); //5 estimated yield
		        managementTable.setValueAt(Tools.formatDouble(grossReturn, 2, 2), i, 6);
		        double net = (grossReturn-cost);
		        managementTable.setValueAt(Tools.formatDouble(net, 2, 2), i, 7);
 }
}

		 managementTable.repaint();
 	  


  }

    /**
     * Parses the lime rate per area unit into limeRate and refreshes the message. Unlike the price
     * handlers it neither reformats the field nor stores the value in Tools, so a new panel starts
     * again from the soil test's lime need.
     */
    public void processLimeNeeded()
 	{
		String ln  = "";
   	try {
		  ln = limeNeeded.getText();
		  limeRate = (Double.valueOf(ln)).doubleValue();

      upDateLimeMessage();

	  	}catch(NumberFormatException e) {
	  		limeNeeded.setText(Double.toString(limeRate));
	  			System.out.println("Number Format Exception: "+e.getMessage()+";  "+limeRate);
	  			JOptionPane.showMessageDialog(null, "Invalid Number for Required Field Lime Required.\nValue  of "+ln+" was ignored.", 
	  				"Input Error", JOptionPane.ERROR_MESSAGE);
    }
	

    }

    /**
     * Parses the lime price, stores it in Tools so the next panel starts with it, reformats it to
     * two decimals and refreshes the message.
     */
    public void processLimePrice()
 	{
		String lp  = "";
   	try {
		  lp = limePrice.getText();
		  limePricePerTon = (Double.valueOf(lp)).doubleValue();
		  Tools.setLimePrice(limePricePerTon);
      limePrice.setText(Tools.formatDouble(limePricePerTon, 2, 2)); 
      upDateLimeMessage();

	  	}catch(NumberFormatException e) {
	  		limePrice.setText(Double.toString(limePricePerTon));
	  			System.out.println("Number Format Exception: "+e.getMessage()+";  "+limePricePerTon);
	  			JOptionPane.showMessageDialog(null, "Invalid Number for Required Field Lime Price.\nValue  of "+lp+" was ignored.", 
	  				"Input Error", JOptionPane.ERROR_MESSAGE);
    }
	

    }

 	/**
 	 * Rebuilds the message from area, limeRate and limePricePerTon, not from limeAmountPerField
 	 * and limeCostPerField, which keep their constructor values. Example: 40 acres at 2 tons per
 	 * acre and 20 per ton shows 80.0 tons and $1600.00, with area printed as 40.0 by Double's
 	 * toString.
 	 */
 	public void upDateLimeMessage()
 	{
          if (Tools.EnglishUnits)
            limeMessageL.setText("For " +area +" acres, " +
		             Tools.formatDouble(limeRate*area, 1, 1) +" tons of ECCE lime is required at a total cost of $" +
        		     Tools.formatDouble(limePricePerTon*limeRate*area, 2, 2)  );
        else limeMessageL.setText(   "For " +area +" ha, " +
		             Tools.formatDouble(limeRate*area, 1, 1) +" Mg of ECCE lime is required at a total cost of $" +
        		     Tools.formatDouble(limePricePerTon*limeRate*area, 2, 2)  );
 	
 	}
 	
	/**
	 * Leaving a field reparses it just as Enter does in actionPerformed, so a value typed without
	 * Enter still takes effect; focus loss on any other component does nothing.
	 */
	public synchronized void focusLost(FocusEvent e) {
		    if (e.getSource() == fieldArea) processFieldArea();
		    else if (e.getSource() == marketPrice) processMarketPrice();
    		else if (e.getSource() == limeNeeded) processLimeNeeded();
    		else if (e.getSource() == limePrice) processLimePrice();

    }
    
	/**
	 * Nothing happens when a field gains focus; the method exists because FocusListener requires
	 * it.
	 */
	public void focusGained(FocusEvent e) {
    }

  	/**
  	 * The optimize branch runs in steps: collect the checked source rows, read the highlighted
  	 * management row's rates, check that each nutrient with a rate has a source, solve, then fill
  	 * the results and the management row. The other four event sources only forward to their
  	 * process methods.
  	 */
  	public synchronized void actionPerformed(ActionEvent e) {
		int n = 0;
		double totalN = 0;
		double totalP = 0;
		double totalK = 0;
		double totalCost = 0;

    if (e.getSource() == optimize) {
		    //count the selected sources

		  for (int i = 0; i < data.length; i++) {
        // Counting and update() happen in this pass, and a second pass below fills arr, so both
        // passes must use the same getSelected test to keep n equal to the number of filled
        // entries.
        if (data[i].getSelected() ) {
				  n = n + 1;
          data[i].update();
		      }
		  }

		  //setup arrays with n elements
		  int[] arr = new int[n];
		  int m = 0;
		  for (int i = 0; i < data.length; i++) {
        if (data[i].getSelected()) {
				  arr[m] = i;
			  	m++;
	  		}
	    }

	   // With no row highlighted, the recommendation row 0 is used for both the label and the
	   // rates.
	   int select = managementTable.getSelectedRow();
	   if (select == -1) select = 0;
		 mixingLabel.setText("Optimal Nutrient Sources and Amounts to Minimize Cost" +optionSelected[select]);

    //get Nutrient needed from table   check allNutrientsAvailable(arr)
    try {
     // An option row whose P or K is still empty or not a number makes Double.valueOf throw, which
     // ends the branch in the catch with the dialog.
     nEntered     = (Double.valueOf((String) managementTable.getValueAt(select, 1)) ).doubleValue();
     pEntered     = (Double.valueOf((String) managementTable.getValueAt(select, 2)) ).doubleValue();
     kEntered     = (Double.valueOf((String) managementTable.getValueAt(select, 3)) ).doubleValue();
     int alive = allNutrientsAvailable(arr, nEntered, pEntered, kEntered);
     // On NEED_REAL_SOURCE, allNutrientsAvailable has already shown its dialog, so the branch
     // stops with the results and management tables unchanged.
     if (alive != NEED_REAL_SOURCE) {
     	
     	   //redimension arr with additional imaginary source
     int[] sourcesNeeded = getSourcesNeeded(arr, alive);
     // The solver gets the whole data array and the list of indices, and the amounts listed below
     // are read from the NutrientSource rows of data, not from the solver object.
     LinearProgramSolver optimum = new LinearProgramSolver(data, nEntered, pEntered, kEntered, sourcesNeeded);

	   // Results are blanked before exitCode is checked, so a failed solve leaves an empty results
	   // table and the management row untouched.
	   int numRow = results.getRowCount();
			int numCols = results.getColumnCount();
			for (int row = 0; row < numRow; row++) 
			  for (int col = 0; col < numCols; col++)
			    results.setValueAt("", row, col); 
		
  	  if (optimum.exitCode == (LinearProgramSolver.Success)) {
		  //re-set resulting Nutrient Source  table; only the selected sources are listed
		  int resultRow = 0;
		  // The loop stops at n, so the imaginary source appended at index n is never listed or
		  // totaled, and sources with a zero amount are skipped, which lets resultRow fall behind
		  // m1.
		  for (int m1 = 0; m1 < n; m1++) {
		    if (data[sourcesNeeded[m1]].getApplAmount() > 0.) {
           results.setValueAt(data[sourcesNeeded[m1]].getName(), resultRow, 0);
		     results.setValueAt(data[sourcesNeeded[m1]].getApplAmountS()+areaUnits, resultRow, 1); 
		     results.setValueAt(data[sourcesNeeded[m1]].getNApplAmountS()+applUnits, resultRow, 2);
		     results.setValueAt(data[sourcesNeeded[m1]].getPApplAmountS()+applUnits, resultRow, 3);
		     results.setValueAt(data[sourcesNeeded[m1]].getKApplAmountS()+applUnits, resultRow, 4);
		     results.setValueAt(data[sourcesNeeded[m1]].getCostPerAcreS()+ " " + areaUnits, resultRow, 5);
		     results.setValueAt(data[sourcesNeeded[m1]].getTotalAmountS(area), resultRow, 6);
		     results.setValueAt(data[sourcesNeeded[m1]].getTotalCostS(area), resultRow, 7);
        totalN = totalN + data[sourcesNeeded[m1]].getNApplAmount();
        totalP = totalP + data[sourcesNeeded[m1]].getPApplAmount();
        totalK = totalK + data[sourcesNeeded[m1]].getKApplAmount();
        // totalCost sums per-area costs; the field total written below multiplies it by area.
        totalCost = totalCost + data[sourcesNeeded[m1]].getCostPerAcre();
	      resultRow++;
		    }
      }
      //a blank row is left before the total
      results.setValueAt("TOTAL", ++resultRow, 0);
      // Example: with 70 entered, a total of 70.4 is written plainly and 70.6 gets the trailing
      // space, so excesses of 0.5 or less are not marked.
      if (totalN > 0.5 + nEntered) {  //trailing space marks a total above the entered amount
         results.setValueAt(Tools.formatDouble(totalN, 1, 1) + applUnits +" ", resultRow, 2);
      }
      else results.setValueAt(Tools.formatDouble(totalN, 1, 1) + applUnits, resultRow, 2);
      if (totalP > 0.5 + pEntered) {  //trailing space marks a total above the entered amount
         results.setValueAt(Tools.formatDouble(totalP, 1, 1) + applUnits + " ", resultRow, 3);
      }
      else results.setValueAt(Tools.formatDouble(totalP, 1, 1) + applUnits, resultRow, 3);
      if (totalK > 0.5 + kEntered) {  //trailing space marks a total above the entered amount
         results.setValueAt(Tools.formatDouble(totalK, 1, 1) + applUnits + " ", resultRow, 4);
      }
      else results.setValueAt(Tools.formatDouble(totalK, 1, 1) + applUnits, resultRow, 4);
      // Written with a space before areaUnits, like the source rows, so processFieldArea can parse
      // this row as well.
      results.setValueAt("$"+Tools.formatDouble(totalCost, 2, 2) +" " + areaUnits, resultRow, 5);

      // Example: $25.00 per acre over 40 acres writes $1000.00.
      results.setValueAt("$"+(Tools.formatDouble(area*totalCost, 2, 2)), resultRow, 7);

      // The per-area cost goes into the highlighted row's cost column, which
      // updateEconomicsInManagementTable reads a few steps later.
      managementTable.setValueAt(Tools.formatDouble(totalCost, 2, 2), select, 4);
//calculate expected yield for managementTable
			{
				// The P and K rates pass through Tools.convertConcentration4Form with true before
				// getPKsufficiency, and the result is divided by 100, so a sufficiency of 90
				// becomes 0.9.
				double percentSufficiency = SoilTestInterpretation.c.getPKsufficiency(SoilTestInterpretation.s,
				        Tools.convertConcentration4Form(pEntered,
                                                                Tools.OxideForm,
                                                                true,
                                                                "P"
                                                                 ),
                                        Tools.convertConcentration4Form(kEntered,
									Tools.OxideForm,
									true,
									"K"
										 )
									                )/100.;
				double expectedYield = SoilTestInterpretation.c.getYieldGoal(); // the crop's yield goal, shown in row 0
				// Example: a goal of 40 at 0.9 writes 36.0 as the estimated yield, and the
				// economics update then fills crop value and return from it.
				managementTable.setValueAt(Tools.formatDouble(expectedYield*percentSufficiency, 1, 1), select, 5);
				updateEconomicsInManagementTable();
			}


  	  }
  	  }

		} catch(NumberFormatException nfe) {
   			// Only number parsing errors are caught here, and the dialog points the user at the
   			// highlighted management row.
   			JOptionPane.showMessageDialog(null, "One or more numbers in the\nhighlighted line are not legal.", 
				"Input Error", JOptionPane.ERROR_MESSAGE);
		}
	
	} else if (e.getSource() == fieldArea) processFieldArea();
	        else if (e.getSource() == marketPrice) processMarketPrice();
    	  else if (e.getSource() == limeNeeded) processLimeNeeded();
    	  else if (e.getSource() == limePrice) processLimePrice();
  	}
  
  /**
   * Returns arr itself when every nutrient has a source. Otherwise it returns a copy one entry
   * longer, with the imaginary source at the end.
   */
  public int[] getSourcesNeeded(int[] arr , int alive) {

		if (alive == ALL_SOURCES_AVAILABLE) {
    	return arr;
	  }

		else {
      //Some nutrients not available, add an imaginary source
      int[] sourcesNeeded = new int[arr.length+1];
      // Copies arr instead of changing it, so the caller's arr keeps only the n real indices.
      for (int k = 0; k < arr.length; k++)
      	sourcesNeeded[k] = arr[k];
      // The imaginary source is data's last ("Fake") row, 12 in the crop tables and 9 in the
      // lawn tables. It goes last so the real sources keep positions 0 to
      // arr.length-1.
      sourcesNeeded[sourcesNeeded.length-1] = data.length-1;
      return sourcesNeeded;
  	}
  }

 	/**
 	 * Checks the data rows listed in arr against the requested rates n, p and k, showing an error
 	 * dialog for the first problem found. A nutrient counts as available when any listed source
 	 * has a content above zero for it, and the rates only matter for nutrients without a source.
 	 * Example: only Urea checked with P at 30 shows the phosphorous dialog and returns
 	 * NEED_REAL_SOURCE; with P and K both at 0 it returns NEED_IMAGINARY_SOURCE.
 	 */
 	public int allNutrientsAvailable(int[] arr, double n, double p, double k) {
 		boolean aliveN = false;
 		boolean aliveP = false;
 		boolean aliveK = false;
 		int alive = ALL_SOURCES_AVAILABLE;

 	  // An empty selection is reported before any nutrient is checked.
 	  if (arr.length == 0) {
		  JOptionPane.showMessageDialog(null, "No sources were selected.", 
			  "Input Error", JOptionPane.ERROR_MESSAGE);
 		  return NEED_REAL_SOURCE;
 	  }

		for (int i=0; i < arr.length; i++) {
	   	// A User Defined row left at zero content counts as a source of no nutrient.
	   	if ((data[arr[i]].getNcontent()) > 0) aliveN = true;
	   	if ((data[arr[i]].getPcontent()) > 0) aliveP = true;
		  if ((data[arr[i]].getKcontent()) > 0) aliveK = true;
		}
		// The checks run N, then P, then K. The first nutrient with no source and a rate above zero
		// blocks the solve; nutrients with no source and a zero rate only add the imaginary source.
		if (!aliveN) {
		    if (n > 0) {
		    	JOptionPane.showMessageDialog(null, "No source of Nitrogen was specified.\nSelect at least one source that contains N\nor reset N needed to zero.", 
	    		  "Input Error", JOptionPane.ERROR_MESSAGE);
			    alive = NEED_REAL_SOURCE;
		    }
		    else alive = NEED_IMAGINARY_SOURCE;
		}
		if (!aliveP && alive != NEED_REAL_SOURCE) {
			if (p > 0) {
	    			JOptionPane.showMessageDialog(null, "No source of Phosphorous was specified.\nSelect at least one source that contains P2O5\n or reset P2O5 needed to zero.", 
		    			"Input Error", JOptionPane.ERROR_MESSAGE);
				  alive = NEED_REAL_SOURCE;
				} else alive = NEED_IMAGINARY_SOURCE;
	  }
	  if (!aliveK && alive != NEED_REAL_SOURCE) {
			if (k > 0) {
	    			JOptionPane.showMessageDialog(null, "No source of Potassium was specified.\nSelect at least one source that contains K2O\nor reset K2O needed to zero.", 
		    			"Input Error", JOptionPane.ERROR_MESSAGE);
				alive = NEED_REAL_SOURCE;
			} else alive = NEED_IMAGINARY_SOURCE;
	  }
	  return alive;
  	}

	/**
	 * Table model over the static data array: its rows are data's rows minus the last, and its
	 * columns are the eight fields of NutrientSource. Edits are written to data and copied, with
	 * unit and form conversion, into the other three tables of the same group, so switching units
	 * or form later still shows the same sources.
	 */
	class OptionTableModel extends AbstractTableModel {
    /**
     * Column indices shared by getValueAt, isCellEditable and setValueAt; the panel's width loop
     * and renderers use the same numbers directly, e.g. 5 for the content unit and 6 for the
     * price.
     */
    public static final int SELECT = 0;
    public static final int NUTRIENT_SOURCE = 1;
    public static final int N = 2;
    public static final int P2O5 = 3;
    public static final int K2O = 4;
    public static final int CONTENT_UNIT = 5;
    public static final int PRICE = 6;        //$Price
    public static final int PURCHASE_UNIT = 7;

    /**
     * The P and K names follow the form chosen when the model is built and are not rebuilt later.
     */
    private String[] columnNames = {"Select Sources", "Nutrient Source", "N", Tools.OxideForm? "P2O5":"P", Tools.OxideForm? "K2O":"K", "ContentUnit", "Price", "Purchase Unit"};
     
  	/**
  	 * Only the classes of these sample values matter: getColumnClass reads them to pick Boolean,
  	 * String or Double renderers and editors, and JTable's default editor for a Double column
  	 * hands setValueAt a Double, which the casts there rely on.
  	 */
  	Object[] dummyE = {new Boolean(true), "Anhydrous Ammonia",    new Double(82), new Double(0), new Double(0), "lb", new Double(200), "ton"};
  	Object[] dummyM = {new Boolean(true), "Anhydrous Ammonia",    new Double(82), new Double(0), new Double(0), "kg", new Double(200), "Mg" };
  	Object[] dummy = (Tools.EnglishUnits)?dummyE:dummyM;

    public int getColumnCount() { return columnNames.length; }

    public int getRowCount() { //the last (imaginary) source is not shown
			return data.length-1;
		}

    public String getColumnName(int column) { return columnNames[column]; }
    /**
     * Each column maps onto one NutrientSource getter, with col matching the constants above.
     */
    public Object getValueAt(int row, int col) { 
				switch(col) {
					case SELECT:    return data[row].getSelected();
					case NUTRIENT_SOURCE: return data[row].getName(); 
					case N:     return data[row].getN(); 
					case P2O5: return data[row].getP(); 
					case K2O:  return data[row].getK();
					case CONTENT_UNIT: return data[row].getContentUnit();
					case PRICE:  return data[row].getPrice();  
					case PURCHASE_UNIT:   return data[row].getPurchaseUnit();
					default:   return "";
				}
			}
			

    /*
     * JTable uses this method to determine the default renderer/
     * editor for each cell.  If we didn't implement this method,
     * then the first column would contain text ("true"/"false"),
     * rather than a check box.
     */
    public Class getColumnClass(int c) { return dummy[c].getClass(); }

    /**
     * The name and purchase unit columns are never editable. In the crop tables rows 7 to 11 (the
     * manure rows and User Defined) accept content edits, and in the lawn tables rows 7 and 8.
     */
    public boolean isCellEditable(int row, int col) {
        //The select and price columns are always editable;
        //content columns only for the rows from 7 on
        if (col == SELECT || col == PRICE) {
            return true;
        } else {  if (row<7 || col==0 || col==1 || col>5) return false;
        	else return true;
        }
    }

    /**
     * Writes data's row, then the same row of each table in its group, and fires the edited cell.
     * Because data is itself one of the four arrays, its row is written a second time by the line
     * for its own table.
     */
    public void setValueAt(Object value, int row, int col) {   
        if (DEBUG) System.out.println("Setting value at " + row + "," + col + " to " + value + " (an instance of "+ value.getClass() + ")");
        // Here these names stand for the four tables that share data's rows.
        NutrientSource[][] copies = copiesOf(data);
        NutrientSource[] dataEO = copies[0], dataEE = copies[1], dataMO = copies[2], dataME = copies[3];
        
				switch(col) {
					// The selection is written to data and to all four tables at the same row, so
					// switching units or form keeps it.
					case SELECT:    data[row].setSelected((Boolean) value);
					                 dataEO[row].setSelected((Boolean) value);
					                 dataEE[row].setSelected((Boolean) value);
					                 dataMO[row].setSelected((Boolean) value);
					                 dataME[row].setSelected((Boolean) value);
					                 break;
					case NUTRIENT_SOURCE: 
                data[row].setName((String) value);
          		  dataEO[row].setName((String) value);
          		  dataEE[row].setName((String) value);
          		  dataMO[row].setName((String) value);
          		  dataME[row].setName((String) value);
          		  break;
					case N: 
							// N needs only the content unit conversion; P and K below also pass
							// through Tools.convertConcentration4Form, with true for the two O
							// tables and false for the two E tables.
							data[row].setN((Double)value);
			        dataEO[row].setN(dataEO[row].convertedConcentration((Double)value,
																							data[row].getContentUnit(), dataEO[row].getContentUnit()
																							)   
					        );
			        dataEE[row].setN(dataEE[row].convertedConcentration((Double)value,
																							data[row].getContentUnit(), dataEE[row].getContentUnit()
																							)   
					        );
			        dataMO[row].setN(dataMO[row].convertedConcentration((Double)value,
																							data[row].getContentUnit(), dataMO[row].getContentUnit()
																							)   
					        );
			        dataME[row].setN(dataME[row].convertedConcentration((Double)value,
																							data[row].getContentUnit(), dataME[row].getContentUnit()
																							)   
					        );
					        break;
					case P2O5: 
					data[row].setP((Double)value);
					//dataEO holds oxide form, English units
			        dataEO[row].setP(dataEO[row].convertedConcentration(
			          Tools.convertConcentration4Form((Double)value, Tools.OxideForm, true, "P"),
				        data[row].getContentUnit(), dataEO[row].getContentUnit()
				        )   
		           );
		        //dataEE holds element form, English units
			        dataEE[row].setP(dataEE[row].convertedConcentration(
			          Tools.convertConcentration4Form((Double)value, Tools.OxideForm, false, "P"),
				        data[row].getContentUnit(), dataEE[row].getContentUnit()
				        )   
		           );
		        //dataMO holds oxide form, metric units
			        dataMO[row].setP(dataMO[row].convertedConcentration(
			          Tools.convertConcentration4Form((Double)value, Tools.OxideForm, true, "P"),
				        data[row].getContentUnit(), dataMO[row].getContentUnit()
				        )   
		           );
		        //dataME holds element form, metric units
			        dataME[row].setP(dataME[row].convertedConcentration(
			          Tools.convertConcentration4Form((Double)value, Tools.OxideForm, false, "P"),
				        data[row].getContentUnit(), dataME[row].getContentUnit()
				        )   
		           );
					break;
					case K2O: 
							data[row].setK((Double)value);
			        dataEO[row].setK(dataEO[row].convertedConcentration(
				          Tools.convertConcentration4Form((Double)value, Tools.OxideForm, true, "K"),
					        data[row].getContentUnit(), dataEO[row].getContentUnit()
					        )   
			           );
			        dataEE[row].setK(dataEE[row].convertedConcentration(
				          Tools.convertConcentration4Form((Double)value, Tools.OxideForm, false, "K"),
					        data[row].getContentUnit(), dataEE[row].getContentUnit()
					        )   
			           );
			        dataMO[row].setK(dataMO[row].convertedConcentration(
				          Tools.convertConcentration4Form((Double)value, Tools.OxideForm, true, "K"),
					        data[row].getContentUnit(), dataMO[row].getContentUnit()
					        )   
			           );
			        dataME[row].setK(dataME[row].convertedConcentration(
				          Tools.convertConcentration4Form((Double)value, Tools.OxideForm, false, "K"),
					        data[row].getContentUnit(), dataME[row].getContentUnit()
					        )   
			           );
							break;
					case CONTENT_UNIT: 
							data[row].setContentUnit((String)value);
							String contentUnit   =  (String)value;
							int contentUnitIndex = 0;
							// Maps the chosen unit to its index in the current system, and any
							// text other than the first two gives index 2. Example: lb/1000 gal in
							// English units gives 2, so the metric tables get kg/1000 liter.
							if (contentUnit.equals(unitOptions[0])) contentUnitIndex = 0;
							else if (contentUnit.equals(unitOptions[1])) contentUnitIndex = 1;
							     else contentUnitIndex = 2;
					    dataEO[row].setContentUnit(unitOptionsE[contentUnitIndex]); 
					    dataEE[row].setContentUnit(unitOptionsE[contentUnitIndex]); 
					    dataMO[row].setContentUnit(unitOptionsM[contentUnitIndex]); 
					    dataME[row].setContentUnit(unitOptionsM[contentUnitIndex]);
				      // The purchase unit follows the content unit, but a lawn source keeps lb or kg
				      // for "%". Its cell is fired separately because the end of this method fires
				      // only the edited cell.
				      int purchaseUnitIndex = (contentUnitIndex == 0 && dataEO == lawnDataEO) ? 3 : contentUnitIndex;
				      // data's row uses purchaseUnitOptions, the list the constructor chose for
				      // the current system.
				      data[row].setPurchaseUnit(purchaseUnitOptions[purchaseUnitIndex]);
					    dataEO[row].setPurchaseUnit(purchaseUnitOptionsE[purchaseUnitIndex]); 
					    dataEE[row].setPurchaseUnit(purchaseUnitOptionsE[purchaseUnitIndex]); 
					    dataMO[row].setPurchaseUnit(purchaseUnitOptionsM[purchaseUnitIndex]); 
					    dataME[row].setPurchaseUnit(purchaseUnitOptionsM[purchaseUnitIndex]);
					  //the purchase unit follows the content unit
					  fireTableCellUpdated(row, PURCHASE_UNIT);
				    break;
          case PRICE:
				          	// The price conversions read each row's purchase unit, so they depend
				          	// on the CONTENT_UNIT case having kept those units in step across the
				          	// four tables.
				          	data[row].setPrice((Double)value);
				          					    dataEO[row].setConvertedPrice((Double)value,
        	data[row].getPurchaseUnit(), dataEO[row].getPurchaseUnit());
					    dataEE[row].setConvertedPrice((Double)value,
        	data[row].getPurchaseUnit(), dataEE[row].getPurchaseUnit());
					    dataMO[row].setConvertedPrice((Double)value,
        	data[row].getPurchaseUnit(), dataMO[row].getPurchaseUnit());
					    dataME[row].setConvertedPrice((Double)value,
        	data[row].getPurchaseUnit(), dataME[row].getPurchaseUnit());
        				   break;
        	// isCellEditable never allows this column, so this case only runs on direct calls, and
        	// it changes data alone.
        	case PURCHASE_UNIT: 
          	data[row].setPurchaseUnit((String)value);
        		break;
        	default:   break;
				}
						fireTableCellUpdated(row, col);
        
        if (DEBUG) { 
        	System.out.println("New value of data ****:");
        	printDebugData();
        }
    }

    /**
     * Prints each shown row through NutrientSource.print, and only runs when DEBUG is true.
     */
    private void printDebugData() {
        int numRows = getRowCount();
        int numCols = getColumnCount();
		for (int i=0; i < numRows; i++) {
			data[i].print();
        }
        System.out.println("--------------------------");
    }
  }
    
	/**
	 * Holds the results as an 8-column grid of Objects; the panel writes Strings into it, and
	 * processFieldArea parses some of them back, so the text formats written by actionPerformed
	 * must keep their shape.
	 */
	class ResultTableModel extends AbstractTableModel {
    public static final int NUTRIENT_SOURCE = 0;
    public static final int APPL_RATE       = 1;
    public static final int N               = 2;
    public static final int P2O5            = 3;
    public static final int K2O             = 4;
    public static final int PRICE           = 5;
    public static final int TOTAL_AMT       = 6;
    public static final int COST            = 7;
    private String[] columnNamesEO = {"Nutrient Source", "Appl. Rate", "N", "P2O5", "K2O", "Cost", "Total Amount", "Total Cost"};
    private String[] columnNamesEE = {"Nutrient Source", "Appl. Rate", "N", "P", "K", "Cost", "Total Amount", "Total Cost"};
    private String[] columnNamesMO = {"Nutrient Source", "Appl. Rate", "N", "P2O5", "K2O", "Cost", "Total Amount", "Total Cost"};
    private String[] columnNamesME = {"Nutrient Source", "Appl. Rate", "N", "P", "K", "Cost", "Total Amount", "Total Cost"};
    private String[] columnNames;

    /**
     * Sample rows that the panel constructor blanks before anything is shown; only the row count
     * and the String class of row 0 stay in effect.
     */
    private Object[][] data = {
    		{"Anhydrous Ammonia", "10 lb", "8.2", "0.0", "0.0",   "$2.00", "100 lb", "$20.00"},
				{"Diammonium Phosphate", "20 lb", "3.6", "9.6", "0.0",  "$1.50", "200 lb", "$15.00"} ,
				{"Dairy Manure", "3.00 1000 gal", "36", "27", "42.5", "$6.00", "30 1000 gal", "$60.00"},
				{" ", " ", " ", " ", " ", " ", " ", " ", " "},
				{"TOTAL", " ", "47.8", "36.6", "42.5", "$9.50", " ", "$95.00"}
		};

    public int getColumnCount() {
				return columnNamesEO.length;
		}

    public int getRowCount() { return data.length; }

    /**
     * Chooses the header set from the current unit and form flags on each call.
     */
    public String getColumnName(int column) {
    	if (Tools.EnglishUnits){
    	  if (Tools.OxideForm) columnNames = columnNamesEO;
    	  else columnNames = columnNamesEE;}
    	else {
    	  if (Tools.OxideForm) columnNames = columnNamesMO;
    	  else columnNames = columnNamesME;
    	}
			return columnNames[column];
		}
    public Object getValueAt(int row, int col) { return data[row][col]; }

    /**
     * Row 0 holds Strings, so every column reports String and JTable uses text renderers unless
     * the panel sets others.
     */
    public Class getColumnClass(int c) { return getValueAt(0, c).getClass(); }

    /**
     * Stores any value as given, with no parsing or checks.
     */
    public void setValueAt(Object value, int row, int col) {
        if (DEBUG) System.out.println("Setting value at " + row + "," + col + " to " + value + " (an instance of "+ value.getClass() + ")");
        data[row][col] = value;
        fireTableCellUpdated(row, col);      
        if (DEBUG) { 
        	System.out.println("New value of data ****:");
        	printDebugData();
        }
    }

    private void printDebugData() {
        int numRows = getRowCount();
        int numCols = getColumnCount();
        for (int i=0; i < numRows; i++) {
            System.out.print("    row " + i + ":");
            for (int j=0; j < numCols; j++) {
                System.out.print("  " + data[i][j]);
            }
            System.out.println();
        }
        System.out.println("--------------------------");
    }
	}


  /**
   * Five rows, the recommendation and four options, of rates, cost, yield, crop value and return,
   * all kept as Strings that the panel parses when it optimizes or updates the economics columns.
   */
  class ManagementTableModel extends AbstractTableModel {
        /**
         * Yield units are read from SoilTestInterpretation.c when the model is built, so these
         * headers keep the crop that was current then.
         */
        private String[] columnNamesEO = {
                    "<html><center>Management<br>Options</center></html>",
                    "<html><center>N Application<br>Rate (lb/A)</center></html>",
                    "<html><center>P2O5 Application<br>Rate (lb/A)</center></html>",
                    "<html><center>K2O Application<br>Rate (lb/A)</center></html>",
                    "<html><center>Nutrient<br>Cost ($/A)</center></html>",
                    "<html><center>Estimated<br>Yield ("+SoilTestInterpretation.c.getUnitsOfYield()+")</center></html>",
                    "<html><center>Crop Value<br>($/A)</center></html>",
                    "<html><center>Return Over<br>Nutrient Cost</center></html>"};
          private String[] columnNamesEE = {
                    "<html><center>Management<br>Options</center></html>",
                    "<html><center>N Application<br>Rate (lb/A)</center></html>",
                    "<html><center>P Application<br>Rate (lb/A)</center></html>",
                    "<html><center>K Application<br>Rate (lb/A)</center></html>",
                    "<html><center>Nutrient<br>Cost ($/A)</center></html>",
                    "<html><center>Estimated<br>Yield ("+SoilTestInterpretation.c.getUnitsOfYield()+")</center></html>",
                    "<html><center>Crop Value<br>($/A)</center></html>",
                    "<html><center>Return Over<br>Nutrient Cost</center></html>"};
          private String[] columnNamesMO = {
                    "<html><center>Management<br>Options</center></html>",
                    "<html><center>N Application<br>Rate (kg/ha)</center></html>",
                    "<html><center>P2O5 Application<br>Rate (kg/ha)</center></html>",
                    "<html><center>K2O Application<br>Rate (kg/ha)</center></html>",
                    "<html><center>Nutrient<br>Cost ($/ha)</center></html>",
                    "<html><center>Estimated<br>Yield ("+SoilTestInterpretation.c.getUnitsOfYield()+")</center></html>",
                    "<html><center>Crop Value<br>($/ha)</center></html>",
                    "<html><center>Return Over<br>Nutrient Cost</center></html>"};
          private String[] columnNamesME = {
                    "<html><center>Management<br>Options</center></html>",
                    "<html><center>N Application<br>Rate (kg/ha)</center></html>",
                    "<html><center>P Application<br>Rate (kg/ha)</center></html>",
                    "<html><center>K Application<br>Rate (kg/ha)</center></html>",
                    "<html><center>Nutrient<br>Cost ($/ha)</center></html>",
                    "<html><center>Estimated<br>Yield ("+SoilTestInterpretation.c.getUnitsOfYield()+")</center></html>",
                    "<html><center>Crop Value<br>($/ha)</center></html>",
                    "<html><center>Return Over<br>Nutrient Cost</center></html>"};

        private String[] columnNames;
        /**
         * Row 0's sample numbers are replaced by the panel constructor, and the option rows start
         * empty.
         */
        private Object[][] data = {
                {"Recommendation", "60", "20", "20", "35", "35", "50.00", "130.00"},
                {"Option 1", "", "", "", "", "", "", ""},
                {"Option 2", "", "", "", "", "", "", ""},
                {"Option 3 ", "", "", "", "", "", "", ""},
                {"Option 4", "", "", "", "", "", "", ""}
        };

        public int getColumnCount() {
            return columnNamesEO.length;
        }

        public int getRowCount() { return data.length; }

        public String getColumnName(int column) {
            if (Tools.EnglishUnits){
                if (Tools.OxideForm) columnNames = columnNamesEO;
                else columnNames = columnNamesEE;}
            else {
                if (Tools.OxideForm) columnNames = columnNamesMO;
                else columnNames = columnNamesME;
            }
            return columnNames[column];
        }

        public Object getValueAt(int row, int col) { return data[row][col]; }

        public Class getColumnClass(int c) { return getValueAt(0, c).getClass(); }

        /**
         * Example: row 2, column 3 (K of Option 2) is editable, while row 0 and column 1 (N) never
         * are.
         */
        public boolean isCellEditable(int row, int col) {

            //only the P and K rates of the option rows are editable
            if ((row <= 0) || col <= 1 || col >=4) {
                return false; }

            else {
                return true;
            }
        }


        /**
         * Columns 1 to 3 keep the old value when the new text fails validNumber, which has already
         * shown its dialog; the cell is fired either way.
         */
        public void setValueAt(Object value, int row, int col) {
            if (DEBUG) System.out.println("Setting value at " + row + "," + col + " to " + value + " (an instance of "+ value.getClass() + ")");
            
            switch(col) {                       
              case 0: data[row][col] = value;
				      break;
				    case 1: 
				    case 2: 
				    case 3: if (    validNumber((String)value)    ) data[row][col] = value;
				      break;
				    default: data[row][col] = value;
				    
            }                                                                                                     
            fireTableCellUpdated(row, col);
            
            if (DEBUG) {
                System.out.println("New value of data ****:");
                printDebugData();
            }
        }

        private void printDebugData() {
            int numRows = getRowCount();
            int numCols = getColumnCount();
            for (int i=0; i < numRows; i++) {
                System.out.print("    row " + i + ":");
                for (int j=0; j < numCols; j++) {
                    System.out.print("  " + data[i][j]);
                }
                System.out.println();
            }
            System.out.println("--------------------------");
        }
        
        /**
         * Accepts anything Double.valueOf parses, including surrounding spaces, exponents and NaN.
         * The empty string fails, so an edited rate cell cannot be cleared.
         */
        private boolean validNumber(String  s){
        	boolean flag = false;
   			try { Double.valueOf(s); flag = true; }
  			catch (NumberFormatException e) {
  				JOptionPane.showMessageDialog(null, "Invalid Number", 
	    				"Input Error", JOptionPane.ERROR_MESSAGE);
		    }
        	return flag;
        }
        
    }

}
