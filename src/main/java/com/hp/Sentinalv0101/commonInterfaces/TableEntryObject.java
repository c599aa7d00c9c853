/*
 * Represents one table row. Column values are read and written by column index, a selection flag
 * can be set and read, and the row reports whether it has been seen and gives a detail string.
 */
package com.hp.Sentinalv0101.commonInterfaces;

//*****************************************************************************
//   TableEntryObject.java  Defines the methods for a table entry object.
//
//*****************************************************************************
public interface TableEntryObject
{
    public void setColumnData(int column, Object data);
    public Object getColumnData(int column);
   
    public void setSelected(boolean entrySelected);
    public boolean getSelected();
   
    public boolean getEntrySeen();
    
    public String getDetailString();
}
