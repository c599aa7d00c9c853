/*
 * Wraps a JTable around a shared LockedTableModel for the scheduler grid. It tells the model
 * whether it is the main view, blocks column reordering and row selection, applies a 10-point
 * Dialog font, and gives every column one MultiLineCellRenderer.
 */
package com.hp.Sentinalv0101.schedulerTable;

import java.awt.Font;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableColumnModel;

public class LockedTable extends JTable
{

   private MultiLineCellRenderer multiLineCellRenderer;
   private LockedTableModel tableModel;
   private boolean isMainTable;
   private LockedTableScrollPane parent;

   public LockedTable(LockedTableModel ltm, boolean setBackground, boolean isMainTable, LockedTableScrollPane lockedTable)
   {
      super(ltm);
      tableModel = ltm;
      this.isMainTable = isMainTable;
      this.parent = lockedTable;
      tableModel.setIsMainTableModel(isMainTable);
      // just in case a user plays with the JTableHeaders.
      getTableHeader().setReorderingAllowed(false);
      setRowSelectionAllowed(false);
      setFont(  new Font("Dialog", Font.PLAIN, 10));
      setLayout(null);
      getInsets();
      // With setBackground true, the renderer paints non-null cells green and null cells white.
      // setCellRenderer runs only here, so it covers just the columns the column model holds at
      // this point.
      multiLineCellRenderer = new MultiLineCellRenderer(SwingConstants.LEFT, SwingConstants.CENTER, setBackground);
      setCellRenderer();
   }

   private void setCellRenderer() {
      TableColumnModel cm = getColumnModel();
      for (int column=0; column < cm.getColumnCount(); column++) {
         cm.getColumn(column).setCellRenderer(multiLineCellRenderer);
      }
   }
}
