package com.hp.Sentinalv0101.hostTable;

import com.hp.Sentinalv0101.commonComponents.ToolTipRenderer;
import com.hp.Sentinalv0101.commonInterfaces.AbsRowRenderer;
import com.hp.Sentinalv0101.commonInterfaces.AbsUnsortableTable;
import com.hp.Sentinalv0101.commonInterfaces.EditorTableInterface;
import com.hp.Sentinalv0101.propertyTable.EditPropertyTableModel;
import com.hp.Sentinalv0101.tableEditor.CustomPropListEditor;

import java.awt.event.MouseEvent;
import java.util.EventObject;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * This class is used with the EditPropertyTableModel class to provide for the
 * editing of host tags. The table is editable by invoking the CustomPropListEditor
 * dialog when the cell is selected and the cell's data is a Vector
 * of host tag names
 */
public class EditHostTagListTable extends AbsUnsortableTable
  implements EditorTableInterface {

  /**
   * Editable Data - a Vector of data
   */
  private Vector dataVector;

  /**
   * The type of data in the cell
   */
  private int dataType;

  /**
   * The Description label for the table
   */
  private String headerStr;

  /**
   * The title to display on the editor dialog
   */
  private String signatureName;

  /**
   * Custom editor for the table
   */
  private CustomPropListEditor editor;

  /**
   * Parent Dialog of the table editor
   */
  private HostTagListEditorDialog parent;

  // lazily resolved classes the editor is registered for
  static Class stringClass;
  /**
   * Cached Class objects shared by all instances, resolved on the first construction through
   * classForName.
   */
  static Class vectorClass;

  /**
   * Constructor for the table
   * @parm dataVector the host tag data to edit
   * @parm headerStr the table description and column header
   * @parm parent the parent editor dialog
   */
  public EditHostTagListTable(Vector dataVector, String headerStr,
    HostTagListEditorDialog parent) {
    // call the superclass constructor
    super(new EditPropertyTableModel());
    // initialize the parent
    this.parent = parent;
    // initialize the data
    this.dataVector = dataVector;
    // initialize the description
    this.headerStr = headerStr;
    // set the column name and header
    ((EditPropertyTableModel)getModel()).setColumnName(headerStr);
    // The header value is set on the column itself as well as through the model's column name, so
    // both show headerStr.
    getTable().getColumnModel().getColumn(0).setHeaderValue(headerStr);
    // add the Vector
    getModel().addEntry(dataVector, true);
    // disable moving columns
    getTable().getTableHeader().setReorderingAllowed(false);
    // initialize the editor
    editor = new CustomPropListEditor(this, new JTextField());
    // add the editor
    getTable().setDefaultEditor((stringClass == null) ? (stringClass = classForName("java.lang.String")) : stringClass, editor);
    // The same editor is registered for String and Vector cells, so either cell type opens
    // CustomPropListEditor.
    getTable().setDefaultEditor((vectorClass == null) ? (vectorClass = classForName("java.util.Vector")) : vectorClass, editor);
    // get the table column
    TableColumn col = getTable().getColumnModel().getColumn(0);
    // set the column cell renderer
    TableCellRenderer r = col.getCellRenderer();
    // Wraps the existing renderer rather than replacing it, so the default drawing is kept and
    // tooltips are added.
    col.setCellRenderer(new ToolTipRenderer(r));
    // set not resizable
    col.setResizable(false);
    // Preferred, max and min are all 435, and resizing is off above, so the column width is fixed.
    col.setPreferredWidth(435);
    col.setMaxWidth(435);
    col.setMinWidth(435);
    // allow row selection
    getTable().setRowSelectionAllowed(true);
  }

  //------------------- DataType methods ------------------------

  /**
   * Implementation of the EditorTableInterface interface
   * @return the Component containing the cell display renderer
   */
  public JComponent getDisplayTable() {
    return getTable();
  }

  /**
   * Implementation of the EditorTableInterface interface
   * @return the type of edit data
   */
  public int getDataType() {
    return dataType;
  }

  /**
   * Implementation of the EditorTableInterface interface
   * @return A String containing the descriptor of the cell
   */
  public String getDescription() {
    return headerStr;
  }

  /**
   * Implementation of the EditorTableInterface interface
   * @return A String containing the title to display for the cell editor
   */
  public String getTitle() {
    return signatureName;
  }

  /**
   * Implementation of the EditorTableInterface interface
   * Edits the cell at the specified row number
   * @param rowNum the row number to edit
   */
  public void editRow(int rowNum) {
    // select the row
    setRowSelectionInterval(rowNum, rowNum);
    // edit the cell
    if (getTable().editCellAt(rowNum, 0, new EventObject(this))) {
      // update the table
      updateTable();
	  // show the editor dialog
      editor.showDialog();
    }
  }

  /**
   * Overrides the getNewRowRenderer method
   * @return NULL, as the editing table does not use a row renderer
   */
  public AbsRowRenderer getNewRowRenderer(JTable parent,
    TableCellRenderer defaultRenderer) {
    // Returning null means no row renderer is installed for this table.
    return null;
  }

  //-------------------- EditorTableInterface Callback Methods ----------------------------------

  /**
   * Implementation of the EditorTableInterface interface
   * Callback method called at the start of the editor dialog process
   */
  public void editingStarted() {
  }

  /**
   * Editing state is kept by the parent dialog; this only forwards the notice.
   */
  public void setEditing(){
	parent.setEditing();
  }

  /**
   * Implementation of the EditorTableInterface interface
   * Callback method called at the end of the editor dialog process
   * @param vec the edited host tag, checked by the parent dialog
   * @return true if the parent dialog accepts the entry
   */
  public boolean editingStopped(Object vec) {
	// The edited value must be a String here; any other type throws ClassCastException. The parent
	// dialog's answer decides whether the edit is accepted.
	return parent.isValidEntry((String)vec);
	
  }

  /**
   * Implementation of the EditorTableInterface interface
   * Callback method called when the editor dialog is cancelled
   */
  public void editingCanceled() {
  }


// These methods are overidden to prevent any functionality with them

  public void mouseClickedOnTableCallback(MouseEvent evt){}

  /**
   * Both callbacks are empty, so clicks and selection changes do nothing; editing starts only
   * through editRow.
   */
  public void tableSelectionListenerCallback(ListSelectionEvent evt){}
  
  /**
   * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so the inline
   * lookups in the constructor need no try block.
   */
  static Class classForName(String x) {
  	try {
  		return Class.forName(x);
  	} catch (ClassNotFoundException e) {
  		// initCause returns Throwable, hence the cast; the original exception is kept as the
  		// cause.
  		throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
  	}
  }

}
