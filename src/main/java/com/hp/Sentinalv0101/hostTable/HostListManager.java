/*
 * Builds and runs the host list window: a frame whose menus, toolbar and table let the user open,
 * save, add, edit, delete, find and sort monitored hosts. The constructor wires every menu item to
 * one SymAction dispatcher, and it hands the Command objects to HostListBrowser, which builds the
 * table, toolbar and sort menu. Host changes are written to the HostList singleton and mirrored by
 * hand into both this browser and the system manager browser reached through Mediator. The
 * browser's entries-changed flag is set by the load commands and cleared by a save, and closing
 * the window checks it. Tag-list edits are merged back through EditHostTagListCommand, which
 * renames or clears tags in both tables.
 */
package com.hp.Sentinalv0101.hostTable;

import com.hp.Sentinalv0101.commonComponents.AboutDialog;
import com.hp.Sentinalv0101.commonComponents.HelpDialog;
import com.hp.Sentinalv0101.commonComponents.NetworkIPAddressPoller;
import com.hp.Sentinalv0101.commonComponents.NetworkNodeManager;
import com.hp.Sentinalv0101.commonInterfaces.AbsEventBrowser;
import com.hp.Sentinalv0101.commonInterfaces.Command;
import com.hp.Sentinalv0101.commonInterfaces.GenericDialogInterface;
import com.hp.Sentinalv0101.commonInterfaces.TableEntryObject;
import com.hp.Sentinalv0101.communications.IdsCommunicationsManager;
import com.hp.Sentinalv0101.systemTable.ErrorDialog;
import com.hp.Sentinalv0101.systemTable.SystemElement;
import com.hp.Sentinalv0101.util.GUIIcons;
import com.hp.Sentinalv0101.util.GUIState;
import com.hp.Sentinalv0101.util.Mediator;
import com.hp.Sentinalv0101.util.PropertyManager;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.KeyStroke;

public class HostListManager extends JFrame
{

   /**
    * Owns the host table, toolbar and sort menu; it is created in the constructor and must exist
    * before any menu action runs.
    */
   private HostListBrowser hostListBrowser;
   /**
    * Holds the most recent /etc/hosts loader; LoadFromETCHostCommand reads its entries through
    * this field, so the field is assigned before the loader is given work.
    */
   private ETCHostFileLoader etcHostFileLoader;
   /**
    * Holds the most recent local host file loader, shared by autoLoad and the Load Host List File
    * action, and read back by LoadLocalHostCommand.
    */
   private LocalHostFileLoader localHostFileLoader;
   /**
    * Set each time the tag editor opens; EditHostTagListCommand reads the edited list and the
    * deleted items from this dialog and does nothing while it is null.
    */
   private GenericDialogInterface hostTagListEditorDialog;
		
	public HostListManager()
	{
		getContentPane().setLayout( new BorderLayout( 0, 0 ) );
		// The size is set before the peer exists; addNotify later grows it by the frame insets, so
		// this is the content area size, not the outer size.
		setSize( 403, 352 );

		// Goes through the overridden setVisible; the frame is not visible yet, so no location is
		// saved here.
		setVisible( false );
		FileMenu.setText( "File" );
		FileMenu.setActionCommand( "File" );
		FileMenu.setMnemonic((int)'F');
		hostMenuBar.add( FileMenu );
		// The Ctrl shortcuts use the AWT Event mask constant; the function-key shortcuts set
		// further down use raw modifier values instead.
		openMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, java.awt.Event.CTRL_MASK));
		openMenuItem.setText( "Open..." );
		openMenuItem.setActionCommand( "Open..." );
		openMenuItem.setMnemonic((int)'O');
		FileMenu.add( openMenuItem );
		FileMenu.add( JSeparator1 );
		saveMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, java.awt.Event.CTRL_MASK));
		saveMenuItem.setText( "Save" );
		saveMenuItem.setActionCommand( "Save" );
		saveMenuItem.setMnemonic((int)'S');
		FileMenu.add( saveMenuItem );
		saveAsMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A, java.awt.Event.CTRL_MASK));
		saveAsMenuItem.setText( "Save As..." );
		saveAsMenuItem.setActionCommand( "Save As..." );
		saveAsMenuItem.setMnemonic((int)'A');
		FileMenu.add( saveAsMenuItem );
		FileMenu.add( JSeparator2 );
		closeMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, java.awt.Event.CTRL_MASK));
		closeMenuItem.setText( "Close" );
		closeMenuItem.setActionCommand( "Close" );
		closeMenuItem.setMnemonic((int)'C');
		FileMenu.add( closeMenuItem );
		editMenu.setText( "Edit" );
		editMenu.setActionCommand( "Edit" );
		editMenu.setMnemonic((int)'E');
		hostMenuBar.add( editMenu );
		selectAllMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0));
		selectAllMenuItem.setText( "Select All" );
		selectAllMenuItem.setActionCommand( "Select All" );
		selectAllMenuItem.setMnemonic((int)'A');
		editMenu.add( selectAllMenuItem );
		editMenu.add( JSeparator3 );
		addHostMenu.setText( "Add Host" );
		addHostMenu.setActionCommand( "Add Host" );
		addHostMenu.setMnemonic((int)'A');
		editMenu.add( addHostMenu );
		addManualMenuItem.setText( "Manually" );
		addManualMenuItem.setActionCommand( "Manually" );
		addManualMenuItem.setMnemonic((int)'M');
		addHostMenu.add( addManualMenuItem );
		loadFileMenuItem.setText( "Load Host List File" );
		loadFileMenuItem.setMnemonic((int)'F');
		addHostMenu.add( loadFileMenuItem );
		// This item is disabled and never added to a menu, so only its listener registration below
		// refers to it.
		networkPollMenuItem.setEnabled(false);
		networkPollMenuItem.setText( "Automatic Network Poll" );
		networkPollMenuItem.setActionCommand( "Automatic Network Poll" );
		networkPollMenuItem.setMnemonic((int)'P');
		loadLocalFileMenuItem.setText( "Load /etc/hosts File" );
		loadLocalFileMenuItem.setActionCommand( "Load Network Host File" );
		loadLocalFileMenuItem.setMnemonic((int)'L');
		addHostMenu.add( loadLocalFileMenuItem );
		aquireHostsMenuItem.setText( "Acquire from IT/O" );
		aquireHostsMenuItem.setActionCommand( "Aquire from IT/O" );
		aquireHostsMenuItem.setMnemonic((int)'A');
		editHostMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_H, java.awt.Event.CTRL_MASK));
		editHostMenuItem.setText( "Edit Host..." );
		editHostMenuItem.setActionCommand( "Host..." );
		editHostMenuItem.setMnemonic((int)'H');
		editMenu.add( editHostMenuItem );
		editHostTagListMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_T, java.awt.Event.CTRL_MASK));
		editHostTagListMenuItem.setText( "Host Tag List..." );
		editHostTagListMenuItem.setActionCommand( "Edit Host Tag List..." );
		editHostTagListMenuItem.setMnemonic((int)'T');
		editMenu.add( editHostTagListMenuItem );
		editMenu.add( JSeparator4 );
		deleteHostMenuItem.setText( "Delete Host" );
		deleteHostMenuItem.setActionCommand( "Delete Host" );
		deleteHostMenuItem.setMnemonic((int)'D');
		editMenu.add( deleteHostMenuItem );
		viewMenu.setText( "View" );
		viewMenu.setActionCommand( "View" );
		viewMenu.setMnemonic((int)'V');
		hostMenuBar.add( viewMenu );
		viewSystemManagerMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M, java.awt.Event.CTRL_MASK));
		viewSystemManagerMenuItem.setText( "System Manager" );
		viewSystemManagerMenuItem.setActionCommand( "System Manager" );
		viewSystemManagerMenuItem.setMnemonic((int)'M');
		viewMenu.add( viewSystemManagerMenuItem );
		searchMenu.setText( "Search" );
		searchMenu.setActionCommand( "Search" );
		searchMenu.setMnemonic((int)'S');
		hostMenuBar.add( searchMenu );
		findMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F, java.awt.Event.CTRL_MASK));
		findMenuItem.setText( "Find..." );
		findMenuItem.setActionCommand( "Find..." );
		findMenuItem.setMnemonic((int)'F');
		searchMenu.add( findMenuItem );
		findNextMenuItem.setText( "Find Again..." );
		findNextMenuItem.setActionCommand( "Find Next" );
		findNextMenuItem.setMnemonic((int)'A');
		searchMenu.add( findNextMenuItem );
		sortMenu.setText( "Sort" );
		sortMenu.setActionCommand( "Sort" );
		sortMenu.setMnemonic((int)'O');
		hostMenuBar.add( sortMenu );
		helpMenu.setText( "Help" );
		helpMenu.setActionCommand( "Help" );
		helpMenu.setMnemonic((int)'H');
		hostMenuBar.add( helpMenu );
		helpMenuItem.setText( "Help..." );
		helpMenuItem.setActionCommand( "Help..." );
		helpMenuItem.setMnemonic((int)'H');
		helpMenu.add( helpMenuItem );
		helpMenu.add( JSeparator5 );
		aboutMenuItem.setText( "About..." );
		aboutMenuItem.setActionCommand( "About..." );
		aboutMenuItem.setMnemonic((int)'A');
		helpMenu.add( aboutMenuItem );
		// The scroll pane fills the center; the browser toolbar is put in the north region later,
		// once the browser exists.
		getContentPane().add("Center", hostListScrollPane);
		setJMenuBar( hostMenuBar );
		setTitle( "HP-UX Host IDS Host Manager" );

		// Only windowClosing is overridden, so the title-bar close button is routed through the
		// same save prompt as the Close menu item.
		SymWindow aSymWindow = new SymWindow();
		this.addWindowListener( aSymWindow );

      deleteHostMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));
      findNextMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0));
      // Modifier value 1 is the Shift mask, so the add-host entries use Shift with F6, F7, F8, F9
      // and F10, while Delete, F3 and F1 take no modifier.
      addManualMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F6, 1));
      networkPollMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F8, 1));
      loadLocalFileMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F9, 1));
      loadFileMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F7, 1));
      aquireHostsMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F10, 1));
      helpMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0));
      
        // Each row describes one toolbar button: an icon in slot 1 and tooltip text in slot 3.
        // Rows match hostListCommands by index, so row 0 runs AddCommand and row 1 runs
        // DeleteCommand.
        Object [][] tbToolBarData = 
                              { 
                                 { null, GUIIcons.getInstance().getIcon(GUIIcons.ADD_HOST_ICON), null, "Manually add a new host to the Monitored Host List" },
                                 { null, GUIIcons.getInstance().getIcon(GUIIcons.DELETE_ICON), null, "Delete the selected host(s) from the Monitored Host List" }
                              };

        // The same command instances back the toolbar and the browser's menu, so both paths call
        // the same handler methods as the menu bar.
        AddCommand addCommand = new AddCommand();
        DeleteCommand deleteCommand = new DeleteCommand();
        SelectAllCommand selectAllCommand = new SelectAllCommand();

        Command[] hostListCommands = { addCommand, deleteCommand };

        // The labels line up by index with hostListMenuCommands: slot 1 pairs an empty label with
        // a null command, and the other slots pair each label with its command.
        String [] tbButtons =
        {
            "Select All Hosts", "",
            "Add New Host", "Delete Host",
        };

        Command[] hostListMenuCommands = { selectAllCommand, null, addCommand, deleteCommand };

        // The browser is created after the scroll pane and the command arrays exist, because it
        // receives all of them.
        hostListBrowser = new HostListBrowser( "HostManager", this, hostListScrollPane, tbToolBarData, hostListCommands, tbButtons, hostListMenuCommands );

        // The table is put into the viewport only after the browser has built it, so the scroll
        // pane shows nothing before this line.
        hostListScrollPane.getViewport().add( hostListBrowser.getTable() );

        getContentPane().add("North", hostListBrowser.getToolBar());

        // The Sort menu entries are built by the browser from its own columns, so this must follow
        // the browser's creation.
        hostListBrowser.buildSortMenu(sortMenu);

		// A single listener serves every item; SymAction picks the handler by comparing the event
		// source with each menu item field.
		SymAction lSymAction = new SymAction();
		openMenuItem.addActionListener(lSymAction);
		saveMenuItem.addActionListener(lSymAction);
		saveAsMenuItem.addActionListener(lSymAction);
		closeMenuItem.addActionListener(lSymAction);
		selectAllMenuItem.addActionListener(lSymAction);
		deleteHostMenuItem.addActionListener(lSymAction);
		viewSystemManagerMenuItem.addActionListener(lSymAction);
		findMenuItem.addActionListener(lSymAction);
		findNextMenuItem.addActionListener(lSymAction);
		helpMenuItem.addActionListener(lSymAction);
		aboutMenuItem.addActionListener(lSymAction);
		addManualMenuItem.addActionListener(lSymAction);
		networkPollMenuItem.addActionListener(lSymAction);
		loadLocalFileMenuItem.addActionListener(lSymAction);
		aquireHostsMenuItem.addActionListener(lSymAction);
		editHostMenuItem.addActionListener(lSymAction);
		editHostTagListMenuItem.addActionListener(lSymAction);
		loadFileMenuItem.addActionListener(lSymAction);
	}

	/**
	 * Imports hosts from a file under the directory named by the hp.ids9000.varDir system
	 * property, then deletes the file so the same hosts are not imported again on the next call.
	 */
	public void autoLoad()
	{
        // load the agent hosts file if present, then delete it
        String hostTagFileName = System.getProperty("hp.ids9000.varDir") + File.separator + "gui" + File.separator + "AgentHosts";

        File file = new File(hostTagFileName);
        // No file means there is nothing to import, so the loader and command are never created.
        if (!file.exists())
            return;

        localHostFileLoader = new LocalHostFileLoader(new LoadLocalHostCommand());
        localHostFileLoader.load(hostTagFileName);

        // Blocks the caller, yielding the thread, until the loader reports it is loaded; only then
        // is the file deleted, so a load still in progress can keep reading it.
        while (localHostFileLoader.isLoaded() == false)
        {
           Thread.yield();
        }
        
        file.delete();
	}

   /**
    * Restores the frame's saved location when shown and saves the current location when hidden,
    * using the property key "hostListManager".
    */
   public void setVisible(boolean b)
   {
      if (b)
      {
         Point p = PropertyManager.getInstance().getLocation("hostListManager");

         // With no saved location the frame is centered on the system manager; for example, a
         // center of (500, 400) and a size of 403 by 352 gives a top-left of (299, 224).
         if (p == null)
         {
            p = Mediator.getInstance().getSystemManagerCenter();
            
            int w = getWidth();
            int h = getHeight();
         
            p.setLocation((int) p.getX() - w/2, (int) p.getY() - h/2);
         }
         setLocation(p);
      }
      else if (isVisible())
      {
         PropertyManager.getInstance().setLocation("hostListManager", getLocation());
      }

      super.setVisible(b);
   }

	/**
	 * Grows the frame by its insets once the native peer exists, so that the size set in the
	 * constructor becomes the usable content size, then shifts each content component by the
	 * insets.
	 */
	public void addNotify()
	{
		// Record the size of the window prior to calling parents addNotify.
		Dimension size = getSize();
		
		super.addNotify();
		
		// The flag makes the adjustment run once, so a second addNotify, for example after a
		// dispose and re-show, does not grow the frame again.
		if (fComponentsAdjusted)
			return;

		// Adjust components according to the insets
		Insets insets = getInsets();
		// For example, a 403 by 352 size with insets of 30 at the top and 4 on the other sides
		// becomes 411 by 386.
		setSize(insets.left + insets.right + size.width, insets.top + insets.bottom + size.height);
		Component components[] = getContentPane().getComponents();
		for (int i = 0; i < components.length; i++)
		{
			Point p = components[i].getLocation();
			p.translate(insets.left, insets.top);
			components[i].setLocation(p);
		}
      fComponentsAdjusted = true;
	}

	// Used for addNotify check.
	boolean fComponentsAdjusted = false;

	class SymWindow extends WindowAdapter
	{
		public void windowClosing(WindowEvent event)
		{
			Object object = event.getSource();
			// Only closing events whose source is this frame are handled.
			if (object == HostListManager.this)
				HostListManager_WindowClosing(event);
		}
	}

	/**
	 * Prompts to save only when the browser reports unsaved changes; both Yes and No end with the
	 * frame hidden, not disposed, and No leaves the changed flag set so the next close asks again.
	 */
	public void HostListManager_WindowClosing(WindowEvent event)
	{
      // The && stops the dialog from showing when nothing changed.
      if (hostListBrowser.getEntriesChanged() && JOptionPane.showConfirmDialog(this, "Save changes to Host List Manager?", "Host List Manager Modified", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
      {
         HostList.getInstance().save();
         hostListBrowser.setEntriesChanged(false);
      }
      
      setVisible(false);
	}

   public AbsEventBrowser getBrowser()
   {
      return hostListBrowser;
   }

   /**
    * These component fields are initialized before the constructor body runs, so the constructor
    * can configure and add them directly.
    */
   JScrollPane hostListScrollPane = new JScrollPane();
	JMenuBar hostMenuBar = new JMenuBar();
	JMenu FileMenu = new JMenu();
	JMenuItem openMenuItem = new JMenuItem();
	JSeparator JSeparator1 = new JSeparator();
	JMenuItem saveMenuItem = new JMenuItem();
	JMenuItem saveAsMenuItem = new JMenuItem();
	JSeparator JSeparator2 = new JSeparator();
	JMenuItem closeMenuItem = new JMenuItem();
	JMenu editMenu = new JMenu();
	JMenuItem selectAllMenuItem = new JMenuItem();
	JSeparator JSeparator3 = new JSeparator();
	JMenu addHostMenu = new JMenu();
	JMenuItem addManualMenuItem = new JMenuItem();
	JMenuItem loadFileMenuItem = new JMenuItem();
	JMenuItem networkPollMenuItem = new JMenuItem();
	JMenuItem loadLocalFileMenuItem = new JMenuItem();
	JMenuItem editHostMenuItem = new JMenuItem();
	JMenuItem editHostTagListMenuItem = new JMenuItem();
	JSeparator JSeparator4 = new JSeparator();
	JMenuItem deleteHostMenuItem = new JMenuItem();
	JMenu viewMenu = new JMenu();
	JMenuItem viewSystemManagerMenuItem = new JMenuItem();
	JMenu searchMenu = new JMenu();
	JMenuItem findMenuItem = new JMenuItem();
	JMenuItem findNextMenuItem = new JMenuItem();
	JMenu sortMenu = new JMenu();
	JMenu helpMenu = new JMenu();
	JMenuItem helpMenuItem = new JMenuItem();
	JSeparator JSeparator5 = new JSeparator();
	JMenuItem aboutMenuItem = new JMenuItem();
	JMenuItem aquireHostsMenuItem = new JMenuItem();

	class SymAction implements ActionListener
	{
		/**
		 * Sends each menu event to its *_actionPerformed handler by comparing the event source
		 * with each menu item field.
		 */
		public void actionPerformed(ActionEvent event)
		{
			Object object = event.getSource();
			if (object == openMenuItem)
				openMenuItem_actionPerformed(event);
			else if (object == saveMenuItem)
				saveMenuItem_actionPerformed(event);
			else if (object == saveAsMenuItem)
				saveAsMenuItem_actionPerformed(event);
			else if (object == closeMenuItem)
				closeMenuItem_actionPerformed(event);
			else if (object == selectAllMenuItem)
				selectAllMenuItem_actionPerformed(event);
			else if (object == deleteHostMenuItem)
				deleteHostMenuItem_actionPerformed(event);
			else if (object == viewSystemManagerMenuItem)
				viewSystemManagerMenuItem_actionPerformed(event);
			else if (object == findMenuItem)
				findMenuItem_actionPerformed(event);
			else if (object == findNextMenuItem)
				findNextMenuItem_actionPerformed(event);
			else if (object == helpMenuItem)
				helpMenuItem_actionPerformed(event);
			else if (object == aboutMenuItem)
				aboutMenuItem_actionPerformed(event);
			else if (object == addManualMenuItem)
				addManualMenuItem_actionPerformed(event);
			if (object == networkPollMenuItem)
				networkPollMenuItem_actionPerformed(event);
			else if (object == loadLocalFileMenuItem)
				loadLocalFileMenuItem_actionPerformed(event);
			else if (object == aquireHostsMenuItem)
				aquireHostsMenuItem_actionPerformed(event);
			else if (object == editHostMenuItem)
				editHostMenuItem_actionPerformed(event);
			else if (object == editHostTagListMenuItem)
				editHostTagListMenuItem_actionPerformed(event);
			else if (object == loadFileMenuItem)
				loadFileMenuItem_actionPerformed(event);
		}
	}

	/**
	 * Opens a host list file only when every system manager row has "None" in its program column;
	 * any other value means a schedule is active and the open is refused.
	 */
	void openMenuItem_actionPerformed(ActionEvent event)
    {
       int rows;
       boolean found = false;
       TableEntryObject columnData = null;

       // check to see if scheduler is running -- if so disallow a config file load
       rows = Mediator.getInstance().getSystemManager().getBrowser().getEventTable().getModel().getRowCount();
       
       for (int i=0;i<rows;i++)
       {
          // The row is read again through Mediator on each pass, so the check sees the system
          // manager's live model.
          columnData = Mediator.getInstance().getSystemManager().getBrowser().getEventTable().getModel().getRowEntry(i);

          // check status 
          String testState = "None";
          // The loop stops at the first row that does not match, so one active row is enough to
          // block the load.
          if (!((String)columnData.getColumnData(SystemElement.PROGRAM_COLUMN)).equals(testState))
          {
             found = true;
             break;
          }
       }
       
       if (found)
       {
          JOptionPane.showMessageDialog(this, "All Surviellance Schedules must be stopped\nprior to loading a Host List File.", "Program State Error", JOptionPane.ERROR_MESSAGE);
          return;
       }
       
       HostList.getInstance().open();
    }

	/**
	 * Saves through the HostList singleton, then clears the browser flag so that closing no longer
	 * prompts.
	 */
	void saveMenuItem_actionPerformed(ActionEvent event)
	{
      HostList.getInstance().save();
      hostListBrowser.setEntriesChanged(false);
	}

	void saveAsMenuItem_actionPerformed(ActionEvent event)
	{
	   // The changed flag is not cleared here, so closing after Save As can still prompt.
	   HostList.getInstance().saveAs();
	}

	void closeMenuItem_actionPerformed(ActionEvent event)
	{
		// Passes null because HostListManager_WindowClosing never reads its event.
		HostListManager_WindowClosing(null);
	}

	void selectAllMenuItem_actionPerformed(ActionEvent event)
	{
	   hostListBrowser.selectAll();
	}

	/**
	 * Each call creates a new modal-style AddHostDialog owned by this frame; adding the host is
	 * left to that dialog.
	 */
	void addManualMenuItem_actionPerformed(ActionEvent event)
    {
       // show the Add Host Dialog
       String operation = new String("Add Host");
       
       AddHostDialog addHostDialog = new AddHostDialog(this, operation);
       addHostDialog.setVisible(true);
    }

	/**
	 * Shows the poll dialog and, only when its return state is 0, reads the range and period
	 * strings from slots 0 and 1 of the returned array and creates a NetworkIPAddressPoller from
	 * them.
	 */
	void networkPollMenuItem_actionPerformed(ActionEvent event)
	{
	   PollNetworkDialog pollNetworkDialog = new PollNetworkDialog(this);
      pollNetworkDialog.setLocationRelativeTo(this);
	   pollNetworkDialog.showDialog();
      
      if (pollNetworkDialog.getReturnState() != 0)
         return;
		
      Object[] columnData = (Object[]) pollNetworkDialog.getReturnValue();
      String range = (String) columnData[0];
      String period = (String) columnData[1];

      NetworkIPAddressPoller networkIPAddressPoller = new NetworkIPAddressPoller(range, period);
	}

	void loadLocalFileMenuItem_actionPerformed(ActionEvent event)
    {
        // Creates a new loader each time and stores it in the field that LoadFromETCHostCommand
        // reads, so the command always sees the newest loader.
        etcHostFileLoader = new ETCHostFileLoader(new LoadFromETCHostCommand());
    }

	void aquireHostsMenuItem_actionPerformed(ActionEvent event)
	{
	}

	/**
	 * The cast assumes the browser's event table is a HostListTable; editing of the selected host
	 * is done by that table.
	 */
	void editHostMenuItem_actionPerformed(ActionEvent event)
	{
	   ((HostListTable)hostListBrowser.getEventTable()).editSelectedHost();
	}
	
	/**
	 * Clears oldTag from the tag column of every row in both the host table and the system manager
	 * table; rows with other tags are left alone.
	 */
	private void removeTagFromTables(String oldTag)
	{
       int rows;
       TableEntryObject columnData = null;

       // Find all hosts that are tagged with this tag, and set host tag to ""
       rows = getBrowser().getEventTable().getModel().getRowCount();
       
       for (int i=0;i<rows;i++)
       {
          columnData = getBrowser().getEventTable().getModel().getRowEntry(i);

          // check status 
          if (((String)columnData.getColumnData(HostElement.TAG_COLUMN)).equals(oldTag))
             (columnData).setColumnData(HostElement.TAG_COLUMN, "");
       }

       // The system manager rows are updated in place in the same way; neither table is redrawn
       // here, so the caller must call updateTable.
       rows = Mediator.getInstance().getSystemManager().getBrowser().getEventTable().getModel().getRowCount();

       TableEntryObject sysElement = null;
       for (int i=0;i<rows;i++)
       {
          sysElement = Mediator.getInstance().getSystemManager().getBrowser().getEventTable().getModel().getRowEntry(i);

          if (((String)sysElement.getColumnData(SystemElement.TAG_COLUMN)).equals(oldTag))
             sysElement.setColumnData(SystemElement.TAG_COLUMN, "");
       }
	}
	   
	/**
	 * Renames oldTag to newTag in the tag column of every matching row in both tables, walking the
	 * same rows as removeTagFromTables.
	 */
	private void replaceOldTag(String oldTag, String newTag)
	{
       int rows;
       TableEntryObject columnData = null;

       // Find all hosts that are tagged with this tag, and set host tag to newTag
       rows = getBrowser().getEventTable().getModel().getRowCount();
       
       for (int i=0;i<rows;i++)
       {
          columnData = getBrowser().getEventTable().getModel().getRowEntry(i);

          // check status 
          if (((String)columnData.getColumnData(HostElement.TAG_COLUMN)).equals(oldTag))
             (columnData).setColumnData(HostElement.TAG_COLUMN, newTag);
       }

       rows = Mediator.getInstance().getSystemManager().getBrowser().getEventTable().getModel().getRowCount();

       TableEntryObject sysElement = null;
       for (int i=0;i<rows;i++)
       {
          sysElement = Mediator.getInstance().getSystemManager().getBrowser().getEventTable().getModel().getRowEntry(i);

          if (((String)sysElement.getColumnData(SystemElement.TAG_COLUMN)).equals(oldTag))
             sysElement.setColumnData(SystemElement.TAG_COLUMN, newTag);
       }
	}
	   
   /**
    * Shows an ErrorDialog that lists the refused hosts under the title operation + " Error", for
    * example "Delete Error"; a null or empty list shows nothing.
    */
   private void displayError(String operation, Vector errorValues, String[] errorMessage)
	{
		if ((errorValues == null) || (errorValues.size() <= 0))
			return;

		String title = operation + " Error";

		ErrorDialog ed = new ErrorDialog(null, "The following hosts are in an invalid state for this command.", errorValues, errorMessage, title);

      ed.setLocationRelativeTo(this);
      ed.setVisible(true);
	}

	/**
	 * A new editor dialog is created each time and stored in the field before showDialog, because
	 * EditHostTagListCommand reads its results through that field.
	 */
	void editHostTagListMenuItem_actionPerformed(ActionEvent event)
	{
      hostTagListEditorDialog = new HostTagListEditorDialog(this, new EditHostTagListCommand());
      hostTagListEditorDialog.setLocationRelativeTo(this);
      hostTagListEditorDialog.showDialog();
	}

	/**
	 * Deletes the selected hosts, except those with a system entry whose status is in GUIState's
	 * invalid-delete set; the names of the refused hosts are collected in hostsValid and reported
	 * once at the end.
	 */
	void deleteHostMenuItem_actionPerformed(ActionEvent event)
	{
		int [] selected = getBrowser().getEventTable().getSelectedRows();
        
      // Both arrays are sized for the worst case, where every selected host is kept; validCount
      // marks how many slots are filled.
      String[] validHostKeys = new String[selected.length]; 
      HostElement[] validHostElements = new HostElement[selected.length];
		Vector hostsValid = new Vector();	
      int validCount = 0;

      HostElement hostElement = null;

      for (int i=0; i < selected.length; i++)
      {
			// Selected view indices are used directly as model row indices, so this relies on the
			// view and model order being the same.
			hostElement = (HostElement) getBrowser().getEventTable().getModel().getRowEntry(selected[i]);
			String key = (String)hostElement.getColumnData(HostElement.ADDRESS_COLUMN);

         // When this column is true the host has a row in the system manager, and that row's
         // status decides whether deletion is allowed.
         boolean bHasSystemEntry = ((Boolean)hostElement.getColumnData(HostElement.SELECTED_COLUMN)).booleanValue();

         if (bHasSystemEntry)
         {
            // The address is the key for the system manager lookup.
            String state = (String)Mediator.getInstance().getSystemManager().getSystemElement(key).getColumnData(SystemElement.STATUS_COLUMN);

            // For example, with three hosts selected and one of them in an invalid state,
            // validCount ends at 2 and that one host's name is the only entry in hostsValid.
            if (GUIState.getInvalidDeleteStates().contains(state))
            {
               hostsValid.addElement((String)hostElement.getColumnData(HostElement.HOST_COLUMN));
            }
            else
            {
           	   validHostElements[validCount] = hostElement;
              validHostKeys[validCount] = key;
              validCount++;
            }
         }
         else
         {
           	validHostElements[validCount] = hostElement;
            validHostKeys[validCount] = key;
            validCount++;
         }
      }
      
      // Deleting happens only after every selected row has been read, since removing rows during
      // the first loop would shift the selected indices.
      for (int i=0;i<validCount;i++)
      {
         // Each kept host is removed from the node manager, the HostList, both browsers by
         // address, and its read and write connections, in that order.
         NetworkNodeManager.getInstance().deleteEntry(validHostKeys[i]);
         HostList.getInstance().remove(validHostElements[i]);

         // Remove host from HostListManager browser
         Mediator.getInstance().getHostListManager().getBrowser().deleteEntry(HostElement.ADDRESS_COLUMN, (String)validHostElements[i].getColumnData(HostElement.ADDRESS_COLUMN));

         // Remove host from SystemManager browser
         Mediator.getInstance().getSystemManager().getBrowser().deleteEntry(SystemElement.ADDRESS_COLUMN, (String)validHostElements[i].getColumnData(HostElement.ADDRESS_COLUMN));
         
         IdsCommunicationsManager.getInstance().closeReadConnection(validHostKeys[i]);
         IdsCommunicationsManager.getInstance().closeWriteConnection(validHostKeys[i]);
      }

      // Only the system manager table is refreshed here.
      Mediator.getInstance().getSystemManager().getBrowser().getEventTable().updateTable();

      // Refused hosts are reported only after the allowed ones are deleted, so a mixed selection
      // still removes what it can.
      if (hostsValid.size() > 0)
      {
         String[] errorMessage =
         {
				"In order to delete host list entries, the scheduled or running",
				"surveillance schedule must first be manually stopped."
			};

			displayError("Delete", hostsValid, errorMessage);
      }
	}

	void viewSystemManagerMenuItem_actionPerformed(ActionEvent event)
	{
	   Mediator.getInstance().displaySystemManager();
	}

	void findMenuItem_actionPerformed(ActionEvent event)
	{
	   hostListBrowser.findEntry();
	}

	void findNextMenuItem_actionPerformed(ActionEvent event)
	{
	   hostListBrowser.findNextEntry();
	}

	void helpMenuItem_actionPerformed(ActionEvent event)
	{
		HelpDialog hd = new HelpDialog(this);

      hd.setLocationRelativeTo(this);
      hd.setVisible(true);
	}

	void aboutMenuItem_actionPerformed(ActionEvent event)
	{
		AboutDialog ad = new AboutDialog(this);

      ad.setLocationRelativeTo(this);
      ad.setVisible(true);
	}

   /**
    * Adapts the toolbar and browser menu to the add handler; the null event is never read.
    */
   class AddCommand implements Command
   {
      public void execute()
      {
         addManualMenuItem_actionPerformed(null);
      }
   }

   class DeleteCommand implements Command
   {
      public void execute()
      {
         deleteHostMenuItem_actionPerformed(null);
      }
   }

   class SelectAllCommand implements Command
   {
      public void execute()
      {
         selectAllMenuItem_actionPerformed(null);
      }
   }

   /**
    * Runs when the tag editor is confirmed and merges its edited list into HostTagList, renaming
    * or clearing tags in both tables so that every row keeps a tag that still exists.
    */
   class EditHostTagListCommand implements Command
   {
      public void execute()
      {
         if (hostTagListEditorDialog == null)
            return;
			
         Vector newTagList = (Vector) hostTagListEditorDialog.getReturnValue();
         // The old list is read before clear is called, because the merge below compares against
         // it while HostTagList is rebuilt.
         Vector oldTagList = HostTagList.getInstance().getData();
         Vector deletedTagList = ((HostTagListEditorDialog)hostTagListEditorDialog).getDeletedItems();

         HostTagList.getInstance().clear();

         // initialize
         int p = 0;
         int q = 0;
         // When false, the previous step only consumed a deleted old tag, so the same new tag is
         // compared again with the next old tag and is not added twice.
         boolean bShouldBeAdded = true;
			
         String newTagName = null;
         String oldTagName = null;

         // walk both lists: matching tags are kept, deleted tags are cleared
         // from the tables, and other differences are treated as renames
         while (p < newTagList.size()) 
         {
            if (bShouldBeAdded)
            {
               // For example, with new ["a","c"], old ["a","b","c"] and "b" deleted: "a" matches
               // and is added; "b" is cleared as deleted without adding; then "c" is read again,
               // matches and is added.
               newTagName = (String) newTagList.elementAt(p);
            }
            bShouldBeAdded = true;

            try {
               oldTagName = (String) oldTagList.elementAt(q);
               if (newTagName.equals(oldTagName)) 
               {
				      q++;
				      p++;
               }
               else if (deletedTagList.contains(oldTagName) )
               {
			         removeTagFromTables(oldTagName);
			         deletedTagList.remove(oldTagName);
			         q++;
			         bShouldBeAdded = false;
               } 
               else 
               {
                  // A mismatch that is not a deletion counts as a rename; for example, new
                  // ["a","x"] against old ["a","b"] renames "b" to "x" in every row.
                  replaceOldTag(oldTagName, newTagName);
				      p++;
				      q++;
               }

            } catch (ArrayIndexOutOfBoundsException e) {
               p++;
            }

            if (bShouldBeAdded) 
            {
               HostTagList.getInstance().add(newTagName);
               HostTagList.getInstance().setListModified();			
            }
         }
         // tags deleted after the last one kept
         for (int i = 0; i < deletedTagList.size(); i++)
            removeTagFromTables((String) deletedTagList.elementAt(i));
       
      // Both tables are refreshed once at the end, since the helpers change rows without
      // redrawing.
      Mediator.getInstance().getSystemManager().getBrowser().getEventTable().updateTable();
      Mediator.getInstance().getHostListManager().getBrowser().getEventTable().updateTable();
      }
   }

   /**
    * Adds each host from the /etc/hosts loader that HostList.add accepts; rejected entries are
    * skipped, and the table is refreshed and marked changed only if at least one host was added.
    */
   class LoadFromETCHostCommand implements Command
   {
        public void execute()
        {
		      HostElement hostElement = null;
		      boolean entryAdded = false;

            Enumeration e = etcHostFileLoader.elements();
            while (e.hasMoreElements())
            {
               hostElement = (HostElement) e.nextElement();

               if ( HostList.getInstance().add(hostElement) )
               {
                  // The false argument is passed on each add, and the table is refreshed once
                  // after the loop rather than per entry.
                  getBrowser().addEntry(hostElement, false);
                  entryAdded = true;       
               }
            }

            if (entryAdded)
            {
               getBrowser().getEventTable().updateTable();
               getBrowser().setEntriesChanged(true);
            }
        }
   }

   /**
    * Does the same as LoadFromETCHostCommand but reads localHostFileLoader, so it serves both
    * autoLoad and the Load Host List File item.
    */
   class LoadLocalHostCommand implements Command
   {
        public void execute()
        {
            HostElement hostElement = null;
            boolean entryAdded = false;

            Enumeration e = localHostFileLoader.elements();
            while (e.hasMoreElements())
            {
                hostElement = (HostElement) e.nextElement();
				
                if ( HostList.getInstance().add(hostElement) )
                {
                    getBrowser().addEntry(hostElement, false);
                    entryAdded = true;
                }
            }

            if (entryAdded)
            {
                getBrowser().getEventTable().updateTable();
                getBrowser().setEntriesChanged(true);
            }
        }
   }

	/**
	 * Uses the no-argument load, unlike autoLoad, which passes a fixed path; the command reads
	 * whichever loader this field holds when it runs.
	 */
	void loadFileMenuItem_actionPerformed(ActionEvent event)
	{
      localHostFileLoader = new LocalHostFileLoader(new LoadLocalHostCommand());
      localHostFileLoader.load();
	}
}
