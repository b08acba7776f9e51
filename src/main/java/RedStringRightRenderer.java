/*
 * Table cell renderer, built on StringRightRenderer, that shows strings trimmed and colours a cell
 * red when its raw string ends with a space, black otherwise.
 */
import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;

public class RedStringRightRenderer extends StringRightRenderer
{
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column)
	{
		Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		// Value must be a non-null String; the untrimmed value is tested, so the trailing space
		// acts as a marker.
		if (((String)value).endsWith(" "))
			comp.setForeground(Color.red);
		else
			comp.setForeground(Color.black);
		return comp;
	}
	
	@Override
	public void setValue(Object value)
	{
		if (value instanceof String)
			super.setValue(((String)value).trim());
	}
}
