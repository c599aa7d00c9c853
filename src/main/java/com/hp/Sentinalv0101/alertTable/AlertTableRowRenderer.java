/*
 * Colors each alert row by the number in model column 1, the Severity column. The wrapped or
 * table-default renderer builds the cell component first.
 */
package com.hp.Sentinalv0101.alertTable;

import com.hp.Sentinalv0101.commonInterfaces.AbsRowRenderer;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/*******************************************************************************
* Description: Alert Table Row Renderer Class
*******************************************************************************/
public class AlertTableRowRenderer extends AbsRowRenderer {

	private JTable table;
	
	private Color red = new Color(255, 85, 85);
	private Color blue = new Color(130, 130, 175);
	Color[] SevColorMap = { Color.black, red, Color.yellow, blue};
	
	/*
	 * Creates a row renderer, wrapping the given default renderer.
	 */
	public AlertTableRowRenderer(JTable aTable, TableCellRenderer defaultRndr) {
		
		super(defaultRndr);
		
		table = aTable;
	}
	
	public Component getTableCellRendererComponent(JTable aTable, Object value, boolean isSelected,
	boolean hasFocus, int row, int col) {

		int sevtyRnk = 0;
		
		TableCellRenderer tcr = getTableCellRenderer();
		// With no wrapped renderer, falls back to the table's default renderer for the column's
		// class.
		if (tcr == null) {
			tcr = aTable.getDefaultRenderer(aTable.getColumnClass(col));
		}
		
		Component C = tcr.getTableCellRendererComponent(aTable, value, isSelected, hasFocus, row, col);
		
		/*******************************************************************************
		 * get Severity Rank
		*******************************************************************************/
		try {
			
		// A value that fails to parse, including null, counts as rank 0, so such rows get the
		// black background.
		String sevtyRank = (String)aTable.getModel().getValueAt(row, 1);
		sevtyRnk = Integer.parseInt(sevtyRank);
		} catch(NumberFormatException e)   
			{
				sevtyRnk = 0;
		}
		
		/*******************************************************************************
		 * Set Background color
		*******************************************************************************/
		if ((sevtyRnk >= 0) && (sevtyRnk <= 3)) {
			if (SevColorMap[sevtyRnk] != null) {
				if (!isSelected)
					
				C.setBackground(SevColorMap[sevtyRnk]);
				else {
					C.setBackground(aTable.getSelectionBackground());
				}
			} else {
				if (!isSelected)
					C.setBackground(aTable.getBackground());
				else {
					C.setBackground(aTable.getSelectionBackground());
				}
			}
		}
		return C;
	}
}
