/*
 * Keeps the process-wide list of schedules as a lazily created singleton: the first getInstance
 * adds the six built-in schedules and then calls the inherited load(). getDirectoryName,
 * getFileExtension and getFilter supply the scheduleDirectory property, the .sched extension and
 * this object as the filename filter. updateList adds a new surveillance group to every schedule
 * as a disabled entry, validateSchedules drops entries whose group no longer exists, and migrate
 * swaps each schedule for its migrated form and then calls saveAll.
 */
package com.hp.Sentinalv0101.scheduleableItems;

import com.hp.Sentinalv0101.commonInterfaces.AbsObjectList;
import com.hp.Sentinalv0101.surveillanceGroupTable.SurveillanceGroup;
import com.hp.Sentinalv0101.util.PropertyManager;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Enumeration;
import java.util.Vector;

public class ScheduleList extends AbsObjectList implements FilenameFilter {
	/**
	 * Null until the first getInstance call.
	 */
	private static ScheduleList theGroupList = null;
	public static final String extension = ".sched";
	// ---------------------------------------------------------------------------
	private ScheduleList() {
		clear();		
		// Built-ins are added before load(), so they come first in list order.
		add(new Schedule("FileAndLoginMonitoringAlwaysOn", true));
		add(new Schedule("FileLoginMixture", true));
		add(new Schedule("FileModificationsWeekdays", true));
		add(new Schedule("FileModificationsWeekends", true));
		add(new Schedule("FileModificationsWorkHours", true));
		add(new Schedule("LoginMonitoringAlwaysOn", true));
            
		load();
	}

	public static ScheduleList getInstance() {
		if (theGroupList == null) {
			theGroupList = new ScheduleList();
		}
		return theGroupList;
	}

	// ---------------------------------------------------------------------------
	public void updateList(SurveillanceGroup surGrp) {
		Enumeration e = elements();
		while (e.hasMoreElements()) {
			Schedule sch = (Schedule) e.nextElement();
			// addSurveillanceGroup ignores names already present, so repeating this for the same
			// group changes nothing.
			sch.addSurveillanceGroup(surGrp.getName(), false);
		}
	}

	//----------------------------------------------------------------------------
	public String getFileExtension() {
		return extension;
	}

	//----------------------------------------------------------------------------
	public FilenameFilter getFilter() {
		return this;
	}

	//---------------------------------------------------------------------------
	public String getDirectoryName() {
		return PropertyManager.getInstance().getProperty("scheduleDirectory");
	}

	//---------------------------------------------------------------------------
	public boolean accept(File file, String name) {
		// Case-sensitive suffix test; the directory argument is not consulted.
		if (name.endsWith(extension)) {
			return true;
		}
		return false;
	}

	//----------------------------------------------------------------------------
	public void validateSchedules() {

		Enumeration e = elements();
		while (e.hasMoreElements()) {
			Schedule sch = (Schedule) e.nextElement();
			sch.validateSurveillanceGroups();
		}
	}
	
	//--------------------------------------------------------------------------
    public static void migrate(int oldversion, int currentversion, ScheduleList list) {		
		Vector  data        = list.getData();
		Vector  fixeddata   = new Vector();
		int size              = list.size();
		
		for (int ii = 0; ii < size; ii++) {
			// schedule currently not fixed
			Schedule schedule = (Schedule) data.elementAt(ii);
			// Each schedule is replaced by its migrated version, built-ins by a freshly populated
			// one.
			Schedule newposs  = 
				Schedule.migrate(oldversion, currentversion, schedule);
			if (newposs != null) {
				fixeddata.add(newposs);
			}
		}
		// the fixed list becomes the list
		data.clear();
		size = fixeddata.size();
		for (int ii = 0; ii < size; ii++) {
			data.add(fixeddata.elementAt(ii));
		}
		// Writes out the list as it stands after the replacement.
		list.saveAll();
	}
}

// ---------- end ScheduleList.java ----------------------------------------
