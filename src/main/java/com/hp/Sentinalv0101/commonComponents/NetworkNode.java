/*
 * Builds and runs one window per host that shows an alert log and an error log as two tabs, each
 * tab with its own menu bar. The constructor builds both menu bars and creates the two panels. It
 * sends every menu item to one SymAction listener, which matches the event source against each
 * item and calls a private handler. Most handlers delegate to the tab panel's browser, cast to
 * AlertEventBrowser or ErrorEventBrowser. File open, save and save-as always act on both logs
 * under one shared base name. Iconifying the frame starts a repeating timer that keeps resetting
 * the frame icon from the highest unseen alert severity.
 */
package com.hp.Sentinalv0101.commonComponents;

import com.hp.Sentinalv0101.alertTable.AlertEvent;
import com.hp.Sentinalv0101.alertTable.AlertEventBrowser;
import com.hp.Sentinalv0101.alertTable.AlertPanel;
import com.hp.Sentinalv0101.commonInterfaces.AbsEventBrowser;
import com.hp.Sentinalv0101.errorTable.ErrorEvent;
import com.hp.Sentinalv0101.errorTable.ErrorEventBrowser;
import com.hp.Sentinalv0101.errorTable.ErrorPanel;
import com.hp.Sentinalv0101.util.GUIIcons;
import com.hp.Sentinalv0101.util.Mediator;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;
import javax.swing.Timer;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The frame doubles as a per-host state holder: version numbers and three flags are stored here
 * for other code to set and read, while alert counts and severities are delegated to the alert
 * browser.
 */
public class NetworkNode extends JFrame {

  //the root panel
  boolean frameSizeAdjusted = false; 
  /**
   * Tab order is fixed by the constructor: index 0 is Alerts and index 1 is Errors.
   * nodePane_stateChanged relies on these indexes to pick the menu bar, so inserting a tab in
   * front would show the wrong bar.
   */
  JTabbedPane nodePane = new JTabbedPane();
  
  // the two panels
  private AlertPanel alertPanel;
  /**
   * Both panels are created in the constructor with this frame passed in. Handlers assume
   * alertPanel's browser is an AlertEventBrowser and errorPanel's is an ErrorEventBrowser;
   * otherwise their casts throw ClassCastException.
   */
  private ErrorPanel errorPanel;
  
  //Alert and Error menus
  
  JMenuBar errorMenuBar = new JMenuBar();
  /**
   * Items of the menu bar shown while the Errors tab is selected. A new item does nothing until it
   * is registered with the SymAction instance and given its own branch in
   * SymAction.actionPerformed, because dispatch compares the event source, not its action command.
   */
  JMenu errorFileMenu = new JMenu();
  JMenuItem errorFileMenuOpenItem = new JMenuItem();
  JMenuItem errorFileMenuSaveItem = new JMenuItem();
  JMenuItem errorFileMenuSaveAsItem = new JMenuItem();
  JSeparator JSeparator1 = new JSeparator();
  JMenuItem errorFileMenuCloseItem = new JMenuItem();
  JMenu errorEditMenu = new JMenu();
  JMenuItem errorEditMenuDeleteItem = new JMenuItem();
  JMenuItem errorEditMenuSelectAllItem = new JMenuItem();
  JMenu errorViewMenu = new JMenu();
  JMenuItem errorViewMenuSystemItem = new JMenuItem();
  JMenu errorSearchMenu = new JMenu();
  JMenuItem errorSearchMenuFindItem = new JMenuItem();
  JMenuItem errorSearchMenuFindNextItem = new JMenuItem();
  JMenu errorSortMenu = new JMenu();
  JMenu errorActionMenu = new JMenu();
  JMenuItem errorMarkAllSeenItem =new JMenuItem();
  JMenuItem errorMarkAllUnseenItem=new JMenuItem();
  JMenuItem errorMarkSeenItem=new JMenuItem();
  JMenuItem errorMarkUnseenItem=new JMenuItem();
  JMenuItem errorNextUnseenItem =new JMenuItem();
  JMenu errorHelpMenu = new JMenu();
  JMenuItem errorHelpMenuHelpItem = new JMenuItem();
  JSeparator JSeparator2 = new JSeparator();
  JMenuItem errorHelpMenuAboutItem = new JMenuItem();

  /**
   * Items of the menu bar shown while the Alerts tab is selected; this bar is installed first
   * because tab 0 is selected at start.
   */
  JMenuBar alertMenuBar = new JMenuBar();
  JMenu alertFileMenu = new JMenu();
  JMenuItem alertFileMenuOpenItem = new JMenuItem();
  JMenuItem alertFileMenuSaveItem =new JMenuItem();
  JMenuItem alertFileMenuSaveAsItem =new JMenuItem();
  JSeparator JSeparator3 = new JSeparator();
  JMenuItem alertFileMenuCloseItem =new JMenuItem();
  JMenu alertEditMenu = new JMenu();
  JMenuItem alertEditMenuDeleteItem =new JMenuItem();
  JSeparator JSeparator4 = new JSeparator();
  JMenuItem alertEditMenuSelectAllItem =new JMenuItem();
  JMenu alertViewMenu =new JMenu();
  JMenuItem alertViewMenuSystemManagementItem =new JMenuItem();
  JMenu alertSearchMenu =new JMenu();
  JMenuItem alertSearchMenuFindItem =new JMenuItem();
  JMenuItem alertSearchMenuFindNextItem =new JMenuItem();
  JMenu alertSortMenu =new JMenu();
  JMenu alertActionMenu =new JMenu();
  JMenuItem alertMarkAllSeenItem =new JMenuItem();
  JMenuItem alertMarkAllUnseenItem =new JMenuItem();
  JMenuItem alertMarkSeenItem =new JMenuItem();
  JMenuItem alertMarkUnseenItem =new JMenuItem();
  JMenuItem alertNextUnseenItem =new JMenuItem();
  JMenu alertHelpMenu =new JMenu();
  JMenuItem alertHelpMenuHelpItem =new JMenuItem();
  JSeparator JSeparator6 = new JSeparator();
  JMenuItem alertHelpMenuAboutItem =new JMenuItem();

  /**
   * Used for the window title and passed to both panels; getName returns it in place of the
   * component name.
   */
  private String hostName;
  /**
   * The four version parts are set together by setHostVersionInfo; only major and minor are read
   * back, by getHostVersionID and the two getters at the end of the class.
   */
  private int agentVersionMajor;
  private int agentVersionMinor;
  private int agentVersionTrailing;
  private int agentVersionPlatform;
  /**
   * Set to true by addAlertEvent when an incoming alert reports itself as new; only
   * setReceivedNewAlert can set it back to false.
   */
  private boolean receivedNewAlert;
  /**
   * Stored only here and exposed through its getter and setter; nothing in this class reads it.
   */
  private boolean previouslyResynced;
  /**
   * Only stored here; removeDuplicateEntries does not change it, so callers must clear it through
   * setMayHaveDuplicateEntries.
   */
  private boolean mayHaveDuplicateEntries;
  
  /**
   * Created in the constructor but not started; NetworkNode_windowIconified starts it. A Swing
   * Timer repeats by default, so once started it fires every 5 seconds.
   */
  private Timer setIconTimer;

  /**
   * Steps run in a fixed order. The menus are built first, because the panels' browsers fill the
   * empty Sort menus with buildSortMenu. The tabs are added before the change listener so the
   * start-up selection does not go through it. Every item is registered with the shared SymAction
   * last.
   */
  public NetworkNode(String name) {
    
    hostName = name;

    // Create the Tabbed Pane
    setTitle("Network Node - " + name);
    // GridBagLayout with weights 1,1 and BOTH fill makes the single tab pane take all of the
    // content pane, less 15 pixels on each side.
    this.getContentPane().setLayout(new GridBagLayout());
    // This is the content size before decoration; addNotify later grows it by the frame insets and
    // the menu bar height.
    setSize(746,529);
    // This goes through the overridden setVisible; with false it skips the repositioning and just
    // keeps the frame hidden.
    setVisible(false);
    this.getContentPane().add(nodePane, new GridBagConstraints(0,0,1,1,1,1,
                              GridBagConstraints.CENTER,
                              GridBagConstraints.BOTH,
                              new Insets(15, 15, 15, 15),0,0));
    errorFileMenu.setText("File");
    errorFileMenu.setActionCommand("File");
    errorFileMenu.setMnemonic((int) 'F');
    errorMenuBar.add(errorFileMenu);
    // The error and alert bars use the same Ctrl accelerators. Only the installed bar is searched
    // for accelerators, so a key acts on the visible tab's items.
    errorFileMenuOpenItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O,
                        java.awt.Event.CTRL_MASK,false));
    errorFileMenuOpenItem.setText("Open...");
    errorFileMenuOpenItem.setActionCommand("Open");
    errorFileMenuOpenItem.setMnemonic((int) 'O');
    errorFileMenu.add(errorFileMenuOpenItem);
    errorFileMenuSaveItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S,
                        java.awt.Event.CTRL_MASK,false));
    errorFileMenuSaveItem.setText("Save");
    errorFileMenuSaveItem.setActionCommand("Save");
    errorFileMenuSaveItem.setMnemonic((int) 'S');
    errorFileMenu.add(errorFileMenuSaveItem);
    errorFileMenuSaveAsItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A,
                        java.awt.Event.CTRL_MASK,false));
    errorFileMenuSaveAsItem.setText("Save As...");
    errorFileMenuSaveAsItem.setActionCommand("Save As...");
    errorFileMenuSaveAsItem.setMnemonic((int) 'A');
    errorFileMenu.add(errorFileMenuSaveAsItem);
    errorFileMenu.add(JSeparator1);
    errorFileMenuCloseItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C,
                        java.awt.Event.CTRL_MASK,false));
    errorFileMenuCloseItem.setText("Close");
    errorFileMenuCloseItem.setActionCommand("Close");
    errorFileMenuCloseItem.setMnemonic((int) 'C');
    errorFileMenu.add(errorFileMenuCloseItem);
    errorEditMenu.setText("Edit");
    errorEditMenu.setActionCommand("Edit");
    errorEditMenu.setMnemonic((int) 'E');
    errorMenuBar.add(errorEditMenu);
    // The Delete accelerator for this item is assigned further down with the other shortcuts.
    errorEditMenuDeleteItem.setText("Delete Selected Errors");
    errorEditMenuDeleteItem.setActionCommand("Delete Selected Errors");
    errorEditMenuDeleteItem.setMnemonic((int) 'D');
    errorEditMenu.add(errorEditMenuDeleteItem);
    errorEditMenuSelectAllItem.setText("Select All Errors");
    errorEditMenuSelectAllItem.setActionCommand("Select All");
    errorEditMenu.add(errorEditMenuSelectAllItem);
    errorViewMenu.setText("View");
    errorViewMenu.setActionCommand("View");
    errorViewMenu.setMnemonic((int) 'V');
    errorMenuBar.add(errorViewMenu);
    errorViewMenuSystemItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M,
                        java.awt.Event.CTRL_MASK,false));
    errorViewMenuSystemItem.setText("System Manager");
    errorViewMenuSystemItem.setActionCommand("System Manager");
    errorViewMenuSystemItem.setMnemonic((int) 'M');
    // A Swing component can have only one parent, so the add on the next line moves this item out
    // of the bar and into the View menu.
    errorMenuBar.add(errorViewMenuSystemItem);
    errorViewMenu.add(errorViewMenuSystemItem);
    errorSearchMenu.setText("Search");
    errorSearchMenu.setActionCommand("Search");
    errorSearchMenu.setMnemonic((int) 'S');
    errorMenuBar.add(errorSearchMenu);
    errorSearchMenuFindItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F,
                        java.awt.Event.CTRL_MASK,false));
    errorSearchMenuFindItem.setText("Find...");
    errorSearchMenuFindItem.setActionCommand("Find...");
    errorSearchMenuFindItem.setMnemonic((int) 'F');
    errorSearchMenu.add(errorSearchMenuFindItem);
    errorSearchMenuFindNextItem.setText("Find Again...");
    errorSearchMenuFindNextItem.setActionCommand("Find Next...");
    errorSearchMenuFindNextItem.setMnemonic((int) 'A');
    errorSearchMenu.add(errorSearchMenuFindNextItem);
    // errorSearchMenu is already in the bar. Adding the same component to the same container again
    // removes it and appends it, so it stays after View.
    errorMenuBar.add(errorSearchMenu);
    errorSortMenu.setText("Sort");
    errorSortMenu.setActionCommand("Sort");
    errorSortMenu.setMnemonic((int) 'O');
    errorMenuBar.add(errorSortMenu);
    errorActionMenu.setText("Actions");
    errorActionMenu.setActionCommand("Actions");
    errorActionMenu.setMnemonic((int) 'A');        
    errorMenuBar.add(errorActionMenu);
    // The error Actions items carry the same action commands as the alert ones. Routing is by
    // source object in SymAction, so the shared strings do not mix up the handlers.
    errorMarkAllSeenItem.setText("Mark All Errors As Seen");
    errorMarkAllSeenItem.setActionCommand("Mark All Alerts As Seen");
    errorMarkAllSeenItem.setMnemonic((int)'M');
    errorActionMenu.add(errorMarkAllSeenItem);
    errorMarkAllUnseenItem.setText("Mark All Errors As Unseen");
    errorMarkAllUnseenItem.setActionCommand("Mark All Alerts As Unseen");
    errorMarkAllUnseenItem.setMnemonic((int) 'U');
    errorActionMenu.add(errorMarkAllUnseenItem);
    errorMarkSeenItem.setText("Mark Selected Errors As Seen");
    errorMarkSeenItem.setActionCommand("Mark Selected Alerts As Seen");
    errorActionMenu.add(errorMarkSeenItem);
    errorMarkUnseenItem.setText("Mark Selected Errors As Unseen");
    errorMarkUnseenItem.setActionCommand("Mark Selected Alerts As Unseen");
    errorActionMenu.add(errorMarkUnseenItem);
    errorNextUnseenItem.setText("Next Unseen Error");
    errorNextUnseenItem.setActionCommand("Next Unseen Alert");
    errorNextUnseenItem.setMnemonic((int) 'N');
    errorActionMenu.add(errorNextUnseenItem);
    errorHelpMenu.setText("Help");
    errorHelpMenu.setActionCommand("Help");
    errorHelpMenu.setMnemonic((int) 'H');
    errorMenuBar.add(errorHelpMenu);
    errorHelpMenuHelpItem.setText("Help...");
    errorHelpMenuHelpItem.setActionCommand("Help...");
    errorHelpMenuHelpItem.setMnemonic((int) 'H');
    errorHelpMenu.add(errorHelpMenuHelpItem);
    errorHelpMenu.add(JSeparator2);
    errorHelpMenuAboutItem.setText("About...");
    errorHelpMenuAboutItem.setActionCommand("About...");
    errorHelpMenuAboutItem.setMnemonic((int) 'A');
    errorHelpMenu.add(errorHelpMenuAboutItem);
    
    //Build Alert Menu bar
    alertFileMenu.setText("File");
    alertFileMenu.setActionCommand("File");
    alertFileMenu.setMnemonic((int) 'F');
    alertMenuBar.add(alertFileMenu);
    alertFileMenuOpenItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O,
                        java.awt.Event.CTRL_MASK,false));
    alertFileMenuOpenItem.setText("Open...");
    alertFileMenuOpenItem.setActionCommand("Open...");
    alertFileMenuOpenItem.setMnemonic((int) 'O');
    alertFileMenu.add(alertFileMenuOpenItem);
    alertFileMenuSaveItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S,
                        java.awt.Event.CTRL_MASK,false));
    alertFileMenuSaveItem.setText("Save");
    alertFileMenuSaveItem.setActionCommand("Save");
    alertFileMenuSaveItem.setMnemonic((int) 'S');
    alertFileMenu.add(alertFileMenuSaveItem);
    alertFileMenuSaveAsItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A,
                        java.awt.Event.CTRL_MASK,false));
    alertFileMenuSaveAsItem.setText("Save As...");
    alertFileMenuSaveAsItem.setActionCommand("Save As...");
    alertFileMenuSaveAsItem.setMnemonic((int) 'A');
    alertFileMenu.add(alertFileMenuSaveAsItem);
    alertFileMenu.add(JSeparator3);
    alertFileMenuCloseItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C,
                        java.awt.Event.CTRL_MASK,false));
    alertFileMenuCloseItem.setText("Close");
    alertFileMenuCloseItem.setActionCommand("Close");
    alertFileMenuCloseItem.setMnemonic((int) 'C');
    alertFileMenu.add(alertFileMenuCloseItem);
    alertEditMenu.setText("Edit");
    alertEditMenu.setActionCommand("Edit");
    alertEditMenu.setMnemonic((int) 'E');
    alertMenuBar.add(alertEditMenu);
    // setAccelerator replaces the previous key, so the Delete key assigned further down supersedes
    // this Ctrl+D.
    alertEditMenuDeleteItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_D,
                        java.awt.Event.CTRL_MASK,false));
    alertEditMenuDeleteItem.setText("Delete Selected Alerts");
    alertEditMenuDeleteItem.setActionCommand("Delete Selected Alerts");
    alertEditMenuDeleteItem.setMnemonic((int) 'D');
    alertEditMenu.add(alertEditMenuDeleteItem);
    alertEditMenu.add(JSeparator4);
    alertEditMenuSelectAllItem.setText("Select All Alerts");
    alertEditMenuSelectAllItem.setActionCommand("Select All Alerts");
    alertEditMenu.add(alertEditMenuSelectAllItem);
    alertViewMenu.setText("View");
    alertViewMenu.setActionCommand("View");
    alertViewMenu.setMnemonic((int) 'V');
    alertMenuBar.add(alertViewMenu);
    alertViewMenuSystemManagementItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M,
                        java.awt.Event.CTRL_MASK,false));
    alertViewMenuSystemManagementItem.setText("System Manager");
    alertViewMenuSystemManagementItem.setActionCommand("System Manager");
    alertViewMenuSystemManagementItem.setMnemonic((int) 'M');
    alertViewMenu.add(alertViewMenuSystemManagementItem); 
    alertSearchMenu.setText("Search");
    alertSearchMenu.setActionCommand("Search");
    alertSearchMenu.setMnemonic((int) 'S');
    alertMenuBar.add(alertSearchMenu);
    alertSearchMenuFindItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F,
                        java.awt.Event.CTRL_MASK,false));
    alertSearchMenuFindItem.setText("Find...");
    alertSearchMenuFindItem.setActionCommand("Find...");
    alertSearchMenuFindItem.setMnemonic((int) 'F');
    alertSearchMenu.add(alertSearchMenuFindItem);
    alertSearchMenuFindNextItem.setText("Find Again...");
    alertSearchMenuFindNextItem.setActionCommand("Find Next...");
    alertSearchMenuFindNextItem.setMnemonic((int) 'A');
    alertSearchMenu.add(alertSearchMenuFindNextItem);   
    alertSortMenu.setText("Sort");
    alertSortMenu.setActionCommand("Sort");
    alertSortMenu.setMnemonic((int) 'O');
    alertMenuBar.add(alertSortMenu);
    alertActionMenu.setText("Actions");
    alertActionMenu.setActionCommand("Actions");
    alertActionMenu.setMnemonic((int) 'A');        
    alertMenuBar.add(alertActionMenu);
    alertMarkAllSeenItem.setText("Mark All Alerts As Seen");
    alertMarkAllSeenItem.setActionCommand("Mark All Alerts As Seen");
    alertMarkAllSeenItem.setMnemonic((int)'M');
    alertActionMenu.add(alertMarkAllSeenItem);
    alertMarkAllUnseenItem.setText("Mark All Alerts As Unseen");
    alertMarkAllUnseenItem.setActionCommand("Mark All Alerts As Unseen");
    alertMarkAllUnseenItem.setMnemonic((int) 'U');
    alertActionMenu.add(alertMarkAllUnseenItem);
    alertMarkSeenItem.setText("Mark Selected Alerts As Seen");
    alertMarkSeenItem.setActionCommand("Mark Selected Alerts As Seen");
    alertActionMenu.add(alertMarkSeenItem);
    alertMarkUnseenItem.setText("Mark Selected Alerts As Unseen");
    alertMarkUnseenItem.setActionCommand("Mark Selected Alerts As Unseen");
    alertActionMenu.add(alertMarkUnseenItem);
    alertNextUnseenItem.setText("Next Unseen Alert");
    alertNextUnseenItem.setActionCommand("Next Unseen Alert");
    alertNextUnseenItem.setMnemonic((int) 'N');
    alertActionMenu.add(alertNextUnseenItem);
    alertHelpMenu.setText("Help");
    alertHelpMenu.setActionCommand("Help");
    alertHelpMenu.setMnemonic((int) 'H');
    alertMenuBar.add(alertHelpMenu);
    alertHelpMenuHelpItem.setText("Help...");
    alertHelpMenuHelpItem.setActionCommand("Help...");
    alertHelpMenuHelpItem.setMnemonic((int) 'H');
    alertHelpMenu.add(alertHelpMenuHelpItem);
    alertHelpMenu.add(JSeparator6);
    alertHelpMenuAboutItem.setText("About...");
    alertHelpMenuAboutItem.setActionCommand("About...");
    alertHelpMenuAboutItem.setMnemonic((int) 'A');
    alertHelpMenu.add(alertHelpMenuAboutItem);
    
    //Adding shortcuts 
    errorEditMenuDeleteItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE,0,false));
    errorMarkAllSeenItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F6,KeyEvent.SHIFT_MASK,false));
    errorMarkAllUnseenItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F7,KeyEvent.SHIFT_MASK,false));
    errorMarkSeenItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F8,KeyEvent.SHIFT_MASK,false));
    errorMarkUnseenItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F9,KeyEvent.SHIFT_MASK,false));
    errorNextUnseenItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F10,KeyEvent.SHIFT_MASK,false));
    errorHelpMenuHelpItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F1,0,false));
    alertHelpMenuHelpItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F1,0,false));
    alertEditMenuSelectAllItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F2,0,false));
    errorEditMenuSelectAllItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F2,0,false));
    alertSearchMenuFindNextItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F3,0,false));
    errorSearchMenuFindNextItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F3,0,false)); 
    
    // Replaces the Ctrl+D set on this item earlier, so the plain Delete key deletes selected
    // alerts.
    alertEditMenuDeleteItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE,0,false));
    alertMarkAllSeenItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F6,KeyEvent.SHIFT_MASK,false));
    alertMarkAllUnseenItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F7,KeyEvent.SHIFT_MASK,false));
    alertMarkSeenItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F8,KeyEvent.SHIFT_MASK,false));
    alertMarkUnseenItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F9,KeyEvent.SHIFT_MASK,false));
    alertNextUnseenItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F10,KeyEvent.SHIFT_MASK,false));

    // The panel gets this frame as its owner. Its browser then fills the empty alert Sort menu
    // before the bar is installed. The alert bar is installed directly here because the tab
    // listener is not yet registered.
    alertPanel = new AlertPanel(hostName,this);    
    alertPanel.getBrowser().buildSortMenu(alertSortMenu);
    setJMenuBar(alertMenuBar);
    nodePane.addTab("Alerts",alertPanel);
    
    // Now place the error panel
    errorPanel = new ErrorPanel(hostName,this);
    errorPanel.getBrowser().buildSortMenu(errorSortMenu);
    nodePane.addTab("Errors", errorPanel);

    // Now set the tab to Alerts
    nodePane.setSelectedIndex(0);
    
    // We need to register as listener to tab pane 
    SymChange Symchange = new SymChange();
    // Registered only after both tabs exist, so the selection changes caused by addTab and
    // setSelectedIndex(0) never reach the handler.
    nodePane.addChangeListener(Symchange);
    
    //Making them listeners to menu Item
    SymAction symaction = new SymAction();
    // SymAction has no branch for errorFileMenu, so events from it pass through every test and do
    // nothing.
    errorFileMenu.addActionListener(symaction);
    errorFileMenuOpenItem.addActionListener(symaction);
    errorFileMenuSaveItem.addActionListener(symaction);
    errorFileMenuSaveAsItem.addActionListener(symaction);
    errorFileMenuCloseItem.addActionListener(symaction);
    errorEditMenuDeleteItem.addActionListener(symaction);
    errorEditMenuSelectAllItem.addActionListener(symaction);
    errorViewMenuSystemItem.addActionListener(symaction);
    errorSearchMenuFindItem.addActionListener(symaction);
    errorSearchMenuFindNextItem.addActionListener(symaction);
    errorHelpMenuHelpItem.addActionListener(symaction);
    errorHelpMenuAboutItem.addActionListener(symaction);

    // The alert bar's File, Edit, Actions, View, Search and Help items share the same dispatcher
    // as the error items.
    alertFileMenuOpenItem.addActionListener(symaction);
    alertFileMenuSaveItem.addActionListener(symaction);
    alertFileMenuSaveAsItem.addActionListener(symaction);
    alertFileMenuCloseItem.addActionListener(symaction);
    alertEditMenuDeleteItem.addActionListener(symaction);
    alertEditMenuSelectAllItem.addActionListener(symaction);
    alertMarkAllSeenItem.addActionListener(symaction);
    alertMarkAllUnseenItem.addActionListener(symaction);
    alertMarkSeenItem.addActionListener(symaction);
    alertMarkUnseenItem.addActionListener(symaction);
    alertNextUnseenItem.addActionListener(symaction);
    alertViewMenuSystemManagementItem.addActionListener(symaction);
    alertSearchMenuFindItem.addActionListener(symaction);
    alertSearchMenuFindNextItem.addActionListener(symaction);
    alertHelpMenuHelpItem.addActionListener(symaction);
    alertHelpMenuAboutItem.addActionListener(symaction);
    
    // The error Actions items are registered last but are dispatched like the rest, by source
    // identity.
    errorMarkAllSeenItem.addActionListener(symaction);
    errorMarkAllUnseenItem.addActionListener(symaction);
    errorMarkSeenItem.addActionListener(symaction);
    errorMarkUnseenItem.addActionListener(symaction);
    errorNextUnseenItem.addActionListener(symaction);
    
    // SymWindow overrides only windowIconified, so that is the only window event handled here;
    // other window events get WindowAdapter's empty methods.
    SymWindow symwindow = new SymWindow();
    this.addWindowListener(symwindow);
        
    // Fires SetIconTimerListener every 5000 ms once started, so the icon tracks unseen severity
    // while the window stays iconified.
    setIconTimer = new Timer(5000, new SetIconTimerListener());
    
  }

  /**
   * Returns the browser typed as the abstract base; callers needing alert-specific calls must
   * cast, as the methods below do.
   */
  public AbsEventBrowser getAlertBrowser() {
    return alertPanel.getBrowser();
  }      
    
  /**
   * When shown, the frame is moved to (50,50) and restored from the iconified state, so it always
   * reopens at the same place and never minimized; hiding skips both.
   */
  public void setVisible(boolean b) {
    if (b) {
	setLocation(50, 50);
	setState(Frame.NORMAL);
    }
    super.setVisible(b);
  }

  /**
   * The size is read before super.addNotify creates the native peer, because only after that are
   * the insets and the menu bar height known.
   */
  public void addNotify() {
    // Record the size of the window prior to calling parents addNotify.

    Dimension d = getSize();

    super.addNotify();

    // The flag makes the padding happen once. A second addNotify, for example after dispose and a
    // new show, would otherwise grow the frame again.
    if (frameSizeAdjusted)
	return;
    frameSizeAdjusted = true;

    // Adjust size of frame according to the insets and menu bar

    Insets insets = getInsets();
    JMenuBar menuBar = getRootPane().getJMenuBar();
    int menuBarHeight = 0;
    if (menuBar != null)
	menuBarHeight = menuBar.getPreferredSize().height;
    // The result is the recorded size plus the frame insets plus the menu bar height. For example,
    // insets of 4 left, 4 right, 30 top and 4 bottom with a 20-pixel bar turn 746x529 into
    // 754x583.
    setSize(insets.left + insets.right + d.width, insets.top + insets.bottom
                                                      + d.height
                                                      + menuBarHeight);
  }

  /**
   * Overrides Component.getName to return the host name given to the constructor, so setName has
   * no effect on what this returns.
   */
  public String getName() {
    return hostName;
  }
  
  /**
   * The frame is hidden first, then both logs are saved to the browsers' default names. The save
   * happens only when at least one browser reports changed entries and both default names are
   * non-null and non-empty. Both logs are written even if only one changed; if either name is
   * missing, nothing is saved.
   */
  public void close() {
   
    alertFileMenuCloseItem_actionPerformed(null);
    
    String alertFileName = alertPanel.getBrowser().getDefaultFileName();
    String errorFileName = errorPanel.getBrowser().getDefaultFileName();
    
    boolean alertPanelModified = alertPanel.getBrowser().getEntriesChanged();
    boolean errorPanelModified = errorPanel.getBrowser().getEntriesChanged();

    boolean somethingWasModified = alertPanelModified || errorPanelModified;
    if (somethingWasModified) {
      if ((alertFileName != null) && (!alertFileName.equals(""))) {
        if ((errorFileName != null) && (!errorFileName.equals(""))) {
          alertPanel.getBrowser().saveFile(alertFileName, "Saving Alert Log: "
                                                          + alertFileName);
          errorPanel.getBrowser().saveFile(errorFileName, "Saving Error Log: "
                                                          + errorFileName);
        }
      }
    }

  }

  /**
   * Method get Host Version Information as String 
   * 
   * @return String
   */
  public String getHostVersionID() {
    // Joins only major and minor; trailing and platform are left out. For example, major 3 and
    // minor 12 give "3.12", and before setHostVersionInfo is called the result is "0.0".
    return agentVersionMajor + "." + agentVersionMinor;
  }
  
  /**
   * Delegates to the alert browser, which must be an AlertEventBrowser for the cast to succeed.
   */
  public boolean getIsAlertsLoaded() {
    return (((AlertEventBrowser)(alertPanel.getBrowser())).getIsAlertsLoaded());
  }

  /**
   * Overwrites all four parts at once; there is no way to set them one by one.
   */
  public void setHostVersionInfo(int major, int minor, int trailing,
                                 int platform) {
    agentVersionMajor = major;
    agentVersionMinor = minor;
    agentVersionTrailing = trailing;
    agentVersionPlatform = platform;
  }

  public boolean getReceivedNewAlert() {
    return receivedNewAlert;
  }

  public void setReceivedNewAlert(boolean b) {
    receivedNewAlert = b;
  }

  public boolean getPreviouslyResynced() {
    return previouslyResynced;
  }

  public void setPreviouslyResynced(boolean b) {
    previouslyResynced = b;
  }

  /**
   * Delegates to the alert browser; this class keeps no startup time of its own.
   */
  public String getStartupTime() {
    return ((AlertEventBrowser) alertPanel.getBrowser()).getStartupTime();
  }

  public boolean getMayHaveDuplicateEntries() {
    return mayHaveDuplicateEntries;
  }

  public void setMayHaveDuplicateEntries(boolean b) {
    mayHaveDuplicateEntries = b;
  }
    
  /**
   * Removes duplicates from the alert browser only; the error log and the mayHaveDuplicateEntries
   * flag are left unchanged.
   */
  public void removeDuplicateEntries() {
    ((AlertEventBrowser)alertPanel.getBrowser()).removeDuplicateEntries();
  }

  /**
   * Hands the event straight to the error panel; error events do not touch receivedNewAlert.
   */
  public void addErrorEvent(ErrorEvent error) {
    errorPanel.addEntry(error);
  }

  /**
   * The new-alert flag is raised before the entry is added, and an alert that is not new leaves
   * the flag as it was.
   */
  public void addAlertEvent(AlertEvent alert) {
    if (alert.isNewAlert())
	setReceivedNewAlert(true);

    alertPanel.addEntry(alert);
  }

  /**
   * Counts come from the alert browser only; errors are not included.
   */
  public int getAlertCount() {
    return ((AlertEventBrowser) alertPanel.getBrowser()).alertCount();
  }

  public int getUnseenAlertCount() {
    return ((AlertEventBrowser) alertPanel.getBrowser()).unseenAlertCount();
  }


  /**
   * Highest severity across all alerts, seen or unseen, taken from the alert browser.
   */
  public int getMaxSeverity() {
    return ((AlertEventBrowser) alertPanel.getBrowser()).getMaxSeverity();
  }
  
  /**
   * Highest severity among unseen alerts; NetworkNode_windowIconified maps this value to the frame
   * icon.
   */
  public int getMaxUnseenSeverity() {
    return ((AlertEventBrowser) alertPanel.getBrowser()).getMaxUnseenSeverity();
  }

  /**
   * Refreshes the column set of both tables so they stay consistent with each other.
   */
  public void updateDisplayableColumns() {
     alertPanel.getBrowser().getEventTable().updateDisplayableColumns();
     errorPanel.getBrowser().getEventTable().updateDisplayableColumns();
  }
  
  /**
   * Listens for selection changes on the tab pane and forwards only events whose source is
   * nodePane.
   */
  class SymChange implements ChangeListener {

    public void stateChanged(ChangeEvent e) {
      Object object = e.getSource();
      if (object == nodePane)
        nodePane_stateChanged(e);
    }
  }

  // Shows the menu bar belonging to the selected tab
  private void nodePane_stateChanged(ChangeEvent event) {
    // Index 0 installs the alert bar and index 1 the error bar; any other index, such as -1 with
    // no selection, leaves the current bar in place. Swapping the bar also swaps which
    // accelerators are active.
    int index = nodePane.getSelectedIndex();
    if (index == 0) {
      setJMenuBar(alertMenuBar);
    } else if (index == 1) {
      setJMenuBar(errorMenuBar);
    }
  }
  /**
   * Dispatches each menu event by comparing its source to every item field in turn; an unmatched
   * source, such as errorFileMenu, falls through silently.
   */
  public class SymAction implements ActionListener { 
  
      public void actionPerformed(ActionEvent event) { 
	         Object object = event.getSource(); 
                 if(object==errorFileMenuOpenItem)
		    errorFileMenuOpenItem_actionPerformed(event);
		 else if(object==errorFileMenuSaveItem)
		    errorFileMenuSaveItem_actionPerformed(event);
                 else if(object==errorFileMenuSaveAsItem)
		    errorFileMenuSaveAsItem_actionPerformed(event);
		 else if(object==errorFileMenuCloseItem)
		    errorFileMenuCloseItem_actionPerformed(event);
		 else if(object==errorEditMenuDeleteItem)
		    errorEditMenuDeleteItem_actionPerformed(event);
		 else if(object==errorEditMenuSelectAllItem)
		    errorEditMenuSelectAllItem_actionPerformed(event);
		 else if(object==errorViewMenuSystemItem)
		    errorViewMenuSystemItem_actionPerformed(event);
		 else if(object==errorSearchMenuFindItem)
		    errorSearchMenuFindItem_actionPerformed(event);
		 else if(object==errorSearchMenuFindNextItem)
		    errorSearchMenuFindNextItem_actionPerformed(event);
	         else if(object==errorHelpMenuHelpItem)
	            errorHelpMenuHelpItem_actionPerformed(event);
		 else if(object==errorHelpMenuAboutItem)
		    errorHelpMenuAboutItem_actionPerformed(event);
		 
		 else if(object==alertFileMenuOpenItem)
		    alertFileMenuOpenItem_actionPerformed(event);
		 else if(object==alertFileMenuSaveItem)
		    alertFileMenuSaveItem_actionPerformed(event);
                 else if(object==alertFileMenuSaveAsItem)
		    alertFileMenuSaveAsItem_actionPerformed(event);
		 else if(object==alertFileMenuCloseItem)
		    alertFileMenuCloseItem_actionPerformed(event);
		 else if(object==alertEditMenuDeleteItem)
		    alertEditMenuDeleteItem_actionPerformed(event);
		 else if(object==alertEditMenuSelectAllItem)
		    alertEditMenuSelectAllItem_actionPerformed(event);
		 else if(object==alertMarkAllSeenItem)
		    alertMarkAllSeenItem_actionPerformed(event);
		 else if(object==alertMarkAllUnseenItem)
		    alertMarkAllUnseenItem_actionPerformed(event);
		 else if(object==alertMarkSeenItem)
		    alertMarkSeenItem_actionPerformed(event);
		 else if(object==alertMarkUnseenItem)
		    alertMarkUnseenItem_actionPerformed(event);
		 else if(object==alertNextUnseenItem)
		    alertNextUnseenItem_actionPerformed(event);
		 else if(object==alertViewMenuSystemManagementItem)
		    alertViewMenuSystemManagementItem_actionPerformed(event);
		 else if(object==alertSearchMenuFindItem)
		    alertSearchMenuFindItem_actionPerformed(event);
		 else if(object==alertSearchMenuFindNextItem)
		    alertSearchMenuFindNextItem_actionPerformed(event);
	         else if(object==alertHelpMenuHelpItem)
		    alertHelpMenuHelpItem_actionPerformed(event);
		 else if(object==alertHelpMenuAboutItem)
		    alertHelpMenuAboutItem_actionPerformed(event);
		 
		 else if(object==errorMarkAllSeenItem)
		   errorMarkAllSeenItem_actionPerformed(event);
                 else if(object==errorMarkAllUnseenItem)
		   errorMarkAllUnseenItem_actionPerformed(event);
                 else if(object==errorMarkSeenItem)
		   errorMarkSeenItem_actionPerformed(event);
                 else if(object==errorMarkUnseenItem)
		   errorMarkUnseenItem_actionPerformed(event);
                 else if(object==errorNextUnseenItem)
		   errorNextUnseenItem_actionPerformed(event);
		 
              } 
	 } 
  
  /**
   * The error File items reuse the alert handlers, passing null because those handlers ignore the
   * event. The alert handlers already act on both logs.
   */
  private void errorFileMenuOpenItem_actionPerformed(ActionEvent event) {
     alertFileMenuOpenItem_actionPerformed(null);
  }

  private void errorFileMenuSaveItem_actionPerformed(ActionEvent event) {
    alertFileMenuSaveItem_actionPerformed(null);
  }
  
  private void errorFileMenuSaveAsItem_actionPerformed(ActionEvent event) {
    alertFileMenuSaveAsItem_actionPerformed(null);
  }
   
  private void errorFileMenuCloseItem_actionPerformed(ActionEvent event) {
    alertFileMenuCloseItem_actionPerformed(null);
  }
    
  /**
   * Deletes through the error browser's own deleteEntry; the alert tab is not touched.
   */
  private void errorEditMenuDeleteItem_actionPerformed(ActionEvent event) {
    ((ErrorEventBrowser) errorPanel.getBrowser()).deleteEntry();
  }
  
  /**
   * Select All is handled by the abstract browser, so no cast is needed here.
   */
  private void errorEditMenuSelectAllItem_actionPerformed(ActionEvent event) {
    errorPanel.getBrowser().selectAll();
  }
  
  /**
   * Both View items open the same system manager window through the Mediator singleton.
   */
  private void errorViewMenuSystemItem_actionPerformed(ActionEvent event) {
    alertViewMenuSystemManagementItem_actionPerformed(null);
  }

  /**
   * Find and Find Again act only on the error browser.
   */
  private void errorSearchMenuFindItem_actionPerformed(ActionEvent event) {
   ((ErrorEventBrowser) errorPanel.getBrowser()).findEntry();
  }
  
  private void errorSearchMenuFindNextItem_actionPerformed(ActionEvent event) {
    ((ErrorEventBrowser) errorPanel.getBrowser()).findNextEntry();
  }
   
  /**
   * Help and About are shared with the alert bar; each call creates a new dialog owned by this
   * frame.
   */
  private void errorHelpMenuHelpItem_actionPerformed(ActionEvent event) {
    alertHelpMenuHelpItem_actionPerformed(null);
  }
  
  private void errorHelpMenuAboutItem_actionPerformed(ActionEvent event) {
    alertHelpMenuAboutItem_actionPerformed(null);
  }

  /**
   * getFileName(true) asks for a name to open. Both browsers then strip their extension in turn,
   * so a name carrying either log's extension is reduced to the common base. A null or empty name,
   * for example a cancelled dialog, does nothing. The opened logs appear in a new node built by
   * NetworkNodeManager, not in this window.
   */
  private void alertFileMenuOpenItem_actionPerformed(ActionEvent event) {
    // Get the file name to open, not to save!
    String fileName = alertPanel.getBrowser().getFileName(true);
    if( fileName != null && ! fileName.equals("") ) {
      // Strip off file extension
      String fileNameBase = alertPanel.getBrowser().stripFileExtension(fileName);
      fileNameBase = errorPanel.getBrowser().stripFileExtension(fileNameBase);

      // Add and show a network node for the opened file
      NetworkNodeManager.getInstance().addAndDisplayNewNetworkNode(
                                  fileNameBase,fileNameBase);
    }
  }

  /**
   * The alternate name wins when set; otherwise the default name is used. Both browsers receive
   * the same stripped base name, so the alert and error logs are always saved as a pair.
   */
  private void alertFileMenuSaveItem_actionPerformed(ActionEvent event) {
    String fileName = alertPanel.getBrowser().getAlternateFileName();
    if( fileName == null || fileName.equals("") ) {
      fileName = alertPanel.getBrowser().getDefaultFileName();
    }

    // strip off file extension
    String fileNameBase = alertPanel.getBrowser().stripFileExtension(fileName);
    fileNameBase = errorPanel.getBrowser().stripFileExtension(fileNameBase);
    
    // An empty base stops the save before either browser writes anything.
    if( fileNameBase == null || fileNameBase.equals("") ) {
      return;
    }

    // Write the file!
    alertPanel.getBrowser().saveFile(fileNameBase,
	 "Saving Alert Log: " + fileNameBase);
    errorPanel.getBrowser().saveFile(fileNameBase,
	 "Saving Error Log: " + fileNameBase);
  }

  /**
   * getFileName(false) asks for a name to save to. A null or empty result aborts. The name is then
   * checked against both browsers' lists of forbidden substrings before anything is written.
   */
  private void alertFileMenuSaveAsItem_actionPerformed(ActionEvent event) {
    String fileName = alertPanel.getBrowser().getFileName(false);
    if( fileName == null || fileName.equals("") ) {
      return;
    }

    // Loop through the invalid file name lists and if the fileName
    // contains an invalid filename substring in it, complain.
    Vector v = alertPanel.getBrowser().getInvalidFileNameList();    
    Vector v2;
    boolean fileNameIsMakingWindowsFreak = false;
    // A plain substring test: a list entry found anywhere in the name rejects it. For example, an
    // entry "abc" rejects "x_abc_y.log" as well as "abc".
    for (Enumeration e = v.elements() ; e.hasMoreElements() ;) {
      if( fileName.indexOf((String) e.nextElement()) >= 0 ) {
	fileNameIsMakingWindowsFreak = true;
        break;
      }
    }
    // The error browser's list is scanned only when the alert list found no match, since one match
    // is enough to reject the name.
    if( ! fileNameIsMakingWindowsFreak ) {
      v2 = errorPanel.getBrowser().getInvalidFileNameList();
      for (Enumeration e = v2.elements() ; e.hasMoreElements() ;) {
	if( fileName.indexOf((String) e.nextElement()) >= 0 ) {
	  fileNameIsMakingWindowsFreak = true;
	  break;
	}
      }
    }
    // A rejected name shows an error dialog and returns, so neither log is written.
    if( fileNameIsMakingWindowsFreak ) {
      JOptionPane.showMessageDialog(this,
        "Can't overwrite "+fileName+
	".  Please specify a different file name to save.",
	"File Save Error",
	JOptionPane.ERROR_MESSAGE);
      return;
    }

    // strip off file extension
    String fileNameBase = alertPanel.getBrowser().stripFileExtension(fileName);
    fileNameBase = errorPanel.getBrowser().stripFileExtension(fileNameBase);
    
    // Write the file!
    alertPanel.getBrowser().saveFile(fileNameBase,
	"Savig Alert Log: " + fileNameBase);
    errorPanel.getBrowser().saveFile(fileNameBase,
	"Saving Error Log: " + fileNameBase);
  }

  /**
   * Only hides the frame. Unlike close(), it saves nothing, and the node and its data remain for a
   * later setVisible(true).
   */
  private void alertFileMenuCloseItem_actionPerformed(ActionEvent event) {
    setVisible(false);
  }

  /**
   * Deletes through the alert browser's own deleteEntry, which the cast makes available.
   */
  private void alertEditMenuDeleteItem_actionPerformed(ActionEvent event) {
    AlertEventBrowser b = (AlertEventBrowser) alertPanel.getBrowser();
    b.deleteEntry();
  }

 /**
  * Select All is handled by the abstract browser, so no cast is needed here.
  */
 private void alertEditMenuSelectAllItem_actionPerformed(ActionEvent event) {
    alertPanel.getBrowser().selectAll();
  }

  /**
   * markAll(true) marks every alert as seen and markAll(false) as unseen, in the alert browser
   * only.
   */
  private void alertMarkAllSeenItem_actionPerformed(ActionEvent event) {
    AlertEventBrowser b = (AlertEventBrowser) alertPanel.getBrowser();
    b.markAll(true);
  }

  private void alertMarkAllUnseenItem_actionPerformed(ActionEvent event) {
    AlertEventBrowser b = (AlertEventBrowser) alertPanel.getBrowser();
    b.markAll(false);
  }

  /**
   * Unlike its neighbours, this handler is package-private, so other classes in the package can
   * call it. It passes true as the first argument for seen, and true as the second, the same as
   * the Unseen handler.
   */
  void alertMarkSeenItem_actionPerformed(ActionEvent event) {
    AlertEventBrowser b = (AlertEventBrowser) alertPanel.getBrowser();
    b.markSelectedEntry(true, true);
  }

  /**
   * Same call as the Seen handler, with false as the first argument.
   */
  private void alertMarkUnseenItem_actionPerformed(ActionEvent event) {
    AlertEventBrowser b = (AlertEventBrowser) alertPanel.getBrowser();
    b.markSelectedEntry(false, true);
  }

  /**
   * Moves the alert browser's selection to its next unseen alert.
   */
  private void alertNextUnseenItem_actionPerformed(ActionEvent event) {
    AlertEventBrowser b = (AlertEventBrowser) alertPanel.getBrowser();
    b.gotoNextUnseenAlert();
  }

  /**
   * Shared by both View menus, including the error View item through
   * errorViewMenuSystemItem_actionPerformed.
   */
  private void alertViewMenuSystemManagementItem_actionPerformed(ActionEvent event) {
    Mediator.getInstance().displaySystemManager();
  }

  /**
   * Find and Find Again act only on the alert browser.
   */
  private void alertSearchMenuFindItem_actionPerformed(ActionEvent event) {
    ((AlertEventBrowser) alertPanel.getBrowser()).findEntry();
  }

  private void alertSearchMenuFindNextItem_actionPerformed(ActionEvent event) {
    ((AlertEventBrowser) alertPanel.getBrowser()).findNextEntry();
  }

  /**
   * Each call builds a new dialog, centred on this frame.
   */
  private void alertHelpMenuHelpItem_actionPerformed(ActionEvent event) {
    HelpDialog d = new HelpDialog(this);
    d.setLocationRelativeTo(this);
    d.setVisible(true);
  }

  /**
   * Each call builds a new About dialog, centred on this frame.
   */
  private void alertHelpMenuAboutItem_actionPerformed(ActionEvent event) {
    AboutDialog d = new AboutDialog(this);
    d.setLocationRelativeTo(this);
    d.setVisible(true);
  }
  
  /**
   * Error counterpart of the alert mark-all handlers; true marks every error as seen, false as
   * unseen.
   */
  private void errorMarkAllSeenItem_actionPerformed(ActionEvent event)
  {
     ErrorEventBrowser e = (ErrorEventBrowser) errorPanel.getBrowser();
     e.markAll(true);
  }
  
  private void errorMarkAllUnseenItem_actionPerformed(ActionEvent event)
  { 
     ErrorEventBrowser e = (ErrorEventBrowser) errorPanel.getBrowser();
     e.markAll(false);
  }
  
  /**
   * Error counterparts of the selected-entry marks, with the same argument pattern as the alert
   * handlers.
   */
  private void errorMarkSeenItem_actionPerformed(ActionEvent event)
  { 
     ErrorEventBrowser e = (ErrorEventBrowser) errorPanel.getBrowser();
     e.markSelectedEntry(true,true);
  }
  
  private void errorMarkUnseenItem_actionPerformed(ActionEvent event)
  { 
    ErrorEventBrowser e = (ErrorEventBrowser) errorPanel.getBrowser();
    e.markSelectedEntry(false,true);
  }
  
  /**
   * The error browser is stepped with the same method name the alert browser uses.
   */
  private void errorNextUnseenItem_actionPerformed(ActionEvent event)
  { 
    ErrorEventBrowser e = (ErrorEventBrowser) errorPanel.getBrowser();
    e.gotoNextUnseenAlert();
  }
  
  /**
   * Forwards iconify events whose source is this frame, the only window events handled here.
   */
  public class SymWindow extends WindowAdapter {
    public void windowIconified(WindowEvent event) {
      Object object = event.getSource();
	    
      if (object == NetworkNode.this)
        NetworkNode_windowIconified(event);
    }
  }
  
  /**
   * Each tick reuses the iconify handler with a null event, which that handler never reads.
   */
  public class SetIconTimerListener implements ActionListener {
    
    public void actionPerformed(ActionEvent evt) {
      // Periodically refresh the frame icon
      NetworkNode_windowIconified(null);
    }
  }
  
  //Implements Icon Change: picks the frame icon by the highest unseen severity
private void NetworkNode_windowIconified(WindowEvent event) {
    // The timer starts on the first call, from iconify or from the timer itself, and is never
    // restarted while it is running. This keeps the icon refreshing every 5 seconds from then on.
    if (!setIconTimer.isRunning())
      setIconTimer.restart();
    	
    ImageIcon image = null;
    // Unseen severity 1 picks the red bullet, 2 the yellow one and 3 the blue one. Any other
    // value, including 0 when nothing is unseen, clears the icon and returns early, so image is
    // never null at setIconImage below.
    switch (getMaxUnseenSeverity()) {
      case 1:
          image = GUIIcons.getInstance().getIcon(GUIIcons.RED_BULLET_ICON);
          break;
     case 2:
          image = GUIIcons.getInstance().getIcon(GUIIcons.YELLOW_BULLET_ICON);
          break;
     case 3:
          image = GUIIcons.getInstance().getIcon(GUIIcons.BLUE_BULLET_ICON);
          break;
     default:
          setIconImage(null);
          return;
    }
    setIconImage(image.getImage());
  }

  /**
   * Raw major part as stored by setHostVersionInfo; 0 until that has been called.
   */
  public int getAgentVersionMajor() {
    return agentVersionMajor;
  }

  /**
   * Raw minor part, 0 until setHostVersionInfo has been called.
   */
  public int getAgentVersionMinor() {
    return agentVersionMinor;
  }


        
}
