package com.symantec.itools.javax.swing.models;

import javax.swing.AbstractListModel;

/**
 * Stand-in for the Symantec Visual Cafe StringListModel (not available):
 * a ListModel of strings whose items are set with setItems.
 */
public class StringListModel extends AbstractListModel
{
	private String[] items = new String[0];

	public void setItems(String[] items)
	{
		int oldSize = this.items.length;
		this.items = items;
		if (oldSize > 0)
			fireIntervalRemoved(this, 0, oldSize - 1);
		if (items.length > 0)
			fireIntervalAdded(this, 0, items.length - 1);
	}

	public int getSize()
	{
		return items.length;
	}

	public Object getElementAt(int index)
	{
		return items[index];
	}
}
