import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import org.junit.jupiter.api.Test;

/** J8: the value of a manure from the fertilizers it replaces. */
class ManureValueTest extends WindowTest {
   static String label(String name) throws Exception {
      return Ui.<JLabel>field(ManureValuePanel.class, name).getText().trim();
   }

   static String values() throws Exception {
      String text = "";
      for (String name : new String[] {"nValue", "nFuture", "pValue", "pFuture", "kValue", "kFuture",
            "total1", "totalFuture"})
         text += label(name) + " ";
      return text.trim();
   }

   @Test
   void manureValuesFollowTheBasisAndThePrices() throws Exception {
      Ui.onEdt(() -> {
         Ui.tabs().setSelectedIndex(4);
         JComboBox<?> basis = Ui.field(ManureValuePanel.class, "basisCH");
         // No manure is chosen yet, so a new price leaves the values blank.
         Ui.type(Ui.field(ManureValuePanel.class, "nPrice"), "360");
         assertEquals("", values());
         Ui.<JComboBox<?>>field(ManureValuePanel.class, "manureCH").setSelectedItem("Feedlot Manure");
         // Nitrogen Needs: 12 of the 24 lb/ton of N are available the first year, at $360 a ton
         // of anhydrous ammonia, 82% N: 12 x 360 / 1640 = $2.63.
         assertEquals("$2.63 $1.05 $1.31 $0.00 $2.33 $0.00 $6.28 $1.05", values());
         basis.setSelectedItem("Manure Composition");
         // Whole composition, with no future value.
         assertEquals("$2.63  $6.18  $12.60  $21.42", values());
         basis.setSelectedItem("Nitrogen Needs");
         // Dearer N raises the N value and lowers the P value, net of the N in DAP.
         Ui.type(Ui.field(ManureValuePanel.class, "nPrice"), "720");
         assertEquals("$5.27 $2.11 $0.97 $0.00 $2.33 $0.00 $8.57 $2.11", values());

         JTextField kPrice = Ui.field(ManureValuePanel.class, "kPrice");
         Ui.type(kPrice, "0");
         assertEquals("Illegal Value:    Please correct the entry. / The value of potassium must be "
            + "above $0.00", label("lMessage1") + " / " + label("lMessage2"));
         Ui.type(kPrice, "x");
         assertEquals("Error in number format / ", label("lMessage1") + " / " + label("lMessage2"));
         Ui.type(kPrice, "700");
         assertEquals("Note: / ", label("lMessage1") + " / " + label("lMessage2"));
      });
   }
}
