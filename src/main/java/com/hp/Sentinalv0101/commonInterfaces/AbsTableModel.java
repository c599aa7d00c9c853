package com.hp.Sentinalv0101.commonInterfaces;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * Defines common methods for all table models. The model data is a
 * vector of table entries (see <code> data </code> description).
 */
public abstract class AbsTableModel extends AbstractTableModel{
  /**
   * A negative index tells addEntry(Object,int,boolean) to append.
   */
  private static final int APPEND_ENTRY = -1;
  // A vector of TableEntryObject objects where a TableEntryObject 
  // object is defined to hold user Objects which populate the cells of
  // a row in the table.
  private Vector data = new Vector();

  // =====================================
  /**
   * Return the column names as an array of strings. 
   */
  public abstract String[] getColumnNames();
  
  //=======================================
  /** 
   * Return the name of a given column indicated by the parameter. 
   * @param index the column index. 
   */
  public abstract String getColumnName(int index);
  

  /**
   * Name of the selected entry.
   */
  private String selectedName;

  // ==============================================================
  /**
   * Shared object used by getColumnClass to report String as the class of
   * all columns.
   */
  private static final Object[] classTypes = { new String() };

  // ============================================================
  /**
   * By default, this method returns false (this is a read-only table). Override
   * this instance. for inherited classes desiring editability.
   */
  public boolean isCellEditable(int row, int col) {
    return false;
  }

  // ======================================================
  /**
   * Get the column class of a given column.
   * 
   * @param c the column index to query for column type.
   * @return the default string class
   */
  public Class getColumnClass(int c) {
    // Every column reports String, whatever the cell objects are.
    return classTypes[0].getClass();
  }

  // ==============================================================
  /**
   * Get the row count.
   * 
   * @return the number of table entries managed by this model.
   */
  public int getRowCount() {
    try {
      return data.size();
    }
    catch (NullPointerException npe) {
      return 0;
    }
  }

  // ==========================================
  /**
   * Get the column count.
   * 
   * @return the count of the number of columns managed by this model.
   */
  public int getColumnCount() {
    // Column count follows the names array, so entries must supply data for that many columns.
    return getColumnNames().length;
  }

  // =======================================================
  /**
   * Set the value object into the column indicated by the col input parameter
   * of the row entry indicated by the row input parameter.
   * 
   * @param value the data to set.
   * @param row the row index into the data table.
   * @param col the column index into the row entry.
   */
  public void setValueAt(Object value, int row, int col) {
    try {
      TableEntryObject te = (TableEntryObject) this.data
          .elementAt(row);
      te.setColumnData(col, value);
    }
    catch (ArrayIndexOutOfBoundsException aioobe) {
      return;
    }
    catch (NullPointerException npe) {
      return;
    }
    // The row event fires only after the value was set without an exception.
    fireTableRowsUpdated(row, row);
  }

  // =======================================================
  /**
   * Gets the data for a given row entry column index. Entries that are not
   * TableEntryObject instances are returned as they are.
   * 
   * @param row the row index into the data table.
   * @param col the column index into the row entry.
   * @return the column data, or null if the row does not exist.
   */
  public Object getValueAt(int row, int col) {
    try {
      Object tableEntry = this.data.elementAt(row);
      // An entry that is not a TableEntryObject is returned whole for every column.
      if (!(tableEntry instanceof TableEntryObject)) { return tableEntry; }
      Object columnObject = ((TableEntryObject) tableEntry)
          .getColumnData(col);
      return columnObject;
    }
    catch (ArrayIndexOutOfBoundsException aioobe) {
      return null;
    }
    catch (NullPointerException npe) {
      return null;
    }
  }

  // ================================================================
 /**
  * Get a particular entry from the table specified by the row parameter. This
  * method allows external search to access the table entries without needing to
  * expose the data instance.
  * 
  * @param row specifies the entry to pull from the table data.
  * @return the row entry, or null if the row does not exist.
  */
  public TableEntryObject getRowEntry(int row) {
    try {
      // Only an out-of-range row gives null; a non-TableEntryObject entry throws
      // ClassCastException.
      return (TableEntryObject) this.data.elementAt(row);
    }
    catch (ArrayIndexOutOfBoundsException aioobe) {
      return null;
    }
  }

  // =========================================================
  /**
   * Used by external methods to access the data directly, separate from the
   * associated table control.
   * 
   * @return the managed vector of TableEntryObject instances.
   */
  public Vector getData() {
    // This is the live vector. Changes made through it fire no table events, and sort relies on
    // reordering it in place.
    return this.data;
  }

  /**
   * Get a new enumeration of the entries of the list.
   * 
   * @return the enumeration, which is not null.
   */
  public Enumeration allEntries() {
    return data.elements();
  }

  /**
   * Appends the entries to the data.
   * 
   * @param entries the table entries to add.
   * @param fireUpdate if true, table listeners are notified: table gets redrawn
   * to reflect the change.
   */
  public void addEntry(Object[] entries, boolean fireUpdate) {
    for (int i = 0; i < entries.length; ++i) {
      // Events are suppressed per entry so only one data-changed event fires, at the end.
      this.addEntry(entries[i], APPEND_ENTRY, false);
    }
    if (fireUpdate) {
      fireTableDataChanged();
    }
  }

  /**
   * Appends an entry to the data.
   * 
   * @param entry the table entry to add.
   * @param fireUpdate if true, table listeners are notified: table gets redrawn
   * to reflect the change.
   */
  public void addEntry(Object entry, boolean fireUpdate) {
    this.addEntry(entry, APPEND_ENTRY, fireUpdate);
  }

  /**
   * Appends the values of the input map to the data. Null or empty maps
   * are ignored.
   */
  public void addEntry(HashMap allEntries, boolean fireUpdate) {
    if (allEntries == null || allEntries.size() == 0) { return; }

    // Scan the input list of entries in the map allEntries
    Set mapKeys = allEntries.keySet();
    Iterator itr = mapKeys.iterator();
    while (itr.hasNext()) {
      Object per = allEntries.get(itr.next());
      // fireUpdate is passed per value, so n values fire n events. Order follows the HashMap's
      // iteration order.
      this.addEntry(per, APPEND_ENTRY, fireUpdate);
    }
  }

  /**
   * Append all of the input vector elements to the internal data list.
   */
  public void addEntry(Vector allEntries, boolean fireUpdate) {
    // Scan the input list of entries in the Vector allEntries
    Enumeration e = allEntries.elements();
    while (e.hasMoreElements()) {
      this.addEntry(e.nextElement(), APPEND_ENTRY, false);
    } // end while e.hasMoreElements
    // finally, signal an update to the rest of the table rows
    // with this new information.
    if (fireUpdate) {
      fireTableDataChanged();
    }
  }// end addEntry

  /**
   * Insert an entry into the data at the index given by the index input
   * parameter, or append it if the index is negative.
   * 
   * @param tableEntry the table entry to insert.
   * @param index the index at which the entry will be inserted.
   * @param fireUpdate if true, table listeners are notified.
   */
  public void addEntry(Object tableEntry, int index, boolean fireUpdate) {
    if (index < 0) {
      data.addElement(tableEntry);
    }
    else {
      try {
        // An index past the end throws and the entry is appended instead. For example, size 3 and
        // index 10 append at 3.
        data.insertElementAt(tableEntry, index);
      }
      catch (ArrayIndexOutOfBoundsException aioobe) {
        data.addElement(tableEntry);
      }
    }
    if (fireUpdate) {
      fireTableDataChanged();
    }
  }

  /**
   * Delete the indicated rows from the table model data.
   * 
   * <p>
   * Implementation detail: The index array is traversed from the highest
   * index to the lowest index.
   * 
   * @param rows array of row indices of entries to delete.
   */
  public void deleteEntry(int[] rows) {
    // we delete entries from the highest index to the lowest.
    for (int i = rows.length - 1; i >= 0; i--) {
      // Removing from the highest index keeps lower indices valid; rows must be in ascending
      // order. For {1,3}, row 3 goes first; removing 1 first would shift old row 3 to 2. An
      // out-of-range index throws.
      data.removeElementAt(rows[i]);
    }
    fireTableDataChanged();
  }

  /**
   * Use the generic vector remove method to remove an item from the list.
   * 
   * @param tableEntry The entry to remove from this model.
   */
  public void deleteEntry(Object tableEntry) {
    // Removes the first entry equal to the argument, and fires only if one was removed.
    if (data.remove(tableEntry)) {
      fireTableDataChanged();
    }
  }

  /**
   * Delete the entry indicated by the integer from the table model data.
   * An invalid index is ignored.
   * 
   * @param row the row index of the entry to delete.
   */
  public void deleteEntry(int row) {
    try {
      data.removeElementAt(row);
      fireTableDataChanged();
    }
    catch (ArrayIndexOutOfBoundsException aioobe) {
    }
  }

  /**
   * Remove all table entries managed under the data table.
   * <p>
   * Implementation detail:
   * <p>
   * No table change event is fired.
   */
  public void deleteAllEntries() {
    // Fires no event; the caller must fire one for the view to follow.
    data.removeAllElements();
  }

  // ==================================================================
  /**
   * Set the name of the entry that is being selected.
   */
  public void setSelectedName(String name) {
    selectedName = name;
    // A full data-changed event, which also clears the JTable selection.
    fireTableDataChanged();
  }

  /**
   * Return the name of the entry that is selected.
   * 
   * @return the name of the entry that is currently selected.
   */
  public String getSelectedName() {
    return selectedName;
  }

}// end class AbsTableModel
