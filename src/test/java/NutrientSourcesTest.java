import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableModel;
import org.junit.jupiter.api.Test;

/** J6: the Nutrient Sources tab's amounts, costs and sufficiency for the ticked sources. */
class NutrientSourcesTest extends WindowTest {
   static TableModel sources() throws Exception {
      return Ui.<JTable>field(fertilizerPanel, "optionTable").getModel();
   }

   /** Calculates, and gives the results' rows, a line each, their cells joined by " | ". */
   static String[] calculate() throws Exception {
      Ui.<JButton>field(fertilizerPanel, "updateResults").doClick();
      TableModel results = Ui.<JTable>field(fertilizerPanel, "results").getModel();
      String text = "";
      for (int row = 0; !"".equals(results.getValueAt(row, 0)); row++)
         text += String.join(" | ", (String)results.getValueAt(row, 0),
            (String)results.getValueAt(row, 1), (String)results.getValueAt(row, 2),
            (String)results.getValueAt(row, 3), (String)results.getValueAt(row, 4)) + "\n";
      return text.split("\n");
   }

   @Test
   void calculateGivesAmountCostAndSufficiencyOfTheTickedSources() throws Exception {
      Ui.onEdt(() -> {
         Ui.tabs().setSelectedIndex(2);
         sources().setValueAt(true, 1, 0);
         sources().setValueAt(true, 4, 0);
         sources().setValueAt(true, 7, 0);
         String[] rows = calculate();
         // Wheat needs 60 lb/A of N: 60 / 0.46 = 130.4 lb/A of urea at $340/ton.
         assertEquals("Urea | N | 130.4 lb/A | $22.17/A | <html>N:     Requirement is met<br>"
            + "P2O5:  Deficit is 20.0 lb/A<br>K2O:  Deficit is 20.0 lb/A</html>", rows[0]);
         assertTrue(rows[2].startsWith("Diammonium Phosphate | P | 43.5 lb/A | $8.27/A"), rows[2]);
         assertTrue(rows[3].startsWith("Feedlot Manure | N | 10000.0 lb/A | $50.00/A"), rows[3]);
         assertEquals(6, rows.length);
         JLabel[] footnotes = Ui.field(FertilizersPanel.class, "footnotes");
         assertEquals("For Feedlot Manure: N is based on 50% availability and P and K are based "
            + "on 90% availability during the first year.", footnotes[0].getText().trim());
         // 130.4 lb at $400/ton.
         sources().setValueAt(400.0, 1, 6);
         assertTrue(calculate()[0].startsWith("Urea | N | 130.4 lb/A | $26.08/A"));

         // 30 lb/ton of N is 15 kg/Mg, half of it available the first year.
         sources().setValueAt(30.0, 7, 2);
         Ui.clickMenu("Metric units");
         assertEquals(15.0, sources().getValueAt(7, 2));
         assertTrue(calculate()[3].startsWith("Feedlot Manure | N | 8960.0 kg/ha"));

         // A 500 sq m lawn needs 3.9 g/sq m of N: 19500 g of 10-20-10, whose totals are grams.
         lawnGardenButton.doClick();
         sources().setValueAt(true, 0, 0);
         assertEquals("10-20-10 | N | 19500.0 g | $7.08 | <html>N:     Requirement is met<br>"
            + "P2O5:  Excess is 1450.0 g<br>K2O:  Deficit is 500.0 g</html>", calculate()[0]);
         JTextField area = Ui.field(FertilizersPanel.class, "lawnGardenArea");
         Ui.type(area, "1000");
         assertTrue(calculate()[0].startsWith("10-20-10 | N | 39000.0 g | $14.16"));
         assertEquals("Invalid Number for Area.\nValue  of 'abc' was ignored.",
            Ui.messageShownBy(() -> Ui.type(area, "abc")));
         assertEquals("1000.0", area.getText());
         assertEquals("Area must be greater than zero.\nValue  of '0' was ignored.",
            Ui.messageShownBy(() -> Ui.type(area, "0")));
         assertTrue(calculate()[0].startsWith("10-20-10 | N | 39000.0 g"));
         // A lawn source sold by the kg keeps its unit for "%", and lawn ticks stay in the lawn.
         sources().setValueAt("%", 0, 5);
         assertEquals("kg", sources().getValueAt(0, 7));
         fieldCropButton.doClick();
         assertEquals(false, sources().getValueAt(0, 0));
      });
   }
}
