/*
 * Drives the blending tab on the event thread: it ticks sources in the shared Nutrient Sources
 * table, edits management rows, clicks the optimize button and compares the results and management
 * tables as text rows. Each step keeps the ticks and row edits of the steps before it, so the
 * expected numbers hold only in this order. The second test skips the window and runs the solver
 * on urea and potash with a zero P minimum.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

import java.time.Duration;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableModel;
import org.junit.jupiter.api.Test;

/** J7: the least-cost blend for a management row, with its yield and return. */
class BlendingTest extends WindowTest {
   /**
    * Joins a row's cells with " | " and puts none after the last cell, so a blank row of eight
    * empty cells gives seven separators with nothing between them.
    */
   static String row(JTable table, int row) {
      String text = "";
      for (int col = 0; col < table.getColumnCount(); col++)
         text += table.getValueAt(row, col) + (col + 1 < table.getColumnCount() ? " | " : "");
      return text;
   }

   @Test
   void calculateGivesTheLeastCostBlendAndItsReturn() throws Exception {
      // The whole scenario runs on the event thread, so each click, table edit and dialog read
      // finishes before the next assertion.
      Ui.onEdt(() -> {
         // Tab 3 is the blending tab; its title is checked by index in StartTest.
         Ui.tabs().setSelectedIndex(3);
         TableModel sources = NutrientSourcesPanel.table.getModel();
         JTable management = Ui.field(nutrientMixing, "managementTable");
         JTable results = Ui.field(nutrientMixing, "results");
         JButton optimize = Ui.field(nutrientMixing, "optimize");
         // With nothing ticked, optimize shows a message instead of filling the results;
         // messageShownBy closes the dialog and returns its text.
         assertEquals("No sources were selected.", Ui.messageShownBy(optimize::doClick));
         // Column 0 of the sources model is the tick, and row 1 is urea, so no ticked source
         // carries P2O5.
         sources.setValueAt(true, 1, 0);
         assertEquals("No source of Phosphorous was specified.\nSelect at least one source that "
            + "contains P2O5\n or reset P2O5 needed to zero.", Ui.messageShownBy(optimize::doClick));
         // The failed run leaves the result cells blank, and the recommendation row keeps its
         // empty cost, value and return cells.
         assertEquals(" |  |  |  |  |  |  | ", row(results, 0));
         assertEquals("Recommendation | 60.0 | 20.0 | 20.0 |  | 35.0 |  | ", row(management, 0));

         // Rows 4 and 6 are diammonium phosphate and muriate of potash, which give the blend a
         // source for each of the three nutrients.
         sources.setValueAt(true, 4, 0);
         sources.setValueAt(true, 6, 0);
         optimize.doClick();
         // Cells run name, product rate, N, P2O5, K2O, cost per acre, total amount and total cost.
         // The totals are the per-acre figures for 50 acres: 19.28 x 50 = 964.00, and the
         // unrounded cost gives $964.08.
         assertEquals("Urea | 113 lb/A | 52.2 lb/A | 0.0 lb/A | 0.0 lb/A | $19.28 /A | 5671 lb | $964.08",
            row(results, 0));
         // Diammonium phosphate supplies all 20 lb/A of P2O5 and 7.8 lb/A of N, so urea supplies
         // 60 - 7.8 = 52.2 lb/A.
         assertEquals("Diammonium Phosphate | 43 lb/A | 7.8 lb/A | 20.0 lb/A | 0.0 lb/A | $8.26 /A | "
            + "2174 lb | $413.04", row(results, 1));
         assertEquals("Muriate of Potash | 33 lb/A | 0.0 lb/A | 0.0 lb/A | 20.0 lb/A | $11.67 /A | "
            + "1667 lb | $583.33", row(results, 2));
         // The total sits on row 4, below an empty row 3; its cost is 19.28 + 8.26 + 11.67 =
         // 39.21.
         assertEquals("TOTAL |  | 60.0 lb/A | 20.0 lb/A | 20.0 lb/A | $39.21 /A |  | $1960.46",
            row(results, 4));
         // 35 bu/A at $5.00 is worth $175.00, less $39.21.
         assertEquals("Recommendation | 60.0 | 20.0 | 20.0 | 39.21 | 35.0 | 175.00 | 135.79",
            row(management, 0));

         // Option 2 with 40 lb/A of P2O5 and no K2O, so no K source is needed: DAP for the P,
         // urea for the rest of the N.
         sources.setValueAt(false, 6, 0);
         // Selecting row 2 makes optimize blend for Option 2 rather than for the recommendation
         // row.
         management.setRowSelectionInterval(2, 2);
         // The typed strings come back as typed, "40" and "0", while the computed cells keep one
         // decimal.
         management.setValueAt("40", 2, 2);
         management.setValueAt("0", 2, 3);
         optimize.doClick();
         assertEquals("Urea | 96 lb/A | 44.3 lb/A | 0.0 lb/A | 0.0 lb/A | $16.39 /A | 4820 lb | $819.47",
            row(results, 0));
         assertEquals("TOTAL |  | 60.0 lb/A | 40.0 lb/A | 0.0 lb/A | $32.91 /A |  | $1645.56",
            row(results, 3));
         // The value 166.50 is 33.3 bu/A at $5.00, and the return is 166.50 - 32.91 = 133.59.
         assertEquals("Option 2 | 60.0 | 40 | 0 | 32.91 | 33.3 | 166.50 | 133.59", row(management, 2));
         // With no P needed and no P source, the missing K source is still reported.
         sources.setValueAt(false, 4, 0);
         management.setValueAt("0", 2, 2);
         management.setValueAt("20", 2, 3);
         assertEquals("No source of Potassium was specified.\nSelect at least one source that "
            + "contains K2O\nor reset K2O needed to zero.", Ui.messageShownBy(optimize::doClick));

         // Ui.field given a class reads a static field. With 100 acres, 150 tons at $30 gives
         // $4500.00, and the blend total becomes 32.91 x 100 = 3291.00.
         Ui.type(Ui.field(NutrientSourcesPanel.class, "fieldArea"), "100");
         Ui.type(Ui.field(NutrientSourcesPanel.class, "limeNeeded"), "1.5");
         Ui.type(Ui.field(NutrientSourcesPanel.class, "limePrice"), "30");
         assertEquals("For 100.0 acres, 150.0 tons of ECCE lime is required at a total cost of $4500.00",
            Ui.<JLabel>field(nutrientMixing, "limeMessageL").getText());
         assertEquals("TOTAL |  | 60.0 lb/A | 40.0 lb/A | 0.0 lb/A | $32.91 /A |  | $3291.00",
            row(results, 3));

         // Canola's recommended rates shown as P and K fall a little short when read back, and
         // each run starts again from the yield goal.
         chCrops.setSelectedItem("Canola");
         // The menu switches to elemental form, and rows 4 and 6 are ticked again on the same
         // shared table.
         Ui.clickMenu("Elemental");
         NutrientSourcesPanel.table.getModel().setValueAt(true, 4, 0);
         NutrientSourcesPanel.table.getModel().setValueAt(true, 6, 0);
         JButton calculate = Ui.field(nutrientMixing, "optimize");
         // Clicking twice shows that a second run gives the same yield cell as the first.
         calculate.doClick();
         calculate.doClick();
         assertEquals("2498.9", Ui.<JTable>field(nutrientMixing, "managementTable").getValueAt(0, 5));
      });
   }

   @Test
   void aZeroMinimumNeedsNoSourceOfItsNutrient() {
      // dataEO is the static source array, indexed the same way as the table rows: 1 is urea and 6
      // is potash.
      NutrientSource[] sources = NutrientSourcesPanel.dataEO;
      sources[1].update();
      sources[6].update();
      // Urea and potash, and no P: 60 / 0.46 lb of urea and 20 / 0.6 lb of potash.
      LinearProgramSolver solver = assertTimeoutPreemptively(Duration.ofSeconds(5),
         () -> new LinearProgramSolver(sources, 60, 0, 20, new int[] {1, 6}));
      assertEquals(LinearProgramSolver.Success, solver.exitCode);
      // 60 / 0.46 = 130.43 and 20 / 0.6 = 33.33, each checked to within 0.01.
      assertArrayEquals(new double[] {130.43, 33.33}, new double[] {sources[1].getApplAmount(),
         sources[6].getApplAmount()}, 0.01);
   }
}
