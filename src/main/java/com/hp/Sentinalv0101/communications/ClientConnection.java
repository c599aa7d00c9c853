/*
 * Manages one TLS connection to an agent, either opened outward with the first constructor (client
 * role) or wrapped around an accepted socket with the second (server role). Both constructors call
 * initialize, which fixes the cipher suite and read timeout, runs the TLS handshake, opens
 * buffered streams and then runs a 6-byte sync exchange (handShakeOk). That exchange consults the
 * parent's per-address registry of read and write connections to decide whether this connection is
 * kept. A server-role connection that passes starts a thread running run, which parses framed
 * agent messages into IdsCommunicationEvent objects for IdsCommunicationsManager. Outgoing
 * commands are framed by writeMsg and sent through write; a failed write calls close, which nulls
 * the socket and streams so later calls fail fast.
 */
package com.hp.Sentinalv0101.communications;

import com.hp.Sentinalv0101.commonComponents.NetworkNode;
import com.hp.Sentinalv0101.commonComponents.NetworkNodeManager;
import com.hp.Sentinalv0101.util.PropertyManager;
import com.hp.Sentinalv0101.util.Trace;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLSocket;

/**
 * Class which implements the communication protocol used
 * to send commands to the agent.
 * 
 */
public class ClientConnection implements Runnable {

	/**
	 * Shared by the read thread and writers; close sets it to null, which is how write and
	 * readBytes detect a closed connection.
	 */
	private SSLSocket socket;
	private BufferedOutputStream bufferedOutputStream;
	private InputStream inputStream;
	/**
	 * Set only for server-role connections whose sync exchange succeeded; close interrupts it when
	 * called from another thread.
	 */
	private Thread readThread;
	/**
	 * Remote host address taken from the socket; used as the key for the parent's connection
	 * registry and for NetworkNodeManager.
	 */
	private String ipAddress;

	/**
	 * Type byte of a data frame: this byte, a 4-byte big-endian payload length, then the payload.
	 */
	private static final int SCL_SSL3_DATA = 0x01;

	/**
	 * Sync frames carry a one-byte payload (length field 1), so every sync frame is 6 bytes: type,
	 * 00 00 00 01, code.
	 */
	private static final int SCL_SYN_MSG = 0x04;

	private static final int SCL_SYN_MSGLEN = 0x1;

	/**
	 * One type byte plus four length bytes.
	 */
	private static final int SCL_HEADER_LEN = 5;

	/**
	 * Codes carried in the sixth byte of a sync frame; handShakeOk shows which role sends which.
	 */
	private static final int SSL_SESSION_CACHE_SYN = 0x01;
	private static final int SSL_SESSION_CACHE_SYN_EXISTING = 0x02;
	private static final int SSL_SESSION_CACHE_SYN_SUCCESS = 0x03;
	private static final int SSL_SESSION_CACHE_SYN_REPLACE = 0x05;
	private static final int SSL_SESSION_CACHE_SYN_FINISHED = 0x06;
	private static final int SSL_SESSION_CACHE_SYN_FAILED = 0x07;

	/**
	 * Read modes for readBytes: BLOCK sets a socket timeout of 0, which Java treats as waiting
	 * forever; NONBLOCK uses the response timeout divided by TIMEOUT_FRACTION.
	 */
	private static final int BLOCK = 1;
	private static final int NONBLOCK = 2;
	
	/**
	 * Integer division, e.g. a response timeout of 9000 gives setSoTimeout(3000), i.e. 3000 ms; 10
	 * gives 3.
	 */
	private static final int TIMEOUT_FRACTION = 3;

	/**
	 * Its final value is initialize's return value, so it is true only when the TLS handshake,
	 * stream setup and sync exchange all succeeded.
	 */
	private boolean wellDefined;
	/**
	 * Set when the socket could not be created or its timeout could not be set; a failed TLS or
	 * sync handshake leaves it false while wellDefined is false.
	 */
	private boolean fatalError;
	private boolean isServer;
	/**
	 * Supplies the SSL socket factory and the per-address registry of existing read and write
	 * connections.
	 */
	private IdsCommVersion2_0 parent;

	/**
	 * Opens an outgoing connection bound to the given local address with local port 0, so the
	 * system picks the port. On any exception, including one thrown from initialize, the socket is
	 * dropped, fatalError is set and wellDefined stays false.
	 */
	public ClientConnection(String ipAddress, int port, InetAddress inetAddress,
			IdsCommVersion2_0 parent) {

		this.parent = parent;

		wellDefined = false;

		fatalError = false;

		Trace.getInstance().println(
				"ClientConnection",
				Trace.INFO,
				"Constructor: ClientConnection ipAddress: " + ipAddress
						+ " port: " + port + " localAddress: "
						+ inetAddress.getHostAddress());

		try {
			socket = (SSLSocket) parent.getSSLSocketFactory().createSocket(
					ipAddress, port, inetAddress, 0);
			Trace.getInstance().println(
					"ClientConnection",
					Trace.INFO,
					"Constructor: ClientConnection Remote Address: "
							+ socket.getInetAddress().getHostAddress()
							+ " Remote Port: " + socket.getPort()
							+ " Local Address: "
							+ socket.getLocalAddress().getHostAddress()
							+ " Local Port: " + socket.getLocalPort()
							+ " Socket: " + socket);
			// Must be set before initialize, because initialize and handShakeOk branch on it: no
			// client authentication, no read thread, and this side waits for the agent's sync
			// frame.
			isServer = false;
			wellDefined = initialize(socket, parent);

		} catch (UnknownHostException exp) {
			// UnknownHostException is a subclass of IOException, so its handler has to come first;
			// all three handlers log and mark the connection fatal in the same way.
			Trace.getInstance().println(
					"ClientConnection",
					Trace.MAJOR,
					"Constructor: ClientConnection " + exp.getMessage());
			fatalError = true;
			socket = null;

		} catch (IOException exp) {
			Trace.getInstance().println(
					"ClientConnection",
					Trace.MAJOR,
					"Constructor: ClientConnection " + exp.getMessage());
			fatalError = true;
			socket = null;
		} catch (Exception exp) {
			Trace.getInstance().println(
					"ClientConnection",
					Trace.MAJOR,
					"Constructor: ClientConnection " + exp.getMessage());
			fatalError = true;
			socket = null;
		}
	}

	/**
	 * Wraps a socket accepted from the agent. isServer is set first so that initialize requires
	 * client authentication, sends the first sync frame and starts the read thread. Runtime
	 * exceptions from initialize are not caught here.
	 */
	public ClientConnection(SSLSocket newSocket, IdsCommVersion2_0 parent) {

		this.parent = parent;

		isServer = true;

		fatalError = false;

		wellDefined = initialize(newSocket, parent);

	}

	/**
	 * Order matters: the cipher suite and timeout are set before startHandshake, streams must
	 * exist before handShakeOk because write and readBytes fail on null streams, and the read
	 * thread starts only after the sync succeeds. Returns false on any failure; only a timeout
	 * failure also sets fatalError.
	 */
	private boolean initialize(SSLSocket newSocket, IdsCommVersion2_0 parent) {

		socket = newSocket;
		ipAddress = socket.getInetAddress().getHostAddress();

		if (isServer) {

			// Makes the agent present a certificate during the TLS handshake.
			socket.setNeedClientAuth(true);

		}

		// Limits the connection to a single suite; if the peer cannot use it, startHandshake
		// throws IOException and initialize returns false.
		String cipherSuites[] = new String[1];
		cipherSuites[0] = IdsCommVersion2_0.cipherSuite;
		
		socket.setEnabledCipherSuites(cipherSuites);

		String enabledSuites[] = socket.getEnabledCipherSuites();

		for (int i = 0; i < enabledSuites.length; i++) {
			Trace.getInstance().println("ClientConnection", Trace.INFO,
					"initialize Enabled cipher suite for connection: " +
					enabledSuites[i]);
		}
		
		try {
			// Applied before the handshake so that handshake reads are bounded by the same
			// timeout.
			int timeoutOnSocket = socket.getSoTimeout();
			int timeoutWanted = PropertyManager.getInstance().getResponseTimeout() / TIMEOUT_FRACTION;
			if (timeoutOnSocket != timeoutWanted){
				Trace.getInstance().println("ClientConnection", Trace.INFO, "initialize: Setting socket SoTimeout to " + timeoutWanted + ". Current setting is " + timeoutOnSocket);
				socket.setSoTimeout(timeoutWanted);
			}
		} catch (SocketException exp) {
			Trace.getInstance().println("ClientConnection", Trace.INFO, "initialize: Error setting timeout on socket " + exp.getMessage());
			fatalError = true;
			return false;
		}

		Trace.getInstance().println("ClientConnection", Trace.INFO,
				"initialize Going to handshake as " +
					(isServer ? "Server" : "Client"));
		try {
			socket.startHandshake();
		} catch (IOException exp) {

			Trace.getInstance().println(
					"ClientConnection",
					Trace.MAJOR,
					"initialize " + "ipAddress: " + ipAddress + " "
							+ "Handshake Exception: " + exp);

			bufferedOutputStream = null;
			inputStream = null;
			return false;
		}

		Trace.getInstance().println("ClientConnection", Trace.INFO,
				"initialize Cipher suite negotiated is " +
					socket.getSession().getCipherSuite());
		// The following are the new streams.
		try {
			bufferedOutputStream = new BufferedOutputStream(socket
					.getOutputStream());
			inputStream = new BufferedInputStream(socket.getInputStream());
			// The constructor overwrites this with initialize's return value, so a failed sync
			// still leaves wellDefined false.
			wellDefined = true;
			
		} catch (IOException exp) {
			bufferedOutputStream = null;
			inputStream = null;
			return false;
		}

		// The object is well defined at this point.

		if (handShakeOk()) {

			// Only accepted connections get a read thread; outward connections are used for
			// sending commands.
			if (isServer) {
				readThread = new Thread(this);
				readThread.start();
			}

			return true;
		} else {
			return false;
		}
	}

	/**
	 * Runs the application-level sync over the fresh TLS connection and returns true only when
	 * this connection should be kept. The server role speaks first and bases its offer on
	 * parent.readConnectionExists; the client role answers based on parent.writeConnectionExists.
	 * Replies are read into the same 6-byte buffer, overwriting the frame just sent, and only the
	 * type byte and the code byte are checked.
	 */
	private boolean handShakeOk() {

		int buffLen = 6;
		byte[] buffer = new byte[buffLen];
		int bytesRead = 0;

		if (isServer) {
			// No read connection exists for this address yet: offer SYN and keep this connection
			// only on a SUCCESS reply.
			if (!parent.readConnectionExists(ipAddress)) {
				buffer[0] = (byte) SCL_SYN_MSG;
				byte[] midBuffer = itob(SCL_SYN_MSGLEN);
				buffer[1] = midBuffer[0];
				buffer[2] = midBuffer[1];
				buffer[3] = midBuffer[2];
				buffer[4] = midBuffer[3];
				buffer[5] = (byte) SSL_SESSION_CACHE_SYN;

				Trace
						.getInstance()
						.println(
								"ClientConnection",
								Trace.INFO,
								"handShakeOk: Server: "
										+ "Telling agent connection does not exist...");

				if (!write(buffer)) {
					return false;
				}
				try {
					bytesRead = readBytes(buffer, buffLen, NONBLOCK);

					if (bytesRead == 0)
						return false;
					
				} catch (IOException exp) {
					Trace.getInstance().println("ClientConnection", Trace.MINOR,
							"handShakeOk: " + exp.getMessage());

					return false;
				}

				if (buffer[0] != SCL_SYN_MSG) {
					Trace.getInstance().println("ClientConnection", Trace.MINOR,
							"handShakeOk: " + "Sanity check failed");
					return false;
				}
				if (buffer[5] == SSL_SESSION_CACHE_SYN_SUCCESS) {
					Trace.getInstance().println("ClientConnection", Trace.INFO,
							"handShakeOk: Server: "
									+ "Received SSL_SESSION_CACHE_SYNC_SUCCESS reply");
					return true;
				} else {
					Trace
							.getInstance()
							.println(
									"ClientConnection",
									Trace.INFO,
									"handShakeOk: Server: "
											+ "Received unexpected reply=" + buffer[5]);
					return false;
				}

			} else {
				// A read connection for this address already exists: send EXISTING. A REPLACE
				// reply closes the old one through the parent and keeps this one; FINISHED or any
				// other code rejects this one.
				buffer[0] = (byte) SCL_SYN_MSG;
				byte[] midBuffer = itob(SCL_SYN_MSGLEN);
				buffer[1] = midBuffer[0];
				buffer[2] = midBuffer[1];
				buffer[3] = midBuffer[2];
				buffer[4] = midBuffer[3];
				buffer[5] = (byte) SSL_SESSION_CACHE_SYN_EXISTING;

				Trace.getInstance().println("ClientConnection", Trace.INFO,
						"handShakeOk:Server: "
								+ "Telling agent connection already exists...");

				if (write(buffer)) {
					try {
						bytesRead = readBytes(buffer, buffLen, NONBLOCK);
						if (bytesRead == 0) 
							return false;
						
					} catch (IOException exp) {
						Trace.getInstance().println("ClientConnection", Trace.MINOR,
								"handShakeOk: " + exp.getMessage());
						return false;
					}
				} else {
					return false;
				}
				if (buffer[0] != SCL_SYN_MSG) {
					Trace.getInstance().println("ClientConnection", Trace.MINOR,
							"handShakeOk: " + "Sanity check failed");
					return false;
				}
				if (buffer[5] == SSL_SESSION_CACHE_SYN_REPLACE) {
					Trace.getInstance().println("ClientConnection", Trace.INFO,
							"handShakeOk: Server: "
									+ "Received SSL_SESSION_CACHE_SYN_REPLACE reply.");
					parent.closeReadConnection(ipAddress);
					return true;
				} else if (buffer[5] == SSL_SESSION_CACHE_SYN_FINISHED) {
					Trace.getInstance().println("ClientConnection", Trace.INFO,
							"handShakeOk: Server: "
									+ "Received SSL_SESSION_CACHE_SYN_FINISHED reply.");
					return false;
				} else {
					Trace
							.getInstance()
							.println(
									"ClientConnection",
									Trace.INFO,
									"handShakeOk: Server: "
											+ "Received unexpected reply=" + buffer[5]);

				}
			}

		} else {
			// Client role: the agent speaks first. SYN is answered with SUCCESS and the result of
			// that write is returned; EXISTING is answered per the local write registry; any other
			// code falls through to the final return false.
			Trace.getInstance().println(
					"ClientConnection",
					Trace.INFO,
					"handShakeOk: Client: "
							+ "Attempting to read sync message from agent...");

			try {
				bytesRead = readBytes(buffer, buffLen, NONBLOCK);

				if (bytesRead == 0) 
					return false;

			} catch (IOException exp) {
				Trace.getInstance().println(
						"ClientConnection",
						Trace.MINOR,
						"handShakeOk: " + exp.getMessage());
				return false;
			}
			if (buffer[0] != SCL_SYN_MSG) {
				Trace.getInstance().println(
						"ClientConnection",
						Trace.MINOR,
						"handShakeOk: " + "Sanity check failed");
				return false;
			}
			if (buffer[5] == SSL_SESSION_CACHE_SYN) {
				Trace
						.getInstance()
						.println(
								"ClientConnection",
								Trace.INFO,
								"handShakeOk: Client: "
										+ "Received SSL_SESSION_CACHE_SYN. Replying with SYN_SUCCESS");
				buffer[0] = (byte) SCL_SYN_MSG;
				byte[] midBuffer = itob(SCL_SYN_MSGLEN);
				buffer[1] = midBuffer[0];
				buffer[2] = midBuffer[1];
				buffer[3] = midBuffer[2];
				buffer[4] = midBuffer[3];
				buffer[5] = (byte) SSL_SESSION_CACHE_SYN_SUCCESS;
				return write(buffer);
			} else if (buffer[5] == SSL_SESSION_CACHE_SYN_EXISTING) {
				// A write connection to this address is already open here, so the new one is
				// refused with FINISHED; the write result is ignored because false is returned
				// either way.
				if (parent.writeConnectionExists(ipAddress)) {
					Trace
							.getInstance()
							.println(
									"ClientConnection",
									Trace.INFO,
									"handShakeOk: Client: "
											+ "Received SSL_SESSION_CACHE_EXISTING. Replying with SYN_FINISHED");
					buffer[0] = (byte) SCL_SYN_MSG;
					byte[] midBuffer = itob(SCL_SYN_MSGLEN);
					buffer[1] = midBuffer[0];
					buffer[2] = midBuffer[1];
					buffer[3] = midBuffer[2];
					buffer[4] = midBuffer[3];
					buffer[5] = (byte) SSL_SESSION_CACHE_SYN_FINISHED;
					write(buffer);
					return false;
				} else {
					Trace
							.getInstance()
							.println(
									"ClientConnection",
									Trace.INFO,
									"handShakeOk: Client: "
											+ "Received SSL_SESSION_CACHE_EXISTING. Replying with SYN_REPLACE");
					buffer[0] = (byte) SCL_SYN_MSG;
					byte[] midBuffer = itob(SCL_SYN_MSGLEN);
					buffer[1] = midBuffer[0];
					buffer[2] = midBuffer[1];
					buffer[3] = midBuffer[2];
					buffer[4] = midBuffer[3];
					buffer[5] = (byte) SSL_SESSION_CACHE_SYN_REPLACE;
					return write(buffer);
				}
			}

		}

		// Reached on an unexpected reply to EXISTING and on an unknown code in the client role.
		return false;
	}

	/**
	 * This call back can be invoked when some data is available to be read
	 * (only read connections have this threads)
	 * 
	 */
	public void run() {
		// Reads frames until end of stream or an I/O exception, then deregisters this connection
		// from the parent.
		byte[] headerBuffer = new byte[SCL_HEADER_LEN];
		byte[] payload;
		int bytesRead, payloadLength = 0, msgNum = 0;
		int i, j;

		Trace.getInstance().println("ClientConnection", Trace.INFO,
				"Read thread (run): Starting....");
		
		try {
			while (true) {

				// BLOCK means no timeout, so the thread can wait indefinitely between messages; 0
				// bytes means end of stream or a closed connection.
				bytesRead = readBytes(headerBuffer, SCL_HEADER_LEN, BLOCK);
				if (bytesRead == 0) {
					close();
					break;
				}

				if (headerBuffer[0] == SCL_SSL3_DATA) {
					// Example: header 01 00 00 00 1E gives payloadLength 30. The payload is read
					// with the response timeout; a payload length of 0 also makes readBytes return
					// 0 and closes the connection.
					payloadLength = btoi(new byte[] { headerBuffer[1],
							headerBuffer[2], headerBuffer[3], headerBuffer[4] });
					payload = new byte[payloadLength];

					bytesRead = readBytes(payload, payloadLength, NONBLOCK);

					if (bytesRead == 0) {
						close();
						break;
					}
					
					// Fixed part of the payload, all big-endian: bytes 0-3 version bytes, 4-7
					// variable_len, 8-11 message code, 12-15 request code, 16-19 error code, 20-23
					// message_len. The pre-increments advance i by one byte per read.
					byte major = payload[i = 0];
					byte minor = payload[++i];
					byte trailing = payload[++i];
					byte platform = payload[++i];
					// The version is recorded only if NetworkNodeManager has a node for this
					// address.
					NetworkNode netNode = NetworkNodeManager.getInstance().getNetworkNode(ipAddress);
					if (netNode != null){
						netNode.setHostVersionInfo(major, minor, trailing, platform);
					}
					
					// variable length
					byte[] intBuffer = new byte[] { payload[++i], payload[++i],
							payload[++i], payload[++i] };
					int variable_len = btoi(intBuffer);
					// message code
					intBuffer = new byte[] { payload[++i], payload[++i],
							payload[++i], payload[++i] };
					int message_code = btoi(intBuffer);

					// request code;
					intBuffer = new byte[] { payload[++i], payload[++i],
							payload[++i], payload[++i] };
					int request_code = btoi(intBuffer);

					// error code;
					intBuffer = new byte[] { payload[++i], payload[++i],
							payload[++i], payload[++i] };
					int error_code = btoi(intBuffer);

					// message buffer length
					intBuffer = new byte[] { payload[++i], payload[++i],
							payload[++i], payload[++i] };
					int message_len = btoi(intBuffer);

					// i is 23 after reading message_len; this moves it to 24, the first byte of
					// the message buffer.
					++i;

					// message buffer
					byte[] msgBufBytes = null;
					String messageBuffer = null;
					// Example: message_len 5 copies bytes 24 to 28, and the variable buffer then
					// starts at 29. If the payload ends early the copy stops and the remaining
					// bytes stay zero. The text is decoded with the platform default charset.
					if (message_len > 0) {
						msgBufBytes = new byte[message_len];
						for (j = 0; j < message_len; j++) {
							if ((i + j) >= payload.length) {
								Trace.getInstance().println("ClientConnection", Trace.INFO,
										"read thread (run): Malformed message!");
								break;
							}
							msgBufBytes[j] = payload[i + j];
						}
						messageBuffer = new String(msgBufBytes);
						i += message_len;
					}

					// variable buffer
					byte[] variableBufferBytes = null;
					String variableBuffer = null;
					// The variable buffer follows the message buffer; it appears only in the
					// trace, not in the event.
					if (variable_len > 0) {
						variableBufferBytes = new byte[variable_len];
						for (j = 0; j < variable_len; j++) {
							if ((i + j) >= payload.length) {
								Trace.getInstance().println("ClientConnection", Trace.INFO,
										"read thread (run): Malformed message!");
								break;
							}
							variableBufferBytes[j] = payload[i + j];
						}
						variableBuffer = new String(variableBufferBytes);
					}

					Trace.getInstance().println(
							"ClientConnection",
							Trace.INFO,
							"read thread (run): Received message #" + msgNum 
							+ " from agent." 
							+ "\n\tagent_version_major: " + major
							+ "\n\tagent_version_minor: " + minor
							+ "\n\tagent_version_trailing: " + trailing
							+ "\n\tagent_version_platform: " + platform
							+ "\n\tPayload size: " + payload.length
							+ "\n\tmsg_code: " + message_code
							+ "\n\trequest_code: " + request_code
							+ "\n\terror_code: " + error_code
							+ "\n\tmsg_buf_len: " + message_len
							+ "\n\tmsg_buf: " + messageBuffer
							+ "\n\tvariable_len: " + variable_len
							+ "\n\tvaraible_len_buf: " + variableBuffer);

					msgNum++;

					// Issue an event
					IdsCommunicationEvent event = new IdsCommunicationEvent(message_code, ipAddress, error_code, messageBuffer);
					IdsCommunicationsManager.getInstance().handleInput(event);
				}
			}
		} catch (SocketException exp) {
			// Handled before IOException because it is a subclass. Closing the socket from another
			// thread makes the blocked read end up here.
			Trace.getInstance().println("ClientConnection", Trace.INFO,
					"run (read thread): Socket Exception " + exp.getMessage());
		} catch (IOException exp) {
			Trace.getInstance().println("ClientConnection", Trace.INFO,
					"run (read thread): IO Exception " + exp.getMessage());
		}
		try {
			// close may already have set the stream to null, hence the check.
			if (inputStream != null) {
				inputStream.close();
			}
		} catch (IOException exp) {
			Trace
					.getInstance()
					.println(
							"ClientConnection",
							Trace.INFO,
							"run (read thread): Error closing bufferedInputStream\n"
									+ exp.getMessage());
		}
		// Runs after the loop ends by end of stream or by one of the caught I/O exceptions.
		parent.removeReadClientSocket(ipAddress);
		Trace.getInstance().println("ClientConnection", Trace.INFO,
				"Read thread (run): Exiting....");
	}

	/**
	 * Returns either expectedBytes or 0, where 0 means a closed connection, a failure to set the
	 * timeout or end of stream. A read timeout surfaces as a thrown SocketTimeoutException. A
	 * request for 0 bytes also returns 0.
	 */
	private int readBytes(byte[] buffer, int expectedBytes, int readFlags)
			throws IOException {
		int bytesRead = 0;
		int bytesReadSinceLastCall = 0;
		int timeoutWanted = 0;
		// Local copies, because close (synchronized) can set the fields to null while this
		// unsynchronized method is reading.
		SSLSocket socket = this.socket;
		InputStream inputStream = this.inputStream;
		if (socket == null || inputStream == null) {
			return 0;
		}
		// With BLOCK, timeoutWanted stays 0, i.e. no timeout.
		if (readFlags == NONBLOCK){
			timeoutWanted = PropertyManager.getInstance().getResponseTimeout() / TIMEOUT_FRACTION;
		}
		try {
			int timeoutSet = socket.getSoTimeout();
			// Changed only when different, since write and the two read modes keep switching the
			// same socket setting.
			if (timeoutSet != timeoutWanted){
				Trace.getInstance().println("ClientConnection", Trace.INFO, "readBytes: Setting socket SoTimeout to " + timeoutWanted + ". Current setting is " + timeoutSet);
				socket.setSoTimeout(timeoutWanted);
			}
		} catch (SocketException exp) {
			Trace.getInstance().println("ClientConnection", Trace.INFO, "readBytes: Error setting timeout on socket " + exp.getMessage());
			return 0;
		}
		Trace.getInstance().println(
				"ClientConnection",
				Trace.INFO,
				"readBytes: Attempting to read " + expectedBytes + " bytes.");
		// read may return fewer bytes than asked. Example: expecting 6, a first read of 2 leads to
		// a request for 4 more at offset 2.
		while (bytesRead < expectedBytes) {
			bytesReadSinceLastCall = inputStream.read(buffer, bytesRead, expectedBytes - bytesRead);
			Trace.getInstance().println(
					"ClientConnection",
					Trace.INFO,
					"readBytes: read() returned " + bytesReadSinceLastCall);

			// End of stream discards any partial data and reports 0.
			if (bytesReadSinceLastCall == -1){
				Trace.getInstance().println(
						"ClientConnection",
						Trace.MAJOR,
						"readBytes: " + "ipAddress: " + ipAddress + " "
								+ "End of stream reached. "
								+ "Connection either broken locally due socket timeout or "
								+ "broken remotely by other end closing connection.");
				bytesRead = 0;
				break;
			}
			else if (bytesReadSinceLastCall < 0){
				Trace.getInstance().println(
						"ClientConnection",
						Trace.INFO,
						"readBytes: Unexpected, read returned " + bytesReadSinceLastCall);
				bytesRead = 0;
				break;
			}
			else {
				bytesRead += bytesReadSinceLastCall;
			}
		}
		Trace.getInstance().println(
				"ClientConnection",
				Trace.INFO,
				"readBytes: Read " + bytesRead + " bytes as " +
					(isServer ? "Server" : "Client"));
		return bytesRead;
	}

	public boolean isWellDefined() {
		return wellDefined;
	}

	public boolean isFatalError() {
		return fatalError;
	}

	/**
	 * Synchronized so that the header, application header and message of one command, sent by
	 * separate write calls, are not interleaved with another thread's command. Returns false at
	 * the first failed write, and a failed write has already closed the connection.
	 */
	public synchronized boolean writeMsg(int message_code, String message) {
		int total_len;
		int variable_len = 0;
		String variable_len_buf = null;
		int msg_len;

		Trace.getInstance().println(
				"ClientConnection",
				Trace.INFO,
				"writeMsg: " + " messageType: " + message_code + " message: "
						+ (message == null ? "null" : message));

		byte[] header = new byte[SCL_HEADER_LEN];
		header[0] = (byte) SCL_SSL3_DATA;

		// message buffer length
		if (message != null) {
			// The byte count uses getBytes, the same encoding write(String) uses, so the length
			// matches the bytes sent. A null message gives 0 and nothing follows the application
			// header.
			msg_len = message.getBytes().length;
		} else {
			msg_len = 0;
		}
		// The outgoing application header is 16 bytes and has no request or error code, unlike the
		// 24-byte header that run parses from the agent.
		int app_hdr_int_size = 4 // agent version
				+ 4 // length of variable buffer
				+ 4 // message code
				+ 4; // length of message buffer

		Trace.getInstance().println(
				"ClientConnection",
				Trace.INFO,
				"writeMsg: " + "\n\tapp_hdr_int_size = " + app_hdr_int_size
						+ "\n\tmessageLength = " + msg_len + "\n\tvariable_len = "
						+ variable_len + "\n\tTotal = "
						+ (app_hdr_int_size + msg_len + variable_len));

		// Example: message "abc" gives 16 + 3 + 0 = 19, so the header is 01 00 00 00 13.
		total_len = app_hdr_int_size + msg_len + variable_len;

		// this is to send total msg length to server
		byte[] buffer = itob(total_len);
		header[1] = buffer[0];
		header[2] = buffer[1];
		header[3] = buffer[2];
		header[4] = buffer[3];

		// send header with total length to server
		if (!write(header)) {
			return false;
		}

		// Buffer usable for sending things about length of which is fixed
		byte[] appHeader = new byte[app_hdr_int_size];
		int i = 0;

		// The version slot of every outgoing message holds the fixed value from getGUIVersion.
		byte[] agent_version = getGUIVersion();

		appHeader[i++] = agent_version[0];
		appHeader[i++] = agent_version[1];
		appHeader[i++] = agent_version[2];
		appHeader[i++] = agent_version[3];

		// variable buffer length
		byte[] varBuffer = itob(variable_len);
		appHeader[i++] = varBuffer[0];
		appHeader[i++] = varBuffer[1];
		appHeader[i++] = varBuffer[2];
		appHeader[i++] = varBuffer[3];

		// message code
		byte[] msgCode = itob(message_code);
		appHeader[i++] = msgCode[0];
		appHeader[i++] = msgCode[1];
		appHeader[i++] = msgCode[2];
		appHeader[i++] = msgCode[3];

		byte[] msgLen = itob(msg_len);
		appHeader[i++] = msgLen[0];
		appHeader[i++] = msgLen[1];
		appHeader[i++] = msgLen[2];
		appHeader[i++] = msgLen[3];

		Trace.getInstance().println(
				"ClientConnection",
				Trace.INFO,
				"writeMsg: Sending command to agent."
						+ "\n\tvariable_len = " + variable_len
						+ "\n\tmsg_code = " + message_code 
						+ "\n\tmsg_len = " + msg_len);
		
		// Send it to server. Server will know it would get 4 int type
		// info
		if (!write(appHeader)) {
			return false;
		}

		// message buffer
		if (msg_len > 0) {

			Trace.getInstance().println("ClientConnection", Trace.INFO,
					"writeMsg: Sending message buf: " + message);
			
			// Its a string

			if (!write(message)) {
				return false;
			}
		}

		if (variable_len > 0) {
			// check consistency
			if (variable_len_buf == null
					|| variable_len_buf.length() != variable_len) {
				if (variable_len_buf != null) {
					Trace
							.getInstance()
							.println(
									"ClientConnection",
									Trace.INFO,
									"writeMsg: " + "inconsistency found: variable_len_buf.length = "
											+ variable_len_buf.length() +
											" while variable_len = " + variable_len);
				} else {
					Trace
							.getInstance()
							.println(
									"ClientConnection",
									Trace.INFO,
									"writeMsg: inconsistency found: variable_len_buf is null while " +
										"variable_len = " + variable_len);
				}
				return false;
			}

			Trace.getInstance().println("ClientConnection", Trace.INFO,
					"writeMsg: Sending variable_len_buf: " + variable_len_buf);

			if (!write(variable_len_buf)) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Big-endian, with the most significant byte at index 0. Example: 300 gives {0, 0, 1, 44}; -1
	 * gives four bytes of -1.
	 */
	private byte[] itob(int v) {
		byte[] bytes = new byte[4];

		Trace.getInstance().println("ClientConnection", Trace.INFO,
				"itob: Converting integer " + v + " into 4 bytes");
		bytes[3] = (byte) (v & 0xFF);
		v >>= 8;
		bytes[2] = (byte) (v & 0xFF);
		v >>= 8;
		bytes[1] = (byte) (v & 0xFF);
		v >>= 8;
		bytes[0] = (byte) (v & 0xFF);
		Trace.getInstance().println("ClientConnection", Trace.INFO,
				"itob: bytes[0]: " + bytes[0] + " bytes[1]: " + bytes[1]
						+ " bytes[2]: " + bytes[2] + " bytes[3]: " + bytes[3]);
		return bytes;
	}

	/**
	 * Inverse of itob. The & 0xFF masks stop sign extension; without them a byte of -1 would
	 * become 0xFFFFFFFF and overwrite the other bytes. Example: {0, 0, 1, 44} gives 300.
	 */
	private int btoi(byte[] buffer) {
		return ((buffer[0] & 0xFF) << 24)
				| ((buffer[1] & 0xFF) << 16)
				| ((buffer[2] & 0xFF) << 8) | (buffer[3] & 0xFF);
	}

	/**
	 * Four big-endian bytes of a fixed constant, placed in the version field by writeMsg.
	 */
	private byte[] getGUIVersion() {

		return itob(67108866);
	}

	/**
	 * Encodes with the platform default charset, matching the length that writeMsg computes.
	 */
	public synchronized boolean write(String s) {
		return write(s.getBytes());
	}

	/**
	 * Returns false once the connection is closed. It re-applies the response-timeout fraction,
	 * which then governs later reads on this socket, and flushes so the bytes leave immediately.
	 * An IOException closes the whole connection.
	 */
	public synchronized boolean write(byte[] buffer) {
		boolean result = true;

		if (socket == null || bufferedOutputStream == null) {
			return false;
		}
		
		try {
			int timeoutOnSocket = socket.getSoTimeout();
			int timeoutWanted = PropertyManager.getInstance().getResponseTimeout() / TIMEOUT_FRACTION;
			if (timeoutOnSocket != timeoutWanted){
				Trace.getInstance().println("ClientConnection", Trace.INFO, "write(bytes[]): Setting socket SoTimeout to " + timeoutWanted + ". Current setting is " + timeoutOnSocket);
				socket.setSoTimeout(timeoutWanted);
			}
		} catch (SocketException exp) {
			Trace.getInstance().println("ClientConnection", Trace.INFO, "write(bytes[]) Error setting timeout on socket " + exp.getMessage());
			return false;
		}

		try {
			Trace.getInstance().println(
					"ClientConnection",
					Trace.INFO,
					"write(bytes[]): Writing " + buffer.length + " bytes as " + (isServer ? "Server" : "Client"));
			bufferedOutputStream.write(buffer, 0, buffer.length);
			bufferedOutputStream.flush();
		} catch (IOException exp) {
			Trace.getInstance().println(
					"ClientConnection",
					Trace.MAJOR,
					"write(bytes[]): Write failed: " + exp.getMessage());
			result = false;
			close();
		}

		return result;
	}

	/**
	 * close - method to close the socket
	 * 
	 */
	public synchronized void close() {
		Trace.getInstance().println(
				"ClientConnection",
				Trace.INFO,
				"close: Entering...");
		
		// The read thread is interrupted only when close is called from another thread. When run
		// calls close itself after end of stream, the interrupt is skipped.
		Thread me = Thread.currentThread();
		if (readThread != null && !me.equals(readThread)){
			Trace.getInstance().println("ClientConnection", Trace.INFO, "close: Interrupting read thread: " + readThread);
			readThread.interrupt();
		}
		
		try {
			if (socket != null) {
				socket.close();

				Trace.getInstance().println(
						"ClientConnection",
						Trace.INFO,
						"close Invalidating SSL Session");
				// Invalidated so the session is not resumed by a later connection.
				socket.getSession().invalidate();

				// With the fields set to null, later write calls return false and readBytes
				// returns 0.
				socket = null;

			}
			if (bufferedOutputStream != null) {
				bufferedOutputStream.close();
				bufferedOutputStream = null;
			}
			if (inputStream != null) {
				inputStream.close();
				inputStream = null;
			}
		} catch (IOException exp) {
			Trace.getInstance().println(
					"ClientConnection",
					Trace.INFO,
					"close: IO Exception Closing socket " + socket + "\n"
							+ exp.getMessage());

		}
	}
}
