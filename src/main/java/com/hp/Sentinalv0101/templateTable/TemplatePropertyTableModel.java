/*
 * Two-column model for a template's properties: column 0 shows the description and column 1 the
 * value, and only the value column can be edited. Rows come from AbsTableModel's getRowEntry.
 */
package com.hp.Sentinalv0101.templateTable;

import com.hp.Sentinalv0101.commonInterfaces.AbsTableModel;

public class TemplatePropertyTableModel extends AbsTableModel {


	private static final Boolean       falseBoolean = new Boolean(false);


	private static final String[] columnNames = { "Property", "Value" };

	private static final Object[] classTypes = { new String(), new String()
	};

	public String[] getColumnNames()
	{
		return columnNames;
	}

	public String getColumnName(int column) 
	{
		if ((column < 0) || (column >= columnNames.length)) 
		{ // out of range
			return "";
		}
		else 
		{
			return columnNames[column];
		}
	}

	public Class getColumnClass(int column) 
	{
		return classTypes[column].getClass();
	}

	// for  view value at col,row
	public Object getValueAt(int rowIndex, int colIndex) 
	{
		TemplateProperty property;

		try 
		{

			// Every cell shows "Table Error" while no name is selected.
			if (getSelectedName() == null)
			{
				return "Table Error";
			}

			getRowEntry(rowIndex);

			property = (TemplateProperty) getRowEntry(rowIndex);

			property.getName();

			switch (colIndex)
			{
			case 0: // Description Column
			{
				return property.getDescription();
			}

			case 1: // Value Column
			{
				return property.getValue();
			}
			}


		} 
		catch (NullPointerException e)
		{

			// A NullPointerException, such as one from a missing row entry, leaves the cell empty.
			return null;

		}

		return null;
	}

	public boolean isCellEditable(int rowIndex, int colIndex)
	{
		return colIndex == 1;

	}


}
