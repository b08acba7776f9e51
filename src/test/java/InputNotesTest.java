/*
 * Types bad and then good values into soil-test fields, setting the text and pressing Enter, and
 * reads the two note labels joined by " | ". Every step acts on the same window, so each check
 * depends on the entries before it.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** J3: a bad entry gives its note and keeps the last results; a corrected entry clears it. */
class InputNotesTest extends WindowTest {
   /**
    * The run of spaces inside the text is part of the label; trim removes only leading and
    * trailing spaces.
    */
   static final String ILLEGAL = "Illegal Value:   Please correct the entry.";

   static String notes() {
      return lMessage1.getText().trim() + " | " + lMessage2.getText().trim();
   }

   @Test
   void badEntriesGiveTheirNotes() throws Exception {
      Ui.onEdt(() -> {
         Ui.type(tfNitrogen, "ten");
         assertEquals("Error in number format | ", notes());
         Ui.type(tfNitrogen, "-1");
         assertEquals(ILLEGAL + " | The nitrogen level must be zero or greater.", notes());
         // The rejected -1 leaves the earlier need of 60 lb/A in place.
         assertEquals("60 lb/A", lAmtN.getText().trim());
         Ui.type(tfNitrogen, "20");
         assertEquals("Notes: | ", notes());
         // 20 lb/ac of soil N lowers the need to 50 lb/A.
         assertEquals("50 lb/A", lAmtN.getText().trim());
         Ui.type(tfpH, "14.5");
         assertEquals(ILLEGAL + " | The soil pH must be greater than 0 and less than 14.", notes());
         Ui.type(tfpH, "6.5");
         Ui.type(tfYieldGoal, "0");
         assertEquals(ILLEGAL + " | The yield goal must be greater than zero.", notes());
         // The yield limit for native hay is crop-specific, so the same field gets a different
         // message for this crop.
         chCrops.setSelectedItem("Native Hay");
         Ui.type(tfYieldGoal, "2");
         assertEquals(ILLEGAL + " | The yield goal for native hay must be between 0.0 and 1.6 tons/ac.",
            notes());
         Ui.type(tfYieldGoal, "1.5");
         assertEquals("Notes: | ", notes());
         // The limit reads the crop's own goal, which a switch of units converts.
         Ui.clickMenu("Metric units");
         Ui.type(tfYieldGoal, "3.5");
         Ui.clickMenu("English units");
         // The 3.5 entered in metric reads back in English units as 1.6, the top of native hay's
         // range.
         assertEquals("1.6", tfYieldGoal.getText());
         // Pressing Enter in the pH field checks the entries again, and none of them is flagged
         // now.
         Ui.type(tfpH, "6.5");
         assertEquals("Notes: | ", notes());
      });
   }
}
