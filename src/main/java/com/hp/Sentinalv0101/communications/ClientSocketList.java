package com.hp.Sentinalv0101.communications;

import com.hp.Sentinalv0101.util.Trace;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Holds list of connections.
 */
public class ClientSocketList
{
  //---------------------------------------------------------------
  //    Record and variables.
  //---------------------------------------------------------------
  private Hashtable list;

  /*******************************************************************************
   * ClientSocketList Constructor method.
   *******************************************************************************/
  public ClientSocketList()
  { list = new Hashtable(); }

  /*******************************************************************************
   * Adds socket to list of sockets. If socket is already in list and overwrite
   * is true, the old socket is closed and replaced with the new one. If socket
   * is already in the list and overwrite is false then the new socket is closed
   * and the old one is used. Else the socket is added. Return socket being
   * used. Synchronized so that two threads cannot run this at the same time.
   *******************************************************************************/
  public synchronized ClientConnection add(String ipAddress,
	                                       ClientConnection clientSocket,
                                           boolean overWrite)
  { Trace.getInstance().println("ClientSocketList: ", Trace.INFO, "add(): entering... ipAddress = " +
      ipAddress + " clientSocket = " + clientSocket + " overWrite = " + overWrite);
    /*** see if we have an open socket for this ipAddress ***/
    ClientConnection oldSocket = getConnection(ipAddress);

    /*** if no existing socket, then add the new one ***/
    if (oldSocket == null)
    { Trace.getInstance().println("ClientSocketList: ", Trace.INFO, "add(): no existing socket found, adding it the socket list. socketList = " + list);
      // add and getConnection lock the same monitor, and the lock is reentrant, so the lookup and
      // this put are atomic. Hashtable rejects a null ipAddress or clientSocket with
      // NullPointerException.
      list.put(ipAddress, clientSocket);
      return clientSocket;
    }

    /*** if we can overwrite existing socket, then close the old one and return the new one ***/
    if (overWrite)
    { Trace.getInstance().println("ClientSocketList: ", Trace.INFO, "add(): existing socket = " + oldSocket +
          " overwrite = true; socketList = " + list);
      // The old connection is closed before it is dropped from the map, so no open connection is
      // left without an entry.
      oldSocket.close();
	  list.put(ipAddress, clientSocket);
      return clientSocket;
    }

    /*** else return the old one after closing the new one ***/
    else
    { Trace.getInstance().println("ClientSocketList: ", Trace.INFO, "add(): existing socket = " + oldSocket +
          " overwrite = false; socketList = " + list);
      // Closing the rejected connection keeps at most one open connection per address. Callers
      // must use the returned connection, not the one they passed in.
      clientSocket.close();
	  return oldSocket;
    }
  }  /***** end add() *****/

  /*******************************************************************************
   * Gets the connection with given IP
   *******************************************************************************/
  public synchronized ClientConnection getConnection(String ipAddress)
  { return (ClientConnection) list.get(ipAddress); }

  /*******************************************************************************
   * Returns an enumeration for going through SocketList
   *******************************************************************************/
  public Enumeration keys()
  { return list.keys(); }

  /*******************************************************************************
   * Remove socket using given IP
   *******************************************************************************/
  public synchronized void removeClientSocket(String ipAddress)
  { list.remove(ipAddress); }

} /***** end class ClientSocketList *****/
