package com.hp.Sentinalv0101.systemTable;

import com.hp.Sentinalv0101.commonComponents.NetworkNode;
import com.hp.Sentinalv0101.commonComponents.NetworkNodeManager;
import com.hp.Sentinalv0101.commonInterfaces.AbsEntry;
import com.hp.Sentinalv0101.commonInterfaces.TableEntryObject;
import com.hp.Sentinalv0101.communications.IdsCommunicationEvent;
import com.hp.Sentinalv0101.hostTable.HostElement;

/**
 * 
 * An object to wrap around the data describing a host system
 */

public class SystemElement extends AbsEntry implements TableEntryObject {
	
	/** Status column number */
	public static final int STATUS_COLUMN = 0;
	/** Host column number */
	public static final int HOST_COLUMN = 1;
	/** Address column number */
	public static final int ADDRESS_COLUMN = 2;
	/** Program column number */
	public static final int PROGRAM_COLUMN = 3;
	/** Tag column number */
	public static final int TAG_COLUMN = 4;
	/** Total number of alerts */
	public static final int TOTAL_ALERTS_COLUMN = 5;
	/** Total number of unseen alerts */
	public static final int UNSEEN_ALERTS_COLUMN = 6;
	
	/** The error code */
	transient private int errorCode = IdsCommunicationEvent.IDSMON_OK;
	/** The system that generated this error */
	transient public String hostError;
	/** The IP address associated to this error */
	transient public String ipError;
	/** An error message */
	transient public String errorMessage;
	/** The polling status */
	transient public String polledStatus;
	
	/**
	 * An entry starts as "Status Unknown", which the status renderer shows in yellow.
	 */
	private String status = "Status Unknown";
	private String hostName;
	private String hostAddress;    
	private String scheduleName = "None";
	private String tag;
	private int totalAlerts = 0;
	private int unseenAlerts = 0;
	private boolean hasError = false;
    
	/**
	 * SystemElement constructor.
	 */
	public SystemElement() {
		super();
	}

	/**
	 * SystemElement constructor.
	 * 
	 * @param host The host element to wrap around for this system.
	 */
	public SystemElement(HostElement host) {
		// Only host name, address and tag are copied from the host; status and schedule keep their
		// defaults.
		this();
		this.hostName = (String) host.getColumnData(HostElement.HOST_COLUMN);
		this.hostAddress = (String) host.getColumnData(HostElement.ADDRESS_COLUMN);
		this.tag = (String) host.getColumnData(HostElement.TAG_COLUMN);
	}

	/**
	 * If columnIndex is greater than the highest column index
	 * or < 0, this method returns null
	 * @return Object The data or null
	 * @param columnIndex int
	 */
	public Object getColumnData(int columnIndex) {
		Object columnData = null;
	
		switch(columnIndex)
		{
			case STATUS_COLUMN:
				columnData = status;                
				break;
			case HOST_COLUMN:
				columnData = hostName;                
				break;
			case ADDRESS_COLUMN:
				columnData = hostAddress;
				break;
			case PROGRAM_COLUMN:
				columnData = scheduleName;
				break;
			case TAG_COLUMN:
				columnData = tag;
				break;
			// Alert counts are read from the NetworkNode for hostAddress on each call, not from
			// the stored fields, and are returned as Strings. An address with no node shows "0".
			case TOTAL_ALERTS_COLUMN:
				NetworkNode netNode = NetworkNodeManager.getInstance().getNetworkNode(hostAddress);
				if (netNode == null) //this node does not exist
					return "0";
				columnData = String.valueOf(netNode.getAlertCount());
				break;
			case UNSEEN_ALERTS_COLUMN:
				netNode = NetworkNodeManager.getInstance().getNetworkNode(hostAddress);
				if (netNode == null) //this node does not exist
					return "0";
				columnData = String.valueOf(netNode.getUnseenAlertCount());
				break;
		}
		// Any index outside 0 to 6 returns null.
		return columnData;
	}
	
	/**
	 * If columnIndex is greater than the highest column index or < 0, this method
	 * does nothing.
	 * @param columnData Object
	 * @param columnIndex int
	 */
	public void setColumnData(int columnIndex, Object columnData) {
		// Text columns expect a String and the two alert columns an Integer; any other type throws
		// ClassCastException. Any index outside 0 to 6 is ignored.
		switch(columnIndex)
		{
			case STATUS_COLUMN:
				status = (String)columnData;                
				break;
			case HOST_COLUMN:
				hostName = (String)columnData;
				break;
			case ADDRESS_COLUMN:
				hostAddress = (String)columnData;
				break;
			case PROGRAM_COLUMN:
				scheduleName = (String)columnData;
				break;
			case TAG_COLUMN:
				tag = (String)columnData;
				break;
			case TOTAL_ALERTS_COLUMN:
				totalAlerts = ((Integer)columnData).intValue();
				break;
			case UNSEEN_ALERTS_COLUMN:
				unseenAlerts = ((Integer)columnData).intValue();
				break;
		}
	}

	/**
	 * Get the error status
	 * @return boolean True if there has been an error, False otherwise.
	 */
	public boolean getErrorStatus() {
		return hasError;
	}
	
	/**
	 * Set the error status
	 * @param state The error state to set.
	 */
	public void setErrorStatus(boolean state) {
		hasError = state;
	}
	
	/**
	 * Set the error code
	 * @param code The error code to set.
	 */
	public void setErrorCode(int code) {
		errorCode = code;
	}
	
	/**
	 * Set the host error name
	 * @param host The error host to set.
	 */
	public void setHostError(String host) {
		hostError = host;
	}

	/**
	 * Set the IP address
	 * @param ip The address to set.
	 */
	public void setIPError(String ip) {
		ipError = ip;
	}
	
	/**
	 * Set the error message
	 * @param msg The error message to set.
	 */
	public void setErrorMessage(String msg) {
		errorMessage = msg;
	}

	/**
	 * Set the polled status
	 * @param status The status to set.
	 */
	public void setPolledStatus(String status) {
		polledStatus = status;
	}

	/**
	 * Text representation
	 * 
	 * @return The string provided for the entry
	 */
	public String toString() {
		// The alert counts are not part of the text.
		return status + " " + hostName + " " + hostAddress + " " + scheduleName
		+ " " + tag;
	}
}
