import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** J2: soil values, a crop and a yield potential give the nutrients needed. */
class InterpretationTest extends WindowTest {
   static String needs() {
      return lAmtN.getText().trim() + ", " + lAmtP.getText().trim() + ", "
         + lAmtK.getText().trim() + ", " + lAmtLime.getText().trim();
   }

   @Test
   void soilValuesAndCropGiveTheNutrientsNeeded() throws Exception {
      Ui.onEdt(() -> {
         assertEquals("60 lb/A, 20 lb/A, 20 lb/A, None", needs());
         Ui.type(tfFieldId, "North 40");
         Ui.type(tfNitrogen, "20");
         Ui.type(tfPIndex, "20");
         Ui.type(tfKIndex, "125");
         Ui.type(tfpH, "5.2");
         Ui.type(tfBufferIndex, "6.5");
         assertEquals("50 lb/A, 40 lb/A, 40 lb/A, 0.6 tons/A", needs());
         chCrops.setSelectedItem("Corn");
         assertEquals("160", tfYieldGoal.getText());
         // 190 lb/A for 160 bu/A less 20 in the soil; P index 20 and K index 125 from the tables.
         assertEquals("170 lb/A, 40 lb/A, 60 lb/A, 2.5 tons/A", needs());
         Ui.type(tfYieldGoal, "120");
         assertEquals("110 lb/A, 40 lb/A, 60 lb/A, 2.5 tons/A", needs());
         vegCropButton.doClick();
         chCrops.setSelectedItem("Tomato");
         assertEquals("80 lb/A, 100 lb/A, 120 lb/A, 2.5 tons/A", needs());
         assertEquals("North 40", strFieldId);

         // Below a crop's liming pH, with no buffer test or an index past the table, the
         // rate is unknown.
         Ui.type(tfBufferIndex, "");
         Ui.type(tfpH, "5.6");
         chCrops.setSelectedItem("Bean");
         assertEquals("Unknown", lAmtLime.getText().trim());
         Ui.type(tfBufferIndex, "7.5");
         chCrops.setSelectedItem("Kale");
         assertEquals("Unknown", lAmtLime.getText().trim());
      });
   }

   @Test
   void eachAlfalfaKeepsItsOwnSeeding() {
      Alfalfa newSeeding = new Alfalfa("New Seeding");
      new Alfalfa("Established");
      assertEquals("Alfalfa, New Seeding", newSeeding.getCropName());
   }
}
