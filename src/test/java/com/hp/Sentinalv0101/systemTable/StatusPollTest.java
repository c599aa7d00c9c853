package com.hp.Sentinalv0101.systemTable;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.hp.Sentinalv0101.TestHome;
import com.hp.Sentinalv0101.hostTable.HostElement;
import com.hp.Sentinalv0101.util.Mediator;

import java.io.File;

import javax.swing.DefaultListModel;

import org.junit.jupiter.api.Test;

import idsagent.IdsAgent;

/**
 * Status Poll from the System Manager, over the console's TLS transport
 * (Version2_0), to an IDS agent on its own loopback address.
 */
class StatusPollTest
{
	static final String AGENT = "127.0.0.5";

	@Test
	void aPolledAgentReportsItsScheduleState() throws Exception
	{
		File home = TestHome.get();
		File keystore = new File(home, "etc/certs/admin/IDS_Admin_KeyStore");
		keystore.getParentFile().mkdirs();
		Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
				"-keyalg", "RSA", "-alias", "ids", "-dname", "CN=ids", "-storetype", "JKS", "-keystore",
				keystore.getPath(), "-storepass", "password", "-keypass", "password").inheritIO().start();
		assertEquals(0, keytool.waitFor());
		System.setProperty("hp.ids9000.commType", "Version2_0");
		System.setProperty("hp.ids9000.etcDir", new File(home, "etc").getPath());
		System.setProperty("hp.ids9000.bindInterface", "127.0.0.1");
		System.setProperty("hp.ids9000.cipherSuite", "TLS_AES_128_GCM_SHA256");
		System.setProperty("hp.ids9000.adminPort", "29841");
		System.setProperty("hp.ids9000.agentPort", "29851");

		IdsAgent agent = new IdsAgent(AGENT, "agent5", new File(home, "agent5.events").getPath());
		Thread agentThread = new Thread(() -> {
			try {
				agent.start();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		agentThread.setDaemon(true);
		agentThread.start();

		SystemManager systemManager = new SystemManager(new DefaultListModel());
		Mediator.getInstance().registerSystemManager(systemManager);
		systemManager.getBrowser().addEntry(new SystemElement(new HostElement(true, "agent5", AGENT, "")), false);

		systemManager.sendStatusPollMessage(AGENT);
		long until = System.currentTimeMillis() + 20000;
		while (systemManager.getSystemElement(AGENT).getColumnData(0).equals("Polling")
				&& System.currentTimeMillis() < until)
			Thread.sleep(100);

		assertEquals("Available", systemManager.getSystemElement(AGENT).getColumnData(0));
		assertEquals("None", systemManager.getSystemElement(AGENT).getColumnData(3));
	}
}
