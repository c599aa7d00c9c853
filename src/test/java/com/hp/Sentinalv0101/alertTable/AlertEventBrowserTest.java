package com.hp.Sentinalv0101.alertTable;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.hp.Sentinalv0101.TestHome;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JScrollPane;

import org.junit.jupiter.api.Test;

/**
 * Network Node, Alerts tab: a resync leaves no alert twice.
 */
class AlertEventBrowserTest
{
	@Test
	void aResyncedAlertReplacesItsOldCopyWhereverItStands() throws Exception
	{
		String alert = "0\u0001dbhost\u0001127.0.0.7\u0001Fri Dec 11 12:30:00 2026\u00011000\u00011\u00011"
				+ "\u00011797078600\u0001local user\u0001/etc/passwd\u0001Modification of files/directories\u0001modified";
		Files.write(new File(TestHome.get(), "logs/dbhost_alert.log").toPath(), List.of(alert));
		AlertEventBrowser browser = new AlertEventBrowser("dbhost", new JFrame(), new JScrollPane());
		for (long until = System.currentTimeMillis() + 10000;
				browser.getEventTable().getModel().getRowCount() < 1 && System.currentTimeMillis() < until;)
			Thread.sleep(50);
		Thread.sleep(200); // the load ends with a table update

		AlertEvent resynced = new AlertEvent(alert);
		resynced.setIsResyncedAlert(true);
		browser.getEventTable().getModel().addEntry(resynced, 0, false); // the old copy is now the newest entry
		browser.removeDuplicateEntries();

		assertEquals(1, browser.getEventTable().getModel().getRowCount());
	}
}
