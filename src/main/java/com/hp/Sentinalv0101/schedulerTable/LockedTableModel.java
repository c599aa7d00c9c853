package com.hp.Sentinalv0101.schedulerTable;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * The model of the Schedule Summary grid, shared by the hour column and the
 * day grid of a LockedTableScrollPane: 24 rows, column 0 the hour of the row,
 * columns 1 to 7 Sunday to Saturday, each cell null or the Vector of the
 * names of the groups that run in that hour of that day.
 */
public class LockedTableModel extends AbstractTableModel
{
   private static final int NUMBER_HOURS = 24;
   private static final String[] COLUMN_NAMES = { "Time", "Sunday", "Monday",
      "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday" };

   private Object[][] cells = new Object[NUMBER_HOURS][COLUMN_NAMES.length];
   private boolean isMainTableModel;

   public LockedTableModel()
   {
      for (int row=0; row<NUMBER_HOURS; row++) {
         String hour = (row < 10 ? "0" : "") + row;
         cells[row][0] = hour + ":00 - " + hour + ":59";
      }
   }

   public void setIsMainTableModel(boolean isMainTableModel)
   {
      this.isMainTableModel = isMainTableModel;
   }

   public int getRowCount()
   {
      return NUMBER_HOURS;
   }

   public int getColumnCount()
   {
      return COLUMN_NAMES.length;
   }

   public String getColumnName(int column)
   {
      return COLUMN_NAMES[column];
   }

   public Object getValueAt(int row, int column)
   {
      return cells[row][column];
   }

   /**
    * Keeps the value of a day cell; the caller fires the change when it is done.
    */
   public void setValueAt(Object value, int row, int column)
   {
      if (column > 0) {
         cells[row][column] = value;
      }
   }

   /**
    * Returns the largest number of names in any one cell.
    */
   public int getCellEntryCount()
   {
      int max = 0;
      for (int row=0; row<NUMBER_HOURS; row++) {
         for (int col=1; col<COLUMN_NAMES.length; col++) {
            if (cells[row][col] instanceof Vector && ((Vector)cells[row][col]).size() > max) {
               max = ((Vector)cells[row][col]).size();
            }
         }
      }
      return max;
   }
}
