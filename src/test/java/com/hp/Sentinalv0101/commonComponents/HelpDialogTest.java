/*
 * Checks HelpDialog both ways: with no HelpSet.hs in the home help folder it shows a label saying
 * so, and once the shipped help files are copied there it shows a JHelp viewer over that help set.
 */
package com.hp.Sentinalv0101.commonComponents;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hp.Sentinalv0101.TestHome;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

import javax.help.JHelp;
import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

class HelpDialogTest
{
	@Test
	void showsTheShippedHelpSetOrSaysItIsMissing() throws Exception
	{
		File help = new File(TestHome.get(), "help");
		// Makes sure the first dialog finds no help set.
		Files.deleteIfExists(new File(help, "HelpSet.hs").toPath());
		HelpDialog missing = new HelpDialog(null);
		assertTrue(((JLabel) missing.getContentPane().getComponent(0)).getText().contains("could not be loaded"));
		missing.dispose();

		help.mkdirs();
		// The shipped files are read from gui/help below the basedir property, or below "." when
		// it is unset.
		try (Stream<Path> files = Files.list(Path.of(System.getProperty("basedir", "."), "gui", "help"))) {
			for (Path file : (Iterable<Path>) files::iterator)
				Files.copy(file, help.toPath().resolve(file.getFileName()), StandardCopyOption.REPLACE_EXISTING);
		}
		HelpDialog dialog = new HelpDialog(null);
		JHelp viewer = (JHelp) dialog.getContentPane().getComponent(0);
		assertEquals("HP-UX HIDS Help", viewer.getModel().getHelpSet().getTitle());
		assertTrue(viewer.getModel().getHelpSet().getCombinedMap().isValidID("networkNode", viewer.getModel().getHelpSet()));
		dialog.dispose();
	}
}
