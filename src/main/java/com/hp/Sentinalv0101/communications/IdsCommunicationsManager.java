package com.hp.Sentinalv0101.communications;

import com.hp.Sentinalv0101.alertTable.AlertEvent;
import com.hp.Sentinalv0101.commonComponents.NetworkNode;
import com.hp.Sentinalv0101.commonComponents.NetworkNodeManager;
import com.hp.Sentinalv0101.util.Mediator;
import com.hp.Sentinalv0101.util.Trace;

/**
* The CommunicationsMgr object is a singleton designed to interact with
* Communications objects on Host. CommunicationsMgr will instantiate
* a Communications object of the appropriate type and manage Communications
* as necessary.
* 
* Description:
* <p>
* This class provides the interface between Communications object, and system
* manager. It is a singleton and hence will have a single instance. It provides
* a handleInput(IdsCommunicationEvent) method to insulate Communications object.
* 
* @requirement 
* <ul>
* <li> This class should have public constants that represent the following request messages
* <ul>
* <li> START_REQUEST with a value of 321 </li>
* <li> STOP_REQUEST with a value of 322 </li>
* <li> DOWNLOAD_REQUEST with a value of 324 </li>
* <li> REMOVE_REQUEST with a value of 325 </li>
* <li> STATUS_REQUEST with a value of 326 </li>
* <li> RESYNC_REQUEST with a value of 331 </li>
* </ul>
* </li>  
* <li> This class should have type String public constants that represent the following versions of the agent
* <ul>
* <li> One with a value of “Version1_0” </li>
* <li> One with value of “Version2_0” </li>
* </ul>
* </li>  
* </ul>
*/
public final class IdsCommunicationsManager {
	
	// ***** Instance Variables **********
	private CommunicationsObj communicationsObj;
	/**
	 * Created on first use by getInstance.
	 */
	private static IdsCommunicationsManager theInstance = null;
	
	// **** default response timeout
	public static final int DEFAULT_RESPONSE_TIMEOUT = 30;

	// **** request action
	public static final int START_REQUEST          = 321;
	public static final int STOP_REQUEST           = 322;
	public static final int SHUTDOWN_REQUEST       = 323;
	public static final int DOWNLOAD_REQUEST       = 324;
	public static final int REMOVE_REQUEST         = 325;
	public static final int STATUS_REQUEST         = 326;
	public static final int IS_ALIVE_REQUEST       = 328;
	public static final int RESYNC_REQUEST         = 331;

	// ******* IDS9KMon Versions
	public final static String VERSION1_0 = "Version1_0";
	public final static String VERSION2_0 = "Version2_0";

	// **** Constructor ****************************************
	
	/**
	 * @requirement 
	 * <ul>
	 * <li> This class should have a singleton pattern constructor </li>
	 * <li> The name of this constructor IdsCommunicationsManager </li>
	 * <li> The constructor is private </li>
	 * </ul>
	 */
	private IdsCommunicationsManager() {
		// Selects the communications implementation. A missing or unrecognised value goes to
		// Mediator.forceExit. Building IdsCommVersion2_0 also reads its own properties and sets up
		// SSL here.
		String commType = System.getProperty("hp.ids9000.commType");
		if (commType == null) {
		    Mediator.getInstance().forceExit("Communications module not specified.");
		}
		else if (commType.equals(VERSION1_0)) {
			communicationsObj = new IdsCommVersion1_0();
		}
		else if (commType.equals(VERSION2_0)) {
			communicationsObj = new IdsCommVersion2_0();
		}
		else {
		    Mediator.getInstance().forceExit("Unknown communications module: " + commType);
		}
	}
	
	// ***** Factory method to get instance of CommunicationsMgr *****
	public static IdsCommunicationsManager getInstance() {
		// The check is not synchronized. The first call must finish before other threads call
		// getInstance, or more than one instance and communications object can be built.
		if (theInstance == null) {
			theInstance = new IdsCommunicationsManager();
		}
		return theInstance;
	}
	
	/*
	 * This method takes input from Communications object
	 * in the form of an IdsCommunicationEvent. Alerts are added
	 * to the matching network node; responses are passed on
	 * to the SystemManager's updateProgress().
	 */
	public void handleInput(IdsCommunicationEvent event) {
		AlertEvent       alertEvent;
		NetworkNode      networkNode;
	    switch(event.getResponseCommand()) {
		case IdsCommunicationEvent.ALERT:
            networkNode = NetworkNodeManager.getInstance().getNetworkNode(event.getIPAddress());
            // Alerts from an address with no known network node are dropped.
            if (networkNode != null) { networkNode.addAlertEvent(new AlertEvent(event)); }
            break;
	    case IdsCommunicationEvent.RESYNC_RESPONSE:
		    alertEvent = new AlertEvent(event);
		    alertEvent.setIsResyncedAlert(true);
		    networkNode = NetworkNodeManager.getInstance().getNetworkNode(event.getIPAddress());
		    if (networkNode != null) { networkNode.addAlertEvent(alertEvent); }
		    // fall through: resync responses also update progress
        case IdsCommunicationEvent.RUNNING_RESPONSE:
		case IdsCommunicationEvent.STOPPING_RESPONSE:
		case IdsCommunicationEvent.START_RESPONSE:
		case IdsCommunicationEvent.STOP_RESPONSE:
		case IdsCommunicationEvent.DOWNLOAD_RESPONSE:
	    case IdsCommunicationEvent.REMOVE_RESPONSE:
	    case IdsCommunicationEvent.STATQUICK_RESPONSE:
	    case IdsCommunicationEvent.NOPROGRAM_RESPONSE:
	    case IdsCommunicationEvent.PROGLOADED_RESPONSE:
	    case IdsCommunicationEvent.PROGSCHED_RESPONSE:
	    case IdsCommunicationEvent.PROGRUNNING_RESPONSE:
	    case IdsCommunicationEvent.IS_ALIVE_RESPONSE:
	    case IdsCommunicationEvent.RESYNC_DONE_RESPONSE:
	    case IdsCommunicationEvent.ERROR:
		    Mediator.getInstance().getSystemManager().updateProgress(event);
	    	break;
	    // Unknown commands are only traced at MAJOR level and are not passed on.
	    default:
			Trace.getInstance().println("IdsCommunicationsManager", Trace.MAJOR, "handleInput: invalid event command: " + event.getResponseCommand());
	    	break;
	    }
	}

	/**
	 * Sends a message of the given type to the given IP address through
	 * the communications object and returns the thread doing the write.
	 */
	public Thread writeMessage(String ipAddress, int messageType, String message) {
	    
	    // Does not wait for the write and does not report whether it succeeded. Join the returned
	    // thread to wait.
	    return communicationsObj.writeMessage(ipAddress, messageType, message);
	}

	public void closeReadConnection(String ipAddress) {
	    
	    communicationsObj.closeReadConnection(ipAddress);
	}

    	public void closeReadConnections() {
	    
	    communicationsObj.closeReadConnections();
	}

	public void closeWriteConnection(String ipAddress) {
	    
	    communicationsObj.closeWriteConnection(ipAddress);
	}

	public void closeWriteConnections() {
	    
	    communicationsObj.closeWriteConnections();
	}
}
