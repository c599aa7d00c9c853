/*
 * Checks that the aggregation tuple model keeps a program and seconds tuple only once a program is
 * typed, and commits a JTable edit before handing tuples out. It also checks that the model stays
 * separate in Schedule copies and saved schedules. An editable model keeps one empty row at the
 * end for the next tuple; a model built with false has no rows and no editable cells.
 */
package com.hp.Sentinalv0101.scheduleableItems;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

class AggrTupleTableModelTest
{
	@Test
	void tuplesAreTypedIntoTheEmptyLastRowAndGoWithTheirProgram()
	{
		AggrTupleTableModel model = new AggrTupleTableModel();
		assertEquals(1, model.getRowCount());
		assertTrue(model.isCellEditable(0, 1));
		assertEquals(Integer.class, model.getColumnClass(1));

		model.setValueAt(Integer.valueOf(60), 0, 1); // no program yet: nothing to keep
		assertEquals(0, model.getTuples().size());
		model.setValueAt("^/usr/bin/make$", 0, 0);
		model.setValueAt(Integer.valueOf(60), 0, 1);
		// With program and seconds in row 0, a new empty row appears below it, so the count goes
		// from 1 to 2.
		assertEquals(2, model.getRowCount());
		assertEquals("^/usr/bin/make$", model.getValueAt(0, 0));
		assertEquals(Integer.valueOf(60), model.getValueAt(0, 1));

		// Blanking the program drops the tuple and its row.
		model.setValueAt("", 0, 0);
		assertEquals(0, model.getTuples().size());
		assertEquals(1, model.getRowCount());

		AggrTupleTableModel readOnly = new AggrTupleTableModel(false);
		assertEquals(0, readOnly.getRowCount());
		assertFalse(readOnly.isCellEditable(0, 0));
	}

	@Test
	void anEditInProgressIsFinishedBeforeTheTuplesAreRead()
	{
		AggrTupleTableModel model = new AggrTupleTableModel();
		JTable table = new JTable(model);
		// Once it is given its table, the model can commit the open editor when getTuples is
		// called, leaving one tuple and no edit open.
		model.setTable(table);
		assertTrue(table.editCellAt(0, 0));
		((JTextField) table.getEditorComponent()).setText("^/usr/bin/make$");

		assertEquals(1, model.getTuples().size());
		assertFalse(table.isEditing());
	}

	@Test
	void copiesAndSavedSchedulesCarryTheirOwnTuplesOnly() throws Exception
	{
		Schedule schedule = new Schedule("Mine");
		AggrTupleTableModel model = schedule.getAggrTupleTableModel();
		model.setValueAt("^/usr/bin/make$", 0, 0);
		model.setTable(new JTable(model)); // the table listens to the model

		// The copy edits only its own row 0, and the JTable listening to the original is not
		// carried over to it.
		Schedule copy = (Schedule) schedule.clone();
		copy.getAggrTupleTableModel().setValueAt("^/usr/sbin/swinstall$", 0, 0);
		assertEquals("^/usr/bin/make$", model.getValueAt(0, 0));
		assertEquals(0, copy.getAggrTupleTableModel().getTableModelListeners().length);

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		new ObjectOutputStream(bytes).writeObject(schedule);
		// Each byte maps to one ISO-8859-1 character, so the raw stream can be searched for the
		// class name.
		assertFalse(bytes.toString("ISO-8859-1").contains("javax.swing.JTable"));
		Schedule saved = (Schedule) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
		assertEquals("^/usr/bin/make$", saved.getAggrTupleTableModel().getValueAt(0, 0));
		assertTrue(saved.getAggrTupleTableModel().isCellEditable(0, 0));
	}
}
