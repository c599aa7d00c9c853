package com.hp.Sentinalv0101.alertTable;

import com.hp.Sentinalv0101.commonInterfaces.AbsEntry;
import com.hp.Sentinalv0101.commonInterfaces.TableEntryObject;
import com.hp.Sentinalv0101.communications.IdsCommunicationEvent;
import com.hp.Sentinalv0101.util.Trace;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.StringTokenizer;

/** This class represents a recorded alert. */
public class AlertEvent
	extends AbsEntry
	implements TableEntryObject
{
	// Alert table columns
	/** the column for Seen/Not Seen flag */
	public static final int ACKNOWLEDGED_COLUMN = 0;

	/** the column for Severity */
	public static final int SEVERITY_COLUMN = 1;

	/** the column for Attacker/Attacker */
	public static final int ATTACKER_COLUMN = 2;

	/** the column for Type/Attack Type */
	public static final int TYPE_COLUMN = 3;

	/** the column for Date, as local date/time */
	public static final int LOCAL_DATE_COLUMN = 4;

	/** the column for attacked host name */
	public static final int TARGET_HOST_COLUMN = 5;

	/** the column for attacked host IP address */
	public static final int TARGET_IP_COLUMN = 6;

	/** the column for attacked target ID */
	public static final int TARGET_ID_COLUMN = 7;

	/** the column for alert code */
	public static final int CODE_COLUMN = 8;

	/** the column for alert version */
	public static final int VERSION_COLUMN = 9;

	/** the column for time, as UTC */
	public static final int UTC_COLUMN = 10;

	/** the column for the alert details */
	public static final int DETAIL_COLUMN = 11;

	/** max number of columns */
	private static final int MAX_COLUMNS = 12;

	/** date column for sorting */
	public static final int DATE_SORT_COLUMN = 13;


	// Alert fields (used when parsing the alert event from a string)
	/** alert string field for seen/not seen, only in loading old alert logs */
	private static final int OLD_ALERT_FIELD = 0;

	/** alert string field for the attacked host  name */
	private static final int TARGET_HOST_FIELD = 1;

	/** alert string field for the attacked host IP address */
	private static final int TARGET_IP_FIELD = 2;

	/** alert string field for alert local date/time */
	private static final int LOCAL_TIME_FIELD = 3;

	/** alert string field for the alert code */
	private static final int CODE_FIELD = 4;

	/** alert string field for the alert version */
	private static final int VERSION_FIELD = 5;

	/** alert string field for the severity */
	private static final int SEVERITY_FIELD = 6;

	/** alert string field for the alert time, as UTC */
	private static final int TIME_FIELD = 7;

	/** alert string field for the attacker */
	private static final int SOURCE_FIELD = 8;

	/** alert string field for the attacked target ID */
	private static final int TARGET_ID_FIELD = 9;

	/** alert string field for the attack type */
	private static final int ATTACK_TYPE_FIELD = 10;

	/** alert string field for the alert details */
	private static final int DETAILS_FIELD = 11;

	/** max number of fields */
	private static final int MAX_FIELDS = 12;

	// Alert members
	/** flag to indicated that the alert has been seen */
	private boolean alertSeen;

	/** alert member representing the attacked host name */
	private String targetHost;

	/** alert member representing the attacked host IP address */
	private String targetIP;

	/** alert member representing the local date/time the alert was added to the log */
	private String localTime;

	/** alert member representing the alert code */
	private String code;

	/** alert member representing the alert version */
	private String version;

	/** alert member representing the severity */
	private String severity;

	/** alert member representing the alert time, as UTC */
	private String utcTime;

	/** alert member representing the attacker */
	private String attackSource;

	/** alert member representing the attacked target ID */
	private String targetID;

	/** alert member representing the attack type */
	private String attackType;

	/** alert member representing the alert details */
	private String details;

	/** alert member representing the date of the alert, for sorting purposes */
	private String dateSortString;

	/** flag indicating whether this event was freshly minted by IDS IPC service */
	private boolean newAlert;

	/** flag for selected rows in the AlertTable */
	private boolean isSelected;

	/** flag indicating whether this event was freshly minted by IDS IPC service during a resync (startup or manually) */
	private boolean isResyncedAlert;

	private static final SimpleDateFormat simpleDateFormatFrom =
		new SimpleDateFormat("EEE MMM d HH:mm:ss yyyy");

	private static final SimpleDateFormat simpleDateFormatTo =
		new SimpleDateFormat("yyyyMMddHHmmss");

	/** create an alert from an existing alert log file */
	public AlertEvent(String event)
	{
		newAlert = false;
		parseEvent(event);
	}

	/** create a new alert from a fresh event from the IDS IPC service */
	public AlertEvent(IdsCommunicationEvent event)
	{
		newAlert = true;
		// the details for alerts coming from IDS IPC service don't have the seen flag prepended to them
		parseEvent(event.getOtherString());
		targetIP = event.getIPAddress();
	}

	/** set the alert seen flag, required by TableEntryObject interface */
	public void setColumnData(int column, Object data)
	{
		if (column == ACKNOWLEDGED_COLUMN)
		{
			if (data instanceof Boolean)
			{
				alertSeen = ((Boolean)data).booleanValue();
			}
		}
	}

	/** get the alert data for a given column, required by TableEntryObject interface */
	public Object getColumnData(int column)
	{
		switch (column)
		{
			case ACKNOWLEDGED_COLUMN : return new Boolean(alertSeen);
			case SEVERITY_COLUMN: return severity;
			case ATTACKER_COLUMN: return attackSource;
			case TYPE_COLUMN: return attackType;
			case LOCAL_DATE_COLUMN: return localTime;
			case TARGET_HOST_COLUMN: return targetHost;
			case TARGET_IP_COLUMN: return targetIP;
			case TARGET_ID_COLUMN: return targetID;
			case CODE_COLUMN: return code;
			case VERSION_COLUMN: return version;
			case UTC_COLUMN: return utcTime;
			case DETAIL_COLUMN: return details;
			case DATE_SORT_COLUMN: return dateSortString;
			default : return null;
		}
	}

	/** false if this alert was loaded from a file, true if freshly minted by IDS IPC service */
	public boolean isNewAlert()
	{
		return newAlert;
	}

	/** set the seen/not seen field */
	public void setAlertSeen(boolean seen)
	{
		this.alertSeen = seen;
	}

	/** get the seen/not seen field */
	public boolean getEntrySeen()
	{
		return alertSeen;
	}

	/** set to true to mark this AlertEvent selected in the AlertTable */
	public void setSelected(boolean selected)
	{
		this.isSelected = selected;
	}

	/** is this AlertEvent selected in the AlertTable? */
	public boolean getSelected()
	{
		return isSelected;
	}

	/** set whether this event was freshly minted by IDS IPC service during a resync (startup or manually) */
	public void setIsResyncedAlert(boolean isResyncedAlert)
	{
		this.isResyncedAlert = isResyncedAlert;
	}

	/** get whether this event was freshly minted by IDS IPC service during a resync (startup or manually) */
	public boolean getIsResyncedAlert()
	{
		return isResyncedAlert;
	}

	/** parses the alert event string */
	public void parseEvent(String event)
	{
		int field = (newAlert) ? 1 : 0; // newly minted alerts don't have the seen flag prepended to them
		String delimeter = new String("\u0001");
		boolean precededByDelimeter = false;
		StringTokenizer tokenizer = new StringTokenizer(event, delimeter, true /** delimeters as tokens */ );
		String token;
		alertSeen = false;
		while (field <= DETAILS_FIELD && tokenizer.hasMoreTokens())
		{
			token = tokenizer.nextToken();
			/** check for an immediately succeeding delimeter, for null field */
			if (token.equals(delimeter))
			{
				if (!precededByDelimeter)
				{
					precededByDelimeter = true;
					continue; // to get the next token
				}
				else
				{
					precededByDelimeter = true;
					token = " "; // just make it something so it's not null
				}
			}
			else
			{
				precededByDelimeter = false;
			}
			switch(field)
			{
				case OLD_ALERT_FIELD: setAlertSeen(Integer.parseInt(token) == 1); break;
				case TARGET_HOST_FIELD: targetHost = token; break;
				case TARGET_IP_FIELD: targetIP = token.trim();
					if (targetIP == null)
					{
						targetIP = "";
					}
					break;
				case LOCAL_TIME_FIELD: localTime = token.trim(); setDateSortField(localTime); break;
				case CODE_FIELD: code = token.trim(); break;
				case VERSION_FIELD: version = token.trim(); break;
				case SEVERITY_FIELD: severity = token.trim(); break;
				case TIME_FIELD: utcTime = token.trim(); break;
				case SOURCE_FIELD: attackSource = token.trim(); break;
				case TARGET_ID_FIELD: targetID = token.trim(); break;
				case ATTACK_TYPE_FIELD: attackType = token.trim(); break;
				case DETAILS_FIELD: details = token; break;
				default:
				Trace.getInstance().println(this, Trace.MAJOR, "AlertEvent::parseEvent: event format error: " + event);
				tokenizer.nextToken(); // eat the extra delimeter
			}
			field += 1;
		}
	}

	/** from a string representing the local date of the alert, as returned to the user, gets string representing the date for sorting purposes */
	private void setDateSortField(String localTime)
	{
		try
		{
			Date date = simpleDateFormatFrom.parse(localTime);
			dateSortString = simpleDateFormatTo.format(date);
		}
		catch (ParseException e)
		{
			// date can't be parsed, so just set a base date
			dateSortString = "00000000000000";
			Trace.getInstance().println(this, Trace.MAJOR, "AlertEvent::setDateSortField: invalid date: " + localTime);
		}
	}

	/** gets an alerts string representation */
	public String toString()
	{
		return (alertSeen ? "1" : "0")+"\u0001"+targetHost+"\u0001"+targetIP+"\u0001"+localTime+"\u0001"+code+"\u0001"+version+"\u0001"+severity+"\u0001"+utcTime+"\u0001"+attackSource+"\u0001"+targetID+"\u0001"+attackType+"\u0001"+details;
	}

	/** returns the string to write to the alert detail view */
	public String getDetailString()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("Type: ").append(attackType).append("  ");
		sb.append("Date: ").append(localTime).append("  ");
		sb.append("Severity: ").append(severity).append("\n");

		sb.append("Code: ").append(code).append("  ");
		sb.append("Version: ").append(version).append("  ");
		sb.append("Target Subsystem: ").append(targetID).append("\n");

		sb.append("Attacker: ").append(attackSource).append("  ");
		sb.append("Attacked: ").append(targetHost).append(" (").append(targetIP).append(")").append("\n");

		sb.append("Details: ").append(details).append("\n");

		return sb.toString();
	}
}
