/*
 * Selects crops, switches units and nutrient form through the Preferences menu items, and reads
 * the soil test tab's labels and fields as one string. Returning to English units and oxide form
 * must give back exactly the original text.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** J9: metric units and elemental form re-express the soil test tab, and switch back. */
class PreferencesTest extends WindowTest {
   /**
    * Only the field texts stay untrimmed, so the metric P and K amounts keep the two spaces before
    * "kg/ha".
    */
   static String shown() {
      return lNitrogen.getText() + " " + tfNitrogen.getText() + ", " + lYieldGoal.getText().trim()
         + " " + tfYieldGoal.getText() + ", " + lAmtN.getText().trim() + ", "
         + lFertP.getText().trim() + " " + lAmtP.getText().trim() + ", "
         + lFertK.getText().trim() + " " + lAmtK.getText().trim();
   }

   @Test
   void unitsAndFormReexpressTheValues() throws Exception {
      Ui.onEdt(() -> {
         chCrops.setSelectedItem("Corn");
         String english = "Nitrogen (lb/ac): 10.0, Yield Potential (bu/A): 160, 180 lb/A, "
            + "Phosphorous (P2O5): 20 lb/A, Potassium (K2O): 40 lb/A";
         assertEquals(english, shown());
         Ui.clickMenu("Metric units");
         // 10.0 lb/ac becomes 11.2 kg/ha, 180 lb/A becomes 202 kg/ha, and 20 and 40 become 22 and
         // 45.
         assertEquals("Nitrogen (kg/ha): 11.2, Yield Potential (kg/ha): 10034, 202 kg/ha, "
            + "Phosphorous (P2O5): 22  kg/ha, Potassium (K2O): 45  kg/ha", shown());
         Ui.clickMenu("Elemental");
         // Elemental form changes only the P and K lines, to 10 and 37 kg/ha, and leaves N and the
         // yield as they were.
         assertEquals("Nitrogen (kg/ha): 11.2, Yield Potential (kg/ha): 10034, 202 kg/ha, "
            + "Phosphorous (P): 10  kg/ha, Potassium (K): 37  kg/ha", shown());
         // Both settings are undone before the comparison with the English text.
         Ui.clickMenu("English units");
         Ui.clickMenu("Oxide");
         assertEquals(english, shown());

         // Oats start at 70 bu/A, which is 70 x 35.88 kg/ha.
         chCrops.setSelectedItem("Oats");
         Ui.clickMenu("Metric units");
         // 70 x 35.88 = 2511.6, which shows as 2512.
         assertEquals("Yield Potential (kg/ha): 2512", lYieldGoal.getText().trim() + " "
            + tfYieldGoal.getText());
         Ui.clickMenu("English units");
         // Bluestem's 20 lb/A of P2O5 is 9 lb/A of P.
         chCrops.setSelectedItem("Bluestem");
         Ui.clickMenu("Elemental");
         assertEquals("9 lb/A", lAmtP.getText().trim());
      });
   }
}
