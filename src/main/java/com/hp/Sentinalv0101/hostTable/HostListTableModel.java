package com.hp.Sentinalv0101.hostTable;

import com.hp.Sentinalv0101.commonComponents.NetworkNodeManager;
import com.hp.Sentinalv0101.commonInterfaces.AbsTableModel;
import com.hp.Sentinalv0101.systemTable.SystemElement;
import com.hp.Sentinalv0101.util.GUIState;
import com.hp.Sentinalv0101.util.Mediator;

import javax.swing.JOptionPane;

/**
 * This class manages the internal data table of the Host List
 *
 */
public class HostListTableModel extends AbsTableModel {

  /**
   * An Array containing the Column names
   */
  private final static String[] columnNames = {
    "Monitored",
	"Host", "Address", "Tag"};

  /**
   * An Array of Objects used to determine the class
   * of the data in the column
   */
  private final static Object[] classTypes = {
    new Boolean(false),
    "", "",""};

  /**
   * Constructor - calls the superclass constructor
   */
  public HostListTableModel() {
    super();
  }

  public String[] getColumnNames() {
    return columnNames;
  }

  public String getColumnName(int column) {
    if ( (column < 0) || (column >= columnNames.length)) {
      return "";
    } else {
      return columnNames[column];
    }
  }

  public Class getColumnClass(int column) {
    // Column 0 reports Boolean, which JTable shows as a checkbox. An out-of-range column throws
    // ArrayIndexOutOfBoundsException, while getColumnName returns "".
    return classTypes[column].getClass();
  }

  /**
   * Only the Monitored checkbox column can be edited.
   */
  public boolean isCellEditable(int rowNum, int column) {
  	// the column is only editable if it is the first column
  	return (column == 0);
  }

  /**
   * Sets the value at the given row and column. The data to set must be a Boolean
   * as the first column is only editable
   * If the first column is selected, then the subsequent action depends
   * on the state of the Host Element. If the host selected state changed from
   * TRUE to FALSE, then the associated SystemElement's state must not
   * be one of the invalid delete states
   * @param data the Data to set - must be a Boolean type object only
   * @param rowNum the row of the table model whose data is to be set
   */
  public void setValueAt(Object data, int rowNum, int column) {
    // Writes to other columns are ignored and store nothing.
    if(column == 0) {
	  // data must be a Boolean; any other type throws ClassCastException.
	  boolean selected = ((Boolean) data).booleanValue();
	  // get the Host Element at that row
	  HostElement row = (HostElement) getRowEntry(rowNum);
	  // get the system address
	  String address = (String)row.getColumnData(HostElement.ADDRESS_COLUMN);
	  // get the title
	  String title = (String)row.getColumnData(HostElement.HOST_COLUMN);
	  // check whether the host was selected
	  if(selected) {
		// Add the node
		NetworkNodeManager.getInstance().addNetworkNode(address, title);
		// add the SystemElement to the SystemTable
		Mediator.getInstance().getSystemManager().getBrowser().addEntry(
		  new SystemElement(row), false);
		// send a status poll to the newly discovered system
		Mediator.getInstance().getSystemManager().sendStatusPollMessage(address);
	  } else {
		// column 0 of the system element holds its state
		String currentState = (String)Mediator.getInstance().getSystemManager()
		  .getSystemElement(address).getColumnData(SystemElement.STATUS_COLUMN);
		// A system in one of the listed states cannot be disabled. The early return comes before
		// super.setValueAt, so the checkbox stays checked and nothing is marked changed.
		if(GUIState.getInvalidDeleteStates().contains(currentState)) {
		  JOptionPane.showMessageDialog(Mediator.getInstance()
			.getHostListManager().getBrowser().getDisplayComponent(), 
			"Invalid Host State - Unable to disable host", "Error", 
			JOptionPane.ERROR_MESSAGE);
		  return;
		} else {
		  // The node is dropped from monitoring before its system table row is deleted. The stored
		  // value is updated only after these side effects succeed.
		  NetworkNodeManager.getInstance().deleteEntry(address);
		  // remove the SystemElement from the System Table by its address column
		  Mediator.getInstance().getSystemManager().getBrowser()
			.deleteEntry(SystemElement.ADDRESS_COLUMN,
			  (String)row.getColumnData(HostElement.ADDRESS_COLUMN));
		}
	  }

	  // set the value
	  super.setValueAt(data, rowNum, column);

	  // update the System table
	  Mediator.getInstance().getSystemManager().getBrowser().getEventTable()
		.updateTable();

	  // set the entries changed flag
	  Mediator.getInstance().getHostListManager().getBrowser()
	    .setEntriesChanged(true);
    }
  }

}
