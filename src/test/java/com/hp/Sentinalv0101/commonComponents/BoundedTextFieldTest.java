/*
 * Checks that a BoundedTextField's BoundedPlainDocument refuses an insert that would pass its
 * maximum, hands the refused text to its listener, and takes any insert once the maximum is 0.
 */
package com.hp.Sentinalv0101.commonComponents;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class BoundedTextFieldTest
{
	@Test
	void insertsPastTheMaximumAreRefusedAndReported() throws Exception
	{
		BoundedTextField field = new BoundedTextField(3, 3);
		BoundedPlainDocument doc = (BoundedPlainDocument) field.getDocument();
		List<String> refused = new ArrayList<>();
		doc.addInsertErrorListener((d, offset, str, a) -> refused.add(str));

		doc.insertString(0, "192", null);
		// 3 + 1 = 4 is more than 3, so this insert is refused and reported.
		doc.insertString(3, "1", null);
		assertEquals("192", field.getText());
		assertEquals(List.of("1"), refused);

		field.setMaxLength(0); // no limit
		doc.insertString(3, ".168", null);
		assertEquals("192.168", field.getText());
	}
}
