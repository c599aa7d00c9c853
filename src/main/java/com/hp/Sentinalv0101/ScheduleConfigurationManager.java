/*
 * Builds the schedule editing window: a schedule list beside four tabs (Configure, Timetable,
 * Alert Aggregation, Details), and each tab swaps in its own menu bar and tool panel. Schedules
 * and groups live in the ScheduleList and SurveillanceGroupList singletons, which the list, tables
 * and handlers edit and save. Before a Configure edit, takeSnapShotOfData pushes clones of both
 * lists onto bounded undo stacks, and undo, redo and the Timetable cancel restore a snapshot
 * through assignStateData. On the Timetable tab, a group's time definition is loaded into the day
 * and hour lists, and list changes are written back and drawn as deltas into the summary table.
 */
package com.hp.Sentinalv0101;

import com.hp.Sentinalv0101.commonComponents.AboutDialog;
import com.hp.Sentinalv0101.commonComponents.AbsGroupData;
import com.hp.Sentinalv0101.commonComponents.BoundedStack;
import com.hp.Sentinalv0101.commonComponents.BoundedStackItem;
import com.hp.Sentinalv0101.commonComponents.GenericTextFileManager;
import com.hp.Sentinalv0101.commonComponents.HelpDialog;
import com.hp.Sentinalv0101.commonInterfaces.AbsTable;
import com.hp.Sentinalv0101.commonInterfaces.FileObjectInterface;
import com.hp.Sentinalv0101.scheduleableItems.AggrTupleTableModel;
import com.hp.Sentinalv0101.scheduleableItems.DownloadableSchedule;
import com.hp.Sentinalv0101.scheduleableItems.Schedule;
import com.hp.Sentinalv0101.scheduleableItems.ScheduleList;
import com.hp.Sentinalv0101.scheduleableItems.ScheduledGroupTimeDefinition;
import com.hp.Sentinalv0101.schedulerTable.LockedTableScrollPane;
import com.hp.Sentinalv0101.surveillanceGroupTable.SurveillanceGroup;
import com.hp.Sentinalv0101.surveillanceGroupTable.SurveillanceGroupList;
import com.hp.Sentinalv0101.surveillanceGroupTable.SurveillanceGroupTable;
import com.hp.Sentinalv0101.surveillanceGroupTable.SurveillanceGroupTableModel;
import com.hp.Sentinalv0101.templateTable.Template;
import com.hp.Sentinalv0101.templateTable.TemplatePropertyTable;
import com.hp.Sentinalv0101.templateTable.TemplatePropertyTableModel;
import com.hp.Sentinalv0101.templateTable.TemplateTable;
import com.hp.Sentinalv0101.templateTable.TemplateTableModel;
import com.hp.Sentinalv0101.util.GUIIcons;
import com.hp.Sentinalv0101.util.Mediator;
import com.hp.Sentinalv0101.util.PropertyManager;
import com.symantec.itools.javax.swing.JButtonGroupPanel;
import com.symantec.itools.javax.swing.models.StringListModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Arrays;
import java.util.EmptyStackException;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The frame passes itself to the surveillance group and template tables and their models when it
 * builds them. Its public methods, such as loadGroupTemplates, displayTemplateProperties,
 * setCurrentSchedule and setGroupStateForSelectedSchedule, refresh the panels when called from
 * outside. Every listener is an inner class that routes events back into the *_actionPerformed,
 * *_itemStateChanged and *_valueChanged methods of this frame.
 */
public class ScheduleConfigurationManager extends JFrame
{
	/**
	 * The three tables are held as AbsTable, so the same calls (getTable, updateTable,
	 * getSelectedRow, setRowSelectionInterval) work on each. parameterEditButton_actionPerformed
	 * casts the property table back to TemplatePropertyTable to reach editParameter.
	 */
	private AbsTable surveillanceGroupTable;
	private AbsTable templateTable;
	private AbsTable templatePropertyTable;
	
	private JPanel aggrPanel;
	private JTable aggrTupleTable;
	private JScrollPane aggrTupleScrollPane;
	/**
	 * Both checkboxes start disabled and unselected. updateAggrPanel enables them and loads the
	 * selected schedule's flags, and AggrItemListener writes user changes back into the current
	 * schedule.
	 */
	private JCheckBox aggrCheckBox;
	private JCheckBox rtAlertCheckBox;

	/**
	 * This menu bar is installed by tabbedPane_stateChanged while the Alert Aggregation tab is
	 * shown. SymAction routes its items to the Configure page handlers.
	 */
	private JMenuBar aggrMenuBar = new JMenuBar();
	private JMenu aggrFileMenu = new JMenu();
	private JMenu aggrViewMenu = new JMenu();
	private JMenu aggrHelpMenu = new JMenu();

	private JMenuItem aggrSaveMenuItem = new JMenuItem();
	private JMenuItem aggrCloseMenuItem = new JMenuItem();
	private JMenuItem aggrViewSystemManagerMenuItem = new JMenuItem();
	private JMenuItem aggrHelpMenuItem = new JMenuItem();
	private JMenuItem aggrAboutMenuItem = new JMenuItem();
	
	/**
	 * These are tab indexes and match the order in which the constructor adds configurePanel,
	 * schedulePanel, aggrPanel and detailPanel. Every snapshot is tagged with one of them, so a
	 * restore can switch back to the page where it was taken.
	 */
	private final int CONFIG_PAGE = 0;
	private final int TIME_TABLE_PAGE = 1;
	private final int AGGR_PAGE = 2;
	private final int DETAIL_PAGE = 3;

	/**
	 * This panel shares grid cell 0,0 of menuButtonPanel with the other three tool panels. Only
	 * the panel for the selected tab is made visible.
	 */
	private JPanel aggrButtonPanel = new JPanel();
	private JButton aggrSaveButton = new JButton();
	
	/**
	 * The constructor fills this model with every group. updateScheduleListInfo stores the
	 * selected schedule's name in it as its selected name, and the schedule Rename and Delete
	 * buttons and setGroupStateForSelectedSchedule read that name back from here.
	 */
	private SurveillanceGroupTableModel surveillanceGroupTableModel;
	private TemplateTableModel templateTableModel;
	private TemplatePropertyTableModel templatePropertyTableModel;
	/**
	 * Holds the schedule whose name is selected in the schedule list, as found by
	 * setCurrentSchedule. It is null when nothing is selected. Save, Copy, the Details text and
	 * the aggregation panel all act on it.
	 */
	private Schedule currentSchedule;
	/**
	 * Holds the time definition of the group being edited on the Timetable tab. Orientation,
	 * criteria, day and hour edits are all written into this object. It is null when no enabled
	 * group is selected.
	 */
	private ScheduledGroupTimeDefinition currentScheduleInfo;
	/**
	 * This summary grid shows the selected schedule's group cells. updateScheduleListInfo clears
	 * it, and updateScheduledGroupTimeDefinitions adds and removes cells by delta before calling
	 * updateTable.
	 */
	private LockedTableScrollPane lockedTablePanel;
	/**
	 * Holds the name of the group whose templates were last loaded by loadGroupTemplates. The
	 * group Copy button clones this group.
	 */
	private String currentSurveillanceGroup;
	/**
	 * Set while a user's choice in Selected Groups loads that group. While it is set, the day and
	 * hour list listeners and updateScheduledGroupTimeDefinitions ignore the selection changes
	 * that loading causes, so nothing is written back into the definition.
	 */
	private boolean userUpdate;
	/**
	 * Set while updateScheduleListInfo selects each enabled group in turn. While it is set,
	 * changeGroups keeps the currentScheduleInfo chosen by the caller instead of reading the
	 * Selected Groups selection, and it leaves the drawn-row and drawn-column arrays empty so that
	 * the whole group is drawn.
	 */
	private boolean initialScheduleSelection;

	/**
	 * Set once the Timetable baseline has been pushed, so later edits on that page push nothing
	 * more. Only clearSchedulePageStacks sets it back to false, and that happens when the
	 * Configure tab is selected.
	 */
	private boolean scheduleDataCollected;
	/**
	 * Set while resetScheduledData restores the Timetable baseline. It stops
	 * takeSnapShotOfSchedulePageData from enabling the cancel button again during that restore.
	 */
	private boolean resetingData;
	/**
	 * SymListSelection sets this false while each Selected Groups event is handled and true after
	 * it. Until the first such event, and during every one, no Timetable snapshot is taken.
	 */
	private boolean okToTakeSnapShot; // initializes false
	/**
	 * Set while the Always On handler selects every day and hour. The day and hour list listeners
	 * skip those selection changes, and a single update writes the result afterwards.
	 */
	private boolean selectingAlwaysOnButton;
	/**
	 * Holds the hour indexes (0-23) already drawn for the group being edited, in ascending order.
	 * It is either filled with -1 or a clone of a selection, and calculateRowDeltas compares each
	 * new selection against it and then replaces it.
	 */
	private int currentRow[];
	private int newRow[];
	/**
	 * These are outputs of calculateRowDeltas. addRow receives every hour in the new selection,
	 * and removeRow receives the hours that are no longer selected. Unused slots hold -1.
	 */
	private int addRow[];
	private int removeRow[];
	/**
	 * Same role as the row arrays, but for days: index 0 is Sunday through index 6, Saturday,
	 * following the order of the day list.
	 */
	private int currentColumn[];
	private int newColumn[];
	private int addColumn[];
	private int removeColumn[];
	
	/**
	 * Index of the selected tab, kept up to date by tabbedPane_stateChanged. It is stored with
	 * each snapshot and compared in assignStateData.
	 */
	private int currentPage;
	/**
	 * Configure page history. Each schedule entry is pushed and popped together with a group
	 * entry, so one undo or redo restores both lists from the same moment.
	 */
	private BoundedStack undoScheduleStack; 
	private BoundedStack undoGroupStack; 
	private BoundedStack redoScheduleStack; 
	private BoundedStack redoGroupStack; 
	/**
	 * Timetable page baseline. At most one pair is pushed, on the first edit after the page stacks
	 * were last cleared, and the page's cancel button restores it.
	 */
	private BoundedStack undoSchedulePageStack; 
	private BoundedStack undoSchedulePageGroupStack;
	
	/**
	 *	Constructor.
	 */
	public ScheduleConfigurationManager( DefaultListModel surveillanceScheduleListModel )
	{
		// init stacks
		undoScheduleStack = new BoundedStack();
		// The four stacks start empty. setVisible later enables the Undo, cancel and Redo buttons
		// from their contents.
		undoGroupStack = new BoundedStack();
		redoScheduleStack = new BoundedStack();
		redoGroupStack = new BoundedStack();
		
		undoSchedulePageStack = new BoundedStack();
		undoSchedulePageGroupStack = new BoundedStack();
		
		// There is one slot per row of the hour list and one per row of the day list. Filling them
		// with -1 marks every slot empty and keeps the arrays sorted for the binary searches in
		// the delta methods.
		currentRow = new int[24];
		newRow = new int[24];
		addRow = new int[24];
		removeRow = new int[24];
		
		currentColumn = new int[7];
		newColumn = new int[7];
		addColumn = new int[7];
		removeColumn = new int[7];
		Arrays.fill( currentRow, -1 );
		Arrays.fill( addRow, -1 );
		Arrays.fill( removeRow, -1 );
		Arrays.fill( newRow, -1 );
		Arrays.fill( currentColumn, -1 );
		Arrays.fill( newColumn, -1 );
		Arrays.fill( addColumn, -1 );
		Arrays.fill( removeColumn, -1 );
		
		// The frame starts on Configure, which is the tab selected below. Snapshots taken before
		// any tab change are therefore tagged CONFIG_PAGE.
		currentPage = CONFIG_PAGE;
		this.setTitle( "Schedule Manager" ); // NOTRANS;
		// The Configure menu bar goes in first, and tabbedPane_stateChanged swaps bars as the user
		// changes tabs.
		this.setJMenuBar(configManagerMenuBar);
		getContentPane().setLayout( new BorderLayout( 0, 0 ) );
		// This is the base size. addNotify later adds the frame insets and the menu bar height
		// once.
		this.setSize( 949, 567 );
		this.setVisible( false );
		menuButtonPanel.setLayout( new GridBagLayout() );
		getContentPane().add( "North", menuButtonPanel ); // NOTRANS;
		configButtonPanel.setBorder( lineBorder1 );
		configButtonPanel.setLayout( new GridBagLayout() );
		// All four tool panels go into the same cell, 0,0. The constructor hides every panel
		// except the Configure one, and tab changes toggle which one is visible.
		menuButtonPanel.add( configButtonPanel, new GridBagConstraints( 0, 0, 1, 1, 1.0D, 1.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets( 0, 0, 0, 0 ), 0, 0 ) );
		configSaveButton.setToolTipText( "Save current schedule definition" ); // NOTRANS;
		configSaveButton.setActionCommand( "Save" ); // NOTRANS;
		configButtonPanel.add( configSaveButton, new GridBagConstraints( 0, 0, 1, 1, 1.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.VERTICAL, new Insets( 10, 20, 10, 0 ), 0, 0 ) );
  
		undoButton.setToolTipText( "Undo last change" ); // NOTRANS;
		undoButton.setActionCommand( "Reset All" ); // NOTRANS;
		configButtonPanel.add( undoButton, new GridBagConstraints( 1, 0, 1, 1, 0.05D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.VERTICAL, new Insets( 10, 15, 10, 0 ), 0, 0 ) );
  
		redoButton.setToolTipText( "Redo the last undone change" ); // NOTRANS;
		redoButton.setActionCommand( "Reset All" ); // NOTRANS;
		configButtonPanel.add( redoButton, new GridBagConstraints( 2, 0, 1, 1, 0.05D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.VERTICAL, new Insets( 10, 15, 10, 0 ), 0, 0 ) );
  
		scheduleButtonPanel.setBorder( lineBorder1 );
		scheduleButtonPanel.setLayout( new GridBagLayout() );
		menuButtonPanel.add( scheduleButtonPanel, new GridBagConstraints( 0, 0, 1, 1, 1.0D, 1.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets( 0, 0, 0, 0 ), 0, 0 ) );
		scheduleButtonPanel.setVisible( false );
		scheduleSaveButton.setToolTipText( "Save current schedule definition" ); // NOTRANS;
		scheduleSaveButton.setActionCommand( "Save" ); // NOTRANS;
		scheduleButtonPanel.add( scheduleSaveButton, new GridBagConstraints( 0, 0, 1, 1, 1.0D, 1.0D, GridBagConstraints.WEST, GridBagConstraints.VERTICAL, new Insets( 10, 20, 10, 0 ), 0, 0 ) );

		scheduleUndoButton.setToolTipText( "Cancel all changes made tothe current schedule's time definition" ); // NOTRANS;
		scheduleUndoButton.setActionCommand( "Undo" ); // NOTRANS;
		scheduleButtonPanel.add( scheduleUndoButton, new GridBagConstraints( 1, 0, 1, 1, 0.05D, 1.0D, GridBagConstraints.WEST, GridBagConstraints.VERTICAL, new Insets( 10, 15, 10, 0 ), 0, 0 ) );

		aggrButtonPanel.setBorder( lineBorder1 );
		aggrButtonPanel.setLayout( new GridBagLayout() );
		aggrButtonPanel.setVisible( false );
		menuButtonPanel.add( aggrButtonPanel, new GridBagConstraints( 0, 0, 1, 1, 1.0D, 1.0D, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets( 0, 0, 0, 0 ), 0, 0 ) );
		aggrSaveButton.setToolTipText( "Save current schedule definition" ); // NOTRANS;
		aggrButtonPanel.add( aggrSaveButton, new GridBagConstraints( 0, 0, 1, 1, 1.0D, 1.0D, GridBagConstraints.WEST, GridBagConstraints.VERTICAL, new Insets( 10, 20, 10, 0 ), 0, 0 ) );

		detailToolBar.setBorder( lineBorder1 );
		detailToolBar.setLayout( new GridBagLayout() );
		menuButtonPanel.add( detailToolBar, new GridBagConstraints( 0, 0, 1, 1, 1.0D, 1.0D, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets( 0, 0, 0, 0 ), 0, 0 ) );
		detailToolBar.setVisible( false );
		detailSaveButton.setToolTipText( "Save current schedule definition as a text file" ); // NOTRANS;
		detailToolBar.add( detailSaveButton, new GridBagConstraints( 0, 0, 1, 1, 1.0D, 1.0D, GridBagConstraints.WEST, GridBagConstraints.VERTICAL, new Insets( 10, 20, 10, 0 ), 0, 0 ) );
		
		mainPanel.setLayout( new GridBagLayout() );
		getContentPane().add( "Center", mainPanel ); // NOTRANS;
		surveillanceSchedulePanel.setBorder( titledBorder1 );
		surveillanceSchedulePanel.setLayout( new GridBagLayout() );
		mainPanel.add( surveillanceSchedulePanel, new GridBagConstraints( 0, 0, 1, 1, 0.0D, 1.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets( 10, 5, 10, 5 ), 0, 0 ) );

		// The list wraps the caller's model. The handlers cast it back to DefaultListModel to add,
		// remove and clear schedule names, and the list selection drives everything through
		// surveillanceScheduleList_valueChanged.
		surveillanceScheduleList = new JList(surveillanceScheduleListModel);
		surveillanceScheduleList.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
		surveillanceScheduleList.setBounds( 0, 0, 256, 313 );
		surveillanceScheduleScrollPane = new JScrollPane( surveillanceScheduleList );
		surveillanceScheduleScrollPane.setOpaque( true );
		surveillanceSchedulePanel.add( surveillanceScheduleScrollPane, new GridBagConstraints( 0, 0, 1, 1, 0.0D, 1.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets( 9, 5, 0, 0 ), 0, 0 ) );

		buttonPanel.setLayout( new GridBagLayout() );
		surveillanceSchedulePanel.add( buttonPanel, new GridBagConstraints( 0, 1, 1, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets( 5, 5, 5, 5 ), 0, 0 ) );
		newButton.setText( "New" ); // NOTRANS;
		newButton.setActionCommand( "New" ); // NOTRANS;
		buttonPanel.add( newButton, new GridBagConstraints( 0, 0, 1, 1, 0.0D, 1.0D, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets( 5, 0, 5, 0 ), 0, 0 ) );

		copyButton.setText( "Copy" ); // NOTRANS;
		copyButton.setActionCommand( "Copy" ); // NOTRANS;
		buttonPanel.add( copyButton, new GridBagConstraints( 0, 1, 1, 1, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets( 5, 0, 5, 0 ), 0, 0 ) );

		renameButton.setText( "Rename" ); // NOTRANS;
		renameButton.setActionCommand( "Rename" ); // NOTRANS;
		buttonPanel.add( renameButton, new GridBagConstraints( 0, 2, 1, 1, 1.0D, 1.0D, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets( 5, 0, 5, 0 ), 0, 0 ) );

		deleteButton.setText( "Delete" ); // NOTRANS;
		deleteButton.setActionCommand( "Delete" ); // NOTRANS;
		buttonPanel.add( deleteButton, new GridBagConstraints( 0, 3, 1, 1, 0.0D, 1.0D, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets( 5, 0, 5, 0 ), 0, 0 ) );
		mainPanel.add( tabbedPane, new GridBagConstraints( 1, 0, 1, 1, 1.0D, 1.0D, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets( 10, 10, 10, 20 ), 0, 0 ) );
		configurePanel.setLayout( new GridBagLayout() );
		// configurePanel is added first, so it becomes tab index 0. The order of the four add
		// calls fixes the indexes that the page constants rely on.
		tabbedPane.add( configurePanel );
		configurePanel.setBounds( 2, 27, 630, 470 );
		configurePanel.setVisible( false );
		groupPanel.setBorder( titledBorder2 );
		groupPanel.setLayout( new GridBagLayout() );
		configurePanel.add( groupPanel, new GridBagConstraints( 0, 0, 1, 1, 0.1D, 1.0D, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets( 20, 10, 10, 0 ), 0, 0 ) );
		groupPanel.add( groupScrollPane, new GridBagConstraints( 0, 0, 1, 1, 0.0D, 1.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets( 5, 10, 5, 10 ), 0, 0 ) );

		groupButtonPanel.setLayout( new GridBagLayout() );
		groupPanel.add( groupButtonPanel, new GridBagConstraints( 0, 1, 1, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets( 5, 0, 5, 0 ), 0, 0 ) );
		selectGroupButton.setText( "Select All" ); // NOTRANS;
		selectGroupButton.setActionCommand( "New" ); // NOTRANS;
		groupButtonPanel.add( selectGroupButton, new GridBagConstraints( 0, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets( 5, 10, 5, 10 ), 0, 0 ) );

		clearGroupButton.setText( "Clear All" ); // NOTRANS;
		clearGroupButton.setActionCommand( "New" ); // NOTRANS;
		groupButtonPanel.add( clearGroupButton, new GridBagConstraints( 0, 1, 1, 1, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets( 5, 10, 5, 10 ), 0, 0 ) );

		newGroupButton.setText( "New" ); // NOTRANS;
		newGroupButton.setActionCommand( "New" ); // NOTRANS;
		groupButtonPanel.add( newGroupButton, new GridBagConstraints( 0, 2, 1, 1, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets( 5, 10, 5, 10 ), 0, 0 ) );

		copyGroupButton.setText( "Copy" ); // NOTRANS;
		copyGroupButton.setActionCommand( "Copy" ); // NOTRANS;
		groupButtonPanel.add( copyGroupButton, new GridBagConstraints( 0, 3, 1, 1, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets( 5, 10, 5, 10 ), 0, 0 ) );

		renameGroupButton.setText( "Rename" ); // NOTRANS;
		renameGroupButton.setActionCommand( "Rename" ); // NOTRANS;
		groupButtonPanel.add( renameGroupButton, new GridBagConstraints( 0, 4, 1, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets( 5, 10, 5, 10 ), 0, 0 ) );

		deleteGroupButton.setText( "Delete" ); // NOTRANS;
		deleteGroupButton.setActionCommand( "Delete" ); // NOTRANS;
		groupButtonPanel.add( deleteGroupButton, new GridBagConstraints( 0, 5, 1, 1, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets( 5, 10, 5, 10 ), 0, 0 ) );

		templatePanel.setBorder( titledBorder3 );
		templatePanel.setLayout( new GridBagLayout() );
		configurePanel.add( templatePanel, new GridBagConstraints( 1, 0, 1, 1, 0.4D, 1.0D, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets( 20, 10, 10, 0 ), 0, 0 ) );
		templatePanel.add( templateScrollPane, new GridBagConstraints( 0, 0, 1, 1, 0.0D, 1.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets( 5, 10, 5, 10 ), 0, 0 ) );

		templateButtonPanel.setLayout( new GridBagLayout() );
		templatePanel.add( templateButtonPanel, new GridBagConstraints( 0, 1, 1, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets( 5, 0, 5, 0 ), 0, 0 ) );
		templateSelectAllButton.setText( "Select All" ); // NOTRANS;
		templateSelectAllButton.setActionCommand( "Select All" ); // NOTRANS;
		templateButtonPanel.add( templateSelectAllButton, new GridBagConstraints( 0, 1, 1, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets( 5, 10, 5, 10 ), 0, 0 ) );

		templateClearAllButton.setText( "Clear All" ); // NOTRANS;
		templateClearAllButton.setActionCommand( "Clear All" ); // NOTRANS;
		templateButtonPanel.add( templateClearAllButton, new GridBagConstraints( 0, 2, 1, 1, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets( 5, 10, 5, 10 ), 0, 0 ) );

		paramaterPanel.setBorder( titledBorder4 );
		paramaterPanel.setLayout( new GridBagLayout() );
		configurePanel.add( paramaterPanel, new GridBagConstraints( 2, 0, 1, 1, 0.6D, 1.0D, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets( 20, 10, 10, 0 ), 0, 0 ) );
		paramaterPanel.add( parameterScrollPane, new GridBagConstraints( 0, 0, 1, 1, 0.0D, 1.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets( 5, 10, 5, 10 ), 0, 0 ) );

		parameterButtonPanel.setLayout( new GridBagLayout() );
		paramaterPanel.add( parameterButtonPanel, new GridBagConstraints( 0, 1, 1, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets( 5, 0, 5, 0 ), 0, 0 ) );
		parameterEditButton.setText( "Edit" ); // NOTRANS;
		parameterEditButton.setActionCommand( "Edit" ); // NOTRANS;
		parameterButtonPanel.add( parameterEditButton, new GridBagConstraints( 0, 1, 1, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets( 5, 10, 5, 10 ), 0, 0 ) );

		parameterResetButton.setText( "Reset" ); // NOTRANS;
		parameterResetButton.setActionCommand( "Reset" ); // NOTRANS;
		parameterButtonPanel.add( parameterResetButton, new GridBagConstraints( 0, 2, 1, 1, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets( 5, 10, 5, 10 ), 0, 0 ) );
		schedulePanel.setLayout( new GridBagLayout() );

		this.tabbedPane.add( schedulePanel );
		schedulePanel.setBounds( 2, 27, 630, 470 );
		schedulePanel.setVisible( false );
		schedulePanelWrapperPanel.setLayout( new GridBagLayout() );
		schedulePanel.add( schedulePanelWrapperPanel, new GridBagConstraints( 0, 0, 1, 1, 1.0D, 1.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets( 10, 10, 10, 10 ), 0, 0 ) );

		leftPanel.setLayout( new GridBagLayout() );
		schedulePanelWrapperPanel.add( leftPanel, new GridBagConstraints( 0, 0, 1, 1, 0.0D, 1.0D, GridBagConstraints.WEST, GridBagConstraints.VERTICAL, new Insets( 0, 0, 0, 0 ), 0, 0 ) );
		criteriaAndGroupPanel.setLayout( new GridBagLayout() );

		leftPanel.add( criteriaAndGroupPanel, new GridBagConstraints( 0, 0, 1, 1, 0.0D, 1.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets( 0, 0, 0, 0 ), 0, 0 ) );
		criteriaPanel.setLayout( new GridBagLayout() );

		criteriaAndGroupPanel.add( criteriaPanel, new GridBagConstraints( 0, 0, 1, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets( 5, 5, 0, 0 ), 0, 0 ) );
		TimeButtonGroupPanel.setBorder( titledBorder6 );
		TimeButtonGroupPanel.setLayout( new GridBagLayout() );

		criteriaPanel.add( TimeButtonGroupPanel, new GridBagConstraints( 0, 0, 1, 1, 1.0D, 1.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets( 0, 5, 5, 0 ), 0, 0 ) );
		// Host Time starts selected. changeGroups later selects whichever orientation button
		// matches the loaded definition, and the handlers act only on SELECTED item events.
		localHostTimeRadioButton.setSelected( true );
		localHostTimeRadioButton.setText( "Host Time" ); // NOTRANS;
		localHostTimeRadioButton.setActionCommand( "Local Host Time" ); // NOTRANS;

		TimeButtonGroupPanel.add( localHostTimeRadioButton, new GridBagConstraints( 0, 0, 1, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets( 0, 10, 0, 0 ), 0, 0 ) );
		GMTRadioButton.setText( "UTC" );
		GMTRadioButton.setActionCommand( "Greenwich Mean Time" );
		TimeButtonGroupPanel.add( GMTRadioButton, new GridBagConstraints( 0, 1, 1, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets( 0, 10, 0, 0 ), 0, 0 ) );
		criteriaButtonGroupPanel.setBorder( titledBorder7 );
		criteriaButtonGroupPanel.setLayout( new GridBagLayout() );
		criteriaPanel.add( criteriaButtonGroupPanel, new GridBagConstraints( 0, 1, 1, 1, 1.0D, 1.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets( 5, 5, 0, 0 ), 0, 0 ) );
		alwaysOnRadioButton.setText( "Always On" );
		alwaysOnRadioButton.setActionCommand( "Always On" );
		criteriaButtonGroupPanel.add( alwaysOnRadioButton, new GridBagConstraints( 0, 0, 1, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets( 0, 10, 0, 0 ), 0, 0 ) );
		otherRadioButton.setText( "Specified" );
		otherRadioButton.setActionCommand( "Schedule Specified" );
		criteriaButtonGroupPanel.add( otherRadioButton, new GridBagConstraints( 0, 1, 1, 1, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets( 0, 10, 0, 0 ), 0, 0 ) );
		selectedGroupsPanel.setBorder( titledBorder5 );
		selectedGroupsPanel.setLayout( new GridBagLayout() );
		criteriaAndGroupPanel.add( selectedGroupsPanel, new GridBagConstraints( 0, 1, 1, 1, 0.0D, 1.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets( 10, 5, 0, 0 ), 0, 0 ) );
		JScrollPane1.setOpaque( true );
		selectedGroupsPanel.add( JScrollPane1, new GridBagConstraints( 0, 0, 1, 1, 1.0D, 1.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets( 0, 0, 0, 0 ), 0, 0 ) );
		// Single selection means only one group's definition is loaded into the day and hour lists
		// at a time.
		selectedGroupList.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
		JScrollPane1.getViewport().add( selectedGroupList );
		selectedGroupList.setBounds( 0, 0, 256, 255 );
		SelecteDayTimePanel.setLayout( new GridBagLayout() );
		leftPanel.add( SelecteDayTimePanel, new GridBagConstraints( 1, 0, 1, 1, 1.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.VERTICAL, new Insets( 0, 10, 0, 0 ), 0, 0 ) );
		selectDayPanel.setBorder( titledBorder8 );
		selectDayPanel.setAlignmentY( 0.4F );
		selectDayPanel.setLayout( new GridBagLayout() );
		SelecteDayTimePanel.add( selectDayPanel, new GridBagConstraints( 0, 0, 1, 1, 1.0D, 0.5D, GridBagConstraints.WEST, GridBagConstraints.VERTICAL, new Insets( 5, 5, 5, 5 ), 0, 0 ) );
		selectDayScrollPane.setOpaque( true );
		selectDayPanel.add( selectDayScrollPane, new GridBagConstraints( 0, 0, 1, 1, 0.0D, 1.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets( 0, 0, 0, 0 ), 0, 0 ) );
		// The model holds Sunday to Saturday, set later in the constructor. A selected index is
		// the day number that enableSelections and the column arrays use.
		selectDayList.setModel( stringListModel1 );
		selectDayList.setVisibleRowCount( 7 );
		selectDayScrollPane.getViewport().add( selectDayList );
		selectDayList.setBounds( 0, 0, 123, 132 );
		selectDayButtonPanel.setLayout( new GridLayout( 1, 2, 0, 0 ) );
		selectDayPanel.add( selectDayButtonPanel, new GridBagConstraints( 0, 1, 1, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets( 5, 0, 0, 0 ), 0, 0 ) );
		selectDayAllButton.setText( "All" );
		selectDayAllButton.setActionCommand( "All" );
		selectDayButtonPanel.add( selectDayAllButton );
		selectDayNoneButton.setText( "None" );
		selectDayNoneButton.setActionCommand( "None" );
		selectDayButtonPanel.add( selectDayNoneButton );
		selectTimePanel.setBorder( titledBorder9 );
		selectTimePanel.setAlignmentY( 0.6F );
		selectTimePanel.setLayout( new GridBagLayout() );
		SelecteDayTimePanel.add( selectTimePanel, new GridBagConstraints( 0, 1, 1, 1, 1.0D, 0.6D, GridBagConstraints.WEST, GridBagConstraints.VERTICAL, new Insets( 5, 5, 0, 5 ), 0, 0 ) );
		selectTimeScrollPane.setOpaque( true );
		selectTimePanel.add( selectTimeScrollPane, new GridBagConstraints( 0, 0, 1, 1, 0.0D, 1.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets( 0, 0, 0, 0 ), 0, 0 ) );
		// Row i covers hour i (for example, row 9 is 09:00 - 09:59), so a selected index is used
		// directly as an hour number.
		selectTimeList.setModel( stringListModel2 );
		selectTimeList.setVisibleRowCount( 10 );
		selectTimeScrollPane.getViewport().add( selectTimeList );
		selectTimeList.setBounds( 0, 0, 108, 408 );
		selectTimeButtonPanel.setLayout( new GridLayout( 1, 2, 0, 0 ) );
		selectTimePanel.add( selectTimeButtonPanel, new GridBagConstraints( 0, 1, 1, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets( 5, 0, 0, 0 ), 0, 0 ) );
		selectTimeAllButton.setText( "All" );
		selectTimeAllButton.setActionCommand( "All" );
		selectTimeButtonPanel.add( selectTimeAllButton );
		selectTimeNoneButton.setText( "None" );
		selectTimeNoneButton.setActionCommand( "None" );
		selectTimeButtonPanel.add( selectTimeNoneButton );
		scheduleSummaryPanel.setBorder( titledBorder10 );
		scheduleSummaryPanel.setLayout( new GridBagLayout() );
		schedulePanelWrapperPanel.add( scheduleSummaryPanel, new GridBagConstraints( 1, 0, 1, 1, 1.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets( 0, 10, 0, 0 ), 0, 0 ) );
		
		/* Begin Aggregation View Panel layout
		 * of objects added to aggrPanel */
		aggrCheckBox = new JCheckBox("Alert Aggregation");
		aggrCheckBox.setSelected(false);
		aggrCheckBox.addItemListener(new AggrItemListener());
		aggrCheckBox.setEnabled( false );
		
		rtAlertCheckBox = new JCheckBox("Real Time Alerts");
		rtAlertCheckBox.setSelected(false);
		rtAlertCheckBox.addItemListener(new AggrItemListener());
		rtAlertCheckBox.setEnabled( false );
		
		// This placeholder model stays in place until updateAggrPanel installs the selected
		// schedule's own tuple model.
		aggrTupleTable = new JTable( new AggrTupleTableModel(false) );
		aggrTupleTable.setPreferredScrollableViewportSize( new Dimension( 400, 220 ) );
		aggrTupleScrollPane = new JScrollPane( aggrTupleTable );

		aggrPanel = new JPanel();
		aggrPanel.setLayout( new GridBagLayout() );
		aggrPanel.setBounds( 2, 27, 630, 470 );
		aggrPanel.setVisible( false );
		// Both checkboxes sit on grid row 3, with the aggregation box in column 0 and the
		// real-time box in column 1, which takes the extra space.
		aggrPanel.add( aggrCheckBox,
						new GridBagConstraints( 0, 3, 1, 1, 0.0D, 0.0D,
												GridBagConstraints.NORTHWEST,
												GridBagConstraints.NONE,
												new Insets( 25, 20, 0, 0 ), 0, 10 ) );
		
		aggrPanel.add( rtAlertCheckBox,
						new GridBagConstraints( 1, 3, 1, 1, 1.0D, 1.0D,
												GridBagConstraints.NORTHEAST,
												GridBagConstraints.NONE,
												new Insets( 25, 10, 0, 0 ), 0, 10 ) );
		
		// A gridy of -1 is GridBagConstraints.RELATIVE, so the layout places the tuple table
		// relative to the components added before it rather than at a fixed row.
		aggrPanel.add( aggrTupleScrollPane,
						new GridBagConstraints( 1, -1, 1, 1, 1.0D, 1.0D,
												GridBagConstraints.SOUTH,
												GridBagConstraints.NONE,
												new Insets( 25, 10, 0, 0 ), 0, 10 ) );
		
		// This is the third tab, index AGGR_PAGE.
		tabbedPane.add( aggrPanel );

		/* End Aggregation View Panel */
		
		detailPanel.setLayout(new BorderLayout(0, 0));
		tabbedPane.add( detailPanel );
		detailPanel.setBounds(2,27,630,470);
		detailPanel.setVisible( false );
		detailButtonPanel.setLayout(new GridBagLayout());
		detailPanel.add("South", detailButtonPanel); // NOTRANS;
		detailRefreshButton.setText( "Refresh" ); // NOTRANS;
		detailRefreshButton.setActionCommand( "Refresh" ); // NOTRANS;
		detailButtonPanel.add(detailRefreshButton, new GridBagConstraints(0,0,1,1,1.0,1.0,GridBagConstraints.CENTER,GridBagConstraints.BOTH,new Insets(5, 25, 5, 10),0,0));
		detailClearButton.setText( "Clear" ); // NOTRANS;
		detailClearButton.setActionCommand( "Clear" ); // NOTRANS;
		detailButtonPanel.add(detailClearButton, new GridBagConstraints(1,0,1,1,1.0,1.0,GridBagConstraints.CENTER,GridBagConstraints.BOTH,new Insets(5, 10, 5, 25),0,0));
		detailScrollPaneWrapper.setLayout(new GridBagLayout());
		detailPanel.add( "Center", detailScrollPaneWrapper ); // NOTRANS;
		detailScrollPane.setOpaque(true);
		detailScrollPaneWrapper.add( detailScrollPane, new GridBagConstraints(0,0,1,1,1.0,1.0,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(20, 10, 10, 10),0,0));
		detailTextArea.setEditable(false);
		detailScrollPane.getViewport().add( detailTextArea ); // NOTRANS;
		detailTextArea.setBounds(0,0,607,402);
		detailTextArea.setLineWrap( true ) ;
		detailTextArea.setWrapStyleWord( true ) ;
		// Index 0 is selected here before the change listener is attached further down, so this
		// call does not run tabbedPane_stateChanged.
		tabbedPane.setSelectedComponent(configurePanel);
		tabbedPane.setSelectedIndex(0);
		tabbedPane.setTitleAt(0,"Configure"); // NOTRANS;
		tabbedPane.setTitleAt(1,"Timetable"); // NOTRANS;
		tabbedPane.setTitleAt(2,"Alert Aggregation"); // NOTRANS;
		tabbedPane.setTitleAt(3,"Details"); // NOTRANS;
		titledBorder1.setBorder(lineBorder1);
		titledBorder1.setTitle( "Schedules" ); // NOTRANS;
		titledBorder2.setBorder(lineBorder1);
		titledBorder2.setTitle( "Surveillance Groups" ); // NOTRANS;
		titledBorder3.setBorder(lineBorder1);
		titledBorder3.setTitle( "Templates" ); // NOTRANS;
		titledBorder4.setBorder(lineBorder1);
		titledBorder4.setTitle( "Properties" ); // NOTRANS;
		// The order of the days here defines the day numbers used throughout: Sunday is 0 and
		// Saturday is 6.
		stringListModel1.setItems( new String[] {"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"} ); // NOTRANS;
		titledBorder5.setBorder(lineBorder1);
		titledBorder5.setTitle( "Selected Groups" ); // NOTRANS;
		titledBorder6.setBorder(lineBorder1);
		titledBorder6.setTitle( "Time Orientation" ); // NOTRANS;
		titledBorder7.setBorder(lineBorder1);
		titledBorder7.setTitle( "Criteria" ); // NOTRANS;
		titledBorder8.setBorder(lineBorder1);
		titledBorder8.setTitle( "Select Days" ); // NOTRANS;
		titledBorder9.setBorder(lineBorder1);
		titledBorder9.setTitle( "Select Times" ); // NOTRANS;
		titledBorder10.setBorder(lineBorder1);
		titledBorder10.setTitle( "Schedule Summary" ); // NOTRANS;
		// There are exactly 24 one-hour ranges, which matches the 24-slot row arrays and the 0..23
		// loop in selectAllTimes.
		stringListModel2.setItems( new String[] {"00:00 - 00:59", "01:00 - 01:59", "02:00 - 02:59", "03:00 - 03:59", "04:00 - 04:59", "05:00 - 05:59", "06:00 - 06:59", "07:00 - 07:59", "08:00 - 08:59", "09:00 - 09:59", "10:00 - 10:59", "11:00 - 11:59", "12:00 - 12:59", "13:00 - 13:59", "14:00 - 14:59", "15:00 - 15:59", "16:00 - 16:59", "17:00 - 17:59", "18:00 - 18:59", "19:00 - 19:59", "20:00 - 20:59", "21:00 - 21:59", "22:00 - 22:59", "23:00 - 23:59"} ); // NOTRANS;
		fileMenu.setText( "File" ); // NOTRANS;
		fileMenu.setActionCommand( "File" ); // NOTRANS;
		fileMenu.setMnemonic( KeyEvent.VK_F );
		configManagerMenuBar.add( fileMenu );

		saveMenuItem.setAccelerator( KeyStroke.getKeyStroke( KeyEvent.VK_S, java.awt.Event.CTRL_MASK ) );
		saveMenuItem.setText( "Save Selected Schedule" ); // NOTRANS;
		saveMenuItem.setActionCommand( "Save" ); // NOTRANS;
		saveMenuItem.setMnemonic( KeyEvent.VK_S );
		fileMenu.add( saveMenuItem );

		saveAsMenuItem.setAccelerator( KeyStroke.getKeyStroke( KeyEvent.VK_A, java.awt.Event.CTRL_MASK ) );
		saveAsMenuItem.setText( "Save Selected Schedule As..." ); // NOTRANS;
		saveAsMenuItem.setActionCommand( "Save As..." ); // NOTRANS;
		saveAsMenuItem.setMnemonic( KeyEvent.VK_A );
		fileMenu.add( saveAsMenuItem );
		fileMenu.add( JSeparator1 );

		closeMenuItem.setAccelerator( KeyStroke.getKeyStroke( KeyEvent.VK_C, java.awt.Event.CTRL_MASK ) );
		closeMenuItem.setText( "Close" ); // NOTRANS;
		closeMenuItem.setActionCommand( "Close" ); // NOTRANS;
		closeMenuItem.setMnemonic( KeyEvent.VK_C );
		fileMenu.add( closeMenuItem );
		editMenu.setText( "Edit" ); // NOTRANS;
		editMenu.setActionCommand( "Edit" ); // NOTRANS;
		editMenu.setMnemonic( KeyEvent.VK_E );
		configManagerMenuBar.add( editMenu );

		editPropertyValueMenuItem.setAccelerator( KeyStroke.getKeyStroke( KeyEvent.VK_E, java.awt.Event.CTRL_MASK ) );
		editPropertyValueMenuItem.setText( "Edit Selected Property Values" ); // NOTRANS;
		editPropertyValueMenuItem.setActionCommand( "Edit Selected Property Values" ); // NOTRANS;
		editPropertyValueMenuItem.setMnemonic( KeyEvent.VK_E );
		editMenu.add( editPropertyValueMenuItem );
		scheduleEditMenu.setText( "Edit" ); // NOTRANS;
		scheduleEditMenu.setActionCommand( "Edit" ); // NOTRANS;
		scheduleEditMenu.setMnemonic( KeyEvent.VK_E );
		// scheduleEditMenu is added here and again to scheduleMenuBar below. A Swing component has
		// only one parent, so the later add takes it off this bar.
		configManagerMenuBar.add( scheduleEditMenu );

		editGroupMenuItem.setAccelerator( KeyStroke.getKeyStroke( KeyEvent.VK_G, java.awt.Event.CTRL_MASK ) );
		viewMenu.setText( "View" ); // NOTRANS;
		viewMenu.setActionCommand( "View" ); // NOTRANS;
		viewMenu.setMnemonic( KeyEvent.VK_V );
		configManagerMenuBar.add( viewMenu );

		viewSystemManagerMenuItem.setAccelerator( KeyStroke.getKeyStroke( KeyEvent.VK_M, java.awt.Event.CTRL_MASK ) );
		viewSystemManagerMenuItem.setText( "System Manager" ); // NOTRANS;
		viewSystemManagerMenuItem.setActionCommand( "System Manager" ); // NOTRANS;
		viewSystemManagerMenuItem.setMnemonic( KeyEvent.VK_M );
		viewMenu.add( viewSystemManagerMenuItem );
		helpMenu.setText( "Help" ); // NOTRANS;
		helpMenu.setActionCommand( "Help" ); // NOTRANS;
		helpMenu.setMnemonic( KeyEvent.VK_H );
		configManagerMenuBar.add( helpMenu );
		helpMenuItem.setText( "Help..." ); // NOTRANS;
		helpMenuItem.setActionCommand( "Help..." ); // NOTRANS;
		helpMenuItem.setMnemonic( KeyEvent.VK_H );
		helpMenu.add( helpMenuItem );
		helpMenu.add( JSeparator2 );

		aboutMenuItem.setText( "About" ); // NOTRANS;
		aboutMenuItem.setActionCommand( "About" ); // NOTRANS;
		aboutMenuItem.setMnemonic( KeyEvent.VK_A );
		helpMenu.add( aboutMenuItem );
		schedulefileMenu.setText( "File" ); // NOTRANS;
		schedulefileMenu.setActionCommand( "File" ); // NOTRANS;
		schedulefileMenu.setMnemonic( KeyEvent.VK_F );
		scheduleMenuBar.add( schedulefileMenu );

		scheduleSaveMenuItem.setAccelerator( KeyStroke.getKeyStroke( KeyEvent.VK_S, java.awt.Event.CTRL_MASK ) );
		scheduleSaveMenuItem.setText( "Save Selected Schedule" ); // NOTRANS;
		scheduleSaveMenuItem.setActionCommand( "Save Selected Schedule" ); // NOTRANS;
		scheduleSaveMenuItem.setMnemonic( KeyEvent.VK_S );
		schedulefileMenu.add( scheduleSaveMenuItem );

		scheduleSaveAsMenuItem.setAccelerator( KeyStroke.getKeyStroke( KeyEvent.VK_A, java.awt.Event.CTRL_MASK ) );
		scheduleSaveAsMenuItem.setText( "Save Selected Schedule As..." ); // NOTRANS;
		scheduleSaveAsMenuItem.setActionCommand( "Save Selected Schedule As..." ); // NOTRANS;
		scheduleSaveAsMenuItem.setMnemonic( KeyEvent.VK_A );
		schedulefileMenu.add( scheduleSaveAsMenuItem );
		schedulefileMenu.add( JSeparator3 );

		scheduleCloseMenuItem.setAccelerator( KeyStroke.getKeyStroke( KeyEvent.VK_C, java.awt.Event.CTRL_MASK ) );
		scheduleCloseMenuItem.setText( "Close" ); // NOTRANS;
		scheduleCloseMenuItem.setActionCommand( "Close" ); // NOTRANS;
		scheduleCloseMenuItem.setMnemonic( KeyEvent.VK_C );
		schedulefileMenu.add( scheduleCloseMenuItem );
		// This add moves scheduleEditMenu onto the Timetable bar, which leaves the Configure bar
		// with File, Edit, View and Help.
		scheduleMenuBar.add( scheduleEditMenu );

		editGroupMenuItem.setText( "Edit Selected Group" ); // NOTRANS;
		editGroupMenuItem.setActionCommand( "Edit Selected Group" ); // NOTRANS;
		editGroupMenuItem.setMnemonic( KeyEvent.VK_G );
		scheduleEditMenu.add( editGroupMenuItem );

		editScheduleMenuItem.setAccelerator( KeyStroke.getKeyStroke( KeyEvent.VK_S, java.awt.Event.CTRL_MASK ) );
		editScheduleMenuItem.setText( "Edit Selected Schedule" ); // NOTRANS;
		editScheduleMenuItem.setActionCommand( "Edit Selected Schedule" ); // NOTRANS;
		editScheduleMenuItem.setMnemonic( KeyEvent.VK_S );
		scheduleEditMenu.add( editScheduleMenuItem );
		scheduleViewMenu.setText( "View" ); // NOTRANS;
		scheduleViewMenu.setActionCommand( "View" ); // NOTRANS;
		scheduleViewMenu.setMnemonic( KeyEvent.VK_V );
		scheduleMenuBar.add( scheduleViewMenu );

		scheduleSystemManagerMenuItem.setAccelerator( KeyStroke.getKeyStroke( KeyEvent.VK_M, java.awt.Event.CTRL_MASK ) );
		scheduleSystemManagerMenuItem.setText( "System Manager" ); // NOTRANS;
		scheduleSystemManagerMenuItem.setActionCommand( "System Manager" ); // NOTRANS;
		scheduleSystemManagerMenuItem.setMnemonic( KeyEvent.VK_M );
		scheduleViewMenu.add( scheduleSystemManagerMenuItem );
		scheduleHelpMenu.setText( "Help" ); // NOTRANS;
		scheduleHelpMenu.setActionCommand( "Help" ); // NOTRANS;
		scheduleHelpMenu.setMnemonic( KeyEvent.VK_H );
		scheduleMenuBar.add( scheduleHelpMenu );

		scheduleHelpMenuItem.setText( "Help..." ); // NOTRANS;
		scheduleHelpMenuItem.setActionCommand( "Help..." ); // NOTRANS;
		scheduleHelpMenuItem.setMnemonic( KeyEvent.VK_H );
		scheduleHelpMenu.add( scheduleHelpMenuItem );

		scheduleAboutMenuItem.setText( "About...." ); // NOTRANS;
		scheduleAboutMenuItem.setActionCommand( "About...." ); // NOTRANS;
		scheduleAboutMenuItem.setMnemonic( KeyEvent.VK_A );
		scheduleHelpMenu.add( scheduleAboutMenuItem );

		aggrFileMenu.setText( "File" ); // NOTRANS;
		aggrFileMenu.setActionCommand( "File" ); // NOTRANS;
		aggrFileMenu.setMnemonic( KeyEvent.VK_F );
		aggrMenuBar.add( aggrFileMenu );

		aggrSaveMenuItem.setAccelerator( KeyStroke.getKeyStroke( KeyEvent.VK_S, java.awt.Event.CTRL_MASK ) );
		aggrSaveMenuItem.setText( "Save" ); // NOTRANS;
		aggrSaveMenuItem.setActionCommand( "Save" ); // NOTRANS;
		aggrSaveMenuItem.setMnemonic( KeyEvent.VK_S );
		aggrFileMenu.add( aggrSaveMenuItem );
		aggrFileMenu.addSeparator();

		aggrCloseMenuItem.setAccelerator( KeyStroke.getKeyStroke( KeyEvent.VK_C, java.awt.Event.CTRL_MASK ) );
		aggrCloseMenuItem.setText( "Close" ); // NOTRANS;
		aggrCloseMenuItem.setActionCommand( "Close" ); // NOTRANS;
		aggrCloseMenuItem.setMnemonic( KeyEvent.VK_C );
		aggrFileMenu.add( aggrCloseMenuItem );

		aggrViewMenu.setText( "View" ); // NOTRANS;
		aggrViewMenu.setActionCommand( "View" ); // NOTRANS;
		aggrViewMenu.setMnemonic( KeyEvent.VK_V );
		aggrMenuBar.add( aggrViewMenu );

		aggrViewSystemManagerMenuItem.setAccelerator( KeyStroke.getKeyStroke( KeyEvent.VK_M, java.awt.Event.CTRL_MASK ) );
		aggrViewSystemManagerMenuItem.setText( "System Manager" ); // NOTRANS;
		aggrViewSystemManagerMenuItem.setActionCommand( "System Manager" ); // NOTRANS;
		aggrViewSystemManagerMenuItem.setMnemonic( KeyEvent.VK_M );
		aggrViewMenu.add( aggrViewSystemManagerMenuItem );

		aggrHelpMenu.setText( "Help" ); // NOTRANS;
		aggrHelpMenu.setActionCommand( "Help" ); // NOTRANS;
		aggrHelpMenu.setMnemonic( KeyEvent.VK_H );
		aggrMenuBar.add( aggrHelpMenu );

		aggrHelpMenuItem.setText( "Help..." ); // NOTRANS;
		aggrHelpMenuItem.setActionCommand( "Help..." ); // NOTRANS;
		aggrHelpMenuItem.setMnemonic( KeyEvent.VK_H );
		aggrHelpMenu.add( aggrHelpMenuItem );

		aggrHelpMenu.addSeparator();

		aggrAboutMenuItem.setText( "About" ); // NOTRANS;
		aggrAboutMenuItem.setActionCommand( "About" ); // NOTRANS;
		aggrAboutMenuItem.setMnemonic( KeyEvent.VK_A ); 
		aggrHelpMenu.add( aggrAboutMenuItem );

		detailFileMenu.setText( "File" ); // NOTRANS;
		detailFileMenu.setActionCommand( "File" ); // NOTRANS;
		detailFileMenu.setMnemonic( KeyEvent.VK_F );
		detailsMenuBar.add( detailFileMenu );

		detailSaveMenuItem.setAccelerator( KeyStroke.getKeyStroke( KeyEvent.VK_S, java.awt.Event.CTRL_MASK ) );
		detailSaveMenuItem.setText( "Save" ); // NOTRANS;
		detailSaveMenuItem.setActionCommand( "Close" ); // NOTRANS;
		detailSaveMenuItem.setMnemonic( KeyEvent.VK_C );
		detailFileMenu.add( detailSaveMenuItem );
		detailFileMenu.add( JSeparator4 );

		detailCloseMenuItem.setAccelerator( KeyStroke.getKeyStroke( KeyEvent.VK_C, java.awt.Event.CTRL_MASK ) );
		detailCloseMenuItem.setText( "Close" ); // NOTRANS;
		detailCloseMenuItem.setActionCommand( "Close" ); // NOTRANS;
		detailCloseMenuItem.setMnemonic( KeyEvent.VK_C );
		detailFileMenu.add( detailCloseMenuItem );
		detailViewMenu.setText( "View" ); // NOTRANS;
		detailViewMenu.setActionCommand( "View" ); // NOTRANS;
		detailViewMenu.setMnemonic( KeyEvent.VK_V );
		detailsMenuBar.add( detailViewMenu );

		detailViewSystemManagerMenuItem.setAccelerator( KeyStroke.getKeyStroke( KeyEvent.VK_M, java.awt.Event.CTRL_MASK ) );
		detailViewSystemManagerMenuItem.setText( "System Manager" ); // NOTRANS;
		detailViewSystemManagerMenuItem.setActionCommand( "System Manager" ); // NOTRANS;
		detailViewSystemManagerMenuItem.setMnemonic( KeyEvent.VK_M );
		detailViewMenu.add( detailViewSystemManagerMenuItem );
		detailHelpMenu.setText( "Help" ); // NOTRANS;
		detailHelpMenu.setActionCommand( "Help" ); // NOTRANS;
		detailHelpMenu.setMnemonic( KeyEvent.VK_H );
		detailsMenuBar.add( detailHelpMenu );

		detailHelpMenuItem.setText( "Help..." ); // NOTRANS;
		detailHelpMenuItem.setActionCommand( "Help..." ); // NOTRANS;
		detailHelpMenuItem.setMnemonic( KeyEvent.VK_H );
		detailHelpMenu.add( detailHelpMenuItem );
		detailHelpMenu.add( JSeparator5 );

		detailAboutMenuItem.setText( "About" ); // NOTRANS;
		detailAboutMenuItem.setActionCommand( "About" ); // NOTRANS;
		detailAboutMenuItem.setMnemonic( KeyEvent.VK_A );
		detailHelpMenu.add( detailAboutMenuItem );
		
		// The toolbar buttons show icons. adjustIconButton fixes their size and puts any text
		// under the icon.
		undoButton.setIcon( GUIIcons.getInstance().getIcon( GUIIcons.UNDO_ICON ) );
		adjustIconButton( undoButton );
		redoButton.setIcon( GUIIcons.getInstance().getIcon( GUIIcons.REDO_ICON ) );
		adjustIconButton( redoButton );
		configSaveButton.setIcon( GUIIcons.getInstance().getIcon( GUIIcons.SAVE_ICON ) );
		adjustIconButton( configSaveButton );
		scheduleSaveButton.setIcon( GUIIcons.getInstance().getIcon( GUIIcons.SAVE_ICON ) );
		adjustIconButton( scheduleSaveButton );
		scheduleUndoButton.setIcon( GUIIcons.getInstance().getIcon( GUIIcons.CANCEL_ALL_ICON ) );
		adjustIconButton( scheduleUndoButton );
		aggrSaveButton.setIcon( GUIIcons.getInstance().getIcon( GUIIcons.SAVE_ICON ) );
		adjustIconButton( aggrSaveButton );
		detailSaveButton.setIcon( GUIIcons.getInstance().getIcon( GUIIcons.SAVE_ICON ) );
		adjustIconButton( detailSaveButton );
  
		// F1 opens help from the Configure, Timetable and Details bars.
		helpMenuItem.setAccelerator( KeyStroke.getKeyStroke( KeyEvent.VK_F1, 0 ) );
		scheduleHelpMenuItem.setAccelerator( KeyStroke.getKeyStroke( KeyEvent.VK_F1, 0 ) );
		detailHelpMenuItem.setAccelerator( KeyStroke.getKeyStroke( KeyEvent.VK_F1, 0 ) );
		
		// The summary grid fills the Schedule Summary panel on the Timetable tab.
		lockedTablePanel = new LockedTableScrollPane();
		scheduleSummaryPanel.add( lockedTablePanel, new GridBagConstraints( 0, 0, 1, 1, 1.0D, 1.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets( 5, 5, 5, 5 ), 0, 0 ) );

		/* **************************************************************
		 * Create and connect surveillance group table model and
		 * surveillance group table
		 ***************************************************************/		
		surveillanceGroupTableModel = new SurveillanceGroupTableModel( this );
		// Every existing group gets a row, added in SurveillanceGroupList order.
		// editGroupMenuItem_actionPerformed turns a group's position in that list into a row
		// index.
		Enumeration groups = SurveillanceGroupList.getInstance().elements();
		while (groups.hasMoreElements())
		{
			surveillanceGroupTableModel.addEntry( groups.nextElement(), false );
		}
		// The group table receives both its model and this frame.
		surveillanceGroupTable = new SurveillanceGroupTable( surveillanceGroupTableModel, this );
		surveillanceGroupTable.getTable().setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
		groupScrollPane.getViewport().add( surveillanceGroupTable.getTable() );
		surveillanceGroupTable.updateTable();

		/* **************************************************************
		 * Create and connect template table model and template table
		 ***************************************************************/		
		templateTableModel = new TemplateTableModel( this );
		// The template table starts empty. loadGroupTemplates fills it when a group is chosen.
		templateTable = new TemplateTable( templateTableModel, this );
		templateTable.getTable().setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
		templateScrollPane.getViewport().add( templateTable.getTable() );
		templateTable.updateTable();

		/* **************************************************************
		 * Create and connect template property table model and 
		 * template property table
		 ***************************************************************/		
		templatePropertyTableModel = new TemplatePropertyTableModel();
		// The property table model has no owner. displayTemplateProperties and clearPropertyTable
		// replace its contents.
		templatePropertyTable = new TemplatePropertyTable(templatePropertyTableModel, this);
		templatePropertyTable.getTable().setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
		parameterScrollPane.getViewport().add( templatePropertyTable.getTable() );

		/* **************************************************************
		 * Populate list of selected groups initially empty
		 ***************************************************************/		
		DefaultListModel selectedGroupListModel = new DefaultListModel();
		// The model is a DefaultListModel because updateSelectedGroupList casts it back to that
		// type to clear and refill it.
		selectedGroupList.setModel( selectedGroupListModel );
		
		// One SymAction instance serves every button and menu item. It dispatches on the event
		// source, so the action command strings set above do not affect routing.
		SymAction lSymAction = new SymAction();
		newButton.addActionListener(lSymAction);
		this.renameButton.addActionListener(lSymAction);
		this.deleteButton.addActionListener(lSymAction);
		this.newGroupButton.addActionListener(lSymAction);
		this.renameGroupButton.addActionListener(lSymAction);
		this.deleteGroupButton.addActionListener(lSymAction);
		this.templateSelectAllButton.addActionListener(lSymAction);
		this.templateClearAllButton.addActionListener(lSymAction);
		this.parameterEditButton.addActionListener(lSymAction);
		this.parameterResetButton.addActionListener(lSymAction);
		
		this.detailRefreshButton.addActionListener(lSymAction);
		this.detailClearButton.addActionListener(lSymAction);
		
		// The four radio buttons share one item listener, which routes each event by its source.
		SymItem lSymItem = new SymItem();
		this.localHostTimeRadioButton.addItemListener(lSymItem);
		this.GMTRadioButton.addItemListener(lSymItem);
		this.alwaysOnRadioButton.addItemListener(lSymItem);
		this.otherRadioButton.addItemListener(lSymItem);

		selectDayAllButton.addActionListener(lSymAction);
		selectDayNoneButton.addActionListener(lSymAction);
		selectTimeAllButton.addActionListener(lSymAction);
		selectTimeNoneButton.addActionListener(lSymAction);

		// The day list, hour list, schedule list and Selected Groups list share one selection
		// listener.
		SymListSelection lSymListSelection = new SymListSelection();
		selectDayList.addListSelectionListener(lSymListSelection);
		selectTimeList.addListSelectionListener(lSymListSelection);
		surveillanceScheduleList.addListSelectionListener(lSymListSelection);

		selectGroupButton.addActionListener(lSymAction);
		clearGroupButton.addActionListener(lSymAction);

		selectedGroupList.addListSelectionListener(lSymListSelection);
		// The listener is added after the initial tab selection, so tabbedPane_stateChanged first
		// runs on a later tab change.
		SymChange lSymChange = new SymChange();
		tabbedPane.addChangeListener(lSymChange);

		viewSystemManagerMenuItem.addActionListener(lSymAction);
		closeMenuItem.addActionListener(lSymAction);
		helpMenuItem.addActionListener(lSymAction);
		aboutMenuItem.addActionListener(lSymAction);
		editPropertyValueMenuItem.addActionListener(lSymAction);
		scheduleCloseMenuItem.addActionListener(lSymAction);
		scheduleSaveMenuItem.addActionListener(lSymAction);
		scheduleSaveAsMenuItem.addActionListener(lSymAction);
		editGroupMenuItem.addActionListener(lSymAction);
		editScheduleMenuItem.addActionListener(lSymAction);
		scheduleSystemManagerMenuItem.addActionListener(lSymAction);
		scheduleHelpMenuItem.addActionListener(lSymAction);
		scheduleAboutMenuItem.addActionListener(lSymAction);
		scheduleSaveButton.addActionListener(lSymAction);
		saveMenuItem.addActionListener(lSymAction);
		saveAsMenuItem.addActionListener(lSymAction);
		configSaveButton.addActionListener(lSymAction);
		
		// Double-clicking a schedule switches to the Configure tab.
		SymMouse aSymMouse = new SymMouse();
		surveillanceScheduleList.addMouseListener(aSymMouse);
		aggrSaveMenuItem.addActionListener(lSymAction);
		aggrCloseMenuItem.addActionListener(lSymAction);
		aggrViewSystemManagerMenuItem.addActionListener(lSymAction);
		aggrHelpMenuItem.addActionListener(lSymAction);
		aggrAboutMenuItem.addActionListener(lSymAction);
		aggrSaveButton.addActionListener(lSymAction);

		detailCloseMenuItem.addActionListener(lSymAction);
		detailViewSystemManagerMenuItem.addActionListener(lSymAction);
		detailHelpMenuItem.addActionListener(lSymAction);
		detailAboutMenuItem.addActionListener(lSymAction);
  
		undoButton.addActionListener(lSymAction);
  
		copyButton.addActionListener(lSymAction);
		copyGroupButton.addActionListener(lSymAction);
		
		// SymWindow routes windowOpened to a handler that has an empty body.
		addWindowListener( new SymWindow() );
		redoButton.addActionListener(lSymAction);
		scheduleUndoButton.addActionListener(lSymAction);
		detailSaveButton.addActionListener(lSymAction);
		detailSaveMenuItem.addActionListener(lSymAction);

	}

	//Method to adjust an icon button
	private void adjustIconButton(JButton button)
	{
		// Puts any text centred below the icon, removes the margins and fixes the button at 20 by
		// 50 pixels for the GridBagLayout.
		button.setHorizontalTextPosition(SwingConstants.CENTER);
		button.setVerticalTextPosition(SwingConstants.BOTTOM);
		button.setMargin(new Insets(0,0,0,0));
		button.setSize(20,50);
		button.setMinimumSize(new Dimension(20,50));
		button.setMaximumSize(new Dimension(20,50));
	}


	/* **************************************************************
	 * Allow the window to position itself          *
	 ***************************************************************/	
	public void setVisible(boolean b) 
	{
		// The frame is shown or hidden first. On showing, it is positioned and the history buttons
		// are set from their stacks.
		super.setVisible(b);
		if (b)
		{
			// A location saved under this key takes priority. Otherwise the frame is centred on
			// the point returned by Mediator.getSystemManagerCenter.
			Point position = PropertyManager.getInstance().getLocation("scheduleConfigurationManager");
			if (position == null)
			{
				position = Mediator.getInstance().getSystemManagerCenter();
				int width = this.getWidth();
				int height = this.getHeight();
				// The top-left corner is the centre minus half the size. For example, a centre of
				// (400, 300) with a 949 by 567 frame gives x = 400 - 474 = -74 and y = 300 - 283 =
				// 17.
				int x = (int) position.getX() - (width / 2);
				int y = (int) position.getY() - (height / 2);

				// Off-screen coordinates are pulled in to 10. In the example above, x = -74
				// becomes 10 and y stays 17.
				if (x < 0) 	x = 10;
				if (y < 0)	y = 10;
				position.setLocation(x,y);
			}
			this.setLocation(position);
  
			// Undo and the Timetable cancel follow undoScheduleStack, and Redo follows
			// redoScheduleStack, each time the frame is shown.
			undoButton.setEnabled(!undoScheduleStack.isEmpty());
			scheduleUndoButton.setEnabled(!undoScheduleStack.isEmpty());
			redoButton.setEnabled(!redoScheduleStack.isEmpty());
		}
		else if (this.isVisible())
		{
			PropertyManager.getInstance().setLocation("scheduleConfigurationManager", this.getLocation());
		}
	}

    
	/* **************************************************************
	 * On first display, grow the frame by its insets and the       *
	 * menu bar height.                                             *
	 ***************************************************************/
    boolean frameSizeAdjusted = false;
	
    /**
     * Runs when the native frame is created. On the first run only, it grows the size set in the
     * constructor so that the content area keeps that size. For example, insets of 30 top and 8 on
     * the other sides with a 22-pixel menu bar turn 949 by 567 into 965 by 627.
     */
    public void addNotify() 
	{
		// Record the size of the window prior to calling parents addNotify.
		Dimension size = getSize();
		// The size is read before this call, and the insets are read after it, once the native
		// frame exists.
		super.addNotify();
		if (frameSizeAdjusted)
			return;
		// Set before resizing, so any later addNotify returns early and the frame is not grown
		// twice.
		frameSizeAdjusted = true;
		
		// Adjust size of frame according to the insets
		Insets insets = getInsets();
		// When no menu bar is installed, its height counts as 0.
		JMenuBar menuBar = getRootPane().getJMenuBar();
		int menuHeight = 0;
		if (menuBar != null)
			menuHeight = menuBar.getPreferredSize().height;
		
		setSize(insets.left + insets.right + size.width, 
					insets.top + insets.bottom + size.height + menuHeight);
	}

  
	/**
	 * This panel holds the four tool panels in one grid cell. Only the panel for the current tab
	 * is visible.
	 */
	JPanel menuButtonPanel = new JPanel();
	JPanel configButtonPanel = new JPanel();
	JButton configSaveButton = new JButton();
	JButton undoButton = new JButton();
	JButton redoButton = new JButton();
	JPanel scheduleButtonPanel = new JPanel();
	JButton scheduleSaveButton = new JButton();
	JButton scheduleUndoButton = new JButton();
	JPanel detailToolBar = new JPanel();
	JButton detailSaveButton = new JButton();
	JPanel mainPanel = new JPanel();
	JPanel surveillanceSchedulePanel = new JPanel();
	JScrollPane surveillanceScheduleScrollPane;
	JList surveillanceScheduleList;
	JPanel buttonPanel = new JPanel();
	JButton newButton = new JButton();
	JButton copyButton = new JButton();
	JButton renameButton = new JButton();
	JButton deleteButton = new JButton();
	/**
	 * The tab indexes of this pane are the page constants. Its change listener swaps menus and
	 * tool panels.
	 */
	JTabbedPane tabbedPane = new JTabbedPane();
	JPanel configurePanel = new JPanel();
	JPanel groupPanel = new JPanel();
	JScrollPane groupScrollPane = new JScrollPane();
	JPanel groupButtonPanel = new JPanel();
	JButton selectGroupButton = new JButton();
	JButton clearGroupButton = new JButton();
	JButton newGroupButton = new JButton();
	JButton copyGroupButton = new JButton();
	JButton renameGroupButton = new JButton();
	JButton deleteGroupButton = new JButton();
	JPanel templatePanel = new JPanel();
	JScrollPane templateScrollPane = new JScrollPane();
	JPanel templateButtonPanel = new JPanel();
	JButton templateSelectAllButton = new JButton();
	JButton templateClearAllButton = new JButton();
	JPanel paramaterPanel = new JPanel();
	JScrollPane parameterScrollPane = new JScrollPane();
	JPanel parameterButtonPanel = new JPanel();
	JButton parameterEditButton = new JButton();
	JButton parameterResetButton = new JButton();
	JPanel schedulePanel = new JPanel();
	JPanel schedulePanelWrapperPanel = new JPanel();
	JPanel leftPanel = new JPanel();
	JPanel criteriaAndGroupPanel = new JPanel();
	JPanel criteriaPanel = new JPanel();
	/**
	 * Each JButtonGroupPanel holds one pair of radio buttons: orientation here, and criteria
	 * below.
	 */
	JButtonGroupPanel TimeButtonGroupPanel = new JButtonGroupPanel();
	JRadioButton localHostTimeRadioButton = new JRadioButton();
	JRadioButton GMTRadioButton = new JRadioButton();
	JButtonGroupPanel criteriaButtonGroupPanel = new JButtonGroupPanel();
	JRadioButton alwaysOnRadioButton = new JRadioButton();
	JRadioButton otherRadioButton = new JRadioButton();
	JPanel selectedGroupsPanel = new JPanel();
	JScrollPane JScrollPane1 = new JScrollPane();
	JList selectedGroupList = new JList();
	JPanel SelecteDayTimePanel = new JPanel();
	JPanel selectDayPanel = new JPanel();
	JScrollPane selectDayScrollPane = new JScrollPane();
	JList selectDayList = new JList();
	JPanel selectDayButtonPanel = new JPanel();
	JButton selectDayAllButton = new JButton();
	JButton selectDayNoneButton = new JButton();
	JPanel selectTimePanel = new JPanel();
	JScrollPane selectTimeScrollPane = new JScrollPane();
	JList selectTimeList = new JList();
	JPanel selectTimeButtonPanel = new JPanel();
	JButton selectTimeAllButton = new JButton();
	JButton selectTimeNoneButton = new JButton();
	JPanel scheduleSummaryPanel = new JPanel();
	JPanel detailPanel = new JPanel();
	JPanel detailButtonPanel = new JPanel();
	JButton detailRefreshButton = new JButton();
	JButton detailClearButton = new JButton();
	JPanel detailScrollPaneWrapper = new JPanel();
	JScrollPane detailScrollPane = new JScrollPane();
	JTextArea detailTextArea = new JTextArea();
	TitledBorder titledBorder1 = new TitledBorder( "" ); // NOTRANS;
	TitledBorder titledBorder2 = new TitledBorder( "" ); // NOTRANS;
	TitledBorder titledBorder3 = new TitledBorder( "" ); // NOTRANS;
	TitledBorder titledBorder4 = new TitledBorder( "" ); // NOTRANS;
	LineBorder lineBorder1 = new LineBorder( Color.black );
	StringListModel stringListModel1 = new StringListModel();
	TitledBorder titledBorder5 = new TitledBorder( "" ); // NOTRANS;
	TitledBorder titledBorder6 = new TitledBorder( "" ); // NOTRANS;
	TitledBorder titledBorder7 = new TitledBorder( "" ); // NOTRANS;
	TitledBorder titledBorder8 = new TitledBorder( "" ); // NOTRANS;
	TitledBorder titledBorder9 = new TitledBorder( "" ); // NOTRANS;
	TitledBorder titledBorder10 = new TitledBorder( "" ); // NOTRANS;
	StringListModel stringListModel2 = new StringListModel();
	// Menu Bar Items
	JMenuBar configManagerMenuBar = new JMenuBar();
	/**
	 * The Configure tab's File, Edit, View and Help menus. The Timetable, Alert Aggregation and
	 * Details tabs each have their own bar built in the constructor.
	 */
	JMenu fileMenu = new JMenu();
	JMenuItem saveMenuItem = new JMenuItem();
	JMenuItem saveAsMenuItem = new JMenuItem();
	JSeparator JSeparator1 = new JSeparator();
	JMenuItem closeMenuItem = new JMenuItem();
	JMenu editMenu = new JMenu();
	JMenuItem editPropertyValueMenuItem = new JMenuItem();
	JMenu viewMenu = new JMenu();
	JMenuItem viewSystemManagerMenuItem = new JMenuItem();
	JMenu helpMenu = new JMenu();
	JMenuItem helpMenuItem = new JMenuItem();
	JSeparator JSeparator2 = new JSeparator();
	JMenuItem aboutMenuItem = new JMenuItem();
	JMenuBar scheduleMenuBar = new JMenuBar();
	JMenu schedulefileMenu = new JMenu();
	JMenuItem scheduleSaveMenuItem = new JMenuItem();
	JMenuItem scheduleSaveAsMenuItem = new JMenuItem();
	JSeparator JSeparator3 = new JSeparator();
	JMenuItem scheduleCloseMenuItem = new JMenuItem();
	JMenu scheduleEditMenu = new JMenu();
	JMenuItem editGroupMenuItem = new JMenuItem();
	JMenuItem editScheduleMenuItem = new JMenuItem();
	JMenu scheduleViewMenu = new JMenu();
	JMenuItem scheduleSystemManagerMenuItem = new JMenuItem();
	JMenu scheduleHelpMenu = new JMenu();
	JMenuItem scheduleHelpMenuItem = new JMenuItem();
	JMenuItem scheduleAboutMenuItem = new JMenuItem();
	JMenuBar detailsMenuBar = new JMenuBar();
	JMenu detailFileMenu = new JMenu();
	JMenuItem detailSaveMenuItem = new JMenuItem();
	JSeparator JSeparator4 = new JSeparator();
	JMenuItem detailCloseMenuItem = new JMenuItem();
	JMenu detailViewMenu = new JMenu();
	JMenuItem detailViewSystemManagerMenuItem = new JMenuItem();
	JMenu detailHelpMenu = new JMenu();
	JMenuItem detailHelpMenuItem = new JMenuItem();
	JSeparator JSeparator5 = new JSeparator();
	JMenuItem detailAboutMenuItem = new JMenuItem();
	

	/* **************************************************************
	 * Action event listener for all objects which take actions           *
	 ***************************************************************/	
	class SymAction implements ActionListener
	{
		/**
		 * Compares the event source by identity against each component in turn and runs the first
		 * matching handler. The Alert Aggregation save item and save button both call
		 * saveMenuItem_actionPerformed, and its close, view, help and about items call the
		 * Configure handlers. A source without a branch is ignored.
		 */
		public void actionPerformed( ActionEvent event )
		{
			Object object = event.getSource();
			if (object == newButton)
			{
				newButton_actionPerformed(event);
			}
			else if (object == renameButton)
			{
				renameButton_actionPerformed(event);
			}
			else if (object == deleteButton)
			{
				deleteButton_actionPerformed(event);
			}
			else if (object == newGroupButton)
			{
				newGroupButton_actionPerformed(event);
			}
			else if (object == renameGroupButton)
			{
				renameGroupButton_actionPerformed(event);
			}
			else if (object == deleteGroupButton)
			{
				deleteGroupButton_actionPerformed(event);
			}
			else if (object == templateSelectAllButton)
			{
				templateSelectAllButton_actionPerformed(event);
			}
			else if (object == templateClearAllButton)
			{
				templateClearAllButton_actionPerformed(event);
			}
			else if (object == parameterEditButton)
			{
				parameterEditButton_actionPerformed(event);
			}
			else if (object == parameterResetButton)
			{
				parameterResetButton_actionPerformed(event);
			}
			else if (object == detailRefreshButton)
			{
				detailRefreshButton_actionPerformed(event);
			}
			else if (object == detailClearButton)
			{
				detailClearButton_actionPerformed(event);
			}
			else if (object == selectDayAllButton)
			{
				selectDayAllButton_actionPerformed(event);
			}
			else if (object == selectDayNoneButton)
			{
				selectDayNoneButton_actionPerformed(event);
			}
			else if (object == selectTimeAllButton)
			{
				selectTimeAllButton_actionPerformed(event);
			}
			else if (object == selectTimeNoneButton)
			{
				selectTimeNoneButton_actionPerformed(event);
			}
			else if (object == selectGroupButton)
			{
				selectGroupButton_actionPerformed(event);
			}
			else if (object == clearGroupButton)
			{
				clearGroupButton_actionPerformed(event);
			}
			else if (object == viewSystemManagerMenuItem)
			{
				viewSystemManagerMenuItem_actionPerformed(event);
			}
			else if (object == closeMenuItem)
			{
				closeMenuItem_actionPerformed(event);
			}
			else if (object == helpMenuItem)
			{
				helpMenuItem_actionPerformed(event);
			}
			else if (object == aboutMenuItem)
			{
				aboutMenuItem_actionPerformed(event);
			}
			else if (object == editPropertyValueMenuItem)
			{
				editPropertyValueMenuItem_actionPerformed(event);
			}
			else if (object == scheduleCloseMenuItem)
			{
				scheduleCloseMenuItem_actionPerformed(event);
			}
			else if (object == scheduleSaveMenuItem)
			{
				scheduleSaveMenuItem_actionPerformed(event);
			}
			else if (object == scheduleSaveAsMenuItem)
			{
				scheduleSaveAsMenuItem_actionPerformed(event);
			}
			else if (object == editGroupMenuItem)
			{
				editGroupMenuItem_actionPerformed(event);
			}
			else if (object == editScheduleMenuItem)
			{
				editScheduleMenuItem_actionPerformed(event);
			}
			else if (object == scheduleSystemManagerMenuItem)
			{
				scheduleSystemManagerMenuItem_actionPerformed(event);
			}
			else if (object == scheduleHelpMenuItem)
			{
				scheduleHelpMenuItem_actionPerformed(event);
			}
			else if (object == scheduleAboutMenuItem)
			{
				scheduleAboutMenuItem_actionPerformed(event);
			}
			else if (object == scheduleSaveButton)
			{
				scheduleSaveButton_actionPerformed(event);
			}
			else if (object == saveMenuItem)
			{
				saveMenuItem_actionPerformed(event);
			}
			else if (object == saveAsMenuItem)
			{
				saveAsMenuItem_actionPerformed(event);
			}
			else if (object == configSaveButton)
			{
				configSaveButton_actionPerformed(event);
			}
			else if (object == aggrSaveMenuItem)
			{
				saveMenuItem_actionPerformed(event);
			}
			else if (object == aggrCloseMenuItem)
			{
				closeMenuItem_actionPerformed(event);
			}
			else if (object == aggrViewSystemManagerMenuItem)
			{
				viewSystemManagerMenuItem_actionPerformed(event);
			}
			else if (object == aggrHelpMenuItem)
			{
				helpMenuItem_actionPerformed(event);
			}
			else if (object == aggrAboutMenuItem)
			{
				aboutMenuItem_actionPerformed(event);
			}
			else if (object == aggrSaveButton)
			{
				saveMenuItem_actionPerformed(event);
			}
			else if (object == detailCloseMenuItem)
			{
				detailCloseMenuItem_actionPerformed(event);
			}
			else if (object == detailViewSystemManagerMenuItem)
			{
				detailViewSystemManagerMenuItem_actionPerformed(event);
			}
			else if (object == detailHelpMenuItem)
			{
				detailHelpMenuItem_actionPerformed(event);
			}
			else if (object == detailAboutMenuItem)
			{
				detailAboutMenuItem_actionPerformed(event);
			}
			else if (object == undoButton)
			{
				undoButton_actionPerformed(event);
			}
			else if (object == copyButton)
			{
				copyButton_actionPerformed(event);
			}
			else if (object == copyGroupButton)
			{
				copyGroupButton_actionPerformed(event);
			}
			else if (object == redoButton)
			{
				redoButton_actionPerformed(event);
			}
			else if (object == scheduleUndoButton)
			{
				scheduleUndoButton_actionPerformed(event);
			}
			else if (object == detailSaveButton)
			{
				detailSaveButton_actionPerformed(event);
			}
			else if (object == detailSaveMenuItem)
			{
				detailSaveMenuItem_actionPerformed(event);
			}
		}
	}

	/**
	 * Prompts until the user gives a schedule name (isSchedule true) or group name that is valid
	 * and unique, and returns null if the dialog is cancelled or left empty. An invalid name
	 * offers fixName's rewrite: Continue rewrites it, for example "-my plan" becomes "my_plan",
	 * and Cancel asks again. A name that is already used shows an error and prompts again.
	 */
	private String getNewName( String title,
								boolean isSchedule )
    {
		boolean done = false;
		String name = null;
		String distinguishedName = isSchedule
			? "Schedule"
			: "Group";

		String errorMsg = "Invalid Surveillance " + distinguishedName + " Name: ";
  
		String newlineStr = "\n    ";
  
		String errorMsg2
			= "." + newlineStr + distinguishedName + " names must begin with an alphanumeric"
			+ newlineStr + "character and all subsequent characters must be"
			+ newlineStr + "an alphanumeric or underscore character."
			+ newlineStr + "Invalid leading characters will be removed"
			+ newlineStr
			+ "    Continue to replace invalid characters with '_'"
			+ newlineStr
			+ "    Cancel to rename Surveillance " + distinguishedName;

		String title2 = "Invalid Surveillance " + distinguishedName + " Name"; // NOTRANS
		while (!done)
		{
			name = JOptionPane.showInputDialog( this,
												"New Surveillance " + distinguishedName + " Name",
												title,
												JOptionPane.PLAIN_MESSAGE );
			if ((name == null) || (name.length() <= 0))
			{
				return null;
			}
			if (!validName( name ))
			{
				if (okToFixName( errorMsg + name + errorMsg2, title2 ))
				{
					name = fixName( name );
					// Input of spaces only fails validName, and fixName returns an empty string
					// for it, which keeps done false so the prompt repeats.
					done = (name != null) && !name.equals( "" ); // NOTRANS
				}
				else
				{
					done = false;
				}
			}
			else
			{
				done = true;
			}
			if (done)
			{
				// Uniqueness is checked last, against ScheduleList or SurveillanceGroupList
				// depending on isSchedule. A duplicate shows an error and sends the loop around
				// again.
				done = isSchedule
						? isUniqueScheduleName( name )
						: isUniqueGroupName( name );
				if (!done)
				{
					JOptionPane.showMessageDialog( this,
													"Surveillance " + distinguishedName + " names must be unique",
													"Error - Duplicate " + distinguishedName + " Name: " + name,
													JOptionPane.ERROR_MESSAGE );
				}
			}
		}
		return name;
	}

	/**
	 * Asks for a schedule name and refuses a name that ScheduleList reports as not writable.
	 * Otherwise it snapshots, appends the name to the schedule list, creates a schedule from every
	 * current group and saves all schedules. The list selection does not change.
	 */
	void newButton_actionPerformed( ActionEvent event )
    {
		String defaultName = "New Surveillance Schedule";
		String newName = getNewName( defaultName, true );
		if ((newName != null) && !newName.equals( "" )) // NOTRANS
		{
			if (ScheduleList.getInstance().canWrite( newName ) == false)
			{
				JOptionPane.showMessageDialog( this,
												newName + " is a read-only Surveillance Schedule.\n"
												+ "You must use a different name for the schedule.",
												"Error - Creating new Surveillance Schedule",
												JOptionPane.ERROR_MESSAGE );
			}
			else
			{
				// The snapshot is taken before any change, so Undo returns to the state without
				// the new schedule.
				takeSnapShotOfData();
				DefaultListModel  listModel = (DefaultListModel ) surveillanceScheduleList.getModel();
				listModel.addElement( newName );
				Schedule schedule = new Schedule( newName,
											SurveillanceGroupList.getInstance().elements(),
											false );
				ScheduleList.getInstance().add( schedule );
				ScheduleList.getInstance().saveAll();
			}
		}
	}

	/**
	 * Renames the selected schedule; saveAsMenuItem_actionPerformed also calls this method. Both
	 * the old and the new name must be writable. The renamed entry moves to the end of the list:
	 * with [A, B, C] and B renamed to D, the list becomes [A, C, D].
	 */
	void renameButton_actionPerformed( ActionEvent event )
    {
		int selectedItem = surveillanceScheduleList.getSelectedIndex();
		if (selectedItem < 0)
		{
			JOptionPane.showMessageDialog( this,
											"Select Surveillance Schedule to be modified",
											"Selection Error",
											JOptionPane.ERROR_MESSAGE );
			return;
		}
		// The old name is the schedule name that updateScheduleListInfo stored in the group table
		// model, not the list's selected value.
		String oldName = surveillanceGroupTableModel.getSelectedName();
		if (!ScheduleList.getInstance().canWrite( oldName ))
		{
			JOptionPane.showMessageDialog( this,
											oldName + " is a read-only Surveillance Schedule.\n"
											+ "You can copy but not rename this schedule.",
											"Error - Renaming Surveillance Schedule",
											JOptionPane.ERROR_MESSAGE );
			return;
		}
		String newName = getNewName( "Rename Surveillance Schedule", true );
		if (newName == null)
		{
			return;
		}
		if (!ScheduleList.getInstance().canWrite( newName ))
		{
			JOptionPane.showMessageDialog( this,
											newName + " is a read-only Surveillance Schedule.\n"
											+ "You must use a different name for the schedule.",
											"Error - Renaming Surveillance Schedule",
											JOptionPane.ERROR_MESSAGE );
			return;
		}
		takeSnapShotOfData();
		Vector scheduleVector = ScheduleList.getInstance().getData();
		for (int i = 0; i < scheduleVector.size(); i++)
		{
			Schedule schedule = (Schedule) scheduleVector.elementAt( i );
			if (schedule.getName().equals( oldName ))
			{
				// The schedule is deleted while it still has its old name and is saved after the
				// rename. A failed save shows an error, but the list is updated anyway.
				ScheduleList.getInstance().delete( schedule );
				schedule.renameSurveillanceSchedule( newName );
				boolean success = ScheduleList.getInstance().save( schedule );
				if (!success)
				{
					JOptionPane.showMessageDialog( this,
													"There was an error saving Surveillance Schedule " + newName,
													"Error - Renaming Surveillance Schedule", // NOTRANS
													JOptionPane.ERROR_MESSAGE );
				}
				DefaultListModel  listModel = (DefaultListModel ) surveillanceScheduleList.getModel();
				// Removing the selected row changes the list selection, which fires the schedule
				// list listener before the new name is appended.
				listModel.remove( selectedItem );
				listModel.addElement( newName );
				surveillanceGroupTableModel.setSelectedName( newName );
				return;
			}
		}
	}

	/**
	 * Asks for confirmation, then snapshots, deletes and removes the schedule from ScheduleList,
	 * removes its row and clears the stored selected name. updateScheduleListInfo(true) then
	 * selects the first remaining schedule, or clears the timetable and disables the controls when
	 * none remain.
	 */
	void deleteButton_actionPerformed( ActionEvent event )
    {
		int selectedIndex = surveillanceScheduleList.getSelectedIndex();
		// The name is read from the group table model before the index check. It is used only once
		// a row is known to be selected.
		String selectedValue = surveillanceGroupTableModel.getSelectedName();
		if (selectedIndex < 0)
		{
			JOptionPane.showMessageDialog( this,
											"Select Surveillance Schedule to delete",
											"Selection Error", // NOTRANS
											JOptionPane.ERROR_MESSAGE );
			return;
		}
		if (!ScheduleList.getInstance().canWrite( selectedValue ))
		{
			JOptionPane.showMessageDialog( this,
											selectedValue + " is a read-only Surveillance Schedule.\n"
											+ "You can not delete this schedule.",
											"Error - Deleting Surveillance Schedule",
											JOptionPane.ERROR_MESSAGE );
			return;
		}

		int choice = JOptionPane.showConfirmDialog( this,
													"Delete Surveillance Schedule: " + selectedValue,
													"Confirm Deletion", // NOTRANS
													JOptionPane.YES_NO_OPTION,
													JOptionPane.QUESTION_MESSAGE );
		if (choice != JOptionPane.YES_OPTION)
		{
			return;
		}
		takeSnapShotOfData();
		Vector scheduleVector = ScheduleList.getInstance().getData();
		for (int j = 0; j < scheduleVector.size(); j++)
		{
			Schedule schedule = (Schedule) scheduleVector.elementAt( j );
			if (schedule.getName().equals( selectedValue ))
			{
				ScheduleList.getInstance().delete( schedule );
				ScheduleList.getInstance().remove( schedule );
				DefaultListModel model = (DefaultListModel) surveillanceScheduleList.getModel();
				model.remove( selectedIndex );
				surveillanceGroupTableModel.setSelectedName( null );
				surveillanceGroupTable.updateTable();
				// Passing true makes updateScheduleListInfo pick a new selection, because the
				// deleted row's selection is gone.
				updateScheduleListInfo(true);
				return;
			}
		}
	}

	void selectGroupButton_actionPerformed( ActionEvent event )
    {
		setGroupStateForSelectedSchedule( true );
	}

	void clearGroupButton_actionPerformed( ActionEvent event )
    {
		setGroupStateForSelectedSchedule( false );
	}

	/**
	 * Turns every group of the selected schedule on (b true) or off (b false) after a snapshot.
	 * The table, the Selected Groups list and the timetable are then rebuilt from the new states.
	 * The name read here is the schedule name stored by updateScheduleListInfo.
	 */
	public void setGroupStateForSelectedSchedule( boolean b )
    {
		// A null or empty name means no schedule is selected, which shows an error instead.
		String selectedGroup = surveillanceGroupTableModel.getSelectedName();
		if ( (selectedGroup != null) && !selectedGroup.equals( "" ) )
		{
			takeSnapShotOfData();
			Schedule schedule = (Schedule) ScheduleList.getInstance().find( selectedGroup ); // NOTRANS
			schedule.updateGroups();
			Enumeration groupDataList = schedule.getSurveillanceGroupData();
			AbsGroupData groupData = null; // NOTRANS
			while (groupDataList.hasMoreElements())
			{
				groupData = (AbsGroupData) groupDataList.nextElement();
				groupData.setState( b );
			}
			surveillanceGroupTable.updateTable();
			updateSelectedGroupList();
			updateScheduleListInfo(true);
		}
		else
		{
			JOptionPane.showMessageDialog( this,
											"Select Surveillance Schedule to be modified",
											"Selection Error",
											JOptionPane.ERROR_MESSAGE );
		}
	}

	/**
	 * Creates a group with the given name, adds it to SurveillanceGroupList and saves all groups.
	 * It then passes the group to ScheduleList.updateList, saves all schedules and adds a table
	 * row for the group with true.
	 */
	void newGroupButton_actionPerformed( ActionEvent event )
    {
		String defaultName = "New Surveillance Group"; // NOTRANS
		String newName = getNewName( defaultName, false );
		if ((newName != null) && !newName.equals( "" )) // NOTRANS
		{
			if (SurveillanceGroupList.getInstance().canWrite( newName ) == false)
			{
				JOptionPane.showMessageDialog( this,
												newName + " is a read-only Surveillance Group.\n"
												+ "You must use a different name for the group.",
												"Error - Creating new Surveillance Group",
												JOptionPane.ERROR_MESSAGE );
			}
			else
			{
				takeSnapShotOfData();
				SurveillanceGroup group = new SurveillanceGroup( newName, true );
				SurveillanceGroupList.getInstance().add( group );
				SurveillanceGroupList.getInstance().saveAll();
				ScheduleList.getInstance().updateList( group );
				ScheduleList.getInstance().saveAll();
				surveillanceGroupTableModel.addEntry( group, true );
			}
		}
	}


	/**
	 * Renames the group in the selected table row. Both the old and the new name must be writable.
	 * Each schedule's reference is renamed first, then the group is deleted under its old name,
	 * renamed and saved.
	 */
	void renameGroupButton_actionPerformed( ActionEvent event )
    {
		int selectedIndex = surveillanceGroupTable.getSelectedRow();
		if (selectedIndex < 0)
		{
			JOptionPane.showMessageDialog( this,
											"Select Surveillance Group Name to be modified",
											"Selection Error",
											JOptionPane.ERROR_MESSAGE );
			return;
		}
		SurveillanceGroup group = (SurveillanceGroup) surveillanceGroupTableModel.getRowEntry( selectedIndex );
		String oldName = group.getName();
		if (!SurveillanceGroupList.getInstance().canWrite( oldName ))
		{
			JOptionPane.showMessageDialog( this,
											oldName + " is a read-only Surveillance Group.\n"
											+ "You can copy but not rename this group.",
											"Error - Renaming Surveillance Group",
											JOptionPane.ERROR_MESSAGE );
			return;
		}
		String newName = getNewName( "Rename Surveillance Group", false );
		if (newName == null)
		{
			return;
		}
		if (!SurveillanceGroupList.getInstance().canWrite( newName ))
		{
			JOptionPane.showMessageDialog( this,
											newName + " is a read-only Surveillance Group.\n"
											+ "You must use a different name for the group.",
											"Error - Renaming Surveillance Group",
											JOptionPane.ERROR_MESSAGE );
			return;
		}
		takeSnapShotOfData();
		Vector scheduleVector = ScheduleList.getInstance().getData();
		// Every schedule, not only the current one, has its group reference renamed, so no
		// schedule keeps the old name.
		for (int i = 0; i < scheduleVector.size(); i++)
		{
			Schedule schedule = (Schedule) scheduleVector.elementAt( i );
			schedule.renameScheduleGroup( oldName, newName );
		}
		// The group is deleted while it still has its old name, then saved under the new one. A
		// failed save shows an error, but the refresh below still runs.
		SurveillanceGroupList.getInstance().delete( group );
		group.renameSurveillanceGroup( newName );

		boolean success = SurveillanceGroupList.getInstance().save( group );

		if (!success)
		{
			JOptionPane.showMessageDialog( this,
											"There was an error saving Surveillance Group " + newName,
											"Error - Renaming Surveillance Group", // NOTRANS
											JOptionPane.ERROR_MESSAGE );
		}
		surveillanceGroupTable.updateTable();
		// Looking the current schedule up again by name rebuilds the Selected Groups list, so it
		// shows the new group name.
		if (currentSchedule != null)
		{
			this.setCurrentSchedule( currentSchedule.getName() );
		}
		updateScheduleListInfo(true);
	}

	/**
	 * Asks for confirmation, then snapshots, removes the group from every schedule, deletes and
	 * removes it from SurveillanceGroupList and drops its table row. The Selected Groups list and
	 * the timetable are rebuilt afterwards.
	 */
	void deleteGroupButton_actionPerformed( ActionEvent event )
    {
		int selectedIndex = surveillanceGroupTable.getSelectedRow();
		if (selectedIndex < 0)
		{
			JOptionPane.showMessageDialog( this,
											"Select Surveillance Group Name to delete",
											"Selection Error", // NOTRANS
											JOptionPane.ERROR_MESSAGE );
			return;
		}
		SurveillanceGroup group = (SurveillanceGroup) surveillanceGroupTableModel.getRowEntry( selectedIndex );
		String groupName = group.getName();
		if (!SurveillanceGroupList.getInstance().canWrite( groupName ))
		{
			JOptionPane.showMessageDialog( this,
											groupName + " is a read-only Surveillance Group.\n"
											+ "You can not delete this group.",
											"Error - Deleting Surveillance Group",
											JOptionPane.ERROR_MESSAGE );
			return;
		}
		int choice = JOptionPane.showConfirmDialog( this,
													"Delete Surveillance Group: " + groupName,
													"Confirm Deletion",
													JOptionPane.YES_NO_OPTION,
													JOptionPane.QUESTION_MESSAGE ); // NOTRANS
		if (choice != JOptionPane.YES_OPTION)
		{
			return;
		}
		takeSnapShotOfData();
		Vector scheduleVector = ScheduleList.getInstance().getData();
		// Schedules drop the group before it leaves SurveillanceGroupList, so no schedule still
		// refers to it afterwards.
		for (int j = 0; j < scheduleVector.size(); j++)
		{
			Schedule schedule = (Schedule) scheduleVector.elementAt( j );
			schedule.removeSurveillanceGroup( groupName );
		}
		// delete and remove both run on SurveillanceGroupList. assignStateData uses the same pair,
		// in the form deleteAll and clear.
		SurveillanceGroupList.getInstance().delete( group );
		SurveillanceGroupList.getInstance().remove( group );
		surveillanceGroupTableModel.deleteEntry( group );
		updateSelectedGroupList();
		updateScheduleListInfo(true);
	}

	void templateSelectAllButton_actionPerformed( ActionEvent event )
    {
		setTemplateStateForSurveillanceGroup( true );
	}

	void templateClearAllButton_actionPerformed( ActionEvent event )
    {
		setTemplateStateForSurveillanceGroup( false );
	}

	/**
	 * Sets every template entry of the group in the selected table row on (true) or off (false)
	 * after a snapshot, then redraws the template table. With no row selected, it shows an error
	 * and changes nothing.
	 */
	public void setTemplateStateForSurveillanceGroup( boolean b )
    {
		int selectedIndex = surveillanceGroupTable.getSelectedRow();
		if (selectedIndex < 0)
		{
			JOptionPane.showMessageDialog( this,
											"Select Surveillance Group to be modified",
											"Selection Error",
											JOptionPane.ERROR_MESSAGE );
			return;
		}
		takeSnapShotOfData();
		SurveillanceGroup group = (SurveillanceGroup) surveillanceGroupTableModel.getRowEntry( selectedIndex );
		Enumeration groupDataList = group.getData();
		AbsGroupData groupData = null;
		while (groupDataList.hasMoreElements())
		{
			groupData = (AbsGroupData) groupDataList.nextElement();
			groupData.setState( b );
		}
		templateTable.updateTable();
	}


	/**
	 * Delegates to the property table, so the Edit button and the Edit Selected Property Values
	 * menu item act the same.
	 */
	void parameterEditButton_actionPerformed( ActionEvent event )
    {
		((TemplatePropertyTable) templatePropertyTable).editParameter();
	}


	/**
	 * Replaces the selected template's properties with those of a newly constructed Template of
	 * the same name, built with true. It then shows those properties and redraws the table, with a
	 * snapshot taken first so Undo can bring back the old values.
	 */
	void parameterResetButton_actionPerformed( ActionEvent event )
    {
		takeSnapShotOfData();
		int selectedIndex = templateTable.getSelectedRow();
		Template template = (Template) templateTableModel.getRowEntry( selectedIndex ); // NOTRANS
		// The Template built here only supplies properties, and its properties are copied onto the
		// selected template.
		Template dummy = new Template( template.getName(), true ); // NOTRANS
		template.setProperties( dummy.getProperties() );
		displayTemplateProperties( template.getName(),
									template.getProperties() );
		templatePropertyTable.updateTable();
	}


	/**
	 * Fills the Details text with the DownloadableSchedule text of the current schedule and
	 * scrolls to the top. When no schedule is selected, it clears the text. The event is never
	 * read, so the list and tab handlers call it with null.
	 */
	void detailRefreshButton_actionPerformed( ActionEvent event )
    {
		if (currentSchedule != null)
		{
			DownloadableSchedule downloadableSchedule
					= new DownloadableSchedule( currentSchedule );
			String text = downloadableSchedule.toString();
			detailTextArea.setText( text );
			detailTextArea.setCaretPosition( 0 );
		}
		else
		{
			detailTextArea.setText( "" ); // NOTRANS
		}
	}

	void detailClearButton_actionPerformed( ActionEvent event )
    {
		detailTextArea.setText( "" ); // NOTRANS
	}


	/**
	 * Sends each radio button's item event to that button's handler.
	 */
	class SymItem implements ItemListener
	{
		public void itemStateChanged( ItemEvent event )
		{
			Object object = event.getSource();
			if (object == localHostTimeRadioButton)
			{
				localHostTimeRadioButton_itemStateChanged(event);
			}
			else if (object == GMTRadioButton)
			{
				GMTRadioButton_itemStateChanged(event);
			}
			else if (object == alwaysOnRadioButton)
			{
				alwaysOnRadioButton_itemStateChanged(event);
			}
			else if (object == otherRadioButton)
			{
				otherRadioButton_itemStateChanged(event);
			}
		}
	}

	/**
	 * Acts only on SELECTED events and only when a definition is loaded. The snapshot runs before
	 * the change, so the Timetable cancel can restore the earlier orientation.
	 */
	void localHostTimeRadioButton_itemStateChanged( ItemEvent event )
    {
		if ((event.getStateChange() == java.awt.event.ItemEvent.SELECTED)
		    && (currentScheduleInfo != null))
		{
			takeSnapShotOfSchedulePageData();
			currentScheduleInfo.setUseLocalTime( true );
		}
	}


	void GMTRadioButton_itemStateChanged( ItemEvent event )
    {
		if ((event.getStateChange() == java.awt.event.ItemEvent.SELECTED)
		    && (currentScheduleInfo != null))
		{
			takeSnapShotOfSchedulePageData();
			currentScheduleInfo.setUseLocalTime( false );
		}
	}

	/**
	 * Marks the definition Always On, disables day and hour picking and selects every day and
	 * hour. It then writes and draws the full selection in a single update. The flag below keeps
	 * the list listeners from reacting to each selection change in between.
	 */
	void alwaysOnRadioButton_itemStateChanged( ItemEvent event )
    {
		if ((event.getStateChange() == java.awt.event.ItemEvent.SELECTED))
		{
			// This flag must be cleared at the end. While it stays set, the day and hour list
			// listeners return immediately.
			selectingAlwaysOnButton = true;
			takeSnapShotOfSchedulePageData();
			changeScheduleSelectableState( true );
			selectAllDays( false );
			selectAllTimes( false );
			updateScheduledGroupTimeDefinitions();
			selectingAlwaysOnButton = false;
		}
	}

	/**
	 * Switching to Specified keeps the day and hour selection that is already shown and only
	 * re-enables picking. Nothing is written to the timetable until the next list change.
	 */
	void otherRadioButton_itemStateChanged( ItemEvent event )
    {
		if ((event.getStateChange() == java.awt.event.ItemEvent.SELECTED))
		{
			takeSnapShotOfSchedulePageData();
			changeScheduleSelectableState( false );
		}
	}

	/**
	 * selectAllDays(true) selects all seven days and writes them. The day list's own listener may
	 * already have applied the change, and the repeated update then finds no deltas.
	 */
	void selectDayAllButton_actionPerformed( ActionEvent event )
    {
		takeSnapShotOfSchedulePageData();
		selectAllDays( true );
	}

	/**
	 * clearSelection fires the day list listener. The explicit update afterwards covers the case
	 * where that listener returned early.
	 */
	void selectDayNoneButton_actionPerformed( ActionEvent event )
    {
		takeSnapShotOfSchedulePageData();
		this.selectDayList.clearSelection();
		// With no days selected, calculateColumnDeltas moves every drawn day into removeColumn.
		updateScheduledGroupTimeDefinitions();
	}

	/**
	 * Mirrors the day version, for all 24 hours.
	 */
	void selectTimeAllButton_actionPerformed( ActionEvent event )
    {
		takeSnapShotOfSchedulePageData();
		this.selectAllTimes( true );
	}

	/**
	 * Mirrors the day version: clearing the hours moves every drawn hour into removeRow.
	 */
	void selectTimeNoneButton_actionPerformed( ActionEvent event )
    {
		takeSnapShotOfSchedulePageData();
		selectTimeList.clearSelection();
		updateScheduledGroupTimeDefinitions();
	}

	/* **************************************************************
	 * List selection listener for all objects which react to        *
	 * list selection changes         *
	 ***************************************************************/
	class SymListSelection implements ListSelectionListener
	{
		/**
		 * Routes each list's events by source. Only Selected Groups events are wrapped with the
		 * snapshot flag.
		 */
		public void valueChanged( ListSelectionEvent event )
		{
			Object object = event.getSource();
			if (object == selectDayList)
				selectDayList_valueChanged(event);
			else if (object == selectTimeList)
				selectTimeList_valueChanged(event);
			else if (object == surveillanceScheduleList)
				surveillanceScheduleList_valueChanged(event);
			else if (object == selectedGroupList)
			{
				// Switching groups is not an edit, so no snapshot is taken meanwhile.
				// Note: okToTakeSnapShot initializes to false
				okToTakeSnapShot = false;
				selectedGroupList_valueChanged(event);
				okToTakeSnapShot = true;
			}
		}
	}

	/**
	 * Once the selection settles (not adjusting), writes a user's day change into the definition
	 * and the timetable, taking the Timetable baseline first. Changes are skipped while Always On
	 * is selecting and while userUpdate marks the code loading a group.
	 */
	void selectDayList_valueChanged( ListSelectionEvent event )
    {
		if (selectingAlwaysOnButton)
		{
			return;
		}
		if (!event.getValueIsAdjusting()
		    && !userUpdate)
		{
			takeSnapShotOfSchedulePageData();
			updateScheduledGroupTimeDefinitions();
		}
	}
	
	/**
	 * Same as the day handler, for the hour list.
	 */
	void selectTimeList_valueChanged( ListSelectionEvent event )
    {
		if (selectingAlwaysOnButton)
		{
			return;
		}
		if (!event.getValueIsAdjusting()
		    && !userUpdate)
		{
			takeSnapShotOfSchedulePageData();
			updateScheduledGroupTimeDefinitions();
		}
	}
	
	/**
	 * Handles only the settled event of a schedule change. It reloads the Timetable, then the
	 * aggregation panel, then the Details text for the new selection.
	 */
	void surveillanceScheduleList_valueChanged( ListSelectionEvent event )
    {
		if (!event.getValueIsAdjusting())
		{
			updateScheduleListInfo(true);
			updateAggrPanel();
			this.detailRefreshButton_actionPerformed( null );
		}
	}

	/**
	 * Makes the schedule selected in the list current and rebuilds the Timetable for it. With
	 * changeListSelection true and nothing selected, it first selects the first schedule. When the
	 * list is empty, it clears the grid, disables the controls and returns. Each enabled group is
	 * then selected in turn, and the Selected Groups listener draws that group's cells into the
	 * cleared grid.
	 */
	public void updateScheduleListInfo(boolean changeListSelection)
    {
		String selectedItem = null;
		int count = 0;

		// false is used after a Timetable reset, which keeps whatever is selected in the list,
		// even nothing.
		if( changeListSelection )
		{
			selectedItem = (String) surveillanceScheduleList.getSelectedValue();
			if( selectedItem == null )
			{
				if (surveillanceScheduleList.getModel().getSize() > 0)
				{
					// setSelectedIndex fires surveillanceScheduleList_valueChanged. That handler
					// runs this method again for the new selection before this call continues.
					surveillanceScheduleList.setSelectedIndex(0);
					selectedItem = (String)surveillanceScheduleList.getSelectedValue();
				}	
				else
				{
					// With no schedules at all, every Timetable control, including the Selected
					// Groups list, is disabled.
					lockedTablePanel.clear();
					lockedTablePanel.updateTable();
					enableAllGUIItems( false, true );
					return;
				}
			}
		}
		else
		{
			selectedItem = (String)surveillanceScheduleList.getSelectedValue();
		}

		// This also rebuilds the Selected Groups list with the schedule's enabled groups, so the
		// indexes selected below exist.
		setCurrentSchedule(selectedItem);

		// Stores the schedule name as the group table model's selected name. The schedule Rename
		// and Delete buttons read it from here.
		surveillanceGroupTableModel.setSelectedName(selectedItem);
		lockedTablePanel.clear();
		String firstGroupName = null;
		// Tells changeGroups and selectedGroupList_valueChanged that the following selections are
		// made by code. Each group is then loaded from currentScheduleInfo and drawn as new.
		initialScheduleSelection = true;
		if (currentSchedule == null)
		{
			selectDayList.clearSelection();
			selectTimeList.clearSelection();
			enableAllGUIItems( false, true );
			surveillanceGroupTable.clearSelection();
		}
		else
		{
			enableAllGUIItems( true, true );
			Enumeration groupDataList = currentSchedule.getSurveillanceGroupData();
			AbsGroupData groupData = null;
			while (groupDataList.hasMoreElements())
			{
				groupData = (AbsGroupData) groupDataList.nextElement();
				boolean b = groupData.getState();
				if (b)
				{
					// currentScheduleInfo is set before the selection. With
					// initialScheduleSelection true, the listener loads this group instead of
					// reading the list.
					currentScheduleInfo
							= currentSchedule.getScheduledGroupTimeDefinition( groupData.getName() );
					// count is the group's position among the enabled groups, which is also its
					// row in Selected Groups. For example, with G1 and G3 enabled out of G1..G3,
					// they are selected at rows 0 and 1.
					selectedGroupList.setSelectedIndex( count++ );
					if (count == 1)
					{
						firstGroupName = groupData.getName();
					}
				}
			}
			// select first surveillance group in list
			if( firstGroupName != null && changeListSelection )
			{
				// The loop leaves the last enabled group selected. Selecting row 0 again makes the
				// first enabled group the one being edited.
				currentScheduleInfo = currentSchedule.getScheduledGroupTimeDefinition(firstGroupName);
				selectedGroupList.setSelectedIndex(0);
			}	
			// Keeps one row of the group table selected whenever the table has rows.
			if (surveillanceGroupTable.getSelectedRowCount() <= 0
			    && surveillanceGroupTable.getModel().getRowCount() > 0)
				surveillanceGroupTable.setRowSelectionInterval(0,0);
		}
		// Cleared before the grid redraw, so later selections count as user actions again.
		initialScheduleSelection = false;
		lockedTablePanel.updateTable();
	}

	/**
	 * Loads the selected group's definition into the orientation, criteria, day and hour controls,
	 * then draws it. A null event is accepted for direct calls. For a user selection, userUpdate
	 * makes the resulting list events and the final update return early, so nothing is redrawn.
	 * During updateScheduleListInfo, the deltas against the emptied arrays add the group's whole
	 * selection to the grid.
	 */
	void selectedGroupList_valueChanged( ListSelectionEvent event )
    {
		if ((event == null) || !event.getValueIsAdjusting())
		{
			// Only a selection made outside updateScheduleListInfo counts as a user switch that
			// must not write back.
			if (!initialScheduleSelection)
			{
				userUpdate = true;
			}
			// Empties the drawn-row and drawn-column arrays, so the next delta treats every
			// selected day and hour as new.
			Arrays.fill( currentColumn, -1 );
			Arrays.fill( currentRow, -1 );
			enableAllGUIItems( true, true );
			// Loading the group also selects radio buttons and list rows, which fire their own
			// listeners.
			changeGroups();
			if (currentScheduleInfo != null)
			{
				updateScheduledGroupTimeDefinitions();
			}
			else
			{
				// With no definition for the selection, the day, hour and criteria controls are
				// disabled, but the Selected Groups list stays usable so the user can pick another
				// group.
				enableAllGUIItems( false, false );
				selectDayList.clearSelection();
				selectTimeList.clearSelection();
			}
			userUpdate = false;
		}
	}

	/**
	 * Loads the selected group's time definition into the time orientation,
	 * criteria, day and time selections.
	 */
	private void changeGroups()
	{
		// Loads the definition into the controls. The local defaults are overwritten only when a
		// definition is found, and with none found nothing below changes.
		try
		{
			boolean useLocalTime = true;
			boolean alwaysOn = true;
			if (currentSchedule != null)
			{
				// During updateScheduleListInfo, the caller has already set currentScheduleInfo.
				// Otherwise it is looked up by the name selected in Selected Groups, or set to
				// null when nothing is selected.
				if (!initialScheduleSelection)
				{
					// The list holds group names, which the schedule uses as keys for
					// getScheduledGroupTimeDefinition.
					String selectedValue = (String) selectedGroupList.getSelectedValue();
					if (selectedValue == null || selectedValue.equals(""))
					{
						currentScheduleInfo = null;
					}
					else
					{
						currentScheduleInfo = currentSchedule.getScheduledGroupTimeDefinition( selectedValue );
					}
				}
			}
			if (currentScheduleInfo != null)
			{
				alwaysOn = currentScheduleInfo.getAlwaysOn();
				useLocalTime = currentScheduleInfo.getUseLocalTime();
				
				boolean[] days = currentScheduleInfo.getAllDays();
				boolean times[] = currentScheduleInfo.getAllTimes();

				// Selecting a radio button fires SymItem. The orientation handler writes the same
				// value back, and it takes no snapshot because okToTakeSnapShot is false during
				// this event.
				if (useLocalTime)
				{
					localHostTimeRadioButton.setSelected( true );
				}
				else
				{
					GMTRadioButton.setSelected( true );
				}
				// now handle schedule state change
				enableGUIItems( alwaysOn );
				// handle on/off state
				if (alwaysOn)
				{
					// Always On counts as every cell being drawn, so the arrays below are set to
					// 0..6 and 0..23.
					alwaysOnRadioButton.setSelected( true );
					// With the drawn arrays equal to the full lists, a later delta check finds
					// nothing new for an Always On group.
					currentColumn = new int[7];
					for( int i = 0; i < currentColumn.length; i++ )
					{
						currentColumn[i] = i;
					}
					currentRow = new int[24];
					for( int i = 0; i < currentRow.length; i++ )
					{
						currentRow[i] = i;
					}
					// Passing false fills the lists without calling
					// updateScheduledGroupTimeDefinitions.
					selectAllDays( false );
					selectAllTimes( false );
				}
				else
				{
					// Specified criteria: the stored day and hour flags are turned into list
					// indexes in two passes, one to count and one to fill.
					otherRadioButton.setSelected( true );
					int count = 0;
					// The first pass counts the true flags to size the index array.
					for( int j = 0; j < days.length; j++ )
					{
						if( days[j] == true )
						{
							count++;
						}
					}
					if( count > 0 )
					{
						// For example, days {F,T,F,T,F,F,F} give selectedDays {1,3}, which are
						// Monday and Wednesday, built in ascending order.
						int[] selectedDays = new int[ count ];
						count = 0;
						for( int k = 0; k < days.length; k++ )
						{
							if( days[k] == true )
							{
								selectedDays[count] = k;
								count++;
							}
						}
						// For a user switch, currentColumn records what is already drawn, so the
						// next edit draws only differences. During updateScheduleListInfo it stays
						// at -1, so the whole group is drawn as new.
						if ( initialScheduleSelection == false )
						{
							currentColumn = selectedDays.clone();
						}
						// When userUpdate is false, this selection fires the day list listener,
						// which can write and draw the new days.
						selectDayList.setSelectedIndices(selectedDays);
					}
					else
					{
						selectDayList.clearSelection();
					}
					count = 0;
					for( int j = 0; j < times.length; j++ )
					{
						if( times[j] == true )
						{
							count++;
						}
					}
					if ( count > 0 )
					{
						// For example, hours true at 8, 9 and 17 give selectedTimes {8, 9, 17},
						// which are list rows 08:00, 09:00 and 17:00.
						int[] selectedTimes = new int[ count ];
						count = 0;
						int k = 0;
						for( k = 0; k < times.length; k++ )
						{
							if ( times[k] == true )
							{
								selectedTimes[count] = k;
								count++;
							}
						}
						// Same rule as for days: the drawn hours are recorded only for a user
						// group switch.
						if( initialScheduleSelection == false )
						{
							currentRow = selectedTimes.clone();
						}
						selectTimeList.setSelectedIndices(selectedTimes);
					}
					else
					{
						selectTimeList.clearSelection();
					}
				}
			}
		}
		finally
		{
		}
	}
	/**
	 * Passes tab changes on to tabbedPane_stateChanged.
	 */
	class SymChange implements ChangeListener
	{
		public void stateChanged( javax.swing.event.ChangeEvent event )
		{
			if (event.getSource() == tabbedPane)
				tabbedPane_stateChanged(event);
		}
	}

	/**
	 * Installs the menu bar and tool panel for the selected tab and records its index in
	 * currentPage. Entering Configure drops the Timetable baseline, and entering Timetable drops
	 * the Configure undo and redo history. Alert Aggregation keeps both histories, and Details
	 * refreshes its text.
	 */
	void tabbedPane_stateChanged( ChangeEvent event )
	{
		currentPage = tabbedPane.getSelectedIndex();
		
		switch (tabbedPane.getSelectedIndex())
		{
		// Clearing the page stacks also resets scheduleDataCollected, so the next Timetable edit
		// takes a fresh baseline.
		case (CONFIG_PAGE):
			setJMenuBar(configManagerMenuBar);
			configButtonPanel.setVisible(true);
			scheduleButtonPanel.setVisible(false);
			aggrButtonPanel.setVisible(false);
			detailToolBar.setVisible(false);
			clearSchedulePageStacks();
			break;
		case (TIME_TABLE_PAGE):
			setJMenuBar(scheduleMenuBar);
			configButtonPanel.setVisible(false);
			scheduleButtonPanel.setVisible(true);
			aggrButtonPanel.setVisible(false);
			detailToolBar.setVisible(false);
			// Also disables Undo and Redo, because their stacks are now empty.
			clearUndoRedoStacks();
			break;
		case (AGGR_PAGE):
			setJMenuBar(aggrMenuBar);
			configButtonPanel.setVisible(false);
			scheduleButtonPanel.setVisible(false);
			aggrButtonPanel.setVisible(true);
			detailToolBar.setVisible(false);
			break;
		case (DETAIL_PAGE):
			setJMenuBar(detailsMenuBar);
			configButtonPanel.setVisible(false);
			scheduleButtonPanel.setVisible(false);
			aggrButtonPanel.setVisible(false);
			detailToolBar.setVisible(true);
			// Details always shows the text for the schedule that is current on entry.
			detailRefreshButton_actionPerformed(null);
			break;
		}
	}

	/* **************************************************************
	 * Menu event listener for all menu choices        *
	 ***************************************************************/	

	void viewSystemManagerMenuItem_actionPerformed( ActionEvent event )
    {
		Mediator.getInstance().displaySystemManager();
	}

	/**
	 * Saves every group before the selection check, so groups are written even when no schedule is
	 * selected. A schedule that is not writable is not saved, and the message suggests Copy
	 * instead. One information dialog reports the not-writable, failure or success text.
	 */
	void saveMenuItem_actionPerformed( ActionEvent event )
    {
		StringBuffer buffer = new StringBuffer(80);
		// Group edits made on the Configure tab are written by every save, whichever page started
		// it.
		SurveillanceGroupList.getInstance().saveAll();
		if (currentSchedule == null)
		{
			JOptionPane.showMessageDialog( this,
											"Select a Surveillance Schedule to save.",
											"Selection Error", // NOTRANS
											JOptionPane.ERROR_MESSAGE );
			return;
		}
		// For a schedule that is not writable, the text tells the user to keep the changes by
		// copying the schedule under a new name.
		if (!ScheduleList.getInstance().canWrite( currentSchedule.getName() ))
		{
			buffer.append( currentSchedule.getName()
							+ " is a read-only Surveillance Schedule.\n"
							+ "Schedule was not saved. To preserve your changes,\n"
							+ "use the Copy button to make a copy of this schedule." );
		}
		else
		{
			boolean success = ScheduleList.getInstance().save( currentSchedule );
			if (!success)
			{
				buffer.append( ("There was an error saving Surveillance Schedule " + currentSchedule.getName()) );
			}
			else
			{
				buffer.append( ("Surveillance Schedule " + currentSchedule.getName() + " was successfully saved.") );
			}
		}
		// Every outcome uses INFORMATION_MESSAGE, and the buffer holds exactly one of the three
		// texts.
		JOptionPane.showMessageDialog( this,
										buffer.toString(),
										"Save Status",
										JOptionPane.INFORMATION_MESSAGE );
	}

	/**
	 * Save As renames the current schedule through renameButton_actionPerformed. Without a current
	 * schedule, it does nothing.
	 */
	void saveAsMenuItem_actionPerformed( ActionEvent event )
    {
		if (currentSchedule != null)
		{
			renameButton_actionPerformed( null );
		}
	}
	
	void closeMenuItem_actionPerformed( ActionEvent event )
    {
		setVisible( false );
	}
	
	void helpMenuItem_actionPerformed( ActionEvent event )
    {
		// A new help dialog is created on each call and centred over this frame.
		HelpDialog dialog = new HelpDialog( this );
		dialog.setLocationRelativeTo( this );
		dialog.setVisible( true );
	}
	
	void aboutMenuItem_actionPerformed( ActionEvent event )
    {
		AboutDialog dialog = new AboutDialog( this );
		dialog.setLocationRelativeTo( this );
		dialog.setVisible( true );
	}

	void editPropertyValueMenuItem_actionPerformed( ActionEvent event )
    {
		// The menu item uses the same property editor as the Edit button.
		parameterEditButton_actionPerformed( null );
	}

	void scheduleCloseMenuItem_actionPerformed( ActionEvent event )
    {
		
		setVisible( false );
	}

	void scheduleSaveMenuItem_actionPerformed( ActionEvent event )
    {
		saveMenuItem_actionPerformed( null );
	}

	void scheduleSaveAsMenuItem_actionPerformed( ActionEvent event )
    {
		saveAsMenuItem_actionPerformed( null );
	}
	
	/**
	 * Finds the group selected in Selected Groups within SurveillanceGroupList, selects the row at
	 * that position in the group table and switches to Configure. The position matches the table
	 * row while the table holds groups in list order, as the constructor and assignStateData add
	 * them.
	 */
	void editGroupMenuItem_actionPerformed( ActionEvent event )
    {
		String s = (String) selectedGroupList.getSelectedValue();
		if ((s != null) && !s.equals( "" )) // NOTRANS
		{
			SurveillanceGroup group = null; // NOTRANS
			Enumeration groups = SurveillanceGroupList.getInstance().elements();
			boolean b = false;
			int i = 0;
			// i counts the groups passed over before the match, which makes it the matching
			// group's position.
			while (!b && groups.hasMoreElements())
			{
				group = (SurveillanceGroup) groups.nextElement();
				if (group.getName().equals( s ))
					b = true;
				else
					i++;
			}
			// The row is selected before the tab switch, so Configure opens with that group
			// selected.
			surveillanceGroupTable.setRowSelectionInterval( i, i );
			tabbedPane.setSelectedIndex( CONFIG_PAGE );
		}
	}

	/**
	 * Switches to Configure only when a schedule is current.
	 */
	void editScheduleMenuItem_actionPerformed( ActionEvent event )
    {
		if (currentSchedule != null)
		{
			tabbedPane.setSelectedIndex( CONFIG_PAGE );
		}
	}
	
	void scheduleSystemManagerMenuItem_actionPerformed( ActionEvent event )
    {
		viewSystemManagerMenuItem_actionPerformed( null );
	}
	void scheduleHelpMenuItem_actionPerformed( ActionEvent event )
    {
		helpMenuItem_actionPerformed( null );
	}
	
	void scheduleAboutMenuItem_actionPerformed( ActionEvent event )
    {
		aboutMenuItem_actionPerformed( null );
	}
	
	void scheduleSaveButton_actionPerformed( ActionEvent event )
    {
		saveMenuItem_actionPerformed( null );
	}

	void detailCloseMenuItem_actionPerformed( ActionEvent event )
    {
		setVisible( false );
	}

	void detailViewSystemManagerMenuItem_actionPerformed( ActionEvent event )
    {
		viewSystemManagerMenuItem_actionPerformed( null );
	}
	
	void detailHelpMenuItem_actionPerformed( ActionEvent event )
    {
		helpMenuItem_actionPerformed( null );
	}
	
	void detailAboutMenuItem_actionPerformed( ActionEvent event )
    {
		aboutMenuItem_actionPerformed( null );
	}

	void configSaveButton_actionPerformed( ActionEvent event )
    {
		saveMenuItem_actionPerformed( null );
	}

	/**
	 * MouseListener implementation
	 */
	class SymMouse extends MouseAdapter
	{
		public void mouseClicked( MouseEvent event )
		{
			Object object = event.getSource();
			if (object == surveillanceScheduleList)
				surveillanceScheduleList_mouseClicked(event);
		}
	}

	/**
	 * A double click (clickCount 2 or more) opens Configure. A single click just changes the
	 * selection through the selection listener.
	 */
	void surveillanceScheduleList_mouseClicked( MouseEvent event )
    {
		if (event.getClickCount() >= 2)
		{
			tabbedPane.setSelectedIndex( CONFIG_PAGE );
		}
	}

	/**
	 * Pushes clones of both lists, tagged with currentPage, and enables Undo. Callers run this
	 * before they change data, so the pushed state is the one Undo returns to. The Redo stacks are
	 * left as they are.
	 */
	public void takeSnapShotOfData()
    {
		// The schedule and group pushes are always paired. The undo and redo handlers pop one from
		// each stack.
		undoScheduleStack.push( ScheduleList.getInstance().clone(), currentPage );
		undoGroupStack.push( SurveillanceGroupList.getInstance().clone(), currentPage );
		undoButton.setEnabled( true );
	}

	// Records the timetable page state once, before its first change,
	// so that the page's Undo restores what was there on entry.
	private void takeSnapShotOfSchedulePageData()
	{
		// A snapshot is taken only on the Timetable page, and only after the first Selected Groups
		// event has finished. Selection changes made while a group loads arrive with
		// okToTakeSnapShot false.
		if ((currentPage != TIME_TABLE_PAGE) || !okToTakeSnapShot)
		{
			return;
		}
		// Every Timetable edit enables the cancel button again, except while resetScheduledData
		// restores the baseline.
		if (!resetingData)
		{
			scheduleUndoButton.setEnabled( true );
		}
		// Only the first edit pushes data, so the baseline is the state that was there before any
		// Timetable change.
		if (scheduleDataCollected)
		{
			return;
		}
		scheduleDataCollected = true;
		undoSchedulePageStack.push( ScheduleList.getInstance().clone(), currentPage );
		undoSchedulePageGroupStack.push( SurveillanceGroupList.getInstance().clone(), currentPage );
	}

	/**
	 * Discards the newest pair from the Configure undo stacks and disables Undo when none are
	 * left.
	 */
	public void popUndoStacks()
    {
		undoScheduleStack.pop();
		undoGroupStack.pop();
		if( undoScheduleStack.isEmpty() )
		{
			undoButton.setEnabled( false );
		}
	}

	/**
	 * Empties the Configure history in both directions and disables both buttons. Entering the
	 * Timetable tab calls this.
	 */
	private void clearUndoRedoStacks()
	{
		undoScheduleStack.clear();
		undoGroupStack.clear();
		redoScheduleStack.clear();
		redoGroupStack.clear();
		undoButton.setEnabled( false );
		redoButton.setEnabled( false );
	}

	/**
	 * Drops the Timetable baseline and disables its cancel button. Entering the Configure tab
	 * calls this.
	 */
	private void clearSchedulePageStacks()
	{
		undoSchedulePageStack.clear();
		undoSchedulePageGroupStack.clear();
		scheduleUndoButton.setEnabled( false );
		// Clearing the flag lets the next Timetable edit push a new baseline.
		scheduleDataCollected = false;
	}

	/**
	 * After a restore, reselects the schedule and Selected Groups rows, then the group table row.
	 * An index past the end selects the last row: for example, index 4 in a 3-row table selects
	 * row 2.
	 */
	private void highlightScheduleAndGroup(int scheduleIndex, int groupIndex, int groupRowIndex)
	{
		highlightScheduleAndGroup(scheduleIndex, groupIndex);

		// The group table is sized after the two-index overload has run its list selections.
		int rowCount = this.surveillanceGroupTable.getModel().getRowCount();
		if ( rowCount >= 0 )
		{
			if (groupRowIndex < rowCount)
			{
				this.surveillanceGroupTable.setRowSelectionInterval( groupRowIndex, groupRowIndex );
			}
			else
			{
				this.surveillanceGroupTable.setRowSelectionInterval( rowCount-1, rowCount-1 );
			}
		}
	}

	/**
	 * Reselects the schedule row and then the Selected Groups row by index. An index past the end
	 * is clamped to the last row.
	 */
	private void highlightScheduleAndGroup(int scheduleIndex, int groupIndex)
	{
		int rowCount = this.surveillanceScheduleList.getModel().getSize();
		if ( rowCount >= 0 )
		{
			if (scheduleIndex < rowCount)
			{
				// Selecting a schedule fires its listener, which rebuilds Selected Groups before
				// that list is sized below.
				surveillanceScheduleList.setSelectedIndex( scheduleIndex );
			}
			else
			{
				surveillanceScheduleList.setSelectedIndex( rowCount-1 );
			}
		}	
		// The size is read again here, because the schedule selection above may have rebuilt this
		// list.
		rowCount = this.selectedGroupList.getModel().getSize();
		if ( rowCount >= 0 )
		{
			if (groupIndex < rowCount)
			{
				selectedGroupList.setSelectedIndex( groupIndex );
			}
			else
			{
				this.selectedGroupList.setSelectedIndex( rowCount-1 );
			}
		}
	}
	
	/**
	 * Pops a pair from the Configure undo stacks and pushes the current lists onto the redo
	 * stacks. It then restores the popped pair through assignStateData and reselects, by index,
	 * the rows that were selected before. The stored page id switches the tab back to the page
	 * where the snapshot was taken.
	 */
	private void undoButton_actionPerformed( ActionEvent event )
    {
		Vector tmpSchedules = null; // NOTRANS
		Vector tmpGroups = null; // NOTRANS
		BoundedStackItem undoScheduleItem = null; // NOTRANS
		BoundedStackItem undoGroupItem = null; // NOTRANS
		int oldPageState = -1;

		try
		{
			// An EmptyStackException from either pop is caught below, where Undo is disabled and
			// nothing changes.
			undoScheduleItem = undoScheduleStack.pop();
			undoGroupItem = undoGroupStack.pop();
			tmpSchedules = (Vector) undoScheduleItem.getData();
			tmpGroups = (Vector) undoGroupItem.getData();
			oldPageState = undoScheduleItem.getId();
		}
		catch (EmptyStackException ese)
		{
			undoButton.setEnabled( false );
			return;
		}
		
		// The indexes are captured before assignStateData rebuilds the lists and resets their
		// selections.
		int currentScheduleIndex = surveillanceScheduleList.getSelectedIndex();
		int currentGroupIndex = selectedGroupList.getSelectedIndex();
		int currentGroupRowIndex = surveillanceGroupTable.getSelectedRow();

		// The current state goes to Redo before it is replaced, so Redo can bring it back.
		redoScheduleStack.push( ScheduleList.getInstance().clone(), currentPage );
		redoGroupStack.push( SurveillanceGroupList.getInstance().clone(), currentPage );
		redoButton.setEnabled( true );
		
		// This may switch tabs. Switching runs tabbedPane_stateChanged and its stack clearing.
		assignStateData( tmpSchedules, tmpGroups, oldPageState );
		if (undoScheduleStack.isEmpty() || undoGroupStack.isEmpty())
		{
			undoButton.setEnabled( false );
			scheduleUndoButton.setEnabled( false );
		}

		// Rebuilds the Timetable for the restored data before the previous rows are selected
		// again.
		this.updateScheduleListInfo(true);
		highlightScheduleAndGroup( currentScheduleIndex, currentGroupIndex, currentGroupRowIndex );
	}
	
	/**
	 * Restores the Timetable baseline. The popped pair is pushed back, so the baseline stays
	 * available for later edits, and scheduleDataCollected stays set, so no new baseline replaces
	 * it. updateScheduleListInfo(false) keeps the schedule list selection as it is.
	 */
	private void resetScheduledData()
	{
		Vector tmpSchedules = null; // NOTRANS
		Vector tmpGroups = null; // NOTRANS
		BoundedStackItem undoScheduleItem = null; // NOTRANS
		BoundedStackItem undoGroupItem = null; // NOTRANS
		int oldPageState = -1;
		
		try
		{
			// With no baseline stored, the EmptyStackException is caught and nothing is reset.
			undoScheduleItem = undoSchedulePageStack.pop();
			undoGroupItem = undoSchedulePageGroupStack.pop();
			tmpSchedules = (Vector) undoScheduleItem.getData();
			tmpGroups = (Vector) undoGroupItem.getData();
			oldPageState = undoScheduleItem.getId();
		}
		catch (EmptyStackException ese)
		{
			return;
		}

		// Stops Timetable edits fired during the restore from enabling the cancel button again.
		resetingData = true;
		int currentScheduleIndex = surveillanceScheduleList.getSelectedIndex();
		int currentGroupIndex = selectedGroupList.getSelectedIndex();

		// Vector.clone copies only the list. assignStateData clones each element as it restores,
		// so the stored baseline entries never go into the live lists.
		undoSchedulePageStack.push( tmpSchedules.clone(), currentPage );
		undoSchedulePageGroupStack.push( tmpGroups.clone(), currentPage );
		
		// The baseline is tagged with TIME_TABLE_PAGE, so no tab switch happens while the user is
		// on that page.
		assignStateData( tmpSchedules, tmpGroups, oldPageState );
		scheduleUndoButton.setEnabled( false );

		// false keeps the current schedule selection instead of selecting the first schedule.
		this.updateScheduleListInfo(false);	
		highlightScheduleAndGroup( currentScheduleIndex, currentGroupIndex );
		resetingData = false;
	}
	
	/**
	 * Mirrors the undo handler. It pops from Redo, pushes the current state onto Undo, restores
	 * and reselects the previous rows. An empty redo stack disables Redo.
	 */
	private void redoButton_actionPerformed( ActionEvent event )
    {
		Vector tmpSchedules = null; // NOTRANS
		Vector tmpGroups = null; // NOTRANS
		BoundedStackItem redoScheduleItem = null; // NOTRANS
		BoundedStackItem redoGroupItem = null; // NOTRANS
		int oldPageState = -1;
		
		try
		{
			redoScheduleItem = redoScheduleStack.pop();
			redoGroupItem = redoGroupStack.pop();
			tmpSchedules = (Vector) redoScheduleItem.getData();
			tmpGroups = (Vector) redoGroupItem.getData();
			oldPageState = redoScheduleItem.getId();
		}
		catch (EmptyStackException ese)
		{
			redoButton.setEnabled( false );
			return;
		}

		int currentScheduleIndex = surveillanceScheduleList.getSelectedIndex();
		int currentGroupIndex = selectedGroupList.getSelectedIndex();
		int currentGroupRowIndex = surveillanceGroupTable.getSelectedRow();

		// Pushing onto Undo makes the redone change undoable again.
		undoScheduleStack.push( ScheduleList.getInstance().clone(), currentPage );
		undoGroupStack.push( SurveillanceGroupList.getInstance().clone(), currentPage );
		// Like undo, this may switch tabs, which runs the tab handler.
		assignStateData( tmpSchedules, tmpGroups, oldPageState );
		undoButton.setEnabled( true );
		if (redoScheduleStack.isEmpty() || redoGroupStack.isEmpty())
		{
			redoButton.setEnabled( false );
		}

		this.updateScheduleListInfo(true);
		highlightScheduleAndGroup( currentScheduleIndex, currentGroupIndex, currentGroupRowIndex );

	}

	private void scheduleUndoButton_actionPerformed(ActionEvent event)
	{
		resetScheduledData();
	}

	/**
	 * Replaces the contents of both singletons with clones of the snapshot's entries and saves
	 * them, rebuilding the schedule list model and group table as it goes. When the snapshot came
	 * from another page, the tab is switched first. The first group row is then selected, its
	 * templates loaded and the Timetable rebuilt.
	 */
	private void assignStateData( Vector tmpSchedules,
								Vector tmpGroups,
								int oldPageState )
	{
		// Switching tabs fires tabbedPane_stateChanged, which installs that page's menu bar and
		// clears its stacks.
		if( oldPageState != currentPage )
		{
			tabbedPane.setSelectedIndex( oldPageState );
		}
		// Both deleteAll and clear run before the snapshot's clones are added, and saveAll below
		// writes the result.
		ScheduleList.getInstance().deleteAll();
		ScheduleList.getInstance().clear();

		DefaultListModel  listModel = (DefaultListModel ) surveillanceScheduleList.getModel();
		// The list model is emptied and refilled in snapshot order, so list indexes follow the
		// snapshot.
		listModel.clear();
		Enumeration elements = tmpSchedules.elements();
		// This local shadows the currentSchedule field, so the field is not changed here.
		// updateScheduleListInfo at the end sets it again by name.
		Schedule currentSchedule = null;
		while (elements.hasMoreElements())
		{
			// Each entry is cloned again, so the snapshot's own objects are never placed into the
			// live list.
			currentSchedule = (Schedule) ((Schedule) elements.nextElement()).clone();
			ScheduleList.getInstance().add(currentSchedule);
			listModel.addElement(currentSchedule.getName());
		}
		// The restored schedules are written before the groups are rebuilt.
		ScheduleList.getInstance().saveAll();

		SurveillanceGroupList.getInstance().deleteAll();
		SurveillanceGroupList.getInstance().clear();

		// The table model is refilled in group list order, in step with SurveillanceGroupList.
		surveillanceGroupTableModel.deleteAllEntries();
		elements = tmpGroups.elements();
		SurveillanceGroup currentGroup = null;
		while (elements.hasMoreElements())
		{
			currentGroup = (SurveillanceGroup) ((SurveillanceGroup) elements.nextElement()).clone();
			SurveillanceGroupList.getInstance().add( currentGroup );
			surveillanceGroupTableModel.addEntry( currentGroup, false );
		}
		surveillanceGroupTable.updateTable();
		// With at least one group, the first group row is selected and its templates and
		// properties are shown.
		if( surveillanceGroupTable.getModel().getRowCount() > 0 )
		{
			surveillanceGroupTable.setRowSelectionInterval(0,0);
			String rowEntry = ((SurveillanceGroup)surveillanceGroupTable.getModel().getRowEntry(0)).getName();
			setSelectedGroupNameToTemplateTableModel( rowEntry );
			loadGroupTemplates( rowEntry );
		}
		SurveillanceGroupList.getInstance().saveAll();
		this.updateScheduleListInfo(true);
	}

	/**
	 * Copies the current schedule under a new name: it snapshots, clones the schedule, sets the
	 * new name, appends the name to the list, adds the copy and saves all schedules. Without a
	 * current schedule, it shows an error.
	 */
	void copyButton_actionPerformed( ActionEvent event )
    {
		if (currentSchedule == null)
		{
			JOptionPane.showMessageDialog( this,
											"Select Surveillance Schedule to copy",
											"Selection Error", // NOTRANS
											JOptionPane.ERROR_MESSAGE );
			return;
		}
		String defaultName = "Copy Surveillance Schedule"; // NOTRANS
		String newName = getNewName( defaultName, true );
		if ((newName != null) && !newName.equals( "" )) // NOTRANS
		{
			if (!ScheduleList.getInstance().canWrite( newName ))
			{
				JOptionPane.showMessageDialog( this,
												newName + " is a read-only Surveillance Schedule.\n"
												+ "You must use a different name for the schedule.",
												"Error - Copying Surveillance Schedule",
												JOptionPane.ERROR_MESSAGE );
			}
			else
			{
				// The reference is kept in a local before the snapshot and clone.
				Schedule oldCurrentSchedule = currentSchedule;
				takeSnapShotOfData();
				Schedule schedule = (Schedule) oldCurrentSchedule.clone();
				// setName changes only the clone. The original schedule keeps its name.
				schedule.setName( newName );
				DefaultListModel  listModel = (DefaultListModel ) surveillanceScheduleList.getModel();
				listModel.addElement( newName );
				ScheduleList.getInstance().add( schedule );
				ScheduleList.getInstance().saveAll();
			}
		}
	}

    
	/**
	 * Copies the group whose templates are shown, currentSurveillanceGroup, under a new name. The
	 * copy is added and saved, passed to ScheduleList.updateList and given a table row, just as
	 * the New group button does.
	 */
	void copyGroupButton_actionPerformed( ActionEvent event )
    {
		// currentSurveillanceGroup is null until loadGroupTemplates has run at least once.
		if (currentSurveillanceGroup == null)
		{
			JOptionPane.showMessageDialog( this,
											"Select Surveillance Group to copy",
											"Selection Error", // NOTRANS
											JOptionPane.ERROR_MESSAGE );
			return;
		}
		String defaultName = "Copy Surveillance Group"; // NOTRANS
		String newName = getNewName( defaultName, false );
		if ((newName != null) && !newName.equals( "" )) // NOTRANS
		{
			if (!SurveillanceGroupList.getInstance().canWrite( newName ))
			{
				JOptionPane.showMessageDialog( this,
												newName + " is a read-only Surveillance Group.\n"
												+ "You must use a different name for the group.",
												"Error - Copying Surveillance Group",
												JOptionPane.ERROR_MESSAGE );
			}
			else
			{
				takeSnapShotOfData();
				// The group we clone will have the current surveillance group name. That name will
				// need to be changed.
				SurveillanceGroup group = (SurveillanceGroup)
							((SurveillanceGroup)
								SurveillanceGroupList.getInstance().find( currentSurveillanceGroup )
							).clone();
				// The clone still has the source group's name until this call changes it.
				group.setName( newName );
				SurveillanceGroupList.getInstance().add( group );
				SurveillanceGroupList.getInstance().saveAll();
				// Schedules are updated and saved after the new group exists in
				// SurveillanceGroupList.
				ScheduleList.getInstance().updateList( group );
				ScheduleList.getInstance().saveAll();
				surveillanceGroupTableModel.addEntry( group, true );
			}
		}
	}
    
	/**
	 * Passes the group name to the template table model as its selected name.
	 */
	public void setSelectedGroupNameToTemplateTableModel
    	(String currentSurveillanceGroup )
	{
		templateTableModel.setSelectedName( currentSurveillanceGroup );
	}
	
	/**
	 * Records s as currentSurveillanceGroup, empties the template and property tables and refills
	 * the template table from the group's data entries. It then selects row 0 and shows the
	 * properties of the first element of group.getList(). An unknown name leaves both tables
	 * empty.
	 */
	public void loadGroupTemplates(String s)
    {
		currentSurveillanceGroup = s;
		templateTableModel.deleteAllEntries();
		clearPropertyTable();
		SurveillanceGroup group = (SurveillanceGroup) SurveillanceGroupList.getInstance().find( s );
		// The name is already recorded before this check, so copyGroupButton can still see an
		// unknown name.
		if( group == null )
		{
			return;
		}
		Enumeration groupDataList = group.getData();
		AbsGroupData groupData = null;
		while (groupDataList.hasMoreElements())
		{
			groupData = (AbsGroupData) groupDataList.nextElement();
			// Each row holds the template object from the entry's getData.
			templateTableModel.addEntry( groupData.getData(), false );
		}
		templateTable.updateTable();

		// Row 0 is selected before its properties are shown.
		templateTable.setRowSelectionInterval(0, 0);
		AbsGroupData defaultTemplate = (AbsGroupData) group.getList().firstElement();
		Template template = (Template) defaultTemplate.getData();
		displayTemplateProperties( defaultTemplate.getName(), template.getProperties() );
	}

	/**
	 * Sets the property table's selected name to templateName and replaces all its rows with one
	 * addEntry call for the properties vector.
	 */
	public void displayTemplateProperties( String templateName, Vector properties )
    {
		templatePropertyTableModel.setSelectedName( templateName );
		templatePropertyTableModel.deleteAllEntries();
		// deleteAllEntries runs first, so properties from the previous template never remain.
		templatePropertyTableModel.addEntry( properties, true );
	}

	/**
	 * Empties the property table and clears its selected name.
	 */
	public void clearPropertyTable()
    {
		templatePropertyTableModel.setSelectedName( null );
		templatePropertyTableModel.deleteAllEntries();
	}

	/**
	 * Accepts a name whose first character is a letter or digit and whose other characters are
	 * letters, digits or underscores. Character.isLetterOrDigit also accepts non-ASCII letters.
	 * For example, "9_x" passes, while "_x", "a b" and "   " fail.
	 */
	public boolean validName( String name )
    {
		char c;
		if ((name == null) || name.trim().equals( "" ) || (name.length() == 0)) // NOTRANS
		{
			return false;
		}
		for (int i = 0; i < name.length(); i++)
		{
			c = name.charAt( i );
			// The first character must be a letter or digit, so a leading underscore fails.
			if ((i == 0) && !Character.isLetterOrDigit( c ))
				return false;
			// Later characters may also be underscores. Any other character fails.
			if (c != '_' && !Character.isLetterOrDigit( c ))
				return false;
		}
		return true;
	}

	/**
	 * Shows an error dialog with Continue, which starts selected, and Cancel. Continue (index 0)
	 * or closing the dialog returns true, and Cancel (index 1) returns false.
	 */
	public boolean okToFixName( String msg, String title )
    {

		boolean ok = false;
		String continueButton = "Continue"; // NOTRANS
		String cancelButton = "Cancel"; // NOTRANS
		String value = continueButton;
		String nameErrorDialogButtons[] =
		{
			continueButton, cancelButton
		};

		int result = JOptionPane.showOptionDialog( this,
													msg,
													title,
													JOptionPane.DEFAULT_OPTION,
													JOptionPane.ERROR_MESSAGE,
													null, // no icon
													nameErrorDialogButtons,
													value );
		// The result is the index of the chosen button in nameErrorDialogButtons, or
		// CLOSED_OPTION.
		switch (result)
		{
			case 0:
				// Continue chosen
			case JOptionPane.CLOSED_OPTION: // closing the dialog counts as Continue
				ok = true;
				break;
			case 1:
				// Cancel chosen
				ok = false;
				break;
		}
		return ok;
	}

	/**
	 * Trims the name, drops characters until the first letter or digit, and turns every later
	 * character that is not a letter or digit into '_'. For example, "  -ab c!" becomes "ab_c_". A
	 * name with no letter or digit, such as "--", gives "Unnamed", and spaces only give "".
	 */
	public String fixName( String name )
    {
		char c;
		if ((name == null) || name.trim().equals( "" )) // NOTRANS
		{
			return "";
		}
		// Trimming first means leading and trailing spaces are dropped rather than turned into
		// underscores.
		name = name.trim();
		String s = ""; // NOTRANS
		boolean started = false;
		for (int i = 0; i < name.length(); i++)
		{
			c = name.charAt( i );
			// started switches on at the first letter or digit and never switches off.
			if (Character.isLetterOrDigit( c ))
				started = true;
			else if (!Character.isLetterOrDigit( c ) && started)
			{
				c = '_';
			}
			if (started)
			{
				s += c;
			}
		}
		// The loop added nothing, so "Unnamed" is returned and the caller never receives an empty
		// result for non-blank input.
		if (!started)
		{
			s += "Unnamed";
		}

		return s;
	}


	/**
	 * Looks the schedule up by name, or clears it for null, then rebuilds the Selected Groups
	 * list. It does not change the schedule list selection or the grid.
	 */
	public void setCurrentSchedule(String currentSurveillanceSchedule)
    {
		if( currentSurveillanceSchedule == null )
			currentSchedule = null;
		else
			currentSchedule = (Schedule) ScheduleList.getInstance().find( currentSurveillanceSchedule );
			
		updateSelectedGroupList();
	}
	
	/**
	 * Refills Selected Groups with the names of the current schedule's enabled groups, in schedule
	 * order. With no schedule, it leaves the list empty.
	 */
	public void updateSelectedGroupList()
	{
		DefaultListModel  selectedGroupListModel = (DefaultListModel ) selectedGroupList.getModel();
		selectedGroupListModel.clear();
		if( currentSchedule == null )
		{
			return;
		}
		Enumeration groupDataList = currentSchedule.getSurveillanceGroupData();
		while( groupDataList.hasMoreElements() )
		{
			AbsGroupData groupDataObject = (AbsGroupData)groupDataList.nextElement();
			if( groupDataObject.getState() )
			{
				selectedGroupListModel.addElement( groupDataObject.getName() );
			}
		}
	}

	/**
	 * Selecting by value fires the schedule list listener, which makes the schedule current and
	 * refreshes the other tabs. true scrolls the row into view.
	 */
	public void setSelectedSchedule(String val)
    {
		surveillanceScheduleList.setSelectedValue( val, true );
	}

	/**
	 * A schedule name is unique when no element of ScheduleList has exactly that name.
	 */
	public boolean isUniqueScheduleName( String name )
    {
		return checkList( ScheduleList.getInstance().elements(), name );
	}

	public boolean isUniqueGroupName( String name )
    {
		return checkList( SurveillanceGroupList.getInstance().elements(), name );
	}

	/**
	 * Returns false on the first element whose name equals name, and true otherwise. The
	 * comparison uses String.equals, so "Night" and "night" count as different. Every element must
	 * implement FileObjectInterface.
	 */
	public boolean checkList( Enumeration elements, String name )
	{
		while (elements.hasMoreElements())
		{
			FileObjectInterface item = (FileObjectInterface) elements.nextElement();
			if (item.getName().equals( name ))
			{
				return false;
			}
		}
		return true;
	}

	/**
	 * Stores the criteria in the loaded definition and enables or disables day and hour picking to
	 * match.
	 */
	private void changeScheduleSelectableState( boolean alwaysOn )
	{
		currentScheduleInfo.setAlwaysOn( alwaysOn );
		enableGUIItems( alwaysOn );
	}


	/**
	 * Always On disables the day and hour lists and their All and None buttons, and Specified
	 * enables them. The radio buttons are left as they are.
	 */
	public void enableGUIItems( boolean alwaysOn )
    {
		boolean enable = !alwaysOn;
		selectDayAllButton.setEnabled( enable );
		selectDayNoneButton.setEnabled( enable );
		selectTimeAllButton.setEnabled( enable );
		selectTimeNoneButton.setEnabled( enable );
		selectDayList.setEnabled( enable );
		selectTimeList.setEnabled( enable );
	}

	/**
	 * Enables or disables every Timetable control. With enableGoupList false, Selected Groups is
	 * left as it is, so a group can still be chosen when its definition is missing.
	 */
	public void enableAllGUIItems( boolean enable, boolean enableGoupList )
    {
		if (enableGoupList)
		{
			selectedGroupList.setEnabled( enable );
		}
		selectDayAllButton.setEnabled( enable );
		selectDayNoneButton.setEnabled( enable );
		selectTimeAllButton.setEnabled( enable );
		selectTimeNoneButton.setEnabled( enable );
		selectDayList.setEnabled( enable );
		selectTimeList.setEnabled( enable );
		localHostTimeRadioButton.setEnabled( enable );
		GMTRadioButton.setEnabled( enable );
		alwaysOnRadioButton.setEnabled( enable );
		otherRadioButton.setEnabled( enable );
	}

	/**
	 * Compares the new hour selection with currentRow. It fills addRow with every hour in the new
	 * set, not only the added ones, and removeRow with the hours no longer selected. It then
	 * stores the new set as currentRow and returns whether anything differs. For example,
	 * currentRow {8,9} and newSet {9,10} give addRow {9,10}, removeRow {8} and true.
	 */
	private boolean calculateRowDeltas(int newSet[])
    {
		try
		{
			boolean difference = false;
			int j = -1;
			int k = 0;
			Arrays.fill( newRow, -1 );
			Arrays.fill( addRow, -1 );
			Arrays.fill( removeRow, -1 );
			// A null or empty set clears everything: currentRow is copied into removeRow and then
			// filled with -1. It returns true only if some hour was drawn.
			if ((newSet == null) || (newSet.length == 0))
			{
				for (int i = 0; i < currentRow.length; i++)
				{
					if (currentRow[i] != -1)
					{
						difference = true;
					}
					removeRow[i] = currentRow[i];
				}
				Arrays.fill( currentRow, -1 );
			}
			else
			{
				for (int i = 0; i < newSet.length; i++)
				{
					// binarySearch needs an ascending array. The -1 filler sorts before every
					// hour, and selections come in ascending order.
					if (Arrays.binarySearch( currentRow, newSet[i] ) < 0)
					{
						difference = true;
					}
					// j starts at -1, so the new hours fill addRow from index 0.
					addRow[j + 1] = newSet[i];
					j++;
				}

				// Stops at the first -1, because drawn hours always come before the filler.
				for (int i = 0; i < currentRow.length; i++)
				{
					if (currentRow[i] != -1)
					{
						if (Arrays.binarySearch( newSet, currentRow[i] ) < 0)
						{
							difference = true;
							removeRow[k] = currentRow[i];
							k++;
						}
					}
					else
					{
						break;
					}
				}

				// currentRow becomes a copy of the new selection and takes its length, which can
				// be shorter than 24.
				currentRow = newSet.clone();
			}
			return difference;
		}
		finally
		{
		}
	}

	/**
	 * Same algorithm as calculateRowDeltas, applied to days and the column arrays. For example,
	 * currentColumn {1,2} and newSet {1} give addColumn {1}, removeColumn {2} and true.
	 */
	private boolean calculateColumnDeltas(int newSet[])
    {
		try
		{
			boolean difference = false;
			int j = -1;
			int k = 0;
			Arrays.fill( newColumn, -1 );
			Arrays.fill( addColumn, -1 );
			Arrays.fill( removeColumn, -1 );
			if ((newSet == null) || (newSet.length == 0))
			{
				for (int i = 0; i < currentColumn.length; i++)
				{
					if (currentColumn[i] != -1)
					{
						difference = true;
					}
					removeColumn[i] = currentColumn[i];
				}
				Arrays.fill( currentColumn, -1 );
			}
			else
			{
				for (int i = 0; i < newSet.length; i++)
				{
					if (Arrays.binarySearch( currentColumn, newSet[i] ) < 0)
					{
						difference = true;
					}
					addColumn[j + 1] = newSet[i];
					j++;
				}

				for (int i = 0; i < currentColumn.length; i++)
				{
					if (currentColumn[i] != -1)
					{
						if (Arrays.binarySearch( newSet, currentColumn[i] ) < 0)
						{
							difference = true;
							removeColumn[k] = currentColumn[i];
							k++;
						}
					}
					else
					{
						break;
					}
				}
				currentColumn = newSet.clone();
			}
			return difference;
		}
		finally
		{
		}
	
	}

	/**
	 * Writes the current day and hour selections into the loaded definition, then updates the grid
	 * by deltas. Row deltas take priority: calculateColumnDeltas has already stored the new days
	 * in currentColumn, so the new hours are drawn across them. Day deltas are drawn across the
	 * current hours only when the hours are unchanged.
	 */
	private void updateScheduledGroupTimeDefinitions()
	{

		// Returns during a user group switch, so selections set while loading a group are not
		// written back.
		if ((currentSchedule == null) || userUpdate)
		{
			return;
		}

		// The definition always receives the full current selection, even when no grid delta
		// results.
		currentScheduleInfo.enableSelections( selectDayList.getSelectedIndices(),
												selectTimeList.getSelectedIndices() );

		boolean columnChangeNeeded = false;
		boolean rowChangeNeeded = false;
		// Rows are computed first, then columns, so both arrays hold the new selection before any
		// drawing.
		rowChangeNeeded = calculateRowDeltas( selectTimeList.getSelectedIndices() );
		columnChangeNeeded = calculateColumnDeltas( selectDayList.getSelectedIndices() );

		// For example, with days {1,2}, hours {8,9} and hour 10 added, removeRow is empty and
		// addRow is {8,9,10}. Hours 8 to 10 are then added on Monday and Tuesday.
		if (rowChangeNeeded)
		{
			lockedTablePanel.removeData( currentScheduleInfo.getName(),
										removeRow,
										currentColumn ); // NOTRANS
			lockedTablePanel.addData( currentScheduleInfo.getName(),
										addRow,
										currentColumn ); // NOTRANS
		}
		else if (columnChangeNeeded)
		{
			// Only days changed: the removed days are cleared across the current hours, and the
			// new day set is drawn across them.
			lockedTablePanel.removeData( currentScheduleInfo.getName(),
										currentRow,
										removeColumn ); // NOTRANS
			lockedTablePanel.addData( currentScheduleInfo.getName(),
										currentRow,
										addColumn ); // NOTRANS
		}
		// The grid is redrawn even when no delta was found.
		lockedTablePanel.updateTable();
	}
	
	/**
	 * Selects all seven days in the list. With true, it also writes and draws them.
	 */
	private void selectAllDays( boolean updateSchedule )
    {
		int days[] = new int[7];
		for (int i = 0; i < 7; i++)
		{
			days[i] = i;
		}
		selectDayList.setSelectedIndices( days );
		if (updateSchedule)
		{
			updateScheduledGroupTimeDefinitions();
		}
	}

	/**
	 * Selects all 24 hours in the list. With true, it also writes and draws them.
	 */
	private void selectAllTimes( boolean updateSchedule )
    {
		int times[] = new int[24];

		for (int i = 0; i < 24; i++)
		{
			times[i] = i;
		}
		selectTimeList.setSelectedIndices( times );
		if (updateSchedule)
		{
			updateScheduledGroupTimeDefinitions();
		}
	}

	/**
	 * Routes the frame's windowOpened event to ScheduleConfigurationManager_windowOpened.
	 */
	class SymWindow extends WindowAdapter
	{
		public void windowOpened( WindowEvent event )
		{
			Object object = event.getSource();
			if (object == ScheduleConfigurationManager.this)
				ScheduleConfigurationManager_windowOpened(event);
		}
	}

	void ScheduleConfigurationManager_windowOpened( WindowEvent event )
	{
	}

	/**
	 * After a selection check and an OK confirmation, writes the DownloadableSchedule text of the
	 * current schedule to a text file named after the schedule, inside the logDirectory property
	 * folder under the working directory. It then reports the path.
	 */
	void detailSaveButton_actionPerformed( ActionEvent event )
	{
		PropertyManager propertyManager = PropertyManager.getInstance();
		
		if( currentSchedule == null )
		{
			JOptionPane.showMessageDialog(this,
									"Surveillance Schedule not selected.",
									"Schedule Selection Error", // NOTRANS
									JOptionPane.ERROR_MESSAGE );
			return;
		}


		// Any answer other than OK, including closing the dialog, cancels the save.
		int val =  JOptionPane.showConfirmDialog( this,
    					  "Save Surveillance Schedule?",
    					  "Save",
    					  JOptionPane.OK_CANCEL_OPTION );
    	if (val != JOptionPane.OK_OPTION)
    		return;

		String name = currentSchedule.getName();
		DownloadableSchedule downloadableSchedule = new DownloadableSchedule( currentSchedule );

		String schedule = downloadableSchedule.toString();
		// For example, user.dir "/opt/app", a logDirectory of "logs" and a schedule named "Night"
		// give "/opt/app/logs/Night.txt".
		String filename = System.getProperty( "user.dir" )
						+ File.separator
						+ propertyManager.getProperty("logDirectory")
						+ File.separator
						+ name
						+ ".txt";
		File file = new File( filename );
		// An existing file with that name is deleted before GenericTextFileManager writes the new
		// text.
		if( file.exists() )
		{
			file.delete();
		}
		// The manager receives this frame, and its save call takes the full path and the schedule
		// text.
		GenericTextFileManager fileManager = new GenericTextFileManager( this );
		fileManager.save( filename, schedule );
		JOptionPane.showMessageDialog(this,
									"Surveillance Schedule saved as:\n" +
									"    " + filename,
									"File Saved",
									JOptionPane.INFORMATION_MESSAGE );
	}

	void detailSaveMenuItem_actionPerformed( ActionEvent event )
	{
		detailSaveButton_actionPerformed(null);
	}
  
	/**
	 * Loads the current schedule's aggregation and real-time flags and its tuple table into the
	 * Alert Aggregation tab. With no current schedule, the checkboxes and table keep their
	 * previous state.
	 */
	private void updateAggrPanel()
	{
		// The checkboxes are enabled before setSelected, so the listener sees a live aggregation
		// box.
		if (currentSchedule != null)
		{
			aggrCheckBox.setEnabled(true);
			rtAlertCheckBox.setEnabled(true);			
			// the aggregation listener resets the rt flag: keep the schedule's own
			boolean rtAlertFlag = currentSchedule.getRtAlertFlag();
			// setSelected fires AggrItemListener only when the state changes, and that listener
			// rewrites the real-time flag. The flag saved above is therefore written back next.
			aggrCheckBox.setSelected( currentSchedule.getAggrFlag() );
			currentSchedule.setRtAlertFlag( rtAlertFlag );
			rtAlertCheckBox.setSelected( rtAlertFlag );
			// Each schedule owns its tuple model. The model is given the table, installed as the
			// table's model and told its data changed, so the table shows that schedule's tuples.
			AggrTupleTableModel aggrTupleTableModel = currentSchedule.getAggrTupleTableModel();
			aggrTupleTableModel.setTable( aggrTupleTable );
			aggrTupleTable.setModel( aggrTupleTableModel );
			aggrTupleTableModel.fireTableDataChanged();
		}

	}
	/**
	 * Keeps the real-time flag tied to aggregation. Turning aggregation on enables the Real Time
	 * box and clears both the box and the flag. Turning it off disables the box and sets both the
	 * box and the flag to true. Both checkboxes use their own instance of this class.
	 */
	private class AggrItemListener implements ItemListener
	{
		public void itemStateChanged(ItemEvent itemEvent)
		{
			JCheckBox checkBox = (JCheckBox) itemEvent.getSource();
			boolean flag;
			flag = (itemEvent.getStateChange() == ItemEvent.SELECTED);

			// Changes made while no schedule is current are not stored.
			if (currentSchedule != null)
			{
				// Changing the Real Time box from here fires this listener again for that box,
				// which the branch below handles.
				if (checkBox == aggrCheckBox)
				{
					currentSchedule.setAggrFlag(flag);
					if (flag)
					{
						rtAlertCheckBox.setEnabled(true);
						rtAlertCheckBox.setSelected(false);
						currentSchedule.setRtAlertFlag(false);
					}
					else
					{
						rtAlertCheckBox.setEnabled(false);
						rtAlertCheckBox.setSelected(true);
						currentSchedule.setRtAlertFlag(true);
					}
				}
				else if (checkBox == rtAlertCheckBox)
				{
					// A Real Time change is stored only while aggregation is on. This ignores the
					// event fired by the setSelected(true) above when aggregation is turned off.
					if (aggrCheckBox.isSelected())
						currentSchedule.setRtAlertFlag(flag);
				}
			}
		}
	}
 }
