package com.hp.Sentinalv0101.commonInterfaces;

import com.hp.Sentinalv0101.commonComponents.BrowserDetailField;
import com.hp.Sentinalv0101.commonComponents.BrowserToolBar;

import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;

// ------------------------------------------------------------------------
public abstract class AbsEventBrowser {
   private AbsTable        table;
   private AbsTextFileManager   fileManager;
   private JFrame          displayComponent;
   private JScrollPane     scrollPane;
   private BrowserToolBar  toolBar;
   private BrowserDetailField detail;

   // ------------------------------------------------------------------------
   /**
    * Constructor for AbsEventBrowser
    */
   public AbsEventBrowser(JFrame component, JScrollPane pane) {
      // Only the frame and scroll pane are set here. The table, file manager, tool bar and detail
      // field come later through their setters.
      displayComponent = component;
      scrollPane = pane;
   }

   public JFrame getDisplayComponent() {
      return(displayComponent);
   }

   // ------------------------------------------------------------------------
   /**
    * Implemented in the subclass.
    */
   public abstract void addEntry(TableEntryObject newEntry, boolean useIAMFileFormat);

   // ------------------------------------------------------------------------
   /**
    * Clears any information in the details field.
    * Can be overridden to do something else.
    * (i.e. fill in a text area, or a table)
    */
   public void clearDetailField() {
      if(detail != null)
         detail.clear();
   }

   // ------------------------------------------------------------------------
   /**
    * Appends text to the details field.
    * Can be overridden to do something else.
    */
   public void appendTextToDetailField(TableEntryObject tableData) {
      if(detail != null) {
         detail.append(tableData.getDetailString());
         // The caret goes back to position 0 after the append, so the field starts at the
         // beginning of its text.
         detail.setCaretPosition(0);
      }
   }

   // ------------------------------------------------------------------------
   public void markSelectedEntry(boolean state, boolean viewable) {
   }

   // ------------------------------------------------------------------------
   /**
    * Hook for subclasses to set browser information.
    */
   public void setBrowserInformation() {
   }

   // ------------------------------------------------------------------------
   public void setFileManager(AbsTextFileManager fm) {
      fileManager = fm;
   }

   /**
    * Unlike the neighbouring file methods, this has no null check. It needs a file manager to be
    * set.
    */
   public Vector getInvalidFileNameList() {
      return fileManager.getInvalidFileNameList();
   }

   // ------------------------------------------------------------------------
   public void setAlternateFileName(String name) {
      if(fileManager != null)
         fileManager.setAlternateFileName(name);
   }

   // ------------------------------------------------------------------------
   public String getAlternateFileName() {
      if(fileManager != null)
         return(fileManager.getAlternateFileName());
      else
         return(null);
   }

   // ------------------------------------------------------------------------
   /**
    * Returns the default file name for this Browser.
    */
   public String getDefaultFileName() {
      if(fileManager != null)
         return(fileManager.getDefaultFileName());
      else
         return(null);
   }

   // ------------------------------------------------------------------------
   /**
    * Returns the name of the file open for this Browser.
    * If the specified parameter is true, the extension of the file will be included in the name.
    * Otherwise the file name is returned without the extension.
    */
   public String getFileName(boolean includeExtension) {
      if(fileManager != null)
         return(fileManager.getFileName(includeExtension));
      else
         return(null);
   }

   // ------------------------------------------------------------------------
   /**
    * Returns the given file name with a valid extension removed.
    * Without a file manager the name is returned unchanged.
    */
   public String stripFileExtension(String fileName) {
      if(fileManager != null)
         return(fileManager.stripValidExtension(fileName));
      else
         return(fileName);
   }

    // ------------------------------------------------------------------------
    /**
     * Stores a reference to the object responsible for setting the buttons upon table behavior.
     */
    public void setToolBar(BrowserToolBar toolBar) {
       this.toolBar = toolBar;
    }

    // ------------------------------------------------------------------------
    /**
     * Accesses the object responsible for setting the buttons upon table behavior.
     */
    public BrowserToolBar getToolBar() {
       return(toolBar);
    }

   public void setDetailField(BrowserDetailField field) {
      detail = field;
   }

   public BrowserDetailField getDetailField() {
      return(detail);
   }

   // ------------------------------------------------------------------------
   /**
    * Stores a reference to the table that this AbsEventBrowser operates on.
    */
   public void setEventTable(AbsTable newView) {
      table = newView;
   }

   // ------------------------------------------------------------------------
   /**
    * Returns the AbsTable that is assigned to this AbsEventBrowser.
    */
   public AbsTable getEventTable() {
      return(table);
   }

   // ------------------------------------------------------------------------
   /**
    * Returns the JTable from the AbsTable that is associated with this AbsEventBrowser.
    */
   public JTable getTable() {
      if(table != null)
         return(table.getTable());
      else
         return(null);
   }

   // ------------------------------------------------------------------------
   public JScrollPane getScrollPane() {
      return(scrollPane);
   }

   // ------------------------------------------------------------------------
   /**
    * Assigns the columns of the table to the table sort menu.
    */
   public void buildSortMenu(JMenu menu) {
      if(table != null)
         table.buildSortMenu(menu);
   }

   // ------------------------------------------------------------------------
   public void selectAll() {
      if(table != null)
         table.selectAll();
   }

   // ------------------------------------------------------------------------
   /**
    * Deletes an entry from the table.  Finds each match.
    */
   public void deleteEntry(int column, String name) {
      // Requires the table to be set. The column's data must be a non-null String, or the cast or
      // equals call throws.
      Vector data = table.getModel().getData();

      for(int i = 0; i < data.size(); i++) {
         TableEntryObject theRow = (TableEntryObject)data.elementAt(i);
         if(((String)theRow.getColumnData(column)).equals(name)) {
             table.getModel().deleteEntry(theRow);
             setEntriesChanged(true);
         }
      }
   }

   // ------------------------------------------------------------------------
   /**
    * Deletes whatever is selected in the table.
    */
   public void deleteEntry() {
      // first determine which rows are to be deleted
      int selected[] = table.getSelectedRows();
      // An empty selection changes nothing, not even the entries-changed flag.
      if(selected == null || selected.length == 0)
         return;

      // The selected indices were copied into the array above, so clearing the selection first
      // does not lose them.
      table.clearSelection();
      table.getModel().deleteEntry(selected);

      setEntriesChanged(true);
   }

   // ------------------------------------------------------------------------
   public void setEntriesChanged(boolean state) {
      // The changed state lives on the table, so this throws if no table has been set.
      table.setEntriesChanged(state);
   }

    // ------------------------------------------------------------------------
    public boolean getEntriesChanged() {
       return(table.getEntriesChanged());
    }


   // ------------------------------------------------------------------------
   public void findEntry() {
      table.find(displayComponent);
   }

   // ------------------------------------------------------------------------
   public void findNextEntry() {
      table.findNext(displayComponent);
   }

   // ------------------------------------------------------------------------
   public void forceTableUpdate() {
      table.updateTable();
   }

   // ------------------------------------------------------------------------
   /**
    * Loads the file; the table is populated once loading has finished.
    */
   public void loadFile(String path, String fileName, boolean useIAMFileFormat) {
      // The command fills the table once the file manager finishes loading. The table is also
      // refreshed right after this call returns.
      fileManager.loadFile(path, fileName, new UpdateTableCommand(), useIAMFileFormat);
      forceTableUpdate();
   }

   // ------------------------------------------------------------------------
   public void saveFile(String path, String fileName) {
      // Saves every row in the model's data, not only the selected ones.
      fileManager.saveFile(path, table.getModel().getData(), fileName);
   }

   // ------------------------------------------------------------------------
   public void saveObjectToFile(String fileName, Object theObject) {
      fileManager.saveObject(fileName, theObject);
   }

   // ------------------------------------------------------------------------
   /**
    * Adds the specified column to the currently visible view.
    */
   public void addColumn(int columnIndex) {
      table.addColumn(columnIndex);
   }

   // ------------------------------------------------------------------------
   /**
    * Removes the specified column from the currently visible view.
    */
   public void removeColumn(int columnIndex) {
      table.removeColumn(columnIndex);
   }

   // ------------------------------------------------------------------------
   /**
    * Enables or disables the toolbar buttons depending upon the state.
    */
   public void enableGUIItems(boolean yesno) {
      // No null check: setToolBar() must have been called first.
      toolBar.enableButtons(yesno);
   }

   // ------------------------------------------------------------------------
   /**
    * common updateTableCommand.
    * Send to each fileManager to be ran when it is done loading.
    *
    * Populates the table from the data loaded by the file manager.
    */
   public class UpdateTableCommand implements Command {

      /**
       * Adds every loaded entry, then refreshes the table once. The false passed to addEntry is
       * its useIAMFileFormat argument.
       */
      public void execute() {
         Vector dataFromFile = fileManager.getData();

         // Add each entry to the table
         for(int i = 0; i < dataFromFile.size(); i++) {
            TableEntryObject theRow = (TableEntryObject)dataFromFile.elementAt(i);
            // Add the new entry to the table (no refresh)
            addEntry(theRow, false);
         }

         forceTableUpdate();
         // Called after the refresh, so subclasses see the loaded rows.
         setBrowserInformation();
      }
   }
}
