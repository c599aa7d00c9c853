/*
 * Swing table that lists templates with a checkbox column and a name column, and wraps each
 * column's renderer in ToolTipRenderer. When the selection settles, it sends the chosen template's
 * name and properties to the ScheduleConfigurationManager, or clears the property table when no
 * row is selected.
 */
package com.hp.Sentinalv0101.templateTable;

import com.hp.Sentinalv0101.ScheduleConfigurationManager;
import com.hp.Sentinalv0101.commonComponents.ToolTipRenderer;
import com.hp.Sentinalv0101.commonInterfaces.AbsRowRenderer;
import com.hp.Sentinalv0101.commonInterfaces.AbsTableModel;
import com.hp.Sentinalv0101.commonInterfaces.AbsUnsortableTable;

import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class TemplateTable extends AbsUnsortableTable
{
	private ScheduleConfigurationManager parent = null;

	///////////////////////////////////////////////////////
	public TemplateTable (AbsTableModel tableModel, ScheduleConfigurationManager parent) 
	{

		super( tableModel ); 

		this.parent = parent;
		
		installRendererInTable();

		getTable().setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);

		TableColumn propertyColumn;
		int columnCount = this.getModel().getColumnCount();
		for (int i = 0; i < columnCount; i++) {
			propertyColumn = getTable().getColumnModel().getColumn(i);
			TableCellRenderer propCellRenderer = propertyColumn.getCellRenderer();
			propertyColumn.setCellRenderer(new ToolTipRenderer(propCellRenderer));

			switch (i) 
			{

			// Fixed preferred widths for the two known columns; any extra column gets 25 pixels
			// more than its current width.
			case 0: //Checkbox column
				propertyColumn.setPreferredWidth(40);
				break;

			case 1: //Name column
				propertyColumn.setPreferredWidth(180);
				break;


			default:
				propertyColumn.setPreferredWidth(propertyColumn.getWidth() + 25);
			}
		}
	}

	//Cell Renderer code
	///////////////////////////////////////////////////////////
	public AbsRowRenderer getNewRowRenderer(JTable table, TableCellRenderer aCellRenderer) 
	{
		//this is not used here
		return null;
	}

	public void mouseClickedOnTableCallback(MouseEvent e) 
	{
	}

	//JTableListener interface
	public void tableSelectionListenerCallback(ListSelectionEvent e) 
	{
		// Events are skipped while the selection is still changing, so the parent refreshes once
		// per change.
		if (!e.getValueIsAdjusting()) 
		{
			
			int viewSelectedRow = getSelectedRow();
			
			// A negative row means nothing is selected.
			if (viewSelectedRow < 0)
			{
				parent.clearPropertyTable();
				return;
			}
			
			// The table cannot be sorted, so the view row is used directly as the model row.
			Template selectedTemplate = (Template ) getModel().getRowEntry(viewSelectedRow);
			parent.displayTemplateProperties(selectedTemplate.getName(), selectedTemplate.getProperties());
			
		}
	}
}
