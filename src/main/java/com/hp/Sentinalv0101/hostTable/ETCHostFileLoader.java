/*
 * Reads a hosts file, whose path comes from two properties, through an ETCHostFileManager that the
 * constructor starts loading at once. The file manager is given ETCHostListCommand, which parses
 * each usable line into a HostElement and keeps the first element for each address. After all
 * lines are handled it runs the caller's completion command. elements() reflects only the hosts
 * parsed so far.
 */
package com.hp.Sentinalv0101.hostTable;

import com.hp.Sentinalv0101.commonComponents.GenericHashTable;
import com.hp.Sentinalv0101.commonInterfaces.AbsTextFileManager;
import com.hp.Sentinalv0101.commonInterfaces.Command;
import com.hp.Sentinalv0101.util.PropertyManager;
import com.hp.Sentinalv0101.util.Trace;

import java.io.File;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

public class ETCHostFileLoader
{
  private static final int IP_FIELD = 0;
  private static final int NAME_FIELD = 1;
  private static final int OTHER_FIELD = 2;
  private static final String LOCAL_HOST = "localhost";
  private GenericHashTable hostList;
  private AbsTextFileManager fileManager;
  private Command completionCommand;
  
  public ETCHostFileLoader(Command completionCommand)
  {
    this.completionCommand = completionCommand;
    this.hostList = new GenericHashTable();
    
    // Example: etcDirectory "etc" and etc_hosts "hosts" give "/etc/hosts" with a Unix separator.
    String fileName = File.separator + PropertyManager.getInstance().getProperty("etcDirectory") + File.separator + PropertyManager.getInstance().getProperty("etc_hosts");
    
    this.fileManager = new ETCHostFileManager(null, fileName, null);
    load();
  }
  
  public Enumeration elements() {
    return this.hostList.elements();
  }
  
  private void doCompletionCommand() {
    if (this.completionCommand != null) {
      this.completionCommand.execute();
    }
  }
  
  /**
   * Keyed by address, so a repeated address keeps the element that came first.
   */
  private void add(HostElement element)
  {
    String address = (String)element.getColumnData(HostElement.ADDRESS_COLUMN);
    
    if (!this.hostList.contains(address)) {
      this.hostList.add(address, element);
    }
  }
  
  private boolean contains(String address)
  {
    return this.hostList.contains(address);
  }
  
  private boolean contains(HostElement element)
  {
    return contains((String)element.getColumnData(HostElement.ADDRESS_COLUMN));
  }
  
  private void load()
  {
    this.fileManager.loadFile(this.fileManager.getDefaultFileName(), "Loading Host List from: /etc/hosts", new ETCHostListCommand(), false);
  }
  
  private HostElement parseEntry(String line)
  {
    String address = null;
    String hostName = null;
    int i = 0;
    
    StringTokenizer tokenizer = new StringTokenizer(line, " \t");
    while (tokenizer.hasMoreTokens()) {
      switch (i) {
      case IP_FIELD: 
        address = tokenizer.nextToken();
        break;
      case NAME_FIELD: 
        hostName = tokenizer.nextToken();
        break;
      case OTHER_FIELD: 
        tokenizer.nextToken();
        break;
      default: 
        Trace.getInstance().println(this, Trace.MAJOR, "etc Host File::parseEvent: event format error: " + line);
        
        tokenizer.nextToken();
        break;
      }
      
      i++;
    }
    // With only an address on the line, the name comes from a reverse lookup; if the lookup
    // throws, the name stays null.
    if (i == 1)
    {
      // Only an address was given; look up its host name.
      try {
        hostName = InetAddress.getByName(address).getHostName();
      }
      catch (UnknownHostException e) {}
    }
    return new HostElement(false, hostName, address, "");
  }
  
  public class ETCHostListCommand
    implements Command
  {
    public void execute()
    {
      Vector data = fileManager.getData();
      for (int i = 0; i < data.size(); i++) {
        String line = (String)data.elementAt(i);
        if ((line != null) && (!line.equals("")) && 
          (!line.startsWith("#")) && (line.indexOf(LOCAL_HOST) <= 0)) {
          HostElement element = parseEntry(line);
          if (!contains(element)) {
            add(element);
          }
        }
      }
      // Runs once after the whole file is handled, even when no host was added.
      doCompletionCommand();
    }
  }
}
