/*
 * Backs a two-column table of surveillance groups: a checkbox column showing whether each group is
 * on in the currently selected schedule, and a name column. Reads look up that schedule by name in
 * the ScheduleList singleton and ask it for the row group's data. Checkbox edits write the new
 * state into the same data and then ask the parent manager to refresh.
 */
package com.hp.Sentinalv0101.surveillanceGroupTable;

import com.hp.Sentinalv0101.ScheduleConfigurationManager;
import com.hp.Sentinalv0101.commonComponents.AbsGroupData;
import com.hp.Sentinalv0101.commonInterfaces.AbsTableModel;
import com.hp.Sentinalv0101.scheduleableItems.Schedule;
import com.hp.Sentinalv0101.scheduleableItems.ScheduleList;

public class SurveillanceGroupTableModel extends AbsTableModel
{
	private ScheduleConfigurationManager parent;
	private static final Boolean falseBoolean = new Boolean(false);
	private static final String[] columnNames = {"Selected", "Name"};
	/**
	 * These sample instances only supply their classes, so getColumnClass reports Boolean for
	 * column 0 and String for column 1, which lets a JTable draw column 0 as a checkbox.
	 */
	private static final Object[] classTypes = {new Boolean(true),new String()};


	public SurveillanceGroupTableModel(ScheduleConfigurationManager p)
	{
		parent = p;
	}

	public String []getColumnNames()
	{
		return columnNames;
	}

	public String getColumnName(int columnIndex)
	{
		if( columnIndex < 0 || columnIndex >= columnNames.length)
			return "";

		return columnNames[columnIndex];
	}

	public Class getColumnClass(int columnIndex)
	{
		// Any index other than 0, even a negative or out-of-range one, is reported as the String
		// column.
		if(columnIndex == 0) //If true/false column
			return classTypes[0].getClass();
		else//Name column
			return classTypes[1].getClass();
	}

	/**
	 * If the selected schedule cannot be found, column 0 falls through to null, and index or
	 * null-pointer failures also give null instead of being thrown.
	 */
	public Object getValueAt(int rowIndex, int columnIndex)
	{
		try
		{
			//If no schedule is selected return false
			if(columnIndex == 0 && getSelectedName() == null)
				return falseBoolean;

			String name = ((SurveillanceGroup)getRowEntry(rowIndex)).getName();

			if(columnIndex == 0)//Selected column
			{
				AbsGroupData data;
				Schedule schedule = (Schedule)ScheduleList.getInstance().find(getSelectedName());

				if(schedule != null)
				{
					data = schedule.getData(name);
					return new Boolean(data.getState());
				}

			}
			else if(columnIndex == 1) //Name column
				return name;
		}
		catch (ArrayIndexOutOfBoundsException e)	{}
		catch (NullPointerException e) {}

		return null;
	}

	public boolean isCellEditable(int row, int col)
	{
		return( col == 0);//Enable editing for select column
	}

	public void setValueAt(Object aValue, int row, int column)
	{
		if(aValue instanceof Boolean && column == 0)
		{
			try
			{
				String name = ((SurveillanceGroup)getRowEntry(row)).getName();

				if(column == 0)//Select column
				{
					// The snapshot is taken before the state changes, so it holds the values from
					// before this edit.
					parent.takeSnapShotOfData();
					Schedule schedule = (Schedule)ScheduleList.getInstance().find(getSelectedName());
					schedule.getData(name).setState((Boolean)aValue);
					parent.updateSelectedGroupList();
					parent.updateScheduleListInfo(true);
				}
			}
			catch(NullPointerException n)
			{
				// Returns before the update event when the schedule or its group data is missing,
				// so the table is not redrawn.
				return;
			}

			// Only the edited row is redrawn.
			fireTableRowsUpdated(row,row);
		}
	}
}
