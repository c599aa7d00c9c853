package com.hp.Sentinalv0101.templateTable;

import com.hp.Sentinalv0101.ScheduleConfigurationManager;
import com.hp.Sentinalv0101.commonComponents.AbsGroupData;
import com.hp.Sentinalv0101.commonInterfaces.AbsTableModel;
import com.hp.Sentinalv0101.surveillanceGroupTable.SurveillanceGroup;
import com.hp.Sentinalv0101.surveillanceGroupTable.SurveillanceGroupList;

/**
 * Column 0 is a checkbox showing whether the template is enabled in the selected surveillance
 * group. Column 1 is the template's display name.
 */
public class TemplateTableModel extends AbsTableModel {


	private ScheduleConfigurationManager parent = null;

	private static final Boolean       falseBoolean = new Boolean(false);


	private static final String[] columnNames = {  "Selected", "Name" };

	//  Array of prototype objects for each type of column.
	// If you want to enforce a particular subtype of object
	// in a column, create a prototype instance of the subtype.

	private static final Object[] classTypes = { new Boolean(true), new String() };


	public TemplateTableModel(ScheduleConfigurationManager parent)
	{
		this.parent = parent;
	}

	public String[] getColumnNames()
	{
		return columnNames;
	}

	public String getColumnName(int column) 
	{
		if ((column < 0) || (column >= columnNames.length)) {
			// out of range
			return "";
		}
		else {
			return columnNames[column];
		}
	}

	public Class getColumnClass(int column) 
	{
		if (column == 0) return  classTypes[0].getClass();

		return classTypes[1].getClass();
	}

	// for  view value at col,row
	public Object getValueAt(int rowIndex, int colIndex) 
	{
		try 
		{
			// With no group selected, every checkbox shows unchecked.
			if (colIndex == 0 && getSelectedName() == null) {
				return falseBoolean;
			}

			Template t = (Template) getRowEntry(rowIndex);
			String tName = t.getName();
			SurveillanceGroup data;

			if ( colIndex == 0 )
			{ 
				// get our Template selection
				data = (SurveillanceGroup) SurveillanceGroupList.getInstance().find(getSelectedName());
				if (data != null) 
				{
					// If the group has no data for this template, the NullPointerException below
					// makes the cell null.
					AbsGroupData cdp = data.getData(tName);
					return new Boolean(cdp.getState());

				} 
				else 
				{
					// An unknown group gives an empty cell, not an unchecked one.
					return null;
				}

			}

			else if ( colIndex == 1 ) // Name Column
			{
				return t.getDisplayName(); // surface the display name, not the name
			}

			else 
			{
				return null; // out of range
			}


		} 
		catch(ArrayIndexOutOfBoundsException e) 
		{
			return null;
		}

		catch (NullPointerException e){
			return null;
		}

	}


	public boolean isCellEditable(int rowIndex, int colIndex) 
	{
		return colIndex == 0;
	}

	public void setValueAt(Object aValue, int rowIndex, int colIndex) 
	{
		// Only Boolean values for the checkbox column are accepted.
		if (!(aValue instanceof Boolean) || (colIndex != 0)) return;

		Template t = null;

		try
		{
			t = (Template)getRowEntry(rowIndex);
			String tName = t.getName();
			SurveillanceGroup data;

			if ( colIndex == 0 ) 
			{ 
				// get our template selection
				data = (SurveillanceGroup) SurveillanceGroupList.getInstance().find(getSelectedName());
				// An unknown group throws here, and the catch returns without a snapshot or a
				// repaint.
				AbsGroupData cd = data.getData(tName);
				if (cd == null) return;
				// The snapshot is taken only when a change will actually be applied, so undo gets
				// no empty entries.
				parent.takeSnapShotOfData();
				cd.setState((Boolean) aValue);
			}

			else 
			{
				return;
			}


		} 
		catch (NullPointerException e) 
		{
			return;
		}

		// Reached only after a state change. Every early return skips this repaint.
		fireTableRowsUpdated( rowIndex, rowIndex );
	}

} /* end class TemplateTableModel extends AbsTableModel */
