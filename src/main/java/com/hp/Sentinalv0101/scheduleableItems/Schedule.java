/*
 * A Schedule is a named list of entries, one per surveillance group, each an AbsGroupData holding
 * the group name, an enabled flag and a ScheduledGroupTimeDefinition that marks the days and time
 * slots that apply. Constructors build one of six built-in schedules by name, copy entries by
 * cloning them, or add entries for given surveillance groups. Most constructors then call
 * updateGroups, so each group in the SurveillanceGroupList singleton that has no entry yet gets
 * one, added disabled. Entries are keyed by group name, and adding a name already present is
 * ignored. A schedule also carries an aggregation table model and two flags, which clone copies.
 */
package com.hp.Sentinalv0101.scheduleableItems;

import com.hp.Sentinalv0101.commonComponents.AbsGroupData;
import com.hp.Sentinalv0101.commonInterfaces.AbsGroup;
import com.hp.Sentinalv0101.commonInterfaces.CloneableObject;
import com.hp.Sentinalv0101.commonInterfaces.FileObjectInterface;
import com.hp.Sentinalv0101.surveillanceGroupTable.SurveillanceGroup;
import com.hp.Sentinalv0101.surveillanceGroupTable.SurveillanceGroupList;
import com.hp.Sentinalv0101.util.Trace;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

public class Schedule extends AbsGroup
implements FileObjectInterface, CloneableObject, Serializable {

	/**
	 * Fixed serialization id; changing it stops previously serialized schedules from being read
	 * back.
	 */
	public static final long serialVersionUID = -7997491219847681144L;

	/**
	 * Names of the six built-in schedules; isPreCannedSchedule and populateSchedule compare
	 * against these, and ScheduleList creates one schedule for each.
	 */
	public static final String FLAO = "FileAndLoginMonitoringAlwaysOn";
	public static final String FLM = "FileLoginMixture";
	public static final String FMWD = "FileModificationsWeekdays";
	public static final String FMWE = "FileModificationsWeekends";
	public static final String FMWH = "FileModificationsWorkHours";
	public static final String LMAO = "LoginMonitoringAlwaysOn";

    /**
     * Created here, but getAggrTupleTableModel also recreates it whenever it is null, for example
     * after setAggrTupleTableModel(null).
     */
    private AggrTupleTableModel aggrTupleTableModel = new AggrTupleTableModel();
    /**
     * Aggregation defaults to on and real-time alerting to off; clone carries both over.
     */
    private boolean aggrFlag          = true;
    private boolean rtAlertFlag       = false;
    
	//----------------------------------------------------------------------------
	public Schedule(String aName) {
		// The name is held by AbsGroup; the entry list starts empty.
		super(aName);
	}

	//----------------------------------------------------------------------------
	public Schedule(String aName, boolean populate) {
		this(aName);
		// Populating only adds entries for the six built-in names; for any other name
		// populateSchedule still clears and calls updateGroups, leaving one disabled entry per
		// known surveillance group.
		if (populate) {
			populateSchedule(aName);
		}
	}

	// ---------------------------------------------------------------------------
	public Schedule(String aName, Vector initial) {
		this(aName);
		for ( int i=0; i<initial.size(); i++ ) {
			// Each element is cast to AbsGroupData and the result of its clone() is added; an
			// element of another type throws ClassCastException.
			AbsGroupData agd = (AbsGroupData) ((AbsGroupData) initial.elementAt(i)).clone();
			addElement(agd);
		}
		// After the copy, any surveillance group not yet covered is added as a disabled entry.
		updateGroups();
	}

	// ---------------------------------------------------------------------------
	public Schedule(String aName, Enumeration groupNames, boolean aValue) {
		this(aName);
		while (groupNames.hasMoreElements()) {
			// Elements must be SurveillanceGroup objects; only their names are used, and aValue
			// becomes the enabled flag of each new entry.
			SurveillanceGroup surGrp = (SurveillanceGroup) groupNames.nextElement();
			addSurveillanceGroup(surGrp.getName(), aValue);
		}
		updateGroups();
	}

	// ---------------------------------------------------------------------------
	public void addSurveillanceGroup(String aGroupName, boolean enabled) {
		// contains matches by group name, so a duplicate leaves the existing entry and its enabled
		// flag unchanged; a new entry gets an always-on definition covering all 7 days and 24
		// slots.
		if (!contains(aGroupName)) {			
			AbsGroupData agd =
				new AbsGroupData(aGroupName,
						enabled,
						new ScheduledGroupTimeDefinition(aGroupName));

			addElement(agd);
		}
	}

	// ---------------------------------------------------------------------------
	public void addSurveillanceGroup(String aGroupName,
			boolean enabled,
			ScheduledGroupTimeDefinition groupTimeDefinition) {
		// Same duplicate rule as above; the supplied definition object is stored as given.
		if (!contains(aGroupName)) {
			AbsGroupData agd =
				new AbsGroupData(aGroupName,
						enabled,
						groupTimeDefinition);
			addElement(agd);
		}
	}

	// ---------------------------------------------------------------------------
	public void addSurveillanceGroup(String aName) {
		// Groups added by name alone start disabled.
		addSurveillanceGroup(aName, false);
	}

	// ---------------------------------------------------------------------------
	public void removeSurveillanceGroup(String aName) {
		// An unknown name is ignored.
		AbsGroupData name = getData(aName);
		if (name != null) {
			remove(name);
		}
	}

	// ---------------------------------------------------------------------------
	public ScheduledGroupTimeDefinition getScheduledGroupTimeDefinition(String aName) {
		AbsGroupData agd = getData(aName);
		if (agd == null) {
			return null;
		}
		// Returns null when no entry has that name.
		return (ScheduledGroupTimeDefinition) agd.getData(aName);
	}

	// ---------------------------------------------------------------------------
	public Enumeration allScheduleInfo() {
		return getScheduleInfoData().elements();
	}

	// ---------------------------------------------------------------------------
	public Vector getScheduleInfoData() {
		// Returns a new Vector with one time definition per entry, in entry order.
		Vector names = getList();
		int size = names.size();
		Vector dateInfo = new Vector();

		for (int i = 0; i < size; i++) {
			AbsGroupData agd = (AbsGroupData) names.elementAt(i);

			dateInfo.addElement(agd.getData(agd.getName()));
		}
		return dateInfo;
	}

	// ---------------------------------------------------------------------------
	public Enumeration getSurveillanceGroupData() {
		return getList().elements();
	}

	// ---------------------------------------------------------------------------
	public void renameScheduleGroup(String oldName, String newName) {
		// Never allow duplicate names
		if (getData(newName) != null) {
			// Refusing to rename onto an existing name keeps group names unique; renaming a group
			// to its own name is therefore a no-op.
			return;
		}

		AbsGroupData data = getData(oldName);
		if (data == null) {
			return;
		}
		data.setName(newName);

		ScheduledGroupTimeDefinition sgtd =
			(ScheduledGroupTimeDefinition) data.getData(oldName);
		// Both the entry and its time definition carry the group name, so both are renamed.
		sgtd.setName(newName);
	}

	// ---------------------------------------------------------------------------
	public void renameSurveillanceSchedule(String aName) {
		// Renames the schedule itself, not one of its group entries.
		super.setName(aName);
	}

	//----------------------------------------------------------------------------
	public void validateSurveillanceGroups() {
		// Names are collected first and removed in a second pass, because removing during the
		// indexed loop would shift later entries down and skip some of them.
		Vector todelete = new Vector();
		for (int i=0; i<getList().size(); i++ ) {
			AbsGroupData agd = (AbsGroupData) getList().elementAt(i);
			SurveillanceGroup sg =
				(SurveillanceGroup) SurveillanceGroupList.getInstance().find(agd.getName());

			if (sg == null) {
				todelete.addElement(agd.getName());
			}
		}
		if (todelete.size() > 0) {
			for (int i=0; i<todelete.size(); i++ ) {
				removeSurveillanceGroup((String) todelete.elementAt(i));
			}
		}
	}

	//----------------------------------------------------------------------------
	public String toString() {
		return "HELP ME";
	}

	//----------------------------------------------------------------------------
	public Object clone() {
		// The copy constructor clones each entry and then runs updateGroups, so the copy can also
		// gain disabled entries for groups created since; the flags and a clone of the table model
		// are then set on it.
		Schedule sch =
			new Schedule(getName(), getList());
		sch.setAggrFlag(aggrFlag);
		sch.setRtAlertFlag(rtAlertFlag);
		sch.setAggrTupleTableModel((AggrTupleTableModel) getAggrTupleTableModel().clone());
		return sch;
	}

	//----------------------------------------------------------------------------
	public AggrTupleTableModel getAggrTupleTableModel() {
		if (aggrTupleTableModel == null) {
			aggrTupleTableModel = new AggrTupleTableModel();
		}
		return aggrTupleTableModel;
	}

	//----------------------------------------------------------------------------
	public void setAggrTupleTableModel(AggrTupleTableModel obj) {
		aggrTupleTableModel = obj;
	}

	//----------------------------------------------------------------------------
	public void setAggrFlag(boolean x) {
		aggrFlag = x;
	}

	//----------------------------------------------------------------------------
	public void setRtAlertFlag(boolean x) {
		rtAlertFlag = x;
	}

	//----------------------------------------------------------------------------
	public boolean getAggrFlag() {
		return aggrFlag;
	}

	//----------------------------------------------------------------------------
	public boolean getRtAlertFlag() {
		return rtAlertFlag;
	}

	//----------------------------------------------------------------------------
	public boolean shouldBeSaved() {
		// Built-in schedules report false because ScheduleList recreates them from their names
		// each time it is constructed.
		if (isPreCannedSchedule(getName())) {
			return false;
		}	
		return true;
	}
	
	//----------------------------------------------------------------------------	
	public static boolean isPreCannedSchedule(String name) {
		// Exact, case-sensitive match against the six names; a null name throws
		// NullPointerException.
		if (name.compareTo(FLAO) == 0
			|| name.compareTo(FLM) == 0
			|| name.compareTo(FMWD) == 0
			|| name.compareTo(FMWE) == 0
			|| name.compareTo(FMWH) == 0
			|| name.compareTo(LMAO) == 0) {
			return true;
		}	
		return false;
	}
	
	//----------------------------------------------------------------------------	
	// Day indexes run from 0 (Sunday) to 6 (Saturday)
	private void populateSchedule(String theScheduleName) {

		// Clearing first makes the result depend only on the schedule name.
		this.getList().clear();
		
		// Each branch fills one built-in pattern; for example FLM yields file modifications on all
		// seven days in slots 7 through 18, and login monitoring on days 0 and 6 in all 24 slots.
		if (theScheduleName.compareTo(FLAO) == 0) { // File and Login Always On
			// The two-argument add uses the default always-on definition, so both groups cover
			// every day and slot.
			this.addSurveillanceGroup("FileModificationGroup", true);
			this.addSurveillanceGroup("LoginMonitoringGroup", true);
		} else if (theScheduleName.compareTo(FLM) == 0) { // File and login -
			// mixture
			ScheduledGroupTimeDefinition sgtd =
				new ScheduledGroupTimeDefinition("FileModificationGroup");
			// enableSelections needs ascending indexes; slots are positions 0 to 23 of the 24-slot
			// array.
			sgtd.enableSelections(
					new int[] { 0, 1, 2, 3, 4, 5, 6 },
							new int[] { 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18 });
			this.addSurveillanceGroup("FileModificationGroup", true, sgtd);

			ScheduledGroupTimeDefinition sgtd1 =
				new ScheduledGroupTimeDefinition("LoginMonitoringGroup");
			sgtd1
			.enableSelections(
					new int[] { 0, 6 },
					new int[] { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13,
							14, 15, 16, 17, 18, 19, 20, 21, 22,
							23 });
			this.addSurveillanceGroup("LoginMonitoringGroup", true, sgtd1);
		} else if (theScheduleName.compareTo(FMWD) == 0) { // File
			// modifications -
			// weekdays
			ScheduledGroupTimeDefinition sgtd =
				new ScheduledGroupTimeDefinition("FileModificationGroup");
			// Days 1 through 5 are Monday to Friday under the day index rule above, with all 24
			// slots set.
			sgtd.enableSelections(
					new int[] { 1, 2, 3, 4, 5 },
							new int[] { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13,
									14, 15, 16, 17, 18, 19, 20, 21, 22,
							23 });
			this.addSurveillanceGroup("FileModificationGroup", true, sgtd);
		} else if (theScheduleName.compareTo(FMWE) == 0) { // File
			// modifications -
			// weekends

			ScheduledGroupTimeDefinition sgtd =
				new ScheduledGroupTimeDefinition("FileModificationGroup");
			sgtd
			.enableSelections(
					new int[] { 0, 6 },
							new int[] { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13,
									14, 15, 16, 17, 18, 19, 20, 21, 22,
							23 });
			this.addSurveillanceGroup("FileModificationGroup", true, sgtd);
		} else if (theScheduleName.compareTo(FMWH) == 0) { // File
			// modifications -
			// Work hours

			ScheduledGroupTimeDefinition sgtd =
				new ScheduledGroupTimeDefinition("FileModificationGroup");
			// Weekdays only, slots 7 through 19 inclusive.
			sgtd.enableSelections(
					new int[] { 1, 2, 3, 4, 5 },
							new int[] { 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18,
							19 });
			this.addSurveillanceGroup("FileModificationGroup", true, sgtd);
		} else if (theScheduleName.compareTo(LMAO) == 0) { // Login Always On
			this.addSurveillanceGroup("LoginMonitoringGroup", true);
		}
		// Afterwards every other known surveillance group is added disabled, so built-in schedules
		// also list user-defined groups.
		updateGroups();
	}
	// ---------------------------------------------------------------------------
	public void updateGroups() {
		// Existing entries are left as they are, because addSurveillanceGroup skips names already
		// present.
		Enumeration enumer = SurveillanceGroupList.getInstance().elements();
		while (enumer.hasMoreElements()) {
			SurveillanceGroup surGrp = (SurveillanceGroup) enumer.nextElement();
			addSurveillanceGroup(surGrp.getName(), false);
		}
	}
	
	/**
	 * Built-in schedules are replaced by a freshly populated instance, which drops any edits made
	 * to them; other schedules are rebuilt through the copy constructor, which clones entries and
	 * adds missing groups. A Schedule is returned on every path.
	 */
	public static Schedule migrate(int oldversion,
                                   int currentversion,
                                   Schedule schedule) {
		// pre-canned schedules are rebuilt from scratch rather than migrated
		
		String name         = schedule.getName();
		boolean precanned   = isPreCannedSchedule(name); 
		if (precanned) {
			return new Schedule(name, true);
		}
		Vector list = schedule.getList();
		int size = list.size();
		StringBuffer buffer = new StringBuffer("schedule ");
		
		buffer.append(name);
		buffer.append(precanned ? " is " : " is not ");
		buffer.append("a pre-canned schedule with ");
		buffer.append(size);
		buffer.append(" groups");
		
		// Logs the schedule name and group count at INFO before rebuilding.
		Trace.getInstance().println("Schedule::migrate",
				Trace.INFO,
				buffer.toString());
		return new Schedule(name, list);
	}
}

// ---------- end Schedule.java ----------------------------------------
