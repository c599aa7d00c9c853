package com.hp.Sentinalv0101.hostTable;

import com.hp.Sentinalv0101.commonComponents.GenericHashTable;
import com.hp.Sentinalv0101.commonInterfaces.AbsTextFileManager;
import com.hp.Sentinalv0101.commonInterfaces.Command;
import com.hp.Sentinalv0101.util.PropertyManager;

import java.io.File;
import java.util.Enumeration;
import java.util.Vector;

/**
 *
 *  Singleton Class to hold the list of host tags.
 *  Blank tags are written to disk as a marker value and turned back
 *  into blank tags when the list is read in.
 *
 */
public class HostTagList {

    private static HostTagList theInstance = null;
    /**
     * Marker written in place of an empty tag so the blank entry survives as a line in the file;
     * on load it is mapped back to "". A real tag with this exact text would come back as a blank
     * tag.
     */
    private static final String BLANK_TAG = "IDS_BLANK_HOST_TAG";

    private GenericHashTable tagList;
    private AbsTextFileManager fileManager;

    private boolean listModified;

    /**
     *
     * A private constructor to force the use of the Singleton pattern
     */
    private HostTagList() {
        // Prepare the collection
        tagList = new GenericHashTable();
        // Read in the list from disk
        load();
    }

    /**
     *
     * @return an instance of the HostTagList
     */
    public static HostTagList getInstance() {
        // Created on first use; the constructor reads the file, so the first call does disk I/O.
        if (theInstance == null) {
            theInstance = new HostTagList();
        }
        return theInstance;
    }


    /**
     *
     * @param tag to be added
     */
    public void add(String tag) {
        // Add it to the list
        tagList.add(tag, tag);
    }

    /**
     * @param tag
     * remove the given tag from the list
     */
    public void remove(String tag) {
        // remove it from the list
        tagList.remove(tag);
    }

    /**
     *
     * @return an enumeration of the contents of the list
     */
    public Enumeration elements() {
        return tagList.elements();
    }

    /**
     *
     * @return a copy of the contents of the list as an array
     */
    public String[] toArray() {
        String[] list;
        // The array length comes from getSize() before enumerating, so it must match the number of
        // elements the enumeration yields.
        list = new String[tagList.getSize()];
        int i = 0;
        // Get an enumeration of the collection
        Enumeration enm = elements();

        // copy the elements into the array
        while (enm.hasMoreElements()) {
            list[i] = (String) enm.nextElement();
            i++;
        }
        // Return the array
        return list;
    }

    /**
     *
     * @return A copy of the list contents
     */
    public Vector getData() {
        Vector tagVector = new Vector();
        Enumeration enm = elements();
        while (enm.hasMoreElements()) {
            tagVector.addElement(enm.nextElement());
        }
        return tagVector;

    }

    /**
     * @param tag
     * @return is the given tag in the list
     */
    public boolean contains(String tag) {
        return tagList.contains(tag);
    }

    /**
     * remove all the elements from the list
     */
    public void clear() {
        tagList.clear();
    }

    /**
     * Set the listModified status
     */
    public void setListModified() {
        // Only ever set to true; nothing in this class clears it.
        this.listModified = true;
    }

    public boolean getListModified() {
        return listModified;
    }
    /**
     * Read in the data from the disk
     */
    public void load() {
        // Read data from disk
        String  defaultFileName = System.getProperty("user.dir")
                                        + File.separator
                                        + "config"
                                        + File.separator
                                        + PropertyManager.getInstance().getProperty("hostTagList");
        // Prepare to Read in the Data using the TextFileManager
        fileManager = new HostTagListFileManager(null, defaultFileName, null);
        // Read it in from disk  AbsTextFileManager will call the appropriate command
        // when everything is ready to be accessed.
        fileManager.loadFile(fileManager.getDefaultFileName(), "Loading Tag List", new TagListCommand(), false);

    }

    /**
     * Write out the data to the disk
     */
    public void save() {
        // Check state of plumbing
        if (fileManager != null) {
            //transfer the data to a temporary holding vector,
            // while you replace the blank tag with non-blank marker
            Vector tagVector = new Vector();
            // The blank-to-marker swap is done on the copy being written; the in-memory list keeps
            // "".
            Enumeration enm = elements();
            while (enm.hasMoreElements()) {
                String tag = (String) enm.nextElement();
                if (tag.equals("")) {
                    tag = BLANK_TAG;
                }
                tagVector.addElement(tag);
            }


            //Write out to the file
            fileManager.saveFile(fileManager.getDefaultFileName(),
                                 tagVector,
                                 "Saving Host List");
        }

    }
    /**
     * Write a single entry out to the disk
     */
    public void saveEntry(String entry) {
        // Check state of plumbing
        if (fileManager != null) {
            //Write out to the file
            if (entry != null && !entry.equals("")) {
                // Appends a single entry. Null or empty input is written as BLANK_TAG so it reads
                // back as a blank tag.
                fileManager.saveObject(fileManager.getDefaultFileName(),
                                 entry);

            } else {
                fileManager.saveObject(fileManager.getDefaultFileName(),
                                 BLANK_TAG);
            }
        }
    }


    /**
     *
     *  An inner class to Command the adding of the data into the local model.
     */
    public class TagListCommand implements Command {
        public TagListCommand() {

        }

        public void execute() {
            // get the data out of the loaded vector and add each line to the tagList
            Vector data = fileManager.getData();
            // Runs as the load callback and uses fileManager, which load() assigns before calling
            // loadFile. The list is not cleared first, so loading again adds to what is already
            // held.
            for (int line = 0; line < data.size(); line++) {
                String tag = (String) data.elementAt(line);
                if (tag.equals(BLANK_TAG)) {
                    add("");
                } else {
                    add(tag);
                }
            }
        }
    }


}
