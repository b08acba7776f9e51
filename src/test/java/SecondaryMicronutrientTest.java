/*
 * Ticks the two checkboxes that unlock the secondary and micronutrient test fields, enters low
 * readings for corn, and reads the six needs labels. A vegetable crop then unticks and disables
 * the boxes and clears the needs.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** J4: the two checkboxes unlock their fields for field crops and show their needs. */
class SecondaryMicronutrientTest extends WindowTest {
   static String needs() {
      return lAmtCa.getText().trim() + ", " + lAmtMg.getText().trim() + ", "
         + lAmtS.getText().trim() + ", " + lAmtB.getText().trim() + ", "
         + lAmtFe.getText().trim() + ", " + lAmtZn.getText().trim();
   }

   @Test
   void checkboxesUnlockTheTestsAndShowTheirNeeds() throws Exception {
      Ui.onEdt(() -> {
         assertFalse(tfCa.isEditable());
         assertFalse(tfBoron.isEditable());
         // Leaving the locked micronutrient fields keeps the stored readings.
         Ui.type(tfBoron, " ");
         Ui.type(tfFe, " ");
         Ui.type(tfZn, " ");
         cBoxSecondary.doClick();
         cBoxMicronutrient.doClick();
         // Each box unlocks its own fields, and both were clicked.
         assertTrue(tfCa.isEditable() && tfSubsoilS.isEditable() && tfZn.isEditable());
         // These are the default readings, which the blank entries did not overwrite.
         assertEquals("700 100 2 7", tfCa.getText() + " " + tfMg.getText() + " "
            + tfSurfaceS.getText() + " " + tfSubsoilS.getText());
         assertEquals("0.5 4.5 2.0", tfBoron.getText() + " " + tfFe.getText() + " " + tfZn.getText());
         chCrops.setSelectedItem("Corn");
         // Corn at the default readings needs none of the six.
         assertEquals("None, None, None, None, None, None", needs());
         Ui.type(tfCa, "100");
         Ui.type(tfMg, "20");
         Ui.type(tfSurfaceS, "0");
         Ui.type(tfSubsoilS, "0");
         Ui.type(tfBoron, "0");
         Ui.type(tfFe, "0");
         Ui.type(tfZn, "0");
         // Sulfur: 190 lb N for 160 bu/A needs 190 / 20 = 9.5, less 6 counted as available.
         assertEquals("None, 30-40 lb/A, 3.5 lb/A, None, Foliar 2 lb/A; Band 8 lb/A, 6-10 lb/A",
            needs());
         // Vegetable crops disable the secondary box and leave all six needs labels empty.
         vegCropButton.doClick();
         assertFalse(cBoxSecondary.isSelected() || cBoxMicronutrient.isSelected());
         assertFalse(cBoxSecondary.isEnabled() || tfCa.isEditable() || tfBoron.isEditable());
         assertEquals(", , , , , ", needs());
      });
   }
}
