package com.hp.Sentinalv0101.errorTable;

import com.hp.Sentinalv0101.commonComponents.ExtensionFileFilter;
import com.hp.Sentinalv0101.commonComponents.NetworkNode;
import com.hp.Sentinalv0101.commonComponents.NetworkNodeManager;
import com.hp.Sentinalv0101.commonInterfaces.AbsTextFileManager;

import java.io.File;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JFrame;

/**
 * File handling for an error log, where each line is one ErrorEvent.
 */
public class ErrorEventFileManager extends AbsTextFileManager {
	private String pathName = "logs";
	private Vector invalidFileList;
	
	public ErrorEventFileManager(JFrame frame, String fileName, String fileExtension) {
		super(frame, fileName, fileExtension);
		this.invalidFileList = new Vector();
	}

	public Object getObjectType(String line) {
		// Uses the parsing constructor, so loaded entries are never treated as new alerts and
		// saved again.
		return new ErrorEvent(line);
	}

	public String getPathName() {
		return System.getProperty("user.dir") + File.separator + pathName;
	}
	
	public ExtensionFileFilter getFileFilter() {
		// trace log filename
		String traceLog = "Trace.log";
		// figure out what the name of this log file should be
		String agentLog = getDefaultFileName();
		return new ExtensionFileFilter(
			".log",
			"Log files",
			new String[] {traceLog, agentLog});
	}
	
	/**
	 * Returns the trace log and the log file names of all known network nodes,
	 * which are not to be opened as this log
	 */
	public Vector getInvalidFileNameList() {
	    // The same Vector is cleared and refilled on every call, so references returned earlier
	    // change too.
	    invalidFileList.clear();
	    invalidFileList.addElement("Trace.log");
	    String logSuffix = getFileExtension();
	    Enumeration e = NetworkNodeManager.getInstance().elements();
	    while(e.hasMoreElements()) {
		NetworkNode node = (NetworkNode)e.nextElement();
		String name = node.getName();
		// Each known node's log name is its node name plus this file's extension.
		String fileName = name + logSuffix;
		invalidFileList.addElement(fileName);
	    }
            return invalidFileList;
	}

}
