/*
 * Supplies the cell values for a table of monitored systems. The first five columns come straight
 * from the row's SystemElement. The two alert columns look up the NetworkNode whose key is the
 * row's address string and pair its alert count with a bullet icon chosen by severity. The three
 * icons are fetched from GUIIcons once per model instance and reused for every cell.
 */
package com.hp.Sentinalv0101.systemTable;

import com.hp.Sentinalv0101.commonComponents.NetworkNode;
import com.hp.Sentinalv0101.commonComponents.NetworkNodeManager;
import com.hp.Sentinalv0101.commonInterfaces.AbsTableModel;
import com.hp.Sentinalv0101.util.GUIIcons;

import javax.swing.ImageIcon;

public class SystemTableModel extends AbsTableModel
{
    public static final String[]	columnNames={"Status","Host","Address","Schedule","Tag","Total Alerts", "Unseen Alerts"};
	/**
	 * Holds one String instance, so getColumnClass reports String for every column, including the
	 * two alert columns whose values are DataWithIcon objects.
	 */
	private static final Object[]	classTypes={ new String() };
	private ImageIcon redBullet = GUIIcons.getInstance().getIcon(GUIIcons.RED_BULLET_ICON);
	private ImageIcon blueBullet;
	private ImageIcon yellowBullet = GUIIcons.getInstance().getIcon(GUIIcons.YELLOW_BULLET_ICON);

    public SystemTableModel()
    {
    	blueBullet = GUIIcons.getInstance().getIcon(GUIIcons.BLUE_BULLET_ICON);
    }
    
    public String[] getColumnNames() { return columnNames; }

    public String getColumnName(int columnIndex)
    {
    	// An index outside the seven names gives an empty header instead of an
    	// ArrayIndexOutOfBoundsException.
    	if(columnIndex < 0 || columnIndex >= columnNames.length)
    		return "";

    	return columnNames[columnIndex];
    }

    public Class getColumnClass(int columnIndex) { return classTypes[0].getClass(); }


	public Object getValueAt(int rowIndex, int columnIndex)
	{
	    Object theObject = null;
		SystemElement systemElement;
		int dataType=0;
		
		// A row with no entry gives a null cell for every column.
		systemElement = (SystemElement)getRowEntry(rowIndex);
		if(systemElement == null)
			return theObject;
		
		switch (columnIndex)
		{
			case SystemElement.STATUS_COLUMN:
			case SystemElement.HOST_COLUMN:
			case SystemElement.ADDRESS_COLUMN:
			case SystemElement.PROGRAM_COLUMN:
			case SystemElement.TAG_COLUMN:
				theObject = systemElement.getColumnData(columnIndex);
				break;
	
			case SystemElement.TOTAL_ALERTS_COLUMN: //alert count
			{
				// The address column value is cast to String and used as the lookup key; when no
				// node is registered under it, the cell shows the text "XX" instead of a count.
				NetworkNode networkNode = NetworkNodeManager.getInstance().getNetworkNode((String)systemElement.getColumnData(SystemElement.ADDRESS_COLUMN));
				if(networkNode == null)
					return "XX";
				
				// The highest severity picks the icon; for example, 4 alerts at worst severity 2
				// give the text "4" with the yellow bullet.
				ImageIcon ic = setSeverityIcon(networkNode.getMaxSeverity());
				theObject = new DataWithIcon(String.valueOf(networkNode.getAlertCount()),ic);
				break;
			}
			case SystemElement.UNSEEN_ALERTS_COLUMN: //Unseen Alert Count
				{
					NetworkNode networkNode = NetworkNodeManager.getInstance().getNetworkNode((String)systemElement.getColumnData(SystemElement.ADDRESS_COLUMN));
					if(networkNode == null)
						return "XX";
					
					ImageIcon ic = setSeverityIcon(networkNode.getMaxUnseenSeverity());
					theObject = new DataWithIcon(String.valueOf(networkNode.getUnseenAlertCount()),ic);
					break;
				}
			
		}
		return theObject;
	}
	// Maps a severity level (1 = red, 2 = yellow, 3 = blue) to its bullet icon
	private ImageIcon setSeverityIcon(int severity)
	{
		ImageIcon imageIcon = null;
		// Any severity other than 1, 2 or 3, including 0, leaves the icon null.
		switch(severity)
		{
			case 1:
				imageIcon =  redBullet;
				break;
			case 2:
				imageIcon =  yellowBullet;
				break;
			case 3:
				imageIcon =  blueBullet;
				break;
		}
		return imageIcon;
	}
}
