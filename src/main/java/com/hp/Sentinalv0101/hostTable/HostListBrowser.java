package com.hp.Sentinalv0101.hostTable;

import com.hp.Sentinalv0101.commonComponents.BrowserToolBar;
import com.hp.Sentinalv0101.commonInterfaces.AbsEventBrowser;
import com.hp.Sentinalv0101.commonInterfaces.Command;
import com.hp.Sentinalv0101.commonInterfaces.TableEntryObject;
import com.hp.Sentinalv0101.util.MergeSorter;
import com.hp.Sentinalv0101.util.PropertyManager;
import com.hp.Sentinalv0101.util.TableEntryObjectSortComparator;

import javax.swing.JFrame;
import javax.swing.JScrollPane;

/**
 * This class encapsulates the Host List table. It implements an
 * AbsEventBrowser for managing the Host List Table in the GUI.
 * It initializes the toolbar and table and sorting parameters
 */
public class HostListBrowser extends AbsEventBrowser {

  /**
   * The title of the table
   */
  private String hostName;

  /**
   * The Comparator used for adding entries as to not overwrite the
   * Comparator used for sorting purposes
   */
  private TableEntryObjectSortComparator insertComparator;

  /**
   * Constructor - creates the Host List Table Manager
   * @param hostName table title
   * @param frame the top-level Application Frame
   * @param scroll the JScrollPane containing this table
   * @param toolBarRsrc an Array containing the toolbar information
   * @param toolBarCommands an Array containing the toolbar button commands
   * @param popupRsrc an Array containing the popup information
   * @param popupCommands an Array containing the popup button commands
   */
  public HostListBrowser(String hostName, JFrame frame, 
	JScrollPane scroll, Object[][] toolBarRsrc, Command[] toolBarCommands, 
	String[] popupRsrc, Command[] popupCommands) {
	// One sort index from the properties seeds both the insert comparator and the table's own
	// comparator.
	super(frame, scroll);
	this.hostName = hostName;
	int sortIdx = PropertyManager.getInstance()
	  .getDefaultHostListSortIndex();	
	// A separate comparator, so inserting a row does not change the column or direction held by
	// the table's sort comparator.
	this.insertComparator = new TableEntryObjectSortComparator(sortIdx, true);
	// create the toolbar
	setToolBar(new BrowserToolBar(toolBarRsrc, toolBarCommands));
	// create the table
	setEventTable(new HostListTable(new HostListTableModel(), 
	  sortIdx, this, popupRsrc, popupCommands));    
  }

  /**
   * Adds an entry to the internal table model. A separate insert Comparator
   * is used to prevent overwriting the sort preference
   * @param object a TableEntryObject to add to the model
   * @param setModified true if the entriesChanged flag should be changed
   */
  public void addEntry(final TableEntryObject object, boolean setModified) {
	// Synced to the table's current sort column and direction before every insert, so the insert
	// index matches the displayed order.
	this.insertComparator.setCompareColumn(
	  getEventTable().getCurrentSortIndex());
	this.insertComparator.setAscending(getEventTable().getAscendingSort());
	// Assumes the model data is already sorted under the same column and direction; otherwise the
	// returned row is not meaningful.
	int row = MergeSorter.getInstance().findInsertIndex(insertComparator,
	  getEventTable().getModel().getData(), object);
	getEventTable().getModel().addEntry(object, row, setModified);
  }

}
