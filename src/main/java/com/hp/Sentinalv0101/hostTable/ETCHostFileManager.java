package com.hp.Sentinalv0101.hostTable;

import com.hp.Sentinalv0101.commonComponents.ExtensionFileFilter;
import com.hp.Sentinalv0101.commonInterfaces.AbsTextFileManager;
import com.hp.Sentinalv0101.util.PropertyManager;

import java.util.Vector;

import javax.swing.JFrame;

/**
 *
 * This class manages the etc host file. Each line of the file is
 * returned unchanged as a String.
 */
public class ETCHostFileManager extends AbsTextFileManager {

  /**
   * Relative to the current working directory and returned as is, whereas HostListFileManager
   * prefixes user.dir to its folder.
   */
  private String pathName = "etc";

  private Vector invalidFileList;

  /**
   * Constructor
   * 
   * @parm frame is the parent Frame
   * @parm fileName is the default filename
   * @parm defaultSaveName is the default save filename
   */
  public ETCHostFileManager(JFrame frame, String fileName, 
    String defaultSaveName) {
    super(frame, fileName, defaultSaveName);
    // initialize the list of invalid file names for saving
    initInvalidFileList();
  }

  /**
   * The default file name itself is the only entry in the extension list, so the filter is built
   * around that one name.
   */
  public ExtensionFileFilter getFileFilter() {
    String[] exts = new String[1];
    exts[0] = getDefaultFileName();
    return new ExtensionFileFilter("", "Etc Host Files", exts);
  }

  /**
   * Returns the object for a line of the host file
   * @param line a string from the host file
   * @return the line itself
   */
  public Object getObjectType(String line) {
    // Lines are not parsed; each one comes back as the same String.
    return line;
  }

  /**
   * Returns the pathname, relative to the current working directory,
   * of the file folder containing the host file
   * @return a String containing the pathname
   */
  public String getPathName() {
    return pathName;
  }

  /**
   * Returns a list of invalid file names to prevent being overwritten
   * when the saving a file
   * @return a Vector of filenames
   */
  public Vector getInvalidFileNameList() {
    return invalidFileList;
  }

  /**
   * Initializes the list of invalid filenames when saving
   * to prevent overwriting the application properties and host tag list files
   */
  private void initInvalidFileList() {
    invalidFileList = new Vector();
    // Both protected names are read once here at construction, so later property changes do not
    // reach this list.
    invalidFileList.addElement(PropertyManager.getInstance().getFileName());
    invalidFileList.addElement(PropertyManager.getInstance().getProperty(
      "hostTagList"));
  }
}
