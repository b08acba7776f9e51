/*
 * Centers each table cell's text horizontally, leaving value display to the default Swing
 * renderer.
 */
import javax.swing.JLabel;
import javax.swing.table.DefaultTableCellRenderer;

public class StringCenterRenderer extends DefaultTableCellRenderer {
    /**
     * Alignment is set once in the constructor, so every cell this renderer draws is centered.
     */
    public StringCenterRenderer() { 
      setHorizontalAlignment(JLabel.CENTER); }
    
     @Override
     public void setValue(Object value) {
     super.setValue(value);
     }
    
}
