/*
 * Describes an editor table: its description, a data type code, a title and a Swing display
 * component. It also has hooks for when editing starts, when it stops with the edited data
 * (returning a boolean), and when it is cancelled.
 */
package com.hp.Sentinalv0101.commonInterfaces;

import javax.swing.JComponent;

public interface EditorTableInterface 
{ 
  public String       getDescription();                
  public int          getDataType();                
  public String       getTitle();                   
  public JComponent   getDisplayTable();            
  public void         setEditing(); 
  public void         editingStarted();               
  public boolean      editingStopped(Object data);  
  public void         editingCanceled();               
}
