package com.hp.Sentinalv0101.systemTable;

import com.hp.Sentinalv0101.commonComponents.BrowserToolBar;
import com.hp.Sentinalv0101.commonInterfaces.AbsEventBrowser;
import com.hp.Sentinalv0101.commonInterfaces.Command;
import com.hp.Sentinalv0101.commonInterfaces.GenericDialogInterface;
import com.hp.Sentinalv0101.commonInterfaces.TableEntryObject;
import com.hp.Sentinalv0101.util.MergeSorter;
import com.hp.Sentinalv0101.util.PropertyManager;
import com.hp.Sentinalv0101.util.TableEntryObjectSortComparator;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;

/**
 * The main display.  Should be wrapped in an AbsBrowserFrame for display to 
 * the user.
 */

public class SystemManagerBrowser extends AbsEventBrowser {
	
	private String hostName;
	private TableEntryObjectSortComparator insertComparator;

    /**
     * SystemManagerBrowser constructor.
     * @param userName The name of the user.
     * @param aViewer The view to contain the table.
     * @param scrollPane The scroll pane to contain the view.
     * @param tbData The data to populate the ToolBar.
     * @param tbCommands The objects that implement the command pattern for the toolbar.
     * @param menuLabels The labels for the menu items.
     * @param menuCommands The objects that implement the command pattern for the popup menu.
     */
	public SystemManagerBrowser(
		String userName,
		JFrame aViewer,
		JScrollPane scrollPane,
		Object[][] tbData,
		Command[] tbCommands,
		String[] menuLabels,
		Command[] menuCommands) {
		super(aViewer, scrollPane);
		hostName = userName;

		// The sort column saved in the properties is shared by the table and the insert
		// comparator.
		int defaultSortColumn = PropertyManager.getInstance().getDefaultSystemManagerSortIndex();
		insertComparator = new TableEntryObjectSortComparator(defaultSortColumn,true);
		
		setToolBar(new BrowserToolBar(tbData, tbCommands));
		setEventTable(new SystemManagerTable(new SystemTableModel(), defaultSortColumn,
			this, menuLabels, menuCommands));
	}

	/**
	 * Adds a row to the table.
	 * This method should be used for adding one or possibly two Entries (clear and set)
	 * 
	 * @param rowData TableEntryObject The row of data to be added.
	 * @param shouldSetLastAddedEntry boolean True if this entry should become the 
	 * "last added" entry.
	 */
	public void addEntry(TableEntryObject rowData, boolean shouldSetLastAddedEntry) {
		// The comparator is synced with the table's current sort column and direction, so the new
		// row lands where it keeps the displayed order.
		int selectedColumn = getEventTable().getCurrentSortIndex();
		insertComparator.setCompareColumn(selectedColumn);
		insertComparator.setAscending(getEventTable().getAscendingSort());
		
		//  find the index for the row to be inserted
		int index = MergeSorter.getInstance().findInsertIndex(insertComparator,
			getEventTable().getModel().getData(), rowData);
		getEventTable().getModel().addEntry(rowData, index, shouldSetLastAddedEntry);
	}
	
	/**
	 * Deletes an entry from the table.
	 */
	public void deleteEntry() {
		super.deleteEntry();
	}
	
	/**
	 * Presents dialog that allow user to select a Tag.  Will then select all of the rows
	 * in the table with that Tag.
	 */
	public void selectTag() {
		
		GenericDialogInterface selectDialog = new SelectTagDialog(getDisplayComponent());
		selectDialog.setLocationRelativeTo(getDisplayComponent());
		// The dialog is modal, so the return state is read only after the user has closed it.
		selectDialog.showDialog();

		//if they pressed the ok button (instead of close box)
		if (selectDialog.getReturnState() == JOptionPane.OK_OPTION) {
			// The value is null when no tag existed to select.
			String selectedTag = (String) selectDialog.getReturnValue();
			getEventTable().selectRowsContaining(selectedTag, SystemElement.TAG_COLUMN);			
		}
	}

	/**
	 * Enables or disables the menu items based on the boolean.
	 * 
	 * @param enableMenuItems True to enable the menu items, false to disable them.
	 */
	public void enableGUIItems(boolean enableMenuItems) {
		super.enableGUIItems(enableMenuItems);
		getEventTable().enableMenuItems(enableMenuItems);
	}

}
