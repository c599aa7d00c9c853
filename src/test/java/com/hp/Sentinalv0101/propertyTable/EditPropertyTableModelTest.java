/*
 * Checks that list editor tables built on EditPropertyTableModel, for host tags and for property
 * values, show the description as the column name and let a row's String be edited in place or
 * deleted.
 */
package com.hp.Sentinalv0101.propertyTable;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hp.Sentinalv0101.hostTable.EditHostTagListTable;

import java.util.EventObject;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.Test;

class EditPropertyTableModelTest
{
	@Test
	void listEditorsEditTheirStringsInPlace()
	{
		EditHostTagListTable tags = new EditHostTagListTable(new Vector(List.of("web", "db")), "Host Tag", null);
		EditPropertyTableModel model = (EditPropertyTableModel) tags.getModel();
		assertEquals("Host Tag", model.getColumnName(0));
		assertEquals("db", model.getValueAt(1, 0));

		assertTrue(tags.getTable().editCellAt(1, 0, new EventObject(tags)));
		// Replaces row 1 in the model's data Vector, so deleting row 0 leaves only "database".
		model.setValueAt("database", 1, 0);
		model.deleteEntry(0);
		assertEquals(new Vector(List.of("database")), model.getData());

		EditPropertyTable values = new EditPropertyTable(new Vector(List.of("^/opt/")), "Watch these", 0, "pathnames", null);
		assertEquals("^/opt/", values.getModel().getValueAt(0, 0));
		assertTrue(values.getTable().editCellAt(0, 0, new EventObject(values)));
	}
}
