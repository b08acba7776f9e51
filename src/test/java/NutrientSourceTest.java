/*
 * Calls a dairy manure source's conversion methods directly, with no window: concentration between
 * content units, and a factor between purchase units.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** The unit conversions that carry source contents and prices between English and metric. */
class NutrientSourceTest {
   @Test
   void contentAndPurchaseUnitsConvertBothWays() {
      NutrientSource dairy = new NutrientSource(false, "Dairy Manure", 12.0, 10.0, 12.0,
         "lb/1000 gal", 10.0, "1000 gal");
      // lb/ton to kg/Mg halves the figure, and kg/Mg to lb/ton doubles it.
      assertEquals(6.0, dairy.convertedConcentration(12.0, "lb/ton", "kg/Mg"), 1e-9);
      assertEquals(24.0, dairy.convertedConcentration(12.0, "kg/Mg", "lb/ton"), 1e-9);
      // 12 lb/1000 gal gives exactly 1.4412, but the way back is checked only to within 0.001.
      assertEquals(1.4412, dairy.convertedConcentration(12.0, "lb/1000 gal", "kg/1000 liter"), 1e-9);
      assertEquals(12.0, dairy.convertedConcentration(1.4412, "kg/1000 liter", "lb/1000 gal"), 1e-3);
      assertEquals(46.0, dairy.convertedConcentration(46.0, "%", "%"), 1e-9);
      assertEquals(1.102, dairy.conversionFactor("Mg", "ton"), 1e-9);
      assertEquals(3.78, dairy.conversionFactor("1000 gal", "1000 liter"), 1e-9);
      // The reverse factor is the reciprocal of the forward one, 1 / 3.78.
      assertEquals(1 / 3.78, dairy.conversionFactor("1000 liter", "1000 gal"), 1e-9);
   }
}
