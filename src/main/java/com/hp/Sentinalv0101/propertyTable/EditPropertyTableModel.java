package com.hp.Sentinalv0101.propertyTable;

import com.hp.Sentinalv0101.commonInterfaces.AbsTableModel;

/**
 * The model of a one-column list editor: its rows are the plain Strings of
 * the list being edited (template property values or host tags).
 */
public class EditPropertyTableModel extends AbsTableModel {

  /**
   * The names of the one column
   */
  private String[] columnNames = { "" };

  /**
   * Constructor
   */
  public EditPropertyTableModel() {
  }

  /**
   * Sets the name of the column
   * @param name the column name
   */
  public void setColumnName(String name) {
    columnNames[0] = name;
  }

  public String[] getColumnNames() {
    return columnNames;
  }

  public String getColumnName(int index) {
    return columnNames[index];
  }

  /**
   * The rows are edited in place
   */
  public boolean isCellEditable(int row, int col) {
    return true;
  }

  /**
   * Replaces the String of the row
   */
  public void setValueAt(Object value, int row, int col) {
    if (row >= 0 && row < getRowCount()) {
      getData().setElementAt(value, row);
      fireTableRowsUpdated(row, row);
    }
  }
}
