/*
 * Tests the host tag list editor opened from Host Manager: after edits and a Yes answer to the
 * save question, HostTags.txt holds the edited list, and a deleted tag is cleared from a host that
 * carries it. openEditor writes prod and qa to the file, reloads the HostTagList singleton and
 * waits for both tags, then opens the editor through the menu handler and finds its window.
 * answerYes runs on its own thread because okBut blocks on the modal question.
 */
package com.hp.Sentinalv0101.hostTable;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.hp.Sentinalv0101.TestHome;
import com.hp.Sentinalv0101.systemTable.SystemManager;
import com.hp.Sentinalv0101.util.Mediator;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * Host Manager › Edit › Host Tag List…: the list saved on "Yes" is the edited one.
 */
class HostTagListEditorDialogTest
{
	@Test
	void yesSavesTheTagsAsEdited() throws Exception
	{
		HostTagListEditorDialog dialog = openEditor(null);
		JTable table = (JTable) dialog.JScrollPane1.getViewport().getView();
		table.setRowSelectionInterval(0, 0);
		// Row 0 is deleted and the row that then stands first is renamed to qa2, so only qa2 is
		// left to save.
		dialog.deleteBut.doClick();
		table.getModel().setValueAt("qa2", 0, 0);
		new Thread(HostTagListEditorDialogTest::answerYes).start();
		dialog.okBut.doClick();

		assertEquals(List.of("qa2"), Files.readAllLines(tags.toPath()));
	}

	@Test
	void deletingTheLastTagTakesItOffItsHosts() throws Exception
	{
		HostElement host = new HostElement(false, "qahost", "127.0.0.40", "qa");
		HostTagListEditorDialog dialog = openEditor(host);
		JTable table = (JTable) dialog.JScrollPane1.getViewport().getView();
		// Row 1 is qa, the tag the host carries; with it deleted only prod is saved and the host's
		// column 3 is emptied.
		table.setRowSelectionInterval(1, 1);
		dialog.deleteBut.doClick();
		new Thread(HostTagListEditorDialogTest::answerYes).start();
		dialog.okBut.doClick();

		assertEquals(List.of("prod"), Files.readAllLines(tags.toPath()));
		assertEquals("", host.getColumnData(3));
	}

	static File tags;

	/**
	 * Host Manager › Edit › Host Tag List… over the tags prod and qa, with the
	 * given host (if any) in the Host Manager.
	 */
	static HostTagListEditorDialog openEditor(HostElement host) throws Exception
	{
		tags = new File(TestHome.get(), "config/HostTags.txt");
		Files.write(tags.toPath(), List.of("prod", "qa"));
		HostTagList.getInstance().load();
		long until = System.currentTimeMillis() + 10000;
		// Waits up to ten seconds for both tags to show, in case the load completes later.
		while (!(HostTagList.getInstance().contains("prod") && HostTagList.getInstance().contains("qa"))
				&& System.currentTimeMillis() < until)
			Thread.sleep(50);
		if (Mediator.getInstance().getSystemManager() == null)
			Mediator.getInstance().registerSystemManager(new SystemManager(new DefaultListModel()));
		HostListManager hostListManager = new HostListManager();
		Mediator.getInstance().registerHostListManager(hostListManager);
		if (host != null)
			hostListManager.getBrowser().addEntry(host, true);

		// Opens the editor as the menu item would; the dialog is then found among the showing
		// windows.
		hostListManager.editHostTagListMenuItem_actionPerformed(null);
		HostTagListEditorDialog dialog = null;
		for (Window window : Window.getWindows())
			if (window instanceof HostTagListEditorDialog && window.isShowing())
				dialog = (HostTagListEditorDialog) window;
		return dialog;
	}

	/**
	 * Answers Yes to the question to save until it is gone, ten seconds at most
	 * (the question resets its answer once it is shown).
	 */
	static void answerYes()
	{
		boolean asked = false;
		for (long until = System.currentTimeMillis() + 10000; System.currentTimeMillis() < until;) {
			JDialog question = null;
			// A dialog with no components yet is skipped, since its option pane is read below.
			for (Window window : Window.getWindows())
				if (window.isShowing() && window instanceof JDialog && window.getComponentCount() > 0
						&& "Tag List Modified".equals(((JDialog) window).getTitle()))
					question = (JDialog) window;
			// Once the question has been seen and is gone, the answer took hold.
			if (question == null && asked)
				return;
			if (question != null) {
				asked = true;
				JOptionPane pane = (JOptionPane) question.getContentPane().getComponent(0);
				SwingUtilities.invokeLater(() -> pane.setValue(Integer.valueOf(JOptionPane.YES_OPTION)));
			}
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				return;
			}
		}
	}
}
