/*
 * Gives tables that cannot be sorted or searched a base class. It passes the model and a null
 * second argument to AbsTable and makes each sort, find, scroll and column-update hook do nothing,
 * always reporting ascending order and sort index 0.
 */
package com.hp.Sentinalv0101.commonInterfaces;

import javax.swing.JFrame;
import javax.swing.JMenu;

//*****************************************************************************
//   AbsUnsortableTable.
//
//*****************************************************************************
public abstract class AbsUnsortableTable extends AbsTable
{
	public AbsUnsortableTable(AbsTableModel model)
	{
		super(model, null);
	}

	public void buildSortMenu(JMenu sortMenu) { }

	public void find(JFrame dialog){ }
	
	public void findNext(JFrame dialog) { }

	public boolean getAscendingSort() { return true; }

	public int getCurrentSortIndex() { return 0; }
	
	public void scrollToEntry(int selectedFound) { }

	public void setAscendingSort(boolean ascending) { }
	
	public void setCurrentSortIndex(int i) { }
	
	public void updateDisplayableColumns() {  }
}
