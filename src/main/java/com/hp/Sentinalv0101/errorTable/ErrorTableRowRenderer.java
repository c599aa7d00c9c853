/*
 * Draws each error table cell through a wrapped renderer, or through the table's default renderer
 * for the column class. It then sets the background from the selection state only, so rows get the
 * selection colour or the plain table colour.
 */
package com.hp.Sentinalv0101.errorTable;

import com.hp.Sentinalv0101.commonInterfaces.AbsRowRenderer;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class ErrorTableRowRenderer
  extends AbsRowRenderer
{
  public ErrorTableRowRenderer(JTable table, TableCellRenderer renderer)
  {
    super(renderer);
    this.table = table;
  }
  
  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
  {
    Component component = null;
    TableCellRenderer renderer = getTableCellRenderer();
    
    // With no wrapped renderer, the table default for the column class is used; for example,
    // column 0 is Boolean and gets the check box renderer.
    if (renderer == null) {
      renderer = table.getDefaultRenderer(table.getColumnClass(column));
    }
    component = renderer.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
    // The background is set on every call because renderer components are reused between cells,
    // and a stale colour would otherwise carry over to the next cell.
    if (isSelected) {
      component.setBackground(table.getSelectionBackground());
    } else {
      component.setBackground(table.getBackground());
    }
    return component;
  }
  
  private JTable table;
}
