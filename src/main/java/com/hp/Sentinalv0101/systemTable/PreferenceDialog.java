/*
 * Builds a preferences window with two tabs: general startup, beep and agent-timeout options, and
 * per-browser checkboxes choosing which alert, error and system-manager table columns to show.
 * Each time the window is shown it reloads every control from PropertyManager and places itself at
 * its saved location or centred on the system manager; hiding it saves that location. OK writes
 * the controls back as properties, passes the timeout and column choices to the system manager and
 * network node manager, and saves. Cancel only hides, so unsaved edits are dropped at the next
 * show, while Reset restores and saves the original values and reloads the controls. Inner
 * listener classes route Swing events by source to handler methods, and edits re-enable Cancel.
 */
package com.hp.Sentinalv0101.systemTable;

import com.hp.Sentinalv0101.alertTable.AlertEventTableModel;
import com.hp.Sentinalv0101.commonComponents.NetworkNodeManager;
import com.hp.Sentinalv0101.errorTable.ErrorTableModel;
import com.hp.Sentinalv0101.util.Mediator;
import com.hp.Sentinalv0101.util.PropertyManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ItemEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class PreferenceDialog extends JFrame {
	
	/**
	 * Upper bound on characters in the timeout field, enforced by NumberDocument; since only
	 * digits are accepted, the largest timeout that can be entered is 9999 seconds.
	 */
	private static final int MAX_LENGTH = 4;

	/**
	 * Filled by the column checkbox methods; box i stands for column i of the matching table model
	 * and is stored under the key prefix plus i, such as alertBrowserColumn0 for the first alert
	 * column.
	 */
	private JCheckBox[] alertCheckBox;
	private JCheckBox[] errorCheckBox;
	private JCheckBox[] systemCheckBox;
	/**
	 * One listener shared by the three general checkboxes and every column checkbox, so a change
	 * to any of them re-enables Cancel.
	 */
	private SymItem lSymItem;
	
	public PreferenceDialog() {

		setResizable(false);

		getContentPane().setLayout(new BorderLayout(0, 0));
		// Fixed designed size; addNotify later grows it by the frame insets once the native peer
		// exists.
		setSize(419, 387);
		// Goes through the overridden setVisible; the window is not yet showing, so no location is
		// saved and no preferences are loaded.
		setVisible(false);

		mainPanel.setLayout(new GridBagLayout());
		getContentPane().add("Center", mainPanel);
		mainPanel.add(mainTabbedPane, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(10, 5, 5, 5), 0, 0));

		generalPanel.setLayout(new GridBagLayout());
		// Tabs are titled by position further down, so the order in which these panels are added
		// decides which title each one gets.
		mainTabbedPane.add(generalPanel);
		generalPanel.setBounds(2, 27, 404, 297);
		generalPanel.setVisible(false);
		
		// These defaults are overwritten by loadCurrentPreferenceValues every time the window is
		// shown.
		statusSynchCheckBox.setSelected(true);
		statusSynchCheckBox.setText("Automatic Startup Status Poll");
		statusSynchCheckBox.setActionCommand("Statup Status Synchronization");
		generalPanel.add(statusSynchCheckBox, new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(20, 20, 0, 0), 0, 0));
		
		alertSynchCheckBox.setSelected(true);
		alertSynchCheckBox.setText("Automatic Startup Alert Synchronization");
		alertSynchCheckBox.setActionCommand("Startup Alert Synchronization");
		generalPanel.add(alertSynchCheckBox, new GridBagConstraints(0, 1, 2, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 20, 0, 0), 0, 0));
		
		beepCheckBox.setSelected(true);
		beepCheckBox.setText("Beep on New Alerts");
		beepCheckBox.setActionCommand("Beep on New Intrusion Alerts");
		generalPanel.add(beepCheckBox, new GridBagConstraints(0, 2, 2, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(25, 20, 0, 0), 0, 0));
		
		responseLabel.setText("Agent Response Timeout (Seconds)");
		generalPanel.add(responseLabel, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(25, 20, 0, 0), 0, 10));

		timeoutTextField.setColumns(4);
		timeoutTextField.setHorizontalAlignment(JTextField.RIGHT);
		// Placeholder only: each show gives the field a new document, discarding this text, and
		// inserts the stored timeout instead.
		timeoutTextField.setText("15");
		timeoutTextField.setAutoscrolls(false);
		generalPanel.add(timeoutTextField, new GridBagConstraints(1, 3, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(25, 10, 0, 0), 0, 10));

		browserSetupPanel.setLayout(new GridBagLayout());
		mainTabbedPane.add(browserSetupPanel);
		browserSetupPanel.setBounds(2, 27, 404, 297);
		browserSetupPanel.setVisible(false);
		browserSetupPanel.add(browserTabbedPane, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(15, 10, 10, 10), 0, 0));

		alertSetupPanel.setLayout(new GridBagLayout());
		browserTabbedPane.add(alertSetupPanel);
		alertSetupPanel.setBounds(2, 27, 379, 242);
		alertSetupPanel.setVisible(false);
		// One titled border instance is shared by all three scroll panes; its line border and
		// title are set later in this constructor.
		alertSetupScrollPane.setBorder(titledBorder1);
		alertSetupScrollPane.setOpaque(true);
		alertSetupPanel.add(alertSetupScrollPane, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(10, 5, 5, 5), 0, 0));

		// Zero rows means as many rows as needed, here with two columns for the alert checkboxes;
		// the error and system panels use one column.
		alertCheckBoxPanel.setLayout(new GridLayout(0, 2, 10, 0));
		alertSetupScrollPane.getViewport().add(alertCheckBoxPanel);
		alertCheckBoxPanel.setBounds(0, 0, 359, 202);

		errorSetupPanel.setLayout(new GridBagLayout());
		browserTabbedPane.add(errorSetupPanel);
		errorSetupPanel.setBounds(2, 27, 379, 242);
		errorSetupPanel.setVisible(false);
		errorSetupScrollPane.setBorder(titledBorder1);
		errorSetupScrollPane.setOpaque(true);
		errorSetupPanel.add(errorSetupScrollPane, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(10, 5, 5, 5), 0, 0));

		errorCheckBoxPanel.setLayout(new GridLayout(0, 1, 10, 0));
		errorSetupScrollPane.getViewport().add(errorCheckBoxPanel);
		errorCheckBoxPanel.setBounds(0, 0, 359, 202);
		
		systemManagerSetupPanel.setLayout(new GridBagLayout());
		browserTabbedPane.add(systemManagerSetupPanel);
		systemManagerSetupPanel.setBounds(2, 27, 379, 242);
		systemManagerSetupPanel.setVisible(false);
		systemManagerSetupScrollPane.setBorder(titledBorder1);
		systemManagerSetupScrollPane.setOpaque(true);
		systemManagerSetupPanel.add(systemManagerSetupScrollPane, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(10, 5, 5, 5), 0, 0));

		systemCheckBoxPanel.setLayout(new GridLayout(0, 1, 10, 0));
		systemManagerSetupScrollPane.getViewport().add(systemCheckBoxPanel);
		systemCheckBoxPanel.setBounds(0, 0, 359, 202);
		
		browserTabbedPane.setSelectedComponent(alertSetupPanel);
		browserTabbedPane.setSelectedIndex(0);
		browserTabbedPane.setTitleAt(0, "Alert Events");
		browserTabbedPane.setTitleAt(1, "Error Events");
		browserTabbedPane.setTitleAt(2, "System Manager");

		mainTabbedPane.setSelectedComponent(generalPanel);
		mainTabbedPane.setSelectedIndex(0);
		mainTabbedPane.setTitleAt(0, "General Preferences");
		mainTabbedPane.setTitleAt(1, "Browser Preferences");
		
		buttonPanel.setLayout(new GridBagLayout());
		getContentPane().add("South", buttonPanel);
	
		okButton.setText("OK");
		okButton.setActionCommand("Ok");
		buttonPanel.add(okButton, new GridBagConstraints(0, 0, 1, 1, 0.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(10, 15, 10, 0), 0, 0));

		cancelButton.setText("Cancel");
		cancelButton.setActionCommand("Cancel");
		buttonPanel.add(cancelButton, new GridBagConstraints(1, 0, 1, 1, 0.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 10, 10, 0), 0, 0));

		resetButton.setText("Reset");
		resetButton.setActionCommand("Reset");
		buttonPanel.add(resetButton, new GridBagConstraints(2, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 30, 10, 0), 0, 0));

		titledBorder1.setBorder(lineBorder1);
		titledBorder1.setTitle("Select Displayable Columns");

		// lSymItem must exist before the column checkbox methods at the end of the constructor
		// run, because they register it on every box they create.
		addWindowListener(new SymWindow());
		lSymItem = new SymItem();
		statusSynchCheckBox.addItemListener(lSymItem);
		alertSynchCheckBox.addItemListener(lSymItem);
		beepCheckBox.addItemListener(lSymItem);
		SymAction lSymAction = new SymAction();
		okButton.addActionListener(lSymAction);
		cancelButton.addActionListener(lSymAction);
		resetButton.addActionListener(lSymAction);
		SymFocus lSymFocus = new SymFocus();
		timeoutTextField.addFocusListener(lSymFocus);
		SymMouse lSymMouse = new SymMouse();
		timeoutTextField.addMouseListener(lSymMouse);
		
		// Both tab panes are registered, but SymChange acts only on changes of the outer one.
		SymChange lSymChange = new SymChange();
		mainTabbedPane.addChangeListener(lSymChange);
		browserTabbedPane.addChangeListener(lSymChange);

		setTitle("HP-UX Host IDS Preferences");
		
		// One EmptyBorder indents all three checkbox panels by 20 pixels on the left.
		EmptyBorder border = new EmptyBorder(0, 20, 0, 0);
		alertCheckBoxPanel.setBorder(border);
		errorCheckBoxPanel.setBorder(border);
		systemCheckBoxPanel.setBorder(border);
		addAlertColumnCheckBoxes(alertCheckBoxPanel);
		addErrorColumnCheckBoxes(errorCheckBoxPanel);
		addSystemColumnCheckBoxes(systemCheckBoxPanel);

	}

	/**
	 * Show/hide the dialog. On show, ensure that the active sub-panel
	 * is the first. On hide, save the dialog's current location.
	 */
	public void setVisible( boolean visible )
	{ 
		// Each show starts on the first outer and inner tab and refreshes every control from the
		// stored properties.
		if (visible == true)
		{
			mainTabbedPane.setSelectedIndex(0);
			browserTabbedPane.setSelectedIndex(0);
			loadCurrentPreferenceValues();
			Point location = 
				PropertyManager.getInstance().getLocation("systemManager");
			// No saved position, so the window is centred on the system manager: with that centre
			// at (600, 400) and this window 419 by 387, the top-left becomes (600 - 209, 400 -
			// 193) = (391, 207), using integer halves.
			if (location == null)
			{
				location = Mediator.getInstance().getSystemManagerCenter();
				int width = getWidth();
				int height = getHeight();
				location.setLocation((int)location.getX() - width/2, 
							(int)location.getY() - height/2);
			}
			setLocation(location);
		}
		else if (isVisible())
		{
			// Only hiding a window that is currently showing records its position, so the
			// constructor's hide and repeated hides leave the saved location alone.
			PropertyManager.getInstance().setLocation("systemManager", 
								  getLocation());
		}
		// The parent call comes last so the location is applied before the window appears and read
		// before it disappears.
		super.setVisible( visible );
	}

	/**
	 * Grow the frame by its insets once, and shift the content pane's
	 * components by the top-left insets.
	 */
	public void addNotify()
	{
		// Record the size of the window prior to calling parents addNotify.
		Dimension size = getSize();

		// Insets are known only once the native peer exists, which is why the size is read before
		// this call and adjusted after it.
		super.addNotify();

		// addNotify can run again if the peer is recreated; the flag keeps the size from growing
		// by the insets a second time.
		if (fComponentsAdjusted)
			return;

		// Adjust components according to the insets
		Insets insets = getInsets();
		// Adds the border widths so the content keeps its designed size; insets of 4 left, 4
		// right, 30 top and 4 bottom would turn 419 by 387 into 427 by 421.
		setSize(insets.left + insets.right + size.width, 
					   insets.top + insets.bottom + size.height);
		// Each top-level content pane component is shifted right and down by the left and top
		// insets.
		Component[] components = getContentPane().getComponents();
		for (int i = 0; i < components.length; i++)
		{
			Point p = components[i].getLocation();
			p.translate(insets.left, insets.top);
			components[i].setLocation(p);
		}
		fComponentsAdjusted = true;
	}
	/**
	 * Set once addNotify has applied the inset adjustment.
	 */
	boolean fComponentsAdjusted = false;

	/* Add the check boxes for the alert browser columns */
	private void addAlertColumnCheckBoxes(JPanel panel)
	{
		// Array length follows the model's column name list, so a column added there gets a
		// checkbox here and a property key in the load and OK loops.
		alertCheckBox = 
			new JCheckBox[AlertEventTableModel.columnNames.length];
		for (int index = 0; index < AlertEventTableModel.columnNames.length; 
		     index++)
		{
			alertCheckBox[index] = 
				new JCheckBox(AlertEventTableModel.columnNames[index]);
			alertCheckBox[index].addItemListener(lSymItem);
			panel.add(alertCheckBox[index]);
		}
	}

	/* Add the check boxes for the error browser columns */
	private void addErrorColumnCheckBoxes(JPanel panel)
	{
		// Same pattern as the alert boxes, one box per error table column, laid out in a single
		// column.
		errorCheckBox = 
			new JCheckBox[ErrorTableModel.columnNames.length];
		for (int index = 0; index < ErrorTableModel.columnNames.length; 
		     index++)
		{
			errorCheckBox[index] = 
				new JCheckBox(ErrorTableModel.columnNames[index]);
			errorCheckBox[index].addItemListener(lSymItem);
			panel.add(errorCheckBox[index]);
		}
	}

	/* Add the check boxes for the system browser columns */
	private void addSystemColumnCheckBoxes(JPanel panel)
	{
		systemCheckBox = 
			new JCheckBox[SystemTableModel.columnNames.length];
		for (int index = 0; index < SystemTableModel.columnNames.length; 
		     index++)
		{
			systemCheckBox[index] = 
				new JCheckBox(SystemTableModel.columnNames[index]);
			systemCheckBox[index].addItemListener(lSymItem);
			panel.add(systemCheckBox[index]);
		}
	}

	/* Get the current preference settings and initialize the controls */
	private void loadCurrentPreferenceValues()
	{
		// A setSelected call fires an item event only when the value actually changes, and each
		// such event re-enables Cancel through SymItem.
		beepCheckBox.setSelected(PropertyManager.getInstance().
			getBoolProperty("beep_alert"));
		
		// Startup status needs to be set before startup alert
		statusSynchCheckBox.setSelected(PropertyManager.getInstance().
			getBoolProperty("startup_status_sync"));
		
		// Setting the status box first also runs its item handler, which clears or enables the
		// alert box; the stored alert value is applied afterwards so it is not overwritten. With
		// status sync off, the stored alert value is ignored and the box is cleared and greyed
		// out.
		if (statusSynchCheckBox.isSelected() == true)
		{
			// Only allow alert synch if status synch is enabled
			alertSynchCheckBox.setSelected(PropertyManager.getInstance().
				getBoolProperty("startup_alert_sync"));
			alertSynchCheckBox.setEnabled(true);
		}
		else
		{
			alertSynchCheckBox.setSelected(false);
			alertSynchCheckBox.setEnabled(false);
		}
		
		// A new NumberDocument per show starts empty, so its length check sees zero and a stored
		// timeout of up to four digits goes in; a longer or non-numeric stored value is rejected
		// and the field stays empty.
		NumberDocument document = new NumberDocument();
		timeoutTextField.setDocument(document);
		try
		{
			document.insertString(0, PropertyManager.getInstance().
				getProperty("response_timeout_seconds"), null);
		}
		catch (BadLocationException error) {/* offset 0 of a new document is always valid */}
		
		// Box i reads the property alertBrowserColumn followed by i, matching the keys written by
		// OK.
		for (int index = 0; index < alertCheckBox.length; index++)
		{
			alertCheckBox[index].setSelected(PropertyManager.getInstance().
				getBoolProperty("alertBrowserColumn" + 
						index));
		}
		
		for (int index = 0; index < errorCheckBox.length; index++)
		{
			errorCheckBox[index].setSelected(PropertyManager.getInstance().
				getBoolProperty("errorBrowserColumn" + 
						index));
		}

		for (int index = 0; index < systemCheckBox.length; index++)
		{
			systemCheckBox[index].setSelected(PropertyManager.getInstance().
				getBoolProperty("systemBrowserColumn" + 
						index));
		}
	}
	
	/* Enable/disable the Cancel button based on the argument's value */
	private void setCancelButtonState(boolean enabled)
	{
		cancelButton.setEnabled(enabled);
	}

	JPanel mainPanel = new JPanel();

	JTabbedPane mainTabbedPane = new JTabbedPane();

	JPanel generalPanel = new JPanel();

	JCheckBox statusSynchCheckBox = new JCheckBox();

	JCheckBox alertSynchCheckBox = new JCheckBox();
	
	JCheckBox beepCheckBox = new JCheckBox();

	JLabel responseLabel = new JLabel();
	
	JTextField timeoutTextField = new JTextField();
	
	JPanel browserSetupPanel = new JPanel();
	
	JTabbedPane browserTabbedPane = new JTabbedPane();

	JPanel alertSetupPanel = new JPanel();
	
	JScrollPane alertSetupScrollPane = new JScrollPane();

	JPanel alertCheckBoxPanel = new JPanel();
	
	JPanel errorSetupPanel = new JPanel();
	
	JScrollPane errorSetupScrollPane = new JScrollPane();
	
	JPanel errorCheckBoxPanel = new JPanel();
	
	JPanel systemManagerSetupPanel = new JPanel();
	
	JScrollPane systemManagerSetupScrollPane = new JScrollPane();

	JPanel systemCheckBoxPanel = new JPanel();
	
	JPanel buttonPanel = new JPanel();
	
	JButton okButton = new JButton();
	
	JButton cancelButton = new JButton();
	
	JButton resetButton = new JButton();
	
	TitledBorder titledBorder1 = new TitledBorder("");

	LineBorder lineBorder1 = new LineBorder(Color.black);

	/**
	 * Any item change on a registered checkbox re-enables Cancel; the status box first updates the
	 * alert box through its own handler.
	 */
	class SymItem implements java.awt.event.ItemListener {
		public void itemStateChanged(java.awt.event.ItemEvent event) {
			Object object = event.getSource();
			if (object == statusSynchCheckBox)
				statusSynchCheckBox_itemStateChanged(event);
			setCancelButtonState(true);
		}
	}
	
	class SymWindow extends java.awt.event.WindowAdapter {
		public void windowClosing(java.awt.event.WindowEvent event) {
			Object object = event.getSource();
			if (object == PreferenceDialog.this)
				PreferenceDialog_WindowClosing(event);
		}
	}

	/**
	 * One listener serves all three buttons and dispatches on the event source.
	 */
	class SymAction implements java.awt.event.ActionListener {
		public void actionPerformed(java.awt.event.ActionEvent event) {
			Object object = event.getSource();
			if (object == okButton)
				okButton_actionPerformed(event);
			else if (object == cancelButton)
				cancelButton_actionPerformed(event);
			else if (object == resetButton)
				resetButton_actionPerformed(event);
		}
	}
	
	class SymFocus extends java.awt.event.FocusAdapter {
		public void focusGained(java.awt.event.FocusEvent event) {
			Object object = event.getSource();
			if (object == timeoutTextField)
				timeoutTextField_focusGained(event);
		}
	}

	class SymMouse extends java.awt.event.MouseAdapter {
		public void mouseClicked(java.awt.event.MouseEvent event) {
			Object object = event.getSource();
			if (object == timeoutTextField)
				timeoutTextField_mouseClicked(event);
		}
	}
	
	class SymChange implements javax.swing.event.ChangeListener {
		public void stateChanged(ChangeEvent event) {
			Object object = event.getSource();
			if (object == mainTabbedPane)
				mainTabbedPane_stateChanged(event);
		}
	}

	/**
	 * Shared close path for the window's close box, OK and Cancel: Cancel is re-enabled so the
	 * next show starts with it usable, then the window hides, which saves its location.
	 */
	void PreferenceDialog_WindowClosing(java.awt.event.WindowEvent event) {
		setCancelButtonState(true);
		setVisible(false);
	}
	
	void mainTabbedPane_stateChanged(ChangeEvent event) {
		// Index 1 is the Browser Preferences tab; entering it resets the inner tabs to Alert
		// Events.
		if (mainTabbedPane.getSelectedIndex() == 1)
		{
			browserTabbedPane.setSelectedIndex(0);
		}
	}
	
	void statusSynchCheckBox_itemStateChanged(java.awt.event.ItemEvent event) {
		// Unticking status sync also unticks and disables alert sync, which is offered only while
		// status sync is on; ticking it again re-enables the alert box but leaves it unticked.
		if (event.getStateChange() == ItemEvent.DESELECTED)
		{
			alertSynchCheckBox.setSelected(false);
			alertSynchCheckBox.setEnabled(false);
		}
		else
		{
			alertSynchCheckBox.setEnabled(true);
		}
		setCancelButtonState(true);
	}
	

	void timeoutTextField_focusGained(java.awt.event.FocusEvent event) {
		// Selects the whole value so the next typed digit replaces it.
		timeoutTextField.select(0, timeoutTextField.getText().length());
	}
	
	void timeoutTextField_mouseClicked(java.awt.event.MouseEvent event) {
		// A click moves the caret and would drop the selection made on focus, so everything is
		// reselected; the null event is never read.
		PreferenceDialog.this.timeoutTextField_focusGained(null);
		
	}

	/* Save the current state of the checkboxes to the properties object */
	void okButton_actionPerformed(java.awt.event.ActionEvent event) {
		// Hiding first records the window position and re-enables Cancel; the controls keep their
		// values while hidden, so reading them afterwards is unaffected.
		PreferenceDialog_WindowClosing(null);
		PropertyManager.getInstance().putBoolProperty("beep_alert", 
				 beepCheckBox.isSelected());
		PropertyManager.getInstance().putBoolProperty("startup_status_sync", 
				 statusSynchCheckBox.isSelected());
		PropertyManager.getInstance().putBoolProperty("startup_alert_sync", 
				 alertSynchCheckBox.isSelected());
		
		// The text is stored and passed on as typed; NumberDocument limits it to at most four
		// digits, but it is empty if the user cleared the field.
		String timeout = this.timeoutTextField.getText();
		PropertyManager.getInstance().putProperty("response_timeout_seconds",
							  timeout);
		// Pass the new timeout on to the system manager
		Mediator.getInstance().getSystemManager().adjustTimeoutDelay(timeout);
		
		/* Save the displayable columns for the browsers */
		for (int index = 0; index < alertCheckBox.length; index++)
		{
			PropertyManager.getInstance().putBoolProperty(
				"alertBrowserColumn" + index, 
				alertCheckBox[index].isSelected());
		}
		
		for (int index = 0; index < errorCheckBox.length; index++)
		{
			PropertyManager.getInstance().
				putBoolProperty("errorBrowserColumn" + index, 					errorCheckBox[index].isSelected());
		}
		
		for (int index = 0; index < systemCheckBox.length; index++)
		{
			PropertyManager.getInstance().putBoolProperty(
				"systemBrowserColumn" + index, 
				systemCheckBox[index].isSelected());
		}
		
		/* Tell the browsers to adjust to the change */
		Mediator.getInstance().getSystemManager().updateDisplayableColumns();
		// Both the system manager and the network node manager refresh their columns from the
		// properties just written, so these calls follow the put loops.
		NetworkNodeManager.getInstance().updateDisplayableColumns();

		// Writes all properties out only after the consumers have been updated.
		PropertyManager.getInstance().save();
		setCancelButtonState(true);
	}

	void cancelButton_actionPerformed(java.awt.event.ActionEvent event) {
		// Hides without writing anything; the next show reloads every control from the properties,
		// which discards the edits.
		PreferenceDialog_WindowClosing(null);
	}
	
	/**
	 * Set the current preferences to their orginal values.
	 */
	void resetButton_actionPerformed(java.awt.event.ActionEvent event)
	{	
		// Reset replaces and saves the properties at once, so Cancel cannot undo it.
		PropertyManager.getInstance().resetOriginalValues();
		
		// Mark the properties as initialized before saving
		PropertyManager.getInstance().putBoolProperty(
			"initialized", true);
		
		PropertyManager.getInstance().save();
		
		// Reloading fires item and insert events that re-enable Cancel, so disabling it has to
		// come after.
		loadCurrentPreferenceValues();
		setCancelButtonState(false);
	}

    /* Document that accepts only digits, up to MAX_LENGTH characters */
    private class NumberDocument extends PlainDocument
    {
        /**
         * Runs for typing, pasting and the programmatic load alike; each string is accepted or
         * rejected as a whole.
         */
        public void insertString(int offset, String str, AttributeSet attribute) throws BadLocationException
        {
            // Counts the current field text plus the new string: with 15 in the field, pasting 123
            // gives 2 + 3 = 5, over 4, and is dropped silently, while typing 0 gives 3 and is
            // allowed.
            if (str != null && timeoutTextField.getText().length() + str.length() > MAX_LENGTH)
            {
                return;
            }
            if (str == null)
            {
                return;
            }
            for (int index = 0; index < str.length(); index++)
            {
                // A single non-digit rejects the entire string with a beep, so pasting 12a inserts
                // nothing.
                if (!Character.isDigit(str.charAt(index)))
                {
                    Toolkit.getDefaultToolkit().beep();
                    return;
                }
            }
            super.insertString(offset, str, attribute);
            // Every accepted insert, including the one made while loading, re-enables Cancel.
            setCancelButtonState(true);
        }
    }

} // end class PreferenceDialog
