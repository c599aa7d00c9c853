package com.hp.Sentinalv0101.templateTable;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Vector;

import org.junit.jupiter.api.Test;

/**
 * Templates kept in a group file from an earlier version are migrated at start-up.
 */
class TemplateTest
{
	@Test
	void aTemplateOfAnUnknownNameMigratesUnderItsOwnName()
	{
		Template old = new Template("kernel_audit", "Kernel audit", new Vector());
		// A name the migration does not know keeps that name, and an empty property list stays
		// empty.
		Template migrated = Template.migrate(4, 0, old);
		assertEquals("kernel_audit", migrated.getName());
		assertEquals(0, migrated.getProperties().size());
	}
}
