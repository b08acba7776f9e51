/*
 * Formats numeric table cells as right-aligned currency in the default locale, giving three
 * decimals below 1.0 and two otherwise; null and non-numeric values reach the base renderer
 * unchanged.
 */
import java.text.NumberFormat;

import javax.swing.table.DefaultTableCellRenderer;

public class CurrencyRenderer extends DefaultTableCellRenderer 
{

	public CurrencyRenderer()
	{
	 super();
	 setHorizontalAlignment( RIGHT );
	}

	public void setValue( Object o )
	{
	   // only works for currency
	   if ( (o != null) && (o instanceof Number) )
	   {
	       Number n = (Number) o;
	       NumberFormat money = NumberFormat.getCurrencyInstance(); 
	 
	       // Any negative value also takes three digits; 0.36 shows as $0.360 and 12.5 as $12.50
	       // in a US locale.
	       if (n.doubleValue() < 1.0)
	       {
	    	   money.setMinimumFractionDigits(3);
	    	   money.setMaximumFractionDigits(3);
	       }
	       else
	       {
	    	   money.setMinimumFractionDigits(2);
	    	   money.setMaximumFractionDigits(2);
	       }
	       o = money.format( n.doubleValue() ); // assigns formated number into table cell
	   }
	 
	   super.setValue( o );
	}
}
