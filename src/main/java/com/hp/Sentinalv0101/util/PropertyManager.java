/*
 * Keeps the program's settings in one shared Properties object, layered over a fixed table of
 * built-in defaults. The object is loaded from config/sentinal.props under the working directory.
 * Callers get the single instance through getInstance and read and write string, integer, boolean
 * and screen-position values through it. Setters change only memory, so callers must call save to
 * write changes back. Lookups that find no entry in the file fall through to the defaults, and
 * failures are written to Trace rather than thrown.
 */
package com.hp.Sentinalv0101.util;

import com.hp.Sentinalv0101.communications.IdsCommunicationsManager;

import java.awt.Point;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

public class PropertyManager
{
	private static PropertyManager theInstance = null;
	private Properties properties = null;
	/**
	 * Full path used by load, save and resetOriginalValues; it depends on the working directory at
	 * the moment the instance is created.
	 */
	private String propertiesFileName = System.getProperty ("user.dir")+File.separator+"config"+File.separator+"sentinal.props";
	
	private PropertyManager() 
	{
		properties = load();
	}
	
	
	/**
	 * Creates the instance, and so reads the file, on the first call only; later calls return the
	 * same object and never reload.
	 */
	public static PropertyManager getInstance()
	{
		if (theInstance == null)
			theInstance = new PropertyManager();
		return theInstance;
	}

	/**
	 * Returns only the bare file name, not the directory part held in propertiesFileName.
	 */
	public String getFileName()
	{
		return "sentinal.props";
	}
	
	/**
	 * Builds the default table, then returns a new Properties that consults it for any key the
	 * file lacks, so a key present in the file overrides its default.
	 */
	private Properties load()
	{
		Properties defaultProps = new Properties();
		defaultProps.setProperty("trace_fn", "guiError.log");
		defaultProps.setProperty("trace_level", "1");
		defaultProps.setProperty("alert_log", "_alert.log");
		defaultProps.setProperty("error_log", "_error.log");
		defaultProps.setProperty("user_alert_log", "user.log");
		defaultProps.setProperty("templateCount", "template.count");
		defaultProps.setProperty("etc_hosts", "hosts");
		defaultProps.setProperty("etcDirectory", "etc");
		defaultProps.setProperty("imageDirectory", "Images");
		defaultProps.setProperty("scheduleDirectory", "SurveillanceSchedules");
		defaultProps.setProperty("groupDirectory", "SurveillanceGroups");
		defaultProps.setProperty("templateDirectory", "Templates");
		defaultProps.setProperty("logDirectory", "logs");
		defaultProps.setProperty("helpDirectory", "help");
		defaultProps.setProperty("helpSetName", "HelpSet.hs");
		defaultProps.setProperty("beep_alert", "true");
		defaultProps.setProperty("ids_mon_comm", "Debug");
		defaultProps.setProperty("program_force", "false");
		defaultProps.setProperty("initialized", "false");
		defaultProps.setProperty("host_log", "sentinal.hosts");
		defaultProps.setProperty("hostTagList", "HostTags.txt");
		defaultProps.setProperty("db_driver", "sun.jdbc.odbc.JdbcOdbcDriver");
		defaultProps.setProperty("db_url", "jdbc:odbc:sentinal");
		defaultProps.setProperty("response_timeout_seconds", String.valueOf(IdsCommunicationsManager.DEFAULT_RESPONSE_TIMEOUT));
		defaultProps.setProperty("startup_status_sync", "true");
		defaultProps.setProperty("startup_alert_sync", "true");
		defaultProps.setProperty("defaultAlertEventSortIndex", "4");
		defaultProps.setProperty("defaultErrorEventSortIndex", "0");
		defaultProps.setProperty("defaultHostListSortIndex", "2");
		defaultProps.setProperty("defaultSystemManagerSortIndex", "2");
		defaultProps.setProperty("alertBrowserColumn0", "true");
		defaultProps.setProperty("alertBrowserColumn1", "true");
		defaultProps.setProperty("alertBrowserColumn2", "true");
		defaultProps.setProperty("alertBrowserColumn3", "true");
		defaultProps.setProperty("alertBrowserColumn4", "true");
		defaultProps.setProperty("alertBrowserColumn5", "false");
		defaultProps.setProperty("alertBrowserColumn6", "false");
		defaultProps.setProperty("alertBrowserColumn7", "false");
		defaultProps.setProperty("alertBrowserColumn8", "false");
		defaultProps.setProperty("alertBrowserColumn9", "false");
		defaultProps.setProperty("alertBrowserColumn10", "false");
		defaultProps.setProperty("alertBrowserColumn11", "false");
		defaultProps.setProperty("alertBrowserColumn12", "false");
		defaultProps.setProperty("alertBrowserColumn13", "false");
		defaultProps.setProperty("alertBrowserColumn14", "false");
		defaultProps.setProperty("errorBrowserColumn0", "true");
		defaultProps.setProperty("errorBrowserColumn1", "true");
		defaultProps.setProperty("errorBrowserColumn2", "false");
		defaultProps.setProperty("errorBrowserColumn3", "true");
		defaultProps.setProperty("errorBrowserColumn4", "false");
		defaultProps.setProperty("errorBrowserColumn5", "false");
		defaultProps.setProperty("errorBrowserColumn6", "false");
		defaultProps.setProperty("errorBrowserColumn7", "false");
		defaultProps.setProperty("systemBrowserColumn0", "true");
		defaultProps.setProperty("systemBrowserColumn1", "true");
		defaultProps.setProperty("systemBrowserColumn2", "true");
		defaultProps.setProperty("systemBrowserColumn3", "true");
		defaultProps.setProperty("systemBrowserColumn4", "true");
		defaultProps.setProperty("systemBrowserColumn5", "true");
		defaultProps.setProperty("systemBrowserColumn6", "true");
		defaultProps.setProperty("systemBrowserColumn7", "false");

		// Assigned to the field before reading because save, called below when the file is
		// missing, writes this field.
		properties = new Properties(defaultProps);
		try (FileInputStream file = new FileInputStream(propertiesFileName))
		{
			properties.load(file);
		}
		catch(Exception e) 
		{
			// A missing, unreadable or malformed file leaves the defaults in effect for every key
			// not already read.
			Trace.getInstance().println("Props",Trace.MAJOR, "could not open property file: "+propertiesFileName);
			// Only a file that does not exist is recreated; store writes just entries set directly
			// on this object, not the defaults, so the new file holds only its header and date
			// comments.
			if (!new File(propertiesFileName).exists())
				save();
		}

		return properties;
	}

	
	/**
	 * Overwrites the file with every value read from it or set since; if the config directory is
	 * missing or not writable, the error is traced and nothing is saved.
	 */
	public void save()
	{
		try (FileOutputStream out = new FileOutputStream(propertiesFileName))
		{
			properties.store(out, "Sentinal Properties");
		}
		catch (Exception e)
		{
				Trace.getInstance().println("Props",Trace.MAJOR, e.toString());
		}
	}	
	
	/**
	 * Deleting the file first makes load take its failure path, so stored and unsaved values are
	 * all dropped, only defaults remain, and a fresh file is written.
	 */
	public void resetOriginalValues()
	{
			File f = new File(propertiesFileName);
			f.delete();
			properties = load();
	}

	/**
	 * Stores the point as two integer keys, e.g. name "main" and (120, 45) gives main.x=120 and
	 * main.y=45; a null point is traced, not thrown.
	 */
	public void setLocation(String name, Point p)
	{
		try
		{
			properties.setProperty(name+".x", ""+p.x);
			properties.setProperty(name+".y", ""+p.y);
		}
		catch (NullPointerException e)
		{
			Trace.getInstance().println("Props",Trace.MAJOR,"Unknown Property Entry: "+name+"\n"+e);
		}
	}
			
	public Point getLocation(String name)
	{
		int x,y;
		x = getIntProperty(name+".x");
		y = getIntProperty(name+".y");
		// Missing keys read as 0, so both an unsaved location and a saved point of (0, 0) return
		// null, which callers must handle.
		if (x == 0 && y == 0)return null;
		return new Point(x,y);
	}
	
	public int getDefaultAlertEventSortIndex() {return getIntProperty("defaultAlertEventSortIndex");}
	public int getDefaultErrorEventSortIndex() {return getIntProperty("defaultErrorEventSortIndex");}
	public int getDefaultSystemManagerSortIndex() {return getIntProperty("defaultSystemManagerSortIndex");}
	public int getDefaultHostListSortIndex() {return getIntProperty("defaultHostListSortIndex");}
	
	public int getResponseTimeout()
	{
		// Converts seconds to milliseconds, e.g. 30 gives 30000; a non-numeric value reads as 0.
		return 1000*getIntProperty("response_timeout_seconds");
	}
	
	/**
	 * Returns defaultValue when the key has no value in the file or the defaults, or when the text
	 * is not a decimal int, e.g. "5s" or "99999999999".
	 */
	private int getIntProperty(String name, int defaultValue)
	{
		int ret = defaultValue;
		String val = properties.getProperty(name);
		if (val != null)
		{
			try
			{ 
				ret = Integer.parseInt(val); 
			}
			catch(Exception e){ret=defaultValue;}
		}
		return ret;
	}
	
	private int getIntProperty(String name)
	{
		return getIntProperty(name,0);
	}

	private void setIntProperty(String name, int val)
	{
		String value = null;
		try { value = String.valueOf(val); } catch(Exception e){}
		properties.setProperty (name, value);
	}
	
	/**
	 * Only the exact lower-case text "true" counts; "TRUE", "yes" or a missing key all give false.
	 */
	public boolean getBoolProperty(String name)
	{
		String val = properties.getProperty(name);
		boolean ret = false;
		if (val != null)if (val.equals("true")) ret = true;
		return ret;
	}

	/**
	 * Writes the same "true"/"false" text that getBoolProperty reads back.
	 */
	public void putBoolProperty(String name, boolean value)
	{
		String val = null;
		try
		{
			if (value)val = "true";
			else val = "false";
		}
		catch(Exception e)
		{
			val = null;
		}
		properties.setProperty (name, val);
	}	

	
	/**
	 * Returns the file value, else the default, else null for an unknown key.
	 */
	public String getProperty(String name)
	{
		try
		{
			return properties.getProperty(name);
		}
		catch (NullPointerException e)
		{
			return null;
		}
	}
	
	/**
	 * Changes memory only until save is called; Properties rejects a null key or value with
	 * NullPointerException.
	 */
	public void putProperty(String key, String value)
	{
		properties.setProperty (key, value);
	}
	
}
