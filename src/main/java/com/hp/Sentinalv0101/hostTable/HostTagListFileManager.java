package com.hp.Sentinalv0101.hostTable;

import com.hp.Sentinalv0101.commonComponents.ExtensionFileFilter;
import com.hp.Sentinalv0101.commonInterfaces.AbsTextFileManager;
import com.hp.Sentinalv0101.util.PropertyManager;

import java.io.File;
import java.util.Vector;

import javax.swing.JFrame;

/**
 * 
 * This class is used to manage the delivery of the User defined Host Tags.
 * 
 */

public class HostTagListFileManager extends AbsTextFileManager {

	/** the directory where the file is located */
	private String pathName = "config";

	/** File names that must never be read in */
	private Vector invalidFileList;
	
	/**
	 * Construct the file manager with all the standard starting points
	 */
	public HostTagListFileManager(JFrame frame, String filePath, String title) {
		super(frame, filePath, title);
		// Prepare the List of Invalid name while you read
		initInvalidFileList();

	}

	/**
	 *  utility function to allow the correct display when reading in the data
	 * @param data
	 * @return the data unchanged
	 */
	public Object getObjectType(String data) {
		return data;
	}
	
	/**
	 * @return The location of the file on disk
	 */
	public String getPathName() {
		// Resolves to user.dir/config, the same directory HostTagList.load() builds the file name
		// from.
		return System.getProperty("user.dir")
			+ File.separator 
			+ pathName;
	}

	/**
	 *  Set up the filter that will only reveal the desired host tag file
	 */
	public ExtensionFileFilter getFileFilter() {
		String[] fileNames = { getDefaultFileName() };
		
		// Only the default tag list file, with a .config extension, passes this filter.
		return new ExtensionFileFilter(".config", "HP-UX Host IDS Host Tag List Files", fileNames);
	}
	/**
	 *  Get the list of file names that are not to be read in
	 */
	public Vector getInvalidFileNameList() {
		return invalidFileList;
	}


	/**
	 *  Prepare the closed list of file names that are not to be read in
	 */
	private void initInvalidFileList() {
		// Get a new place to store the stuff
		invalidFileList = new Vector();
		// add the names of files that should never be read in
		invalidFileList.addElement(PropertyManager.getInstance().getFileName());
		// The property file and the host log file are listed so neither can be read in as a tag
		// list.
		invalidFileList.addElement(PropertyManager.getInstance().getProperty("host_log"));
	}
}
