/*
 * Loads a fixed set of images once and hands them out by integer code. The first getInstance call
 * runs the constructor, which builds an image directory from the working directory and the
 * imageDirectory property read through PropertyManager, then creates every ImageIcon from that
 * directory. getIcon maps each public code to its field through a switch, so the code, the
 * file-name constant, the field, the constructor line and the switch case must all be added
 * together when an icon is added.
 */
package com.hp.Sentinalv0101.util;

import java.io.File;

import javax.swing.ImageIcon;

/*
** Singleton class representing the visual appearance of the GUI
*/
public final class GUIIcons {
  
    /**
     * Codes accepted by getIcon: 0 to 22 run consecutively and the logo sits apart at 100, so the
     * codes work as case labels, not as array positions.
     */
    public static final int STOP_ICON = 0;
    public static final int ACTIVATE_ICON = 1;
    public static final int HALT_ICON = 2;
    public static final int HELP_ICON = 3;
    public static final int RESYNC_ICON = 4;
    public static final int STATUS_ICON = 5;
    public static final int DELETE_ICON = 6;
    public static final int ERROR_ICON = 7;
    public static final int RED_BULLET_ICON = 8;
    public static final int YELLOW_BULLET_ICON = 9;
    public static final int BLUE_BULLET_ICON = 10;
    public static final int INFO_ICON = 11;
    public static final int ADD_HOST_ICON = 12;
    public static final int SELECTED_ADD_HOST_ICON = 13;
    public static final int ALL_SEEN_ICON = 14;
    public static final int ALL_UNSEEN_ICON = 15;
    public static final int SEEN_ICON = 16;
    public static final int UNSEEN_ICON = 17;
    public static final int NEXT_ICON = 18;
    public static final int SAVE_ICON = 19;
    public static final int UNDO_ICON = 20;
    public static final int REDO_ICON = 21;
    public static final int CANCEL_ALL_ICON = 22;
    public static final int HP_LOGO_ICON = 100;

    /**
     * Created on first use by getInstance and reused afterwards; the static reference keeps the
     * loaded icons for as long as the class is loaded.
     */
    private static GUIIcons theInstance=null;

    /**
     * Names are relative to the image directory built in the constructor and mix jpg and gif
     * formats.
     */
    private static final String activateIconFileName = "download.jpg";
    private static final String haltIDSAgentIconFileName = "halt.jpg";
    private static final String helpIconFileName = "Help.jpg";
    private static final String stopIconFileName = "stop.jpg";
    private static final String resyncIconFileName = "resync.jpg";
    private static final String statusIconFileName = "status.jpg";
    private static final String deleteIconFileName = "delete.jpg";
    private static final String errorIconFileName = "error.gif";
    private static final String redBulletIconFileName = "redBullet.gif";
    private static final String yellowBulletIconFileName = "yellowBullet.gif";
    private static final String blueBulletIconFileName = "blueBullet.gif";
    private static final String infoIconFileName = "info.gif";
    private static final String addHostIconFileName = "add.jpg";
    private static final String allSeenIconFileName = "AllSeen.jpg";
    private static final String allUnseenIconFileName = "AllNotSeen.jpg";
    private static final String seenIconFileName = "MarkSeen.jpg";
    private static final String unseenIconFileName = "MarkUnseen.jpg";
    private static final String nextIconFileName = "NextIcon.jpg";
    private static final String saveIconFileName = "save.jpg";
    private static final String undoIconFileName = "undo.jpg";
    private static final String redoIconFileName = "redo.jpg";
    private static final String cancelAllIconFileName = "cancelAll.jpg";
    private static final String hpLogoIconFileName = "hpLogo.jpg";
 
    /**
     * One icon per code, each assigned once in the constructor and returned as the same object on
     * every getIcon call, so a caller that changes one affects every other user of that icon.
     */
    private ImageIcon activateIcon;
    private ImageIcon haltIcon;
    private ImageIcon helpIcon;
    private ImageIcon stopIcon;
    private ImageIcon resyncIcon;
    private ImageIcon statusIcon;
    private ImageIcon deleteIcon;
    private ImageIcon errorIcon;
    private ImageIcon redBulletIcon;
    private ImageIcon yellowBulletIcon;
    private ImageIcon blueBulletIcon;
    private ImageIcon infoIcon;
    private ImageIcon addHostIcon;
    private ImageIcon allSeenIcon;
    private ImageIcon allUnseenIcon;
    private ImageIcon seenIcon;
    private ImageIcon unseenIcon;
    private ImageIcon nextIcon;
    private ImageIcon saveIcon;
    private ImageIcon undoIcon;
    private ImageIcon redoIcon;
    private ImageIcon cancelAllIcon;
    private ImageIcon hpLogoIcon;

    private GUIIcons() {

        // The path is user.dir, a separator, the configured imageDirectory value and a trailing
        // separator: with user.dir /opt/app, imageDirectory images and '/' as separator, stop.jpg
        // is read from /opt/app/images/stop.jpg. Changing the property after the first getInstance
        // call does not change icons already loaded.
        String directory = System.getProperty("user.dir") + File.separator + 
           PropertyManager.getInstance().getProperty("imageDirectory") + File.separator;

        // The ImageIcon(String) constructor reads the file right away; a missing or unreadable
        // file does not throw here but gives an icon whose load status reports an error, so a
        // wrong directory is not reported at this point.
        activateIcon = new ImageIcon(directory+activateIconFileName);
        haltIcon = new ImageIcon(directory+haltIDSAgentIconFileName);
        helpIcon = new ImageIcon(directory+helpIconFileName);
        stopIcon = new ImageIcon(directory+stopIconFileName);
        resyncIcon= new ImageIcon(directory+resyncIconFileName);
        statusIcon= new ImageIcon(directory+statusIconFileName);
        deleteIcon = new ImageIcon(directory+deleteIconFileName);
        errorIcon = new ImageIcon(directory+errorIconFileName);
        redBulletIcon = new ImageIcon(directory+redBulletIconFileName);
        yellowBulletIcon = new ImageIcon(directory+yellowBulletIconFileName);
        blueBulletIcon = new ImageIcon(directory+blueBulletIconFileName);
        infoIcon = new ImageIcon(directory+infoIconFileName);
        addHostIcon = new ImageIcon(directory+addHostIconFileName);
        allSeenIcon = new ImageIcon(directory+allSeenIconFileName);
        allUnseenIcon = new ImageIcon(directory+allUnseenIconFileName);
        seenIcon = new ImageIcon(directory+seenIconFileName);
        unseenIcon = new ImageIcon(directory+unseenIconFileName);
        nextIcon = new ImageIcon(directory+nextIconFileName);
        saveIcon = new ImageIcon(directory+saveIconFileName);
        undoIcon = new ImageIcon(directory+undoIconFileName);
        redoIcon = new ImageIcon(directory+redoIconFileName);
        cancelAllIcon = new ImageIcon(directory+cancelAllIconFileName);
        // The logo follows the same code, file and field pattern as the rest, but its code 100
        // lies outside the consecutive run.
        hpLogoIcon = new ImageIcon(directory+hpLogoIconFileName);
    }

    /**
     * Lazily creates the single instance; the first caller bears the cost of loading all 23
     * images.
     */
    public static GUIIcons getInstance() {
        if (theInstance == null) {
                theInstance = new GUIIcons();
        }

        return(theInstance);
    }

    /**
     * Looks up the icon for a code; any value without a case, such as 23 or -1, returns null, so a
     * caller passing a computed code must handle null.
     */
    public ImageIcon getIcon(int index) {
        switch (index) {

            case ACTIVATE_ICON:
                return(activateIcon);

            case HALT_ICON:
                return(haltIcon);

            case HELP_ICON:
                return(helpIcon);

            case STOP_ICON:
                return(stopIcon);

            case RESYNC_ICON:
                return(resyncIcon);

            case STATUS_ICON:
                return(statusIcon);

            case DELETE_ICON:
                return(deleteIcon);

            case ERROR_ICON:
                return(errorIcon);

            case RED_BULLET_ICON:
                return(redBulletIcon);

            case INFO_ICON:
                return(infoIcon);

            case YELLOW_BULLET_ICON:
                return(yellowBulletIcon);

            case BLUE_BULLET_ICON:
                return(blueBulletIcon);

            case ADD_HOST_ICON:
                return(addHostIcon);

            case ALL_SEEN_ICON:
                return(allSeenIcon);

            case ALL_UNSEEN_ICON:
                return(allUnseenIcon);

            case SEEN_ICON:
                return(seenIcon);

            case UNSEEN_ICON:
                return(unseenIcon);

            case NEXT_ICON:
                return(nextIcon);

            case SAVE_ICON:
                return(saveIcon);

            case UNDO_ICON:
                return(undoIcon);

            case REDO_ICON:
                return(redoIcon);

            case CANCEL_ALL_ICON:
                return(cancelAllIcon);

            case HP_LOGO_ICON:
                return(hpLogoIcon);

            default:
                return(null);
        }
    }
}
