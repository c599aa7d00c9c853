package com.hp.Sentinalv0101.systemTable;

import com.hp.Sentinalv0101.commonInterfaces.AbsRowRenderer;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * 
 * This renderer renders the status column in different colors.
 */
public class SystemManagerColorRenderer extends AbsRowRenderer {
	
	private JTable table;
	
    private Color customRed = new Color(255,85,85);

	public SystemManagerColorRenderer(JTable table,TableCellRenderer renderer) {
		super(renderer);
		this.table = table;
	}

	/**
	 * Returns the component used for drawing the cell.  This method is
	 * used to configure the renderer appropriately before drawing.
	 *
	 * @param table  the <code>JTable</code> that is asking the
	 *               renderer to draw
	 * @param value  the status value of the cell to be rendered
	 * @param isSelected  true is the cell is to be renderer with
	 *                    selection highlighting
	 * @param hasFocus    if true, render cell appropriately.  For example,
	 *                    put a special border on the cell, if the cell can be
	 *                    edited, render in the color used to indicate editing
	 * @param row         the row of the cell to render
	 * @param column      the column of the cell to render
	 * @return the component used for rendering the cell
	 *
	 * @see JTable
	 */
	public Component getTableCellRendererComponent(
		JTable table,
		Object value,
		boolean isSelected,
		boolean hasFocus,
		int row,
		int column) {
			
			
		// Falls back to the table's default renderer for the column class when no renderer was
		// wrapped.
		TableCellRenderer renderer = getTableCellRenderer();
		if (renderer == null) {
			System.out.println("RENDERER == NULL");
			renderer = table.getDefaultRenderer(table.getColumnClass(column));
		}

		Component component = renderer.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

		// The value must be a non-null String status.
		if(((String)value).equals("Ready"))
		{
			component.setBackground(Color.cyan);
		}
		else
		if(((String)value).equals("Scheduled"))
		{
			component.setBackground(Color.green);
		} else
		if(((String)value).equals("Running"))
		{
			component.setBackground(Color.green);
		}
		else
		if(((String)value).equals("No Agent Available"))
		{
			component.setBackground(customRed);
		}
		else
		if(((String)value).equals("Error"))
		{
			component.setBackground(customRed);
		}
		else 
		{
			// Any other status, including the "Status Unknown" default, is shown in yellow.
			component.setBackground(Color.yellow);
		}

        // Selection highlighting overrides the status color.
        if (isSelected){
            component.setBackground(table.getSelectionBackground());
        }

		return component;
	}

}
