/*
 * Holds one group's weekly pattern as two boolean arrays, 7 days and 24 time slots, plus a name,
 * an always-on flag and a local-time flag. There is only one slot array, so the chosen slots apply
 * to every selected day, as isUsedInSchedule and allDayIsOn read them. The always-on flag is not
 * kept in step with the arrays: setAlwaysOn(true) fills both arrays, while getAlwaysOn recomputes
 * the flag from them. Arrays passed to the full constructor or returned by getAllDays and
 * getAllTimes are cloned, so callers do not share them with the stored state.
 */
package com.hp.Sentinalv0101.scheduleableItems;

import com.hp.Sentinalv0101.commonInterfaces.CloneableObject;
import com.hp.Sentinalv0101.commonInterfaces.FileObjectInterface;

import java.io.Serializable;

public class ScheduledGroupTimeDefinition implements FileObjectInterface, Serializable, CloneableObject


 {

	/**
	 * Fixed serialization id; changing it stops previously serialized definitions from being read
	 * back.
	 */
	public static final long serialVersionUID = 118978661961667297L;
	private String              name;
	private boolean isAlwaysOn;
		
	// ---------------------------------------------------------------------------
	public ScheduledGroupTimeDefinition(String aName) {
		// The default is always on: initialize clears both arrays, then setAlwaysOn(true) sets all
		// 7 days and all 24 slots.
		isAlwaysOn                    = true;
		useLocalTime                  = true;
		initialize(aName);
		setAlwaysOn(true);
		useLocalTime = true;
	}

	// ---------------------------------------------------------------------------
	public ScheduledGroupTimeDefinition(String aName,
			boolean[] selectedDays,
			boolean[] selectedTimes,
			boolean alwaysOn,
			boolean useLocalTime) {

		// setAlwaysOn(alwaysOn) runs before the arrays are replaced, so the cloned arguments
		// decide the final selection, and a later getAlwaysOn reports whatever those arrays hold.
		this.isAlwaysOn               = true;
		this.useLocalTime             = true;
		
		initialize(aName);
		setAlwaysOn(alwaysOn);
		setUseLocalTime(useLocalTime);
		this.selectedDays             =
			selectedDays.clone();
		this.selectedTimes            =
			selectedTimes.clone();
	}

	// ---------------------------------------------------------------------------
	private void initialize(String aName)        {
		setName(aName);
		// These sizes bound every loop in setAllDays, setAllTimes, enableSelections and
		// allDayIsOn.
		numberDays            = 7;
		numberTimes           = 24;
		selectedDays          = new boolean[numberDays];
		selectedTimes         = new boolean[numberTimes];

		setAllDays(false);
		setAllTimes(false);
	}

	// ---------------------------------------------------------------------------
	public void setName(String value) {
		name = value;
	}

	// ---------------------------------------------------------------------------
	public String getName() {
		return name;
	}

	// ---------------------------------------------------------------------------
	private boolean   useLocalTime;
	
	private boolean[] selectedDays;
	private int       numberDays;

	private boolean[] selectedTimes;
	private int       numberTimes;

	// ---------------------------------------------------------------------------
	public void setAlwaysOn(boolean value) {
		isAlwaysOn = value;
		if (value) {
			setAllDays(true);
			setAllTimes(true);
		}
	}

	// ---------------------------------------------------------------------------
	public boolean getAlwaysOn() {
		// Recomputed from the arrays: after setAlwaysOn(true) followed by setDay(3, false), this
		// returns false.
		isAlwaysOn = isAllOn();
		return isAlwaysOn;
	}

	// ---------------------------------------------------------------------------
	public void setUseLocalTime(boolean value) {
		useLocalTime = value;
	}

	// ---------------------------------------------------------------------------
	public boolean getUseLocalTime() {
		return useLocalTime;
	}

	// ---------------------------------------------------------------------------
	public void clearAll() {
		// setAlwaysOn(false) only lowers the flag; the next two calls actually clear both arrays.
		setAlwaysOn(false);
		setAllDays(false);
		setAllTimes(false);
	}

	// ---------------------------------------------------------------------------
	public void enableSelections(int[] mandatorySelectedDays, 
								 int[] mandatorySelectedTimes)  {
		// All earlier selections are discarded before the new ones are applied; for example days
		// {0, 6} with times {0..23} leaves both weekend days fully set and nothing else.
		clearAll();

		int indx = 0;
		// if there are selected days, turn them on
		if (mandatorySelectedDays.length > 0) {
			for (int i = 0; i < numberDays; i++) {
				// all selected days are in order, so just increase on each
				// discovery of a selected day
				if (indx < mandatorySelectedDays.length &&
					i == mandatorySelectedDays[indx]  ) {
					setDay(i, true);
					indx++;
				}
			}
		}

		indx = 0;
		// if there are selected times, turn them on
		if (mandatorySelectedTimes.length > 0) {
			for (int i = 0; i < numberTimes; i++) {
				// all selected times are in order, so just increase on each
				// discovery of a selected time
				if (indx < mandatorySelectedTimes.length &&
					i == mandatorySelectedTimes[indx] ) {
					// Same forward-only matching as for days, over slots 0 to 23.
					setTime(i, true);
					indx++;
				}
			}
		}
	}

	// ---------------------------------------------------------------------------
	public int getMaxNumberTimes() {
		return numberTimes;
	}

	// ---------------------------------------------------------------------------
	public int getMaxNumberDays() {
		return numberDays;
	}

	// ---------------------------------------------------------------------------
	private void setAllDays(boolean value) {
		for (int i = 0; i < numberDays; i++) {
			selectedDays[i] = value;
		}
	}

	// ---------------------------------------------------------------------------
	private void setAllTimes(boolean value) {
		for (int i = 0; i < numberTimes; i++) {
			setTime(i, value);
		}
	}

	// ---------------------------------------------------------------------------
	public void setDay(int numberValue, boolean value) {
		// No range check: an index outside 0 to 6 throws ArrayIndexOutOfBoundsException, and
		// setTime behaves the same for 0 to 23.
		selectedDays[numberValue] = value;
	}

	// ---------------------------------------------------------------------------
	public void setTime(int numberValue, boolean value) {
		selectedTimes[numberValue] = value;
	}

	// ---------------------------------------------------------------------------
	public boolean getDay(int numberValue) {
		return selectedDays[numberValue];
	}

	// ---------------------------------------------------------------------------
	public boolean[] getAllDays() {
		return selectedDays.clone();
	}

	// ---------------------------------------------------------------------------
	public boolean getTime(int numberValue) {
		return selectedTimes[numberValue];
	}

	// ---------------------------------------------------------------------------
	public boolean[] getAllTimes() {
		return selectedTimes.clone();
	}

	// ---------------------------------------------------------------------------
	public int[] getSelectedDays() {
		// The first pass counts and the second fills an exact-size array in ascending order; with
		// days 0 and 6 set the result is {0, 6}, and it is null, not empty, when no day is set.
		int count = 0;
		// retrieve all selected days (as int array)
		for (int i = 0; i < selectedDays.length; i++) {
			if (selectedDays[i] == true) {
				count++;
			}
		}
		if (count > 0) {
			int[] days = new int[count];
			int daySet = 0;
			for (int i = 0; i < selectedDays.length; i++) {
				if (selectedDays[i] == true) {
					days[daySet] = i;
					daySet++;
				}
			}
			return days;
		}

		// nothing selected
		return null;
	}

	// ---------------------------------------------------------------------------
	public int[] getSelectedTimes() {
		// retrieve all selected times (as int array)
        int count = 0;
		// Same two-pass build as getSelectedDays; null when no slot is set.
		for (int i = 0; i < selectedTimes.length; i++) {
			if (selectedTimes[i] == true) {
				count++;
			}
		}
		if (count > 0) {
			int[] times    = new int[count];
			int timeSet    = 0;
			for (int i = 0; i < selectedTimes.length; i++) {
				if (selectedTimes[i] == true) {
					times[timeSet] = i;
					timeSet++;
				}
			}
			return times;
		}
		// nothing selected
		return null;
	}

	// ---------------------------------------------------------------------------
	public boolean isUsedInSchedule() {
		// True only when at least one day and at least one slot are both set; a selected day with
		// no slots does not count.
		boolean found = false;
		for (int i = 0; i < selectedDays.length; i++) {
			if (selectedDays[i] == true) {
				found = true;
				break;
			}
		}
		if (found) {
			// OK we have a selected day, now make sure there is a selected time
			for (int i = 0; i < selectedTimes.length; i++) {
				if (selectedTimes[i] == true) {
					return true;
				}
			}
		}

		return false;
	}

	// ---------------------------------------------------------------------------
	public boolean isAllOn() {
		// True only when all 7 days and all 24 slots are set.
		for (int i = 0; i < selectedDays.length; i++) {
			if (selectedDays[i] == false) {
				return false;
			}
		}
		for (int i = 0; i < selectedTimes.length; i++) {
			if (selectedTimes[i] == false) {
				return false;
			}
		}
		return true;
	}

	// ---------------------------------------------------------------------------
	public boolean allDayIsOn(int dayIndex) {
		// A day counts as fully on only if it is selected and every one of the 24 shared slots is
		// set.
		if (!selectedDays[dayIndex]) {
			return false;
		}
		for (int i = 0; i < numberTimes; i++) {
			if (!selectedTimes[i]) {
				return false;
			}
		}
		return true;
	}

	//----------------------------------------------------------------------------
	public Object clone() {
		// getAlwaysOn recomputes the flag from the arrays, and the constructor clones both arrays,
		// so the copy and this object hold separate arrays.
		ScheduledGroupTimeDefinition clone =
			new ScheduledGroupTimeDefinition(name,
					selectedDays,
					selectedTimes,
					getAlwaysOn(),
					useLocalTime);
		return clone;
	}
	
	//----------------------------------------------------------------------------
	public boolean shouldBeSaved() {
		// Always saved, unlike built-in Schedule objects.
		return true;
	}
	
}

// ---------- end ScheduledGroupTimeDefinition.java -------------------------------------
