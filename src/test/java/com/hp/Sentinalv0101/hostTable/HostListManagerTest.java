/*
 * Exercises the Host Manager window: its menu shortcuts and AddHostDialog in its add and edit
 * forms. One HostListManager serves all tests; it is registered with the Mediator, which needs a
 * SystemManager first. Pressing OK blocks on the modal error box, so dismiss closes that box from
 * a second thread, finding it by title among the open windows. Hosts go both into the HostList
 * singleton and into the manager's browser, so their rows can be counted.
 */
package com.hp.Sentinalv0101.hostTable;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hp.Sentinalv0101.TestHome;
import com.hp.Sentinalv0101.systemTable.SystemManager;
import com.hp.Sentinalv0101.util.Mediator;

import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Host Manager: its shortcuts, and adding or editing a host (AddHostDialog).
 */
class HostListManagerTest
{
	static HostListManager hostListManager;

	@BeforeAll
	static void startHostManager() throws Exception
	{
		TestHome.get();
		// Another test class in the same run may already have registered one.
		if (Mediator.getInstance().getSystemManager() == null)
			Mediator.getInstance().registerSystemManager(new SystemManager(new DefaultListModel()));
		hostListManager = new HostListManager();
		Mediator.getInstance().registerHostListManager(hostListManager);
	}

	@Test
	void ctrlAStandsForOneMenuItem()
	{
		List<String> items = new ArrayList<>();
		for (int m = 0; m < hostListManager.getJMenuBar().getMenuCount(); m++) {
			JMenu menu = hostListManager.getJMenuBar().getMenu(m);
			for (int i = 0; i < menu.getItemCount(); i++) {
				JMenuItem item = menu.getItem(i);
				// Collects each item with Ctrl+A as its accelerator, so a clash shows as a count
				// above one with the item texts in the message.
				if (item != null && KeyStroke.getKeyStroke(KeyEvent.VK_A, InputEvent.CTRL_DOWN_MASK)
						.equals(item.getAccelerator()))
					items.add(item.getText());
			}
		}
		assertEquals(1, items.size(), items.toString());
	}

	@Test
	void editingAHostToAnAddressInUseIsRefused() throws Exception
	{
		HostElement web = new HostElement(false, "web", "127.0.0.20", "");
		HostElement db = new HostElement(false, "db", "127.0.0.21", "");
		for (HostElement host : new HostElement[] { web, db }) {
			HostList.getInstance().add(host);
			hostListManager.getBrowser().addEntry(host, true);
		}
		AddHostDialog dialog = new AddHostDialog(hostListManager, "Edit Host Entry", web);
		dialog.addressTextField.setText("127.0.0.21");
		// The modal error box blocks doClick until it is closed, so another thread closes it.
		Thread answer = new Thread(() -> dismiss("Add Host Error"));
		answer.start();
		dialog.okButton.doClick();
		answer.join();

		// Neither host changed: web keeps its address, db its name, and only one row shows the
		// address.
		assertEquals("web", HostList.getInstance().get("127.0.0.20").getColumnData(1));
		assertEquals("db", HostList.getInstance().get("127.0.0.21").getColumnData(1));
		assertEquals(1, rowsWithAddress("127.0.0.21"));
	}

	@Test
	void hostNamesRefuseDisallowedCharactersAfterTheFirst() throws Exception
	{
		AddHostDialog dialog = new AddHostDialog(hostListManager, "Add Host");
		// The space is not allowed, so the whole insert is refused and the field stays empty.
		dialog.hostNameTextField.getDocument().insertString(0, "web server", null);
		assertEquals("", dialog.hostNameTextField.getText());
		dialog.hostNameTextField.getDocument().insertString(0, "web-1.lan", null);
		assertEquals("web-1.lan", dialog.hostNameTextField.getText());
	}

	static int rowsWithAddress(String address)
	{
		int rows = 0;
		// Column 2 of a host row holds its address.
		for (int i = 0; i < hostListManager.getBrowser().getEventTable().getModel().getRowCount(); i++)
			if (address.equals(hostListManager.getBrowser().getEventTable().getModel().getRowEntry(i).getColumnData(2)))
				rows++;
		return rows;
	}

	/** Closes the message box with this title once it shows, ten seconds at most. */
	static void dismiss(String title)
	{
		for (long until = System.currentTimeMillis() + 10000; System.currentTimeMillis() < until;) {
			for (Window window : Window.getWindows())
				if (window.isShowing() && window instanceof JDialog && title.equals(((JDialog) window).getTitle())) {
					// The option pane is the first component of the dialog's content pane; setting
					// its value on the event thread closes the box.
					JOptionPane pane = (JOptionPane) ((JDialog) window).getContentPane().getComponent(0);
					SwingUtilities.invokeLater(() -> pane.setValue(Integer.valueOf(JOptionPane.OK_OPTION)));
					return;
				}
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				return;
			}
		}
	}
}
