/*
 * Sortable alert table bound to an AlertEventBrowser. It sets column widths, the row renderer and
 * the popup menu. On a click or a selection it shows the chosen alert in the browser's detail
 * field and marks it seen. A single comparator instance is reused for every sort request.
 */
package com.hp.Sentinalv0101.alertTable;

import com.hp.Sentinalv0101.commonComponents.BrowserPopupMenu;
import com.hp.Sentinalv0101.commonInterfaces.AbsEventBrowser;
import com.hp.Sentinalv0101.commonInterfaces.AbsRowRenderer;
import com.hp.Sentinalv0101.commonInterfaces.AbsSortableTable;
import com.hp.Sentinalv0101.commonInterfaces.AbsTableModel;
import com.hp.Sentinalv0101.commonInterfaces.Command;
import com.hp.Sentinalv0101.util.TableEntryObjectSortComparator;

import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class AlertEventTable extends AbsSortableTable {
	
	private int defaultSortIndex;
	
	private TableEntryObjectSortComparator sortComparator;
	private AbsEventBrowser parent;
	
	/**
	 * AlertEventTable constructor comment.
	 */
	public AlertEventTable(
			AbsTableModel tm,
			int viewIndex,
			AbsEventBrowser p,
			String[] popupItems,
			Command[] popupCommands) {
		super(tm,p);
		
		defaultSortIndex = viewIndex;
		parent = p;
		
		// Initialize the EventTable's sort comparator
		sortComparator = new TableEntryObjectSortComparator(viewIndex, false);
		installRendererInTable();
		setPopupMenu(new BrowserPopupMenu(getTable(), p.getScrollPane(), "Popup Menu Title", popupItems, popupCommands));

		// Set column size.
		int noCols = getModel().getColumnCount();
		TableColumn tableColumn;
		for (int i = 0; i < noCols; i++) {
			tableColumn = getTable().getColumnModel().getColumn(i);
			// Column 0 is pinned at 40 pixels, and columns 5 and beyond get 125.
			switch (i) {
				case 0 :
					tableColumn.setPreferredWidth(40);
					tableColumn.setMaxWidth(40);
					tableColumn.setMinWidth(40);
					break;
				case 1 :
					tableColumn.setPreferredWidth(60);
					break;
				case 2 :
					tableColumn.setPreferredWidth(175);
					break;
				case 3 :
					tableColumn.setPreferredWidth(250);
					break;
				case 4 :
					tableColumn.setPreferredWidth(175);
					break;
				default :
					tableColumn.setPreferredWidth(125);
					break;
			}
		}
		updateDisplayableColumns();
	} // End AlertEventTable.

	public AbsEventBrowser getParent() {
		
		return parent;
	} // End getParent.
	
	public int getDefaultSortIndex() {
		return defaultSortIndex;
	} // End getDefaultSortIndex.
	
	/**
	 * Returns the same mutable comparator each time, so a caller keeping it sees the next call's
	 * settings.
	 */
	public TableEntryObjectSortComparator getComparator(int sortIndex, boolean ascending) {
		
		sortComparator.setAscending(ascending);
		sortComparator.setCompareColumn(sortIndex);
		return sortComparator;
	} // End getComparator.
	
	/**
	 * This method necessary to replace row renderer for this class.
	 */
	public AbsRowRenderer getNewRowRenderer(JTable table, TableCellRenderer renderer) {
		
		return new AlertTableRowRenderer(table, renderer);
	}
	
	/**
	 * This method returns an identifier the AlertTable.
	 */
	public String getColumnPropertyName() {
		
		return "alertBrowserColumn";
	}
	
	public void mouseClickedOnTableCallback(MouseEvent e) {
		
		int selectedRow = getTable().rowAtPoint(e.getPoint());
		// Clicking an unseen alert marks it seen and refreshes the table; details are shown for
		// any clicked row.
		AlertEvent selectedEvent = (AlertEvent)getModel().getRowEntry(selectedRow);
		
		if (!selectedEvent.getEntrySeen()) {
			selectedEvent.setAlertSeen(true);
			setEntriesChanged(true);
			updateTable();
		}
		
		parent.clearDetailField();
		parent.appendTextToDetailField(selectedEvent);
	}
	
	public void tableSelectionListenerCallback(ListSelectionEvent e) {
		
		// Selection events are ignored during select-all or search and while the selection is
		// still adjusting.
		if (isSelectingAll() || isSearching()) {
			return;
		}
		
		if (! e.getValueIsAdjusting()) {
			
			int[] selectedRow = getSelectedRows();
			
			if (selectedRow != null) {
				
				if (selectedRow.length != 0) {
					parent.clearDetailField();
					// Only the first selected row is shown in the detail field, but
					// markSelectedEntry marks every selected row seen.
					AlertEvent selectedEvent = (AlertEvent)getModel().getRowEntry(selectedRow[0]);
					parent.appendTextToDetailField(selectedEvent);
					((AlertEventBrowser)parent).markSelectedEntry(true, true);
				}
			}
		}
	}
	
	public Object getLatestEntry() {
		
		if (getModel().getData().size() <= 0)
			return null;

		int sortCol = 10;  // Hard code to UTC time
		boolean ascending = false;
			
		// Sort entries.
		Vector entries = (Vector)getModel().getData().clone();
		sort(entries, sortCol, ascending);

		// Return first sorted entry.
		return entries.elementAt(0);
	}
	
	public int adjustSortIndex(int aColumnIndex) {
		
		// Sorting on column 4, Date/Time, is redirected to index 13; every other index is used as
		// is.
		if (aColumnIndex == 4)
			return 13;
		return aColumnIndex;
	}
}
