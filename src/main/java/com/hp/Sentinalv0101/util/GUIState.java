/*
 * Defines the status strings the GUI shows and, for each action, the fixed group of statuses that
 * allow it, or for deletion the ones that forbid it. Class loading copies each array into a Vector
 * once, and the static getters return those same Vector objects, so a caller that adds or removes
 * elements changes the group for every other caller.
 */
package com.hp.Sentinalv0101.util;

import java.util.Vector;

/*
**
** General utility class representing the states of the GUIs
*/
public final class GUIState {

    // GUI Statuses
    public static final String INIT = "Status Unknown";
    /**
     * OFF and TIMEOUT carry the same text, so a status string cannot tell them apart and
     * equals-based checks treat them as one status.
     */
    public static final String OFF = "No Agent Available";
    public static final String AVAILABLE = "Available";
    public static final String DOWNLOADED = "Ready";
    public static final String SCHEDULED = "Scheduled";
    public static final String RUNNING = "Running";
    public static final String TIMEOUT = "No Agent Available";
    public static final String ERROR = "Error";
    public static final String DOWNLOADING = "Downloading";
    public static final String STOPPING_DOWNLOADING = "Stopping And Downloading";
    public static final String ACTIVATING = "Activating";
    public static final String STOPPING = "Stopping";
    public static final String REMOVING = "Removing";
    public static final String POLLING = "Polling";
    public static final String RESYNCING = "Resyncing";
    public static final String HALTING = "Halting";
    public static final String NO_PROGRAM = "None";
     
    /**
     * Each array lists the statuses in which one action is allowed; the Vectors below are filled
     * from them in the static block, so an edit here reaches the getters.
     */
    private static final String resyncingStates[] = {AVAILABLE, DOWNLOADED, SCHEDULED, RUNNING, POLLING};
    private static final String downLoadStates[] = {AVAILABLE, SCHEDULED, RUNNING, DOWNLOADED};
    private static final String startStates[] = {DOWNLOADED}; 
    private static final String stopStates[] = {SCHEDULED, RUNNING, ERROR}; 
    /**
     * In-progress statuses; STOPPING_DOWNLOADING and REMOVING are not among them.
     */
    private static final String timeoutStates[] = {DOWNLOADING, ACTIVATING, STOPPING, POLLING, RESYNCING, HALTING};
    private static final String activeStates[] = {SCHEDULED}; 
    /**
     * Lists all 17 status constants, so halting is allowed from any status; a new constant must be
     * added here to keep that true. Because OFF and TIMEOUT share text, the resulting Vector holds
     * that string twice.
     */
    private static final String haltStates[] = {INIT, OFF, AVAILABLE, DOWNLOADED, SCHEDULED, RUNNING, TIMEOUT,
                                                ERROR, DOWNLOADING, STOPPING_DOWNLOADING, ACTIVATING, 
                                                STOPPING, REMOVING, POLLING, RESYNCING, HALTING, NO_PROGRAM};
    /**
     * Unlike the other groups, these are the statuses in which deletion is refused.
     */
    private static final String invalidDeleteStatesArr[] = {SCHEDULED, RUNNING}; 

    /**
     * Only this Vector is created at its declaration; static field initializers and the static
     * block run in source order, so it already exists when the block adds to it, while the others
     * are created inside the block.
     */
    private static Vector validResyncingStates = new Vector();
    private static Vector validDownLoadStates;
    private static Vector validStartStates;
    private static Vector validStopStates;
    private static Vector validTimeoutStates;
    private static Vector validActiveStates;
    private static Vector validHaltStates;
    private static Vector invalidDeleteStates;

    static {
        for (int i=0; i<resyncingStates.length; i++) {
            validResyncingStates.addElement(resyncingStates[i]);
        }

        validDownLoadStates = new Vector();
        for (int i=0; i<downLoadStates.length; i++) {
            validDownLoadStates.addElement(downLoadStates[i]);
        } 

        validStartStates = new Vector();
        for (int i=0; i<startStates.length; i++) {
            validStartStates.addElement(startStates[i]);
        } 

        validStopStates = new Vector();
        for (int i=0; i<stopStates.length; i++) {
            validStopStates.addElement(stopStates[i]);
        } 

        validTimeoutStates = new Vector();
        for (int i=0; i<timeoutStates.length; i++) {
            validTimeoutStates.addElement(timeoutStates[i]);
        } 

        validHaltStates = new Vector();
        for (int i=0; i<haltStates.length; i++) {
            validHaltStates.addElement(haltStates[i]);
        } 

        validActiveStates = new Vector();
        for (int i=0; i<activeStates.length; i++) {
            validActiveStates.addElement(activeStates[i]);
        } 

        invalidDeleteStates = new Vector();
        for (int i=0; i<invalidDeleteStatesArr.length; i++) {
            invalidDeleteStates.addElement(invalidDeleteStatesArr[i]);
        } 

    }

    public static Vector getValidDownloadingStates() {
        return(validDownLoadStates);
    }

    public static Vector getValidResyncingStates() {
        return(validResyncingStates);
    }

    public static Vector getValidStartStates() {
        return(validStartStates);
    }

    public static Vector getValidStopStates() {
        return(validStopStates);
    }

    public static Vector getValidHaltStates() {
        return(validHaltStates);
    }

    public static Vector getValidTimeoutStates() {
        return(validTimeoutStates);
    }

    public static Vector getValidActiveStates() {
        return(validActiveStates);
    }

    public static Vector getInvalidDeleteStates() {
        return(invalidDeleteStates);
    }
}
