package idsagent;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Vector;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

/**
 * Stand-in for the HP-UX HIDS IDS agent, the daemon on a monitored host, which
 * can't be had here. One process per host, on its own loopback address. It
 * speaks the console's Version2_0 protocol (communications/ClientConnection):
 * it listens for the console's requests on its address and agent port
 * (connection A) and sends its responses and events to the console's admin port
 * from its own address (connection B). It keeps the downloaded schedule, answers
 * the requests from what it was sent, and sends the alerts and errors written
 * into its events file. What it holds is kept in <eventsFile>.state, so that it
 * outlives a restart as the daemon's does. With -Didsagent.plain=true it speaks plain TCP instead
 * of TLS, for the console's Version1_0 transport (stubs/native/jscl.c).
 *
 * Usage: java -cp security.jar idsagent.IdsAgent address hostName eventsFile
 * System properties: idsagent.console (the console's address, 127.0.0.1),
 * hp.ids9000.adminPort (2984), hp.ids9000.agentPort (2985),
 * hp.ids9000.etcDir or hp.ids9000.keystorePath (the console's keystore, password
 * "password"), hp.ids9000.cipherSuite, idsagent.plain.
 */
public class IdsAgent
{
	static final int OK = 10001, ERROR = 10002;
	static final byte SYN_MSG = 4, SYN = 1, SYN_EXISTING = 2, SYN_SUCCESS = 3, SYN_REPLACE = 5;

	private final String address, hostName, eventsFile;
	private final String console = System.getProperty("idsagent.console", "127.0.0.1");
	private final int adminPort = Integer.getInteger("hp.ids9000.adminPort", 2984).intValue();
	private final int agentPort = Integer.getInteger("hp.ids9000.agentPort", 2985).intValue();
	private final boolean plain = Boolean.getBoolean("idsagent.plain");
	private SSLContext sslContext;
	private String cipherSuite;

	/* what the agent holds */
	private String scheduleText, scheduleName;
	private boolean started, running;
	private final Vector alerts = new Vector(); // Object[] { Long utc, String text }

	/* connection B, to the console */
	private OutputStream toConsole;
	private final Object sendLock = new Object();

	public IdsAgent(String address, String hostName, String eventsFile) throws Exception
	{
		this.address = address;
		this.hostName = hostName;
		this.eventsFile = eventsFile;
		if (!plain)
			initializeSSL();
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(eventsFile + ".state"))) {
			Object[] state = (Object[]) in.readObject();
			scheduleText = (String) state[0];
			scheduleName = (String) state[1];
			started = ((Boolean) state[2]).booleanValue();
			alerts.addAll((Vector) state[3]);
		} catch (IOException e) {
			// nothing kept yet
		}
	}

	/** Keeps what the agent holds, for its next start. */
	private void saveState()
	{
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(eventsFile + ".state"))) {
			out.writeObject(new Object[] { scheduleText, scheduleName, Boolean.valueOf(started), alerts });
		} catch (IOException e) {
			System.out.println("IdsAgent " + hostName + " could not save its state: " + e);
		}
	}

	public static void main(String[] args) throws Exception
	{
		if (args.length != 3) {
			System.err.println("usage: IdsAgent address hostName eventsFile");
			System.exit(2);
		}
		new IdsAgent(args[0], args[1], args[2]).start();
	}

	private void initializeSSL() throws Exception
	{
		String etc = System.getProperty("hp.ids9000.etcDir");
		String path = System.getProperty("hp.ids9000.keystorePath",
				etc + "/certs/admin/IDS_Admin_KeyStore");
		char[] password = "password".toCharArray();
		KeyStore keyStore = KeyStore.getInstance("JKS");
		try (InputStream in = new FileInputStream(path)) {
			keyStore.load(in, password);
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
		kmf.init(keyStore, password);
		TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		tmf.init(keyStore);
		sslContext = SSLContext.getInstance("TLS");
		sslContext.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
		cipherSuite = System.getProperty("hp.ids9000.cipherSuite", "TLS_AES_128_GCM_SHA256");
	}

	public void start() throws IOException
	{
		InetAddress local = InetAddress.getByName(address);
		ServerSocket server;
		if (plain) {
			server = new ServerSocket(agentPort, 20, local);
		} else {
			server = sslContext.getServerSocketFactory().createServerSocket(agentPort, 20, local);
			((SSLServerSocket) server).setEnabledCipherSuites(new String[] { cipherSuite });
		}
		System.out.println("IdsAgent " + hostName + " listening on " + address + ":" + agentPort);
		daemon(this::consoleConnectionLoop);
		daemon(this::followEvents);
		daemon(this::watchPeriods);
		while (true) {
			Socket socket = server.accept();
			daemon(() -> serveRequests(socket));
		}
	}

	private static void daemon(Runnable r)
	{
		Thread t = new Thread(r);
		t.setDaemon(true);
		t.start();
	}

	/** The TLS handshake of a connection, with the one cipher suite; nothing in plain mode. */
	private void startTls(Socket s) throws IOException
	{
		if (!plain) {
			((SSLSocket) s).setEnabledCipherSuites(new String[] { cipherSuite });
			((SSLSocket) s).startHandshake();
		}
	}

	/* ---------------------------------------------------------------- A */

	/** Reads the requests of one console connection. */
	private void serveRequests(Socket socket)
	{
		try (Socket s = socket) {
			startTls(s);
			DataInputStream in = new DataInputStream(s.getInputStream());
			OutputStream out = s.getOutputStream();
			out.write(new byte[] { SYN_MSG, 0, 0, 0, 1, SYN });
			out.flush();
			byte[] reply = new byte[6];
			in.readFully(reply);
			if (reply[5] != SYN_SUCCESS)
				return;
			while (true) {
				byte[] header = new byte[5];
				in.readFully(header);
				byte[] body = new byte[ByteBuffer.wrap(header, 1, 4).getInt()];
				in.readFully(body);
				ByteBuffer b = ByteBuffer.wrap(body);
				b.getInt(); // console version
				b.getInt(); // variable_len
				int request = b.getInt();
				int msgLen = b.getInt();
				String msg = msgLen > 0 ? new String(body, 16, msgLen, "ISO-8859-1") : null;
				handleRequest(request, msg);
			}
		} catch (IOException e) {
			// the console closed the connection
		}
	}

	synchronized void handleRequest(int request, String msg)
	{
		System.out.println("IdsAgent " + hostName + " request " + request);
		switch (request) {
		case 324: // DOWNLOAD
			if (msg != null && msg.startsWith("SCHEDULE ")) {
				String first = msg.split("\\R", 2)[0];
				scheduleName = first.substring(9).trim().split("\\s+")[0];
				scheduleText = msg;
				started = false;
				send(123, request, OK, null);
			} else {
				send(123, request, ERROR, null);
			}
			break;
		case 321: // START
			started = scheduleText != null;
			running = false;
			send(121, request, started ? OK : ERROR, null);
			break;
		case 322: // STOP
			send(122, request, started ? OK : ERROR, null);
			started = false;
			break;
		case 325: // REMOVE
			scheduleText = scheduleName = null;
			started = false;
			send(124, request, OK, null);
			break;
		case 326: // STATUS
			if (scheduleText == null)
				send(126, request, OK, null);
			else if (!started)
				send(127, request, OK, scheduleName);
			else
				send(isInPeriod(scheduleText, new Date()) ? 129 : 128, request, OK, scheduleName);
			break;
		case 331: // RESYNC
			long since = Long.parseLong(msg.trim());
			for (int i = 0; i < alerts.size(); i++) {
				Object[] alert = (Object[]) alerts.elementAt(i);
				if (((Long) alert[0]).longValue() > since)
					send(132, request, OK, (String) alert[1]);
			}
			send(133, request, OK, null);
			break;
		case 328: // IS_ALIVE
			send(131, request, OK, null);
			break;
		case 323: // SHUTDOWN
			System.out.println("IdsAgent " + hostName + " shutting down");
			System.exit(0);
		}
		saveState();
	}

	/**
	 * True when one of the schedule's periods (STARTTIME/ENDTIME hh:mm:d, UTC
	 * when GMT 1, else local time) covers the given time.
	 */
	static boolean isInPeriod(String schedule, Date now)
	{
		boolean gmt = false;
		int start = -1;
		for (String line : schedule.split("\\R")) {
			String[] words = line.trim().split("\\s+");
			if (words[0].equals("GMT")) {
				gmt = words[1].equals("1");
			} else if (words[0].equals("STARTTIME")) {
				start = minuteOfWeek(words[1]);
			} else if (words[0].equals("ENDTIME")) {
				Calendar c = Calendar.getInstance(gmt ? TimeZone.getTimeZone("UTC") : TimeZone.getDefault());
				c.setTime(now);
				int minute = (c.get(Calendar.DAY_OF_WEEK) - 1) * 1440
						+ c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE);
				if (start <= minute && minute <= minuteOfWeek(words[1]))
					return true;
			}
		}
		return false;
	}

	private static int minuteOfWeek(String hhmmd)
	{
		String[] p = hhmmd.split(":");
		return Integer.parseInt(p[2]) * 1440 + Integer.parseInt(p[0]) * 60 + Integer.parseInt(p[1]);
	}

	/** Sends 104 RUNNING / 105 STOPPING when a started schedule enters or leaves its periods. */
	private void watchPeriods()
	{
		while (true) {
			synchronized (this) {
				boolean now = started && isInPeriod(scheduleText, new Date());
				if (started && now != running)
					send(now ? 104 : 105, 0, OK, scheduleName);
				running = now;
			}
			pause(1000);
		}
	}

	/* ---------------------------------------------------------------- B */

	/** Keeps connection B to the console open, reconnecting when it breaks. */
	private void consoleConnectionLoop()
	{
		while (true) {
			try (Socket s = plain
					? new Socket(console, adminPort, InetAddress.getByName(address), 0)
					: sslContext.getSocketFactory().createSocket(console, adminPort, InetAddress.getByName(address), 0)) {
				startTls(s);
				DataInputStream in = new DataInputStream(s.getInputStream());
				byte[] syn = new byte[6];
				in.readFully(syn);
				OutputStream out = s.getOutputStream();
				out.write(new byte[] { SYN_MSG, 0, 0, 0, 1, syn[5] == SYN_EXISTING ? SYN_REPLACE : SYN_SUCCESS });
				out.flush();
				synchronized (sendLock) {
					toConsole = out;
					sendLock.notifyAll();
				}
				while (in.read() != -1) {
					// the console writes nothing more on B
				}
			} catch (IOException e) {
				// console not there (yet): try again
			}
			synchronized (sendLock) {
				toConsole = null;
			}
			pause(1000);
		}
	}

	/** Sends one response or event frame to the console in one write. */
	void send(int response, int request, int errorCode, String msg)
	{
		byte[] text = msg == null ? new byte[0] : msg.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
		ByteBuffer frame = ByteBuffer.allocate(5 + 24 + text.length);
		frame.put((byte) 1).putInt(24 + text.length);
		frame.put(new byte[] { 4, 0, 0, 0 }).putInt(0).putInt(response).putInt(request)
				.putInt(errorCode).putInt(text.length).put(text);
		synchronized (sendLock) {
			long until = System.currentTimeMillis() + 10000;
			while (toConsole == null && System.currentTimeMillis() < until) {
				try {
					sendLock.wait(1000);
				} catch (InterruptedException e) {
					return;
				}
			}
			try {
				toConsole.write(frame.array());
				toConsole.flush();
			} catch (IOException | NullPointerException e) {
				System.out.println("IdsAgent " + hostName + " could not send " + response + " to the console");
			}
		}
	}

	/* ----------------------------------------------------------- events */

	/** Follows the events file and sends its new alert and error lines. */
	private void followEvents()
	{
		long position = new java.io.File(eventsFile).length();
		while (true) {
			try (RandomAccessFile file = new RandomAccessFile(eventsFile, "r")) {
				file.seek(Math.min(position, file.length()));
				String line;
				while ((line = file.readLine()) != null) {
					handleEvent(line.trim());
				}
				position = file.getFilePointer();
			} catch (IOException e) {
				// no events file yet
			}
			pause(500);
		}
	}

	synchronized void handleEvent(String line)
	{
		String[] f = line.split("\\|", -1);
		Date now = new Date();
		String local = new SimpleDateFormat("EEE MMM d HH:mm:ss yyyy", Locale.US).format(now);
		if (f[0].equals("alert") && f.length == 8) {
			if (!started) {
				System.out.println("IdsAgent " + hostName + " dropped (no schedule started): " + line);
				return;
			}
			long utc = now.getTime() / 1000;
			String text = String.join("\u0001", hostName, address, local, f[1], f[2], f[3],
					String.valueOf(utc), f[4], f[5], f[6], f[7]);
			alerts.addElement(new Object[] { Long.valueOf(utc), text });
			saveState();
			send(102, 0, OK, text);
		} else if (f[0].equals("error") && f.length >= 2) {
			send(103, 0, ERROR, hostName + "%" + address + "%" + local + "%" + line.substring(6));
		} else if (line.length() > 0) {
			System.out.println("IdsAgent " + hostName + " ignored line: " + line);
		}
	}

	private static void pause(long millis)
	{
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
		}
	}
}
