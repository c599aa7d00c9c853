/*
 * Shows a modal dialog whose combo box is filled once, at construction, from the shared host tag
 * list. The user's choice is kept in returnState and returnValue, which callers read through
 * getReturnState and getReturnValue once showDialog returns; the modal dialog blocks until then.
 * OK stores OK_OPTION and the selected tag. Cancel and the close box both store CANCEL_OPTION and
 * a null value. Every exit path hides and then disposes the dialog.
 */
package com.hp.Sentinalv0101.systemTable;

import com.hp.Sentinalv0101.commonInterfaces.GenericDialogInterface;
import com.hp.Sentinalv0101.hostTable.HostTagList;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.util.Enumeration;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * 
 * This class displays a popup box that allows the user to select a Host Tag.
 * All the IP addresses for that Host Tag will then be selected in the Browser
 * window.
 */

public class SelectTagDialog extends JDialog implements GenericDialogInterface {

	public SelectTagDialog(
		JFrame frame) {
		super(frame);
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setModal(true);
		getContentPane().setLayout(new BorderLayout(0, 0));
		setSize(278, 186);
		// Runs through the overridden setVisible, but with false, so no location is set here.
		setVisible(false);
		mainPanel.setBorder(lineBorder1);
		mainPanel.setLayout(new GridBagLayout());
		getContentPane().add(BorderLayout.CENTER, mainPanel);
		tagLabel.setText("Select Host Tag");
		mainPanel.add(
			tagLabel,
			new GridBagConstraints(
				0,
				0,
				1,
				1,
				0.0,
				0.0,
				GridBagConstraints.CENTER,
				GridBagConstraints.NONE,
				new Insets(20, 0, 10, 0),
				0,
				0));
		// A heavyweight popup is used, so the list is drawn in its own window rather than inside
		// the dialog's layered pane.
		tagComboBox.setLightWeightPopupEnabled(false);
		tagComboBox.setMaximumRowCount(5);
		tagComboBox.setOpaque(true);
		mainPanel.add(
			tagComboBox,
			new GridBagConstraints(
				0,
				1,
				1,
				1,
				1.0,
				1.0,
				GridBagConstraints.NORTH,
				GridBagConstraints.NONE,
				new Insets(0, 0, 10, 0),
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
				new Insets(10, 20, 10, 5),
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
				0.0,
				GridBagConstraints.WEST,
				GridBagConstraints.NONE,
				new Insets(10, 5, 10, 0),
				0,
				0));
		setTitle("Select Tag");
		addWindowListener(new SymWindow());
		SymAction lSymAction = new SymAction();
		okButton.addActionListener(lSymAction);
		cancelButton.addActionListener(lSymAction);
        //  load the combo box with the current tags
        Enumeration tags = HostTagList.getInstance().elements();
        while (tags.hasMoreElements()) {
            tagComboBox.addItem(tags.nextElement());
        }
	}
	/**
	 * The size is read before super.addNotify because insets are only known once the native peer
	 * exists. The window is then grown by those insets: 278x186 with insets of 4, 4, 23 and 4
	 * becomes 286x213. Each content component is shifted right and down by the left and top
	 * insets.
	 */
	public void addNotify() {
		// Record the size of the window prior to calling parents addNotify.
		Dimension size = getSize();
		super.addNotify();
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
		// Ensures the inset adjustment happens only once, even if addNotify is called again later.
		fComponentsAdjusted = true;
	}

	/**
	 * Used for addNotify check.
	 */
	boolean fComponentsAdjusted = false;

	/**
	 * Any call with true moves the dialog to (50,50) and replaces a location set earlier.
	 */
	public void setVisible(boolean b) {
		if (b) {
			setLocation(50, 50);
		}
		super.setVisible(b);
	}
	class SymWindow extends java.awt.event.WindowAdapter {
		public void windowClosing(WindowEvent event) {
			Object object = event.getSource();
			if (object == SelectTagDialog.this)
				SelectTagDialog_WindowClosing(event);
		}
	}

	/**
	 * Shared by the close box and the Cancel button, so both leave the same state.
	 */
	void SelectTagDialog_WindowClosing(WindowEvent event) {
		returnState = JOptionPane.CANCEL_OPTION;
		returnValue = null;
      setVisible(false);
      dispose();
	}
	JPanel mainPanel = new JPanel();
	JLabel tagLabel = new JLabel();
	JComboBox tagComboBox = new JComboBox();
	JPanel buttonPanel = new JPanel();
	JButton okButton = new JButton();
	JButton cancelButton = new JButton();
	javax.swing.border.LineBorder lineBorder1 = new javax.swing.border.LineBorder(java.awt.Color.black);

	private int returnState;
	/**
	 * Stays null unless OK was pressed with a tag selected.
	 */
	private String returnValue;
	public int getReturnState() {
		return returnState;
	}
	
	public Object getReturnValue() {
		return returnValue;
	}

	public void setDefaultCloseOperation(int operation) {
		super.setDefaultCloseOperation(operation);
	}

	public void setLocationRelativeTo(Component component) {
		super.setLocationRelativeTo(component);
	}
	
	/**
	 * Calls super.setVisible directly, so the position from setLocationRelativeTo is kept instead
	 * of being reset to (50,50).
	 */
	public void showDialog() {
		super.setVisible(true);
	}

	class SymAction implements java.awt.event.ActionListener {
		public void actionPerformed(ActionEvent event) {
			Object object = event.getSource();
			if (object == okButton)
				okButton_actionPerformed(event);
			else if (object == cancelButton)
				cancelButton_actionPerformed(event);
		}
	}

	void okButton_actionPerformed(ActionEvent event) {
		returnState = JOptionPane.OK_OPTION;
		// Every tag list element must be a String for this cast to succeed.
		returnValue = (String) tagComboBox.getSelectedItem();
      setVisible(false);
      dispose();
	}

	void cancelButton_actionPerformed(ActionEvent event) {
		SelectTagDialog_WindowClosing(null);
	}
}
