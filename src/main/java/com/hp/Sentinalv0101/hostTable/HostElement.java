package com.hp.Sentinalv0101.hostTable;

import com.hp.Sentinalv0101.commonInterfaces.AbsEntry;
import com.hp.Sentinalv0101.commonInterfaces.CloneableObject;
import com.hp.Sentinalv0101.commonInterfaces.TableEntryObject;

import java.util.StringTokenizer;

/**
 * This object defines a Host List Table entry. It implements the data structure
 * for all data in the Host List
 */
public class HostElement extends AbsEntry implements TableEntryObject,
   CloneableObject {
  /**
   * Column index for the Enabled Flag
   */
  public final static int SELECTED_COLUMN = 0;
  /**
   * Column index for title of the Host List entry
   */
  public final static int HOST_COLUMN = 1;
  /**
   * Column index for Host address of the Host List entry
   */
  public final static int ADDRESS_COLUMN = 2;
  /**
   * Column index for the optional host tag
   */
  public final static int TAG_COLUMN = 3;
  
  /**
	* The tag value saved when a tag is not provided
	*/
  private final static String NO_TAG = "NONE";

  /**
   * After parse, tag is "" when the file held NONE and null when the line had fewer than four
   * fields.
   */
  private String hostName, hostAddress, tag;

  /**
   * toString and clone call booleanValue, so an element built from an empty line (enabled still
   * null) throws NullPointerException there.
   */
  private Boolean enabled;

  /**
   * Constructor
   * @parm line a String containing the Host List entry
   */
  public HostElement(String line) {
    // call the parse method
    parse(line);
  }

  /**
   * Constructor
   * @parm selected the initial enabled flag
   * @parm name the host name
   * @parm addr the IP address
   * @parm tag the optional host tag
   */
  public HostElement(boolean selected, String name, String addr, String tag) {
    this.hostName = name;
    this.hostAddress = addr;
    this.tag = tag;
    // convert the boolean flag to a Boolean Object
    enabled = new Boolean(selected);
  }

  /**
   * Retrieves the data for the specified column number
   * @parm column the column number
   * @return if column = SELECTED_COLUMN, then a Boolean object whose value
   *   is the enabled flag
   *   if column = HOST_COLUMN, then a String containing the Host Name
   *   if column = ADDRESS_COLUMN, then a String containing the Host IP
   *   if column = TAG_COLUMN, then a String containing the Host Tag
   *   if column is unknown, then null
   */
  public Object getColumnData(int column) {
    switch (column) {
      case SELECTED_COLUMN:
        return enabled;
      case HOST_COLUMN:
        return hostName;
      case ADDRESS_COLUMN:
        return hostAddress;
      case TAG_COLUMN:
        return tag;
      default:
        return null;
    }
  }

  /**
   * Sets the data for the specified column number
   * @parm column the column number
   * @parm data if column = SELECTED_COLUMN, then a Boolean object whose value
   *   is the enabled flag
   *   if column = HOST_COLUMN, then a String containing the Host Name
   *   if column = ADDRESS_COLUMN, then a String containing the Host IP
   *   if column = TAG_COLUMN, then a String containing the Host Tag
   */
  public void setColumnData(int column, Object data) {
	// An unknown column is ignored; data of the wrong type throws ClassCastException.
	switch (column) {
	  case SELECTED_COLUMN:
	    enabled = (Boolean) data;
	    break;
	  case HOST_COLUMN:
	    hostName = (String) data;
	    break;
	  case ADDRESS_COLUMN:
	    hostAddress = (String) data;
	    break;
	  case TAG_COLUMN:
		tag = (String) data;
		break;
	}
  }

  /**
   * Parses a String and initializes the HostElement
   * @parm line the String containing the Host List entry
   */
  private void parse(String line) {
	StringTokenizer tokens = new StringTokenizer(line, "%");
	// Stops when tokens run out, leaving later fields null; tokens past the fourth are ignored.
	for (int ii = 0; ii <= TAG_COLUMN && tokens.hasMoreTokens(); ++ii) {
	  switch (ii) {
		case SELECTED_COLUMN:
		  // Only the exact token "1" enables the host; any other value disables it.
		  enabled = 
			(tokens.nextToken().equals("1")) ? 
			  new Boolean(true) : new Boolean(false);
		  break;
		case HOST_COLUMN:
		  hostName = tokens.nextToken();
		  break;
		case ADDRESS_COLUMN:
		  hostAddress = tokens.nextToken();
		  break;
		case TAG_COLUMN:
		  tag = tokens.nextToken();
		  // NONE on disk means no tag; this maps it back to "", the inverse of toString.
		  if(tag.equals(NO_TAG))
			tag = "";
		  break;
		  
	  }
	}
  }

  /**
   * Overrides the Object.toString() method.
   * Use for saving the Host List data
   * @return a String containing the saved Host List data
   */
  public String toString() {
	return new StringBuffer().append(enabled.booleanValue() ? "1" : "0")
	  .append("%").append(hostName).append("%").append(hostAddress).append("%")
		.append(((tag == null || tag.equals("")) ? NO_TAG : tag)).toString();
  }

  /**
   * Overrides the Object.clone method - creates a copy of
   * this HostElement object
   * @return a copy of this HostElement
   */

  public Object clone() {
	// The copy gets a new Boolean but shares the String fields.
	return new HostElement(enabled.booleanValue(), hostName, hostAddress, tag);
  }
}
