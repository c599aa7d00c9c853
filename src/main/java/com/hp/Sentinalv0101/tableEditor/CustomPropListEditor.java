/*
 * Edits a table cell through a modal dialog chosen by the cell value's type. showDialog marks the
 * parent table as editing and queues run on the event thread with invokeLater. run opens a
 * PropertyEditorDialog for a Vector or an InputDialog for a String, blocks until it closes, and
 * then reports cancel or the new value to the parent table before firing the matching editor
 * event.
 */
package com.hp.Sentinalv0101.tableEditor;

import com.hp.Sentinalv0101.commonInterfaces.EditorTableInterface;
import com.hp.Sentinalv0101.commonInterfaces.GenericDialogInterface;

import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

public class CustomPropListEditor extends CustomEditor implements Runnable
{
	private EditorTableInterface parentTable;
	    public CustomPropListEditor(EditorTableInterface editorTable, JTextField comp) 
	    {
			super(comp);
			parentTable = editorTable;
	    }

	    public void showDialog()
		{
			parentTable.setEditing();
			SwingUtilities.invokeLater(this);
		}
	    public void run() 
	    {
			GenericDialogInterface diagIntf = null;
			int selectedRow = getSelectedRow();
			Object value = getCellEditorValue();
			
			String description = parentTable.getDescription();
			int dataType = parentTable.getDataType();
	  		// The value and row were captured earlier by getTableCellEditorComponent; any other
	  		// type returns without opening a dialog.
	  		if ( value instanceof Vector )
		    {
		    		diagIntf = new PropertyEditorDialog(parentTable.getTitle(),
								 description,
								 (Vector)value,
								 dataType); 
		    }
		    else if(value instanceof String)
		    	     diagIntf = new InputDialog(parentTable.getTitle(),
							      description,
				     				  (String)value,
				     			   	  dataType);
		    else
				return;
		    
			diagIntf.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
			diagIntf.setLocationRelativeTo(parentTable.getDisplayTable());
			
			parentTable.editingStarted();
			
			diagIntf.showDialog();  // This does not return until dialog closes
	
		    // Cancel tells the parent table first, then fires the cancel event so the table leaves
		    // editing mode.
		    if ( diagIntf.getReturnState() == JOptionPane.CANCEL_OPTION ) 
		    {
		    	parentTable.editingCanceled();
		       	fireEditingCanceled();
		    }
		    else 
		    {
		       	// When the parent table rejects the returned value, the old currentValue is kept
		       	// and the table is told the edit was cancelled, but editing is still ended with
		       	// fireEditingStopped.
		       	if(parentTable.editingStopped(diagIntf.getReturnValue()))
		       		setCurrentValue(diagIntf.getReturnValue());
		       	else
		       		parentTable.editingCanceled();
		       	fireEditingStopped();
		    }
	  }
}
