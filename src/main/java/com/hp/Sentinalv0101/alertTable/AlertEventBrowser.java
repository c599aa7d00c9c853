/*
 * Drives the alert view for one host. The constructor resolves the alert log path, builds the
 * toolbar and popup commands, installs the detail field, file manager and AlertEventTable, and
 * then loads the log. Later calls keep each alert's seen flag, find the next unseen alert, insert
 * entries and prune duplicates. After each change they refresh the table, set the entries-changed
 * flag and push an update to the system manager's table through Mediator. The inner Command
 * classes route toolbar and popup actions back to these methods, and startupTime and alertsLoaded
 * stay unset until setBrowserInformation runs.
 */
package com.hp.Sentinalv0101.alertTable;

import com.hp.Sentinalv0101.commonComponents.BrowserDetailField;
import com.hp.Sentinalv0101.commonComponents.BrowserToolBar;
import com.hp.Sentinalv0101.commonInterfaces.AbsEventBrowser;
import com.hp.Sentinalv0101.commonInterfaces.AbsSortableTable;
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
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JScrollPane;

public class AlertEventBrowser extends AbsEventBrowser {

	private String hostName;
	/**
	 * Holds the row of the most recently found unseen alert; gotoNextUnseenAlert first overwrites
	 * it with the selected row.
	 */
	private int lastUnseenIndex;
	/**
	 * Shared comparator for addEntry, which points it at the table's current sort column and
	 * direction before every use.
	 */
	private TableEntryObjectSortComparator insertComparator;
	private String startupTime;
	private boolean alertsLoaded;

	/**
	 * AlertEventBrowser constructor comment.
	 */

	public AlertEventBrowser(String hostNameIn, JFrame aParent, JScrollPane aScrollPane) {

		super(aParent, aScrollPane);

		hostName = hostNameIn;

		// The initial column 0 and ascending settings never reach a sort, because addEntry
		// overwrites both first.
		insertComparator = new TableEntryObjectSortComparator(0, true);
		String fileName = PropertyManager.getInstance().getProperty("alert_log");
		String logFile = null;

		// A host name that contains the path separator is used as the complete path; otherwise the
		// path is built from the working directory, the logDirectory property and the host name.
		int endpos = hostName.indexOf(File.separator);
		if (endpos >= 0)
			logFile = hostName; // parameter filename is complete path+filename
		else
			logFile =
				System.getProperty("user.dir")
					+ File.separator
					+ PropertyManager.getInstance().getProperty("logDirectory")
					+ File.separator
					+ hostNameIn;

		// The alert_log value is appended with no separator. For example, host node1 with
		// logDirectory logs gives user.dir/logs/node1 followed directly by that value; a path
		// already ending with it is left unchanged.
		if (!logFile.endsWith(fileName)) 
		{
					logFile = logFile + fileName;
		}

		int nToolbarItems = 6;
		int colCount = 0;
		// Each row has four slots: slot 1 holds the icon, slot 3 the descriptive text, and slots 0
		// and 2 stay null. Rows are in the same order as the commands array that BrowserToolBar
		// receives with them.
		Object[][] buttons = new Object[nToolbarItems][4];

		buttons[colCount][0] = null;
		buttons[colCount][1] = GUIIcons.getInstance().getIcon(GUIIcons.ALL_SEEN_ICON);
		buttons[colCount][2] = null;
		buttons[colCount][3] = "Mark all Alerts as Seen";
		colCount++;

		buttons[colCount][0] = null;
		buttons[colCount][1] = GUIIcons.getInstance().getIcon(GUIIcons.ALL_UNSEEN_ICON);
		buttons[colCount][2] = null;
		buttons[colCount][3] = "Mark all Alerts as Unseen";
		colCount++;

		buttons[colCount][0] = null;
		buttons[colCount][1] = GUIIcons.getInstance().getIcon(GUIIcons.SEEN_ICON);
		buttons[colCount][2] = null;
		buttons[colCount][3] = "Mark the selected Alerts as Seen";
		colCount++;

		buttons[colCount][0] = null;
		buttons[colCount][1] = GUIIcons.getInstance().getIcon(GUIIcons.UNSEEN_ICON);
		buttons[colCount][2] = null;
		buttons[colCount][3] = "Mark the selected Alerts as Unseen";
		colCount++;

		buttons[colCount][0] = null;
		buttons[colCount][1] = GUIIcons.getInstance().getIcon(GUIIcons.NEXT_ICON);
		buttons[colCount][2] = null;
		buttons[colCount][3] = "Goto the Next Unseen Alert";
		colCount++;

		buttons[colCount][0] = null;
		buttons[colCount][1] = GUIIcons.getInstance().getIcon(GUIIcons.DELETE_ICON);
		buttons[colCount][2] = null;
		// This sixth row fills the array, so colCount is not advanced again; a new button also
		// needs a larger nToolbarItems.
		buttons[colCount][3] = "Delete the selected Alerts";

		// Initialize table toolbar callbacks.
		Command cmd1 = new AllSeenCommand();
		Command cmd2 = new AllNotSeenCommand();
		Command cmd3 = new SeenCommand();
		Command cmd4 = new NotSeenCommand();
		Command cmd5 = new NextUnseenCommand();
		Command cmd6 = new DeleteCommand();
		Command cmdSelectAll = new SelectAllCommand();

		// Initialize Popup Class
		Command[] commands =
			{ cmd1, cmd2, cmd3, cmd4, cmd5, cmd6 };
		// popupItems and popupCommands are parallel arrays; the empty labels at positions 1 and 7
		// pair with null commands.
		String[] popupItems =
			{
				"Select All Alerts",
				"",
				"Mark All Alerts As Seen",
				"Mark All Alerts As Unseen",
				"Mark Selected Alerts As Seen",
				"Mark Selected Alerts As Unseen",
				"Go To Next Unseen Alert",
				"",
				"Delete" };
		Command[] popupCommands =
			{ cmdSelectAll, null, cmd1, cmd2, cmd3, cmd4, cmd5, null, cmd6 };
		setToolBar(new BrowserToolBar(buttons, commands));
		setDetailField(new BrowserDetailField());
		// The file manager gets both the resolved full path and the bare alert_log name.
		setFileManager(new AlertEventFileManager(aParent, logFile, fileName));

		// Initialize Alert table
		AlertEventTable et =
			new AlertEventTable(
				new AlertEventTableModel(),
				PropertyManager.getInstance().getDefaultAlertEventSortIndex(),
				this,
				popupItems,
				popupCommands);
		setEventTable(et);
		// Loading runs only after the toolbar, detail field, file manager and table are all
		// installed.
		loadFile(logFile, "Loading Alert Events for: " + hostName, false);
	}

	/**************************************************************************
	* update System Manager Table 
	**************************************************************************/	
	public void updateSystemManagerTable() {
		// Reaches the system manager's table through the Mediator singleton; the mark, add and
		// delete methods here end with this call so that view reflects alert changes.
		Mediator.getInstance().getSystemManager().getBrowser().getEventTable().updateTable();
	}

	/**
	 * Sets the seen flag of every model entry, then refreshes the table, flags the entries as
	 * changed and updates the system manager view.
	 */
	public void markAll(boolean seen) {
		Enumeration entries = getEventTable().getModel().allEntries();
		while (entries.hasMoreElements()) {
			((AlertEvent) entries.nextElement()).setAlertSeen(seen);
		}
		getEventTable().updateTable();
		setEntriesChanged(true);
		updateSystemManagerTable();
	}
	
	public void setBrowserInformation() {
		// startupTime becomes the UTC value of the latest loaded alert, or the fallback string
		// when the table is empty.
		startupTime = getLatestAlertEventTime();
		alertsLoaded = true;
	}
	
	public boolean getIsAlertsLoaded() {
		return alertsLoaded;
	}
	
	public String getStartupTime() {
		return startupTime;
	}

	public void removeDuplicateEntries() {
		Vector resyncedAlerts = new Vector();
		AbsTableModel model = getEventTable().getModel();
		Vector data = model.getData();

		// Collect all resynced entries
		TableEntryObjectSortComparator comparator = new TableEntryObjectSortComparator(10, true);
		// Sorts the vector returned by getData ascending on column 10, the UTC Time column in
		// AlertEventTableModel's names. This makes the resynced entries collect oldest first and
		// lets the scans below rely on time order.
		MergeSorter.getInstance().sort(comparator, data);
		Enumeration en = data.elements();
		AlertEvent entry = null;
		while (en.hasMoreElements()) {
			entry = (AlertEvent) en.nextElement();
			if (entry.getIsResyncedAlert())
				resyncedAlerts.addElement(entry);
		}

		if (resyncedAlerts.size() > 0) {
			// Search for records older than the oldest resynced one
			MergeSorter.getInstance().sort(comparator, resyncedAlerts);
			// date is the earliest resynced UTC value. All comparisons are on strings, so they
			// follow numeric order only while the timestamps have equal length.
			String date = (String) ((AlertEvent) resyncedAlerts.firstElement()).getColumnData(AlertEvent.UTC_COLUMN);

			// firstIdx counts the entries strictly older than date, so oldList starts at the first
			// entry that could duplicate a resynced one.
			int firstIdx = 0;
			en = data.elements();
			AlertEvent dummy = null;
			while (en.hasMoreElements()) {
				dummy = (AlertEvent) en.nextElement();
				// Stop at the first entry not older than the provided date
				if (((String) dummy.getColumnData(AlertEvent.UTC_COLUMN)).compareTo(date) >= 0)
					break;
				++firstIdx;
			}

			List oldList = data.subList(firstIdx, data.size());
			// toArray copies into fresh arrays, so deleting from the model inside the loop below
			// does not shift the indices walked here.
			AlertEvent[] oldEntryArray = (AlertEvent[]) oldList.toArray(new AlertEvent[0]);
			AlertEvent[] newEntryArray = (AlertEvent[]) resyncedAlerts.toArray(new AlertEvent[0]);
			// Now, we have an array of oldEntries and an array of newEntries
			int oldIdx = 0;
			int newIdx = 0;
			AlertEvent oldEntry = null;
			AlertEvent newEntry = null;
			// Walks both time-ordered arrays with two pointers. Resynced entries in the old array
			// are skipped, an identical toString pair deletes the old copy, and otherwise the side
			// with the earlier time advances. Example: old times 100, 105, 110 and a new 105 with
			// the same text: 100 is earlier so old advances, then the 105 pair matches and the old
			// 105 is deleted.
			while (newIdx < newEntryArray.length && oldIdx < oldEntryArray.length) {
				oldEntry = oldEntryArray[oldIdx];
				newEntry = newEntryArray[newIdx];
				if (oldEntry.getIsResyncedAlert()) {
					oldIdx++;
					continue;
				}
				if (newEntry.toString().equals(oldEntry.toString())) {
					// entries are identical: delete oldEntry - keep newEntry
					model.deleteEntry(oldEntry);
					oldIdx++;
					newIdx++;
					continue;
				} else
					if (((String) oldEntry.getColumnData(AlertEvent.UTC_COLUMN)).compareTo((String) newEntry.getColumnData(AlertEvent.UTC_COLUMN)) > 0) {
					newIdx++;
					continue;
				} else {
					oldIdx++;
					continue;
				}
			}

			// reset all isResyncedAlert flags
			Enumeration resynced = resyncedAlerts.elements();
			// Once cleared, these entries count as ordinary old entries in any later call.
			while (resynced.hasMoreElements())
				((AlertEvent) resynced.nextElement()).setIsResyncedAlert(false);
		}
		// resort the table
		int idx = ((AbsSortableTable) getEventTable()).getCurrentSortIndex();
		boolean ascending = ((AbsSortableTable) getEventTable()).getAscendingSort();
		((AbsSortableTable) getEventTable()).sort(idx, ascending);
		forceTableUpdate();
	}

	/**
	 * Returns the highest severity (lowest severity number) of all alerts.
	 * @return int
	 */
	public int getMaxSeverity() 
	{
		// A lower number means a higher severity. Blank or non-numeric values count as
		// Integer.MAX_VALUE, so an empty table, or one with no numeric severity, returns
		// Integer.MAX_VALUE. Severities 3, 1 and blank give 1.
		int maxSeverity = Integer.MAX_VALUE;
		int sevAsInt = Integer.MAX_VALUE;
		Enumeration entries = getEventTable().getModel().allEntries();
		while (entries.hasMoreElements()) 
		{
			String sevAsString = (String) ((AlertEvent) entries.nextElement()).getColumnData(AlertEvent.SEVERITY_COLUMN);

			if(sevAsString==null || sevAsString.equals(""))   {  // System status event
				sevAsInt = Integer.MAX_VALUE;
				} 
			else
			    {
	
				try
				{
				  sevAsInt =  Integer.parseInt(sevAsString);
				} 
				catch(NumberFormatException e)
				{
					sevAsInt = Integer.MAX_VALUE;
				}
			}
			if (sevAsInt < maxSeverity) 
				maxSeverity = sevAsInt;
		}
		return maxSeverity;
	}

	/**
	 * Returns the highest severity (lowest severity number) of the unseen alerts.
	 * @return int
	 */
	public int getMaxUnseenSeverity() {
		// Starts at 99, so the result is 99 when no alert is unseen or when no unseen severity is
		// below 99. Unlike getMaxSeverity, blank values never surface as Integer.MAX_VALUE here.
		int maxSeverity = 99;
		int sevAsInt = maxSeverity+1;
		Enumeration entries = getEventTable().getModel().allEntries();
		while (entries.hasMoreElements()) 
		{
			// A NoSuchElementException from the enumeration is swallowed, and the loop checks
			// hasMoreElements again.
			try 
			{
				AlertEvent alertEvent = (AlertEvent) entries.nextElement();
				if (alertEvent.getEntrySeen() == false) 
				{
					String sevAsString = (String) alertEvent.getColumnData(AlertEvent.SEVERITY_COLUMN);
					
					if(sevAsString==null || sevAsString.equals(""))   {  // System status event
							 sevAsInt = Integer.MAX_VALUE;
							} 
					else
				    {
						try
						{
					 		sevAsInt =  Integer.parseInt(sevAsString);
						} 
						catch(NumberFormatException e)
						{
							sevAsInt = Integer.MAX_VALUE;
						}
					}
					
					if (sevAsInt < maxSeverity) 
						maxSeverity = sevAsInt;
				}
			} 
			catch (NoSuchElementException e) {
			}
		}
		return maxSeverity;
	}

	public int alertCount() {
		return getEventTable().getModel().getRowCount();
	}

	public int unseenAlertCount() {
		int count = 0;
		Enumeration entries = getEventTable().getModel().allEntries();
		while (entries.hasMoreElements()) {
			if (((AlertEvent) entries.nextElement()).getEntrySeen() == false) {
				count++;
			}
		}
		
		return count;
	}

	public void markSelectedEntry(boolean seen, boolean updateTable) {
		// Every selected row is marked, and updateTable false lets the caller defer the repaint.
		// With no selection nothing happens, so the changed flag and the system manager view are
		// left as they are.
		int[] indices = getEventTable().getSelectedRows();
		if (indices != null && indices.length != 0) {
			for (int i = 0; i < indices.length; i++) {
				((AlertEvent) getEventTable()
					.getModel()
					.getRowEntry(indices[i]))
					.setAlertSeen(seen);
			}
			
			if (updateTable)
				getEventTable().updateTable();
			
			setEntriesChanged(true);
			updateSystemManagerTable();
		}
	}
	public void gotoNextUnseenAlert() {
		boolean search = true;
		AlertEvent entry = null;

		// Get selected row
		lastUnseenIndex = getEventTable().getSelectedRow();
		AbsTableModel model = getEventTable().getModel();
		
		Enumeration entries = model.allEntries();
		int count = 0;
		while (entries.hasMoreElements() && lastUnseenIndex >= count) {
			entries.nextElement();
			count++;
		}
		// A selection on the last row leaves nothing below it, so the scan restarts at row 0.
		if (!entries.hasMoreElements()) {
			entries = model.allEntries();
			count = 0;
		}

		// start is non-zero only when the scan began below row 0. It allows one wrap to the top
		// and is zeroed on wrapping, so an all-seen table ends the loop instead of cycling.
		// Example: flags seen, unseen, seen, seen with row 2 selected: row 3 is seen, the scan
		// wraps, row 0 is seen and row 1 is chosen.
		int start = count;
		while ((entries.hasMoreElements() || start > 0) && search) {
			if (!entries.hasMoreElements()) {
				// nothing unseen below the selection: search again from the top
				entries = model.allEntries();
				count = start = 0;
			}
			entry = (AlertEvent) entries.nextElement();
			if (entry.getEntrySeen() == false) {
				search = false;
				lastUnseenIndex = count;
			} else
				count++;
		}

		// Get new selection
		if (!search) {

			// entry is unseen here. Selecting its row can fire AlertEventTable's selection
			// callback, which marks selected rows seen, so the flag is put back afterwards and
			// navigating leaves the alert unseen.
			boolean alert_seen = entry.getEntrySeen();
			getEventTable().setRowSelectionInterval(count, count);
			entry.setAlertSeen(alert_seen);
			getEventTable().scrollToEntry(count);
		}
	}

	public void addEntry(TableEntryObject log, boolean alert_seen) {
		// The comparator is aligned with the table's current sort before findInsertIndex, so the
		// entry lands in display order without a full resort.
		insertComparator.setCompareColumn(getEventTable().getCurrentSortIndex());
		insertComparator.setAscending(getEventTable().getAscendingSort());
		int index =
			MergeSorter.getInstance().findInsertIndex(
				insertComparator,
				getEventTable().getModel().getData(),
				log);
		getEventTable().getModel().addEntry(log, index, alert_seen);
		// Only entries reporting isNewAlert are written to the default log file and set the
		// changed flag; the other entries are only shown in the table.
		if (((AlertEvent) log).isNewAlert()) {
			saveObjectToFile(getDefaultFileName(), log);
			setEntriesChanged(true);
		}
		
		// Update SystemManager
			updateSystemManagerTable();
	}
	


	/**
	 * After the base deletion, the detail field is cleared, the system manager view is refreshed
	 * and the changed flag is set.
	 */
	public void deleteEntry() {
		super.deleteEntry();
		clearDetailField();
		updateSystemManagerTable();
		setEntriesChanged(true);
	}

	/**
	 * Returns the UTC time of the latest alert event.
	 * @return
	 */
	public String getLatestAlertEventTime() {
		
		String timestamp = null;

		// Get the latest event
		AlertEvent latestEvent = (AlertEvent) getEventTable().getLatestEntry();

		// getLatestEntry sorts a copy of the rows on UTC time; a null result means the table is
		// empty, and the fixed fallback string is returned.
		if (latestEvent != null) {
			timestamp = (String) latestEvent.getColumnData(AlertEvent.UTC_COLUMN); // UTC time
		} else {
			// No event in the event log: initialize date to 01/01/2000
			timestamp = "946684800";
		}
		return timestamp;
	}
	
	/*
	 * Inner classes that handle table callbacks.
	 */
	public class AllSeenCommand implements Command {
		/**
		 * Each of these command classes forwards a toolbar or popup action to a single browser
		 * method.
		 */
		public void execute() {
			markAll(true);
		}
	} // End AllSeenCommand.
	
	public class AllNotSeenCommand implements Command {
		public void execute() {
			markAll(false);
		}
	} // End AllNotSeenCommand.
	
	public class SeenCommand implements Command {
		public void execute() {
			markSelectedEntry(true, true);
		}
	} // End SeenCommand.
	
	public class NotSeenCommand implements Command {
		public void execute() {
			markSelectedEntry(false, true);
		}
	} // End NotSeenCommand.
	
	public class NextUnseenCommand implements Command {
		public void execute() {
			gotoNextUnseenAlert();
		}
	} // End NextUnseenCommand.
	
	public class DeleteCommand implements Command {
		public void execute() {
			deleteEntry();
		}
	} // End DeleteCommand.
	
	public class SystemCommand implements Command {
		public void execute() {
			Mediator.getInstance().displaySystemManager();
		}
	} // End SystemCommand.
	
	public class SelectAllCommand implements Command {
		public void execute() {
			selectAll();
		}
	} // End SelectAllCommand.
	
	public void selectAll() {
		super.selectAll();
	} // End selectAll.
	
} // End AlertEventBrowser.
