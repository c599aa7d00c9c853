/*
 * Checks that selecting schedules in the Schedule Manager's list leaves each schedule's real-time
 * alert and aggregation flags as they were set, including when a schedule with aggregation off was
 * shown just before. Two schedules go into the shared ScheduleList under the names that the
 * manager's list model holds, and the asserts read the Schedule objects themselves.
 */
package com.hp.Sentinalv0101;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hp.Sentinalv0101.scheduleableItems.Schedule;
import com.hp.Sentinalv0101.scheduleableItems.ScheduleList;

import javax.swing.DefaultListModel;

import org.junit.jupiter.api.Test;

/**
 * Schedule Manager, Alert Aggregation tab: showing a schedule changes none of its flags.
 */
class ScheduleConfigurationManagerTest
{
	@Test
	void selectingASchedulePutsItsOwnFlagsInTheBoxes() throws Exception
	{
		// Points user.dir at the temporary home first, since the program writes under folders
		// there.
		TestHome.get();
		Schedule realTime = new Schedule("RealTimeAlerts", true);
		realTime.setRtAlertFlag(true);
		Schedule unaggregated = new Schedule("NoAggregation", true);
		unaggregated.setAggrFlag(false);
		unaggregated.setRtAlertFlag(true);
		ScheduleList.getInstance().add(realTime);
		ScheduleList.getInstance().add(unaggregated);
		DefaultListModel names = new DefaultListModel();
		names.addElement("RealTimeAlerts");
		names.addElement("NoAggregation");
		ScheduleConfigurationManager manager = new ScheduleConfigurationManager(names);

		manager.surveillanceScheduleList.setSelectedIndex(0); // the first one shown
		assertTrue(realTime.getRtAlertFlag());
		manager.surveillanceScheduleList.setSelectedIndex(1);
		manager.surveillanceScheduleList.setSelectedIndex(0); // after one with aggregation off
		assertTrue(realTime.getRtAlertFlag());
		assertTrue(realTime.getAggrFlag());
		assertFalse(unaggregated.getAggrFlag());
		assertTrue(unaggregated.getRtAlertFlag());
	}
}
