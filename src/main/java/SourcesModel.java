import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

/** A type of TableModel which stores, maintains, and fetches data on
 * fertility sources (amounts, characteristics, and amounts of
 * nutrients provided by those sources).
 */
public class SourcesModel
    extends AbstractTableModel {
  /**
   * Read-only table model over an array of NutrientOption rows.
   */
  private boolean DEBUG = true;
  private JTable table;
  //
  //  TABLE FIELDS
  Object[] dummy = {"Anhydrous Ammonia", "N", new Double(0.0), "lb/A",new Double(0.0),"Requirement met"};
    NutrientOption[] data;

  String[] columnNames;
  
  private static final long serialVersionUID = 8888L;

  SourcesModel(NutrientOption[] options, String[] names, JTable aTable) {
    data = options;
    columnNames = names;
    table = aTable;
  }

  public int getRowCount() {
    // The last element of data is never shown as a row.
    return data.length - 1;
  }

  public int getColumnCount() {
    return columnNames.length;
  }

  public Object getValueAt(int row, int col) {
    switch (col) {
      case 0:return data[row].name;
      case 1:
        return data[row].basis;
      case 2:return data[row].applAmt;
      case 3: return  data[row].applUnit;
      case 4: return  data[row].nutrientCost;
      case 5: return  data[row].nutrientSufficiency;
      // Columns past 5 read as an empty string.
      default: return "";
    }
  }

  public String getColumnName(int column) {
    return columnNames[column];
  }


  /*
   * Column classes are taken from the sample row in dummy.
   */

  public Class getColumnClass( int columnIndex )
  {
      // Classes come from the six-entry dummy row, so columnIndex must be below 6.
      return dummy[ columnIndex ].getClass();
  }


  /*
   * Don't need to implement this method unless your table's
   * editable.
   */
  public boolean isCellEditable(int row, int col) {
    // Every cell is read-only.
    return false;
  }

}
