/*
 * Holds one named template setting: a type code, a description, optional units and a value that is
 * either a String or a Vector of strings. It also serves as a table row through getColumnData and
 * setColumnData. A Vector value is copied as a shallow Vector clone on construction, in setValue
 * and in clone, so changes to the caller's list do not reach this property.
 * getFormattedTemplateProperty writes the property as one text line for a target version and maps
 * newer names to older ones below major version 4. migrate does the reverse rename for version 4
 * input.
 */
package com.hp.Sentinalv0101.templateTable;

import com.hp.Sentinalv0101.commonInterfaces.CloneableObject;
import com.hp.Sentinalv0101.commonInterfaces.TableEntryObject;
import com.hp.Sentinalv0101.util.Trace;

import java.io.Serializable;
import java.util.Vector;

public class TemplateProperty implements Serializable, CloneableObject, TableEntryObject 
{

	/**
	 * Fixed serial version, so serialized properties still deserialize after compatible changes to
	 * the class.
	 */
	public final static long serialVersionUID = 399913622190123360L; 

	/**
	 * Column indexes for getColumnData and setColumnData; NAME_COLUMN shows the description, not
	 * the name.
	 */
	public final static int NAME_COLUMN = 0;
	public final static int PROPERTY_COLUMN = 1;

	/**
	 * Codes stored in type; migrate sets LIST_STRING on the renamed user-list properties.
	 */
	public final static int NO_UNITS = 0;
	public final static int LIST_INT = 1;
	public final static int INT_FIELD = 2;
	public final static int LIST_STRING = 3;
	
	/**
	 * Unit strings that getFormattedTemplateProperty turns into the suffixes s, m and h.
	 */
	public final static String SECONDS = "seconds";
	public final static String MINUTES = "minutes";
	public final static String HOURS = "hours";

	private String name; /// primary ID for a TemplateProperties
	private String description;
	private String units;
	private int type = 0;
	private Object value;

	///////////////////////////////////////////// 
	public TemplateProperty() 
	{

	}
	///////////////////////////////////////////// 
	public TemplateProperty(int theType, String theName, String theDesc, Object theVal,  String unitsType)
	{
		type = theType;
		name = theName;
		units = unitsType;
		
		// The description is stored exactly as given here; only setDescription appends the units.
		this.description  = theDesc;
		
		
		if (theVal instanceof Vector ) 
		{
			// The Vector is copied, but its elements are still shared with the caller.
			this.value = ((Vector) theVal).clone();
		}
		else this.value = theVal;
		 
	}

	///////////////////////////////////////////// 
	public void setType(int theType) 
	{
		type = theType;
	}

	public void setName(String theName)
	{
		name = theName;
	}
	
	
	/////////////////////////////////////////////
	public void setDescription(String theDesc) 
	{

		// Non-empty units are appended in brackets, so "Interval" with "minutes" becomes "Interval
		// (minutes)"; a later setUnits does not rebuild it.
		if (units != null && units.length() > 0) 
		{
			description = theDesc + " (" + units + ")";
		}
		else
			description = theDesc;
		
		
	}

	public void setValue(Object theValue) 
	{
		if (theValue instanceof Vector ) 
		{
			this.value = ((Vector) theValue).clone();
		}
		
		else 
			
			this.value = theValue;
	}

	/**
	 * The table uses this to tell whether an edit changed the value; a Vector argument is compared
	 * element by element as Strings, in order, and anything else goes to value.equals.
	 */
	public boolean compareValues(Object theValue) 
	{
		if (theValue instanceof Vector)
		{
			// Sizes are checked first, so elementAt never runs past the end of either list.
			int pos = ((Vector) value).size() ;
			if ( pos != ((Vector) theValue).size() )  return false;

			for ( int i=0; i < pos; i++ ) 
			{
				if ( ! (((String) ((Vector) value).elementAt(i)).equals( 
						(String) ((Vector) theValue).elementAt(i) )) )
					return false;
			}
			return true;
		}
		else return value.equals(theValue);

	}

	///////////////////////////////////////////// 
	public void setUnits(String theUnit) 
	{
		units = theUnit;
	}

	/////////////////////////////////////////////
	public int getType() 
	{
		return type;
	}
	/////////////////////////////////////////////   
	public String getName() 
	{
		return name;
	}
	/////////////////////////////////////////////   
	public String getDescription() 
	{
		return description;
	}

	/////////////////////////////////////////////
	public Object getValue() 
	{
		return value;
	}

	/////////////////////////////////////////////
	
	public String getUnits() 
	{
		return units;
	}
	
	   /////////////////////////////////////////////////////////////////////////////
	   public String getFormattedTemplateProperty(int ver_major, int ver_minor, int templateNum)
	   {
		   // Returns null when the value is empty or the property is not written for this
		   // template; otherwise one line, e.g. users_to_ignore at version 3 with [root, adm]
		   // gives "uids_to_ignore  | root | adm" plus the line separator.
		   StringBuffer buffer = new StringBuffer(128);
		   String newLine = System.getProperty("line.separator");
		   
		   String propName = this.getName(); // new string name
		   
		   Trace.getInstance().println("TemplateProperty:getFormattedTemplateProperty", Trace.INFO, "propName: " + propName + " templateNum: " + templateNum + " ver_major: " + ver_major + " ver_minor: " + ver_minor); 

		   // From major version 4 on, names are written as stored; below 4, a few list properties
		   // take their older names.
		   if (ver_major >= 4)
		   {
			   // all fine
			   buffer.append(propName + " ");
		   }
		   else
		   {
			   // older version property names need to be translated
			   
			   if (propName.compareTo("users_to_ignore") == 0 )
			   {
				   buffer.append("uids_to_ignore ");  // old name
				   Trace.getInstance().println("TemplateProperty:getFormattedTemplateProperty", Trace.INFO, "users_to_ignore -> uids_to_ignore"); 
			   }
			   
			   else if (propName.compareTo("users_to_monitor") == 0 )
			   {
				   buffer.append("uids_to_monitor ");  // old name
			   }
			   
			   else if (propName.compareTo("user_pairs_to_ignore") == 0 )
			   {
				   buffer.append("uid_pairs_to_ignore ");  // old name
			   }
			   
			   else if (propName.compareTo("priv_user_list") == 0 )
			   {
				   // only written for templates 3, 4, 8 and 9
				   if (templateNum == 3 || templateNum == 4 || templateNum == 8 || templateNum == 9)
					   buffer.append("priv_uid_list ");  // old name 
				   else
				   {
					   // In older versions priv_user_list is written only for templates 3, 4, 8
					   // and 9, so for any other template the whole line is skipped.
					   Trace.getInstance().println("TemplateProperty:getFormattedTemplateProperty", Trace.INFO, "returning null");
					   return null;
				   }
			   }
			   
			   else if (templateNum == 9 && propName.compareTo("programs_to_not_watch") == 0 )
			   {
				   buffer.append("pathnames_to_not_watch ");  // old name, only for template 9
			   }
			   
			   // all other old property names are same as new property names
			   
			   else 
			   {
				   // all fine
				   Trace.getInstance().println("TemplateProperty:getFormattedTemplateProperty", Trace.INFO, "simply append propName " + propName); 
				   buffer.append(propName + " ");
			   }
		   }
		   
		   // append the values
		   
		   if (! (this.getValue() instanceof Vector ))
		   {
			   // A non-Vector value is treated as a String; for example "30" with units "minutes"
			   // appends " | 30m".
			   String val = (String) this.getValue(); 

			   // An empty value produces no line at all, and the caller gets null.
			   if (val.equals("")) return null; // empty value is not written
			   buffer.append(" | " + this.getValue()); // next argument should not be appended with space
			   if (this.getUnits() != null)
			   {
				   String units = this.getUnits();

				   // Null or unrecognised units add no suffix.
				   if (units.equals("seconds")) buffer.append("s");
				   else if (units.equals("minutes")) buffer.append("m");
				   else if (units.equals("hours")) buffer.append("h");
			   }
			   buffer.append(newLine);
		   }
		   else
		   {
			   // vector property
			   if ( ((Vector) this.getValue()).isEmpty()) return null;

			   // Each element is preceded by " | " with no trailing separator.
			   for (int i = 0; i < ((Vector) this.getValue()).size(); i++)
			   {
				   buffer.append(" | ");
				   buffer.append(((Vector) this.getValue()).elementAt(i)); // next argument should not be appended with space			   
			   }
			   buffer.append(newLine);
		   }

		   var entry = buffer.toString();
		   return entry;
	   }


	///////////////////////////////////////////// 
	public String toString()
	{
		return (getClass().getName() + "[" ) +
			"name = " + name +
			"; type = " + type +
			"; description = " + description +
			"; Value = " + value +
			"; units = " + units +
			"]";
	}

	///////////////////////////////////////////////////////
	public Object clone() 
	{
		// Copies all five fields and gives a Vector value its own copy, so the table's edit
		// snapshot stays unchanged while the row is edited.
		TemplateProperty tp = new TemplateProperty();

		tp.type = this.type;
		tp.name = this.name;
		tp.description =  this.description;
		
		if (this.value instanceof Vector ) 
		{
			tp.value = ((Vector) this.value).clone();
		}
		
		else 
			tp.value = this.value;
		
		tp.units = this.units;

		return tp;
	}

	////////////////////////////////////////////////////////
	public void setColumnData(int column, Object aValue) 
	{

		// Only the value column is writable; writes to other columns are ignored.
		switch ( column ) 
		{
		case PROPERTY_COLUMN:
			setValue(aValue);
			break; 
		default:
		} 
	}  

	public Object getColumnData( int column ) 
	{

		switch ( column ) 
		{
		case NAME_COLUMN:
			// The first column shows the description, which may include units, rather than the
			// name.
			return getDescription();
		case PROPERTY_COLUMN:
			return getValue();
		default:
		} 

		return null;
	}  

	/**
	 * Selection is not tracked: setSelected ignores its argument, and getSelected and getEntrySeen
	 * always return false.
	 */
	public void setSelected(boolean add) 
	{
	}

	public boolean getEntrySeen()
	{
		return false;
	}

	public boolean getSelected() 
	{
		return false;
	}

	public String getDetailString() 
	{
		return null;
	}


	/**
	 * Always works on a clone and leaves the argument unchanged. Only when ver_major is exactly 4
	 * are old names renamed to new ones, with the user lists retyped to LIST_STRING; for other
	 * versions the clone is returned as is.
	 */
	public static TemplateProperty migrate(int ver_major, int ver_minor, int templateNum, TemplateProperty templateProp) 
	{
		// convert old property name to new names
		
		TemplateProperty modTemplateProperty = (TemplateProperty) templateProp.clone();

		if (ver_major == 4 )
		{
			String propName = modTemplateProperty.getName();

			    if (propName.compareTo("uids_to_ignore") == 0 )
			    {
			    	modTemplateProperty.setName("users_to_ignore");  // new name
			    	modTemplateProperty.setType(LIST_STRING);
			    }
			    else if (propName.compareTo("uids_to_monitor") == 0 )
			    {
			    	modTemplateProperty.setName("users_to_monitor");  // new name
			    	modTemplateProperty.setType(LIST_STRING);
			    }
			    
			    else if (propName.compareTo("uid_pairs_to_ignore") == 0 )
			    {
			    	modTemplateProperty.setName("user_pairs_to_ignore");  // new name
			    	modTemplateProperty.setType(LIST_STRING);
			    }
			    
			    else if (propName.compareTo("priv_uid_list") == 0 )
			    {
			    	modTemplateProperty.setName("priv_user_list");  // new name 
			    	modTemplateProperty.setType(LIST_STRING);
			    }
			    
			    else if (templateNum == 9 && propName.compareTo("pathnames_to_not_watch") == 0 )
			    {
			    	// The rename applies only to template 9, and the type code is left unchanged.
			    	modTemplateProperty.setName("programs_to_not_watch");  // new name, only for template 9
			    }

		}
		
		return modTemplateProperty;
	}


}
