package com.hp.Sentinalv0101.hostTable;

import com.hp.Sentinalv0101.commonComponents.BrowserPopupMenu;
import com.hp.Sentinalv0101.commonInterfaces.AbsEventBrowser;
import com.hp.Sentinalv0101.commonInterfaces.AbsRowRenderer;
import com.hp.Sentinalv0101.commonInterfaces.AbsSortableTable;
import com.hp.Sentinalv0101.commonInterfaces.AbsTableModel;
import com.hp.Sentinalv0101.commonInterfaces.Command;
import com.hp.Sentinalv0101.util.TableEntryObjectSortComparator;

import java.awt.event.MouseEvent;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * This class implements the display GUI Table for the Host List.
 */
public class HostListTable extends AbsSortableTable {

  /**
   * Default Sort Column
   */
  private int defaultSortIndex;

  /**
   * The reusable Comparator to use for sorting the current Model Data
   */
  private TableEntryObjectSortComparator sortComparator;

  /**
   * The parent EventBrowser
   */
  private AbsEventBrowser parent;

  /**
   * Constructor
   * @param model the TableModel to use
   * @param defaultSortIndex the default column to sort by
   * @param parent the parent browser
   * @param rsrc an Array of strings containing the popup menu info
   * @param commands an Array containing the Commands for the popup menu items
   */
  public HostListTable(AbsTableModel model, int defaultSortIndex, 
    AbsEventBrowser parent, String[] rsrc, Command[] commands) {
    super(model, parent);
    // initialize the default sort index
    this.defaultSortIndex = defaultSortIndex;
    // Kept here as well, because editSelectedHost uses it as the owner of the edit dialog.
    this.parent = parent;
    // create the Comparator
    this.sortComparator = new TableEntryObjectSortComparator(defaultSortIndex,
      true);
    // initialize the popup menu
    setPopupMenu(new BrowserPopupMenu(getTable(), parent
      .getScrollPane(), "Popup Menu Title", rsrc, commands));
    // set up the columns
    int columnCount = getModel().getColumnCount();
    // Widths are chosen by column index using the HostElement constants. Only the Monitored column
    // is fixed at 75; the others set a preferred width only.
    TableColumn col;
    for (int ii = 0; ii < columnCount; ++ii) {
      col = getTable().getColumnModel().getColumn(ii);
      switch (ii) {
        case HostElement.SELECTED_COLUMN:
          col.setPreferredWidth(75);
          col.setMaxWidth(75);
          col.setMinWidth(75);
          break;
        case HostElement.HOST_COLUMN:
          col.setPreferredWidth(125);
          break;
        case HostElement.ADDRESS_COLUMN:
          col.setPreferredWidth(100);
          break;
        case HostElement.TAG_COLUMN:
          col.setPreferredWidth(100);
          break;
        default:
          // Any extra column gets 25 pixels more than its current width.
          col.setPreferredWidth(col.getWidth() + 25);
      }
    }
  }

  /**
   * Returns the default sort index
   */
  public int getDefaultSortIndex() {
    return defaultSortIndex;
  }

  /**
   * Overrides the AbsSortable Table method.
   * Sets the parameters of the table's Comparator
   * @param column the column to use for sorting
   * @param ascending the sort order - true if ascending, false otherwise
   * @return a TableEntryObjectSortComparator to use for comparing table entries
   */
  public TableEntryObjectSortComparator getComparator(int column,
    boolean ascending) {
    // The same comparator instance is changed and returned on every call, so an earlier returned
    // reference sees the new settings too.
    this.sortComparator.setAscending(ascending);
    this.sortComparator.setCompareColumn(column);
    return this.sortComparator;
  }

  /**
   * Edits the currently selected Host.
   */
  public void editSelectedHost() {
    // first check to see if they've selected a Host
    int currentRow = getTable().getSelectedRow();
    // -1 means no row is selected; the error dialog replaces the editor.
    if (currentRow < 0) {
      JOptionPane.showMessageDialog(getParentBrowser().getDisplayComponent(),
        "No Host selected. A Host must\nbe selected for editing.",
		"Host Selection Error", JOptionPane.ERROR_MESSAGE);
      return;
    }
    // get the row entry
    HostElement row = (HostElement) getModel().getRowEntry(currentRow);
    // launch the editor dialog
    AddHostDialog dialog = new AddHostDialog(parent.getDisplayComponent(),
	  "Edit Host Entry", row);
    dialog.setVisible(true);
  }

  // Implementation of the AbstractSortableTable event methods

  public void tableSelectionListenerCallback(ListSelectionEvent e) {
  }

  public void mouseClickedOnTableCallback(MouseEvent evt) {
    // Two or more clicks open the editor; a single click does nothing.
    if (evt.getClickCount() >= 2) {
      editSelectedHost();
    }
  }

  /**
   * Overrides the AbsSortableTable method.
   * @param table this Table
   * @param defaultRenderer the TableCellRenderer Object to use for displaying
   *   certain cells
   * @return NULL, as this table does not use row rendering
   */
  public AbsRowRenderer getNewRowRenderer(JTable table,
    TableCellRenderer defaultRenderer) {
    // Returning null means no row renderer is installed.
    return null;
  }

}
