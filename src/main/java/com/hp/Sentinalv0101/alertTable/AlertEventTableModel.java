package com.hp.Sentinalv0101.alertTable;

import com.hp.Sentinalv0101.commonInterfaces.AbsTableModel;

/*******************************************************************************
* AlertEventTableModel
* This implementation of the abstract table model method, describes
* the data set required for the Alert Browser
*******************************************************************************/
public class AlertEventTableModel extends AbsTableModel {
	
	/**
	 * The indices here are used as literals elsewhere: 1 is Severity in the renderer, 10 is UTC
	 * Time in sorting and dedup, and 4 is Date/Time in adjustSortIndex.
	 */
	public static final String columnNames[] =
	{ "Seen", "Severity", "Attacker", "Attack Summary", "Date/Time", "Target Host", "Target IP", "Target ID", 
		"Code", "Version", "UTC Time", "Details"};
	
	private static final Object classTypes[] = { new Boolean(true), new String()};

	public String[] getColumnNames() {
		
		return columnNames;
	}

	public String getColumnName(int index) {

		if (index >= 0 && index < columnNames.length)
			return columnNames[index];
		
		return "";
	}

	public Class getColumnClass(int c) {
		
		// Column 0 is Boolean, so Swing renders it as a check box. Every other column is String.
		if (c == 0)
			return classTypes[0].getClass();
		
		return classTypes[1].getClass();
	}
} // End AlertEventTableModel.
