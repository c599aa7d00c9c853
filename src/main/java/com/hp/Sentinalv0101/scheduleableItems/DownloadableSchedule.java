/*
 * Writes a Schedule as text in this order: a SCHEDULE line, a GLOBALS block with the aggregation
 * flag, the real-time alert flag and the aggregation tuples, then GROUPPERIOD blocks, then
 * ENDSCHEDULE. A group is written only if it is enabled and used in the schedule. An always-on
 * group gives one period for the whole week. Otherwise a group gives one period for each run of
 * consecutive selected hours on each selected day. Every period repeats the group's GROUP block,
 * which holds its enabled templates formatted for the requested agent version; toString() with no
 * arguments uses this console's own 4.0.
 */
package com.hp.Sentinalv0101.scheduleableItems;

import com.hp.Sentinalv0101.commonComponents.AbsGroupData;
import com.hp.Sentinalv0101.surveillanceGroupTable.SurveillanceGroup;
import com.hp.Sentinalv0101.surveillanceGroupTable.SurveillanceGroupList;
import com.hp.Sentinalv0101.templateTable.Template;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Turns a Schedule into the surveillance schedule text that an IDS agent
 * runs: the globals, then one group period for each run of selected hours
 * on each selected day of each selected group, with the group's templates.
 */
public class DownloadableSchedule {

	/* The version of this console, for which toString() writes the text */
	private static final int CONSOLE_MAJOR = 4;
	private static final int CONSOLE_MINOR = 0;

	private Schedule schedule;

	// ---------------------------------------------------------------------------
	public DownloadableSchedule(Schedule schedule) {
		this.schedule = schedule;
	}

	// ---------------------------------------------------------------------------
	public String toString() {
		return toString(CONSOLE_MAJOR, CONSOLE_MINOR);
	}

	// ---------------------------------------------------------------------------
	/**
	 * Returns the schedule text for an agent of the given version.
	 */
	public String toString(int agentMajor, int agentMinor) {
		// Lines end with the platform's line separator, so the same schedule gives different text
		// on different systems.
		String newline = System.getProperty("line.separator");
		StringBuffer sBuf = new StringBuffer(1024);

		sBuf.append("SCHEDULE " + schedule.getName() + newline);
		sBuf.append("GLOBALS" + newline);
		sBuf.append("aggregation | " + (schedule.getAggrFlag() ? 1 : 0) + newline);
		sBuf.append("rt_alerts | " + (schedule.getRtAlertFlag() ? 1 : 0) + newline);
		// getTuples first stops any edit in progress in the model's table, so a value still being
		// typed is included.
		Vector tuples = schedule.getAggrTupleTableModel().getTuples();
		if (tuples.size() > 0) {
			sBuf.append("aggr_tuples");
			for (int i = 0; i < tuples.size(); i++) {
				Object[] tuple = (Object[]) tuples.elementAt(i);
				// For example, tuples {p, 30} and {q, 0} give the line "aggr_tuples | p, 30 | q,
				// 0".
				sBuf.append(" | " + tuple[0] + ", " + tuple[1]);
			}
			sBuf.append(newline);
		}
		sBuf.append("ENDGLOBALS" + newline);

		Enumeration groups = schedule.getSurveillanceGroupData();
		while (groups.hasMoreElements()) {
			AbsGroupData agd = (AbsGroupData) groups.nextElement();
			ScheduledGroupTimeDefinition sgtd = (ScheduledGroupTimeDefinition) agd.getData();
			if (!agd.getState() || !sgtd.isUsedInSchedule()) {
				continue;
			}
			String group = getFormattedGroup(agd.getName(), agentMajor, agentMinor, newline);
			// GMT is 0 when the group uses local time and 1 otherwise.
			String gmt = "GMT " + (sgtd.getUseLocalTime() ? 0 : 1) + newline;

			if (sgtd.getAlwaysOn()) {
				appendGroupPeriod(sBuf, agd.getName(), gmt, "00:00:0", "23:59:6", group, newline);
				continue;
			}
			int[] days = sgtd.getSelectedDays();
			for (int d = 0; d < days.length; d++) {
				int hour = 0;
				// The inner loop stops on the first unselected hour, so hour - 1 is the last hour
				// of the run. With hours 8, 9, 10 and 14 selected on day 1, this gives the periods
				// 08:00:1 to 10:59:1 and 14:00:1 to 14:59:1.
				while (hour < sgtd.getMaxNumberTimes()) {
					if (!sgtd.getTime(hour)) {
						hour++;
						continue;
					}
					int first = hour;
					while (hour < sgtd.getMaxNumberTimes() && sgtd.getTime(hour)) {
						hour++;
					}
					appendGroupPeriod(sBuf, agd.getName(), gmt,
							formatTime(first, 0, days[d]), formatTime(hour - 1, 59, days[d]),
							group, newline);
				}
			}
		}
		sBuf.append("ENDSCHEDULE" + newline);
		return sBuf.toString();
	}

	// ---------------------------------------------------------------------------
	private void appendGroupPeriod(StringBuffer sBuf, String name, String gmt,
			String start, String end, String group, String newline) {
		sBuf.append("GROUPPERIOD" + newline);
		sBuf.append("NAME " + name + newline);
		sBuf.append(gmt);
		sBuf.append("STARTTIME " + start + newline);
		sBuf.append("ENDTIME " + end + newline);
		sBuf.append(group);
		sBuf.append("ENDGROUPPERIOD" + newline);
	}

	// ---------------------------------------------------------------------------
	// The GROUP block: each template selected in the surveillance group
	private String getFormattedGroup(String name, int agentMajor, int agentMinor, String newline) {
		StringBuffer sBuf = new StringBuffer(512);
		sBuf.append("GROUP " + name + newline);
		SurveillanceGroup group = (SurveillanceGroup) SurveillanceGroupList.getInstance().find(name);
		// An unknown group name still writes an empty GROUP/ENDGROUP pair.
		if (group != null) {
			Enumeration templates = group.getList().elements();
			while (templates.hasMoreElements()) {
				AbsGroupData agd = (AbsGroupData) templates.nextElement();
				if (agd.getState()) {
					sBuf.append(((Template) agd.getData()).getFormattedTemplate(agentMajor, agentMinor));
				}
			}
		}
		sBuf.append("ENDGROUP" + newline);
		return sBuf.toString();
	}

	// ---------------------------------------------------------------------------
	// hh:mm:d, the day numbered from 0 (Sunday) to 6 (Saturday)
	private static String formatTime(int hour, int minute, int day) {
		// Pads hour and minute to two digits, so formatTime(9, 0, 3) gives "09:00:3".
		return (hour < 10 ? "0" : "") + hour + ":" + (minute < 10 ? "0" : "") + minute + ":" + day;
	}
}
