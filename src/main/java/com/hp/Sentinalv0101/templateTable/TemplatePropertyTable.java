package com.hp.Sentinalv0101.templateTable;

import com.hp.Sentinalv0101.ScheduleConfigurationManager;
import com.hp.Sentinalv0101.commonComponents.ToolTipRenderer;
import com.hp.Sentinalv0101.commonInterfaces.AbsRowRenderer;
import com.hp.Sentinalv0101.commonInterfaces.AbsTableModel;
import com.hp.Sentinalv0101.commonInterfaces.AbsUnsortableTable;
import com.hp.Sentinalv0101.commonInterfaces.EditorTableInterface;
import com.hp.Sentinalv0101.tableEditor.CustomPropListEditor;

import java.awt.event.MouseEvent;
import java.util.EventObject;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Property grid for the selected template. Every edit goes through one CustomPropListEditor. A
 * data snapshot is taken when editing starts and popped again if the edit is cancelled.
 */
public class TemplatePropertyTable extends AbsUnsortableTable implements EditorTableInterface 
{

	private ScheduleConfigurationManager parent = null;

	private CustomPropListEditor editor; //for the lists

	/**
	 * Set in editingStarted. editingStopped reads it, so an edit must start before it stops.
	 */
	TemplateProperty originalProperty;  // only to store for edit cancel , value retored here

	///////////////////////////////////////////////////////
	public TemplatePropertyTable (AbsTableModel tableModel, ScheduleConfigurationManager parent) 
	{

		super( tableModel );
		
		this.parent = parent;

		installRendererInTable();

		//we've got one editor for all of our fields
		editor = new CustomPropListEditor(this, new JTextField());

		
		// The value column may hold a String or a Vector, so both types go to the same editor.
		getTable().setDefaultEditor(String.class, editor);
		getTable().setDefaultEditor(Vector.class, editor);
		

		getTable().setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);      

		TableColumn propertyColumn;
		int columnCount = this.getModel().getColumnCount();
		for (int i = 0; i < columnCount; i++) 
		{
			propertyColumn = getTable().getColumnModel().getColumn(i);
			TableCellRenderer propCellRenderer = propertyColumn.getCellRenderer();
			propertyColumn.setCellRenderer(new ToolTipRenderer(propCellRenderer));

			switch (i)
			{
			case TemplateProperty.NAME_COLUMN:

				// description column
				propertyColumn.setPreferredWidth(150);
				break;
			case TemplateProperty.PROPERTY_COLUMN:

				// value column
				propertyColumn.setPreferredWidth(150);
				break;

			default:
				propertyColumn.setPreferredWidth(propertyColumn.getWidth() + 25);
			}

			getTable().setRowSelectionAllowed(true);
		}
	}

	//Cell Renderer code
	/////////////////////////////////////////////////////////// 
	public AbsRowRenderer getNewRowRenderer(JTable table, TableCellRenderer aCellRenderer) 
	{
		//this is not used here
		return null;
	}

	//////////////////////////////////
	// table for completeness
	public JComponent getDisplayTable() 
	{
		return getTable();
	}

	////////////////////////////////////////
	//returns description of the selected property
	public String getDescription() 
	{
		// These accessors assume a row is selected. The view row is used as the model row because
		// this table cannot be sorted.
		int viewSelectedRow = getTable().getSelectedRow();
		return ((TemplateProperty) getModel().getRowEntry(viewSelectedRow)).getDescription();
	}

	public int getDataType() 
	{
		int viewSelectedRow = getTable().getSelectedRow();
		return ((TemplateProperty) getModel().getRowEntry(viewSelectedRow)).getType();
	}

	////////////////////////////////////////
	//returns name of the selected property
	public String getTitle()
	{
		int viewSelectedRow = getTable().getSelectedRow();
		return ((TemplateProperty) getModel().getRowEntry(viewSelectedRow)).getName();
	}

	///////////////////////////////////////////
	public void editParameter() 
	{
		// A negative row means nothing is selected, so the editor is not opened.
		int row = getSelectedRow(); //don't need to convert one to the other b/c this table can't be sorted
		if (row < 0) 
		{
			JOptionPane.showMessageDialog(getTable(), "Select " + "Property" + " to be edited", "Selection Error", JOptionPane.ERROR_MESSAGE);
			return;
		}
		//need to start the cell editor.  This will allow us to cancel
		if (getTable().editCellAt(row, 1, new EventObject(this))) 
		{
			//start the parameter editor
			updateTable();
			// Keep the edited row selected while the dialog is open.
			setRowSelectionInterval(row, row);
			editor.showDialog();
		}
	}

	//TablePreEdit methods
	////////////////////////////////////////////////////////////////
	public void setEditing () 
	{
	}

	// TablePostEdit methods
	////////////////////////////////////////////////////////////////
	public void editingStarted() 
	{

		// we want to take the snapshot of the present state of the data used
		parent.takeSnapShotOfData();

		int row = getTable().getSelectedRow();
		// Copy the row before it is edited, because setValue replaces the row's value. The Vector
		// copy keeps the saved list separate from the edited one.
		originalProperty = (TemplateProperty) ((TemplateProperty) getModel().getRowEntry(row)).clone(); // deep clone includes vector value
	}
	////////////////////////////////////////////////////////////////
	public boolean editingStopped(Object valueChanged) 
	{
		// Returns true only when the new value differs from the value saved at edit start.
		if (originalProperty.compareValues(valueChanged))
			return false;
		else 
			return true;
	}

	////////////////////////////////////////////////////////////////
	public void editingCanceled() 
	{
		// remove the this last snapshot of data taken when editing started
		parent.popUndoStacks();
	}

	public void mouseClickedOnTableCallback(MouseEvent e) 
	{
	}

	//JTableListener interface
	public void tableSelectionListenerCallback(ListSelectionEvent e) 
	{
		if (!e.getValueIsAdjusting()) 
		{

		}
	}

}
