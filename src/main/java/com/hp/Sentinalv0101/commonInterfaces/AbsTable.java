package com.hp.Sentinalv0101.commonInterfaces;

import com.hp.Sentinalv0101.commonComponents.BrowserPopupMenu;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Abstract class for JTable objects.
 */
public abstract class AbsTable {
  // A JTable for this object
  private JTable table;
  private AbsTableModel model;

  // boolean flag is true if the table entries have been modified.
  private boolean informationChanged;

  // boolean flag is true if all entries are being selected programatically
  private boolean allBeingSelected;

  // boolean flag is true if the table is being searched
  private boolean isBeingSearched;

  private AbsEventBrowser parentBrowser;
  private BrowserPopupMenu popupMenu;

  // Used to store or recreate the column display states of the table.
  private TableColumn[] tableColumns;
  private boolean[] columnDisplayState;

  /**
   * Instantiate a new renderer for the table, which is based on the input
   * parent table and table cell renderer.
   * 
   * @param table the table on which this renderer will operate.
   * @param dtcr the default renderer currently in the column.
   */
  public abstract AbsRowRenderer getNewRowRenderer(JTable table,
      TableCellRenderer dtcr);

  /**
   * Call-back to allow the subclass to handle the mouse-click on the table. The
   * mouse-click is received by a listener on the table and the use of this
   * callback avoids having to subclass TableMouseListener.
   * 
   * @param me - the mouse event.
   */
  public abstract void mouseClickedOnTableCallback(MouseEvent me);

  /**
   * Call-back for callback listener. This allows an internal class
   * TableSelectionListener attached to the JTable to be notified via an
   * abstract callback when the user has made an entry's selection. This allows
   * implementing or inherited classes to respond appropriately.
   * 
   * @param lse - the event passed to the selection listener notifying this
   * class that an element was selected.
   */
  public abstract void tableSelectionListenerCallback(ListSelectionEvent lse);

  /**
   * In inherited classes, this is implemented as a function to build the  sort menu.
   * 
   * @param menu - the menu passed in for modification by concrete sub-classes.
   */
  public abstract void buildSortMenu(JMenu menu);

  /**
   * Abstract method to allow subclasses to self-define a scrolling table action
   * (or none at all).
   * 
   * @param selectedRow - the row to scroll to.
   */
  public abstract void scrollToEntry(int selectedRow);

  /**
   * returns the current (column) sort index.
   * 
   * @return the sort index, 0, 1, 2...
   */
  public abstract int getCurrentSortIndex();

  /**
   * sets the current (column) sort index for a sortable table.
   * 
   * @param columnId is the sort index: 0 = col 1, 1 = col 2, etc.
   */
  public abstract void setCurrentSortIndex(int columnId);

  /**
   * sets the ascending sort flag for the table sort.
   * 
   * @param ascending the direction to sort. 
   *  
   */
  public abstract void setAscendingSort(boolean ascending);

  /**
   * returns the ascending sort flag for the table sort.
   * 
   * @return the direction to sort. 
   *  
   */
  public abstract boolean getAscendingSort();

  /**
   * Find a string within the table.
   * 
   * @param parent the parent frame.
   */
  public abstract void find(JFrame parent);

  /**
   * Find the next occurance of a string within the table.
   * 
   * @param parent the parent frame.
   */
  public abstract void findNext(JFrame parent);
  
  
  /**
   * Update the displayable columns for this table.
   * Subclasses will know the property naming used to 
   * display the columns and which columns to remove or
   * redisplay.
   */
  public abstract void updateDisplayableColumns();

  /**
   * Construct an AbsTable object.
   * 
   * @param model - the non-null, assumed initialized to expected data values,
   * and table model.
   * @param parent - the browser containing the table.
   */
  public AbsTable(AbsTableModel model, AbsEventBrowser parent) {
    this.model = model;
    table = new JTable(model);
    parentBrowser = parent;
    table.setShowGrid(false);
    table.setColumnSelectionAllowed(false);
    // Reordering is disabled because addColumn computes positions assuming view order follows
    // model order.
    table.getTableHeader().setReorderingAllowed(false);
    table.setAutoResizeMode(table.AUTO_RESIZE_OFF);
    informationChanged = false;
    table.addMouseListener(new TableMouseListener());
    table.getSelectionModel().addListSelectionListener(
        new TableSelectionListener());
    // Must run after the JTable exists, because it copies the columns the JTable created from the
    // model.
    storeTableColumns();
  }

  /**
   * Convenience function to get the latest entry of the table.
   * @return null by default. 
   */
  public Object getLatestEntry(){
    return null;
  }
  
  // ========================================
  /**
   * return the parent browser
   */
  public AbsEventBrowser getParentBrowser() {
    return parentBrowser;
  }

  /**
   * Get the current table.
   * 
   * @return the JTable managed by this object.
   */
  public JTable getTable() {
    return table;
  }

  /**
   * Return the model that contains the table data.
   * 
   * @return the table model whose data will be displayed in the table.
   */
  public AbsTableModel getModel() {
    return model;
  }

  /**
   * Get the names of the table model columns.
   * 
   * @return the column names.
   */
  public String[] getColumnNames() {
    return model.getColumnNames();
  }

  /**
   * Return the number of table entries currently selected in the
   * table.
   * 
   * @return the number of selected rows.
   */
  public int getSelectedRowCount() {
    return table.getSelectedRows().length;
  }

  /**
   * Return the indices of the user-selected rows.
   * 
   * @return the indices of the user-selected rows.
   */
  public int[] getSelectedRows() {
    return table.getSelectedRows();
  }

  /**
   * Return the first of the user-selected rows, or -1 if none is selected.
   * 
   * @return the first of the user-selected rows.
   */
  public int getSelectedRow() {
    int[] selectedRows = getSelectedRows();
    if (selectedRows != null && selectedRows.length > 0) { return selectedRows[0]; }
    return -1;
  }

  /**
   * Select the table entries whose column equals the input parameter
   * string.
   * 
   * @param testString string to select.
   * @param columnIndex column to search.
   */
  public void selectRowsContaining(String testString, int columnIndex) {
    Vector data = this.model.getData();
    String entryColumn;
    table.clearSelection();

    for (int i = 0; i < data.size(); i++) {
      // Every entry must be a TableEntryObject and the column data a String. The match is exact
      // equality, not a substring test.
      entryColumn = (String) ((TableEntryObject) data.elementAt(i))
          .getColumnData(columnIndex);
      if (testString.equals(entryColumn)) {
        // Data index is used as table row, so the view must not be sorted or filtered on its own.
        table.addRowSelectionInterval(i, i);
       }
    }
  }

  /**
   * Test the boolean flag indicating whether the table selection is automated
   * or as a result of user events. The table has a registered listener on its
   * selection model, calling back to make entry changes based on the
   * user entries. This is not desired when a select all action is taken.
   * 
   * @return true if all entries are being selected programmatically.
   */
  public boolean isSelectingAll() {
    return allBeingSelected;
  }

  /**
   * Flag for use by the table classes. Used with isSelectingAll() to
   * mark a selection that is made programmatically rather than by the user.
   * 
   * @param value true while all entries are being selected programmatically.
   * @see #isSelectingAll()
   */
  public void setAllBeingSelected(boolean value) {
    allBeingSelected = value;
  }

  /**
   * Return whether the table is in the find phase. This attribute is a
   * test for whether the selection in progress is due to a find-type search.
   * 
   * @return true if a search is in progress.
   */
  public boolean isSearching() {
    return isBeingSearched;
  }

  /**
   * Flag for use by the table classes. Used with isSearching() to
   * mark a selection that is made by a find-type search.
   * 
   * @param value true while a search is in progress.
   */
  public void setIsBeingSearched(boolean value) {
    isBeingSearched = value;
  }

  // =========================================================
  /**
   * Convenience method. Selects all table entries.
   */
  public void selectAll() {
    setAllBeingSelected(true);
    int nRows = this.model.getRowCount();
    if (nRows > 0) {
      // Zero rows are skipped because JTable rejects the interval (0, -1).
      table.setRowSelectionInterval(0, nRows - 1);
    }
    setAllBeingSelected(false);
  }

  /**
   * Retrieve the value of the informationChanged flag, which
   * is set whenever information displayed in 
   * this table is changed.
   * @return the informationChanged flag.
   */
  public boolean getEntriesChanged() {
    return this.informationChanged;
  }

  /**
   * Set the entries changed state.
   * @param value - the boolean value; true or false.
   */
  public void setEntriesChanged(boolean value) {
    this.informationChanged = value;
  }

  /**
   * Convenience method for clearing selection on the currently loaded table.
   */
  public void clearSelection() {
    table.clearSelection();
  }

  // ======================================================
  /**
   * Updates the view of entries in the table model.
   * <p>
   * Implementation detail:
   * <p>
   * Notifies the table of the data change, then reapplies the previous
   * selection for rows that still exist.
   */
  public void updateTable() {
    this.setAllBeingSelected(true);
    // Read before fireTableDataChanged, because a full data-changed event clears the JTable's
    // selection.
    int[] selectedRows = getSelectedRows();
    this.model.fireTableDataChanged();
    int tableRowCount = this.model.getRowCount();
    for (int i = 0; i < selectedRows.length; i++) {
      // Rows beyond the new row count are dropped. For example, with rows {2,7} selected and 5
      // rows left, only row 2 is reselected.
      if (selectedRows[i] < tableRowCount) {
        table.addRowSelectionInterval(selectedRows[i], selectedRows[i]);
      }
    } // end for int i
    this.setAllBeingSelected(false);
  }

  /**
   * Guarded version of the table.setRowSelectionInterval. An invalid
   * selection range is ignored.
   * 
   * @param start the start index of the selection.
   * @param end the end index of the selection.
   */
  public void setRowSelectionInterval(int start, int end) {
    try {
      // JTable throws IllegalArgumentException for a row outside the table, for example -1 from a
      // failed search.
      table.setRowSelectionInterval(start, end);
    }
    catch (IllegalArgumentException iae) {
      // invalid range; ignored.
    }
  }

  // =============================================
  /**
   * Store a backup of the table columns so that removed columns can be
   * added back later.
   * 
   */
  private void storeTableColumns() {
    TableColumnModel columnModel = table.getColumnModel();
    int size = getModel().getColumnCount();
    tableColumns = new TableColumn[size];
    columnDisplayState = new boolean[size];
    for (int i = 0; i < size; ++i) {
      // At construction the view holds every column in model order, so index i is model column i.
      tableColumns[i] = columnModel.getColumn(i);
      columnDisplayState[i] = true;
    }
  }

  // ===========================================================
  /**
   * Add a 0 - based column back to the view. The input parameter is the column
   * to add; it has previously been removed. Add it back in, move it to its
   * position among the displayed columns and reset its display state.
   * 
   * @param column the column index to add back to the table.
   */
  public void addColumn(int column) {
    // is it already displayed?
    if (columnDisplayState[column]) { return; }
    TableColumnModel columnModel = table.getColumnModel();
    // addColumn appends at the end of the view; the moveColumn below puts it back in model order.
    columnModel.addColumn(tableColumns[column]);
    // The column is found by its header name, so column names must be distinct. A duplicate name
    // would locate the wrong column.
    int originalPos = columnModel.getColumnIndex(getModel().getColumnName(
        column));
    // move the column to it's new location.
    // NOTE that due to the ability to remove columns;
    // the "column" index number will not be the new
    // position.
    int newPos = 0;
    // The new position is the count of displayed columns before this one. For example, with column
    // 1 hidden, re-adding column 3 counts 0 and 2, giving position 2.
    for (int csize = 0; csize < column; ++csize) {
      if (columnDisplayState[csize]) {
        newPos++;
      }
    }
    columnModel.moveColumn(originalPos, newPos);

    // reset state of this item.
    columnDisplayState[column] = true;
  }

  // ================================================
  /**
   * Remove a 0 - based column from the table. The column object stays in
   * the table column list so that it can be added back in later. The column
   * display state is set to false once the column has been removed.
   * 
   * @param column the column index to remove from the table.
   */
  public void removeColumn(int column) {
    table.getColumnModel().removeColumn(tableColumns[column]);
    columnDisplayState[column] = false;
  }

  // ================================================================
  /**
   * Return the current state of the display state of the table. Provided to
   * access the display state of a column for a table that may or may not show
   * its columns
   * 
   * @param column the 0 based column idnex to interogate for display.
   * @return true if the column is displayed, false if it is not.
   */
  public boolean getColumnDisplayState(int column) {
    return columnDisplayState[column];
  }

  // ========================================================
  /**
   * Install a new row renderer into the column at the 
   * the input column index.  
   * @param column the index of the column on which to apply the column renderer. 
   */
  public void installRendererInColumn(int column) {
    // The index is a view index. After a column has been removed it no longer matches the model
    // index.
    TableColumn col = getTable().getColumnModel().getColumn( column);
    TableCellRenderer dtcr = col.getCellRenderer();
    col.setCellRenderer(getNewRowRenderer(table, dtcr));
  }

  // ========================================================
  /**
   * Install a new row renderer into each column, based on the renderer
   * currently in the column.
   */
  public void installRendererInTable() {
    TableCellRenderer dtcr = null;
    int size = getModel().getColumnCount();
    // The loop runs over the model column count but reads view columns. All columns must be
    // displayed, or getColumn throws.
    for (int i = 0; i < size; ++i) {
      TableColumn col = table.getColumnModel().getColumn(i);
      dtcr = col.getCellRenderer();
      col.setCellRenderer(getNewRowRenderer(table, dtcr));
    }
  }

  // ====================================================
  /**
   * Set the popup menu for this table. This call back will be used to enable
   * the menu items that act on selections.
   * 
   * @param popupMenu the menu items for the table.
   */
  public void setPopupMenu(BrowserPopupMenu popupMenu) {
    this.popupMenu = popupMenu;
  }

  /**
   * Update the enable state of the menu items in the popup menu.
   * 
   * @param toggleState the state to set them into.
   */
  public void enableMenuItems(boolean toggleState) {
    // setPopupMenu must have been called first, or popupMenu is null.
    popupMenu.enableMenuItems(toggleState);
  }

  // ================================================================
  /**
   * Listens for mouse clicks in the JTable and defers them to
   * mouseClickedOnTableCallback.
   */
  public class TableMouseListener extends MouseAdapter {

    /**
     * Defines the action to take when a mouse event occurs.
     * 
     * @param e - the mouse event.
     */
    public void mouseClicked(MouseEvent e) {
      AbsTable.this.mouseClickedOnTableCallback(e);
    }// end mouseClicked
  }// end inner class

  // ============================================================
  /**
   * Listens for selections and defers them to
   * tableSelectionListenerCallback.
   */
  class TableSelectionListener implements ListSelectionListener {
    /**
     * Called when the selection changes.
     * 
     * @param e the ListSelectionEvent
     */
    public void valueChanged(ListSelectionEvent e) {
      // Fired for programmatic selections too. isSelectingAll and isSearching let the callback
      // tell them apart.
      AbsTable.this.tableSelectionListenerCallback(e);
    }
  }

}// end AbsTable class
