/*
 * Checks the weekly summary grid: 24 hour rows, an hour label column and seven day columns.
 * addData and removeData change the group names held per cell, and updateTable brings the grid up
 * to date after each change.
 */
package com.hp.Sentinalv0101.schedulerTable;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Vector;

import javax.swing.JTable;

import org.junit.jupiter.api.Test;

class LockedTableScrollPaneTest
{
	@Test
	void theSummaryGridListsTheGroupsOfEachHourAndDay()
	{
		LockedTableScrollPane pane = new LockedTableScrollPane();
		JTable grid = (JTable) pane.getViewport().getView();
		LockedTableModel model = (LockedTableModel) grid.getModel();
		assertEquals(24, model.getRowCount());
		assertEquals(8, model.getColumnCount());
		assertEquals("23:00 - 23:59", model.getValueAt(23, 0));
		assertEquals("Sunday", grid.getColumnName(0)); // the hour column stays put beside the grid
		int rowHeight = grid.getRowHeight();

		// Day d lands in model column d + 1, since column 0 holds the hour label: day 1 at hour 9
		// is cell (9, 2).
		pane.addData("Logins", new int[] { 9, 10, 11 }, new int[] { 1, 3 }); // Monday, Wednesday
		pane.addData("Files", new int[] { 9 }, new int[] { 1 });
		pane.updateTable();
		assertEquals(new Vector(java.util.List.of("Logins", "Files")), model.getValueAt(9, 2));
		assertEquals(new Vector(java.util.List.of("Logins")), model.getValueAt(11, 4));
		assertNull(model.getValueAt(9, 3));
		// Six cells hold names, yet the count is 2, the most names in one cell (Logins and Files
		// at (9, 2)); the rows grow to 40 for it.
		assertEquals(2, model.getCellEntryCount());
		assertEquals(40, grid.getRowHeight());

		pane.removeData("Logins", new int[] { 10 }, new int[] { 3 });
		pane.updateTable();
		assertNull(model.getValueAt(10, 4));

		pane.clear();
		pane.updateTable();
		assertEquals(0, model.getCellEntryCount());
		assertEquals(rowHeight, grid.getRowHeight());
	}
}
