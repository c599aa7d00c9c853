/*
 * Edits a Vector of property values as a list in a modal dialog. The constructor keeps the
 * caller's Vector as data, copies its elements into dataCopy, and gives the Vector to an
 * EditPropertyTable shown in the scroll pane. Add asks for a value with an InputDialog and appends
 * it, Edit opens one selected row for editing, and Delete removes the selected row. OK commits any
 * cell edit in progress and refills the caller's Vector from the table model's data; Cancel or
 * closing the window refills it from dataCopy. getReturnValue returns that same Vector, so the
 * caller's object carries the outcome.
 */
package com.hp.Sentinalv0101.tableEditor;

import com.hp.Sentinalv0101.commonInterfaces.GenericDialogInterface;
import com.hp.Sentinalv0101.propertyTable.EditPropertyTable;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.LineBorder;

public class PropertyEditorDialog extends JDialog implements GenericDialogInterface
{
	private int			returnState;
	private Vector		data;
	/**
	 * A new Vector holding the same element objects, so clearing data later does not clear it.
	 */
	private Vector		dataCopy;
	private int			dataType;
	private EditPropertyTable propertyValueTable;
	private String   		 propertyName;
	private boolean			 editing;
	
	public PropertyEditorDialog(JFrame parent)
	{
		super(parent);
		setModal(true);
		getContentPane().setLayout(new GridBagLayout());
		setSize(445,302);
		setVisible(false);
		mainPanel.setBorder(lineBorder1);
		mainPanel.setLayout(new BorderLayout(0, 0));
		getContentPane().add(mainPanel,new GridBagConstraints(0,0,1,1,1.0,1.0
			,GridBagConstraints.CENTER,GridBagConstraints.BOTH,new Insets(0,0,0,0),0,0));
		mainPanel.add("Center", JScrollPane1);
		buttonPanel.setLayout(new GridBagLayout());
		mainPanel.add("South", buttonPanel);
		addBut.setText("Add");
		addBut.setActionCommand("Add");
		buttonPanel.add(addBut,new GridBagConstraints(0,0,1,1,1.0,0.0
			,GridBagConstraints.CENTER,GridBagConstraints.BOTH,new Insets(10,10,10,5),0,0));
		editBut.setText("Edit");
		editBut.setActionCommand("Add");
		buttonPanel.add(editBut,new GridBagConstraints(1,0,1,1,1.0,0.0
			,GridBagConstraints.CENTER,GridBagConstraints.BOTH,new Insets(10,5,10,5),0,0));
		deleteBut.setText("Delete");
		deleteBut.setActionCommand("Delete");
		buttonPanel.add(deleteBut,new GridBagConstraints(2,0,1,1,1.0,0.0
			,GridBagConstraints.CENTER,GridBagConstraints.BOTH,new Insets(10,5,10,10),0,0));
		JPanel1.setLayout(new GridBagLayout());
		getContentPane().add(JPanel1,new GridBagConstraints(0,1,2,1,1.0,0.0
			,GridBagConstraints.CENTER,GridBagConstraints.HORIZONTAL,new Insets(4,0,0,0),33,3));
		okBut.setText("OK");
		okBut.setActionCommand("Ok");
		JPanel1.add(okBut,new GridBagConstraints(0,0,1,1,0.0,0.0
			,GridBagConstraints.CENTER,GridBagConstraints.VERTICAL,new Insets(10,20,10,10),0,0));
		cancelBut.setText("Cancel");
		cancelBut.setActionCommand("Cancel");
		JPanel1.add(cancelBut,new GridBagConstraints(1,0,1,1,1.0,1.0
			,GridBagConstraints.WEST,GridBagConstraints.VERTICAL,new Insets(10,10,10,5),0,0));

		SymAction lSymAction = new SymAction();
		okBut.addActionListener(lSymAction);
		cancelBut.addActionListener(lSymAction);
		addBut.addActionListener(lSymAction);
		deleteBut.addActionListener(lSymAction);
		SymWindow aSymWindow = new SymWindow();
		this.addWindowListener(aSymWindow);
		editBut.addActionListener(lSymAction);
	}

   public PropertyEditorDialog
   (
   		String propName,
		String description,
		Vector values,
		int	   type
	)
	{
		// Builds the buttons and scroll pane first so the table can be placed in the viewport
		// below.
		this((JFrame)null);
		propertyName = propName;
		data = values;
		dataType = type;
		
		dataCopy = new Vector();  // Copy of values to restore on cancel
		for(int ii=0; ii<values.size(); ii++)
			dataCopy.addElement(values.elementAt(ii));
		
		// The table receives the caller's Vector; OK takes the result from the model's getData
		// rather than from data.
		propertyValueTable = new EditPropertyTable(values,
											   	  description,
											   	  type,
											   	  propName,
											   	  this);
		setTitle("Edit List"); 
		JScrollPane1.getViewport().add(propertyValueTable.getTable());
	}
	public int getReturnState() { return returnState; }
	/**
	 * Always the caller's Vector: after OK it holds the edited entries, after Cancel the restored
	 * originals.
	 */
	public Object getReturnValue() { return data; }
	public void setDefaultCloseOperation(int closeFlag) { super.setDefaultCloseOperation(closeFlag); }
	public void setLocationRelativeTo(Component comp) { super.setLocationRelativeTo(comp); }
	/**
	 * Calls super.setVisible directly, so the 50,50 placement of the override below does not apply
	 * and the location from setLocationRelativeTo is kept.
	 */
	public void showDialog() { super.setVisible(true); }
	public void setVisible(boolean b)
	{
		if (b)
			setLocation(50, 50);
		super.setVisible(b);
	}
	public void addNotify()
	{
		// Record the size of the window prior to calling parents addNotify.
		java.awt.Dimension size = getSize();
		super.addNotify();
		if (frameSizeAdjusted)
			return;
		// The flag is set before resizing so later addNotify calls do not grow the window again.
		frameSizeAdjusted = true;
		
		// Adjust size of frame according to the insets
		java.awt.Insets insets = getInsets();
		// For example, the 445x302 size with insets of 4 left, 4 right, 23 top and 4 bottom
		// becomes 453x329.
		setSize(insets.left + insets.right + size.width, insets.top + insets.bottom + size.height);
	}
	
	// Used by addNotify
	boolean frameSizeAdjusted = false;
	JPanel mainPanel = new JPanel();
	JScrollPane JScrollPane1 = new JScrollPane();
	JPanel buttonPanel = new JPanel();
	JButton addBut = new JButton();
	JButton editBut = new JButton();
	JButton deleteBut = new JButton();
	JPanel JPanel1 = new JPanel();
	JButton okBut = new JButton();
	JButton cancelBut = new JButton();
	LineBorder lineBorder1 = new LineBorder(Color.black);
	class SymAction implements java.awt.event.ActionListener
	{
		public void actionPerformed(java.awt.event.ActionEvent event)
		{
			Object object = event.getSource();
			if (object == okBut)
				okBut_actionPerformed(event);
			else if (object == cancelBut)
				cancelBut_actionPerformed(event);
			else if (object == addBut)
				addBut_actionPerformed(event);
			else if (object == deleteBut)
				deleteBut_actionPerformed(event);
			else if (object == editBut)
				editBut_actionPerformed(event);
		}
	}

	void stopEdits()
	{
		// Stopping the cell editor writes its pending value into the model, so reading or deleting
		// rows afterwards sees it.
		if(propertyValueTable.getTable().isEditing())// Commit any cell edit in progress
			propertyValueTable.getTable().getCellEditor().stopCellEditing();
	}
	void okBut_actionPerformed(java.awt.event.ActionEvent event)
	{
		returnState = JOptionPane.OK_OPTION;
		// Commits a half-typed cell before the model's data is copied back into the caller's
		// Vector.
		stopEdits();
		data.removeAllElements();	
		Vector newData = propertyValueTable.getModel().getData();
		for(int index=0; index<newData.size(); index++)
			data.addElement(newData.elementAt(index));
		
		setVisible(false);    // hide the Dialog
		dispose();            // free the system resource
	}

	void cancelBut_actionPerformed(java.awt.event.ActionEvent event)
	{
		returnState = JOptionPane.CANCEL_OPTION;
		
		//Restore original property values
		data.removeAllElements();
		for(int ii=0; ii<dataCopy.size(); ii++)
			data.addElement(dataCopy.elementAt(ii));

		stopEdits();
		setVisible(false);    // hide the Dialog
		dispose();            // free the system resource
	
	
	}

	void addBut_actionPerformed(java.awt.event.ActionEvent event)
	{
		Vector addItem;
		InputDialog diag;
		Object modalResult = null;
		String newValue="";
		
		diag = new InputDialog("Input new Property Value",
						  "Add Property to - " + propertyName,
						   newValue,
						   dataType);

		editing = true;					   
		diag.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		diag.setLocationRelativeTo(propertyValueTable.getTable());
		// Blocks until the modal InputDialog closes, and this setVisible override places it at
		// 50,50.
		diag.setVisible(true);
		if(diag.getReturnState() == JOptionPane.CANCEL_OPTION)
			return;
		
		newValue = (String)diag.getReturnValue();
		// Closing with an empty text adds nothing; for integer types the InputDialog already
		// refuses empty text.
		if(newValue == null || newValue.equals(""))
			return;
		
		addItem = new Vector();
		addItem.addElement(newValue);
		stopEdits();
		// The new entry is appended, and the last row is then selected: with 3 rows after the add,
		// row index 2 is selected.
		propertyValueTable.getModel().addEntry(newValue,true);
		int numRows = propertyValueTable.getModel().getRowCount();
		propertyValueTable.setRowSelectionInterval(numRows-1,numRows-1);
	}

	void deleteBut_actionPerformed(java.awt.event.ActionEvent event)
	{
		stopEdits(); // Finish any cell edit before deleting
		int row = propertyValueTable.getTable().getSelectedRow();
		// getSelectedRow returns -1 when nothing is selected, in which case nothing is deleted.
		if(row >= 0)
			propertyValueTable.getModel().deleteEntry(row);
	}
	void editBut_actionPerformed(java.awt.event.ActionEvent event)
	{
		int[] selRows = propertyValueTable.getSelectedRows();
		// Exactly one selected row is required; none or several show an error and return.
		if(selRows == null || selRows.length == 0)
		{
			JOptionPane.showMessageDialog(this, 
				"Select Property to be edited",
				"Selection Error",
				JOptionPane.ERROR_MESSAGE);
			return;			
		}
		if(selRows.length > 1)
		{
			JOptionPane.showMessageDialog(this, 
				"Only one Property may be edited at a time",
				"Selection Error",
				JOptionPane.ERROR_MESSAGE);
			return;			
		}
		editing = true;
		propertyValueTable.editRow(selRows[0]);
	}
	void PropertyEditorDialog_windowClosing(java.awt.event.WindowEvent event)
	{
		// Treat as a cancel
		cancelBut_actionPerformed(null);
	}

	class SymWindow extends java.awt.event.WindowAdapter
	{
		public void windowClosing(java.awt.event.WindowEvent event)
		{
			Object object = event.getSource();
			if (object == PropertyEditorDialog.this)
				PropertyEditorDialog_windowClosing(event);
		}
	}
	public void setEditing() { editing = true; }
}
