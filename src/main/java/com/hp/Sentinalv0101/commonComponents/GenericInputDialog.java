package com.hp.Sentinalv0101.commonComponents;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;

/**
 * Modal dialog that asks for one line of text. After setVisible(true) returns, getReturnState
 * gives OK_OPTION or CANCEL_OPTION, and getReturnValue gives the text or null.
 */
public class GenericInputDialog extends JDialog
{
	private int returnState;
	private String returnValue;
	
	public GenericInputDialog(JFrame parent, String message, String title)
	{
		super(parent);

		setResizable(false);
		setModal(true);
		getContentPane().setLayout(new BorderLayout(0, 0));

		/* Set the size of the dialog */
		setSize(382, 113);
		setVisible(false);

		/* Top area */
		myPanel.setBorder(lineBorder1);
		// With a null layout, the label and the field are placed only by their setBounds
		// coordinates.
		myPanel.setLayout(null);
		getContentPane().add("Center", myPanel);

		/* Main field */		
		myPanel.add(myLabel);
		myLabel.setText("temp Message");
		myLabel.setBounds(17, 3, 348, 28);
		myPanel.add(myField);
		myField.setBounds(19, 34, 347, 25);
		
		/* Middle area */
		buttonPanel.setLayout(new GridBagLayout());
		getContentPane().add("South", buttonPanel);

		/* OK button */
		buttonPanel.add(myOk, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(10, 0, 10, 10), 0, 0));
		myOk.setText("OK");
		myOk.setActionCommand("Ok");

		/* Cancel button */
		buttonPanel.add(myCancel, new GridBagConstraints(GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(10, 10, 10, 0), 0, 0));
		myCancel.setText("Cancel");
		myCancel.setActionCommand("Cancel");

		/* Title and labels */
		setTitle("GenericInputDialog");

		SymWindow aSymWindow = new SymWindow();
		/* Add the window adapter */
		this.addWindowListener(aSymWindow);

		SymAction lSymAction = new SymAction();
		/* Add the action listeners */
		myOk.addActionListener(lSymAction);
		myCancel.addActionListener(lSymAction);

		// Pressing Enter in the field fires an action event, which is handled like the OK button.
		myField.addActionListener(lSymAction);

		// These replace the placeholder title and label text set above.
		setTitle(title);
		myLabel.setText(message);
		
		setLocationRelativeTo(parent);	
	}
	
	public GenericInputDialog(JFrame parent, String message, String title, String textFieldInitialText)
	{
		this(parent, message, title);
		
		/* Pre-set the field with some text */
		myField.setText(textFieldInitialText);
		
		/* Cause this text be selected, so that the user can just type and replace it */
		myField.selectAll();
	}

	public void addNotify()
	{
		// Record the size of the window prior to calling parents addNotify.
		Dimension d = getSize();

		// The size is taken before super.addNotify because insets are only known once the native
		// window exists. The dialog then grows by the insets, so the content keeps its 382x113
		// area.
		super.addNotify();

		// The flag stops a repeated addNotify, for example after dispose and show, from growing
		// the dialog and shifting the components again.
		if (fComponentsAdjusted)
			return;
		// Adjust components according to the insets
		Insets insets = getInsets();
		setSize(	insets.left + insets.right + d.width, 
					insets.top + insets.bottom + d.height);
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
	

	public void setVisible(boolean b)
	{
		// A location of (0,0) is treated as never positioned, and the dialog is moved to (50,50)
		// before it is shown.
		if (b && getLocation().x == 0 && getLocation().y == 0)
		{
			setLocation(50, 50);
		}
		super.setVisible(b);
	}

	class SymWindow extends WindowAdapter
	{
		public void windowClosing(WindowEvent event)
		{
			Object object = event.getSource();

			// Only closing events that come from this dialog are handled.
			if (object == GenericInputDialog.this)
			{
				GenericInputDialog_WindowClosing(event);
			}
		}
	}

	private void GenericInputDialog_WindowClosing(WindowEvent event)
	{
		/* Set the fact that we didn't give a valid value back */
		returnState = JOptionPane.CANCEL_OPTION;
		// Closing the window counts as Cancel, so callers see CANCEL_OPTION and a null value.
		returnValue = null;
		
		setVisible(false);	// Hide the dialog box
		dispose();			// and free the system resources
	}

	/**
	 * Field initializers run before the constructor body, so these components already exist when
	 * the constructor uses them.
	 */
	JPanel myPanel = new JPanel();
	JLabel myLabel = new JLabel();
	JTextField myField = new JTextField();
	JPanel buttonPanel = new JPanel();
	JButton myOk = new JButton();
	JButton myCancel = new JButton();
	LineBorder lineBorder1 = new LineBorder(Color.black);

	public int getReturnState()
	{
		return returnState;
	}
	
	public String getReturnValue()
	{
		return returnValue;
	}

	class SymAction implements ActionListener
	{
		public void actionPerformed(ActionEvent event)
		{
			Object object = event.getSource();

			if (object == myOk)
			{
				/* Ok action */
				okButton_actionPerformed(event);
			}
			else if (object == myCancel)
			{
				/* Cancel action */
				cancelButton_actionPerformed(event);
			}

			else if (object == myField)
			{
				/* Return on text field */
				textField_actionPerformed(event);
			}
		}
	}

	/**
	 * The OK button has been pushed.
	 */
	private void okButton_actionPerformed(ActionEvent event)
	{
		/* Fill in the return values */
		returnState = JOptionPane.OK_OPTION;
		// The text is read before dispose, so the value is still available after the dialog
		// closes.
		returnValue = myField.getText();

		setVisible(false);	// Hide the dialog box
		dispose();			// and free the system resources
	}
	
	/**
	 * The cancel button has been pushed.
	 */
	void cancelButton_actionPerformed(ActionEvent event)
	{
		/* Fill in the return values */
		returnState = JOptionPane.CANCEL_OPTION;
		returnValue = null;

		setVisible(false);	// Hide the dialog box
		dispose();			// and free the system resources
	}

	/**
	 * Return in the text field acts like the OK button.
	 */
	void textField_actionPerformed(ActionEvent event)
	{
		/* Handle the OK button */
		okButton_actionPerformed(null);
	}
}
