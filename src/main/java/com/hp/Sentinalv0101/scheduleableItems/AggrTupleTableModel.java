package com.hp.Sentinalv0101.scheduleableItems;

import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

/**
 * The alert aggregation tuples of a schedule: each row is a program to
 * aggregate alerts for (a path name, regular expressions allowed) and the
 * maximum alert delay in seconds. The tuples are edited in the table itself;
 * an editable model always shows one empty row at the end for a new tuple,
 * and a tuple whose program is cleared is removed.
 */
public class AggrTupleTableModel extends AbstractTableModel {

	public static final long serialVersionUID = 5120459870142935553L;

	private static final String[] COLUMN_NAMES =
		{ "Programs to Aggregate Alerts for", "Maximum Alert Delay" };

	/* Each tuple is an Object[] { String program, Integer seconds } */
	private Vector tuples = new Vector();
	private boolean editable;
	private transient JTable table;

	// ---------------------------------------------------------------------------
	public AggrTupleTableModel() {
		this(true);
	}

	// ---------------------------------------------------------------------------
	public AggrTupleTableModel(boolean editable) {
		this.editable = editable;
	}

	// ---------------------------------------------------------------------------
	/**
	 * Keeps the table that shows this model.
	 */
	public void setTable(JTable table) {
		this.table = table;
	}

	// ---------------------------------------------------------------------------
	/**
	 * Returns the tuples, each an Object[] { program, seconds }, after
	 * finishing an edit in progress in the table.
	 */
	public Vector getTuples() {
		if (table != null && table.getModel() == this && table.isEditing()) {
			table.getCellEditor().stopCellEditing();
		}
		return tuples;
	}

	// ---------------------------------------------------------------------------
	public int getRowCount() {
		return tuples.size() + (editable ? 1 : 0);
	}

	public int getColumnCount() {
		return COLUMN_NAMES.length;
	}

	public String getColumnName(int column) {
		return COLUMN_NAMES[column];
	}

	public Class getColumnClass(int column) {
		return (column == 0) ? String.class : Integer.class;
	}

	public boolean isCellEditable(int row, int column) {
		return editable;
	}

	// ---------------------------------------------------------------------------
	public Object getValueAt(int row, int column) {
		if (row >= tuples.size()) {
			return null;
		}
		return ((Object[]) tuples.elementAt(row))[column];
	}

	// ---------------------------------------------------------------------------
	public void setValueAt(Object value, int row, int column) {
		boolean noProgram = (column == 0)
				&& (value == null || value.toString().trim().length() == 0);
		if (row >= tuples.size()) {
			// the empty row: a new tuple starts with its program
			if (noProgram || column != 0) {
				return;
			}
			tuples.addElement(new Object[] { value.toString().trim(), new Integer(0) });
		} else if (noProgram) {
			tuples.removeElementAt(row);
		} else if (column == 0) {
			((Object[]) tuples.elementAt(row))[0] = value.toString().trim();
		} else {
			((Object[]) tuples.elementAt(row))[1] = (value == null) ? new Integer(0) : value;
		}
		fireTableDataChanged();
	}

	// ---------------------------------------------------------------------------
	/**
	 * A deep copy: its own tuples, without listeners or table.
	 */
	public Object clone() {
		AggrTupleTableModel copy = new AggrTupleTableModel(editable);
		Vector rows = getTuples();
		for (int i = 0; i < rows.size(); i++) {
			copy.tuples.addElement(((Object[]) rows.elementAt(i)).clone());
		}
		return copy;
	}

	// ---------------------------------------------------------------------------
	/* Only the tuples and the editable flag are written, not the listeners */
	private Object writeReplace() {
		return clone();
	}
}
