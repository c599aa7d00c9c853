/*
 * Checks AbsGroupData look-ups by name: an entry built from only a name and a flag holds no item
 * of that name, and removing a name it lacks keeps the item it holds.
 */
package com.hp.Sentinalv0101.commonComponents;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hp.Sentinalv0101.scheduleableItems.ScheduledGroupTimeDefinition;

import org.junit.jupiter.api.Test;

/**
 * The entries of schedules and groups: look-ups and removal by name.
 */
class AbsGroupDataTest
{
	@Test
	void anEmptyEntryHoldsNoName()
	{
		AbsGroupData empty = new AbsGroupData("Logins", true);
		assertFalse(empty.contains("Logins"));
		assertNull(empty.getData("Logins"));
	}

	@Test
	void removingAnotherNameKeepsTheItem()
	{
		AbsGroupData entry = new AbsGroupData("Logins", true, new ScheduledGroupTimeDefinition("Logins"));
		// Files is not held, so the Logins item must survive.
		entry.remove("Files");
		assertTrue(entry.contains("Logins"));
	}
}
