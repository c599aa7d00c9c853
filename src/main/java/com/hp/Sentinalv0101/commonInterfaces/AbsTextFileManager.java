/*
 * Wraps a GenericTextFileManager and a Swing file chooser, so subclasses load and save text data
 * by supplying only an entry object type, a file filter, a start directory and an invalid-name
 * list. The constructor builds the inner manager with the frame and an EntryObjectType callback.
 * loadFile passes that callback on, so each entry read is turned into an object by the subclass's
 * getObjectType, and getData returns what the inner manager holds. saveFile adds the configured
 * extension when the name lacks it before delegating. getFileName shows an open or save dialog and
 * returns an absolute path only when the chosen file passes the subclass filter.
 */
package com.hp.Sentinalv0101.commonInterfaces;

import com.hp.Sentinalv0101.commonComponents.ExtensionFileFilter;
import com.hp.Sentinalv0101.commonComponents.GenericTextFileManager;

import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

//********************************************************************
//  AbsTextFileManager.java
//
//            A Facade for reading and writing props, lists and tables to text file.
//********************************************************************

public abstract class AbsTextFileManager
{

	//-----------------------------------------------------------------
	//  Abstract data manager
	//-----------------------------------------------------------------
	public abstract Object getObjectType(String entry);          
	/**
	 * Supplied by the subclass; getFileName both installs it in the chooser and checks the chosen
	 * file with its accept method, so it decides which paths are returned.
	 */
	public abstract ExtensionFileFilter getFileFilter();           
	/**
	 * Directory the file chooser opens in.
	 */
	public abstract String getPathName();
	public abstract Vector getInvalidFileNameList();

	private JFrame displayComponent;
	private String defaultFileName;
	/**
	 * Only stored and returned here; no method in this class reads it when loading or saving.
	 */
	private String alternateFileName; 
	private String fileExtension;
	private GenericTextFileManager textFileManager;
	/**
	 * Created once and handed to every load, so the inner manager can call back into this
	 * instance's getObjectType.
	 */
	private EntryObjectType entryObjectType;

	//-----------------------------------------------------------------
	//  Constructor sets up defaults for load and saves.
	//-----------------------------------------------------------------
	public AbsTextFileManager(JFrame displayComponent, String defaultFileName, String fileExtension)
	{
		// The frame is the parent for the open, save and error dialogs shown by getFileName, and
		// it is also given to the inner manager.
		this.displayComponent = displayComponent;
		this.defaultFileName  = defaultFileName;
		this.fileExtension    = fileExtension;
		
		entryObjectType       = new EntryObjectType();
		textFileManager       = new GenericTextFileManager(displayComponent);
	}

	//-----------------------------------------------------------------
	//  Getters and setters
	//-----------------------------------------------------------------
	public String getDefaultFileName()
	{
		return defaultFileName;
	}
	
	public String getFileExtension()
	{
		return fileExtension;
	}

	public void setAlternateFileName(String name)
	{
		alternateFileName = name;
	}
	
	public String getAlternateFileName()
	{
		return alternateFileName;
	}
	
    /**
     * Delegates to the inner manager instead of keeping a separate copy here.
     */
    public Vector getData()
	{  
		return textFileManager.getData();
	}
	//-----------------------------------------------------------------
	//   Reads the file.
	//-----------------------------------------------------------------
	public void loadFile(String fileName, String defaultFile, Command updateDisplay, boolean resetDatabase)
	{
		// Adds the EntryObjectType callback to the caller's arguments, so each entry the inner
		// manager reads becomes an object through getObjectType.
		textFileManager.load(fileName, defaultFile, updateDisplay, entryObjectType, resetDatabase);
	}

    //-----------------------------------------------------------------
	//   Writes the file.
	//-----------------------------------------------------------------
	public void saveFile(String name, Vector data, String header)
	{
		String fileName = name;
		// With extension ".cfg", "rules" is saved as "rules.cfg" while "rules.cfg" is kept; with a
		// null or empty extension the name is used as given.
		if(!properExtension(fileName)) 
			fileName += fileExtension;

		textFileManager.save(fileName, header, data);
	}

     //-----------------------------------------------------------------
	//   Writes the object to file.
	//-----------------------------------------------------------------
	public void saveObject(String fileName, Object data)
	{
		// Unlike saveFile, the name is passed on exactly as given, with no extension added.
		textFileManager.save(fileName, data);
	} 


	//-----------------------------------------------------------------
	//   If extension null it is OK.  Else fileName must end with the extension. 
	//-----------------------------------------------------------------
	private boolean properExtension(String fileName)
	{
		// An empty extension counts as absent, so saveFile never appends an empty string.
		if (fileExtension == null || fileExtension.equals(""))
		{
			return true; 
		}			
		else if(fileName.endsWith(fileExtension))
		{
			return true;
		}
		else
		{
			return false;
		} /*** end if ****/

	} /***** end properExtension *****/


	//-----------------------------------------------------------------
	//  Returns the name with the valid extension removed.
	//-----------------------------------------------------------------
	public String stripValidExtension(String name)
	{
		// Only null skips this step; an empty extension strips nothing, because lastIndexOf("") is
		// the name's length. With ".cfg", "a.cfg.cfg" becomes "a.cfg", since lastIndexOf finds the
		// final, suffix occurrence.
		if(fileExtension != null && name.endsWith(fileExtension))
		{
			name = name.substring(0, name.lastIndexOf(fileExtension));
		}

		return name;
	}

	//-----------------------------------------------------------------
	//  Returns the file name from the file dialog or null if nothing given.
	//-----------------------------------------------------------------
	public String getFileName(boolean load)
	{
		// pathName stays null when the dialog is cancelled or closed, or when the filter rejects
		// the selection.
		int state = -1;
		String pathName = null;
		String dlogTitle = "";
		String implementerName = getPathName();
		ExtensionFileFilter fileFilter = getFileFilter();
		
		JFileChooser fileChooser = new JFileChooser(implementerName);
		fileChooser.setFileFilter(fileFilter);
		// FILES_ONLY stops a directory from being returned as the selection.
		fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		
		if(load)
		{
			state  = fileChooser.showOpenDialog(displayComponent);
		}
		else
		{
			state  = fileChooser.showSaveDialog(displayComponent);
		}

		if(state == JFileChooser.APPROVE_OPTION)
		{
			// The filter is applied again here because a name typed into the dialog is not limited
			// to the files the list showed.
			if(fileFilter.accept(fileChooser.getSelectedFile()))
			{
				pathName = fileChooser.getSelectedFile().getAbsolutePath();
			}
			else
			{
				String errorMsg = "";
				String title = "";
				
				if(load)
				{
					errorMsg = "Can not load file: \n\t";
					title = "Load Error";
				}
				else
				{
					errorMsg = "Can not save file: \n\t";
					title = "Save Error";
				}

				// Reports the rejected absolute path; the method then still returns null.
				JOptionPane.showMessageDialog(displayComponent,
				    errorMsg + fileChooser.getSelectedFile().getAbsolutePath(), title, JOptionPane.ERROR_MESSAGE);
			}
		}
		
		return pathName;
	}

	//-----------------------------------------------------------------
	//  Gets the input object type.
	//-----------------------------------------------------------------
	public class EntryObjectType implements ObjectCommand
	{
	    public Object execute(String entry)
		{
			// Calls the outer instance's abstract method, so the object produced depends on the
			// concrete subclass.
			return getObjectType(entry);
		}
	} /***** end class EntryObjectType *****/


}
