package com.hp.Sentinalv0101.communications;

/**
 * Specifies methods for setting up communications between senders and receivers.
 */
public interface CommunicationsObj 
{

  //-----------------------------------------------------------------
  //    sends a message to the given address
  //-----------------------------------------------------------------
  public Thread writeMessage(String ipAddress, int messageType, String message);

  //-----------------------------------------------------------------
  //    closes all read connections
  //-----------------------------------------------------------------
  public void closeReadConnections();

  //-----------------------------------------------------------------
  //    closes a read connection
  //-----------------------------------------------------------------
  public void closeReadConnection(String ipAddress);

  //-----------------------------------------------------------------
  //    closes all write connections
  //-----------------------------------------------------------------
  public void closeWriteConnections();
  
  //-----------------------------------------------------------------
  //    closes a write connection
  //-----------------------------------------------------------------
  public void closeWriteConnection(String ipAddress);

} /***** end interface CommunicationsObj *****/
