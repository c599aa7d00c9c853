/*
 * Reads and locates alert log files for AlertEventBrowser. Each text line becomes an AlertEvent,
 * and the base directory comes from the working directory and the logDirectory property. It also
 * builds a .log file filter and a list of excluded file names from Trace.log and the known network
 * nodes.
 */
package com.hp.Sentinalv0101.alertTable;

import com.hp.Sentinalv0101.commonComponents.ExtensionFileFilter;
import com.hp.Sentinalv0101.commonComponents.NetworkNode;
import com.hp.Sentinalv0101.commonComponents.NetworkNodeManager;
import com.hp.Sentinalv0101.commonInterfaces.AbsTextFileManager;
import com.hp.Sentinalv0101.util.PropertyManager;

import java.io.File;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JFrame;

public class AlertEventFileManager extends AbsTextFileManager {
	
	/**
	 * Read from the property store once per instance, when the object is built.
	 */
	private String pathName = PropertyManager.getInstance().getProperty("logDirectory");
	
	private Vector invalidFileList = new Vector();
	
	public AlertEventFileManager(JFrame aParent, String logFile, String fileName) {
		super(aParent, logFile, fileName);
	}
	/**
	 * @return java.lang.Object
	 * @param line String
	 */
	public Object getObjectType(String line) {
		// Each log line becomes one AlertEvent, which its constructor parses.
		return new AlertEvent(line);
	}
	/**
	 * @return java.lang.String
	 */
	public String getPathName() {
		return System.getProperty("user.dir") + File.separator + pathName;
	}

	public ExtensionFileFilter getFileFilter() {
		// The filter takes the .log extension and lists Trace.log and the default alert file name.
		String filters[] = { "Trace.log", getDefaultFileName()};
		
		return new ExtensionFileFilter(".log", "Log files", filters);
	}

	/*******************************************************************************
	* This method creates the invalid files list for the intrusion alert parsing.
	* 
	* @return List of invalid filenames
	*******************************************************************************/
	public Vector getInvalidFileNameList()
	{
		// The same Vector is cleared, refilled and returned on each call, so a list obtained
		// earlier changes on the next call.
		invalidFileList.removeAllElements();

		String  TraceLogName = 	System.getProperty("user.dir") + 
    					File.separator + PropertyManager.getInstance().getProperty("logDirectory") +
    					File.separator + "Trace.log";
		
    	// Insert Trace.log as invalid filename
    	invalidFileList.addElement (TraceLogName); 
		
		// Trace.log is added as a full path, while each node adds its bare name plus the file
		// extension.
		String fileSuffix=getFileExtension();
		Enumeration myElements = NetworkNodeManager.getInstance().elements();
		NetworkNode currentNode;
		String currentNodeFileName;
		while( myElements.hasMoreElements() )
		{
			currentNode=(NetworkNode)myElements.nextElement();
			currentNodeFileName=currentNode.getName()+fileSuffix;
			invalidFileList.addElement (currentNodeFileName); 
		}
		return invalidFileList;
	}  
				
}
