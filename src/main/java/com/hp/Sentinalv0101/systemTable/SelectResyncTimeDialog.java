package com.hp.Sentinalv0101.systemTable;

import com.hp.Sentinalv0101.commonInterfaces.GenericDialogInterface;
import com.symantec.itools.javax.swing.JButtonGroupPanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * 
 * This dialog box displays the choices for resyncing Alert data.
 * <p> 
 * There are two options provided: resync to the IDS GUI startup time or resync to
 * the largest alert time.
 */

public class SelectResyncTimeDialog extends JDialog implements GenericDialogInterface {

	/**
	 * The SelectResyncTimeDialog constructor.
	 * 
	 * @param frame The parent frame.
	 */
	public SelectResyncTimeDialog(JFrame frame) {
		super(frame);
		setModal(true);
		getContentPane().setLayout(new BorderLayout(0, 0));
		// The size set here is for the content area; addNotify later grows the window by its
		// insets.
		setSize(484, 199);
		setVisible(false);
		mainPanel.setBorder(lineBorder1);
		mainPanel.setLayout(new GridBagLayout());
		getContentPane().add(BorderLayout.CENTER, mainPanel);
		JLabel1.setText("Select the reference time for Alert resyncing");
		mainPanel.add(
			JLabel1,
			new GridBagConstraints(
				0,
				0,
				1,
				1,
				0.0,
				0.0,
				GridBagConstraints.CENTER,
				GridBagConstraints.NONE,
				new Insets(20, 0, 0, 0),
				0,
				0));
		JLabel2.setText("Warning: selecting the largest Alert time may result in the loss of data");
		mainPanel.add(
			JLabel2,
			new GridBagConstraints(
				0,
				1,
				1,
				1,
				0.0,
				0.5,
				GridBagConstraints.NORTH,
				GridBagConstraints.NONE,
				new Insets(10, 0, 0, 0),
				0,
				0));
		// The startup-time option is selected on opening, so pressing OK without a change returns
		// Boolean.TRUE.
		startupTimeRadioButton.setSelected(true);
		startupTimeRadioButton.setText("Use the IDS GUI startup time as the basis for resyncing");
		mainPanel.add(
			startupTimeRadioButton,
			new GridBagConstraints(
				0,
				2,
				1,
				1,
				0.0,
				0.0,
				GridBagConstraints.CENTER,
				GridBagConstraints.HORIZONTAL,
				new Insets(1, 1, 1, 0),
				0,
				0));
		// Selecting this option makes OK return Boolean.FALSE.
		currentTimeRadioButton.setText("Use largest Alert time as the basis for resyncing ");
		mainPanel.add(
			currentTimeRadioButton,
			new GridBagConstraints(
				0,
				3,
				1,
				1,
				0.0,
				0.0,
				GridBagConstraints.CENTER,
				GridBagConstraints.HORIZONTAL,
				new Insets(1, 0, 15, 1),
				0,
				0));
		buttonPanel.setLayout(new GridBagLayout());
		getContentPane().add(BorderLayout.SOUTH, buttonPanel);
		okButton.setText("OK");
		buttonPanel.add(
			okButton,
			new GridBagConstraints(
				0,
				0,
				1,
				1,
				0.0,
				1.0,
				GridBagConstraints.CENTER,
				GridBagConstraints.NONE,
				new Insets(5, 20, 10, 20),
				0,
				0));
		cancelButton.setText("Cancel");
		buttonPanel.add(
			cancelButton,
			new GridBagConstraints(
				1,
				0,
				1,
				1,
				1.0,
				1.0,
				GridBagConstraints.WEST,
				GridBagConstraints.VERTICAL,
				new Insets(5, 5, 10, 0),
				0,
				0));
		this.setTitle("Select Resync Time");
		// Closing the window goes through the cancel path, so returnState is set however the
		// dialog is dismissed.
		addWindowListener(new SymWindow());
		SymAction lSymAction = new SymAction();
		okButton.addActionListener(lSymAction);
		cancelButton.addActionListener(lSymAction);
	}

	/**
	 * Grows the window by its border insets once a native peer exists, so the content keeps the
	 * size set in the constructor. For example, 484x199 with insets of 4 left, 4 right, 23 top and
	 * 4 bottom becomes 492x226.
	 */
	public void addNotify() {
		// Record the size of the window prior to calling parents addNotify.
		Dimension size = getSize();

		super.addNotify();

		// addNotify runs again if the dialog is shown after dispose; the flag keeps the insets
		// from being added twice.
		if (fComponentsAdjusted)
			return;

		// Adjust components according to the insets
		Insets insets = getInsets();
		setSize(
			insets.left + insets.right + size.width,
			insets.top + insets.bottom + size.height);
		Component components[] = getContentPane().getComponents();
		for (int i = 0; i < components.length; i++) {
			Point point = components[i].getLocation();
			point.translate(insets.left, insets.top);
			components[i].setLocation(point);
		}
		fComponentsAdjusted = true;
	}

	/**
	 * Used for addNotify check.
	 */
	boolean fComponentsAdjusted = false;

	/**
	 * Shows or hides the component depending on the boolean flag b.
	 * 
	 * @param b  if true, show the component; otherwise, hide the component.
	 */
	public void setVisible(boolean b) {
		if (b) {
			// Every show through this method moves the dialog to 50,50, which replaces any earlier
			// setLocationRelativeTo.
			setLocation(50, 50);
		}
		super.setVisible(b);
	}

	/**
	 * Define the action events that will cause this dialog to be closed.
	 */
	class SymWindow extends java.awt.event.WindowAdapter {
		public void windowClosing(WindowEvent event) {
			Object object = event.getSource();
			if (object == SelectResyncTimeDialog.this)
				SelectResyncTimeDialog_WindowClosing(event);
		}
	}

	/**
	 * Handles the window closing event.
	 * 
	 * @param event The WindowEvent.
	 */
	void SelectResyncTimeDialog_WindowClosing(WindowEvent event) {
		// The event is not used, so null is passed.
		cancelButton_actionPerformed(null);
	}

	JButtonGroupPanel mainPanel = new JButtonGroupPanel();
	JLabel JLabel1 = new JLabel();
	JLabel JLabel2 = new JLabel();
	JRadioButton startupTimeRadioButton = new JRadioButton();
	JRadioButton currentTimeRadioButton = new JRadioButton();
	JPanel buttonPanel = new JPanel();
	JButton okButton = new JButton();
	JButton cancelButton = new JButton();
	javax.swing.border.LineBorder lineBorder1 = new javax.swing.border.LineBorder(java.awt.Color.black);

	private int returnState;
	private Object returnValue;
	public int getReturnState() {
		return returnState;
	}
	
	public Object getReturnValue() {
		return returnValue;
	}

	public void setDefaultCloseOperation(int operation) {
		super.setDefaultCloseOperation(operation);
	}

	public void setLocationRelativeTo(java.awt.Component component) {
		super.setLocationRelativeTo(component);
	}
	
	/**
	 * Calls the inherited setVisible directly, so a position from setLocationRelativeTo is kept
	 * instead of being reset to 50,50. The dialog is modal, so this returns only after OK, Cancel
	 * or the close box has hidden it.
	 */
	public void showDialog() {
		super.setVisible(true);
	}

	/**
	 * Handles the event listening for this dialog.
	 */
	class SymAction implements java.awt.event.ActionListener {
		public void actionPerformed(ActionEvent event) {
			Object object = event.getSource();
			if (object == okButton)
				okButton_actionPerformed(event);
			else if (object == cancelButton)
				cancelButton_actionPerformed(event);
		}
	}

	/**
	 * Handles the OK button behavior.
	 * 
	 * @param event The ActionEvent.
	 */
	void okButton_actionPerformed(ActionEvent event) {
		// TRUE means the IDS GUI startup time was chosen; FALSE means the largest Alert time.
		returnState = JOptionPane.OK_OPTION;
		returnValue = new Boolean(startupTimeRadioButton.isSelected());
      setVisible(false);
      dispose();
	}

	/**
	 * Handles the cancel button behavior.
	 * 
	 * @param event The ActionEvent.
	 */
	void cancelButton_actionPerformed(ActionEvent event) {
		// returnValue is left unchanged, so callers should read it only after OK_OPTION.
		returnState = JOptionPane.CANCEL_OPTION;
      setVisible(false);
      dispose();
	}
}
