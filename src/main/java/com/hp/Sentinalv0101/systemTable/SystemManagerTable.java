package com.hp.Sentinalv0101.systemTable;

import com.hp.Sentinalv0101.commonComponents.BrowserPopupMenu;
import com.hp.Sentinalv0101.commonComponents.NetworkNodeManager;
import com.hp.Sentinalv0101.commonInterfaces.AbsEventBrowser;
import com.hp.Sentinalv0101.commonInterfaces.AbsRowRenderer;
import com.hp.Sentinalv0101.commonInterfaces.AbsSortableTable;
import com.hp.Sentinalv0101.commonInterfaces.AbsTableModel;
import com.hp.Sentinalv0101.commonInterfaces.Command;
import com.hp.Sentinalv0101.util.TableEntryObjectSortComparator;

import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * The table to display host system data
 */
public class SystemManagerTable extends AbsSortableTable {

	private int defaultSortIndex;
	private TableEntryObjectSortComparator sortComparator;
	private AbsEventBrowser parent;

	/**
	 * SystemManagerTable constructor.
	 * 
	 * @param dataModel The AbsTableModel containing the table's data.
	 * @param sColumn The index of the default sort column.
	 * @param parent The containing browser.
	 * @param menuLabels The labels for the popup menu items.
	 * @param menuCommands The objects that implement command pattern for each popup menu item.
	 */
	public SystemManagerTable(AbsTableModel dataModel, int sColumn, AbsEventBrowser parent, String[] menuLabels, Command[] menuCommands) {
		super(dataModel, parent);
		this.defaultSortIndex = sColumn;
		this.parent = parent;
		sortComparator = new TableEntryObjectSortComparator(defaultSortIndex, true);
		setPopupMenu(new BrowserPopupMenu(getTable(), parent.getScrollPane(), "Popup Menu Title", menuLabels, menuCommands));
		int columnCount = getModel().getColumnCount();

		// Column cases must follow the SystemElement column numbers.
		for (int i = 0; i < columnCount; i++) {
			TableColumn aColumn = getTable().getColumnModel().getColumn(i);
			switch (i) {
				case 0 : //"Status"
					aColumn.setPreferredWidth(100);
					// A plain renderer is installed first so that the color renderer has a
					// non-null renderer to wrap.
					aColumn.setCellRenderer(new DefaultTableCellRenderer());
					aColumn.setCellRenderer(new SystemManagerColorRenderer(getTable(), aColumn.getCellRenderer()));
					break;
				case 1 : //"Host"
					aColumn.setPreferredWidth(100);
					break;
				case 2 : //"Address"
					aColumn.setPreferredWidth(100);
					break;
				case 3 : //"Schedule"
					aColumn.setPreferredWidth(100);
					break;
				case 4 : //"Tag"
					aColumn.setPreferredWidth(75);
					break;
				case 5 : //"Total Alerts"
					aColumn.setPreferredWidth(75);
                    aColumn.setCellRenderer(new SystemManagerIconRenderer());
					break;
				case 6 : //"Unseen Alerts"
                    aColumn.setPreferredWidth(75);
					aColumn.setCellRenderer(new SystemManagerIconRenderer());
					break;
			}
		}
		updateDisplayableColumns();
	}

	/**
	 * Returns the index of the default sort column.
	 * 
	 * @return int The index of the default column for sorting.
	 */
	public int getDefaultSortIndex() {
		return defaultSortIndex;
	}

	/**
	 * Return the comparator used by the browser for sorting.
	 * 
	 * @return TableEntryObjectSortComparator The TableEntryObjectSortComparator for this table.
	 * @param sColumn int The column to sort on.
	 */
	public TableEntryObjectSortComparator getComparator(int sColumn, boolean ascending) {
	    // The same comparator instance is changed and returned on every call, so earlier holders
	    // see the new column and direction.
	    sortComparator.setAscending(ascending);
	    sortComparator.setCompareColumn(sColumn);
		return sortComparator;
	}

	/**
	 * getNewRowRenderer method comment.  For SystemManagerTable, no row renderers are needed.
	 * 
	 * @return com.hp.Sentinalv0101.commonInterfaces.AbsRowRenderer
	 * @param table javax.swing.JTable
	 * @param renderer javax.swing.table.TableCellRenderer
	 */
	public AbsRowRenderer getNewRowRenderer(JTable table, TableCellRenderer renderer) {
		// A null return means no row renderer is applied to this table.
		return null;
	}

	/**
	 * Returns the key used to save column preferences in the PropertyManager.
	 * 
	 * @return String The key as a String.
	 */
	public String getColumnPropertyName() {
		return "systemBrowserColumn";
	}

	/**
	 * Selection changes need no handling in this table.
	 */
	public void tableSelectionListenerCallback(ListSelectionEvent event) {

	}

	/**
	 * Clears the error status of the selected rows and, on a double click,
	 * displays the network node of each selected row.
	 */
	public void mouseClickedOnTableCallback(MouseEvent event) {
        boolean somethingChanged = false;
        int[] selectedRows  = getTable().getSelectedRows();
        for(int i=0; i<selectedRows.length; i++ ) {
            // Every row in the model must be a SystemElement.
            SystemElement entry = (SystemElement) getModel().getRowEntry(selectedRows[i]);
            if( entry.getErrorStatus() ) {
                entry.setErrorStatus( false );
                somethingChanged = true;
            }

            int clicks = event.getClickCount();
            // A double click opens the network node of every selected row, one per row.
            if( clicks >= 2 ) {
                String ipAddressKey =  (String) entry.getColumnData( SystemElement.ADDRESS_COLUMN );
                NetworkNodeManager.getInstance().displayNetworkNode( ipAddressKey );
            }
        }
        // The table is refreshed once, and only if at least one error flag was cleared.
        if(somethingChanged) parent.getEventTable().updateTable();
	}
}
