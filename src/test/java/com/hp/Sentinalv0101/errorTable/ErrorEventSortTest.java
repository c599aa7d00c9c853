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
 * Network Node, Errors tab: a sort with several errors selected leaves each its own Seen flag;
 * Next Unseen wraps to the top.
 */
class ErrorEventSortTest
{
	@Test
	void sortingTheSelectionKeepsEachSeenFlag() throws Exception
	{
		// Only b's line starts with 1, and b is the only row expected to show as seen.
		AbsSortableTable table = (AbsSortableTable) load("sorthost", "0%Fri Dec 11 02:54:55 2026%1%a",
				"1%Fri Dec 11 02:54:55 2026%1%b", "0%Fri Dec 11 02:54:55 2026%1%c").getEventTable();

		// Every row is selected, so the sort has to carry the seen flags of several selected rows
		// at once.
		table.selectAll();
		// false sorts descending: c, b, a.
		table.sort(ErrorEvent.MESSAGE_COLUMN, false);

		List<String> rows = new ArrayList<>();
		for (int i = 0; i < table.getModel().getRowCount(); i++) {
			TableEntryObject error = table.getModel().getRowEntry(i);
			rows.add(error.getColumnData(ErrorEvent.MESSAGE_COLUMN) + (error.getEntrySeen() ? " seen" : ""));
		}
		assertEquals(List.of("c", "b seen", "a"), rows);
		// The selection must survive the sort too.
		assertEquals(3, table.getSelectedRows().length);
	}

	@Test
	void nextUnseenWrapsToTheTop() throws Exception
	{
		ErrorEventBrowser browser = load("nexthost", "0%Fri Dec 11 02:54:55 2026%1%a",
				"1%Fri Dec 11 02:54:56 2026%1%b", "1%Fri Dec 11 02:54:57 2026%1%c");
		AbsSortableTable table = (AbsSortableTable) browser.getEventTable();
		table.sort(ErrorEvent.MESSAGE_COLUMN, true); // a (unseen), b, c
		// b sits below the only unseen row, so the search has to wrap to find it.
		table.setRowSelectionInterval(1, 1);

		browser.gotoNextUnseenAlert();

		assertEquals(0, table.getSelectedRow());
	}

	/** The Errors tab of a host whose error log holds these lines, once loaded. */
	static ErrorEventBrowser load(String host, String... lines) throws Exception
	{
		// One log per host, so each test uses its own host name and never sees the other's errors.
		Files.write(new File(TestHome.get(), "logs/" + host + "_error.log").toPath(), List.of(lines));
		ErrorEventBrowser browser = new ErrorEventBrowser(host, new JFrame(), new JScrollPane());
		// The rows arrive asynchronously; poll up to ten seconds for one row per line.
		for (long until = System.currentTimeMillis() + 10000;
				browser.getEventTable().getModel().getRowCount() < lines.length && System.currentTimeMillis() < until;)
			Thread.sleep(50);
		Thread.sleep(200); // the load ends with a table update
		return browser;
	}
}
