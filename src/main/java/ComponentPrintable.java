import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

/**
 * Prints a component on one page: page 0 paints it into the imageable area, scaled down to fit
 * when it is larger than the area. Any other page is NO_SUCH_PAGE.
 */
public class ComponentPrintable implements Printable {
   private Component mComponent;

   public ComponentPrintable(Component c) {
      mComponent = c;
   }

   public int print(Graphics g, PageFormat pageFormat, int pageIndex) {
      if (pageIndex > 0)
         return NO_SUCH_PAGE;
      Graphics2D g2 = (Graphics2D)g;
      g2.translate(pageFormat.getImageableX(), pageFormat.getImageableY());
      double scale = Math.min(1.0, Math.min(
         pageFormat.getImageableWidth() / mComponent.getWidth(),
         pageFormat.getImageableHeight() / mComponent.getHeight()));
      g2.scale(scale, scale);
      mComponent.paint(g2);
      return PAGE_EXISTS;
   }
}
