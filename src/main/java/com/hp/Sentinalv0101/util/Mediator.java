/*
 * Holds one shared reference to each of four windows. Each window hands itself over through a
 * register method, and later calls show or restore it, locate the system manager's center, forward
 * a schedule selection or end the application. The display methods for three of the windows skip
 * an unregistered one, but setSelectedSchedule, displayPreferenceManager, getSystemManagerCenter
 * and forceExit use their window directly and need it registered first.
 */
package com.hp.Sentinalv0101.util;

import com.hp.Sentinalv0101.ScheduleConfigurationManager;
import com.hp.Sentinalv0101.hostTable.HostListManager;
import com.hp.Sentinalv0101.systemTable.PreferenceDialog;
import com.hp.Sentinalv0101.systemTable.SystemManager;

import java.awt.Frame;
import java.awt.Point;

import javax.swing.JOptionPane;

public class Mediator {

    private static Mediator theInstance=null;

    // This object mediates communication between different
    // GUIs so no one object has to rely on another 
    // to be instantiated before the other.

    private ScheduleConfigurationManager scheduleConfigurationManager;
    private HostListManager hostListManager;
    private SystemManager systemManager;
    /**
     * Preference dialog shown by displayPreferenceManager, which has no null check.
     */
    private PreferenceDialog preferenceManager;

    private Mediator() {
    }

    public static Mediator getInstance() {
        if (theInstance == null) {
            theInstance = new Mediator();
        }

        return(theInstance);
    }

    /**
     * A later call replaces the earlier reference; passing null makes displaySystemManager do
     * nothing.
     */
    public void registerSystemManager(SystemManager tempSystemManager) {
        systemManager = tempSystemManager;
    }

    public SystemManager getSystemManager() {
        return(systemManager);
    }

    public void displaySystemManager() {
        if (systemManager != null) {
            systemManager.setVisible(true);

            // This code only reached if window is currently hidden in iconified form
            if(systemManager.getState() == Frame.ICONIFIED) {
                systemManager.setState(Frame.NORMAL);
            }
        } 
    }

    /**
     * Adds half the width and height to the upper-left corner: a window at (100, 50) sized 801 by
     * 600 gives (500, 350), since integer division drops the odd pixel.
     */
    public Point getSystemManagerCenter() {
        int x,y;

        int displayWidth = systemManager.getWidth();
        int displayHeight = systemManager.getHeight();

        Point ulPoint = systemManager.getLocation();

        x = (int)ulPoint.getX() + displayWidth/2;
        y = (int)ulPoint.getY() + displayHeight/2;

        return(new Point(x,y));
    }

    public void registerHostListManager(HostListManager tempHostListManager) {
        hostListManager = tempHostListManager;
    }

    public HostListManager getHostListManager() {
        return(hostListManager);
    }

    public void displayHostListManager() {
        if (hostListManager != null) {
            hostListManager.setVisible(true);

            // This code only reached if window is currently hidden in iconified form
            if(hostListManager.getState() == Frame.ICONIFIED) {
                hostListManager.setState(Frame.NORMAL);
            }
        }
    }

    public void registerScheduleConfigurationManager(ScheduleConfigurationManager tempScheduleConfigurationManager) {
        scheduleConfigurationManager = tempScheduleConfigurationManager;
    }

    public void setSelectedSchedule(String tempSchedule) {
        scheduleConfigurationManager.setSelectedSchedule(tempSchedule);
    }

    public void displayScheduleConfigurationManager() {
        if (scheduleConfigurationManager != null) {
            scheduleConfigurationManager.setVisible(true);

            // This code only reached if window is currently hidden in iconified form
            if(scheduleConfigurationManager.getState() == Frame.ICONIFIED) {
                scheduleConfigurationManager.setState(Frame.NORMAL);
            }
        } 
    }

    public void registerPreferenceManager(PreferenceDialog tempPreferenceManager) {
        preferenceManager = tempPreferenceManager;
    }

    public void displayPreferenceManager() {
        preferenceManager.setVisible(true);
    }

    /**
     * showMessageDialog blocks until the user closes the dialog, so exitApplication runs only
     * after the message is acknowledged; the dialog is placed relative to the system manager
     * window.
     */
    public void forceExit(String errorMsg) {
        JOptionPane.showMessageDialog(systemManager, errorMsg, "Fatal Error", JOptionPane.ERROR_MESSAGE);
        systemManager.exitApplication();
    }
}
