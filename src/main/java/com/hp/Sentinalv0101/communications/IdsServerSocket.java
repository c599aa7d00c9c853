package com.hp.Sentinalv0101.communications;

import com.hp.Sentinalv0101.util.Mediator;
import com.hp.Sentinalv0101.util.Trace;

import java.io.IOException;
import java.net.BindException;
import java.net.InetAddress;
import java.net.UnknownHostException;

import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLSocket;
import javax.swing.JOptionPane;

/**
 * Listens on the admin port for SSL connections. Each accepting thread takes exactly one
 * connection, starts the next accepting thread, then hands its socket to the parent.
 */
public class IdsServerSocket implements Runnable {
    private IdsCommVersion2_0 parent;
    private SSLServerSocket server;
    private static final int DEFAULT_MAX_TCP_BACKLOG = 20; 
	
    /**===========================================================================
     * IdsServerSocket()
     * 		Binds the SSL server socket on which connections from the ids daemon
     * 		and the agents are accepted, then starts the accepting thread.
     * <li>out:	none
     * <li>in:	the parent - IdsCommVersion2_0 class
     * =========================================================================*/
    public IdsServerSocket(IdsCommVersion2_0 parent) {
	this.parent = parent;

	// Pick up the Diffie-Hellman Fix
	System.setProperty("com.sun.net.ssl.dhKeyExchangeFix", "true");

	String bindInterface = null;
	InetAddress interfaceAddr = null;
	boolean unknownInterface = false;
	int admin_port = parent.getAdminPort();

	try {
	    // we must know the interface upon which to listen out of two options
	    // choices: the hp.ids9000.bindInterface property if set
	    // otherwise, the local host name

	    bindInterface = System.getProperty("hp.ids9000.bindInterface");
	    String localHostname = null;

	    // Default to using the local host name, creating a
	    // limitation in that the admin machine will only be bound to a
	    // single interface
	    //
	    if (bindInterface == null || bindInterface.equals("")) {
		localHostname = InetAddress.getLocalHost().getHostName();
		InetAddress[] addrs = InetAddress.getAllByName(localHostname);
		for(int i = 0; i < addrs.length; i++) {
		    Trace.getInstance().println("IdsServerSocket", Trace.INFO,"IP Address(es) for local hostname = "+localHostname+": addrs["+i+"]: "+addrs[i].getHostAddress());
		}
		// With no bindInterface property, a host name that resolves to several addresses is
		// rejected; the operator must name the interface or use 0.0.0.0.
		if (addrs.length > 1) { 
		    Mediator.getInstance().forceExit("IdsServerSocket: This host ("+localHostname+") has multiple network addresses.\n" +
				    "The INTERFACE configuration setting in idsgui must specify the\n" +
				    "hostname/IP address of the interface to listen for connections\n"+
		    	            "from agents or 0.0.0.0 to listen on all interfaces." );
		}
		
		bindInterface = localHostname;
		Trace.getInstance().println("IdsServerSocket", Trace.INFO,"Defaulting to using local hostname = "+bindInterface+" for determining interface to use");
	    }
	    
	    
	    
	    if(bindInterface.equals("127.0.0.1")) {
		Trace.getInstance().println("IdsServerSocket", Trace.MAJOR, "WARNING: Loopback interface 127.0.0.1 was specified using the INTERFACE configuration setting in idsgui.  Remote agents will *not* be able to connect to admin.");		
	    }
	     
	    // use InetAddress.getByName() to determine if a valid interface
	    // has been specified
	    try {
		// An unresolvable name leaves interfaceAddr null, so the socket is bound below with no
		// interface and the user is told afterwards.
		interfaceAddr = InetAddress.getByName(bindInterface);
	    } catch (UnknownHostException e) {
		unknownInterface = true;
		Trace.getInstance().println("IdsServerSocket", Trace.MAJOR, "Unknown Host Interface specified: " + bindInterface);
	    }

	    if (interfaceAddr == null) {
		Trace.getInstance().println("IdsServerSocket", Trace.INFO, "Binding to port " + admin_port + " with unspecified interface.");
		// This branch passes no backlog, so hp.ids9000.maxTCPbacklog has no effect here and the
		// factory default applies.
		server = (SSLServerSocket) parent.getSSLServerSocketFactory().createServerSocket(admin_port);
	    } else {
    		// Integer.getInteger falls back to 20 when the property is absent or not a number;
    		// -Dhp.ids9000.maxTCPbacklog=50 gives 50.
    		int backlog = Integer.getInteger("hp.ids9000.maxTCPbacklog", DEFAULT_MAX_TCP_BACKLOG).intValue();
		Trace.getInstance().println("IdsServerSocket", Trace.INFO, "Binding to port " + admin_port + " with backlog " + backlog + " with interface " + bindInterface);
		server = (SSLServerSocket) parent.getSSLServerSocketFactory().createServerSocket(admin_port, backlog, interfaceAddr);
	    }
            
	    // A configured port of 0 binds an arbitrary free port, which never matches the configured
	    // value and so ends the program here.
	    if(admin_port != server.getLocalPort()) {
		Mediator.getInstance().forceExit("FATAL ERROR: Can not listen on port " + admin_port + "\nCheck if port is already in use on this host.\nExiting.....");
	    }
	    
	    // if the interface is unknown, default to a known local interface
	    // server information and display an error message to the user
	    if (unknownInterface) {
		// Shown only after the bind has succeeded, so this message never comes before a bind
		// failure.
		JOptionPane.showMessageDialog(null, "The host interface " + bindInterface + " is unknown. A default local interface will be used instead.", "Configuration Error", JOptionPane.ERROR_MESSAGE);
	    }
	    Trace.getInstance().println("IdsServerSocket", Trace.INFO, "run:Listening for connections on port: " + server.getLocalPort() + " and on interface " + server.getInetAddress().getHostAddress());

	    // Only the one suite named by IdsCommVersion2_0 is enabled. A suite the provider does not
	    // support throws IllegalArgumentException, which the generic handler below catches.
	    String[] suites = new String[1];
	    suites[0] = IdsCommVersion2_0.cipherSuite;
	    server.setEnabledCipherSuites(suites);

	    String[] suites_enabled = server.getEnabledCipherSuites();
	    for (int i = 0; i < suites_enabled.length; i++) {
		Trace.getInstance().println("IdsServerSocket", Trace.INFO, "run: Enabled cipher suite for connection: " + suites_enabled[i]);
	    }
	    
	    // Clients must present a certificate during the handshake, or the connection fails.
	    server.setNeedClientAuth(true);
	    // The accept thread starts only after the suites and client authentication are set, so no
	    // connection is ever accepted under default settings.
	    Thread t = new Thread(this);
	    t.start();
	} catch (BindException e) {
	    // The message suggests the interface may be invalid only when the configured or default
	    // interface actually resolved.
	    if ( (bindInterface != null) && (!unknownInterface) ) {
		Mediator.getInstance().forceExit("Exception: " + e + "\n" + "Either port " + admin_port + " is in use by another application, including another " + "HP-UX Host IDS" + " GUI that might be running," + "\nor " + bindInterface + " is not a valid interface for this host.");
	    } else {
		Mediator.getInstance().forceExit("Exception: " + e + "\n" + "Verify port " + admin_port + " is not in use by another application, including another " + "HP-UX Host IDS" + " GUI that might be running.");
	    }
	} catch (Exception e) {
	    Mediator.getInstance().forceExit("Exception: " + e + "\n" + "Verify that no other " + "HP-UX Host IDS" + " GUI is running.");
	}
    }
    
	
    /**===========================================================================
     * run()
     * 		Accepts one connection, then starts a new Thread to accept the
     * 		next one before handing this connection to the parent.
     * =========================================================================*/
    public void run() {
	SSLSocket socket;
	
	Trace.getInstance().println("IdsServerSocket", Trace.INFO, "run: Starting... calling accept() to accept new connections");
	try {
	    socket = (SSLSocket)server.accept();  // this will block (wait)
	} catch (IOException e) {
	    Trace.getInstance().println("IdsServerSocket", Trace.MAJOR, "run: Error attempting to accept a new connection: " + e.getMessage() + " Exiting......");
	    if (!server.isClosed()) {
		// After a failed accept, a new acceptor is started unless the socket is closed, so closing
		// the server ends the accept chain.
		new Thread(this).start();
	    }
	    return;
	}
      	Trace.getInstance().println("IdsServerSocket", Trace.INFO, "run:Connection established with " + socket);

        // The next acceptor starts before the handoff, so a slow addReadClientSocket does not
        // delay new connections.
        Thread t = new Thread(this);
        t.start();

        // use the IP address rather than a resolved host name
       	String address = socket.getInetAddress().getHostAddress();

        parent.addReadClientSocket(address, socket);

        Trace.getInstance().println("IdsServerSocket", Trace.INFO, "run: Exiting...");
    }
	
    /**===========================================================================
     * getServerLocalAddress()
     * 		Gets the local network address of this host
     * <li>out: The local InetAddress of this host the server socket is bound to
     * <li>in:  none
     * =========================================================================*/
    public InetAddress getServerLocalAddress() {
	return server.getInetAddress();
    }
}
