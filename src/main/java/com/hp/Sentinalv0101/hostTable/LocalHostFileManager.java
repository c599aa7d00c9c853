package com.hp.Sentinalv0101.hostTable;

import com.hp.Sentinalv0101.commonComponents.ExtensionFileFilter;
import com.hp.Sentinalv0101.commonInterfaces.AbsTextFileManager;
import com.hp.Sentinalv0101.util.PropertyManager;

import java.io.File;
import java.util.Vector;

import javax.swing.JFrame;

public class LocalHostFileManager extends AbsTextFileManager {
    private String pathName;

    /**
     * Construct the file manager with all the standard starting points
     */
    public LocalHostFileManager(JFrame frame, String filePath,String title) {
        super(frame,filePath,title);
        // The directory is fixed at construction from user.dir and the logDirectory property.
        // Later changes to the property are not picked up.
        pathName = System.getProperty("user.dir")
                    + File.separator
                    + PropertyManager.getInstance().getProperty("logDirectory");
    }

    public ExtensionFileFilter getFileFilter() {
        return (new ExtensionFileFilter("",   // no extension
            "Host Files",                      // a name
            null,                             //no extension list
            true));

    }

    /**
     *  No file names are excluded from reading
     */
    public Vector getInvalidFileNameList() {
        return null;
    }

    public Object getObjectType(String data) {
        return data;

    }
    public String getPathName() {
        return pathName;

    }
}
