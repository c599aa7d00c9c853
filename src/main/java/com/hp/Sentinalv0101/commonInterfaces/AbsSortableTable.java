package com.hp.Sentinalv0101.commonInterfaces;

import com.hp.Sentinalv0101.util.Finder;
import com.hp.Sentinalv0101.util.MergeSorter;
import com.hp.Sentinalv0101.util.PropertyManager;
import com.hp.Sentinalv0101.util.TableEntryObjectSortComparator;

import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JSeparator;
import javax.swing.ToolTipManager;
import javax.swing.table.TableCellRenderer;

/**
 * Extends AbsTable to provide functionality to sort the table model. This
 * object uses subclassed comparators to indicate the appropriate sort method.
 * <p>
 * Subclasses must implement abstract methods :
 * <ul>
 * <li><b>TableEntryObjectSortComparator getComparator( int sortIndex, boolean
 * ascending );</li>
 * <li><b>int getDefaultSortIndex(); </li>
 * </ul>
 * These abstract methods indicate respectively which comparator to instantiate
 * to handle a column sort, and the default sort menu entry to use when the
 * sort menu is first built.
 */
public abstract class AbsSortableTable extends AbsTable {
  /**
   * One flag per model column: true is ascending, false is descending. Sized once from the model's
   * column count at construction.
   */
  private boolean[] sortDirectionForColumn;
  private boolean ascendingSort;
  /**
   * True only when preserveSelectedRows found at least one selected row. restorePreservedRows does
   * nothing otherwise.
   */
  private boolean rowsPreserved;
  private int currentSortIndex;
  private String currentSearchString;
  /**
   * Row of the last find hit, or -1. While it is negative, findNext opens the find dialog instead.
   */
  private int currentSearchIndex;
  private int[] preservedSelectedRows;
  /**
   * Filled by buildSortMenu with two items per column. Header clicks and the default sort index
   * into it by position.
   */
  private Vector<JRadioButtonMenuItem> radioButtonVector = new Vector<JRadioButtonMenuItem>();

  // =======================================================================
  /**
   * Creates a new instance of SortableTable.
   * 
   * @param model the table model
   * @param parent the {@link AbsEventBrowser} that contains the table
   */
  public AbsSortableTable(AbsTableModel model, AbsEventBrowser parent) {
    super(model, parent);
    currentSearchString = "";
    currentSearchIndex = -1;
    int colCount = getModel().getColumnCount();
    sortDirectionForColumn = new boolean[colCount];
    for (int i = 0; i < colCount; i++) {
      // The first header click toggles this to true, so a column's first click sorts ascending.
      sortDirectionForColumn[i] = false; // sort descending initially.
    }
    // Header clicks depend on radioButtonVector, which is only filled by buildSortMenu.
    addMouseListenersToTableHeader();
  }

  // ============================================================
  /**
   * Abstract method. Return a new subclass of the {@link TableEntryObjectSortComparator} abstract class. This
   * method returns the instance of the comparator that will be used (by the
   * {@link MergeSorter}) to sort the column in the table.
   * 
   * @param sortIndex the column index to sort by
   * @param ascending true indicates an ascending sort.
   * @return a new comparator
   */
  public abstract TableEntryObjectSortComparator getComparator(int sortIndex,
      boolean ascending);

  // ===============================================================
  /**
   * Abstract convenience method indicating the default sort menu entry to
   * select when the sort menu is built.
   * 
   * @return the index of the default sort menu entry.
   */
  public abstract int getDefaultSortIndex();

  //==========================================================
  /**
   * Convenience method defining the property name prefix under which the
   * display state of the table columns is stored. Returns null by default.
   * 
   * @return the name of the property used in the property manager. 
   */
  public String getColumnPropertyName(){
    return null;
  }

  // ==============================================================
  /**
   * Return a new row renderer. Allows subclasses a centralized place to create
   * new row renderers. Returns null by default.
   * 
   * @param parent the parent table has the renderer.
   * @param dtcr the default renderer normally painted in the table row.
   * @return a custom renderer for painting rows.
   */
  public AbsRowRenderer getNewRowRenderer(AbsTable parent, TableCellRenderer dtcr) {
    return null;
  }

  // =====================================================
  /**
   * @see com.hp.Sentinalv0101.commonInterfaces.AbsTable#updateDisplayableColumns()
   */
  public void updateDisplayableColumns() {
    PropertyManager pMgr = PropertyManager.getInstance();
    for (int i = 0; i < this.getModel().getColumnCount(); ++i) {
      // The key is the property name prefix followed by the model column index, e.g. prefix P and
      // column 2 give key P2.
      boolean value = pMgr.getBoolProperty(getColumnPropertyName() + i);

      // if the value is not the same as the state
      // of the column display, then either add or
      // remove it.
      if (value != getColumnDisplayState(i)) {
        // needs to be toggled
        if (value == true) {
          // add this column
          addColumn(i);
        }
        else {
          // remove this column
          removeColumn(i);
        }
      }
    }
  }

  // ==========================================================
  /**
   * Empty stub. Allows the implementing subclass to do its own processing
   * for table mouse clicks.
   * 
   * @param me the mouse event to process.
   */
  @Override
  public void mouseClickedOnTableCallback(MouseEvent me) {
  }

  // =====================================================
  /**
   * Toggle the sort direction for the given column. For example toggle between
   * ascending and descending sort (for this column).
   * 
   * @param columnIndex the column index to toggle the sort for.
   * @return the current toggled state based on the column index.
   */
  public boolean toggleColumnSortDirection(int columnIndex) {
    sortDirectionForColumn[columnIndex] = !sortDirectionForColumn[columnIndex];
    return sortDirectionForColumn[columnIndex];
  }

  // =================================================
 /**
  * Fix the sort direction. This method updates the internal table that tracks
  * the current sort direction, setting the sort direction at the column index
  * to ascending (true) or descending (false).
  * 
  * @param columnIndex the column index to set
  * @param ascending the sort direction to fix in the column.
  */
  public void setToggleColumnSortDirection(int columnIndex, boolean ascending) {
    // Lets a later header click on this column start from the direction just applied.
    sortDirectionForColumn[columnIndex] = ascending;
  }

  // ================================================
/**
 * Mark the currently selected rows in their table entries so that the
 * selection can be restored after a sort.
 */
  public void preserveSelectedRows() {
    // Reset on every call, so a true left over from an earlier sort cannot trigger a restore of
    // stale marks.
    rowsPreserved = false; // initialize to false at start of method
    if (getModel().getData() == null || getModel().getData().size() <= 0) { return; }
    // These are row positions before the sort. Marking the entry objects lets restorePreservedRows
    // find the same entries after the sort has moved them.
    preservedSelectedRows = getSelectedRows();
    if (preservedSelectedRows.length > 0) {
      rowsPreserved = true; // rows have been preserved
      for (int i = 0; i < preservedSelectedRows.length; i++) {
      getModel().getRowEntry(preservedSelectedRows[i]).setSelected(true); // set this value to true
     }
    }
  }

  // ===================================================================
  /**
   * Sorts the table data by the given column in the given direction,
   * keeping the selected rows selected.
   * 
   * @param sortIndex the column index to base the sort on.
   * @param sortAscending true indicates sorting in an ascending fashion.
   */
  public void sort(int sortIndex, boolean sortAscending) {
    // preserve the selected rows.
    Vector data = getModel().getData();
    // With no data there is no sort, no selection change and no table update.
    if (data == null || data.size() <= 0) { return; }
    preserveSelectedRows();

    // clear the selected rows.
    getTable().clearSelection();
    TableEntryObjectSortComparator comp = this.getComparator(sortIndex, sortAscending);
    // No result is stored back, so the sorter must reorder the model's own data vector.
    // updateTable then tells the JTable about the new order.
    MergeSorter.getInstance().sort(comp, data);
    
    // restore any/all preserved rows.
   if (rowsPreserved) {
        restorePreservedRows();
    }

    // Fires fireTableDataChanged so the view shows the new order, and reapplies the selection that
    // the restore produced.
    updateTable();
  }

  // =============================================================
  /**
   * Sorts the input parameter Vector according to the column according to the
   * sort direction determined by the input parameters. Null or empty vectors
   * are left untouched.
   * 
   * @param initialVector the vector to sort.
   * @param colIndex - the column used to base the sort on.
   * @param sortDirection - true for an ascending sort.
   */
  public void sort(Vector initialVector, int colIndex, boolean sortDirection) {
    // This overload does not refresh the table. If the vector is the model's data, the caller must
    // fire the update.
    if (initialVector == null || initialVector.size() <= 0) { return; }
    TableEntryObjectSortComparator comp = this.getComparator(colIndex, sortDirection);
    MergeSorter.getInstance().sort(comp, initialVector);
  }

  // ============================================================
  /**
   * Performs the action if a mouse click occurs on the table header.
   * <p>
   * Implementation detail:
   * <p>
   * The sort direction for the clicked column is toggled, then the
   * corresponding sort menu item is clicked.
   * 
   * @param evt
   */
  public void doMouseClickOnTableHeader(MouseEvent evt)
  {
    // getColumnIndexAtX returns -1 when the click lies right of the last column.
    int viewColumn = getTable().getColumnModel().getColumnIndexAtX(evt.getX());
    if (viewColumn < 0)
      return;
    // The direction array and the menu entries are indexed by model column, but the header reports
    // a view column. Once a column has been removed they differ: with model column 1 hidden, view
    // column 1 is model column 2.
    int convertedColumn = getTable().convertColumnIndexToModel(viewColumn);
    // The direction is toggled before the click, and the menu item's listener writes its own
    // direction back through setToggleColumnSortDirection. That keeps the array in step with the
    // sort actually applied.
    boolean direction = toggleColumnSortDirection(convertedColumn);

    // this will land us in the ActionEvent of the SortActionListener in the
    // same class.
    // The radio button menu entries hold two items per column: the
    // ascending one followed by the descending one.
    radioButtonVector.elementAt(2 * convertedColumn + (direction ? 0 : 1)).doClick();

    return;
  }

  // ==============================================
  /**
   * Performs work to add custom listeners to the header, be they click,
   * actionperformed, etc. 
   * 
   */
  public void addMouseListenersToTableHeader()
  {
    Font f = getTable().getTableHeader().getFont();
    Font bf = new Font(f.getName(), Font.BOLD, f.getSize());

    getTable().getTableHeader().setFont(bf);
    getTable().getTableHeader().addMouseListener(new headerMouseListener());
    getTable().getTableHeader().addMouseMotionListener(
        new headerMouseMotionListener());
  }

  // ===========================================================
  /**
   * Builds the sort menu entries for the table model into the input
   * parameter, which is the top level sort menu, then performs the
   * default sort.
   * 
   * @param menu
   */
  @Override
  public void buildSortMenu(JMenu menu) {
    JRadioButtonMenuItem mi;
    String[] colNames = getColumnNames();
    ButtonGroup bg = new ButtonGroup();
    for (int i = 0; i < colNames.length; i++) {
        // A separator goes between column pairs, never before the first pair.
        if (i != 0) {
          menu.add(new JSeparator());
        }
        mi = new JRadioButtonMenuItem(colNames[i] + " ascending");
        mi.setSelected(false);
        mi.addActionListener(new SortActionListener(i, true));
        radioButtonVector.addElement(mi);
        // The ButtonGroup keeps at most one sort entry checked at a time.
        bg.add(mi);
        menu.add(mi);
        
        mi = new JRadioButtonMenuItem(colNames[i] + " descending");
        mi.setSelected(false);
        mi.addActionListener(new SortActionListener(i, false));
        radioButtonVector.addElement(mi);
        bg.add(mi);
        menu.add(mi);
    }
    
   // perform the default sort.
   try {
     int defaultSortIndex = getDefaultSortIndex();
     // The default index is a menu entry index (2*column, plus 1 for descending), not a column
     // index. doClick runs the SortActionListener, so the default sort happens here. A negative or
     // too-large index lands in the catch below.
     radioButtonVector.elementAt(defaultSortIndex).doClick();
    }
    catch(ArrayIndexOutOfBoundsException aioobe) {
      // the default sort index does not match the menu entries;
      // fall back to an ascending sort on column 0.
      if(radioButtonVector.size() > 0) {
        // This fallback only records column 0 ascending. It performs no sort and leaves no menu
        // item checked.
        currentSortIndex = 0;
        ascendingSort = true;
      }
      else {
        System.err.println("Alert Event table creation error, exiting!");
        // Reached only when the model has no columns. The whole process exits with status 1.
        System.exit(1);
      }
    }
  }

  // ==================================================================
 /**
  * Scroll the table so that the selected row index is in view. 
  * @param selectedRowIndex the row to scroll into view. 
  */
  public void scrollToEntry(int selectedRowIndex)
   {
         getTable().scrollRectToVisible (    getTable().getCellRect(selectedRowIndex, 0, false));
   }
  
  // =========================================================
  /**
   * Convenience routine bringing up a modal dialog for user input of a string.
   * Gets the index of the selected row, if any, and does a search for the
   * matching string, selecting the first occurrence if found, or survives
   * gracefully if not. Subsequent string searching proceeds from the last
   * selected table entry row.
   * 
   * @see java.util.Vector
   */
  @Override
  public void find(JFrame parent) {

    // Returns null when the dialog is cancelled, and then nothing else happens.
    currentSearchString = JOptionPane.showInputDialog(parent,
        "Enter search string: ", "Find", JOptionPane.QUESTION_MESSAGE);

    if (currentSearchString != null && !currentSearchString.equals("")) {
        setIsBeingSearched(true); // quiets firing selection listener
        // With nothing selected this is -1, so the search below starts at row 0.
        currentSearchIndex = getSelectedRow();
        currentSearchIndex = find(currentSearchString, currentSearchIndex + 1);

        // A negative result from Finder is treated as not found.
        if (currentSearchIndex >= 0) {
          getTable().setRowSelectionInterval(currentSearchIndex,
              currentSearchIndex);
          scrollToEntry(currentSearchIndex);
        }
        else {
          JOptionPane.showMessageDialog(parent, currentSearchString
              + " not found!", "Find Error", JOptionPane.ERROR_MESSAGE);
        }
        setIsBeingSearched(false); // enables fireing of selection listener
    }
  }

  // ==========================================
  /**
   * Implements FindNext for the menu item.
   * 
   */
  @Override
  public void findNext(JFrame parent) {
    // Needs a previous hit and a non-empty string; otherwise the find dialog is opened.
    if (currentSearchIndex >= 0 && currentSearchString != null
        && !currentSearchString.equals("")) {
      setIsBeingSearched(true); // quiets firing selection listener
      int saveIndex = currentSearchIndex;
      currentSearchIndex = find(currentSearchString, currentSearchIndex + 1);
      // The guarded setter silently ignores an invalid row, such as a negative not-found result.
      setRowSelectionInterval(currentSearchIndex, currentSearchIndex);
      if (currentSearchIndex < this.getModel().getRowCount()) {
        scrollToEntry(currentSearchIndex);
      }
      // Finder returning the same row as the previous hit is reported as no further match.
      if (currentSearchIndex == saveIndex) {
        JOptionPane.showMessageDialog(parent, "No more instances of "
            + currentSearchString + "  found", "Find Error",
            JOptionPane.ERROR_MESSAGE);
      }
      setIsBeingSearched(false); // enables fireing of selection listener
    }
    else {
      find(parent);
    }
  }

  // ===============================================================
  /**
   * Queries the table data vector to find a string beginning at startIndex.
   * 
   * @see Finder
   * @param searchString string to compare.
   * @param startIndex index of the {@link java.util.Vector} to start searching.
   * @return the found array index.
   */
  private int find(String searchString, int startIndex) {

    // Indices are positions in the model's data vector and are used directly as table rows.
    return Finder.getInstance().find(searchString, getModel().getData(),
        startIndex);
  }

  // =====================================================
  /**
   * Convenience method calling an auxillary find routine to get the first
   * occurrence of a String in the display table.
   * 
   * @return the index of the found string.
   */
  private int find(String searchString) {
    return Finder.getInstance().find(searchString, getModel().getData(),
        0);
  }

  // ================================================
  /** 
   * Hook for subclasses to adjust the sort index; returns it unchanged by
   * default.
   * @param sortIndex the 0- index of the column to sort.
   */
  public int adjustSortIndex(int sortIndex) {
    return sortIndex;
  }

  // =======================================================================
  /**
   * Defines the column index to sort on. The column indices are index 0
   * appropriate for the externally-implemented comparator's getSort method.
   * 
   * @param columnIndex the column number.
   */
  public void setCurrentSortIndex(int columnIndex) {
    // The adjusted value, not the menu's column id, is what getComparator receives.
    currentSortIndex = adjustSortIndex(columnIndex);
  }

  // ===========================================================
  /**
   * Return the index of the current column to sort by. The column indices are
   * index 0- based, which is consistent with the external comparator's getSort
   * method.
   * 
   * @return the column index to use for sorting.
   */
  public int getCurrentSortIndex() {
    return currentSortIndex;
  }

  // ===============================================================
  /**
   * Set the current sort direction for sorting.
   * 
   * @param sortAscending set to "true" indicates sorting in an ascending order.
   */
  public void setAscendingSort(boolean sortAscending) {
    this.ascendingSort = sortAscending;
  }

  // ==========================================
  /**
   * @see setAscendingSort
   * @return the current sort direction.
   */
  public boolean getAscendingSort() {
    return this.ascendingSort;
  }

  // ===============================================================
  /**
   * The action listener to process radio button mouse clicks; this provides the
   * functionality to perform sorts on the table model
   */
  class SortActionListener implements ActionListener {
    private int columnId;
    private boolean isAscending;

    // =======================================================================
    /**
     * Constructor creates a new {@link SortActionListener}which sorts the
     * components of the table column which is indicated by the internal
     * column Id, and which is sorted in the direction indicated by the
     * isAscending boolean.
     * 
     * @param columnId the 0- column id to sort.
     * @param isAscending if true, the sort direction is ascending.
     */
    public SortActionListener(int columnId, boolean isAscending) {
      this.columnId = columnId;
      this.isAscending = isAscending;
    }

    // =======================================================================
    /**
     * The action to perform when a sort menu item is selected. Set the current
     * sort index and direction, then perform the sort.
     */
    public void actionPerformed(ActionEvent e) {
      // The index and direction are stored before sorting because sort() is called with the
      // stored, adjusted values. The direction array is then updated with the unadjusted columnId.
      setCurrentSortIndex(columnId);
      setAscendingSort(isAscending);
      AbsSortableTable.this.sort( getCurrentSortIndex() , getAscendingSort());
      setToggleColumnSortDirection(columnId, getAscendingSort());
    }

  };

  // ===============================================================
  /**
   * A listener to be notified whenever the mouse is used in the table column
   * header.
   */
  public class headerMouseListener extends MouseAdapter
  {
    public void mouseClicked(MouseEvent evt)
    {
      doMouseClickOnTableHeader(evt);
    }

    // =========================================
    /**
     * Define the action to take when the mouse enters the table header.
     */
    public void mouseEntered(MouseEvent e)
    {
      Point p = e.getPoint();
      // columnAtPoint gives -1 outside any column; the tooltip text is then left unchanged.
      int index = getTable().getTableHeader().columnAtPoint(p);
      if (index > -1)
      {
        String title = getTable().getColumnName(index);
        getTable().getTableHeader().setToolTipText(
            "Click " + title + " for ascending(descending) table sort");
        ToolTipManager.sharedInstance().setInitialDelay(10);
        ToolTipManager.sharedInstance().setEnabled(true);
      }
    }

    // =======================================================================
    /**
     * Define the action to take when the mouse leaves the table header.
     */
    public void mouseExited(MouseEvent e)
    {
      // ToolTipManager is shared, so this turns off tooltips for every component until a header
      // event enables them again.
      ToolTipManager.sharedInstance().setEnabled(false);
    }
  }

  // ================================================================
  /**
   * Works in conjunction with {@link headerMouseListener} to show the column
   * sort tooltip in the table header.
   */
  public class headerMouseMotionListener extends MouseMotionAdapter
  {
    // ==================================================
    /**
     * Overrides mouseMoved.
     */
    public void mouseMoved(MouseEvent e)
    {
      // mouseEntered fires only once, so moving to another column needs this listener to update
      // the tooltip title.
      Point p = e.getPoint();
      int index = getTable().getTableHeader().columnAtPoint(p);
      if (index > -1)
      {
        String title = getTable().getColumnName(index);
        getTable().getTableHeader().setToolTipText(
            "Click " + title + " for ascending(descending) table sort");
        ToolTipManager.sharedInstance().setInitialDelay(10);
        ToolTipManager.sharedInstance().setEnabled(true);
      }
    }
  }

  // ==================================================
  /**
   * Reselect the rows marked by preserveSelectedRows so that the scroll area
   * is repositioned and the lines are highlighted, then clear the marks.
   * 
   */
  public void restorePreservedRows() {
    if (!rowsPreserved) { return; }
    // restore previous selected rows
    for (int i = 0; i < getModel().getRowCount(); ++i) {
      int flag = 0;
      TableEntryObject tmpTE = getModel().getRowEntry(i);
      if (tmpTE.getSelected() == true) {
        // Read before the selection changes, because selecting the row fires
        // tableSelectionListenerCallback. The saved value is what markSelectedEntry receives.
        boolean savedSeenState = tmpTE.getEntrySeen();
        // select this row alone, so that the mark below is its own
        getTable().setRowSelectionInterval(i, i);

        // restore the seen state the entry had before reselection.
        scrollToEntry(i);
        getParentBrowser().markSelectedEntry(savedSeenState, false);
      } // end if
    } // end for int i
    // get as much of the selected rows back into
    // the table as we can, leaving their seen state as it is.
    setAllBeingSelected(true);
    for (int i = 0; i < getModel().getRowCount(); ++i) {
      if (getModel().getRowEntry(i).getSelected()) { getTable().addRowSelectionInterval(i, i); }
      // Every entry's mark is cleared, so the next preserveSelectedRows starts from a clean set.
      getModel().getRowEntry(i).setSelected(false);
    }
    setAllBeingSelected(false);
  }
}// end class
