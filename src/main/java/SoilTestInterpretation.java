/*
 * Builds a Swing desktop window that turns soil test entries and a chosen crop into nutrient, lime
 * and fertilizer recommendations across five tabs. Nearly all state sits in static fields of the
 * outer class, so handlers, the preference menu and the refresh methods share one soil test s, one
 * crop c, and one set of fields and labels. An entry flows through forEvent.performed, which
 * parses it into s or c, validates it, and calls updateSoilTestInterpretationValues and
 * updateNutrientsNeeded. That second method rebuilds the panels for the later tabs. stateChanged
 * installs each panel only when its tab is selected, which is why changes end by re-selecting the
 * current tab.
 */
import com.sun.image.codec.jpeg.JPEGCodec;
import com.sun.image.codec.jpeg.JPEGImageEncoder;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.io.ByteArrayInputStream;
import java.io.OutputStream;
import java.net.URL;

import javax.jnlp.BasicService;
import javax.jnlp.FileContents;
import javax.jnlp.FileSaveService;
import javax.jnlp.PrintService;
import javax.jnlp.ServiceManager;
import javax.jnlp.UnavailableServiceException;
import javax.swing.AbstractAction;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Holds the shared static state and the nested frame and panel classes. Nothing creates an
 * instance; main and the nested classes use only its static members.
 */
public class SoilTestInterpretation {            

   /**
    * Copies the default unit and form flags into Tools before any component exists, because the
    * panel constructors format values through Tools and read these flags. Creating forPrinting
    * then builds and shows the whole window.
    */
   public static void main(String[] args) {
      Tools.EnglishUnits = EnglishUnits;
      Tools.OxideForm = OxideForm;
      new forPrinting();   
   }

   /**
    * Frame around a single SoilTestApplication panel, with File, Preferences and Help menus. The
    * menu actions use JNLP services, so outside a JNLP runtime printing, saving and the user guide
    * quietly do nothing.
    */
   static class forPrinting extends JFrame {
      /**
       * Receives the default page format from the print service in the page setup and print
       * actions.
       */
      private PageFormat mPageFormat;

      /**
       * createUI runs before setVisible, so the frame first appears already sized, centred and
       * filled.
       */
      public forPrinting() {
         super("Oklahoma Soil Test Interpretation and Fertilizer Decision Support System");
         createUI();
         this.setResizable(true);
         this.setVisible(true);
      }

      /**
       * setSize must come before center, because center reads getSize to compute the offset.
       */
      protected void createUI() {
         setSize(780, 700);
         this.center();

         // The three menus are filled first; the menu bar is attached only once all of them are
         // complete.
         JMenuBar mb = new JMenuBar();
         // file menu items
         JMenu file = new JMenu("File", true);
         // Each AbstractAction supplies its own menu text through its super call, so adding the
         // action object creates the menu item.
         file.add(new FilePageSetupAction());
         file.add(new screenPrintAction());
         file.add(new screenSaveAction());
         // preferences menu items
         JMenu pref = new JMenu("Preferences", true);
         JMenu selectUnits = new JMenu("Select desired units"); 
         pref.add(selectUnits);  
         // English and Oxide are preselected to match the true startup values of EnglishUnits and
         // OxideForm. Each button group keeps exactly one choice of its pair checked.
         JRadioButtonMenuItem unitsChoice1 = new JRadioButtonMenuItem("English units", true); 
         JRadioButtonMenuItem unitsChoice2 = new JRadioButtonMenuItem("Metric units", false); 
         unitButtonGroup.add(unitsChoice1);
         unitButtonGroup.add(unitsChoice2);
         selectUnits.add(unitsChoice1);
         selectUnits.add(unitsChoice2);
             // The string given to each listener is the key that preferenceAction.actionPerformed
             // matches to decide which Tools flag to set.
             unitsChoice1.addActionListener(new preferenceAction("englishUnits"));
             unitsChoice2.addActionListener(new preferenceAction("metricUnits"));
         JMenu selectForm = new JMenu("Select desired nutrient concentration form"); 
         pref.add(selectForm);
         JRadioButtonMenuItem formChoice1 = new JRadioButtonMenuItem("Oxide",true); 
         JRadioButtonMenuItem formChoice2 = new JRadioButtonMenuItem("Elemental",false); 
         nutrientFormButtonGroup.add(formChoice1);
         nutrientFormButtonGroup.add(formChoice2);
         selectForm.add(formChoice1);
         selectForm.add(formChoice2);
             formChoice1.addActionListener(new preferenceAction("oxideForm"));
             formChoice2.addActionListener(new preferenceAction("elementalForm"));
             
         JMenu help = new JMenu("Help", true);
         help.add(new docAction());
         help.add(new dialogAction());

         // The separator keeps Exit apart from the page, print and save items above it.
         file.addSeparator();
         file.add(new FileQuitAction());
         mb.add(file);
         mb.add(pref);
         mb.add(help);
         setJMenuBar(mb); 

         //   Add panel with components
         mainPanel = new SoilTestApplication();
         // mainPanel is the shared static field, so screenSaveAction later paints this same
         // instance into its image.
         getContentPane().add(mainPanel);

         // add event handlers
         addWindowListener(new WindowAdapter() {
            // Closing the window ends the whole JVM rather than only disposing the frame.
            public void windowClosing(WindowEvent e) {
               System.exit(0);
            }
         });
      }

      /**
       * Places the frame in the middle of the screen. Example: a 1280x1024 screen and a 780x700
       * window give the location ((1280-780)/2, (1024-700)/2) = (250, 162). A window larger than
       * the screen gets a negative offset.
       */
      protected void center() {
         Dimension scrD = Toolkit.getDefaultToolkit().getScreenSize();
         Dimension wndD = getSize();           
         setLocation((scrD.width - wndD.width) / 2,
            (scrD.height - wndD.height) / 2);           
      }
      
      /**
       * Menu action that shows the platform page-format dialog through the JNLP print service.
       */
      class FilePageSetupAction extends AbstractAction {
         public FilePageSetupAction() {
            super("Page Setup...");
         }
   
         public void actionPerformed(ActionEvent e) {
            PrintService ps = null;   
               try {
                  // lookup throws UnavailableServiceException when no JNLP runtime is present. The
                  // empty catch leaves ps null, so the block below is skipped and nothing is
                  // shown.
                  ps = (PrintService)ServiceManager.lookup("javax.jnlp.PrintService");
               } 
               catch (UnavailableServiceException exception) { }
         
            if (ps != null) {
               try {
                  // The default page is fetched first and then passed to the dialog as its
                  // starting format.
                  mPageFormat = ps.getDefaultPage();
                  ps.showPageFormatDialog(mPageFormat);
               }
               catch (Exception ex) {
                  ex.printStackTrace();
               }
            }
         }
      }
      
      /**
       * Menu action that prints the current window contents through the JNLP print service.
       */
      class screenPrintAction extends AbstractAction {
         public screenPrintAction() {
            super("Print screen");
         }
   
         /**
          * Uses the same lookup pattern as page setup: without the service, ps stays null and the
          * action does nothing.
          */
         public void actionPerformed(ActionEvent e) {
            PrintService ps = null;   
               try {
                  ps = (PrintService)ServiceManager.lookup("javax.jnlp.PrintService");
               }
               catch (UnavailableServiceException exception) { }
         
            if (ps != null) {
               try {
                  mPageFormat = ps.getDefaultPage();
                  // The whole content pane, with every tab's visible state, is wrapped in
                  // ComponentPrintable and handed to the service, which runs the print dialog and
                  // job. Any failure is only written to the error stream.
                  ps.print(new ComponentPrintable(getContentPane()));
               }
               catch (Exception e1) {
                  e1.printStackTrace();
               }
            }
         }
      }
      
      /**
       * Menu action that saves a JPEG snapshot of mainPanel through the JNLP save service, with
       * the user choosing the file.
       */
      class screenSaveAction extends AbstractAction {
         public screenSaveAction() {
            super("Save screen");
         }
         /**
          * Without a JNLP runtime the lookup throws, ss stays null, and the action does nothing.
          */
         public void actionPerformed(ActionEvent e) {
            FileSaveService ss = null;
            
            try {  
               ss = (FileSaveService)ServiceManager.lookup("javax.jnlp.FileSaveService");
            }
            catch (UnavailableServiceException exception) {  }
      
            if (ss != null) {  
               try {  
                  // The dialog gets no path hint, no extension list and no suggested name; the
                  // 1000-byte stream is the initial content it writes. If the dialog returns null,
                  // the next call throws and the outer catch absorbs it.
                  FileContents fc = ss.saveFileDialog(null, null, 
                     new ByteArrayInputStream(new byte[1000]), null);  
                  // Caps the file at 300000 bytes, so a larger JPEG fails while writing and ends
                  // in the catch below. A panel with zero width or height also ends there, because
                  // BufferedImage rejects a zero size.
                  fc.setMaxLength(300000);   
                  // Get Size of Desktop Component
                  Dimension d = mainPanel.getSize();
                  // Make a buffered image to hold contents
                  BufferedImage image = new BufferedImage(d.width, d.height, BufferedImage.TYPE_INT_RGB);
                  // Create a graphics contents on the buffered image
                  Graphics2D g2d = image.createGraphics();
                  // Draw graphics
                  g2d.setPaint(mainPanel.getBackground());
                  // A new TYPE_INT_RGB image starts black. Filling it with the panel background
                  // first makes any area the panel does not paint match the screen.
                  g2d.fillRect(0, 0, d.width, d.height);
                  // Sets the panel foreground as the paint before the panel draws itself into the
                  // image.
                  g2d.setPaint(mainPanel.getForeground());
                  // Paint the panel contents
                  mainPanel.paint(g2d);
            
                  // true asks for the existing contents to be overwritten. The finally block
                  // closes the stream even when encoding throws.
                  OutputStream out = fc.getOutputStream(true);  
                  try {
                     // The JPEG encoder from the com.sun codec package writes the image straight
                     // into the save service's stream.
                     JPEGImageEncoder encoder = JPEGCodec.createJPEGEncoder(out);
                     encoder.encode(image);
                  }
                  finally {
                     out.close();
                  }
               }  
               catch (Exception e1) { e1.printStackTrace(); }  
            }  
         } 
      }
      
      /**
       * Help menu action that opens the online user guide through the JNLP BasicService.
       */
      class docAction extends AbstractAction {
         public docAction() {
            super("User guide");
         }
         public void actionPerformed(ActionEvent event) {
            // url stays null if the constructor below throws, because its exception is swallowed.
            URL url = null;
            try {
               url = new URL("http://docs.example/software/SoilTest/index.html");
            } 
            catch (Exception e) { }
            try{
               // showDocument asks the platform to open the page in a browser. Without a JNLP
               // runtime the lookup throws, and the empty catch means nothing happens.
               BasicService bs = (BasicService)ServiceManager.lookup("javax.jnlp.BasicService");
               bs.showDocument(url); 
            }
            catch (UnavailableServiceException e) {}                                                                 
         }
      }  
        
      /**
       * Help menu action that shows application name, version and author text in a modal dialog.
       */
      class dialogAction extends AbstractAction {
         public dialogAction() {
            super("About...");
         }
         public void actionPerformed(ActionEvent event) {
            String copyright = "Application Name: " + "Soil Test Interpretation and Fertilizer Decision Support System" +
               "\n" + "Version: " + "2011.02.02" +
               "\n" + "Authors: " + "Dr. Jane Doe and Dr. J. Q. Roe";
            // Using the content pane as the parent centres the dialog over the main window.
            JOptionPane.showMessageDialog(getContentPane(),copyright,
               "About this program...", JOptionPane.INFORMATION_MESSAGE);
         }
      }
         
      /**
       * Listener shared by the four preference menu items; name selects which Tools flag the click
       * sets. It is static, so it reaches the panel only through its static members.
       */
      static class preferenceAction implements ActionListener {
         String name;
      
         public preferenceAction(String eventName) {
            name = eventName;
         }
      
         /**
          * Sets at most one flag, then always runs the full refresh. Choosing the already selected
          * option still reformats everything.
          */
         public void actionPerformed(ActionEvent evt) {
            if (name.equals("englishUnits")) 
               Tools.EnglishUnits = true;
            else if (name.equals("metricUnits"))
               Tools.EnglishUnits = false;
            else if (name.equals("oxideForm"))
               Tools.OxideForm = true;
            else if (name.equals("elementalForm"))
               Tools.OxideForm = false;
            // Both updates run after the flag change, so labels such as lb/ac versus kg/ha, P2O5
            // versus P, and every required amount are redrawn in the new units or form.
            SoilTestApplication.updateSoilTestInterpretationValues();
            SoilTestApplication.updateNutrientsNeeded();
            // Clearing the selection and then restoring it makes stateChanged fire and install the
            // panels that updateNutrientsNeeded just rebuilt. Without this, the visible tab would
            // keep showing the old panel instance.
            int index0 = SoilTestApplication.tabbedPane.getSelectedIndex();
            SoilTestApplication.tabbedPane.setSelectedIndex(-1); 
            SoilTestApplication.tabbedPane.setSelectedIndex(index0); 
            // Repaint makes the new icons and the swapped-in panel show at once.
            SoilTestApplication.tabbedPane.repaint();
         }
      }

      /**
       * File menu action that ends the program.
       */
      class FileQuitAction extends AbstractAction {
         public FileQuitAction() {
            super("Exit");
         }

         public void actionPerformed(ActionEvent e) {
            System.exit(0);
         }
      }

   }

   /**
    * Crop names shown while Field Crops is selected. Each entry must match a branch in
    * forEvent.itemStateChanged character for character, or selecting it leaves the previous crop
    * object in c. This array is also the combo box's first model.
    */
   static String[] fieldCrops = { "Alfalfa, Established", "Alfalfa, New Seeding", 
      "Barley", "Bermudagrass", "Bluestem", "Canola", "Corn", 
      "Corn Ensilage", "Cotton", "Cowpeas", "Fescue", "Grain Sorghum", "Grape", "Guar",
      "Jose Tall Wheatgrass", "Legumes in Pasture", "Mungbeans", "Native Hay", "Oats", 
      "Orchard, Other", "Orchardgrass", "Peach", "Peanuts", "Pecan", "Ryegrass",  
      "Small Grains for Grazing", "Sorghum Ensilage", "Sorghum-Sudan Hay", "Soybeans", 
      "Weeping Lovegrass", "Wheat for Grain, Continuous", "Wheat for Grain, In Rotation", 
      "Wheat for Grazing, Continuous", "Wheat for Grazing, In Rotation"};
   
   /**
    * Crop names shown while Vegetable Crops is selected; the same exact-match rule applies.
    */
   static String[] vegCrops = { "Asparagus", "Bean", "Beet", "Broccoli", 
      "Brussels sprouts", "Cabbage", "Carrot", "Cauliflower", "Cilantro", "Collard", 
      "Cowpea", "Cucumber", "Eggplant", "Garden Pea", "Garlic", "Kale", "Lettuce", 
      "Melons", "Mustard", "Okra", "Onion", "Pepper", "Potato", "Pumpkin", "Radish", 
      "Spinach", "Squash", "Sweet Potato", "Sweet Corn", "Tomato", "Turnip(roots)", 
      "Turnip(tops)", "Watermelon"};
   
   /**
    * Both entries map to the same LawnGarden crop. The yield field shows "Not Needed" for either
    * one.
    */
   static String[] lawnGarden = { "Lawn", "Garden"};
   
   /**
    * Index of the last tab present: 4 while all five tabs exist, and 2 after Lawn and Garden
    * removes the last two. stateChanged checks it before touching icons 3 and 4, since setIconAt
    * on a missing index throws.
    */
   static int maxTab = 4; 
   
   /**
    * Rebuilt by every updateNutrientsNeeded call. stateChanged installs the current instance into
    * tab 3 when that tab is selected.
    */
   static NutrientSourcesPanel nutrientMixing; // One panel for nutrient blending
   
   /**
    * Startup values only. main copies them into Tools, and after that the Preferences menu changes
    * the Tools copies, not these.
    */
   static boolean EnglishUnits = true; 
   static boolean OxideForm = true; 
   
   /**
    * The one soil test shared by all handlers. performed writes parsed entries into it, and every
    * requirement string is computed from it together with c.
    */
   static SoilTest s = new SoilTest(); // Default soil
   /**
    * Background of every panel and of disabled fields. It is also used as the foreground that
    * hides the labels of a switched-off test group against the panel.
    */
   static Color currentColor = new Color(225, 225, 225); // Back ground color
   /**
    * Mirrors cBoxSecondary. updateNutrientsNeeded fills the calcium, magnesium and sulfur amounts
    * only while this is true, and paintP draws those rows only then.
    */
   static boolean secondarySoilTest = false;
   /**
    * Mirrors cBoxMicronutrient and gates the boron, iron and zinc amounts and rows the same way.
    */
   static boolean micronutrientSoilTest = false;
   static boolean fertilizerSelect = true; // Used for fertilizer application
   static boolean manureSelect = false; // Used for fertilizer application

   /**
    * Text from the field identifier box, stored unparsed by performed and drawn by paintP.
    */
   static String strFieldId = " ";
      
   /**
    * Replaced with a new crop object on each combo box selection. All requirement strings and
    * yield units come from it.
    */
   static Crop c = new WheatGrain("Continuous"); // Default crop
   
   /**
    * Last accepted yield goal. performed writes typed values here and into c, crop selection
    * copies c's default here, and paintP draws it.
    */
   static double yieldGoal = 35; // default bu/ac
   /**
    * These strings hold the raw text last typed into each field, before parsing. paintP draws
    * them, while all calculations read the parsed values in s. A value typed into a disabled group
    * is still stored here even though s is not changed.
    */
   static String strSoilTestN = "10"; // default lb/ac
   static String strSoilTestP = "40"; // default PI
   static String strSoilTestK = "200"; // default KI
   static String strSoilTestpH = "6.0"; 
   static String strSoilTestBufferIndex = "6.7"; 
   static String strSoilTestB = "0.5"; // default B
   static String strSoilTestCa = "700"; // default lb/ac
   static String strSoilTestFe = "4.5"; // default Fe
   static String strSoilTestMg = "100"; // default lb/ac
   static String strSoilTestSsurface = "2"; // default lb/ac
   static String strSoilTestSsubsoil = "7"; // default lb/ac
   static String strSoilTestZn = "2.0"; // default Zn   

   static String areaUnits = "ac.";
   static String massUnits = "lb";
   static String manureMassUnit = "lb";
   static String bigMassUnits = "ton";
   static String volumeUnits = "gal";
   static String bigVolumeUnits = "1000gal";
   static String outputVolumeUnits;
   /**
    * Blank placeholders in the text-field column that fill the rows taken by the two checkboxes in
    * the label column, so the rows stay aligned.
    */
   static JLabel lSecondary = new JLabel(" ");
   static JLabel lMicronutrient = new JLabel(" ");
   /**
    * Centered title of the interpretation tab; the constructor sets its font and color.
    */
   static JLabel lSoilTest = new JLabel(" Soil Test Interpretation", JLabel.CENTER);
   static JLabel lSoilTestSpace = new JLabel("  ");
   static JLabel lFieldId = new JLabel("Field Identifier: ");
   static JLabel lNitrogen = new JLabel("Nitrogen (lb/ac):");
   static JLabel lPIndex = new JLabel("Phosphorous Index:");
   static JLabel lKIndex = new JLabel("Potassium Index:");
   static JLabel lpH = new JLabel("pH:");
   static JLabel lBufferIndex = new JLabel("Buffer Index:");
   static JLabel lCa = new JLabel("Calcium (lb/ac):");
   static JLabel lMg = new JLabel("Magnesium (lb/ac):");
   static JLabel lSurfaceS = new JLabel("Surface Sulfur (lb/ac):");
   static JLabel lSubsoilS = new JLabel("Subsoil Sulfur (lb/ac):");
   static JLabel lBoron = new JLabel ("Boron (ppm):");
   static JLabel lFe = new JLabel ("Iron (ppm):");
   static JLabel lZn = new JLabel("Zinc (ppm):");
   static JLabel lCrop = new JLabel("   Crop:  ");
   /**
    * Replaced by a new label in the SoilTestApplication constructor, which adds that new instance
    * to the panel.
    */
   static JLabel lYieldGoal = new JLabel(); 
   /**
    * Header of the left nutrient column; updateSoilTestInterpretationValues later rewrites the P
    * and K row labels for the oxide or elemental form.
    */
   static JLabel lFertNeeds = new JLabel("  Nutrients Needed:");
   static JLabel lFertNeedsSpace = new JLabel(" ");
   static JLabel lFertN = new JLabel("     Nitrogen:");
   static JLabel lFertP = new JLabel("     Phosphorous (P2O5):");
   static JLabel lFertK = new JLabel("     Potassium (K2O):");
   static JLabel lLime = new JLabel("     Lime (ECCE):");
   static JLabel lFertCa = new JLabel("     Calcium:");
   static JLabel lFertMg = new JLabel("     Magnesium:");
   static JLabel lFertS = new JLabel("     Sulfur:");
   static JLabel lFertB = new JLabel("     Boron:");
   static JLabel lFertFe = new JLabel("     Iron:");
   static JLabel lFertZn = new JLabel("     Zinc:");
   /**
    * Blank first row of the amount column, matching the "Nutrients Needed" header in the label
    * column.
    */
   static JLabel lSpace = new JLabel(); // Place holder   
   static JLabel lAmtN = new JLabel();
   static JLabel lAmtP = new JLabel();
   static JLabel lAmtK = new JLabel();
   static JLabel lAmtLime = new JLabel();
   static JLabel lAmtB = new JLabel();
   static JLabel lAmtCa = new JLabel();
   static JLabel lAmtFe = new JLabel();
   static JLabel lAmtMg = new JLabel();
   static JLabel lAmtS = new JLabel();
   static JLabel lAmtZn = new JLabel();
   /**
    * performed rewrites both labels: a Notes header after a valid entry, or the error text when
    * parsing or validation fails.
    */
   static JLabel lMessage1 = new JLabel("    Notes:                        ");
   static JLabel lMessage2 = new JLabel("                              ");
   /**
    * One-line summary of N, P and K needs, rewritten by every updateNutrientsNeeded call.
    */
   static JLabel lNeeded = new JLabel(" ", JLabel.CENTER);
   
   /**
    * Starts with the field crop list. updateCropComboBox swaps the items in place, so the one
    * listener added in the constructor stays attached.
    */
   static JComboBox chCrops = new JComboBox(fieldCrops);
   
   /**
    * Content of tabs 0 and 1, built once in the constructor and reused on every selection.
    */
   static JPanel IntroPanel, InterpPanel;
   /**
    * Content of tab 2. It is replaced on each refresh, like nutrientMixing.
    */
   static FertilizersPanel fertilizerPanel; // Panel that uses for inputting fertilizer
   /**
    * Content of tab 4. It is not rebuilt while the crop is lawn or garden, so the last instance
    * stays.
    */
   static JPanel valuePanel; // Panel that estimates value of manure 
   
   /**
    * Set by createUI to the SoilTestApplication it puts in the frame; the save action paints it.
    */
   static JPanel mainPanel;
   static JPanel dummyP, dummyP1, dummyP1e, dummyP1w, dummyP1ee, dummyP2, dummyPright, dummyP3e;
   static JPanel InterLabelP, InterTextFieldP;
   static JPanel topP, cropChoice, cropP, yieldGoalP, bottomLeftP, bottomRightP, MessPanel, NutrientsPanel;
   static JPanel topP1, fertilizersP, manureP, bottomP1, textDashP, textDashP1, pMessage;
   static JPanel dummyP3, dummyP4, dummyP5, valueWestP, valueEastP, NValueP, PValueP, KValueP;
   
   /**
    * Groups the three crop-type radio buttons so only one is selected.
    */
   static ButtonGroup cropTypeButtonGroup = new ButtonGroup();
   static ButtonGroup unitButtonGroup = new ButtonGroup();
   static ButtonGroup nutrientFormButtonGroup = new ButtonGroup();
   /**
    * Both start unchecked because the flags they read start false.
    */
   static JCheckBox cBoxSecondary = new JCheckBox("Secondary Test", secondarySoilTest);
   static JCheckBox cBoxMicronutrient = new JCheckBox("Micronutrient Test", micronutrientSoilTest);
   
   /**
    * Text fields start with a single space. The constructor and the refresh methods overwrite them
    * before the user sees them.
    */
   static JTextField tfFieldId = new JTextField(strFieldId);
   static JTextField tfNitrogen = new JTextField(" ", 5);
   static JTextField tfPIndex = new JTextField(" ", 5);
   static JTextField tfKIndex = new JTextField(" ", 5);
   static JTextField tfpH = new JTextField(" ", 5);
   static JTextField tfBufferIndex = new JTextField(" ", 5);
   static JTextField tfYieldGoal = new JTextField(" ", 8);
   static JTextField tfCa = new JTextField(" ", 5);
   static JTextField tfMg = new JTextField(" ", 5);
   static JTextField tfSurfaceS = new JTextField(" ", 5);
   static JTextField tfSubsoilS = new JTextField(" ", 5);
   static JTextField tfBoron = new JTextField(" ", 5);
   static JTextField tfFe = new JTextField(" ", 5);
   static JTextField tfZn = new JTextField(" ", 5);
   
   /**
    * Whether fieldCropButton is selected decides if the secondary and micronutrient inputs can be
    * enabled at all.
    */
   static JRadioButton fieldCropButton = new JRadioButton("Field Crops");
   static JRadioButton vegCropButton = new JRadioButton("Vegetable Crops");
   static JRadioButton lawnGardenButton = new JRadioButton("Lawn and Garden");

//==========================================================================================
//====================         Panel represents whole program        =======================
//==========================================================================================

   static class SoilTestApplication extends JPanel 
      implements Printable, ChangeListener {
      
      /**
       * icon marks unselected tabs and selectedIcon marks the selected one; stateChanged swaps
       * them.
       */
      private ImageIcon icon, selectedIcon;
      
      /**
       * Static so that preferenceAction and the static refresh methods can re-select tabs without
       * holding a panel reference.
       */
      private static JTabbedPane tabbedPane; 
      
      /**
       * Each flag is set by the switch in stateChanged for the selected index and cleared by the
       * icon branch that handles it.
       */
      private static boolean change0=false;
      private static boolean change1=false;
      private static boolean change2=false;
      private static boolean change3=false;
      private static boolean change4=false;
      /**
       * false only during the first stateChanged call, which the first addTab fires.
       */
      private static boolean started=false;
      
      int option = 0;
      boolean checkedNone = true;

      /**
       * Lines of the fixed introduction text, placed at absolute positions on IntroPanel.
       */
      JLabel lI1 = new JLabel("Introduction", JLabel.CENTER);
      JLabel lI2 = new JLabel("     This Soil Test Interpretation and Fertilizer Decision Support System (DSS)", JLabel.LEFT);
      JLabel lI3 = new JLabel("is designed to better manage crop nutrients. Users can obtain fertilizer", JLabel.LEFT);
      JLabel lI4 = new JLabel("recommendations based on soil test results for specified crops and", JLabel.LEFT);
      JLabel lI5 = new JLabel("yield goals (calibrations were done in Oklahoma). It provides fertilizer", JLabel.LEFT);
      JLabel lI6 = new JLabel("options to meet the nutrient needs and allows comparisons based on", JLabel.LEFT);
      JLabel lI7 = new JLabel("fertilizer costs and commodity prices. The program also calculates the", JLabel.LEFT);
      JLabel lI8 = new JLabel("unit nutrient cost and the nutrient value of animal manure based on ", JLabel.LEFT);
      JLabel lI9 = new JLabel("crop nutrient requirements or total nutrient composition of the manure.", JLabel.LEFT);
      JLabel lISpace = new JLabel(" ");
      JLabel lISpace1 = new JLabel(" ");
      
      /**
       * Enables the boron, iron and zinc inputs only when Field Crops is selected and
       * micronutrientSoilTest is on, filling them from s. Every other case makes them read-only
       * and blank and hides their labels. The result texts are cleared rather than hidden, so they
       * stay empty until updateNutrientsNeeded refills them while the flag is on.
       */
      static void processMicronutrientCheckbox() {
         if (fieldCropButton.isSelected()) {
            if (micronutrientSoilTest) { 
               tfBoron.setEditable(true); 
               tfBoron.setBackground(Color.white);
               // Uses the same formatting arguments as performed, so the shown text matches what
               // performed writes back after an entry.
               tfBoron.setText(Tools.formatDouble(s.indexB,1,1));
               tfFe.setEditable(true); 
               tfFe.setBackground(Color.white);
               tfFe.setText(Tools.formatDouble(s.indexFe,1,1));
               tfZn.setEditable(true);
               tfZn.setBackground(Color.white);
               tfZn.setText(Tools.formatDouble(s.indexZn,1,1));
               // Restores the black foreground that the disabled branch replaced with the
               // background color.
               lFertB.setForeground(Color.black); 
               lFertFe.setForeground(Color.black); 
               lFertZn.setForeground(Color.black);
               lAmtB.setForeground(Color.black);
               lAmtFe.setForeground(Color.black);
               lAmtZn.setForeground(Color.black);
            }
            else {
               tfBoron.setEditable(false);
               tfBoron.setBackground(currentColor);
               tfBoron.setText(" ");
               tfFe.setEditable(false);
               tfFe.setBackground(currentColor);
               tfFe.setText(" ");
               tfZn.setEditable(false);
               tfZn.setBackground(currentColor);
               tfZn.setText(" ");
               // Painting the labels in the panel color hides them while keeping their grid rows,
               // so the layout does not shift.
               lFertB.setForeground(currentColor); 
               lFertFe.setForeground(currentColor); 
               lFertZn.setForeground(currentColor);
               lAmtB.setText("");
               lAmtFe.setText("");
               lAmtZn.setText("");
            }
         }
         else {
            // Vegetable and lawn crops never show micronutrient inputs, whatever the flag holds.
            // The crop-type handlers also uncheck the box.
            tfBoron.setEditable(false);
            tfBoron.setBackground(currentColor);
            tfBoron.setText(" ");
            tfFe.setEditable(false);
            tfFe.setBackground(currentColor);
            tfFe.setText(" ");
            tfZn.setEditable(false);
            tfZn.setBackground(currentColor);
            tfZn.setText(" ");
            lFertB.setForeground(currentColor); 
            lFertFe.setForeground(currentColor); 
            lFertZn.setForeground(currentColor);
            lAmtB.setText("");
            lAmtFe.setText("");
            lAmtZn.setText("");
         }
      }
            
      /**
       * Same pattern as processMicronutrientCheckbox, for calcium, magnesium and the two sulfur
       * levels, gated by secondarySoilTest and Field Crops.
       */
      static void processSecondaryCheckbox() {
         if (fieldCropButton.isSelected()) {
            if (secondarySoilTest) { 
               tfCa.setEditable(true); 
               tfCa.setBackground(Color.white);
               // The second formatDouble argument is a decimal count, as its use with
               // c.yieldDecimalPlaces shows. Here it is zero, so this rewrites the one-decimal
               // text that updateSoilTestInterpretationValues wrote just before.
               tfCa.setText(Tools.formatDouble(s.getCaLevel(),0,1));
               tfMg.setEditable(true);
               tfMg.setBackground(Color.white);
               tfMg.setText(Tools.formatDouble(s.getMgLevel(),0,1));
               tfSurfaceS.setEditable(true);
               tfSurfaceS.setBackground(Color.white);
               tfSurfaceS.setText(Tools.formatDouble(s.getSurfaceSLevel(),0,1));
               tfSubsoilS.setEditable(true); 
               tfSubsoilS.setBackground(Color.white);
               tfSubsoilS.setText(Tools.formatDouble(s.getSubsoilSLevel(),0,1));
               lFertCa.setForeground(Color.black); 
               lFertMg.setForeground(Color.black);
               lFertS.setForeground(Color.black);
               lAmtCa.setForeground(Color.black);
               lAmtMg.setForeground(Color.black);
               lAmtS.setForeground(Color.black);
            }
            else {
               // Turning the test off does not reset the stored levels in s; only the inputs and
               // the result texts are cleared.
               tfCa.setEditable(false);
               tfCa.setBackground(currentColor);
               tfCa.setText(" ");
               tfMg.setEditable(false);
               tfMg.setBackground(currentColor);
               tfMg.setText(" ");
               tfSurfaceS.setEditable(false);
               tfSurfaceS.setBackground(currentColor);
               tfSurfaceS.setText(" ");
               tfSubsoilS.setEditable(false);
               tfSubsoilS.setBackground(currentColor);
               tfSubsoilS.setText(" ");
               lFertCa.setForeground(currentColor); 
               lFertMg.setForeground(currentColor); 
               lFertS.setForeground(currentColor);
               lAmtCa.setText("");
               lAmtMg.setText("");
               lAmtS.setText("");
            }
         }
         else {
            // Same result as the unchecked branch, for any crop type other than field crops.
            tfCa.setEditable(false);
            tfCa.setBackground(currentColor);
            tfCa.setText(" ");
            tfMg.setEditable(false);
            tfMg.setBackground(currentColor);
            tfMg.setText(" ");
            tfSurfaceS.setEditable(false);
            tfSurfaceS.setBackground(currentColor);
            tfSurfaceS.setText(" ");
            tfSubsoilS.setEditable(false); 
            tfSubsoilS.setBackground(currentColor);
            tfSubsoilS.setText(" ");
            lFertCa.setForeground(currentColor); 
            lFertMg.setForeground(currentColor); 
            lFertS.setForeground(currentColor);
            lAmtCa.setText("");
            lAmtMg.setText("");
            lAmtS.setText("");
         }
      }
         
      /**
       * Builds every tab's content and the event wiring, then runs the refresh methods so the
       * labels reflect the default soil and crop.
       */
      public SoilTestApplication() {  
      
         //    Creates icon images for the tabs of the JTabbedPane   
         ClassLoader loader = this.getClass().getClassLoader();
         // Loaded through the class loader, so the images are found among the application's
         // resources rather than in the working directory.
         icon = new ImageIcon(loader.getResource("yellow-ball.gif"));
         selectedIcon = new ImageIcon(loader.getResource("red-ball.gif"));
         //    Specify that the tabs should be placed on the top side 
         tabbedPane = new JTabbedPane(JTabbedPane.TOP); 
         // The listener is attached before any tab exists, so the automatic selection of tab 0 by
         // the first addTab already installs IntroPanel.
         tabbedPane.addChangeListener(this);
         
//  The following code displays the introduction, starts                             
         lI1.setFont(new Font("TimesRoman",Font.BOLD,34));
         lI1.setForeground(Color.blue);
         lI2.setFont(new Font("Dialog",Font.BOLD,15));
         lI2.setForeground(Color.black);
         lI3.setFont(new Font("Dialog",Font.BOLD,15));
         lI3.setForeground(Color.black);
         lI4.setFont(new Font("Dialog",Font.BOLD,15));
         lI4.setForeground(Color.black);
         lI5.setFont(new Font("Dialog",Font.BOLD,15));
         lI5.setForeground(Color.black);       
         lI6.setFont(new Font("Dialog",Font.BOLD,15));
         lI6.setForeground(Color.black);
         lI7.setFont(new Font("Dialog",Font.BOLD,15));
         lI7.setForeground(Color.black);       
         lI8.setFont(new Font("Dialog",Font.BOLD,15));
         lI8.setForeground(Color.black);
         lI9.setFont(new Font("Dialog",Font.BOLD,15));
         lI9.setForeground(Color.black);                
      
         // IntroPanel uses a null layout, so each label below needs explicit bounds to appear at
         // all.
         IntroPanel = new JPanel();
         IntroPanel.setLayout(null);
         IntroPanel.setBackground(currentColor);
         IntroPanel.setPreferredSize(new Dimension(700,550));
         
         lI1.setBounds(250, 120, 350, 40);
         IntroPanel.add(lI1);   
         lI2.setBounds(130, 180, 630, 30);
         IntroPanel.add(lI2);
         lI3.setBounds(130, 210, 630, 30);
         IntroPanel.add(lI3);
         lI4.setBounds(130, 240, 630, 30);
         IntroPanel.add(lI4);
         lI5.setBounds(130, 270, 630, 30);
         IntroPanel.add(lI5);
         lI6.setBounds(130, 300, 630, 30);
         IntroPanel.add(lI6);
         lI7.setBounds(130, 330, 630, 30);
         IntroPanel.add(lI7);
         lI8.setBounds(130, 360, 630, 30);
         IntroPanel.add(lI8);
         lI9.setBounds(130, 390, 630, 30);
         IntroPanel.add(lI9);                        

// The following code displays the Soil Test Interpretation in a tabbed pane     
         lSoilTest.setFont(new Font("TimesRoman", Font.BOLD,16));
         lSoilTest.setForeground(Color.blue);
      
         //   Adds field identifier, soil tests values, and secondary soil test values
         InterLabelP = new JPanel();
         InterLabelP.setBackground(currentColor);
         // 15 rows: six test labels, the secondary checkbox, four secondary labels, the
         // micronutrient checkbox and three micronutrient labels. InterTextFieldP uses the same
         // count, so each label lines up with its field.
         InterLabelP.setLayout(new GridLayout(15,1));
            lFieldId.setFont(new Font("Serf", Font.PLAIN,12));
            lFieldId.setForeground(Color.black);
            InterLabelP.add(lFieldId);                                          
            lNitrogen.setFont(new Font("Serf", Font.PLAIN,12));
            lNitrogen.setForeground(Color.black);
            InterLabelP.add(lNitrogen);
            lPIndex.setFont(new Font("Serf", Font.PLAIN,12));
            lPIndex.setForeground(Color.black);
            InterLabelP.add(lPIndex);
            lKIndex.setFont(new Font("Serf", Font.PLAIN,12));
            lKIndex.setForeground(Color.black);
            InterLabelP.add(lKIndex);
            lpH.setFont(new Font("Serf", Font.PLAIN,12));
            lpH.setForeground(Color.black);
            InterLabelP.add(lpH); 
            lBufferIndex.setFont(new Font("Serf", Font.PLAIN,12));
            lBufferIndex.setForeground(Color.black);
            InterLabelP.add(lBufferIndex);
            //    Adds checkbox for secondary soil test
               cBoxSecondary.setFont(new Font("Serf", Font.PLAIN,12));
               cBoxSecondary.setForeground(Color.black);
               cBoxSecondary.setBackground(currentColor);
               InterLabelP.add(cBoxSecondary);
            lCa.setFont(new Font("Serf", Font.PLAIN,12));
            lCa.setForeground(Color.black);
            InterLabelP.add(lCa);
            lMg.setFont(new Font("Serf", Font.PLAIN,12));
            lMg.setForeground(Color.black);
            InterLabelP.add(lMg);
            lSurfaceS.setFont(new Font("Serf", Font.PLAIN,12));
            lSurfaceS.setForeground(Color.black);
            InterLabelP.add(lSurfaceS);
            lSubsoilS.setFont(new Font("Serf", Font.PLAIN,12));
            lSubsoilS.setForeground(Color.black);
            InterLabelP.add(lSubsoilS);
            //    Adds checkbox for micronutrient soil test
               cBoxMicronutrient.setFont(new Font("Serf", Font.PLAIN,12));
               cBoxMicronutrient.setForeground(Color.black);
               cBoxMicronutrient.setBackground(currentColor);
               InterLabelP.add(cBoxMicronutrient);
            lBoron.setFont(new Font("Serf", Font.PLAIN,12));
            lBoron.setForeground(Color.black);
            InterLabelP.add(lBoron);
            lFe.setFont(new Font("Serf", Font.PLAIN,12));
            lFe.setForeground(Color.black);
            InterLabelP.add(lFe);
            lZn.setFont(new Font("Serf", Font.PLAIN,12));
            lZn.setForeground(Color.black);
            InterLabelP.add(lZn);       
         //   Gives the soil test values     
            tfNitrogen.setText(Tools.formatDouble(s.getNitrogenLevel(),1,1));
            tfPIndex.setText(Tools.formatDouble(s.indexP,0,1));
            tfKIndex.setText(Tools.formatDouble(s.indexK,0,1));
            tfpH.setText(Tools.formatDouble(s.pH,1,1));
            tfBufferIndex.setText(Tools.formatDouble(s.bufferIndex,1,1));
            tfYieldGoal.setText(""); // yieldGoal contains required yield of the chosen crop
         //    Adds in text fields
         InterTextFieldP = new JPanel();
         InterTextFieldP.setBackground(currentColor);
         // Must stay at 15 rows in the same order as InterLabelP, including the two placeholder
         // labels.
         InterTextFieldP.setLayout(new GridLayout(15,1));
            InterTextFieldP.add(tfFieldId);
            InterTextFieldP.add(tfNitrogen);
            InterTextFieldP.add(tfPIndex);
            InterTextFieldP.add(tfKIndex);
            InterTextFieldP.add(tfpH);
            InterTextFieldP.add(tfBufferIndex);
            //    Adds in blank label because checkbox for secondary soil test
            InterTextFieldP.add(lSecondary);
            // Secondary and micronutrient fields start in the disabled color; the process methods
            // switch them to white when enabled.
            tfCa.setBackground(currentColor);
            InterTextFieldP.add(tfCa);
            tfMg.setBackground(currentColor);
            InterTextFieldP.add(tfMg);
            tfSurfaceS.setBackground(currentColor);
            InterTextFieldP.add(tfSurfaceS);
            tfSubsoilS.setBackground(currentColor);
            InterTextFieldP.add(tfSubsoilS);
            //    Adds in blank label because checkbox for micronutrient soil test
            InterTextFieldP.add(lMicronutrient);
            tfBoron.setBackground(currentColor);
            InterTextFieldP.add(tfBoron);
            tfFe.setBackground(currentColor);
            InterTextFieldP.add(tfFe);
            tfZn.setBackground(currentColor);
            InterTextFieldP.add(tfZn);
      
         // Fixed-width empty spacer between the text fields and the nutrient column; its null
         // layout leaves it blank.
         dummyP2 = new JPanel();
         dummyP2.setLayout(null);
         dummyP2.setBackground(currentColor);
         dummyP2.setPreferredSize(new Dimension(100,450));
      
         //   Displays the field ID, soil test information, and required yield goal       
         JPanel westPanel = new JPanel();
         westPanel.setLayout(new BorderLayout());
         westPanel.add(dummyP2, BorderLayout.EAST);
         westPanel.add(InterTextFieldP, BorderLayout.CENTER);
                  
         //   Sets panel to display any necessary messages
         MessPanel = new JPanel();
         // With one row fixed, GridLayout adds columns as needed, so the two message labels sit
         // side by side.
         MessPanel.setLayout(new GridLayout(1,1));
         MessPanel.setBackground(currentColor);
            lMessage1.setForeground(Color.red);
            lMessage1.setFont(new Font("Serf", Font.PLAIN,12));
            MessPanel.add(lMessage1);
            lMessage2.setForeground(Color.red);
            lMessage2.setFont(new Font("Serf", Font.PLAIN,12));
            MessPanel.add(lMessage2);
         
         //   Displays the nutrients needed          
         lFertNeeds.setFont(new Font("TimesRoman", Font.PLAIN,15));
         lFertNeeds.setForeground(Color.blue);
      
         cropP = new JPanel();
         cropP.setBackground(currentColor);
         // The crop label and combo box sit on one centered row inside the crop-choice column.
         cropP.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));  
         //   Lets the user decide the type of crop that is selected
         lCrop.setForeground(Color.black);
         lCrop.setFont(new Font("Serf", Font.PLAIN,12));
         lCrop.setPreferredSize(new Dimension(60,30));
         cropP.add(lCrop);
         chCrops.setForeground(Color.black);
         chCrops.setBackground(Color.white);
         chCrops.setFont(new Font("Serf", Font.PLAIN,12));
         chCrops.setPreferredSize(new Dimension(200,30));
         // The item listener is added only later, so this initial selection does not rebuild c,
         // which already holds the same wheat crop.
         chCrops.setSelectedItem("Wheat for Grain, Continuous"); // default crop
         cropP.add(chCrops);        

         //   Lets the user decide the specified yield goal of the selected crop
         lYieldGoal = new JLabel("Yield Potential("+c.getUnitsOfYield()+"):  ");
         lYieldGoal.setPreferredSize(new Dimension(160,35));
         // Shows the default 35 with the crop's own decimal count.
         tfYieldGoal.setText(Tools.formatDouble(yieldGoal,
            c.yieldDecimalPlaces(),1)); 

         yieldGoalP = new JPanel();
         yieldGoalP.setLayout(new FlowLayout());
         yieldGoalP.setBackground(currentColor);
         lYieldGoal.setForeground(Color.black);
         lYieldGoal.setFont(new Font("Serf", Font.PLAIN,12));
         yieldGoalP.add(lYieldGoal);
         yieldGoalP.add(tfYieldGoal);

         topP = new JPanel();
         // Five rows: three crop-type buttons, the crop row and the yield row.
         topP.setLayout(new GridLayout(5,1));
         topP.setBackground(currentColor);
         cropTypeButtonGroup.add(fieldCropButton); 
         cropTypeButtonGroup.add(vegCropButton); 
         cropTypeButtonGroup.add(lawnGardenButton); 
         fieldCropButton.setFont(new Font("Serf", Font.PLAIN,12));
         fieldCropButton.setBackground(currentColor);
         // Field Crops starts selected, which the process methods need in order to allow secondary
         // and micronutrient inputs.
         fieldCropButton.setSelected(true);
         vegCropButton.setFont(new Font("Serf", Font.PLAIN,12));
         vegCropButton.setBackground(currentColor);
         lawnGardenButton.setFont(new Font("Serf", Font.PLAIN,12));
         lawnGardenButton.setBackground(currentColor);
         // Each key string picks the branch that actionPerformed runs for that button.
         fieldCropButton.addActionListener(new forEvent("fieldCrops"));
         vegCropButton.addActionListener(new forEvent("vegetableCrops"));
         lawnGardenButton.addActionListener(new forEvent("lawnGardenCrops"));
         topP.add(fieldCropButton);
         topP.add(vegCropButton);
         topP.add(lawnGardenButton);
         topP.add(cropP);
         topP.add(yieldGoalP);   
       
         dummyPright = new JPanel();
         dummyPright.setLayout(null);
         dummyPright.setBackground(currentColor);
         dummyPright.setPreferredSize(new Dimension(50,50));
      
         cropChoice = new JPanel();
         cropChoice.setLayout(new BorderLayout());
         cropChoice.setBackground(currentColor); 
         cropChoice.add(BorderLayout.WEST, topP);
         cropChoice.add(BorderLayout.CENTER, dummyPright);
         cropChoice.setPreferredSize(new Dimension(320,170));

         //   Displays the nutrients needed
         bottomLeftP = new JPanel();
         bottomLeftP.setBackground(currentColor);
         // Twelve rows for eleven components: the header plus ten nutrient labels, leaving the
         // last row empty. bottomRightP has the same count, so labels and amounts line up.
         bottomLeftP.setLayout(new GridLayout(12,1));
            bottomLeftP.add(lFertNeeds);
            lFertN.setForeground(Color.black);
            lFertN.setFont(new Font("Serf", Font.PLAIN,12));
            bottomLeftP.add(lFertN);
            lFertP.setForeground(Color.black);
            lFertP.setFont(new Font("Serf", Font.PLAIN,12));
            bottomLeftP.add(lFertP);
            lFertK.setForeground(Color.black);
            lFertK.setFont(new Font("Serf", Font.PLAIN,12));
            bottomLeftP.add(lFertK);
            lLime.setForeground(Color.black);
            lLime.setFont(new Font("Serf", Font.PLAIN,12));
            bottomLeftP.add(lLime);
            lFertCa.setForeground(Color.black);
            lFertCa.setFont(new Font("Serf", Font.PLAIN,12));
            bottomLeftP.add(lFertCa);
            lFertMg.setForeground(Color.black);
            lFertMg.setFont(new Font("Serf", Font.PLAIN,12));
            bottomLeftP.add(lFertMg);
            lFertS.setForeground(Color.black);
            lFertS.setFont(new Font("Serf", Font.PLAIN,12));
            bottomLeftP.add(lFertS);
            lFertB.setForeground(Color.black);
            lFertB.setFont(new Font("Serf", Font.PLAIN,12));
            bottomLeftP.add(lFertB);
            lFertFe.setForeground(Color.black);
            lFertFe.setFont(new Font("Serf", Font.PLAIN,12));
            bottomLeftP.add(lFertFe);
            lFertZn.setForeground(Color.black);
            lFertZn.setFont(new Font("Serf", Font.PLAIN,12));
            bottomLeftP.add(lFertZn);
               
         bottomRightP = new JPanel();
         bottomRightP.setBackground(currentColor);
         bottomRightP.setLayout(new GridLayout(12,1));
            // Aligns the first amount with the first nutrient label instead of with the header.
            bottomRightP.add(lSpace);
            lAmtN.setForeground(Color.black);
            lAmtN.setFont(new Font("Serf", Font.PLAIN,12));
            bottomRightP.add(lAmtN);
            lAmtP.setForeground(Color.black);       
            lAmtP.setFont(new Font("Serf", Font.PLAIN,12));
            bottomRightP.add(lAmtP);
            lAmtK.setForeground(Color.black);
            lAmtK.setFont(new Font("Serf", Font.PLAIN,12));
            bottomRightP.add(lAmtK);
            lAmtLime.setForeground(Color.black);
            lAmtLime.setFont(new Font("Serf", Font.PLAIN,12));
            bottomRightP.add(lAmtLime);
            lAmtCa.setForeground(Color.black);
            lAmtCa.setFont(new Font("Serf", Font.PLAIN,12));
            bottomRightP.add(lAmtCa);
            lAmtMg.setForeground(Color.black);
            lAmtMg.setFont(new Font("Serf", Font.PLAIN,12));
            bottomRightP.add(lAmtMg);
            lAmtS.setForeground(Color.black);
            lAmtS.setFont(new Font("Serf", Font.PLAIN,12));
            bottomRightP.add(lAmtS);
            lAmtB.setForeground(Color.black);
            lAmtB.setFont(new Font("Serf", Font.PLAIN,12));
            bottomRightP.add(lAmtB);
            lAmtFe.setForeground(Color.black);
            lAmtFe.setFont(new Font("Serf", Font.PLAIN,12));
            bottomRightP.add(lAmtFe);
            lAmtZn.setForeground(Color.black); 
            lAmtZn.setFont(new Font("Serf", Font.PLAIN,12));
            bottomRightP.add(lAmtZn);
      
         JPanel bottomParameterPanel = new JPanel();
         bottomParameterPanel.setLayout(new BorderLayout());
         bottomParameterPanel.add(BorderLayout.WEST, bottomLeftP);
         bottomParameterPanel.add(BorderLayout.CENTER, bottomRightP);
      
         //   Displays the nutrients needed
         NutrientsPanel = new JPanel();
         NutrientsPanel.setBackground(currentColor);
         NutrientsPanel.setLayout(new BorderLayout(5,5));
         NutrientsPanel.add(BorderLayout.CENTER, bottomParameterPanel);
         // The crop choice sits above the nutrient results in the right-hand column.
         NutrientsPanel.add(BorderLayout.NORTH, cropChoice);
      
         dummyP = new JPanel();
         dummyP.setLayout(null);
         dummyP.setBackground(currentColor);
         dummyP.setPreferredSize(new Dimension(40,450));
      
         JPanel labelColumnP = new JPanel();
         labelColumnP.setLayout(new BorderLayout());
         labelColumnP.add(BorderLayout.CENTER, InterLabelP);
         labelColumnP.add(BorderLayout.WEST, dummyP);             
      
         // Sets the Soil Test Interpretation Panel
         InterpPanel = new JPanel();
         InterpPanel.setBackground(currentColor);
         InterpPanel.setLayout(new BorderLayout(5,5));
         // Interpretation tab layout: title on top, labels on the left, entry fields in the
         // center, crop and results on the right, messages at the bottom.
         InterpPanel.add(BorderLayout.NORTH, lSoilTest);
         InterpPanel.add(BorderLayout.WEST, labelColumnP);
         InterpPanel.add(BorderLayout.CENTER, westPanel);
         InterpPanel.add(BorderLayout.EAST, NutrientsPanel);
         InterpPanel.add(BorderLayout.SOUTH, MessPanel);

         // Add event handlers
         tfFieldId.addActionListener(new forEvent("FieldId"));
         tfNitrogen.addActionListener(new forEvent("Nitrogen"));
         tfPIndex.addActionListener(new forEvent("PIndex"));
         tfKIndex.addActionListener(new forEvent("KIndex"));
         tfpH.addActionListener(new forEvent("pH"));
         tfBufferIndex.addActionListener(new forEvent("BufferIndex"));
         tfCa.addActionListener(new forEvent("Ca"));
         tfMg.addActionListener(new forEvent("Mg"));
         tfSurfaceS.addActionListener(new forEvent("SurfaceS"));
         tfSubsoilS.addActionListener(new forEvent("SubsoilS"));
         tfBoron.addActionListener(new forEvent("Boron"));
         tfFe.addActionListener(new forEvent("Fe"));
         tfZn.addActionListener(new forEvent("Zn"));
         tfYieldGoal.addActionListener(new forEvent("YieldGoal"));
      
         // Leaving a field commits it the same way through focusLost, so entries are kept even
         // without Enter.
         tfFieldId.addFocusListener(new forEvent("FieldId"));
         tfNitrogen.addFocusListener(new forEvent("Nitrogen"));
         tfPIndex.addFocusListener(new forEvent("PIndex"));
         tfKIndex.addFocusListener(new forEvent("KIndex"));
         tfpH.addFocusListener(new forEvent("pH"));
         tfBufferIndex.addFocusListener(new forEvent("BufferIndex"));
         tfCa.addFocusListener(new forEvent("Ca"));
         tfMg.addFocusListener(new forEvent("Mg"));
         tfSurfaceS.addFocusListener(new forEvent("SurfaceS"));
         tfSubsoilS.addFocusListener(new forEvent("SubsoilS"));
         tfBoron.addFocusListener(new forEvent("Boron"));
         tfFe.addFocusListener(new forEvent("Fe"));
         tfZn.addFocusListener(new forEvent("Zn"));
         tfYieldGoal.addFocusListener(new forEvent("YieldGoal"));
      
         // Crop selection and both checkboxes go through itemStateChanged, which ends in performed
         // like the text fields.
         chCrops.addItemListener(new forEvent("Crops"));
         cBoxSecondary.addItemListener(new forEvent("Secondary"));
         cBoxMicronutrient.addItemListener(new forEvent("Micronutrient"));
         // Tabs are added with no component; stateChanged supplies each panel when its tab is
         // selected. The first addTab selects tab 0 and fires stateChanged, which installs
         // IntroPanel.
         tabbedPane.addTab("Introduction", icon, null);
         tabbedPane.addTab("Soil Test Interpretation", icon, null);
         tabbedPane.addTab("Nutrient Sources", icon, null);
         tabbedPane.addTab("Nutrient Blending & Cost Analysis", icon, null);
         tabbedPane.addTab("Value of Manure", icon, null);      
         // Five tabs now exist, matching the starting maxTab of 4.
         tabbedPane.setBackgroundAt(0,new Color(204, 204, 204));
         tabbedPane.setBackgroundAt(1,new Color(204, 204, 204));
         tabbedPane.setBackgroundAt(2,new Color(204, 204, 204));
         tabbedPane.setBackgroundAt(3,new Color(204, 204, 204));
         tabbedPane.setBackgroundAt(4,new Color(204, 204, 204));
      
         //  Add the components into the panel
         setLayout(new BorderLayout());
         // The tabbed pane fills the whole SoilTestApplication panel.
         add("Center", tabbedPane);

         //    Add panels that used to calculate nutrient adjustment
         nutrientMixing = new NutrientSourcesPanel();
      
         //    Add panels that used to select and apply fertilizers
         fertilizerPanel = new FertilizersPanel();
         
         //    Add panel for user setup their own manure
         valuePanel = new ManureValuePanel();

         // Runs the same refresh a committed entry runs, so labels, amounts and rebuilt panels
         // reflect the defaults. It also leaves the secondary and micronutrient groups hidden,
         // since their flags start false.
         updateSoilTestInterpretationValues();
         updateNutrientsNeeded();
         processSecondaryCheckbox();
         processMicronutrientCheckbox();  
         // Marks the constructor as finished; the item and action handlers set the same value.
         option = 1;
      } // constructor ends
      
      /**
       * Rewrites every unit-dependent label and value from s and c. Example: with metric units the
       * calcium label reads "Calcium (kg/ha):", and P and K switch to "P" and "K" when the
       * elemental form is chosen.
       */
      static void updateSoilTestInterpretationValues() {
         String rateUnits = (Tools.EnglishUnits?"lb/ac":"kg/ha");
         // The secondary values are written here with one decimal; processSecondaryCheckbox,
         // called at the end, rewrites or blanks them.
         tfNitrogen.setText(Tools.formatDouble(s.getNitrogenLevel(),1,1));
         tfCa.setText(Tools.formatDouble(s.getCaLevel(),1,1));
         tfMg.setText(Tools.formatDouble(s.getMgLevel(),1,1));
         tfSurfaceS.setText(Tools.formatDouble(s.getSurfaceSLevel(),1,1));
         tfSubsoilS.setText(Tools.formatDouble(s.getSubsoilSLevel(),1,1));
         lNitrogen.setText("Nitrogen ("+rateUnits+"):");
         lCa.setText("Calcium ("+rateUnits+"):");
         lMg.setText("Magnesium ("+rateUnits+"):");
         lSurfaceS.setText("Surface Sulfur ("+rateUnits+"):");
         lSubsoilS.setText("Subsoil Sulfur ("+rateUnits+"):");
         // This label is provisional; the crop-dependent branches below always replace it.
         lYieldGoal.setText("Yield Potential("+c.getUnitsOfYield()+"):  ");
         tfYieldGoal.setText(Tools.formatDouble(c.getYieldGoal(),
            c.yieldDecimalPlaces(),1));
         // The P and K row labels follow Tools.OxideForm, matching the form in which the crop
         // reports its requirements.
         lFertP.setText("     Phosphorous ("+(Tools.OxideForm?"P2O5":"P")+"):");
         lFertK.setText("     Potassium ("+(Tools.OxideForm?"K2O":"K")+"):");
         lAmtN.setText(c.strReqN(s));
         lAmtP.setText(c.strReqP2O5(s));
         lAmtK.setText(c.strReqK2O(s));
         lAmtLime.setText(c.strReqLime(s));
         // Lawn and garden need no yield. The four tree and vine crops use Orchard, so their field
         // shows a population instead of a yield.
         if (chCrops.getSelectedItem().equals("Garden") 
            || chCrops.getSelectedItem().equals("Lawn"))  {
            lYieldGoal.setText("Yield Potential:");
            tfYieldGoal.setText("Not Needed");
         }
         else if (chCrops.getSelectedItem().equals("Grape") 
            || chCrops.getSelectedItem().equals("Pecan") 
            || chCrops.getSelectedItem().equals("Peach") 
            || chCrops.getSelectedItem().equals("Orchard, Other")) {
            lYieldGoal.setText("Population ("+c.getUnitsOfYield()+"):");
            tfYieldGoal.setText(Tools.formatDouble(c.getYieldGoal(),
               c.yieldDecimalPlaces(),1));
         }
         else {
            lYieldGoal.setText("   Yield Potential ("+c.getUnitsOfYield()+"):");
            tfYieldGoal.setText(Tools.formatDouble(c.getYieldGoal(),
               c.yieldDecimalPlaces(),1));
         }  
         // This order matters: amounts are filled first, then the process methods blank the groups
         // whose tests are off or unavailable for the crop type.
         updateNutrientsNeeded();
         processSecondaryCheckbox();
         processMicronutrientCheckbox();  
      }
      
      /**
       * Refreshes the required amounts from c and s, then rebuilds the nutrient sources,
       * fertilizer and manure value panels so they read the current soil, crop and units.
       */
      static void updateNutrientsNeeded() {
         lAmtN.setText(c.strReqN(s));
         lAmtP.setText(c.strReqP2O5(s));
         lAmtK.setText(c.strReqK2O(s));
         lAmtLime.setText(c.strReqLime(s));
               // Combined one-line N, P, K summary; trim removes the padding that the requirement
               // strings carry for the column labels.
               lNeeded.setText("Needed:  N: "+c.strReqN(s).trim()
                  +(Tools.OxideForm?",    P2O5: ":",       P: ")+c.strReqP2O5(s).trim()
                  +(Tools.OxideForm?",     K2O: ":"        K: ")+c.strReqK2O(s).trim());
         // Amounts for switched-off groups are left as they are; the process methods have already
         // cleared them.
         if (secondarySoilTest) {
            lAmtCa.setText(" "+c.strReqCa(s));
            lAmtMg.setText(" "+c.strReqMg(s));
            lAmtS.setText(" "+c.strReqS(s));
         }
         if (micronutrientSoilTest) {
            lAmtB.setText(" "+c.strReqB(s));
            lAmtFe.setText(" "+c.strReqFe(s));
            lAmtZn.setText(" "+c.strReqZn(s));
         }
         // Each call builds new panel instances. The tabs show them only after stateChanged
         // installs them, which is why callers re-select the current tab afterwards.
         nutrientMixing = new NutrientSourcesPanel();
         fertilizerPanel = new FertilizersPanel();
         // For lawn and garden the previous ManureValuePanel is kept rather than rebuilt.
         if (!c.getCropName().equals("Lawn or Garden"))    
            valuePanel = new ManureValuePanel();
      }
      
      /**
       * Panel that paints a text summary of the soil test entries and the required nutrients at
       * fixed pixel positions, with no child components.
       */
      class paintP extends JPanel {
         public paintP() {
            setLayout(null);
            setBackground(currentColor);
            // validate has no children to lay out; all content is drawn in paint.
            validate();
         }
               
         // Display soil test values and required nutrients
         public void paint(Graphics g) {
            // Rows are 18 pixels apart from a baseline of 10; soil values sit near x=20 and
            // requirements near x=315.
            g.drawString("Field Identifier:                      "+strFieldId, 10,10 );
            g.drawString("Crop:  "+chCrops.getSelectedItem(), 300,10 );
            g.setColor(Color.red);
            g.setFont(new Font("Serf", Font.PLAIN,14));
            g.drawString("Soil Test Values:",10,28); 
            g.setColor(Color.black);        
            g.setFont(new Font("Serf", Font.PLAIN,12));
            // Lawn and garden get no yield text in the header; orchard crops show a population,
            // and all others show a yield.
            if (chCrops.getSelectedItem().equals("Garden") 
             || chCrops.getSelectedItem().equals("Lawn"))
               g.drawString("", 300,28 );
            else if (chCrops.getSelectedItem().equals("Grape") 
                  || chCrops.getSelectedItem().equals("Pecan") 
                  || chCrops.getSelectedItem().equals("Peach") 
                  || chCrops.getSelectedItem().equals("Orchard, Other"))
                  g.drawString("Population("+c.getUnitsOfYield()+"):"+
                           "                 "+yieldGoal, 300,28 );
            else 
               g.drawString("Yield Potential("+c.getUnitsOfYield()+"):"+
                           "                 "+yieldGoal, 300,28 );
            // u tracks the baseline of the last drawn row, so the optional groups stack below
            // whatever was drawn before.
            int u=0;
            g.drawString("Nitrogen ("+((Tools.EnglishUnits)?"lb/ac):":"kg/ha):")
                     +"                 "+strSoilTestN, 20,46 ); 
            g.setColor(Color.red);
            g.setFont(new Font("Serf", Font.PLAIN,14));
            g.drawString("Nutrients Needed:",300,46);
            g.setColor(Color.black);
            g.setFont(new Font("Serf",Font.PLAIN, 12));
            g.drawString("Phosphorous Index:         "+strSoilTestP, 20,64);
            g.drawString("Nitrogen:                       "+c.strReqN(s), 315,64);
            g.drawString("Potassium Index:             "+strSoilTestK, 20,82);
            g.drawString("Phosphorous (P2O5):"+c.strReqP2O5(s),315,82);
            g.drawString("pH:                                       "+strSoilTestpH, 20,100);
            g.drawString("Potassium (K2O):       "+c.strReqK2O(s), 315,100);
            g.drawString("Buffer Index:                       "+strSoilTestBufferIndex, 20,118);
            // Lime is skipped only when the crop returns exactly "       None", padding included.
            if (c.strReqLime(s).equals("       None"))
               g.drawString("", 270,118);
            else
               g.drawString("Lime (ECCE):             "+c.strReqLime(s), 315,118);
            // Worked example: with both tests on, secondary rows sit at 136, 154, 172 and 190, u
            // becomes 190, and the micronutrient rows fall at 226, 244 and 262. With only
            // micronutrients on, they fall at 154, 172 and 190.
            u = 118;
            if (secondarySoilTest) {
               g.drawString("Calcium ("+((Tools.EnglishUnits)?"lb/ac):":"kg/ha):")+
                           "                 "+strSoilTestCa, 20,u+18); 
               g.drawString("Calcium:                         "+c.strReqCa(s), 315,u+18);
               g.drawString("Magnesium ("+((Tools.EnglishUnits)?"lb/ac):":"kg/ha):")+
                           "           "+strSoilTestMg, 20,u+36);
               g.drawString("Magnesium:                  "+c.strReqMg(s), 315,u+36);
               g.drawString("Surface Sulfur ("+((Tools.EnglishUnits)?"lb/ac):":"kg/ha):")+
                           "        "+strSoilTestSsurface, 20,u+54);
               g.drawString("Sulfur:                             "+c.strReqS(s), 315,u+54);
               g.drawString("Subsoil Sulfur ("+((Tools.EnglishUnits)?"lb/ac):":"kg/ha):")+
                           "        "+strSoilTestSsubsoil, 20,u+72);
               u = u+72;
            }
            // Iron and zinc requirement rows share baselines with their soil values; the zinc pair
            // is drawn in reverse order, which does not change the result.
            if (micronutrientSoilTest) {
               g.drawString("Boron (ppm):                      "+strSoilTestB, 20,u+36);
               g.drawString("Boron:                             "+c.strReqB(s), 315,u+36);
               g.drawString("Iron (ppm):                          "+strSoilTestFe, 20,u+54);
               g.drawString("Iron:                                 "+c.strReqFe(s), 315,u+54);
               g.drawString("Zinc:                                "+c.strReqZn(s), 315,u+72);
               g.drawString("Zinc (ppm):                          "+strSoilTestZn, 20,u+72);
            }
         } 
      }
            
      /**
       * Each selection installs the current static panel for that index, so panels rebuilt
       * elsewhere appear on the next selection. The switch sets one change flag, and the chain
       * below then picks which icon turns red. An index of -1, from clearing the selection,
       * matches no case and leaves the icons unchanged.
       */
      @Override
      public void stateChanged(ChangeEvent ev) {
         // Determine which tab is selected
         JTabbedPane sourceTabbedPane = (JTabbedPane) ev.getSource();
         // Note: tab components are put at the same indeces as 
         //       the tabs were added.
         // Note: the selected tab gets the red icon, the others the yellow one
         switch (sourceTabbedPane.getSelectedIndex()) {
            case 0:
               sourceTabbedPane.setComponentAt(0, IntroPanel);
               change0 = true;
               break;
            case 1:
               sourceTabbedPane.setComponentAt(1, InterpPanel);
               change1 = true;
               break;
            case 2:
               sourceTabbedPane.setComponentAt(2, fertilizerPanel);
               change2 = true;
               break;
            case 3:
               sourceTabbedPane.setComponentAt(3, nutrientMixing);
               change3 = true;
               break;
            case 4:
               sourceTabbedPane.setComponentAt(4, valuePanel);
               change4 = true;
               break;
            default:
               break;
            } // switch ends
      
         // Only one change flag is set per call, and each branch clears its own flag. On the first
         // call, made by the first addTab, started is false, so only tab 0 turns red; the other
         // tabs still have the yellow icon they were added with.
         if (change0) {
            // setIconAt(0) runs once before the started check and again inside it; on the first
            // call only this outer one runs.
            tabbedPane.setIconAt(0, selectedIcon);
            if (started) {
               tabbedPane.setIconAt(0, selectedIcon);       
               tabbedPane.setIconAt(1, icon); 
               tabbedPane.setIconAt(2, icon); 
               // Tabs 3 and 4 may have been removed for lawn and garden, so their icons are set
               // only when maxTab shows they exist.
               if (maxTab>=3) tabbedPane.setIconAt(3, icon); 
               if (maxTab>=4) tabbedPane.setIconAt(4, icon);
            }
            change0 = false;
         }
         else if (change1) {
            tabbedPane.setIconAt(0, icon);
            tabbedPane.setIconAt(1, selectedIcon);
            tabbedPane.setIconAt(2, icon);
            if (maxTab>=3) tabbedPane.setIconAt(3, icon);
            if (maxTab>=4) tabbedPane.setIconAt(4, icon);
            change1 = false;
         }
         else if (change2) {
            tabbedPane.setIconAt(0, icon);
            tabbedPane.setIconAt(1, icon);
            tabbedPane.setIconAt(2, selectedIcon);
            if (maxTab>=3) tabbedPane.setIconAt(3, icon);
            if (maxTab>=4) tabbedPane.setIconAt(4, icon);
            change2 = false;
         }
         else if (change3) {
            tabbedPane.setIconAt(0, icon);
            tabbedPane.setIconAt(1, icon);
            tabbedPane.setIconAt(2, icon);
            if (maxTab>=3) tabbedPane.setIconAt(3, selectedIcon);
            if (maxTab>=4) tabbedPane.setIconAt(4, icon);
            change3 = false;
         }
         else if (change4) {
            tabbedPane.setIconAt(0, icon);
            tabbedPane.setIconAt(1, icon);
            tabbedPane.setIconAt(2, icon);
            if (maxTab>=3) tabbedPane.setIconAt(3, icon);
            if (maxTab>=4) tabbedPane.setIconAt(4, selectedIcon);
            change4 = false;
         }
      
         // Set after the first call, so every later selection of tab 0 also resets the other icons
         // to yellow.
         started=true;
      } // stateChanged ends                     
         
      //    EVENT HANDLING CLASS
      class forEvent implements AdjustmentListener, ActionListener, 
                               FocusListener, ItemListener {
         /**
          * Scratch values for parsing; only the last parsed number is kept.
          */
         double dTemp;
         String sTemp;
         /**
          * Key given at construction. Every handler branches on it, and one key can be shared by
          * an action listener and a focus listener on the same field.
          */
         String name;
      
         /**
          * Replaces the combo box items in place. Example: going from the 34 field crops to the 2
          * lawn items inserts "Lawn" and "Garden" at indexes 0 and 1, giving 36 items, then
          * removes index 2 thirty-four times, leaving exactly the 2 new ones.
          */
         public void updateCropComboBox(String[] strCrops) {
            int oldCount = chCrops.getItemCount();
            int newCount = strCrops.length;   
            // Add strings by replacing old ones
            for (int count=0; count < newCount; count++)
               chCrops.insertItemAt(strCrops[count],count);
            // Remove extra items at the end of the list
            for (int count=0; count < oldCount; count++)
               chCrops.removeItemAt(newCount);
            // Selection changes fire the "Crops" item listener, which rebuilds c. For field crops
            // the default then moves from the first entry to continuous wheat.
            chCrops.setSelectedIndex(0);  // sets the first string selected             
            if (strCrops[0].equals(fieldCrops[0]))
               chCrops.setSelectedItem("Wheat for Grain, Continuous");
         } // updateCropComboBox ends  
      
         /**
          * name must be one of the keys that the handler methods test; an unknown key still
          * reaches performed and only runs validation and the refresh.
          */
         public forEvent(String eventSource) {
            name = eventSource;    
         }
      
         /**
          * Listens for scrollbar adjustment events under the "VscrollBar" key and repaints the
          * panel in response.
          */
         public void adjustmentValueChanged(AdjustmentEvent evt) {
            if (name.equals("VscrollBar"))
               repaint();
         }      
      
         /**
          * The event's state is not read, so it is the item selected when the handler runs that
          * decides the result, for both deselection and selection events.
          */
         public void itemStateChanged(ItemEvent evt) { 
            if (name.equals("Secondary")) {    
                  // Copies the checkbox state into the shared flag before refreshing, because the
                  // process methods and updateNutrientsNeeded read the flag, not the checkbox.
                  secondarySoilTest = cBoxSecondary.isSelected();     
                  processSecondaryCheckbox();
                  
            }
            if (name.equals("Micronutrient")) {    
                  micronutrientSoilTest = cBoxMicronutrient.isSelected();     
                  processMicronutrientCheckbox();
            }
            
            // Maps the selected name to a new crop object and copies its default yield goal into
            // yieldGoal. Every name in the three crop arrays has a branch; if none matched, c
            // would keep the previous crop.
            if (name.equals("Crops")) {
               // A new Alfalfa object per selection means any yield the user set for the previous
               // crop is discarded.
               if (chCrops.getSelectedItem().equals("Alfalfa, Established")) {
                  c = new Alfalfa("Established");
                  yieldGoal = c.getYieldGoal();
               }
               else if (chCrops.getSelectedItem().equals("Alfalfa, New Seeding")) {
                  c = new Alfalfa("New Seeding");
                  yieldGoal = c.getYieldGoal();
               }
               else if (chCrops.getSelectedItem().equals("Barley")) {
                  c = new Barley();
                  yieldGoal = c.getYieldGoal();
               } 
               else if (chCrops.getSelectedItem().equals("Bermudagrass")) {
                  c = new Bermudagrass();
                  yieldGoal = c.getYieldGoal();
               }
               else if (chCrops.getSelectedItem().equals("Bluestem")) {
                  c = new Bluestem();
                  yieldGoal = c.getYieldGoal();
               }
               else if (chCrops.getSelectedItem().equals("Canola")) {
                  c = new Canola();
                  yieldGoal = c.getYieldGoal();
               }
               else if (chCrops.getSelectedItem().equals("Corn")) {
                  c = new Corn();
                  yieldGoal = c.getYieldGoal();
               }
               else if (chCrops.getSelectedItem().equals("Corn Ensilage")) {
                  c = new CornSilage();
                  yieldGoal = c.getYieldGoal();
               }
               else if (chCrops.getSelectedItem().equals("Cotton")) {
                  c = new Cotton();
                  yieldGoal = c.getYieldGoal();
               }
               else if (chCrops.getSelectedItem().equals("Cowpeas")) {
                  c = new Cowpeas();
                  yieldGoal = c.getYieldGoal();
               }
               else if (chCrops.getSelectedItem().equals("Fescue")) {
                  c = new Fescue();
                  yieldGoal = c.getYieldGoal();
               }
               else if (chCrops.getSelectedItem().equals("Garden")) {
                  c = new LawnGarden();
                  yieldGoal = c.getYieldGoal();
               }
               else if (chCrops.getSelectedItem().equals("Grain Sorghum")) {
                  c = new GrainSorghum();
                  yieldGoal = c.getYieldGoal();
               }
               else if (chCrops.getSelectedItem().equals("Guar")) {
                  c = new Guar();
                  yieldGoal = c.getYieldGoal();
               }
               else if (chCrops.getSelectedItem().equals("Legumes in Pasture")) {
                  c = new LegumeInPasture();
                  yieldGoal = c.getYieldGoal();
               }
               else if (chCrops.getSelectedItem().equals("Lawn")) {
                  c = new LawnGarden();
                  yieldGoal = c.getYieldGoal();
               }
               else if (chCrops.getSelectedItem().equals("Mungbeans")) {
                  c = new MungbeansEtc();
                  yieldGoal = c.getYieldGoal();
               }
               else if (chCrops.getSelectedItem().equals("Native Hay")) {
                  c = new NativeHay();
                  yieldGoal = c.getYieldGoal();
               }
               else if (chCrops.getSelectedItem().equals("Oats")) {
                  c = new Oats();
                  yieldGoal = c.getYieldGoal();
               }
               else if (chCrops.getSelectedItem().equals("Grape")
                     || chCrops.getSelectedItem().equals("Pecan")
                     || chCrops.getSelectedItem().equals("Peach")
                     || chCrops.getSelectedItem().equals("Orchard, Other")) {
                  // The four tree and vine names share one Orchard crop, so they give the same
                  // requirements.
                  c = new Orchard();
                  yieldGoal = c.getYieldGoal();
               }
               else if (chCrops.getSelectedItem().equals("Orchardgrass")) {
                  // Three grass names share CoolSeasonGrass, each with its own variety string.
                  c = new CoolSeasonGrass("Orchard Grass");
                  yieldGoal = c.getYieldGoal();
               }
               else if (chCrops.getSelectedItem().equals("Peanuts")) {
                  c = new Peanuts();
                  yieldGoal = c.getYieldGoal();
               }
               else if (chCrops.getSelectedItem().equals("Ryegrass")) {
                  c = new CoolSeasonGrass("Ryegrass");
                  yieldGoal = c.getYieldGoal();
               }
               else if (chCrops.getSelectedItem().equals("Jose Tall Wheatgrass")) {
                  c = new CoolSeasonGrass("Jose Tall Wheatgrass");
                  yieldGoal = c.getYieldGoal();
               }
               else if (chCrops.getSelectedItem().equals("Small Grains for Grazing")) {
                  c = new SmallGrainGrazing();
                  yieldGoal = c.getYieldGoal();
               }
               else if (chCrops.getSelectedItem().equals("Sorghum Ensilage")) {
                  c = new SorghumSilage();
                  yieldGoal = c.getYieldGoal();
               }
               else if (chCrops.getSelectedItem().equals("Sorghum-Sudan Hay")) {
                  c = new SorghumSudanHay();
                  yieldGoal = c.getYieldGoal();
               }
               else if (chCrops.getSelectedItem().equals("Soybeans")) {
                  c = new Soybeans();
                  yieldGoal = c.getYieldGoal();
               }
               else if (chCrops.getSelectedItem().equals("Weeping Lovegrass")) {
                  c = new Lovegrass();
                  yieldGoal = c.getYieldGoal();
               }
               else if (chCrops.getSelectedItem().equals("Wheat for Grain, Continuous")) {
                  c = new WheatGrain("Continuous");
                  yieldGoal = c.getYieldGoal();
               }
               else if (chCrops.getSelectedItem().equals("Wheat for Grain, In Rotation")) {
                  c = new WheatGrain("Rotation");
                  yieldGoal = c.getYieldGoal();
               }
               else if (chCrops.getSelectedItem().equals("Wheat for Grazing, Continuous")) {
                  // Wheat for grazing uses SmallGrainGrazing with a rotation string, while the
                  // plain "Small Grains for Grazing" entry uses its no-argument constructor.
                  c = new SmallGrainGrazing("Continuous");
                  yieldGoal = c.getYieldGoal();
               }
               else if (chCrops.getSelectedItem().equals("Wheat for Grazing, In Rotation")) {
                  c = new SmallGrainGrazing("Rotation");
                  yieldGoal = c.getYieldGoal();
               }
               else if (chCrops.getSelectedItem().equals("Broccoli")) {
                  c = new Broccoli();
                  yieldGoal = c.getYieldGoal();
               }
               else if (chCrops.getSelectedItem().equals("Brussels sprouts")) {
                  c = new BrusselsSprouts();
                  yieldGoal = c.getYieldGoal();
               }
               else if (chCrops.getSelectedItem().equals("Cabbage")) {
                  c = new Cabbage();
                  yieldGoal = c.getYieldGoal();
               }
               else if (chCrops.getSelectedItem().equals("Cauliflower")) {
                  c = new Cauliflower();
                  yieldGoal = c.getYieldGoal();
               }
               else if (chCrops.getSelectedItem().equals("Lettuce")) {
                  c = new Lettuce();
                  yieldGoal = c.getYieldGoal();
               }
               else if (chCrops.getSelectedItem().equals("Cilantro")) {
                  c = new Cilantro();
                  yieldGoal = c.getYieldGoal();
               }
               else if (chCrops.getSelectedItem().equals("Collard")) {
                  c = new Collard();
                  yieldGoal = c.getYieldGoal();
               }
               else if (chCrops.getSelectedItem().equals("Kale")) {
                  c = new Kale();
                  yieldGoal = c.getYieldGoal();
               }
               else if (chCrops.getSelectedItem().equals("Mustard")) {
                  c = new Mustard();
                  yieldGoal = c.getYieldGoal();
               }
               else if (chCrops.getSelectedItem().equals("Spinach")) {
                  c = new Spinach();
                  yieldGoal = c.getYieldGoal();
               }
               else if (chCrops.getSelectedItem().equals("Turnip(tops)")) {
                  c = new TurnupTops();
                  yieldGoal = c.getYieldGoal();
               }
               else if (chCrops.getSelectedItem().equals("Asparagus")) {
                  c = new Asparagus();
                  yieldGoal = c.getYieldGoal();
               }
               else if (chCrops.getSelectedItem().equals("Okra")) {
                  c = new Okra();
                  yieldGoal = c.getYieldGoal();
               }
               else if (chCrops.getSelectedItem().equals("Sweet Corn")) {
                  c = new SweetCorn();
                  yieldGoal = c.getYieldGoal();
               }
               else if (chCrops.getSelectedItem().equals("Garlic")) {
                  c = new Garlic();
                  yieldGoal = c.getYieldGoal();
               }
               else if (chCrops.getSelectedItem().equals("Onion")) {
                  c = new Onion();
                  yieldGoal = c.getYieldGoal();
               }
               else if (chCrops.getSelectedItem().equals("Cucumber")) {
                  c = new Cucumber();
                  yieldGoal = c.getYieldGoal();
               }
               else if (chCrops.getSelectedItem().equals("Melons")) {
                  c = new Melons();
                  yieldGoal = c.getYieldGoal();
               }
               else if (chCrops.getSelectedItem().equals("Pumpkin")) {
                  c = new Pumpkin();
                  yieldGoal = c.getYieldGoal();
               }
               else if (chCrops.getSelectedItem().equals("Squash")) {
                  c = new Squash();
                  yieldGoal = c.getYieldGoal();
               }
               else if (chCrops.getSelectedItem().equals("Watermelon")) {
                  c = new Watermelon();
                  yieldGoal = c.getYieldGoal();
               }
               else if (chCrops.getSelectedItem().equals("Eggplant")) {
                  c = new Eggplant();
                  yieldGoal = c.getYieldGoal();
               }
               else if (chCrops.getSelectedItem().equals("Pepper")) {
                  c = new Pepper();
                  yieldGoal = c.getYieldGoal();
               }
               else if (chCrops.getSelectedItem().equals("Tomato")) {
                  c = new Tomato();
                  yieldGoal = c.getYieldGoal();
               }
               else if (chCrops.getSelectedItem().equals("Bean")) {
                  c = new Bean();
                  yieldGoal = c.getYieldGoal();
               }
               else if (chCrops.getSelectedItem().equals("Cowpea")) {
                  c = new Cowpea();
                  yieldGoal = c.getYieldGoal();
               }
               else if (chCrops.getSelectedItem().equals("Garden Pea")) {
                  c = new GardenPea();
                  yieldGoal = c.getYieldGoal();
               }
               else if (chCrops.getSelectedItem().equals("Beet")) {
                  c = new Beet();
                  yieldGoal = c.getYieldGoal();
               }
               else if (chCrops.getSelectedItem().equals("Carrot")) {
                  c = new Carrot();
                  yieldGoal = c.getYieldGoal();
               }
               else if (chCrops.getSelectedItem().equals("Potato")) {
                  c = new Potato();
                  yieldGoal = c.getYieldGoal();
               }
               else if (chCrops.getSelectedItem().equals("Radish")) {
                  c = new Radish();
                  yieldGoal = c.getYieldGoal();
               }
               else if (chCrops.getSelectedItem().equals("Sweet Potato")) {
                  c = new SweetPotato();
                  yieldGoal = c.getYieldGoal();
               }
               else if (chCrops.getSelectedItem().equals("Turnip(roots)")) {
                  c = new TurnipRoots();
                  yieldGoal = c.getYieldGoal();
               }
               // Publishes the displayed crop name and the crop's default price to the nutrient
               // sources panel and to Tools before the panels are rebuilt.
               NutrientSourcesPanel.cropName = (String)chCrops.getSelectedItem();
               Tools.setMarketPrice(c.getDefaultPrice()); 
            } // if Crops ends
            // This runs for every item event, checkbox toggles included. The yield field is reset
            // from c, so a yield that was typed but not yet committed is replaced.
            if (chCrops.getSelectedItem().equals("Garden")
             || chCrops.getSelectedItem().equals("Lawn")) {
                lYieldGoal.setText("Yield Potential:");
               tfYieldGoal.setText("Not Needed");
            }
            else if (chCrops.getSelectedItem().equals("Grape")
                  || chCrops.getSelectedItem().equals("Pecan")
                  || chCrops.getSelectedItem().equals("Peach")
                  || chCrops.getSelectedItem().equals("Orchard, Other")) {
               lYieldGoal.setText("Population ("+c.getUnitsOfYield()+"):");
               tfYieldGoal.setText(Tools.formatDouble(c.getYieldGoal(),
                  c.yieldDecimalPlaces(),1));
            }
            else {
               lYieldGoal.setText("Yield Potential("+c.getUnitsOfYield()+"):");
               tfYieldGoal.setText(Tools.formatDouble(c.getYieldGoal(),
                  c.yieldDecimalPlaces(),1));
            }
            option = 1;
            // Commits through the same path as a text entry: it validates and refreshes
            // everything.
            performed();
         } // itemStateChanged ends  
      
         /**
          * Handles Enter in text fields and the three crop-type buttons. Only the button keys
          * change the crop list, checkboxes or tabs, but every key ends with a tab re-selection
          * and performed.
          */
         public void actionPerformed(ActionEvent event) {      
            if (name.equals("fieldCrops")) {
               // This selection already happens inside updateCropComboBox, so it normally fires no
               // further change.
               updateCropComboBox(fieldCrops);
               chCrops.setSelectedItem("Wheat for Grain, Continuous");
               cBoxSecondary.setEnabled(true);
               cBoxMicronutrient.setEnabled(true);
               // Restores the last two tabs only if lawn and garden had removed them; addTab
               // appends, so 3 must be added before 4.
               if (maxTab<4) {
                  addTab(3); // adds "Nutrient Blending & Cost Analysis" tab
                  addTab(4); // adds "Value of Manure" tab
                  maxTab = 4;
               }
            }
            else if (name.equals("vegetableCrops")) {  
               updateCropComboBox(vegCrops);
               // The uncheck must come before setEnabled(false): a disabled button ignores
               // doClick. The click fires the item listener, which clears the flag and hides the
               // group.
               if (cBoxSecondary.isSelected()) 
                  cBoxSecondary.doClick(1); // clicking removes check
               cBoxSecondary.setEnabled(false);
               if (cBoxMicronutrient.isSelected()) 
                  cBoxMicronutrient.doClick(1); // clicking removes check
               cBoxMicronutrient.setEnabled(false);
               if (maxTab<4) {
                  addTab(3); // adds "Nutrient Blending & Cost Analysis" tab
                  addTab(4); // adds "Value of Manure" tab
                  maxTab = 4;
               }
            }
            else if (name.equals("lawnGardenCrops")) {  
               // Switching to the lawn list selects "Lawn", which builds a LawnGarden crop through
               // the item listener.
               updateCropComboBox(lawnGarden);
               if (cBoxSecondary.isSelected()) 
                  cBoxSecondary.doClick(1); // clicking removes check
               cBoxSecondary.setEnabled(false);
               if (cBoxMicronutrient.isSelected()) 
                  cBoxMicronutrient.doClick(1); // clicking removes check
               cBoxMicronutrient.setEnabled(false);
               // Tab 4 must go before tab 3. Removing tab 3 first would shift "Value of Manure"
               // down to index 3 and leave nothing at index 4. A second click finds them gone.
               if (maxTab == 4) {
                  removeTab(4); // removes "Value of Manure" tab
                  removeTab(3); // removes "Nutrient Blending & Cost Analysis" tab
                  maxTab = 2;
               }
            }
            // Re-selecting the tab installs the panels rebuilt by the item events above and, after
            // tab removal, a valid selection.
            int index0 = tabbedPane.getSelectedIndex();
            tabbedPane.setSelectedIndex(-1); 
            tabbedPane.setSelectedIndex(index0); 
            tabbedPane.repaint();
            performed();
         }
      
         /**
          * Index-based removal. Later tabs shift down, so callers remove the highest index first.
          */
         public void removeTab(int n) {
            tabbedPane.removeTabAt(n);
         }
      
         /**
          * Appends at the end, so the index passed to setBackgroundAt is right only when exactly n
          * tabs exist beforehand.
          */
         public void addTab(int n) {
            if (n==3) {
               tabbedPane.addTab("Nutrient Blending & Cost Analysis", icon, null); // appended as tab 3
               tabbedPane.setBackgroundAt(3, new Color(204, 204, 204)); // grey shade      
            }
            if (n==4) {
               tabbedPane.addTab("Value of Manure", icon, null); 
               tabbedPane.setBackgroundAt(4, new Color(204, 204, 204)); // grey shade             
            }  
         }  
      
         /**
          * Losing focus commits the field, even when the text is unchanged.
          */
         public void focusLost(FocusEvent evt) {
            performed();
         }   // focusLost ends
      
         /**
          * Gaining focus needs no action.
          */
         public void focusGained(FocusEvent evt) {}
      
         /**
          * Stores the entry named by name, then validates all values and refreshes. The first step
          * re-selects the tab so the panels rebuilt by the previous commit are installed.
          */
         private void performed() {  
         // re-selects the current tab, stores the entry and displays any error messages
            int index0 = tabbedPane.getSelectedIndex();
            tabbedPane.setSelectedIndex(-1); 
            tabbedPane.setSelectedIndex(index0); 
            try {
               if (name.equals("FieldId")) {
                  strFieldId = tfFieldId.getText();
               }             
               else if (name.equals("Nitrogen")) {
                  // Need to set the value in the soil test object
                  strSoilTestN = tfNitrogen.getText();
                  // new Double trims whitespace. Text that is empty or not a number throws
                  // NumberFormatException, which the catch reports as a format error; strSoilTestN
                  // already holds the bad text, but s keeps its old level.
                  dTemp = new Double(strSoilTestN).doubleValue();
                  tfNitrogen.setText(Tools.formatDouble(dTemp,1,1));
                  s.storeNitrogenLevel(dTemp);
               }
               else if (name.equals("PIndex")) {
                  // Need to set the value in the soil test object
                  strSoilTestP = tfPIndex.getText();
                  dTemp = new Double(strSoilTestP).doubleValue();
                  tfPIndex.setText(Tools.formatDouble(dTemp,0,1));
                  // P and K are written straight to s's fields, while nitrogen goes through
                  // storeNitrogenLevel.
                  s.indexP = dTemp;
               }
               else if (name.equals("KIndex")) {
                  // Need to set the value in the soil test object
                  strSoilTestK = tfKIndex.getText();
                  dTemp = new Double(strSoilTestK).doubleValue();
                  tfKIndex.setText(Tools.formatDouble(dTemp,0,1));
                  s.indexK = dTemp;
               }
               else if (name.equals("pH")) {
                  // Need to set the value in the soil test object
                  strSoilTestpH = tfpH.getText();
                  dTemp = new Double(strSoilTestpH).doubleValue();
                  tfpH.setText(Tools.formatDouble(dTemp,1,1));
                  s.pH = dTemp;
               }
               else if (name.equals("BufferIndex")) {
                  // Need to set the value in the soil test object
                  strSoilTestBufferIndex = tfBufferIndex.getText();
                  // An empty field would make new Double throw, so it becomes 100.0 instead.
                  if (strSoilTestBufferIndex.equals(""))
                     strSoilTestBufferIndex = "100.0"; // to set amount
                  dTemp = new Double(strSoilTestBufferIndex).doubleValue();
                  // Only values strictly between 0 and 8 are echoed. Example: 6.7 is shown as
                  // "6.7", while an empty entry stored as 100.0, or 9, leaves the field blank;
                  // s.bufferIndex still receives the number.
                  if (dTemp > 0 && dTemp < 8)
                     tfBufferIndex.setText(Tools.formatDouble(dTemp,1,1));
                  else
                     tfBufferIndex.setText("");
                  s.bufferIndex = dTemp;
               }
               else if (name.equals("Boron")) {
                  // Need to set the value in the soil test object
                  strSoilTestB = tfBoron.getText();
                  // With the micronutrient test off, the text is kept in strSoilTestB but not
                  // parsed, and the field is reset from the unchanged s.indexB.
                  if (micronutrientSoilTest) {  
                     dTemp = new Double(strSoilTestB).doubleValue();
                     s.indexB = dTemp;
                  }
                  tfBoron.setText(Tools.formatDouble(s.indexB,1,1));
               }
               else if (name.equals("Ca")) {
                  // Need to set the value in the soil test object
                  strSoilTestCa = tfCa.getText();
                  // Calcium is parsed only while the secondary test is on; otherwise the stored
                  // level in s is shown again.
                  if (secondarySoilTest) { 
                     dTemp = new Double(strSoilTestCa).doubleValue();
                     s.storeCaLevel(dTemp);
                  }
                  tfCa.setText(Tools.formatDouble(s.getCaLevel(),0,1));
               }
               else if (name.equals("Fe")) {
                  // Need to set the value in the soil test object
                  strSoilTestFe = tfFe.getText();
                  if (micronutrientSoilTest) {  
                     dTemp = new Double(strSoilTestFe).doubleValue();
                     s.indexFe = dTemp;
                  }
                  tfFe.setText(Tools.formatDouble(s.indexFe,1,1));
               }
               else if (name.equals("Mg")) {
                  // Need to set the value in the soil test object
                  strSoilTestMg = tfMg.getText();
                  if (secondarySoilTest) { 
                     dTemp = new Double(strSoilTestMg).doubleValue();
                     s.storeMgLevel(dTemp);
                  }
                  tfMg.setText(Tools.formatDouble(s.getMgLevel(),0,1));
               }
               else if (name.equals("SurfaceS")) {
                  // Need to set the value in the soil test object
                  strSoilTestSsurface = tfSurfaceS.getText();
                  if (secondarySoilTest) { 
                     dTemp = new Double(strSoilTestSsurface).doubleValue();
                     s.storeSurfaceSLevel(dTemp);
                  }
                  tfSurfaceS.setText(Tools.formatDouble(s.getSurfaceSLevel(),0,1));
               }
               else if (name.equals("SubsoilS")) {
                  // Need to set the value in the soil test object
                  strSoilTestSsubsoil = tfSubsoilS.getText();
                  if (secondarySoilTest) { 
                     dTemp = new Double(strSoilTestSsubsoil).doubleValue();
                     s.storeSubsoilSLevel(dTemp);
                  }
                  tfSubsoilS.setText(Tools.formatDouble(s.getSubsoilSLevel(),0,1));
               }
               else if (name.equals("Zn")) {
                  // Need to set the value in the soil test object
                  strSoilTestZn = tfZn.getText();
                  if (micronutrientSoilTest) {  
                     dTemp = new Double(strSoilTestZn).doubleValue();
                     s.indexZn = dTemp;
                  }
                  tfZn.setText(Tools.formatDouble(s.indexZn,1,1));
               }
               else if (name.equals("YieldGoal")) {
                  // Need to set the value in the crop object
                  sTemp = tfYieldGoal.getText();
                  // Lawn and garden ignore the typed yield and keep the fixed text.
                  if (chCrops.getSelectedItem().equals("Garden") 
                   || chCrops.getSelectedItem().equals("Lawn")) 
                     tfYieldGoal.setText("Not Needed");
                  else {
                     // yieldGoal and the crop's own goal are kept equal here. The checks below
                     // read c.getYieldGoal(), which a switch of units converts.
                     yieldGoal = new Double(sTemp).doubleValue();
                     // A negative or zero goal is stored in c before the check below rejects it,
                     // so it stays in c until a valid value replaces it.
                     c.setYieldGoal(yieldGoal);
                     tfYieldGoal.setText(Tools.formatDouble(yieldGoal,
                        c.yieldDecimalPlaces(),1));
                  }
               }
            
               // The message labels are reset before validation, so a valid entry clears the
               // previous error.
               lMessage1.setText("   Notes: ");
               // The checks below cover all stored values, not only the field that fired, and the
               // first failure wins. Example: pH 15 is already stored in s when its check throws,
               // so the message appears and the refresh below is skipped. Native hay compares
               // c.convertedYield(goal, true) with 1.6 in either unit system; only the message
               // text changes.
               lMessage2.setText(" ");
               // Check to ensure values are appropriate
               if (s.getNitrogenLevel() < 0.0) 
                  throw new IllegalValueException(
                     "The nitrogen level must be zero or greater.");  
               else if (s.indexP < 0.0) 
                  throw new IllegalValueException(
                     "The phosphorous index must be zero or greater.");  
               else if (s.indexK < 0.0) 
                  throw new IllegalValueException(
                     "The potassium index must be zero or greater.");  
               else if (s.pH <= 0.0  || s.pH > 14) 
                  throw new IllegalValueException(
                     "The soil pH must be greater than 0 and less than 14.");  
               else if (s.indexB < 0.0) 
                  throw new IllegalValueException(
                     "The boron index must be zero or greater.");  
               else if (s.getCaLevel() < 0.0) 
                  throw new IllegalValueException(
                     "The calcium index must be zero or greater."); 
               else if (s.indexFe < 0.0) 
                  throw new IllegalValueException(
                     "The iron concentration must be zero or greater.");  
               else if (s.getMgLevel() < 0.0) 
                  throw new IllegalValueException(
                     "The amount of magnesium must be zero or greater.");
               else if ((s.getSurfaceSLevel() < 0.0) 
               || (s.getSubsoilSLevel() < 0.0))
                   throw new IllegalValueException(
                     "The amount of sulfur must be zero or greater.");
               else if (s.indexZn < 0.0) 
                  throw new IllegalValueException(
                     "The zinc index must be zero or greater.");  
               else if (c.getYieldGoal() <= 0.0)  
                  throw new IllegalValueException(
                     "The yield goal must be greater than zero."); 
               else if (chCrops.getSelectedItem().equals("Native Hay") 
                
               && c.convertedYield(c.getYieldGoal(),true) > 1.6) {
               // Yield goal in tons/ac.
                   if (Tools.EnglishUnits)
                     throw new IllegalValueException(
                        "The yield goal for native hay must "+
                        "be between 0.0 and 1.6 tons/ac.");  
                   else
                     throw new IllegalValueException(
                        "The yield goal for native hay must " +
                        "be between 0.0 and 3.6 Mg/ha");
               }        
               
               // Runs only when every check passes; this refresh already includes
               // updateNutrientsNeeded and the process methods.
               updateSoilTestInterpretationValues();
               updateNutrientsNeeded();
               
            } // try ends
            catch (Exception e) {     
               // Validation failures show the check's message under a fixed heading.
               if (e instanceof IllegalValueException) {   
                  lMessage1.setText("    Illegal Value:   Please correct the entry.");
                  lMessage2.setText("    "+e.getMessage());
               }
               else {
                  // Any other exception, in practice a failed number parse, gives the generic
                  // format message.
                  lMessage1.setText("    Error in number format");
                  lMessage2.setText(" ");
               }
            } // catch ends            
         } // performed ends
      }   
           
      //    EXCEPTION HANDLING CLASS 
      class IllegalValueException extends Exception {
         /**
          * Carries a validation message from performed's checks to its catch block.
          */
         public IllegalValueException() { 
         }
         
         /**
          * The message string is what performed later shows in lMessage2.
          */
         public IllegalValueException(String string) { 
            super(string);
         }
      }
           
      //  prints only the first page
      public int print(Graphics g, PageFormat pf, int pi)  {
         // Page index 0 is the only page; any other index ends the job. The panel is drawn with
         // paintComponent onto the given graphics, without any page offset.
         if (pi!=0)  return Printable.NO_SUCH_PAGE;
            paintComponent(g);
            return Printable.PAGE_EXISTS;
      } 
   } // class SoilTestApplication ends
} // class SoilTestInterpretation ends
