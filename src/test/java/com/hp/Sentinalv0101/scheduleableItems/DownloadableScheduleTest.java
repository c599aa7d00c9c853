/*
 * Checks the schedule text sent to an agent: a SCHEDULE header, GLOBALS, then one GROUPPERIOD
 * block per selected group and time span, with times written as hh:mm:day. Lines are split on the
 * system line separator that the text uses.
 */
package com.hp.Sentinalv0101.scheduleableItems;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hp.Sentinalv0101.TestHome;
import com.hp.Sentinalv0101.commonComponents.AbsGroupData;

import java.util.Arrays;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class DownloadableScheduleTest
{
	static final String NL = System.lineSeparator();

	@BeforeAll
	static void home() throws Exception
	{
		TestHome.get();
	}

	/**
	 * Counts whole-line matches only, so GROUPPERIOD is not also counted inside ENDGROUPPERIOD.
	 */
	static long count(String text, String line)
	{
		return Arrays.stream(text.split(NL)).filter(line::equals).count();
	}

	@Test
	void builtInWeekdaysScheduleGivesOneGroupPeriodPerWeekday()
	{
		String text = new DownloadableSchedule(new Schedule(Schedule.FMWD, true)).toString();

		assertTrue(text.startsWith("SCHEDULE FileModificationsWeekdays" + NL + "GLOBALS" + NL
				+ "aggregation | 1" + NL + "rt_alerts | 0" + NL + "ENDGLOBALS" + NL + "GROUPPERIOD" + NL
				+ "NAME FileModificationGroup" + NL + "GMT 0" + NL + "STARTTIME 00:00:1" + NL
				+ "ENDTIME 23:59:1" + NL + "GROUP FileModificationGroup" + NL + "TEMPLATE "), text);
		assertEquals(5, count(text, "GROUPPERIOD"));
		for (int day = 1; day <= 5; day++)
			assertTrue(text.contains("STARTTIME 00:00:" + day + NL + "ENDTIME 23:59:" + day + NL));
		assertTrue(text.endsWith("ENDGROUP" + NL + "ENDGROUPPERIOD" + NL + "ENDSCHEDULE" + NL));
	}

	@Test
	void periodsFollowTheTimetableOfEachSelectedGroup()
	{
		Schedule schedule = new Schedule("Mine", true);
		schedule.getData("FileModificationGroup").setState(true); // always on, host time
		AbsGroupData login = schedule.getData("LoginMonitoringGroup");
		login.setState(true);
		ScheduledGroupTimeDefinition times = (ScheduledGroupTimeDefinition) login.getData();
		// Days 1 and 3 at hours 9, 10, 11 and 14: the three adjacent hours join into one 09:00 to
		// 11:59 period and 14 stands alone, giving two periods on each day.
		times.enableSelections(new int[] { 1, 3 }, new int[] { 9, 10, 11, 14 });
		// Not using local time makes the login periods say GMT 1.
		times.setUseLocalTime(false);
		AbsGroupData advanced = schedule.getData("AdvancedGroup");
		advanced.setState(true);
		((ScheduledGroupTimeDefinition) advanced.getData()).clearAll(); // selected, no time
		AggrTupleTableModel tuples = schedule.getAggrTupleTableModel();
		tuples.setValueAt("^/usr/bin/make$", 0, 0);
		tuples.setValueAt(Integer.valueOf(60), 0, 1);
		// Row 1 is the empty row that appeared once row 0 held a full tuple.
		tuples.setValueAt("^/usr/sbin/swinstall$", 1, 0);
		tuples.setValueAt(Integer.valueOf(3600), 1, 1);

		String text = new DownloadableSchedule(schedule).toString();

		assertTrue(text.contains("aggr_tuples | ^/usr/bin/make$, 60 | ^/usr/sbin/swinstall$, 3600" + NL
				+ "ENDGLOBALS" + NL), text);
		// With no timetable change, the file group gets a single period running from day 0 at
		// 00:00 to day 6 at 23:59.
		assertTrue(text.contains("NAME FileModificationGroup" + NL + "GMT 0" + NL
				+ "STARTTIME 00:00:0" + NL + "ENDTIME 23:59:6" + NL));
		for (int day : new int[] { 1, 3 }) {
			assertTrue(text.contains("NAME LoginMonitoringGroup" + NL + "GMT 1" + NL + "STARTTIME 09:00:" + day
					+ NL + "ENDTIME 11:59:" + day + NL), text);
			assertTrue(text.contains("STARTTIME 14:00:" + day + NL + "ENDTIME 14:59:" + day + NL));
		}
		// One period for the file group and four for logins make five; the advanced group,
		// selected but with no times, writes no block at all.
		assertEquals(5, count(text, "GROUPPERIOD"));
		assertFalse(text.contains("AdvancedGroup"));
		assertFalse(text.contains("AllTemplateGroup"));
	}

	@Test
	void olderAgentsGetTheOldPropertyNames()
	{
		DownloadableSchedule schedule = new DownloadableSchedule(new Schedule(Schedule.FMWD, true));

		assertTrue(schedule.toString().contains("priv_user_list"));
		// With the arguments 3, 0 the text leaves out priv_user_list, which the default output
		// has.
		assertFalse(schedule.toString(3, 0).contains("priv_user_list"));
	}
}
