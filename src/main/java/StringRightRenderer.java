import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Takes a string object and simply throws it to the right hand side of the
 * results table.
 */
public class StringRightRenderer extends DefaultTableCellRenderer {

    /**
     * Simple constructor that sets the alignment
     */
    public StringRightRenderer() {
        // Set once, because DefaultTableCellRenderer reuses this one component to paint every
        // cell.
        setHorizontalAlignment(SwingConstants.RIGHT);
    }
    
     /**
      * Throws a value object up to the program to display.
      * @param value the value object to display.
      */
     @Override
     public void setValue(Object value) {
     // Delegates unchanged, so the cell shows the value's toString text, and null shows as empty.
     super.setValue(value); 
   }
    
}
