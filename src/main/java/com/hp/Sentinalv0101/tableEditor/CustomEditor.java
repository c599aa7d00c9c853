/*
 * Base class for table cell editors that edit in a separate dialog instead of inside the cell. The
 * text field is read-only and shows "Editing...", getTableCellEditorComponent records the cell
 * value and the table's selected row, and shouldSelectCell calls the subclass's showDialog when
 * the event qualifies. Subclasses store the dialog's result through setCurrentValue, which is what
 * getCellEditorValue hands back to the table.
 */
package com.hp.Sentinalv0101.tableEditor;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.EventObject;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;

public abstract class CustomEditor extends DefaultCellEditor 
{
	private Object currentValue;
	private int selectedRow;

  	public CustomEditor(JTextField comp) 
  	{
  		super(comp);
  		comp.setEditable(false);
  	}

    public int getSelectedRow() { return selectedRow; }
    public void setCurrentValue(Object obj) { currentValue = obj; }

   	// Return the updated (edited) value
   	public Object getCellEditorValue() { return currentValue; }

  	public boolean isCellEditable(EventObject evnt) 
  	{
    		// Mouse events start editing only once they reach the click count to start; any other
    		// non-null event starts at once, and a null event fails both instanceof tests and
    		// returns false.
    		if ( evnt instanceof MouseEvent ) 
    		{
       			if ( ( (MouseEvent) evnt ).getClickCount()>=getClickCountToStart() ) 
       			{
	         			return true;
	       		}
	    	} 
	    	else if ( evnt instanceof EventObject ) 
	    	{
          		return true;
	    	}
	    	return false;
  	}

  	public boolean shouldSelectCell(EventObject evnt) 
    {
    		if ( isCellEditable(evnt) ) 
    		{
     			showDialog();
    		}
	    	return true;
  	}

  	/**
  	 * The edited value lives in currentValue rather than in the text field, so stopping always
  	 * succeeds and cancelling has nothing to undo.
  	 */
  	public boolean stopCellEditing() { return true; }
  	public void cancelCellEditing()  { }
   	
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int col) 
    {
		((JTextField)editorComponent).setText("Editing..."); 
	   	// Only String or Vector values are recorded; any other value keeps the previous
	   	// currentValue and selectedRow.
	   	if(value != null && (value instanceof String || value instanceof Vector))
		{
     		currentValue = value;
			selectedRow = table.getSelectedRow();		   
		}
	   	return editorComponent;
  	}
   abstract public void showDialog(); 
}
