/*
 * Sets up SSL socket factories from a keystore, keeps per-address read and write connections to
 * agents, and sends each outgoing message on its own thread. The constructor reads the ports and
 * the retry limit from system properties, builds the SSL factories, then creates the server socket
 * and the two connection lists. Incoming sockets enter the read or write list through the add
 * methods. The close methods close a connection and drop it while holding that list's lock.
 * writeMessage starts a thread that replaces any earlier live writer for the same address in
 * writeThreadHashTable, reuses or opens a write connection, and retries until the message is sent
 * or maxSendAttempts is reached.
 */
package com.hp.Sentinalv0101.communications;

import com.hp.Sentinalv0101.util.Mediator;
import com.hp.Sentinalv0101.util.Trace;
import com.sun.net.ssl.internal.ssl.Provider;

import java.io.FileInputStream;
import java.security.KeyStore;
import java.security.Security;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocketFactory;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Communications object.
 */
public class IdsCommVersion2_0 implements CommunicationsObj {
    /**
     * Static and package-visible, so every instance shares the value last set by initializeSSL,
     * taken from hp.ids9000.cipherSuite or DEFAULT_CIPHER_SUITE.
     */
    static String cipherSuite;

    /**
     * Used by getPortIds when hp.ids9000.agentPort or hp.ids9000.adminPort is unset; agentPort is
     * the port write threads connect to.
     */
    private static final int DEFAULT_AGENT_PORT = 2985;
    private static final int DEFAULT_ADMIN_PORT = 2984;

    /**
     * Both the default and the lower bound for maxSendAttempts: the constructor raises any smaller
     * configured value to it.
     */
    private static final int DEFAULT_MAX_SEND_ATTEMPTS = 2;

    /**
     * Fallbacks for initializeSSL when hp.ids9000.keystorePassword or hp.ids9000.privkeyPassword
     * is unset.
     */
    private static final String DEFAULT_KEYSTORE_PASSWORD = "password";
    private static final String DEFAULT_PRIVKEY_PASSWORD = "password";
    /**
     * Built once at class load by joining hp.ids9000.etcDir, certs, admin and IDS_Admin_KeyStore
     * with the platform separator; if etcDir is unset, string concatenation makes the path begin
     * with the text null.
     */
    private static final String DEFAULT_KEYSTORE_PATH = 
        (System.getProperty("hp.ids9000.etcDir") + 
         System.getProperty("file.separator") + 
         "certs" + 
         System.getProperty("file.separator") + 
         "admin" + 
         System.getProperty("file.separator") + 
         "IDS_Admin_KeyStore");
    private static final String DEFAULT_CIPHER_SUITE = "SSL_RSA_WITH_DES_CBC_SHA";

    /**
     * Connections keyed by IP address string: readSocketList holds sockets handed in through
     * addReadClientSocket, and writeSocketList holds the ones write threads use; each list object
     * is also the lock for compound updates.
     */
    private ClientSocketList readSocketList;
    private ClientSocketList writeSocketList;
    private IdsServerSocket serverSocket;
    /**
     * Set by initializeSSL and handed out unchanged by the two getters.
     */
    private SSLServerSocketFactory sslServerSocketFactory;
    private SSLSocketFactory sslSocketFactory;
    private int agentPort;
    private int adminPort;
    private int maxSendAttempts;
    /**
     * Maps an IP address to the write thread currently sending to it, so a newer writeMessage for
     * the same address can interrupt the older one.
     */
    private Hashtable writeThreadHashTable;

    public IdsCommVersion2_0() {
        getPortIds();
        // Integer.getInteger falls back to the default when the property is missing or not a
        // number; a configured 1 is raised to 2, while 5 is kept.
        maxSendAttempts = Integer.getInteger("hp.ids9000.maxSendAttempts", DEFAULT_MAX_SEND_ATTEMPTS).intValue();
        if (maxSendAttempts < DEFAULT_MAX_SEND_ATTEMPTS) {
            maxSendAttempts = DEFAULT_MAX_SEND_ATTEMPTS;
        }
        Trace.getInstance().println("IdsCommVersion2_0", Trace.INFO, "maxSendAttempts: " + maxSendAttempts);
        // Ports and SSL factories are set before IdsServerSocket receives this, so any of those
        // getters it calls already return their values.
        initializeSSL();
        serverSocket = new IdsServerSocket(this);

        readSocketList = new ClientSocketList();
        writeSocketList = new ClientSocketList();
        writeThreadHashTable = new Hashtable();
    }

    private void getPortIds() {
        // Get the agent port id from the system properties, else use
        // the default value.
        agentPort = Integer.getInteger("hp.ids9000.agentPort", DEFAULT_AGENT_PORT).intValue();

        // Get the admin port id from the system properties, else use
        // the default value.
        adminPort = Integer.getInteger("hp.ids9000.adminPort", DEFAULT_ADMIN_PORT).intValue();

        Trace.getInstance().println("IdsCommVersion2_0", Trace.INFO, "getPortIds: agentPort: " + agentPort + " adminPort: " + adminPort);
    }

    private void initializeSSL() {
        Trace.getInstance().println("IdsCommVersion2_0", Trace.INFO, "initializeSSL: Entering");

        String keystorePasswordStr = System.getProperty("hp.ids9000.keystorePassword");
        // Each setting takes its system property when present and otherwise the default.
        char[] keystorePassword = DEFAULT_KEYSTORE_PASSWORD.toCharArray();
        if (keystorePasswordStr != null) {
            keystorePassword = keystorePasswordStr.toCharArray();
        }
            
        String privkeyPasswordStr = System.getProperty("hp.ids9000.privkeyPassword");
        char[] privkeyPassword = DEFAULT_PRIVKEY_PASSWORD.toCharArray();
        if (privkeyPasswordStr != null) {
            privkeyPassword = privkeyPasswordStr.toCharArray();
        }
        
        String keystorePath = System.getProperty("hp.ids9000.keystorePath");
        if (keystorePath == null) {
            keystorePath = DEFAULT_KEYSTORE_PATH;
        }
        
        cipherSuite = System.getProperty("hp.ids9000.cipherSuite");
        if (cipherSuite == null) {
            cipherSuite = DEFAULT_CIPHER_SUITE;
        }
        
        Trace.getInstance().println("IdsCommVersion2_0", Trace.INFO, "initializeSSL: " + "keystorePath: " + keystorePath + " " + "cipherSuite: " + cipherSuite);

        try {
            Security.addProvider(new Provider());
            SSLContext sslContext = SSLContext.getInstance("TLS");
            KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
            KeyStore keyStore = KeyStore.getInstance("JKS");

            // The keystore file supplies the key material and is also named in
            // javax.net.ssl.trustStore. Setting that property before sslContext.init matters,
            // because passing null trust managers makes the context use the default ones, which
            // read that property.
            keyStore.load(new FileInputStream(keystorePath), keystorePassword);
            System.setProperty("javax.net.ssl.trustStore", keystorePath);
            kmf.init(keyStore, privkeyPassword);

            // Initializing the context seeds the PRNG, which can be slow.
            Trace.getInstance().println("IdsCommVersion2_0", Trace.INFO, "initializeSSL: Seeding PRNG for SSL communication. May take up to 16 seconds....");
            // Key managers come from the loaded keystore unlocked with privkeyPassword; the null
            // trust managers and null SecureRandom select the defaults.
            sslContext.init(kmf.getKeyManagers(), null, null);
            Trace.getInstance().println("IdsCommVersion2_0", Trace.INFO, "initializeSSL: Done Seeding PRNG for SSL communication.");

            sslServerSocketFactory = sslContext.getServerSocketFactory();
            sslSocketFactory = sslContext.getSocketFactory();
        } 
        catch (Exception ex) {
            // Any failure while loading the keystore or building the context goes to forceExit; if
            // that call returns, both factories stay null.
            Mediator.getInstance().forceExit("Exception: " + ex + "\n" +
                                             "Error setting up SSL.");
        }
    }

    /*
     * Get the SSLServerSocketFactory.
     */
    public SSLServerSocketFactory getSSLServerSocketFactory() {
        return sslServerSocketFactory;
    }

    /*
     * Get the SSLSocketFactory.
     */
    public SSLSocketFactory getSSLSocketFactory() {
        return sslSocketFactory;
    }

    /*
     * Get the admin port id that alert messages come in on.
     */
    public int getAdminPort() {
        return adminPort;
    }

    /**
     * Checks the address without taking the list's lock; the result is true when any connection is
     * stored for it.
     */
    public boolean readConnectionExists(String ipAddress) {
        return readSocketList.getConnection(ipAddress) != null;
    }

    public boolean writeConnectionExists(String ipAddress) {
        return writeSocketList.getConnection(ipAddress) != null;
    }

    /**
     * Wraps the accepted socket and stores it with the final argument true only if it reports
     * itself well defined; otherwise it is closed at once. The priority raise applies to the
     * calling thread on every call, whether or not the socket was kept.
     */
    public void addReadClientSocket(String ipAddress, SSLSocket sock) {
        synchronized (readSocketList) {
            ClientConnection clientConnection = new ClientConnection(sock, this);
            if (clientConnection.isWellDefined()) {
                readSocketList.add(ipAddress, clientConnection, true);
            }
            else {
    		clientConnection.close();
            }
            // Raise the priority of this thread.
            Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
        }
    }

    public void addWriteClientSocket(String ipAddress, SSLSocket sock) {
        synchronized (writeSocketList) {
            ClientConnection clientConnection = new ClientConnection(sock, this);
            if (clientConnection.isWellDefined()) {
                writeSocketList.add(ipAddress, clientConnection, true);
            }
            else {
    		clientConnection.close();
            }
        }
    }

    public void removeReadClientSocket(String ipAddress) { 
        readSocketList.removeClientSocket(ipAddress); 
    }

    public void removeWriteClientSocket(String ipAddress) { 
        writeSocketList.removeClientSocket(ipAddress); 
    }

    /**
     * Closes the connection and then removes its entry, both under the list's lock, so no other
     * locked caller can fetch it in between; an unknown address does nothing.
     */
    public void closeReadConnection(String ipAddress) {
        Trace.getInstance().println("IdsCommVersion2_0", Trace.INFO, "closeReadConnection: Entering");

        synchronized (readSocketList) {
            Trace.getInstance().println("IdsCommVersion2_0", Trace.INFO, "closeReadConnection: Got lock on read socket list");

            ClientConnection clientConnection = readSocketList.getConnection(ipAddress);
            if (clientConnection != null) {
                clientConnection.close();
                removeReadClientSocket(ipAddress);
            }
        }
    }

    public void closeWriteConnection(String ipAddress) {
        Trace.getInstance().println("IdsCommVersion2_0", Trace.INFO, "closeWriteConnection: Entering");

        synchronized (writeSocketList) {
            Trace.getInstance().println("IdsCommVersion2_0", Trace.INFO, "closeWriteConnection: Got lock on write socket list");

            ClientConnection clientConnection = writeSocketList.getConnection(ipAddress);
            if (clientConnection != null) {
                clientConnection.close();
                removeWriteClientSocket(ipAddress);
            }
        }
    }

    /*
     * Close all read connections.
     */
    public void closeReadConnections() {
        // Walks the keys under the read list's lock, closing each connection and then removing its
        // entry.
        String ipAddress;
        ClientConnection clientConnection;
        synchronized (readSocketList) {
            Enumeration e = readSocketList.keys();
            while (e.hasMoreElements()) {
                ipAddress = (String)e.nextElement();
                clientConnection = readSocketList.getConnection(ipAddress);
                clientConnection.close();
                readSocketList.removeClientSocket(ipAddress);
            }
        }
    }

    /*
     * Close all write connections.
     */
    public void closeWriteConnections() {
        String ipAddress;
        ClientConnection clientConnection;
        synchronized (writeSocketList) {
            Enumeration e = writeSocketList.keys();
            while (e.hasMoreElements()) {
                ipAddress = (String)e.nextElement();
                clientConnection = writeSocketList.getConnection(ipAddress);
                clientConnection.close();
                writeSocketList.removeClientSocket(ipAddress);
            }
        }
    }

    /**
     * Returns the already started thread so the caller can wait on it; the parameters are final
     * because the anonymous thread reads them.
     */
    public Thread writeMessage(final String ipAddress, final int messageType, final String message) {
        Trace.getInstance().println("IdsCommVersion2_0", Trace.INFO, "writeMessage: ipAddress: " + ipAddress + " messageType: " + messageType + " message: " + message);
        // Diagnostic only: it logs the names of the threads and subgroups in the caller's group.
        // enumerate may fill fewer slots than the active counts, so both loops stop at the first
        // null, and any exception is logged before the send goes ahead.
        ThreadGroup thread_grp = Thread.currentThread().getThreadGroup();
        int iActCount = thread_grp.activeCount();
        int jActCount = thread_grp.activeGroupCount();
        Thread [] threadArray = new Thread[iActCount];
        ThreadGroup [] threadGrpArray = new ThreadGroup[jActCount];

        try {
            int i = thread_grp.enumerate(threadArray);
            int j = thread_grp.enumerate(threadGrpArray);
            Trace.getInstance().println("IdsCommVersion2_0", Trace.INFO, "Active count of threads :"+ iActCount + " i="+ i + "Active count of thread grps :"+ jActCount + " j="+ j + " in group "+ thread_grp.getName());
            for (i = 0; i < iActCount && threadArray[i] != null; i++) {
        	Trace.getInstance().println("IdsCommVersion2_0", Trace.INFO, "threadArray[" + i + "]: " + threadArray[i].getName());
            }
            for (i = 0; i < jActCount && threadGrpArray[i] != null; i++) { 
        	Trace.getInstance().println("IdsCommVersion2_0", Trace.INFO, "threadGrpArray[" + i + "]: " + threadGrpArray[i].getName());
            }
        }
        catch(Exception excpt) {
            Trace.getInstance().println("IdsCommVersion2_0", Trace.INFO, excpt.getMessage());
        }
        
        final Thread t = new Thread() {
                public void run() {
                    ClientConnection clientConnection = null;
                    boolean msgSent = false;
                    int sendAttempts = 0;
                    IdsCommunicationEvent event = null;

                    Trace.getInstance().println("IdsCommVersion2_0", Trace.INFO, "Write thread (run): Starting....");

                    // Holding this lock across the check, interrupt, wait and put makes replacing
                    // the previous writer for ipAddress one step; other writers starting meanwhile
                    // block here, for up to the one-second wait.
                    synchronized (writeThreadHashTable) {
                        Trace.getInstance().println("IdsCommVersion2_0", Trace.INFO, "Write thread (run): Checking write Thread Hashtable....");
                        Thread th = (Thread)writeThreadHashTable.get(ipAddress);
                        
                        Trace.getInstance().println("IdsCommVersion2_0", Trace.INFO, "Write thread (run): Returned from checking write Thread Hashtable....");
                        if ((th != null) && th.isAlive()) {
                            Trace.getInstance().println("IdsCommVersion2_0", Trace.INFO, "Interrupting write thread " + th);
                            th.interrupt();
                            // The interrupted thread may clear its flag at once: wait a second at most.
                            long waitUntil = System.currentTimeMillis() + 1000;
                            while (!th.isInterrupted() && (System.currentTimeMillis() < waitUntil)) {
                            }
                            Trace.getInstance().println("IdsCommVersion2_0", Trace.INFO, "Write thread was interrupted.");
                        }
                        Trace.getInstance().println("IdsCommVersion2_0", Trace.INFO, "Put this write thread in hash table" + Thread.currentThread());
                        // Registers the current thread and overwrites any earlier entry for the
                        // address, whether or not that writer has stopped.
                        writeThreadHashTable.put(ipAddress, Thread.currentThread());
                    }

                    // Each pass reuses the listed write connection for the address or opens one to
                    // agentPort from the server socket's local address.
                    do {
                        synchronized (writeSocketList) {
                            clientConnection = writeSocketList.getConnection(ipAddress);
                        }
                        if (clientConnection == null) {
                            // No connection yet: open a new one to the agent.
                            clientConnection = new ClientConnection(ipAddress, agentPort, serverSocket.getServerLocalAddress(), IdsCommVersion2_0.this);
                            // A non-fatal connect failure counts as an attempt, and continue in a
                            // do-while jumps to the loop condition. With maxSendAttempts 2, two
                            // failed connects end the loop with msgSent false, while a fatal error
                            // leaves the loop at once.
                            if (!clientConnection.isWellDefined()) {
                                boolean fatalError = clientConnection.isFatalError();
                                clientConnection.close();
                                clientConnection = null;
                                if (fatalError) {
                                    Trace.getInstance().println("IdsCommVersion2_0", Trace.INFO, "Write thread (run): Fatal Error. Breaking out of retry loop...");
                                    break;
                                }
                                sendAttempts++;
                                continue;
                            }
                            else {
                                // Put socket in write socket list.
                                clientConnection = writeSocketList.add(ipAddress, clientConnection, false);
                            }
                        }
                        // Trace with a limit of 2: the first write fails, the socket is removed
                        // and sendAttempts becomes 1. The next pass finds no listed connection and
                        // opens a new one; if that write also fails, sendAttempts becomes 2 and
                        // the loop ends.
                        msgSent = clientConnection.writeMsg(messageType, message);
                        if (!msgSent) {
                            // Remove socket (rather than recycling) upon failure.
                            writeSocketList.removeClientSocket(ipAddress);
                            sendAttempts++;
                        }
                        // Repeat until the message is sent or the attempts run out.
                    } while ((!msgSent) && (sendAttempts < maxSendAttempts));
                    
                    // Remove this thread from the hash table.
                    synchronized (writeThreadHashTable) {
                        Trace.getInstance().println("IdsCommVersion2_0", Trace.INFO, "Removing write thread from write hashtable for ipAddress " + ipAddress);
                        // The two-argument remove deletes the entry only if it still maps to this
                        // thread, so a newer writer registered for the same address keeps its
                        // entry.
                        writeThreadHashTable.remove(ipAddress, Thread.currentThread());
                    }

                    Trace.getInstance().println("IdsCommVersion2_0", Trace.INFO, "Write thread (run): Exiting...");
                }
            };
        
        t.start();
        return t;
    }
}
