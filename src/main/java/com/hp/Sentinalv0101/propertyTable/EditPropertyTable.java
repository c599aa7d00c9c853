package com.hp.Sentinalv0101.propertyTable;

import com.hp.Sentinalv0101.commonInterfaces.AbsRowRenderer;
import com.hp.Sentinalv0101.commonInterfaces.AbsUnsortableTable;
import com.hp.Sentinalv0101.commonInterfaces.EditorTableInterface;
import com.hp.Sentinalv0101.tableEditor.CustomPropListEditor;
import com.hp.Sentinalv0101.tableEditor.PropertyEditorDialog;

import java.awt.event.MouseEvent;
import java.util.EventObject;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;
import javax.swing.table.TableCellRenderer;

/**
 * This class is used with the EditPropertyTableModel class to edit the values
 * of a list-valued template property in the PropertyEditorDialog. Each value
 * is edited with the CustomPropListEditor dialog.
 */
public class EditPropertyTable extends AbsUnsortableTable
  implements EditorTableInterface {

  /**
   * The type of data in the cells
   */
  private int dataType;

  /**
   * The Description label for the table
   */
  private String description;

  /**
   * The title to display on the editor dialog
   */
  private String propName;

  /**
   * Custom editor for the table
   */
  private CustomPropListEditor editor;

  /**
   * Parent Dialog of the table editor
   */
  private PropertyEditorDialog parent;

  /**
   * Constructor for the table
   * @parm values the property values to edit
   * @parm description the property description and column header
   * @parm type the type of the property values
   * @parm propName the property name
   * @parm parent the parent editor dialog
   */
  public EditPropertyTable(Vector values, String description, int type,
    String propName, PropertyEditorDialog parent) {
    super(new EditPropertyTableModel());
    this.parent = parent;
    this.description = description;
    this.dataType = type;
    this.propName = propName;
    ((EditPropertyTableModel)getModel()).setColumnName(description);
    getTable().getColumnModel().getColumn(0).setHeaderValue(description);
    getModel().addEntry(values, true);
    getTable().getTableHeader().setReorderingAllowed(false);
    getTable().setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
    editor = new CustomPropListEditor(this, new JTextField());
    getTable().setDefaultEditor(String.class, editor);
    getTable().setDefaultEditor(Vector.class, editor);
    getTable().setRowSelectionAllowed(true);
  }

  public JComponent getDisplayTable() {
    return getTable();
  }

  public int getDataType() {
    return dataType;
  }

  public String getDescription() {
    return description;
  }

  public String getTitle() {
    return propName;
  }

  /**
   * Edits the value at the specified row number
   * @param rowNum the row number to edit
   */
  public void editRow(int rowNum) {
    setRowSelectionInterval(rowNum, rowNum);
    if (getTable().editCellAt(rowNum, 0, new EventObject(this))) {
      updateTable();
      editor.showDialog();
    }
  }

  /**
   * @return NULL, as the editing table does not use a row renderer
   */
  public AbsRowRenderer getNewRowRenderer(JTable parent,
    TableCellRenderer defaultRenderer) {
    return null;
  }

  public void editingStarted() {
  }

  public void setEditing() {
    parent.setEditing();
  }

  /**
   * The edited value is accepted as it is
   */
  public boolean editingStopped(Object value) {
    return true;
  }

  public void editingCanceled() {
  }

  public void mouseClickedOnTableCallback(MouseEvent evt) {}

  public void tableSelectionListenerCallback(ListSelectionEvent evt) {}
}
