/*
 * Builds a scroll pane whose first column stays fixed while the rest scroll. Two LockedTable views
 * share one LockedTableModel: the main one sits in the viewport with column 0 removed, and the
 * other is the row header. addData and removeData keep a Vector of names per cell in a local array
 * and store that same Vector in the model one column to the right. updateTable then repaints and
 * resizes the rows.
 */
package com.hp.Sentinalv0101.schedulerTable;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class LockedTableScrollPane extends JScrollPane
{

   private LockedTableModel sharedModel;
   private LockedTable table;
   private LockedTable headerTable;
   private TableColumnModel tcm;
   private TableColumn firstColumn;
   private int originalHeight;
   private int timeColumnWidth;
   /**
    * Cell lists are indexed [row][col] without the time column, so data column c maps to model
    * column c+1; indices must stay below 24 rows and 7 columns.
    */
   private Object[][] data = new Object[24][7];

   public LockedTableScrollPane()
   {
      super();
      setVisible(true);

      sharedModel = new LockedTableModel();
      table = new LockedTable(sharedModel, true, false, this);
      // The row-header table passes false, so its cells are not painted green.
      headerTable = new LockedTable(sharedModel, false, true, this);
      headerTable.getTableHeader().setResizingAllowed(false);
      Font fnt = new Font("Dialog", Font.PLAIN, 10);
      headerTable.getTableHeader().setFont(fnt);
      table.getTableHeader().setFont(fnt);
      tcm = table.getColumnModel();
      firstColumn = tcm.getColumn(0);

      // Size the columns to fit their header and cell contents
      setActualPreferredColumnWidths(table);
      setActualPreferredColumnWidths(headerTable);
      timeColumnWidth = getActualPreferredColumnWidth(headerTable.getColumnModel().getColumn(0));

      // Turn off auto-resizing so that we can set column sizes programmatically
      table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
      headerTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
      headerTable.setBackground(headerTable.getTableHeader().getBackground());
      // The row-header viewport width is the first column's preferred width plus one column
      // margin, which sizes the header view to the time column.
      headerTable.setPreferredScrollableViewportSize(new Dimension(firstColumn.getPreferredWidth()+headerTable.getColumnModel().getColumnMargin(), 0));
      // The column is removed only from the main table's column model; the shared model and the
      // header table still hold it.
      tcm.removeColumn(firstColumn);
      getViewport().add(table);
      setRowHeaderView(headerTable);
      setCorner(UPPER_LEFT_CORNER, headerTable.getTableHeader());
      originalHeight = table.getRowHeight();
   }

   private void setActualPreferredColumnWidths(JTable t) {

      for (int i=0, c=t.getColumnCount(); i<c; i++) {
         TableColumn col = t.getColumnModel().getColumn(i);
         col.setPreferredWidth(getActualPreferredColumnWidth(col));
      }
   }

   /**
    * Takes the larger of the doubled header width and the widest rendered body cell; for example,
    * a 40 px header and a 65 px widest cell give 80.
    */
   private int getActualPreferredColumnWidth(TableColumn col) {

      int headerWidth = columnHeaderWidth(col);
      int widestCellWidth = widestCellInColumn(col);
      return (headerWidth > widestCellWidth ? headerWidth : widestCellWidth);
   }

   /**
    * The header is rendered with the main table even when measuring the header table's columns,
    * and its preferred width is doubled.
    */
   private int columnHeaderWidth(TableColumn col) {

      // Get the header rendering component of the passed in column. If there
      // isn't one
      // in the table column, just use the one that's common to all columns.
      TableCellRenderer headerRend = col.getHeaderRenderer();
      if (headerRend == null)
         headerRend = table.getTableHeader().getDefaultRenderer();

      // Now get the width of the header component that would be drawn using
      // the above renderer
      Component headerComp = headerRend.getTableCellRendererComponent(table, col.getHeaderValue(), false, false, 0, 0);
      return headerComp.getPreferredSize().width * 2;
   }

   private int widestCellInColumn(TableColumn col) {


      // Now find the widest body cell in the passed in column
      int cellRows = table.getModel().getRowCount();
      TableCellRenderer cellRend;
      Component cellComp;
      int cellWidth = 0;
      int maxWidth = 0;
      int col_num = col.getModelIndex();
      // Passes each row's value through the main table's renderer and keeps the largest preferred
      // width; an empty model gives 0.
      for (int i=0; i<cellRows; i++) {
         cellRend = table.getCellRenderer(i, col_num);
         cellComp = cellRend.getTableCellRendererComponent(table, table.getModel().getValueAt(i, col_num), false, false, i, col_num);
         cellWidth = cellComp.getPreferredSize().width;
         maxWidth = (cellWidth > maxWidth ? cellWidth : maxWidth);
      }
      return maxWidth;
   }

   /**
    * Rows get 20 px per entry when the fullest cell has more than one entry, so maxEntries 3 gives
    * 60 px; 0 or 1 restores the height captured at construction. Both tables get the same height
    * so fixed and scrolling rows stay aligned.
    */
   public void adjustCellHeights(int maxEntries) {

      // adjust cell heights based on the number of queue entries
      if (maxEntries > 1) {
         int newHeight = maxEntries * 20;
         if (newHeight != table.getRowHeight()) {
            table.setRowHeight(newHeight);
            headerTable.setRowHeight(newHeight);
         }
      } else {
         table.setRowHeight(originalHeight);
         headerTable.setRowHeight(originalHeight);
      }
   }

   /**
    * Empties every data cell and its model cell, which sits one column to the right.
    */
   public void clear() {
      for (int row=0; row<sharedModel.getRowCount(); row++) {
         for (int col=0; col< sharedModel.getColumnCount()-1; col++) {
            data[row][col] = null;
            sharedModel.setValueAt(null, row, col+1);
         }
      }
   }

   /**
    * For each selected cell, drops the first entry equal to templateName; a -1 in rows or cols
    * skips that index. For example, rows {3,-1} with cols {0} touches only data[3][0] and model
    * cell (3,1).
    */
   public void removeData(String templateName, int[] rows, int[] cols) {
      for (int i=0; i<rows.length; i++) {
         if (rows[i] != -1) {
            for (int j=0; j<cols.length; j++) {
               if (cols[j] != -1) {
                  if (data[rows[i]][cols[j]] != null) {
                     Vector tempQueue = (Vector)data[rows[i]][cols[j]];
                     for (int k=0; k<tempQueue.size(); k++) {
                        String entryName = (String)tempQueue.elementAt(k);
                        if (entryName.equals(templateName)) {
                           tempQueue.remove(entryName);
                           // An emptied list becomes null in both the array and the model, so the
                           // cell renders blank and addData starts a fresh Vector.
                           if (tempQueue.size() == 0) {
                              data[rows[i]][cols[j]] = null;
                              tempQueue = null;
                           }
                           sharedModel.setValueAt(tempQueue, rows[i], cols[j]+1);
                           break;
                        }
                     }
                  }
               }
            }
         }
      }
   }

   /**
    * Adds value to each selected cell's list, skipping -1 indices and duplicates, and stores the
    * same Vector instance in model column c+1.
    */
   public void addData(String value, int[] rows, int[] cols) {

      for (int row=0; row<rows.length; row++) {
         if (rows[row] != -1) {
            for (int col=0; col<cols.length; col++) {
               if (cols[col] != -1) {
                  if (data[rows[row]][cols[col]] == null) {
                     data[rows[row]][cols[col]] = new Vector();
                  }
                  Vector tempQueue = (Vector)data[rows[row]][cols[col]];
                  if (!tempQueue.contains(value)) {
                     tempQueue.addElement(value);
                  }
                  sharedModel.setValueAt(tempQueue, rows[row], cols[col]+1);
               }
            }
         }
      }
   }

   /**
    * Call after addData, removeData or clear to repaint every cell and resize rows from the
    * model's getCellEntryCount result.
    */
   public void updateTable() {
      sharedModel.fireTableDataChanged();
      adjustCellHeights(sharedModel.getCellEntryCount());

   }
}
