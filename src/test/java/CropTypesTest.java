/*
 * Clicks each crop-type button on the soil test tab and checks the crop list, the selected crop,
 * the N need, the tab count and the tab icons. Lawn and garden drops the tab count to three, and
 * field crops brings it back to five.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.JTabbedPane;
import org.junit.jupiter.api.Test;

/** J5: the crop type buttons change the crop list, and lawn and garden the tabs. */
class CropTypesTest extends WindowTest {
   @Test
   void cropTypesChangeTheListAndTheTabs() throws Exception {
      Ui.onEdt(() -> {
         JTabbedPane tabs = Ui.tabs();
         tabs.setSelectedIndex(1);
         vegCropButton.doClick();
         assertEquals(vegCrops.length, chCrops.getItemCount());
         assertEquals("Asparagus", chCrops.getSelectedItem());
         assertEquals("Asparagus", chCrops.getItemAt(0));
         assertEquals("Watermelon", chCrops.getItemAt(vegCrops.length - 1));
         // Vegetables keep all five tabs.
         assertEquals(5, tabs.getTabCount());
         lawnGardenButton.doClick();
         assertEquals(2, chCrops.getItemCount());
         assertEquals("Lawn", chCrops.getSelectedItem());
         assertEquals("Not Needed", tfYieldGoal.getText());
         assertEquals("0.8 lb/1000 sq. ft.", lAmtN.getText().trim());
         assertEquals(3, tabs.getTabCount());
         // R marks the selected tab, which is still index 1.
         assertEquals("YRY", Ui.icons());
         // A second click finds the two tabs already gone.
         lawnGardenButton.doClick();
         assertEquals(3, tabs.getTabCount());
         fieldCropButton.doClick();
         assertEquals(fieldCrops.length, chCrops.getItemCount());
         assertEquals("Wheat for Grain, Continuous", chCrops.getSelectedItem());
         assertEquals("60 lb/A", lAmtN.getText().trim());
         assertEquals(5, tabs.getTabCount());
         assertEquals("Nutrient Blending & Cost Analysis", tabs.getTitleAt(3));
         assertEquals("Value of Manure", tabs.getTitleAt(4));
         // Restoring the tabs keeps the selection at index 1.
         assertEquals("YRYYY", Ui.icons());
         tabs.setSelectedIndex(4);
         assertEquals(valuePanel, tabs.getComponentAt(4));
         // Selecting the manure tab moves the red icon to the last place.
         assertEquals("YYYYR", Ui.icons());
      });
   }
}
