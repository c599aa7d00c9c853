package com.hp.Sentinalv0101.errorTable;

import com.hp.Sentinalv0101.commonInterfaces.AbsEntry;
import com.hp.Sentinalv0101.commonInterfaces.TableEntryObject;
import com.hp.Sentinalv0101.util.Trace;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.StringTokenizer;

/**
 * One row of the error table. It is stored in the log file as seen%date%code%message, where seen
 * is 1 or 0, and parse reads that format back.
 */
public class ErrorEvent extends AbsEntry implements TableEntryObject {
	public static final int ACKNOWLEDGED_COLUMN = 0;
	public static final int DATE_COLUMN = 1;
	public static final int CODE_COLUMN = 2;
	public static final int MESSAGE_COLUMN = 3;
  	private static final int MAX_COLUMNS = 4;
  	/**
  	 * Not a displayed column: getColumnData returns the sortable date key for it, and
  	 * setColumnData ignores it.
  	 */
  	public static final int DATE_SORT_COLUMN = 5;  // this is a column not displayed in the table

  	private String date;
  	private String code;
  	private String message;
  	private String dateSortString;

  	private boolean errorSeen;
  	private boolean newError = false;
  	private boolean isSelected;

  	private static final SimpleDateFormat simpleDateFormatFrom = new SimpleDateFormat("EEE MMM d HH:mm:ss yyyy");
  	/**
  	 * Turns the displayed date into a fourteen-digit, year-first key, so plain string order
  	 * matches time order.
  	 */
  	private static final SimpleDateFormat simpleDateFormatTo = new SimpleDateFormat("yyyyMMddHHmmss");

  	
  	/** ErrorEvent()
  	 * 		Constructor used when reading entries previously saved in file.
  	 * <ol>in: 	errString - string to parse into error object
  	 * <br>out: the parsed ErrorEvent object
  	 */
	public ErrorEvent(String errString) {
		parse(errString);
	}
	
  	/** ErrorEvent()
  	 * 		Constructor used to create an entry in the error browsers table
  	 * 	of events.
  	 * <ol>in:	date - time stamp of the error
  	 * <br>in:	code - error code
  	 * <br>in:	msg  - error message that appears in the table's message column
  	 */
	public ErrorEvent(String date, String code, String msg) {
		this.date = date;
		this.code = code;
		this.message = msg;
		// for a new error recieved from a client agent
		this.newError = true;
		setDateSortField(date);
	}
	
  	/** isNewAlert()
  	 * 		This routine is so that the ErrorEventBrowser can know if the entry it has just added
  	 * 	to its table of errors is a received error message from an agent or if it is an error parsed
  	 * 	from a saved log file.
  	 * <br>out: true if this is an error just received from client agent, otherwise false
  	 */
	public boolean isNewAlert() {
	    return newError;
	}
	
	public Object getColumnData(int index) {
		switch(index) {
		case ACKNOWLEDGED_COLUMN: 	return new Boolean(errorSeen);
		case DATE_COLUMN: 		return date;
		case CODE_COLUMN: 		return code;
		case MESSAGE_COLUMN: 	        return message;
		case DATE_SORT_COLUMN: 	        return dateSortString;
		default: 			return null;
		}
	}

	public void setColumnData(int index, Object data) {
		switch(index) {
		case ACKNOWLEDGED_COLUMN: 
			// data must be a non-null Boolean, or this throws.
			this.errorSeen = ((Boolean)data).booleanValue();
			break;
		case DATE_COLUMN: 
			this.date = (String) data;
			break;
		case CODE_COLUMN: 
			this.code = (String) data;
			break;
		case MESSAGE_COLUMN: 
			this.message = (String) data;
			break;
		default: 			
			break;
		}
	}

	private void parse(String line) {
		// StringTokenizer drops empty fields, so an empty date or code shifts later fields left.
		// For example, "0%%E1%msg" gives date "E1", code "msg" and no message.
		StringTokenizer st = new StringTokenizer(line, "%");
		int i = 0;
		for (; i < (MESSAGE_COLUMN) && st.hasMoreTokens(); i++) {
			switch (i) {
			case ErrorEvent.ACKNOWLEDGED_COLUMN:
				this.errorSeen = st.nextToken().equals("1");
				break;
			case ErrorEvent.DATE_COLUMN:
				this.date = st.nextToken();
				setDateSortField(date);
				break;
			case ErrorEvent.CODE_COLUMN:
				this.code = st.nextToken();
				break;
			default:
				Trace.getInstance().println(this, Trace.MAJOR, "ErrorEvent::parse: event format error: " + line);
				st.nextToken();
			}
		}
		// Fewer than three leading fields is only logged; the missing fields stay null.
		if (i != ErrorEvent.MESSAGE_COLUMN) {
			Trace.getInstance().println(this, Trace.MAJOR, "ErrorEvent::parseEvent: invalid number of error event fields: " + i);
		}
		// the message is the remainder of the line and may itself contain '%'
		if (st.hasMoreTokens()) {
			this.message = st.nextToken();
			while (st.hasMoreTokens()) {
				this.message += "%" + st.nextToken();
			}
		}
	}

	private void setDateSortField(String d) {
	    try {
		Date date = simpleDateFormatFrom.parse(d);
		dateSortString = simpleDateFormatTo.format(date);
	    } catch (ParseException e) {
		// All unparseable dates share one fixed key, so the sort key is never left null.
		dateSortString = "00000000000000";
		Trace.getInstance().println(this, Trace.MAJOR, "ErrorEvent::setDateSortField: invalid date: " + d);
	    }
	}
	
	public void setSelected(boolean selected) { this.isSelected = selected; }
	public boolean getSelected() { return isSelected; }

	public boolean getEntrySeen() {
		return errorSeen;
	}

	public String getDetailString() {
		String text = ""; 
		text += "Date: " + date + "\n";
		text += "Code: " + code + "\n";
		text += "Message: " + message;
		return text;
	}
	
	/**
	 * Mirrors parse. Only the message may contain '%'; a '%' in the date or code would split that
	 * field on reload.
	 */
	public String toString() {
		String text = "";
		text += (errorSeen ? "1" : "0");
		text += "%" + date;
		text += "%" + code;
		text += "%" + message;
		return text;
	}
}
