package com.hp.Sentinalv0101.errorTable;

import com.hp.Sentinalv0101.commonComponents.BrowserPopupMenu;
import com.hp.Sentinalv0101.commonInterfaces.AbsEventBrowser;
import com.hp.Sentinalv0101.commonInterfaces.AbsRowRenderer;
import com.hp.Sentinalv0101.commonInterfaces.AbsSortableTable;
import com.hp.Sentinalv0101.commonInterfaces.AbsTableModel;
import com.hp.Sentinalv0101.commonInterfaces.Command;
import com.hp.Sentinalv0101.commonInterfaces.TableEntryObject;
import com.hp.Sentinalv0101.util.TableEntryObjectSortComparator;

import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Sortable table of ErrorEvent rows; selecting or clicking a row shows its detail and marks it
 * seen.
 */
public class ErrorEventTable extends AbsSortableTable {
    private int defaultSortIndex;
    private TableEntryObjectSortComparator sortComparator;
    private AbsEventBrowser parent;

    public ErrorEventTable(AbsTableModel tableModel, int defaultSortIndex, AbsEventBrowser parent, String[] menuItems, Command[] menuCommands ) {
	super(tableModel, parent);
	this.parent = parent;

	this.defaultSortIndex = defaultSortIndex;
	// One comparator is reused. getComparator changes and returns it, so a comparator obtained
	// earlier follows later settings.
	this.sortComparator = new TableEntryObjectSortComparator(defaultSortIndex, true); // default sort always uses ascending
	installRendererInTable();

	// create a popup menu with the specified menu commands for this table
	setPopupMenu(new BrowserPopupMenu(getTable(), parent.getScrollPane(),  "Popup Menu Title", menuItems, menuCommands));

	int numColumns = getModel().getColumnCount();
	for (int i = 0; i < numColumns; i++) {
	    TableColumn column = getTable().getColumnModel().getColumn(i);
            // Widths follow the ErrorEvent column order: seen, date, code, message. Any further
            // column gets its current width plus 100.
            switch(i) {
        	case 0:
        	    column.setPreferredWidth(60);
        	    break;
        	case 1:
        	    column.setPreferredWidth(170);
        	    break;
        	case 2:
        	    column.setPreferredWidth(75);
        	    break;
        	case 3:
        	    column.setPreferredWidth(473);
        	    break;
            default:
        	column.setPreferredWidth(column.getWidth()+100);
            }
	}

	updateDisplayableColumns();
    }

    public int getDefaultSortIndex() { return defaultSortIndex; }

    public TableEntryObjectSortComparator getComparator(int sortIndex, boolean ascending) {
	sortComparator.setAscending(ascending);
	sortComparator.setCompareColumn(sortIndex);
	return sortComparator;
    }

    public AbsRowRenderer getNewRowRenderer(JTable table, TableCellRenderer renderer) {
	return new ErrorTableRowRenderer(table, renderer);
    }

    // Gets the UI Property name used for storing column order info
    public String getColumnPropertyName() {
	return "errorBrowserColumn";
    }

    public void mouseClickedOnTableCallback(MouseEvent e) {
	// handle the single click event
	int row = getTable().rowAtPoint(e.getPoint());
	ErrorEvent errorEvent = (ErrorEvent)getModel().getRowEntry(row);
	parent.clearDetailField();
	parent.appendTextToDetailField(errorEvent);
	// A click marks the row seen even if it was already selected.
	errorEvent.setColumnData(ErrorEvent.ACKNOWLEDGED_COLUMN, new Boolean(true));
	setEntriesChanged(true);
	updateTable();
    }
    
    public void tableSelectionListenerCallback(ListSelectionEvent e) {
	// ignore this event while all events are being selected or
	// while a search is in progress
	if (isSelectingAll() || isSearching()) {
	    return;
	}

	// if not still adjusting the selection value
	if (!e.getValueIsAdjusting()) {
	    // get & verify the selected rows
	    int[] selectedRows = getSelectedRows();
	    if (selectedRows == null || selectedRows.length == 0) {
		return;
	    }

	    // clear the detail field because the next call will append
	    // to its contents instead of set them
	    parent.clearDetailField();
	    // get the first selected alert and display it
	    TableEntryObject alert = getModel().getRowEntry(selectedRows[0]);
	    parent.appendTextToDetailField(alert);

	    // mark the selected alerts as seen and update the table
	    ((ErrorEventBrowser)parent).markSelectedEntry(true, true);
	}
    }

    public int adjustSortIndex(int sortIndex) {
	// Dates sort by the hidden year-first key, because the displayed text begins with the weekday
	// name and would otherwise sort alphabetically.
	if (sortIndex == ErrorEvent.DATE_COLUMN) {
	    return ErrorEvent.DATE_SORT_COLUMN;
	}
	return sortIndex;
    }

}
