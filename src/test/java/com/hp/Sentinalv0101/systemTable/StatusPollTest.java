/*
 * Runs a console SystemManager against an IdsAgent over TLS on loopback and checks the status
 * shown per host. Start-up makes one keystore that both sides load as key and trust store. It also
 * sets the shared transport properties before the first SystemManager is built. The agent and the
 * raw test client each connect from their own 127.0.0.x address, the one their host entry is
 * registered under.
 */
package com.hp.Sentinalv0101.systemTable;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hp.Sentinalv0101.TestHome;
import com.hp.Sentinalv0101.communications.IdsCommunicationsManager;
import com.hp.Sentinalv0101.hostTable.HostElement;
import com.hp.Sentinalv0101.util.Mediator;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;
import javax.swing.DefaultListModel;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import idsagent.IdsAgent;

/**
 * Status Poll from the System Manager, over the console's TLS transport
 * (Version2_0), to an IDS agent on its own loopback address.
 */
class StatusPollTest
{
	static final String AGENT = "127.0.0.5";
	static File home, keystore;
	static SystemManager systemManager;

	@BeforeAll
	static void startConsole() throws Exception
	{
		home = TestHome.get();
		keystore = new File(home, "etc/certs/admin/IDS_Admin_KeyStore");
		keystore.getParentFile().mkdirs();
		// keytool makes a self-signed RSA key pair in a JKS store with password "password", at the
		// path and with the password IdsAgent reads under etcDir.
		Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
				"-keyalg", "RSA", "-alias", "ids", "-dname", "CN=ids", "-storetype", "JKS", "-keystore",
				keystore.getPath(), "-storepass", "password", "-keypass", "password").inheritIO().start();
		assertEquals(0, keytool.waitFor());
		// The ports avoid the agent's defaults, 2984 and 2985, and both ends read these same
		// properties.
		System.setProperty("hp.ids9000.commType", "Version2_0");
		System.setProperty("hp.ids9000.etcDir", new File(home, "etc").getPath());
		System.setProperty("hp.ids9000.bindInterface", "127.0.0.1");
		System.setProperty("hp.ids9000.cipherSuite", "TLS_AES_128_GCM_SHA256");
		System.setProperty("hp.ids9000.adminPort", "29841");
		System.setProperty("hp.ids9000.agentPort", "29851");

		systemManager = new SystemManager(new DefaultListModel());
		Mediator.getInstance().registerSystemManager(systemManager);
	}

	static void waitWhile(String ip, String status) throws InterruptedException
	{
		// Checks every 100 ms for up to 20 seconds and also returns on timeout, leaving the
		// assertion after it to fail.
		long until = System.currentTimeMillis() + 20000;
		while (systemManager.getSystemElement(ip).getColumnData(0).equals(status)
				&& System.currentTimeMillis() < until)
			Thread.sleep(100);
	}

	@Test
	void aPolledAgentReportsItsScheduleState() throws Exception
	{
		IdsAgent agent = new IdsAgent(AGENT, "agent5", new File(home, "agent5.events").getPath());
		// start blocks in its accept loop, so it runs on a daemon thread that does not hold the
		// JVM open after the tests.
		Thread agentThread = new Thread(() -> {
			try {
				agent.start();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		agentThread.setDaemon(true);
		agentThread.start();

		systemManager.getBrowser().addEntry(new SystemElement(new HostElement(true, "agent5", AGENT, "")), false);

		systemManager.sendStatusPollMessage(AGENT);
		waitWhile(AGENT, "Polling");

		assertEquals("Available", systemManager.getSystemElement(AGENT).getColumnData(0));
		// With no schedule downloaded, the agent answers STATUS with 126, shown as None.
		assertEquals("None", systemManager.getSystemElement(AGENT).getColumnData(3));
	}

	/** With no monitored host the start-up status poll has nothing to wait for. */
	@Test
	void aStartWithNoMonitoredHostGoesOnToTheResync()
	{
		SystemManager noHosts = new SystemManager(new DefaultListModel());
		noHosts.statusPollAtStartup();
		assertTrue(noHosts.getIsOkToResync());
	}

	/** The SYN reply and an event frame reach the console in several TLS records. */
	@Test
	void messagesSplitAcrossRecordsAreReadWhole() throws Exception
	{
		String agent = "127.0.0.6";
		systemManager.getBrowser().addEntry(new SystemElement(new HostElement(true, "agent6", agent, "")), false);
		IdsCommunicationsManager.getInstance();

		KeyStore keyStore = KeyStore.getInstance("JKS");
		try (FileInputStream in = new FileInputStream(keystore)) {
			keyStore.load(in, "password".toCharArray());
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
		kmf.init(keyStore, "password".toCharArray());
		TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		tmf.init(keyStore);
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);

		try (SSLSocket socket = (SSLSocket) context.getSocketFactory().createSocket("127.0.0.1", 29841,
				InetAddress.getByName(agent), 0)) {
			socket.setEnabledCipherSuites(new String[] { "TLS_AES_128_GCM_SHA256" });
			// Reads the 6-byte SYN the console sends on connect, as IdsAgent does on its
			// connection B.
			new DataInputStream(socket.getInputStream()).readFully(new byte[6]);
			OutputStream out = socket.getOutputStream();
			// The frame has the layout IdsAgent.send uses: type byte 1, a body length of 24, then
			// response 104 (RUNNING), request 0, code 10001 (OK) and an empty message, 29 bytes in
			// all.
			byte[] running = ByteBuffer.allocate(5 + 24).put((byte) 1).putInt(24).put(new byte[] { 4, 0, 0, 0 })
					.putInt(0).putInt(104).putInt(0).putInt(10001).putInt(0).array();
			// The 6-byte SYN reply, with SYN_SUCCESS last, goes in two 3-byte pieces, and the
			// frame is cut after 9 bytes, inside its body, so the console must join pieces to read
			// either message.
			byte[][] pieces = { { 4, 0, 0 }, { 0, 1, 3 }, java.util.Arrays.copyOfRange(running, 0, 9),
					java.util.Arrays.copyOfRange(running, 9, 29) };
			for (byte[] piece : pieces) {
				out.write(piece);
				out.flush();
				// The pause makes it likely that each piece reaches the console in its own TLS
				// record.
				Thread.sleep(200);
			}
			waitWhile(agent, "Status Unknown");
			assertEquals("Running", systemManager.getSystemElement(agent).getColumnData(0));
		}
	}
}
