package com.hp.Sentinalv0101.errorTable;

import com.hp.Sentinalv0101.commonComponents.BrowserDetailField;
import com.hp.Sentinalv0101.commonComponents.BrowserToolBar;
import com.hp.Sentinalv0101.commonInterfaces.AbsEventBrowser;
import com.hp.Sentinalv0101.commonInterfaces.AbsTableModel;
import com.hp.Sentinalv0101.commonInterfaces.Command;
import com.hp.Sentinalv0101.commonInterfaces.TableEntryObject;
import com.hp.Sentinalv0101.util.GUIIcons;
import com.hp.Sentinalv0101.util.Mediator;
import com.hp.Sentinalv0101.util.MergeSorter;
import com.hp.Sentinalv0101.util.PropertyManager;
import com.hp.Sentinalv0101.util.TableEntryObjectSortComparator;

import java.io.File;
import java.util.Enumeration;

import javax.swing.JFrame;
import javax.swing.JScrollPane;

/**
 * Error table for one host, backed by a log file; new alerts from agents are appended to that file
 * as they arrive.
 */
public class ErrorEventBrowser extends AbsEventBrowser {
	private String hostName;

	public ErrorEventBrowser(String name, JFrame frame, JScrollPane parent) {
		super(frame, parent);
		this.hostName = name;
		String logSuffix = PropertyManager.getInstance().getProperty("error_log");
		// This may be a fully qualified path or just the host name
		String fileName;
		// A name containing the path separator is taken as a full path; otherwise the file lives
		// under logDirectory in the working directory.
		if (name.indexOf(File.separator) >= 0) {
			fileName = hostName;
		} else {
			fileName = System.getProperty("user.dir") +	File.separator + 
			PropertyManager.getInstance().getProperty("logDirectory") + File.separator + hostName;
		}
		// The suffix is added only when missing, so a full path that already ends in it is used as
		// given.
		if(! fileName.endsWith(logSuffix)) {
			fileName += logSuffix;
		}

		// this array is passed to the toolbar to create the buttons
		Object[][] buttonData = new Object[][] {
				{ null, GUIIcons.getInstance().getIcon(GUIIcons.ALL_SEEN_ICON),  		null, "Mark all Alerts as Seen"     },
				{ null, GUIIcons.getInstance().getIcon(GUIIcons.ALL_UNSEEN_ICON),		null, "Mark all Alerts as Unseen"   },
				{ null, GUIIcons.getInstance().getIcon(GUIIcons.SEEN_ICON),     		null, "Mark the selected Alert(s) as Seen"     },
				{ null, GUIIcons.getInstance().getIcon(GUIIcons.UNSEEN_ICON),   		null, "Mark the selected Alert(s) as Unseen"   },
				{ null, GUIIcons.getInstance().getIcon(GUIIcons.NEXT_ICON), 	null, "Goto the Next Unseen Alert"  },
				{ null, GUIIcons.getInstance().getIcon(GUIIcons.DELETE_ICON),        		null, "Delete the selected Alert(s)"},
		};
		
		Command allSeenCommand = new AllSeenCommand();
		Command allNotSeenCommand = new AllNotSeenCommand();
		Command seenCommand = new SeenCommand();
		Command notSeenCommand = new NotSeenCommand();
		Command nextUnseenCommand = new NextUnseenCommand();
		Command deleteCommand = new DeleteCommand();
		Command selectAllCommand = new SelectAllCommand();
		
		// this array is passed to the toolbar to map the buttons with
		// their command actions. it is a set of parallel arrays
		Command[] commands = new Command[] {
				allSeenCommand,
				allNotSeenCommand,
				seenCommand,
				notSeenCommand,
				nextUnseenCommand,
				deleteCommand,
		};
		
		// this array is passed to the EventTable to create the menu items
		String[] menuItems = new String[] {
				"Select All Errors",
				"",
				"Mark All Errors As Seen",
				"Mark All Errors As Unseen",
				"Mark Selected Errors As Seen",
				"Mark Selected Errors As Unseen",
				"Goto Next Unseen Error",
				"",
				"Delete",
				};
		
		// this array is passed to the EventTable to map the menu items with
		// their command actions. it is a set of parallel arrays
		Command[] menuCommands = new Command[] {
				selectAllCommand,
				null,
				allSeenCommand,
				allNotSeenCommand,
				seenCommand,
				notSeenCommand,
				nextUnseenCommand,
				null,
				deleteCommand,
				};

		setToolBar(new BrowserToolBar(buttonData, commands));
		setDetailField(new BrowserDetailField());
		setFileManager(new ErrorEventFileManager(frame, fileName, logSuffix));
		ErrorTableModel tableModel = new ErrorTableModel();
		int defaultEventSortIndex = PropertyManager.getInstance().getDefaultErrorEventSortIndex();
		setEventTable(new ErrorEventTable(tableModel, defaultEventSortIndex, this, menuItems, menuCommands));
		// Loaded last, because reading the file fills the table and uses the file manager set up
		// above.
		loadFile(fileName, "Loading Error Events for: " + name, false);
	}

	public void addEntry(TableEntryObject newEntry, boolean mark) {
		int sortIndex = getEventTable().getCurrentSortIndex();
		boolean ascending = getEventTable().getAscendingSort();
		TableEntryObjectSortComparator comparator = new TableEntryObjectSortComparator(sortIndex, ascending);
		// Inserting at the sorted position keeps the table ordered under the current sort without
		// a full re-sort. newEntry must be an ErrorEvent.
		int rowIndex = MergeSorter.getInstance().findInsertIndex(comparator, getEventTable().getModel().getData(), (ErrorEvent) newEntry);
		getEventTable().getModel().addEntry(newEntry, rowIndex, mark);
		// Entries read back from the log are not new. Only alerts received from agents are written
		// to the file, so loading never duplicates lines.
		if(((ErrorEvent)newEntry).isNewAlert()) {
		    saveObjectToFile(getDefaultFileName(), newEntry); // save to log file if a new alert
		    setEntriesChanged(true);
		}
	}

	// this method is called to accomplish the Mark All functions
	public void markAll(boolean markAsSeen) {
		Enumeration enumeration = getEventTable().getModel().allEntries();
		while( enumeration.hasMoreElements()) {
			((ErrorEvent)enumeration.nextElement()).setColumnData(ErrorEvent.ACKNOWLEDGED_COLUMN, new Boolean(markAsSeen));
		}
		getEventTable().updateTable();
		setEntriesChanged(true);
	}

	// this method sets the selected entry(s) in the table as either seen or not seen
	public void markSelectedEntry(boolean markAsSeen, boolean saveSeen) {
		int[] rows = getEventTable().getSelectedRows();
		if (rows == null || rows.length == 0) {
			return;
		}
		for (int i = 0; i < rows.length; i++) {
			ErrorEvent errorEvent = (ErrorEvent)getEventTable().getModel().getRowEntry(rows[i]);
			errorEvent.setColumnData(ErrorEvent.ACKNOWLEDGED_COLUMN, new Boolean(markAsSeen));
		}
		// During select-all the table refresh is skipped, but the changed flag is still set.
		if (saveSeen && !getEventTable().isSelectingAll()) {
			getEventTable().updateTable();
		}
		setEntriesChanged(true);
	}

		/**=============================================================================
		 * gotoNextUnseenAlert()
		 * Cycle through the table and scroll to the next unseen alert. If the end of
		 * the list is reached without finding one, check again from top to bottom.
		 * <li>in:none
		 * <li>out:none
		 * ===========================================================================*/
		private int lastUnseenIndex;
		/**
		 * With no selection, getSelectedRow is -1 and the search starts at row 0. With 5 rows and
		 * row 2 selected, rows 3 and 4 are checked, then rows 0 to 4 from the top. If the last row
		 * is selected, the search starts directly at row 0 and makes one pass.
		 */
		public void gotoNextUnseenAlert() {
			lastUnseenIndex = getEventTable().getSelectedRow();
			// check for seen or unseen from this point to the bottom
			// if no unseen found in array, search from first index to last used
			boolean foundUnseen = false;
			int ix = 0;
			ErrorEvent dataStruct = null;
			AbsTableModel tableData = getEventTable().getModel();
			Enumeration enumeration = tableData.allEntries();
			while (enumeration.hasMoreElements() && lastUnseenIndex >= ix) {
				enumeration.nextElement();
				ix++;
			}
			if (!enumeration.hasMoreElements()) {
				enumeration = tableData.allEntries();
				ix = 0;
			}
			int start = ix;
			// start is nonzero only before the wrap, so the loop returns to the top at most once
			// and ends on a table with no unseen rows.
			while ((enumeration.hasMoreElements() || start > 0) && !foundUnseen) {
				if (!enumeration.hasMoreElements()) {
					// nothing unseen below the selection: search again from the top
					enumeration = tableData.allEntries();
					ix = start = 0;
				}
				dataStruct = (ErrorEvent)enumeration.nextElement();
				if (!((Boolean)dataStruct.getColumnData(ErrorEvent.ACKNOWLEDGED_COLUMN)).booleanValue()) {
					foundUnseen = true;
					lastUnseenIndex = ix;
				} else {
					ix++;
				}
			}

			// if an unseen alert has been found, select and display it,
			// keeping its previous seen state
			if (foundUnseen) {
				// Selecting the row fires the table's selection listener, which marks selected
				// rows as seen. Writing back the saved value keeps the found alert unseen.
				Boolean currentValue = (Boolean)dataStruct.getColumnData(ErrorEvent.ACKNOWLEDGED_COLUMN);
				int row = ix;
				getEventTable().setRowSelectionInterval(row,row);
				dataStruct.setColumnData(ErrorEvent.ACKNOWLEDGED_COLUMN, currentValue);
				getEventTable().scrollToEntry(row);
			}
		}

 	public void deleteEntry() {
 		// The detail field is cleared because it may still show a deleted entry.
 		super.deleteEntry();
 		// show an empty detail field
 		clearDetailField();
 	}

 		public void selectAll() {
 			super.selectAll();
 		}

 	/*=================================================================
 	 * The following classes are the commands for the toolbar buttons and
 	 * popup menu items. When the user activates one of them, this class's
 	 * corresponding method will be called.
 	 */

 	public class SystemCommand implements Command {
 		public void execute() {
 			Mediator.getInstance().displaySystemManager();
 		}
 	}

 	public class AllSeenCommand implements Command {
 		public void execute() {
 			markAll(true);
 		}
 	}

 	public class AllNotSeenCommand implements Command {
 		public void execute() {
 			markAll(false);
 		}
 	}

 	public class SeenCommand implements Command {
 		public void execute() {
 			markSelectedEntry(true, true);
 		}
 	}

 	public class NotSeenCommand implements Command {
 		public void execute() {
 			markSelectedEntry(false, true);
 		}
 	}

 	public class NextUnseenCommand implements Command {
 		public void execute() {
 			gotoNextUnseenAlert();
 		}
 	}

 	public class DeleteCommand implements Command {
 		public void execute() {
 			deleteEntry();
 		}
 	}
 	
 	public class SelectAllCommand implements Command {
 		public void execute() {
 			selectAll();
 		}
 	}

}
