/*
 * Describes the error table's four columns: the Seen, Date/Time, Code and Error Message headers,
 * and their types. Column 0 reports Boolean, so Swing can draw a check box; every other column
 * reports String.
 */
package com.hp.Sentinalv0101.errorTable;

import com.hp.Sentinalv0101.commonInterfaces.AbsTableModel;

public class ErrorTableModel
  extends AbsTableModel
{
  public static final String[] columnNames = { "Seen", "Date/Time", "Code", "Error Message" };
  private static final Object[] classTypes = { new Boolean(false), new String() };
  
  public String[] getColumnNames() {
    return columnNames;
  }
  
  public String getColumnName(int column) {
    // An index outside 0..3 gets an empty header instead of an array exception.
    if ((column < 0) || (column >= columnNames.length)) {
      return "";
    }
    return columnNames[column];
  }
  
  public Class getColumnClass(int column) {
    if (column == 0) {
      return classTypes[0].getClass();
    }
    return classTypes[1].getClass();
  }
}
