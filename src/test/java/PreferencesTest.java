import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** J9: metric units and elemental form re-express the soil test tab, and switch back. */
class PreferencesTest extends WindowTest {
   static void choose(String preference) {
      Ui.menuItem(Ui.frame().getJMenuBar(), preference).doClick();
   }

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
         choose("Metric units");
         assertEquals("Nitrogen (kg/ha): 11.2, Yield Potential (kg/ha): 10034, 202 kg/ha, "
            + "Phosphorous (P2O5): 22  kg/ha, Potassium (K2O): 45  kg/ha", shown());
         choose("Elemental");
         assertEquals("Nitrogen (kg/ha): 11.2, Yield Potential (kg/ha): 10034, 202 kg/ha, "
            + "Phosphorous (P): 10  kg/ha, Potassium (K): 37  kg/ha", shown());
         choose("English units");
         choose("Oxide");
         assertEquals(english, shown());

         // Oats start at 70 bu/A, which is 70 x 35.88 kg/ha.
         chCrops.setSelectedItem("Oats");
         choose("Metric units");
         assertEquals("Yield Potential (kg/ha): 2512", lYieldGoal.getText().trim() + " "
            + tfYieldGoal.getText());
         choose("English units");
         // Bluestem's 20 lb/A of P2O5 is 9 lb/A of P.
         chCrops.setSelectedItem("Bluestem");
         choose("Elemental");
         assertEquals("9 lb/A", lAmtP.getText().trim());
      });
   }
}
