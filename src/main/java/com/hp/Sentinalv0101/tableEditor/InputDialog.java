/*
 * Shows a modal box for entering one value. The four-argument constructor builds the layout
 * through the no-argument chain, then fills the message label and text field. OK or Enter
 * validates the text (digits only for integer types), sets OK_OPTION and the typed text as the
 * result, then hides and disposes the dialog; Cancel or closing the window sets CANCEL_OPTION.
 * Since the dialog is modal, showDialog blocks until one of these paths runs, after which the
 * caller reads getReturnState and getReturnValue.
 */
package com.hp.Sentinalv0101.tableEditor;

import com.hp.Sentinalv0101.commonInterfaces.GenericDialogInterface;
import com.hp.Sentinalv0101.templateTable.TemplateProperty;
import com.hp.Sentinalv0101.util.GUIIcons;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * This dialog is an InputBox that is used to accept input from the User.
 */
public class InputDialog extends JDialog implements GenericDialogInterface
{
	private ImageIcon infoIcon = GUIIcons.getInstance().getIcon(GUIIcons.INFO_ICON);
	private String signatureName;
	private String description;
	private String value;
	private int dataType;
	/**
	 * Starts at 0, the value of JOptionPane.OK_OPTION, until one of the close paths sets it.
	 */
	private int returnState;
	/**
	 * Stays null unless OK passes validation.
	 */
	private Object returnValue;
	
	public InputDialog(JFrame parent)
	{
		super(parent);
		// Modal, so making the dialog visible blocks the caller until it is hidden.
		setModal(true);
		getContentPane().setLayout(new BorderLayout(0, 0));
		setSize(298,126);
		setVisible(false);
		// With a null layout the setBounds calls below are absolute pixel positions; addNotify
		// later shifts them by the window insets.
		centerPanel.setLayout(null);
		getContentPane().add("Center", centerPanel);
		centerPanel.setBounds(0,0,298,91);
		// The text is a placeholder that the four-argument constructor replaces with the
		// description.
		messageLabel.setText("junk");
		centerPanel.add(messageLabel);
		messageLabel.setBounds(66,16,469,27);
		centerPanel.add(iconLabel);
		iconLabel.setBounds(19,22,39,40);
		centerPanel.add(textField);
		textField.setBounds(66,44,208,27);
		buttonPanel.setLayout(new GridBagLayout());
		getContentPane().add("South", buttonPanel);
		buttonPanel.setBounds(0,91,298,35);
		OkButton.setText("OK");
		OkButton.setActionCommand("Ok");
		buttonPanel.add(OkButton,new GridBagConstraints(0,0,1,1,1.0,1.0
			,GridBagConstraints.CENTER,GridBagConstraints.BOTH,new Insets(5,73,5,5),0,0));
		OkButton.setBounds(73,5,59,25);
		cancelButton.setText("Cancel");
		cancelButton.setActionCommand("Cancel");
		buttonPanel.add(cancelButton,new GridBagConstraints(1,0,1,1,1.0,1.0
			,GridBagConstraints.CENTER,GridBagConstraints.BOTH,new Insets(5,5,5,74),0,0));
		cancelButton.setBounds(142,5,81,25);
		iconLabel.setIcon(infoIcon);
		setTitle("InputDialog");

		SymWindow aSymWindow = new SymWindow();
		this.addWindowListener(aSymWindow);
		SymAction lSymAction = new SymAction();
		OkButton.addActionListener(lSymAction);
		cancelButton.addActionListener(lSymAction);
		// Pressing Enter in the text field fires an action event that runs the same path as OK.
		textField.addActionListener(lSymAction);
	}
	public void addNotify()
	{
		// Record the size of the window prior to calling parents addNotify.
		Dimension size = getSize();
		
		// The size is read before the peer exists because the insets are known only after
		// super.addNotify; growing by them keeps the requested 298x126 content area, so left and
		// right insets of 4 give a width of 306.
		super.addNotify();
		
		// addNotify can run again after the dialog is disposed and shown again, so the flag limits
		// the resize and shift to the first call.
		if (fComponentsAdjusted)
			return;
		
		// Adjust components according to the insets
		setSize(getInsets().left + getInsets().right + size.width, getInsets().top + getInsets().bottom + size.height);
		Component components[] = getContentPane().getComponents();
		for (int i = 0; i < components.length; i++)
		{
			Point p = components[i].getLocation();
			p.translate(getInsets().left, getInsets().top);
			components[i].setLocation(p);
		}
		fComponentsAdjusted = true;
	}
	
	// Used for addNotify check.
	boolean fComponentsAdjusted = false;
	
	public InputDialog
	(
		String signatureName,
		String description,
		String value,
		int dataType
	)
	{
		// Builds the whole layout first so the label and field below exist before their text is
		// set.
		this();
		this.signatureName = signatureName;
		this.description = description;
		this.value = value;
		this.dataType = dataType;
		messageLabel.setText(description);
		textField.setText(value);
		setTitle("Edit");
	}

	public InputDialog()
	{
		this((JFrame)null);
	}

	public void setVisible(boolean b)
	{
		// Showing through this override always moves the dialog to 50,50; showDialog calls
		// super.setVisible directly and so keeps the location from setLocationRelativeTo.
		if (b)
			setLocation(50, 50);
		super.setVisible(b);
	}

	class SymWindow extends java.awt.event.WindowAdapter
	{
		public void windowOpened(java.awt.event.WindowEvent event)
		{
			Object object = event.getSource();
			if (object == InputDialog.this)
				InputDialog_windowOpened(event);
		}
		
		public void windowClosing(java.awt.event.WindowEvent event)
		{
			Object object = event.getSource();
			if (object == InputDialog.this)
				InputDialog_WindowClosing(event);
		}
	}

	void InputDialog_WindowClosing(java.awt.event.WindowEvent event)
	{
		// Closing the window is treated as Cancel, so returnValue stays null.
		returnState = JOptionPane.CANCEL_OPTION;
		setVisible(false);    // hide the Dialog
		dispose();            // free the system resource
	}

	javax.swing.JPanel centerPanel = new javax.swing.JPanel();
	javax.swing.JLabel messageLabel = new javax.swing.JLabel();
	javax.swing.JLabel iconLabel = new javax.swing.JLabel();
	javax.swing.JTextField textField = new javax.swing.JTextField();
	javax.swing.JPanel buttonPanel = new javax.swing.JPanel();
	javax.swing.JButton OkButton = new javax.swing.JButton();
	javax.swing.JButton cancelButton = new javax.swing.JButton();

    //Returns the state of the dialog ( either Cancelled or successfully completed
	public int getReturnState() { return returnState; }
	
	// Returns the value entered by the user
	public Object getReturnValue() { return returnValue; }
	public void setDefaultCloseOperation(int closeFlag) { super.setDefaultCloseOperation(closeFlag); }
	public void setLocationRelativeTo(Component comp) { super.setLocationRelativeTo(comp); }
	/**
	 * Blocks until the modal dialog is hidden by OK, Cancel or closing.
	 */
	public void showDialog() { super.setVisible(true); }
	private boolean validInput()
	{
		// This only checks integer inputs, all others pass muster
		if(dataType == TemplateProperty.INT_FIELD || dataType == TemplateProperty.LIST_INT)
		{
			String stringInput = textField.getText();
			if(stringInput == null || stringInput.equals(""))
				return false;
			
			for(int index=0; index<stringInput.length(); index++)
				if(!Character.isDigit(stringInput.charAt(index)))
					return false;
		}
		return true;
	}
	class SymAction implements java.awt.event.ActionListener
	{
		public void actionPerformed(java.awt.event.ActionEvent event)
		{
			Object object = event.getSource();
			if (object == OkButton)
				OkButton_actionPerformed(event);
			else if (object == cancelButton)
				cancelButton_actionPerformed(event);
			else if (object == textField)
				textField_actionPerformed(event);
		}
	}

	void OkButton_actionPerformed(java.awt.event.ActionEvent event)
	{
		// Invalid input shows an error and leaves the dialog open with returnState unchanged.
		if(!validInput())
		{
			JOptionPane.showMessageDialog(this,
				"Invalid Property Value: " + textField.getText(),
				"Property Value Error",
				JOptionPane.ERROR_MESSAGE);
			return;
		}
		returnState = JOptionPane.OK_OPTION;
		// The text is returned as typed, not parsed into a number.
		returnValue = textField.getText();
		setVisible(false);    // hide the Dialog
		dispose();            // free the system resource
	}

	void cancelButton_actionPerformed(java.awt.event.ActionEvent event)
	{
		// NOTE - This method effectively holds the same logic as InputDialog_WindowClosing()
		// If/when the logic in InputDialog_WindowClosing() is changed, be sure to change this code 
		// also.
		returnState = JOptionPane.CANCEL_OPTION;
		setVisible(false);    // hide the Dialog
		dispose();            // free the system resource
	}

	void textField_actionPerformed(java.awt.event.ActionEvent event)
	{
		OkButton_actionPerformed(event);
	}

	void InputDialog_windowOpened(java.awt.event.WindowEvent event)
	{
		// Focus goes to the field on open so typing starts without a click.
		textField.requestFocus();
	}
}
