package com.hp.Sentinalv0101.hostTable;

import com.hp.Sentinalv0101.commonComponents.GenericHashTable;
import com.hp.Sentinalv0101.commonComponents.NetworkNodeManager;
import com.hp.Sentinalv0101.commonInterfaces.AbsTextFileManager;
import com.hp.Sentinalv0101.commonInterfaces.Command;
import com.hp.Sentinalv0101.systemTable.SystemElement;
import com.hp.Sentinalv0101.systemTable.SystemManager;
import com.hp.Sentinalv0101.util.Mediator;
import com.hp.Sentinalv0101.util.PropertyManager;

import java.io.File;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * This class manages the Host List data. It instantiates a GenericHashTable
 * containing HostElements to store the data internally.
 *
 *
 */
public class HostList {

  /**
   * Created on the first getInstance call; that call also reads the host file, because the
   * constructor calls load.
   */
  private static HostList theInstance = null;

  // contains the internal GenericHashTable
  private GenericHashTable nodeList;

  private AbsTextFileManager fileManager;

  private boolean listModified, loaded;

  /**
   * Constructor - initializes the file I/O manager and loads the
   * default host file. Private so that there is only one of these per application
   */
  private HostList() {
    // Entries are keyed by host address, so there is at most one element per address.
    nodeList = new GenericHashTable();
    // Initialize the output filename from the property file
    String hostLog = PropertyManager.getInstance().getProperty("host_log");
    // now set the output filename for host file output
    String fileName = System.getProperty("user.dir") + File.separator +
	  "config" + File.separator + hostLog;
    // create a new Host ListFile Manager
    fileManager = new HostListFileManager(null, fileName, null);
    // load the default host file
    load();
  }

  /**
   * The first call does file I/O through the constructor.
   */
  public static HostList getInstance() {
    if (theInstance == null)
      theInstance = new HostList();
    return theInstance;
  }

  /**
   * Adds an entry to the Host List table
   * @param element A HostElement object to add to the table
   */
  public boolean add(HostElement element) {

	  int index = 0;
	  // Get the string from the elements
	  String target = (String)element.getColumnData(HostElement.ADDRESS_COLUMN);
	  String tag = (String)element.getColumnData(HostElement.TAG_COLUMN);
	  // A tag is registered only for an address not yet in the list, so a rejected duplicate adds
	  // no tag.
	  if(tag != null && !tag.equals("") && !nodeList.contains(target)){
		  //If the tag doesn't exist add a new one
		  if(!HostTagList.getInstance().contains(tag))
			  HostTagList.getInstance().add(tag);
	  }

    // A duplicate address is rejected: the existing element stays and false is returned.
    if (!nodeList.contains(target)) {
      nodeList.add(target, element);
      return true;
    } else {
      return false;
    }
  }

  /**
   * Retrieves a host element from the Host List table
   * @param target the Host address string - the key
   * @return A HostElement object whose keyed value is "target"
   */
  public HostElement get(String target) {
    return (HostElement) nodeList.get(target);
  }

  /**
   * Removes a Host Element from the Host List table
   * @param element the HostElement to remove
   */
  public void remove(HostElement element) {
	// remove the element with an address equal to the specified element address
    remove((String)element.getColumnData(HostElement.ADDRESS_COLUMN));
  }

  /**
   * Removes a Host Element from the Host List table
   * @param address the Host Address to remove
   */
  public void remove(String address) {
	// remove the element with an address equal to the specified element address
    nodeList.remove(address);
  }

  /**
   * Retrieves all elements from the Host List table
   * @return an Enumeration containing all HostElements
   */
  public Enumeration elements() {
    return nodeList.elements();
  }

  /**
   * Checks whether a given IP exists in the table
   * @param target the Key to search for
   * @return true if the Host Address 'target' exists in the table
   */
  public boolean contains(String target) {
    return nodeList.contains(target);
  }
  
  /**
   * Checks whether a given IP exists in the table
   * @param element the HostElement to search for
   * @return true if entry exists in the table
   */
  public boolean contains(HostElement element) {
	// Matches on address only, so another element with the same address counts as contained.
	return nodeList.contains((String)element.getColumnData(HostElement.ADDRESS_COLUMN));
  }

  public boolean isLoaded() {
    return loaded;
  }

  /**
   * Loads the internal Host List data structure table using the
   * host I/O file manager. The default filename is used as the host file
   * to use.
   */
  public void load() {
    // Loading is additive; HostListCommand skips addresses already present and does not clear the
    // table first.
    fileManager.loadFile(fileManager.getDefaultFileName(),
      "Loading Host List", new HostList.HostListCommand(), false);
  }

  /**
   * Loads the internal Host List data structure table using the
   * host I/O file manager. The specified filename is used as the host file
   * to use.
   * @param fileName the filename to use
   */
  public void load(String fileName) {
    fileManager.loadFile(fileName, "Loading Host List",
      new HostList.HostListCommand(), false);
  }

  /**
   * Loads the internal Host List data structure table using the
   * host I/O file manager. The specified filename is used as the host file
   * to use. This method is invoked by the GUI event handlers
   */
  public void open() {
    // get the filename
    String fileName = fileManager.getFileName(true);
    // A null or empty name means no file was chosen, and nothing is loaded.
    if ((fileName != null) && !fileName.equals("")) {
      // load that file
      load(fileName);
    }
  }

  /**
   * Saves the internal Host List data structure table using the
   * host I/O file manager. The specified filename is used as the host file
   * to use.
   * @param targetFile the filename to use
   * @param entries a Enumeration of HostElements to save
   */
  private void save(String targetFile, Enumeration entries) {
    // create a new vector to hold Host entries
    Vector data = new Vector();
    // Copies the enumeration into a Vector because saveFile takes a Vector.
    while (entries.hasMoreElements())
      data.addElement(entries.nextElement());
    // save to the specified file
    fileManager.saveFile(targetFile, data, new StringBuffer().
      append("Saving Host List: ")
	  .append(targetFile).toString());
  }

  /**
   * Saves the internal Host List data structure table using the
   * host I/O file manager. The default filename is used as the host file
   * to use.
   */
  public void save() {
    // With no file manager, save does nothing.
    if(fileManager != null)
      save(fileManager.getDefaultFileName(), elements());
  }
  
  /**
   * Saves a single entry to the internal Host List data structure table using the
   * host I/O file manager. The default filename is used as the host file
   * to use.
   * @param entry the HostElement to save
   */
  public void saveEntry(HostElement entry){
	  // Writes only this entry to the default file; the rest of the table is not written.
	  if(fileManager != null)
		  fileManager.saveObject(fileManager.getDefaultFileName(), entry);
  }

  /**
   * Saves the internal Host List table using the I/O file manager.
   * A Dialog will prompt the user for the filename to save the table to.
   * This method is invoked by the GUI event handlers
   */
  public void saveAs() {
    // if the file manager exists
    if (fileManager != null) {
      // prompt the user for the filename
      String fileName = fileManager.getFileName(false);
      // make sure the filename is not an "invalid" name, such as the table
      // property file name
      if ((fileName != null) && !fileName.equals("")) {
        // Substring match: any chosen path containing a protected name is refused. For example, a
        // protected "tags.txt" also blocks "old_tags.txt.bak".
        Enumeration invalidNames = fileManager.getInvalidFileNameList().elements();
        while (invalidNames.hasMoreElements()) {
          if (fileName.indexOf((String) invalidNames.nextElement()) >= 0) {
            JOptionPane.showMessageDialog(Mediator.getInstance()
              .getHostListManager(),
              new StringBuffer().append("Can't overwrite ").append(fileName)
            .append(". Please specify a different file name to save.")
              .toString(),
              "File Save Error", JOptionPane.ERROR_MESSAGE);
            // Returns before setAlternateFileName, so a refused name never becomes the default.
            return;
          }
        }
        // set the fileManager's default filename
        fileManager.setAlternateFileName(fileName);
        // call the save method
        save(fileName, elements());
      }
    }
  }

  /**
   * This class contains the method invoked to initialize the
   * internal Host List used by Host File I/O after the host file has been loaded.
   * All elements are added to the table
   */
  public class HostListCommand implements Command {
    /**
     * Empty constructor
     */
    public HostListCommand() {
    }

    /**
     * This method is called after the file manager is finished loading the file
     */
    public void execute() {
      // Holds the elements parsed by HostListFileManager from the most recent load.
      Vector data = fileManager.getData();
      // Either manager may still be null, so each is checked before use; the node list and
      // NetworkNodeManager are updated regardless.
      SystemManager systemManager = Mediator.getInstance().getSystemManager();
      HostListManager hostManager = Mediator.getInstance().getHostListManager();
      // for each data element
      for (int ii = 0; ii < data.size(); ++ii) {
        // get the element
        HostElement element = (HostElement) data.elementAt(ii);
        // check whether is already contained in the node list
        if (!HostList.this.contains(element)) {
          // if not, add to the node list
          HostList.this.add(element);
		  
		  // add the element to the Host List table
		  if(hostManager != null)
            hostManager.getBrowser().addEntry(element, false);
    
		  // if the element is marked enabled
		  if ( ( (Boolean) element.getColumnData(HostElement.SELECTED_COLUMN)).booleanValue()) {
			// create a new system element
			SystemElement systemElement = new SystemElement(element);
			// then add the Host to the system table
			if (systemManager != null)
			  systemManager.getBrowser().addEntry(systemElement, false);
			// add the node (address, name) to the monitored nodes list
			NetworkNodeManager.getInstance().addNetworkNode(
			  (String) systemElement.getColumnData(SystemElement.ADDRESS_COLUMN),
			  (String) systemElement.getColumnData(SystemElement.HOST_COLUMN));
		  }
        }
      }
      // if the SystemManager exists
      if (systemManager != null)
        // tell the SystemManager's table to update
        systemManager.getBrowser().getEventTable().updateTable();
	  // Both tables refresh once after the loop rather than per entry. Rows are added with
	  // setModified false, so loading does not mark the list as changed. loaded becomes true even
	  // when the file was empty.
	  if (hostManager != null)
		hostManager.getBrowser().getEventTable().updateTable();
	  // the HostList is loaded
	  loaded = true;
    }
  }

}
