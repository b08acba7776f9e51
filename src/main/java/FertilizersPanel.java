/*
 * Builds a Swing panel that turns the current crop's N, P and K requirements into per-source
 * application amounts, costs and sufficiency. The constructor reads the crop and soil from
 * SoilTestInterpretation and the sources from NutrientSourcesPanel.data. It rounds the
 * requirements and picks field or lawn/garden units, English or metric. OptionTableModel lets the
 * user select and edit sources in nutrientData and copies each edit into the four arrays returned
 * by NutrientSourcesPanel.copiesOf. The calculate button updates the selected sources, fills the
 * footnotes and calls updateOutputTable, which builds NutrientOption entries into the static data
 * array and writes them into ResultTableModel. Edits to the lawn/garden area go through
 * processLawnGardenArea, which also rebuilds the output.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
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
import javax.swing.ScrollPaneConstants;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * This program gives the amount and cost of N, P, and K supplied by various
 * nutrient/fertilizer sources, and how much of each of the sources might be
 * required to meet crop N, P2O5, and K2O requirements (or P and K for no oxide
 * option).
 *
 */
public class FertilizersPanel extends JPanel implements ActionListener,
        FocusListener {

    // Fields for the data table
    private boolean DEBUG = false;
    /**
     * Output table backed by rtm; updateOutputTable blanks its rows and refills them from data.
     */
    private JTable results;
    /**
     * Editable table of nutrient sources backed by an OptionTableModel, which reads and writes
     * nutrientData directly.
     */
    private JTable optionTable;
    private JButton updateResults;
    public SourcesModel model;
    /**
     * These labels show the rounded requirements and are set only in the constructor.
     */
    private JLabel nNeeded, pNeeded, kNeeded;
    /**
     * Static, so every FertilizersPanel shares one field and each constructor call replaces it
     * with a new one.
     */
    private static JTextField lawnGardenArea;
    /**
     * Lawn or garden area, in square feet for English units or square meters for metric. Only a
     * positive value from processLawnGardenArea replaces it. Field crops set it to 1.0 and build
     * options without it.
     */
    private double area = 500.0;
    /**
     * Divisor that turns area into the unit the rates are expressed per. It is 1000 for English
     * lawn/garden rates, which are per 1,000 sq ft, and 1 otherwise. For example, 500 sq ft / 1000
     * gives 0.5.
     */
    private double areaConversion = 1.0;
    private JScrollPane scrollPane;
    /**
     * Capacity of data. Each source adds at most three entries (N, P, K), so all sources together
     * must not produce more than 60 lines or the loops run past the array.
     */
    private static int nLines = 60;
    /**
     * The constructor sets this to the same array as NutrientSourcesPanel.data, so edits made
     * through the option table change that array too; being static, every panel shares it.
     */
    public static NutrientSource[] nutrientData;
    /**
     * Working list of NutrientOption entries. Only the first currentLine slots belong to the
     * latest build; later slots may still hold entries from an earlier, longer run.
     */
    private static NutrientOption[] data = new NutrientOption[nLines];
    public ResultTableModel rtm;
    /**
     * Content units and purchase units line up by index: a content unit at index 0 to 2 pairs with
     * the purchase unit at the same index. Index 3 of the purchase lists is used only for lawn
     * sources measured in "%".
     */
    public String[] unitOptionsE = {"%", "lb/ton", "lb/1000 gal"};
    public String[] unitOptionsM = {"%", "kg/Mg", "kg/1000 liter"};
    public String[] unitOptions;                        // set up in constructor
    public String[] purchaseUnitOptionsE = {"ton", "ton", "1000 gal", "lb"};
    public String[] purchaseUnitOptionsM = {"Mg", "Mg", "1000 liter", "kg"};
    public String[] purchaseUnitOptions;                // set up in constructor
    private String[] columnNamesE = new String[]{
        "<html><b><center>Nutrient<br>Source</center></b></html>",
        "<html><b><center>Basis</center></b></html>",
        "<html><b><center>Amount <br>Needed</center></b></html>",
        "<html><b><center>Appl. <br>Units</center></b></html>",
        "<html><b><center>Nutrient Cost<br>($/A)</center></b></html>",
        "<html><b><center>Nutrient<br>Sufficiency</center></b></html>"};
    private String[] columnNamesM = new String[]{
        "<html><b><center>Nutrient<br>Source</center></b></html>",
        "<html><b><center>Basis</center></b></html>",
        "<html><b><center>Amount <br>Needed</center></b></html>",
        "<html><b><center>Appl. <br>Units</center></b></html>",
        "<html><b><center>Nutrient Cost<br>($/ha)</center></b></html>",
        "<html><b><center>Nutrient<br>Sufficiency</center></b></html>"};
    /**
     * Overwritten by the constructor, and also by ResultTableModel.getColumnName, which stores one
     * of its own five-entry header arrays here.
     */
    private String[] columnNames = columnNamesE;
    /**
     * Default requirements; the constructor replaces all three with converted, rounded values for
     * the current crop and soil.
     */
    public double nReq = 70;
    public double pReq = 100;
    public double kReq = 20;
    /**
     * Multiplies each raw requirement before unit conversion; at 1.0 it leaves them unchanged.
     */
    public double lawnFactor = 1.0;
    /**
     * Number of filled entries at the front of data. Both the constructor and updateOutputTable
     * recount it from zero.
     */
    public int currentLine = 0;
    private String applUnits;
    private JPanel footnote;
    /**
     * Static, so the five footnote labels are shared and the latest constructor replaces them.
     */
    private static JLabel[] footnotes = new JLabel[5];
    private boolean lawnGarden = false;

    /**
     * constructor.
     */
    public FertilizersPanel() {
        // The outer BorderLayout holds the input block (north), the results (center) and the
        // footnotes (south); all three are added near the end of the constructor.
        super(new BorderLayout());

        // The shared source array must be set before the requirement loop below reads it.
        nutrientData = NutrientSourcesPanel.data;
        applUnits = "lb/A";

        // The crop choice picks one of four unit setups. Every branch sets applUnits, columnNames,
        // unitOptions and purchaseUnitOptions, which setUpContentUnitColumn and the option model
        // rely on later.
        if (SoilTestInterpretation.chCrops.getSelectedItem().equals("Garden")
                || SoilTestInterpretation.chCrops.getSelectedItem().equals(
                        "Lawn")) {
            lawnGarden = true;
            area = 500;
            if (Tools.EnglishUnits) { // express lawn/garden ap rates as per
                // 1,000 square feet
                areaConversion = 1000.0;
                applUnits = "lb/1000 sq ft";
                columnNames = columnNamesE;
                unitOptions = unitOptionsE;
                purchaseUnitOptions = purchaseUnitOptionsE;
            } else { // express lawn/garden ap rates as per square meter
                areaConversion = 1.0;
                applUnits = "g/sq m";
                columnNames = columnNamesM;
                unitOptions = unitOptionsM;
                purchaseUnitOptions = purchaseUnitOptionsM;
            }
        } else {
            lawnGarden = false;
            // Field crops work per acre or hectare, so area stays 1.0 and NutrientOption is built
            // without an area argument.
            area = 1.0;
            areaConversion = 1.0;
            if (Tools.EnglishUnits) {
                applUnits = "lb/A";
                columnNames = columnNamesE;
                unitOptions = unitOptionsE;
                purchaseUnitOptions = purchaseUnitOptionsE;
            } else {
                applUnits = "kg/ha";
                columnNames = columnNamesM;
                unitOptions = unitOptionsM;
                purchaseUnitOptions = purchaseUnitOptionsM;
            }
        }

        // Requirements as selected if necessary, rounded to 1 decimal place
        nReq = Tools.convert4SelectedRateUnits(
                SoilTestInterpretation.c.requiredN(SoilTestInterpretation.s)
                * lawnFactor, "N");
        pReq = Tools.convert4SelectedRateUnits(
                SoilTestInterpretation.c.requiredP2O5(SoilTestInterpretation.s)
                * lawnFactor, "P");
        kReq = Tools.convert4SelectedRateUnits(
                SoilTestInterpretation.c.requiredK2O(SoilTestInterpretation.s)
                * lawnFactor, "K");
        // Multiplying by 10, rounding to a long and dividing by 10. keeps one decimal. For
        // example, 67.46 becomes 674.6, then 675, then 67.5.
        nReq = Math.round(nReq * 10) / 10.;
        pReq = Math.round(pReq * 10) / 10.;
        kReq = Math.round(kReq * 10) / 10.;

        currentLine = 0;
        // Builds an option for every source, selected or not. A nutrient line is made only when
        // both the requirement and the source's content for that nutrient are positive. For
        // example, with nReq 70, pReq 100 and kReq 0, a source holding N and K gives one N line
        // and no K line.
        for (int i = 0; i < nutrientData.length; i++) {
            if ((nReq > 0) && (nutrientData[i].nContent > 0)) {
                // Lawn and garden options get area / areaConversion: 500 sq ft / 1000 = 0.5 in
                // English units, or 500 sq m / 1 = 500 in metric.
                data[currentLine] = lawnGarden ? new NutrientOption(
                        nutrientData[i], nReq, pReq, kReq, "N", area
                        / areaConversion) : new NutrientOption(
                                nutrientData[i], nReq, pReq, kReq, "N");
                currentLine += 1;
            }
            if ((pReq > 0) && (nutrientData[i].pContent > 0)) {
                data[currentLine] = lawnGarden ? new NutrientOption(
                        nutrientData[i], nReq, pReq, kReq, "P", area
                        / areaConversion) : new NutrientOption(
                                nutrientData[i], nReq, pReq, kReq, "P");
                currentLine += 1;
            }
            if ((kReq > 0) && (nutrientData[i].kContent > 0)) {
                data[currentLine] = lawnGarden ? new NutrientOption(
                        nutrientData[i], nReq, pReq, kReq, "K", area
                        / areaConversion) : new NutrientOption(
                                nutrientData[i], nReq, pReq, kReq, "K");
                currentLine += 1;
            }
        }

        // The top block puts the requirement row (plus an area row for lawn/garden) to the north,
        // the option table in the center and the calculate button to the south.
        JPanel nutrientInfo = new JPanel(new BorderLayout());
        nutrientInfo.setPreferredSize(new Dimension(700, 280));
        JLabel nL = new JLabel("Nutrients Needed:   N:");
        // Each label after the first carries the unit of the value before it. The row reads like
        // "N: 70.0 lb/A, P2O5: 100.0 lb/A, K2O: 20.0 lb/A", and the P and K names follow
        // Tools.OxideForm.
        JLabel pL = new JLabel(applUnits
                + (Tools.OxideForm ? ",        P2O5:" : ",         P: "));
        JLabel kL = new JLabel(applUnits
                + (Tools.OxideForm ? ",       K2O:" : ",        K: "));
        JLabel unitsL = new JLabel(applUnits);
        nNeeded = new JLabel(Double.toString(nReq), JLabel.RIGHT);
        nNeeded.setHorizontalAlignment(JLabel.TRAILING);
        pNeeded = new JLabel(Double.toString(pReq), JLabel.RIGHT);
        pNeeded.setHorizontalAlignment(JLabel.TRAILING);
        kNeeded = new JLabel(Double.toString(kReq), JLabel.RIGHT);
        kNeeded.setHorizontalAlignment(JLabel.TRAILING);

        JPanel nutrientNeeded = new JPanel(new FlowLayout());
        JLabel areaUnitsL = Tools.EnglishUnits ? new JLabel("sq  ft")
                : new JLabel("sq  m");

        JPanel areaPanel = new JPanel(new FlowLayout());
        areaPanel.setPreferredSize(new Dimension(700, 20));
        // Enter and focus loss in this field both reach processLawnGardenArea through this panel's
        // listeners.
        lawnGardenArea = new JTextField(Tools.formatDouble(area, 1, 1), 5);
        lawnGardenArea.setText(Tools.formatDouble(area, 1, 1));
        lawnGardenArea.addActionListener(this);
        lawnGardenArea.addFocusListener(this);
        lawnGardenArea.setHorizontalAlignment(JTextField.TRAILING);
        nutrientNeeded.setPreferredSize(new Dimension(700, 30));
        nutrientNeeded.add(nL);
        nutrientNeeded.add(nNeeded);
        nutrientNeeded.add(pL);
        nutrientNeeded.add(pNeeded);
        nutrientNeeded.add(kL);
        nutrientNeeded.add(kNeeded);
        nutrientNeeded.add(unitsL);
        nutrientNeeded.repaint();

        JLabel lawnOrGardenAreaL;
        // Any crop other than Garden gets the lawn label; the area row is only placed on screen
        // for Garden or Lawn below.
        if (SoilTestInterpretation.chCrops.getSelectedItem().equals("Garden")) {
            lawnOrGardenAreaL = new JLabel("Garden Area ");
        } else {
            lawnOrGardenAreaL = new JLabel("Lawn Area");
        }
        areaPanel.add(lawnOrGardenAreaL);
        areaPanel.add(lawnGardenArea);
        areaPanel.add(areaUnitsL);

        // area text field added only for garden or lawn
        if (SoilTestInterpretation.chCrops.getSelectedItem()
                .equals("Garden")
                || SoilTestInterpretation.chCrops.getSelectedItem().equals(
                        "Lawn")) {
            // Two stacked rows: the requirements above and the area entry below.
            JPanel areaPanelAndNutrientNeeded = new JPanel(new GridLayout(2, 1));
            areaPanelAndNutrientNeeded.add(nutrientNeeded);
            areaPanelAndNutrientNeeded.add(areaPanel);
            nutrientInfo.add(areaPanelAndNutrientNeeded, BorderLayout.NORTH);
        } else {
            nutrientInfo.add(nutrientNeeded, BorderLayout.NORTH);
        }

        // Create a table of nutrient sources
        optionTable = new JTable(new OptionTableModel());
        optionTable.setPreferredScrollableViewportSize(new Dimension(700, 200));

        // Now define column widths
        TableColumn column = null;
        // Sets widths for the eight option columns: the source name gets 150, the N, P and K
        // content columns get 5, and the rest get 40. The loop bound must match
        // OptionTableModel.getColumnCount.
        for (int i = 0; i < 8; i++) {
            column = optionTable.getColumnModel().getColumn(i);
            switch (i) {
                case 1:
                    column.setPreferredWidth(150);
                    break;
                case 3:
                case 2:
                case 4:
                    column.setPreferredWidth(5);
                    break;
                default:
                    column.setPreferredWidth(40);
            }
        }
        TableColumnModel tcmE = optionTable.getColumnModel();
        // Price gets currency formatting. The content-unit column is centered and is edited
        // through a combo box of the three content units.
        tcmE.getColumn(6).setCellRenderer(new CurrencyRenderer());
        TableCellRenderer tcrE = new StringCenterRenderer();
        tcmE.getColumn(5).setCellRenderer(tcrE);
        // Needs unitOptions, which every constructor branch above has already set.
        setUpContentUnitColumn(optionTable, tcmE.getColumn(5));
        JScrollPane dScrollPane = new JScrollPane(optionTable);

        // ------------- results table
        rtm = new ResultTableModel();
        results = new JTable(rtm);
        column = null;
        // Widths for the five result columns, with the most room for the source name and the
        // sufficiency text.
        for (int i = 0; i < 5; i++) {
            column = results.getColumnModel().getColumn(i);
            switch (i) {
                case 0:
                    column.setPreferredWidth(150);
                    break;
                case 1:
                    column.setPreferredWidth(20);
                    break;
                case 2:
                    column.setPreferredWidth(50);
                    break;
                case 3:
                    column.setPreferredWidth(50);
                    break;
                case 4:
                    column.setPreferredWidth(180);
                    break;
                default:
                    column.setPreferredWidth(10);
            }
        }
        // Force bold red font on results table
        tcrE = null;
        tcmE = results.getColumnModel();
        // Column 0, the source name, keeps the default renderer; columns 1 to 4 each get their own
        // red centered renderer.
        for (int i = 1; i < 5; i++) {
            tcrE = new RedStringCenterRenderer();
            tcmE.getColumn(i).setCellRenderer(tcrE);
        }
        // This table needs space!
        results.setRowHeight(60);
        results.setPreferredScrollableViewportSize(new Dimension(700, 290));
        scrollPane = new JScrollPane(results);
        // The scrollbar is always shown, and updateOutputTable scrolls it back to zero after each
        // refill.
        scrollPane
                .setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        scrollPane.setPreferredSize(new Dimension(700, 290));

        // include buttons
        nutrientInfo.add(dScrollPane, BorderLayout.CENTER);
        // The button text names the garden or lawn when one of those crops is selected.
        if (SoilTestInterpretation.chCrops.getSelectedItem()
                .equals("Garden")) {
            updateResults = new JButton(
                    "Calculate Nutrient Amount Needed, Cost, and Sufficiency for the Garden");
        } else if (SoilTestInterpretation.chCrops.getSelectedItem()
                .equals("Lawn")) {
            updateResults = new JButton(
                    "Calculate Nutrient Amount Needed, Cost, and Sufficiency for the Lawn");
        } else {
            updateResults = new JButton(
                    "Calculate Nutrient Amount Needed, Cost, and Sufficiency");
        }
        nutrientInfo.add(updateResults, BorderLayout.SOUTH);
        // Both this button and the area field send actions to this panel; actionPerformed tells
        // them apart by the event source.
        updateResults.addActionListener(this);

        // Five label rows receive the manure footnotes from actionPerformed; each starts as a
        // single space.
        footnote = new JPanel(new GridLayout(5, 1));
        footnote.setPreferredSize(new Dimension(500, 80));
        for (int i = 0; i < 5; i++) {
            footnotes[i] = new JLabel(" ", JLabel.LEFT);
            footnote.add(footnotes[i]);
        }
        add(nutrientInfo, BorderLayout.NORTH);
        add(scrollPane, BorderLayout.CENTER);
        add(footnote, BorderLayout.SOUTH);

        //Blank out the results
        int rows = results.getRowCount();
        int cols = results.getColumnCount();
        // Writing through the JTable reaches ResultTableModel.setValueAt, so every cell then holds
        // "". This also lets getColumnClass, which reads row 0, find a String.
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < cols; j++) {
                results.setValueAt("", i, j);
            }
        }
    }

    // process the lawn or garden area: must be greater than zero
    public synchronized void processLawnGardenArea() {
        // Runs on both the Enter action and focus loss, so one edit can be processed twice. Being
        // synchronized, two calls on the same panel cannot overlap. A valid value rebuilds the
        // results at once.
        String areaText = "";
        double areaValue = 0;
        try {
            areaText = lawnGardenArea.getText();
            // Double.valueOf trims surrounding blanks and accepts forms such as "1e3". Text like
            // "500 sq ft" throws NumberFormatException, which is handled below.
            areaValue = Double.valueOf(areaText).doubleValue();
            // A zero or negative value shows an error and leaves area, and the field, unchanged.
            if (areaValue <= 0.0) {
                lawnGardenArea.setText(Double.toString(area));
                String errorMsg = "Area must be greater than zero.";
                errorMsg += "\nValue  of '" + areaText + "' was ignored.";
                JOptionPane.showMessageDialog(null, errorMsg, "Input Error",
                        JOptionPane.ERROR_MESSAGE);
            } else {
                // Keeps the text as typed, stores it as the new area and rebuilds the results,
                // which use area / areaConversion.
                lawnGardenArea.setText(areaText);
                area = areaValue;
                updateOutputTable();
            }
        } catch (NumberFormatException nfe) {
            // For unparseable text, the field goes back to the last accepted area.
            lawnGardenArea.setText(Double.toString(area));
            String errorMsg = "Invalid Number for Area.";
            errorMsg += "\nValue  of '" + areaText + "' was ignored.";
            JOptionPane.showMessageDialog(null, errorMsg, "Input Error",
                    JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * The editor offers only the first three unitOptions entries. These match the three content
     * units that OptionTableModel.setValueAt maps to indexes 0 to 2.
     */
    public void setUpContentUnitColumn(JTable table, TableColumn chooser) {
        JComboBox chooserCB = new JComboBox();

        for (int i = 0; i < 3; i++) {
            chooserCB.addItem(unitOptions[i]);
        }
        chooser.setCellEditor(new DefaultCellEditor(chooserCB));

    }

    public void updateOutputTable() {
        // Uses the same line rules as the constructor, but only for sources whose selected flag is
        // set, so the output lists just the chosen sources. It uses the current nReq, pReq, kReq
        // and area.
        currentLine = 0;
        for (int i = 0; i < nutrientData.length; i++) {
            if (nutrientData[i].selected) {
                if ((nReq > 0) && (nutrientData[i].nContent > 0)) {
                    data[currentLine] = lawnGarden ? new NutrientOption(
                            nutrientData[i], nReq, pReq, kReq, "N", area
                            / areaConversion) : new NutrientOption(
                                    nutrientData[i], nReq, pReq, kReq, "N");
                    currentLine += 1;
                }
                if ((pReq > 0) && (nutrientData[i].pContent > 0)) {
                    data[currentLine] = lawnGarden ? new NutrientOption(
                            nutrientData[i], nReq, pReq, kReq, "P", area
                            / areaConversion) : new NutrientOption(
                                    nutrientData[i], nReq, pReq, kReq, "P");
                    currentLine += 1;
                }
                if ((kReq > 0) && (nutrientData[i].kContent > 0)) {
                    data[currentLine] = lawnGarden ? new NutrientOption(
                            nutrientData[i], nReq, pReq, kReq, "K", area
                            / areaConversion) : new NutrientOption(
                                    nutrientData[i], nReq, pReq, kReq, "K");
                    currentLine += 1;
                }
            }
        }

        // Blank out the results table
        int rows = results.getRowCount();
        int cols = results.getColumnCount();
        // Clearing all 60 rows first matters: when a run yields fewer lines than the last one, the
        // old rows would otherwise stay visible below the new ones.
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < cols; j++) {
                results.setValueAt("", i, j);
            }
        }
        results.repaint();

        // Now fill it up
        rows = results.getRowCount();
        cols = results.getColumnCount();
        // Output row i shows data[i] as name, basis, application rate, cost and sufficiency;
        // currentLine must not exceed the 60 rows of the results model.
        for (int i = 0; i < currentLine; i++) {
            results.setValueAt(data[i].getName(), i, 0);
            results.setValueAt(data[i].getBasis(), i, 1);
            results.setValueAt(data[i].getApplRate(), i, 2);
            results.setValueAt(data[i].getCost(), i, 3);
            results.setValueAt(data[i].getNutrientSufficiency(), i, 4);
        }
        results.repaint();
        // scroll the results back to the top
        scrollPane.getVerticalScrollBar().setValue(0);
    }

    // Implementation of the FocusListener interface
    public void focusLost(FocusEvent e) {
        // Only focus leaving the area field triggers validation, even when Enter has already
        // processed the same text.
        if (e.getSource() == lawnGardenArea) {
            processLawnGardenArea();
        }
    }

    /**
     * Nothing happens on focus gain; the method is here only to complete the FocusListener
     * interface.
     */
    public void focusGained(FocusEvent e) {
    }

    public void actionPerformed(ActionEvent e) {
        // Holds up to five footnote lines built from the selected manure sources; slots not
        // written stay null.
        String[] footnoteStrings = new String[5];

        if (e.getSource() == lawnGardenArea) {
            processLawnGardenArea();
        } else if (e.getSource() == updateResults) {
            // index counts the selected sources; fnIndex is the slot for the next manure line.
            int index = 0;
            int fnIndex = 0;
            // update the selected sources and add footnotes for selected manures
            for (int i = 0; i < nutrientData.length; i++) {
                if (nutrientData[i].getSelected()) {
                    index += 1;
                    // Each selected source is updated before updateOutputTable builds its options,
                    // so the results reflect the latest edits.
                    nutrientData[i].update();
                    // Sources at indexes 7 through 10 of nutrientData get a footnote giving their
                    // first-year availability. Each factor is multiplied by 100, so 0.5 for N
                    // shows as 50 percent.
                    if ((i >= 7) && (i <= 10)) {
                        // need to add manure footnote
                        footnoteStrings[fnIndex] =
                                "                    For "
                                + nutrientData[i].getName()
                                + ": N is based on "
                                + Tools.formatDouble(nutrientData[i]
                                        .getYear1Factor("N") * 100, 0, 1)
                                + "% availability and P and K are based on "
                                + Tools.formatDouble(nutrientData[i]
                                        .getYear1Factor("P") * 100, 0, 1)
                                + "% availability during the first year.";
                        // The regulation line goes in the slot after the manure line, but fnIndex
                        // moves on by only one. A later manure line therefore takes that slot, and
                        // the regulation line ends up after the last manure. With two manures:
                        // slot 0 holds the first, slot 1 the second, slot 2 the regulation line.
                        footnoteStrings[fnIndex + 1] =
                                "                                                            "
                                + "State regulations may limit the amount of manure that can be applied.";
                    fnIndex++;
                    }
                }
            }
            // All five labels are reset first and are overwritten only when at least one source is
            // selected; with none selected, each keeps a single space.
            for (int j = 0; j < 5; j++) {
                footnotes[j].setText(" ");
            }
            if (index > 0) {
                for (int j = 0; j < 5; j++) {
                    footnotes[j].setText(footnoteStrings[j]);
                }
            }
            // Runs after the footnotes on every button press; with nothing selected, the results
            // end up blank.
            updateOutputTable();
        }
    }

    /**
     * Reads go straight to the shared source objects; each edit is written to them and mirrored
     * into the four copies.
     */
    class OptionTableModel extends AbstractTableModel {

        /**
         * These column indexes must stay in step with columnNames, dummy, and the width loop and
         * renderers in the panel constructor.
         */
        public static final int SELECT = 0;
        public static final int NUTRIENT_SOURCE = 1;
        public static final int N = 2;
        public static final int P2O5 = 3;
        public static final int K2O = 4;
        public static final int CONTENT_UNIT = 5;
        public static final int PRICE = 6;
        public static final int PURCHASE_UNIT = 7;
        private String[] columnNames = {"Select", "NutrientSource", "N",
            Tools.OxideForm ? "P2O5" : "P", Tools.OxideForm ? "K2O" : "K",
            "ContentUnit", "Price", "PurchaseUnit"};
        /**
         * A sample row whose element classes give each column's class. Select is a Boolean, so
         * JTable shows a check box; the contents and price are Double; the rest are String.
         */
        Object[] dummyE = {
            true, "Anhydrous Ammonia", 82.0,
            0.0, 0.0, "lb", 200.0, "ton"};
        Object[] dummyM = {
            true, "Anhydrous Ammonia", 82.0,
            0.0, 0.0, "kg", 200.0, "Mg"};
        /**
         * Chosen once from Tools.EnglishUnits when the model is created; only the element classes
         * are read, and both variants have the same classes.
         */
        Object[] dummy = Tools.EnglishUnits ? dummyE : dummyM;

        public int getColumnCount() {
            return columnNames.length;
        }

        public int getRowCount() {
            // One row fewer than there are sources, so the last entry of nutrientData does not
            // appear in this table.
            return nutrientData.length - 1;
        }

        @Override
        public String getColumnName(int col) {
            return columnNames[col];
        }

        /**
         * Each cell is read from the shared source object, so changes made elsewhere to
         * nutrientData show on the next repaint; an unknown column gives an empty string.
         */
        public Object getValueAt(int row, int col) {
            switch (col) {
                case SELECT:
                    return nutrientData[row].getSelected();
                case NUTRIENT_SOURCE:
                    return nutrientData[row].getName();
                case N:
                    return nutrientData[row].getN();
                case P2O5:
                    return nutrientData[row].getP();
                case K2O:
                    return nutrientData[row].getK();
                case CONTENT_UNIT:
                    return nutrientData[row].getContentUnit();
                case PRICE:
                    return nutrientData[row].getPrice();
                case PURCHASE_UNIT:
                    return nutrientData[row].getPurchaseUnit();
            }
            return "";
        }

        @Override
        public Class getColumnClass(int col) {
            return dummy[col].getClass();
        }

        @Override
        public boolean isCellEditable(int row, int col) {
            // Select and Price are editable on every row. Otherwise rows 0 to 6 are locked, and
            // rows from 7 on can also edit columns 2 to 5. For example, row 8, column 3 is
            // editable but row 3, column 3 is not; columns 1 and 7 never are.
            if (col == SELECT || col == PRICE) {
                return true;
            } else if (row < 7 || col < 2 || col > 5) {
                return false; // Users cannot change the "pre-selected" cell
            } else {
                return true;
            }
        }

        /**
         * A content in nutrientData's content unit, converted to the content unit of a copy in
         * the NutrientSourcesPanel tables, as the blending tab converts its edits.
         */
        private double converted(double content, int row, NutrientSource copy) {
            return copy.convertedConcentration(content, nutrientData[row].getContentUnit(),
                    copy.getContentUnit());
        }

        /*
         * Don't need to implement this method unless your table's data can
         * change.
         */
        @Override
        public void setValueAt(Object value, int row, int col) {
            if (DEBUG) {
                System.out.println("Setting value at " + row + "," + col
                        + " to " + value + " (an instance of "
                        + value.getClass() + ")");
            }
            // Here these names stand for the four tables that share nutrientData's rows.
            NutrientSource[][] copies = NutrientSourcesPanel.copiesOf(nutrientData);
            NutrientSource[] dataEO = copies[0], dataEE = copies[1], dataMO = copies[2], dataME = copies[3];
            switch (col) {
                case SELECT:
                    // Each edit is copied into the four NutrientSourcesPanel arrays at the same
                    // row index (the lawn ones for a lawn table), so those arrays must keep the
                    // same length and order as nutrientData.
                    nutrientData[row].setSelected((Boolean) value);
                    // set item in all tabs
                    dataEO[row].setSelected((Boolean) value);
                    dataEE[row].setSelected((Boolean) value);
                    dataMO[row].setSelected((Boolean) value);
                    dataME[row].setSelected((Boolean) value);
                    break;
                case NUTRIENT_SOURCE:
                    nutrientData[row].setName((String) value);
                    // set item in all tabs
                    dataEO[row].setName((String) value);
                    dataEE[row].setName((String) value);
                    dataMO[row].setName((String) value);
                    dataME[row].setName((String) value);
                    break;
                case N:
                    // This source stores the N value as given; each copy gets it converted from
                    // this source's content unit into the copy's own.
                    nutrientData[row].setN((Double) value);
                    // set item in all tabs
                    dataEO[row].setN(converted((Double) value, row, dataEO[row]));
                    dataEE[row].setN(converted((Double) value, row, dataEE[row]));
                    dataMO[row].setN(converted((Double) value, row, dataMO[row]));
                    dataME[row].setN(converted((Double) value, row, dataME[row]));
                    break;
                case P2O5:
                    nutrientData[row].setP((Double) value);
                    // set item in all tabs, converted for each form
                    dataEO[row].setP(converted(Tools.convertConcentration4Form((Double) value, 
                            Tools.OxideForm, true, "P"), row, dataEO[row]));
                    dataEE[row].setP(converted(Tools.convertConcentration4Form((Double) value, 
                            Tools.OxideForm, false, "P"), row, dataEE[row]));
                    dataMO[row].setP(converted(Tools.convertConcentration4Form((Double) value, 
                            Tools.OxideForm, true, "P"), row, dataMO[row]));
                    dataME[row].setP(converted(Tools.convertConcentration4Form((Double) value, 
                            Tools.OxideForm, false, "P"), row, dataME[row]));
                    break;
                case K2O:
                    nutrientData[row].setK((Double) value);
                    // set item in all tabs, converted for each form
                    dataEO[row].setK(converted(Tools.convertConcentration4Form((Double) value, 
                            Tools.OxideForm, true, "K"), row, dataEO[row]));
                    dataEE[row].setK(converted(Tools.convertConcentration4Form((Double) value, 
                            Tools.OxideForm, false, "K"), row, dataEE[row]));
                    dataMO[row].setK(converted(Tools.convertConcentration4Form((Double) value, 
                            Tools.OxideForm, true, "K"), row, dataMO[row]));
                    dataME[row].setK(converted(Tools.convertConcentration4Form((Double) value, 
                            Tools.OxideForm, false, "K"), row, dataME[row]));
                    break;
                case CONTENT_UNIT:
                    // The value comes from the combo box, so it is one of unitOptions; any text
                    // matching neither of the first two falls to index 2. For example, "lb/ton"
                    // gives index 1, so the copies get "lb/ton" or "kg/Mg" and the purchase unit
                    // becomes "ton" or "Mg".
                    nutrientData[row].setContentUnit((String) value);
                    String selectedContentUnit = (String) value;
                    int contentUnitIndex = 0;
                    if (selectedContentUnit.equals(unitOptions[0])) {
                        contentUnitIndex = 0;
                    } else if (selectedContentUnit.equals(unitOptions[1])) {
                        contentUnitIndex = 1;
                    } else {
                        contentUnitIndex = 2;
                    }
                    // keep ContentUnit consistent in English EO, EE and Metric MO, ME.
                    dataEO[row].setContentUnit(unitOptionsE[contentUnitIndex]);
                    dataEE[row].setContentUnit(unitOptionsE[contentUnitIndex]);
                    dataMO[row].setContentUnit(unitOptionsM[contentUnitIndex]);
                    dataME[row].setContentUnit(unitOptionsM[contentUnitIndex]);
                    // reset the table displayed with new purchase units; a lawn source keeps lb
                    // or kg, index 3 of the purchase unit lists, for "%"
                    int purchaseUnitIndex = (contentUnitIndex == 0 && dataEO == NutrientSourcesPanel.lawnDataEO) ? 3 : contentUnitIndex;
                    // The source itself takes its purchase unit from purchaseUnitOptions, the list
                    // for the panel's current units.
                    nutrientData[row].setPurchaseUnit(purchaseUnitOptions[purchaseUnitIndex]);
                    // keep purchaseUnit consistent in English EO, EE and Metric MO, ME.
                    dataEO[row].setPurchaseUnit(purchaseUnitOptionsE[purchaseUnitIndex]);
                    dataEE[row].setPurchaseUnit(purchaseUnitOptionsE[purchaseUnitIndex]);
                    dataMO[row].setPurchaseUnit(purchaseUnitOptionsM[purchaseUnitIndex]);
                    dataME[row].setPurchaseUnit(purchaseUnitOptionsM[purchaseUnitIndex]);
                    // The purchase unit changes along with the content unit, so column 7 is
                    // refreshed too.
                    fireTableCellUpdated(row, 7);
                    break;
                case PRICE:
                    nutrientData[row].setPrice((Double) value);
                    // set item in all tabs, converted to each purchase unit
                    dataEO[row].setConvertedPrice((Double) value, 
                            nutrientData[row].getPurchaseUnit(), dataEO[row].getPurchaseUnit());
                    dataEE[row].setConvertedPrice((Double) value, 
                            nutrientData[row].getPurchaseUnit(), dataEE[row].getPurchaseUnit());
                    dataMO[row].setConvertedPrice((Double) value, 
                            nutrientData[row].getPurchaseUnit(), dataMO[row].getPurchaseUnit());
                    dataME[row].setConvertedPrice((Double) value, 
                            nutrientData[row].getPurchaseUnit(), dataME[row].getPurchaseUnit());
                    break;
                case PURCHASE_UNIT:
                    // Only this source changes here; the four copies keep their own purchase
                    // units.
                    nutrientData[row].setPurchaseUnit((String) value);
            }
            // Refreshes the edited cell in every case, including columns where only nutrientData
            // changed.
            fireTableCellUpdated(row, col);

            if (DEBUG) {
                System.out.println("New value of data ****:");
                printDebugData();
            }
        }

        /*
         * This method is just used for logging data about what's going on. It
         * prints the nutrient source data.
         */
        private void printDebugData() {
            // Bounded by getRowCount, so the print skips the last entry of nutrientData, just as
            // the table does.
            int numRows = getRowCount();
            int numCols = getColumnCount();

            for (int i = 0; i < numRows; i++) {
                nutrientData[i].print();
            }
            System.out.println("--------------------------");
        }
    }

    /**
     * class ResultTableModel is a table model for the results table.
     */
    class ResultTableModel extends AbstractTableModel {

        /**
         * getColumnName chooses between these two header sets on every call, based on
         * Tools.EnglishUnits.
         */
        private String[] columnNamesE = new String[]{
            "<html><b><center>Nutrient<br>Source</center></b></html>",
            "<html><b><center>Basis</center></b></html>",
            "<html><b><center>Amount<br>Needed</center></b></html>",
            "<html><b><center>Nutrient<br>Cost </center></b></html>",
            "<html><b><center>Nutrient<br>Sufficiency</center></b></html>"};
        private String[] columnNamesM = new String[]{
            "<html><b><center>Nutrient<br>Source</center></b></html>",
            "<html><b><center>Basis</center></b></html>",
            "<html><b><center>Amount <br>Needed</center></b></html>",
            "<html><b><center>Nutrient<br>Cost</center></b></html>",
            "<html><b><center>Nutrient<br>Sufficiency</center></b></html>"};
        /**
         * A fixed 60-by-5 grid of output cells, matching the 60 entries of the panel's data array;
         * cells are null until the panel constructor blanks them.
         */
        private Object[][] data = new Object[60][5];

        public int getColumnCount() {
            return columnNamesE.length;
        }

        public int getRowCount() {
            // Always 60 rows, so blank rows show below the filled ones.
            return data.length;
        }

        @Override
        public String getColumnName(int col) {
            if (Tools.EnglishUnits) {
                // As a side effect, this also stores the chosen array in the panel's columnNames
                // field.
                columnNames = columnNamesE;
            } else {
                columnNames = columnNamesM;
            }
            return columnNames[col];
        }

        public Object getValueAt(int row, int col) {
            return data[row][col];
        }

        @Override
        public Class getColumnClass(int c) {
            // A column's class is the class of the value in row 0, which must not be null. After
            // blanking it is String; after a refill it is whatever the first NutrientOption
            // returned for that column.
            return getValueAt(0, c).getClass();
        }

        /*
         * Don't need to implement this method unless your table's data can
         * change.
         */
        @Override
        public void setValueAt(Object value, int row, int col) {
            if (DEBUG) {
                System.out.println("Setting value at " + row + "," + col
                        + " to " + value + " (an instance of "
                        + value.getClass() + ")");
            }
            // Stores the object as given and notifies the table, so only that cell repaints.
            data[row][col] = value;
            fireTableCellUpdated(row, col);
            if (DEBUG) {
                System.out.println("New value of data ****:");
            }
        }

        /*
         * This method is just used for logging data about what's going on. It
         * prints the data array.
         */
        private void printDebugData() {
            // Prints all 60 rows of the grid, filled or blank.
            int numRows = getRowCount();
            int numCols = getColumnCount();

            for (int i = 0; i < numRows; i++) {
                System.out.print("    row " + i + ":");
                for (int j = 0; j < numCols; j++) {
                    System.out.print("  " + data[i][j]);
                }
                System.out.println();
            }
            System.out.println("--------------------------");
        }
    }
}
