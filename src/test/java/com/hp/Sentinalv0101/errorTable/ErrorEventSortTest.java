package com.hp.Sentinalv0101.errorTable;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.hp.Sentinalv0101.TestHome;
import com.hp.Sentinalv0101.commonInterfaces.AbsSortableTable;
import com.hp.Sentinalv0101.commonInterfaces.TableEntryObject;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JScrollPane;

import org.junit.jupiter.api.Test;

/**
 * Network Node, Errors tab: a sort with several errors selected leaves each its own Seen flag.
 */
class ErrorEventSortTest
{
	@Test
	void sortingTheSelectionKeepsEachSeenFlag() throws Exception
	{
		File log = new File(TestHome.get(), "logs/sorthost_error.log");
		Files.write(log.toPath(), List.of("0%Fri Dec 11 02:54:55 2026%1%a", "1%Fri Dec 11 02:54:55 2026%1%b",
				"0%Fri Dec 11 02:54:55 2026%1%c"));
		ErrorEventBrowser browser = new ErrorEventBrowser("sorthost", new JFrame(), new JScrollPane());
		AbsSortableTable table = (AbsSortableTable) browser.getEventTable();
		for (long until = System.currentTimeMillis() + 10000;
				table.getModel().getRowCount() < 3 && System.currentTimeMillis() < until;)
			Thread.sleep(50);
		Thread.sleep(200); // the load ends with a table update

		table.selectAll();
		table.sort(ErrorEvent.MESSAGE_COLUMN, false);

		List<String> rows = new ArrayList<>();
		for (int i = 0; i < table.getModel().getRowCount(); i++) {
			TableEntryObject error = table.getModel().getRowEntry(i);
			rows.add(error.getColumnData(ErrorEvent.MESSAGE_COLUMN) + (error.getEntrySeen() ? " seen" : ""));
		}
		assertEquals(List.of("c", "b seen", "a"), rows);
		assertEquals(3, table.getSelectedRows().length);
	}
}
