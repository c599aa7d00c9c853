package com.hp.Sentinalv0101.hostTable;

import com.hp.Sentinalv0101.commonComponents.ExtensionFileFilter;
import com.hp.Sentinalv0101.commonInterfaces.AbsTextFileManager;
import com.hp.Sentinalv0101.util.PropertyManager;

import java.io.File;
import java.util.Vector;

import javax.swing.JFrame;

/**
 * This class is the GUI host file I/O manager. The list of file names
 * that cannot be saved to depends on the application properties
 *
 */
public class HostListFileManager extends AbsTextFileManager {

  /**
   * The relative file folder of the Host Files
   */
  private String pathName = "config";

  /**
   * The list of File names that cannot be saved to
   */
  private Vector invalidFileList;

  /**
   * Constructor
   * @parm frame the parent Frame
   * @parm fileName the default filename
   * @parm defaultSaveName the default save filename
   */
  public HostListFileManager(JFrame frame, String fileName, 
     String defaultSaveName) {
    // The invalid name list is built after the superclass constructor has run.
    super(frame, fileName, defaultSaveName);
    // initialize the list of invalid filenames
    initInvalidFileNameList();
  }

  /**
   * Implementation of AbsTextFileManager method.
   * Returns a HostElement from a String
   * @parm line the String containing the HostElement
   */
  public Object getObjectType(String line) {
    // Each line of the host file becomes a HostElement; a short line yields an element with null
    // fields.
    return new HostElement(line);
  }

  /**
   * Implementation of AbsTextFileManager method.
   * Returns the pathname of the HOST files
   */
  public String getPathName() {
	// Absolute path built from user.dir, the same config folder that HostList uses for the default
	// host file.
	return System.getProperty("user.dir") + File.separator + pathName;
  }

  /**
   * Class method for Filtering purposes
   * @return a Filter for the file load and save dialogs
   */
  public ExtensionFileFilter getFileFilter() {
	// create a String array containing file extension types
	String[] exts = new String[1];
	// the initial extension is the default filename
	exts[0] = getDefaultFileName();
	// create a new ExtensionFileFilter
	return new ExtensionFileFilter(".config", "IDS Host Files", exts);
  }

  /**
   * Returns a List of invalid filenames for saving to prevent
   * the properties from being overwritten
   */
  public Vector getInvalidFileNameList() {
    return invalidFileList;
  }

  /**
   * Initializes the invalid filename list
   */
  private void initInvalidFileNameList() {
    invalidFileList = new Vector();
    // The same two protected names as ETCHostFileManager. HostList.saveAs refuses any name
    // containing one of them.
    invalidFileList.addElement(PropertyManager.getInstance().getFileName());
    invalidFileList.addElement(PropertyManager.getInstance().getProperty(
    "hostTagList"));
  }
}
