package com.hp.Sentinalv0101.hostTable;

import com.hp.Sentinalv0101.commonComponents.GenericHashTable;
import com.hp.Sentinalv0101.commonInterfaces.AbsTextFileManager;
import com.hp.Sentinalv0101.commonInterfaces.Command;
import com.hp.Sentinalv0101.util.Trace;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 *
 *  Class to load the host file from the local hosts file.  This is a Wrapper on
 * FileManager.
 *
 */


public class LocalHostFileLoader {


    private static final int IP_FIELD =0;
    private static final int NAME_FIELD =1;
    private static final int OTHER_FIELD =2;

    private static final String LOCAL_HOST = "localhost";
    /** Holds in-memory list of hosts from host log file */
    private GenericHashTable hostList;

    /** To load the contents of the file manager */
    private AbsTextFileManager fileManager;

    private Command completionCommand;

    private boolean loaded;




    public LocalHostFileLoader( Command completionCommand) {
        this.completionCommand = completionCommand;

        this.hostList = new GenericHashTable();

        fileManager = new LocalHostFileManager(null,null,null);
    }

    /**
     * access the actual entries in the collection
     * @return an enumeration of the HostElement values
     */
    public Enumeration elements() {
        return hostList.elements();
    }


    private void doCompletionCommand() {
        if (completionCommand != null) {
            completionCommand.execute();
        }
    }

    /**
     *  Add a single element to the list
     * @param element
     */
    private void add(HostElement element) {
        // An element whose key is already present is not stored, so the first line read for a key
        // is kept.
        String key = (String) element.getColumnData(OTHER_FIELD);
        if (!hostList.contains(key)) {
            hostList.add(key, element);
        }
    }

    /**
     * verify if the list already has an entry for this key
     * @param key
     * @return true if the key already exists in the table
     */
    private boolean contains(String key) {
        return hostList.contains(key);
    }

    /**
     * verify if the list already has an entry for this element
     * @param element
     * @return true if the host already exists in the table
     */
    private boolean contains(HostElement element) {
        return contains((String) element.getColumnData(OTHER_FIELD));
    }


    /**
     *
     * @return true if the load was executed
     */
    public boolean isLoaded() {
        return loaded;
    }
    /**
     * Execute a load
     */
    public void load() {
        String defaultFileName = fileManager.getFileName(true);
        // Cleared before each load; LocalFileListCommand sets it again only after every line has
        // been added.
        loaded = false;
        fileManager.loadFile(defaultFileName,
                             "Loading Host List: "+defaultFileName,
                             new LocalFileListCommand(),
                             false);

    }


    public void load(String filename) {
        loaded = false;
        fileManager.loadFile(filename,
                             "Loading Host List: "+filename,
                             new LocalFileListCommand(),
                             false);

    }

    /**
     *
     * private methods to help in parsing
     */
    private HostElement parseEntry(String item) {
        // create storage for the IP Address and hostname
        int parserPosition = IP_FIELD;
        String IPAddress = null;
        String hostName = null;

        // Setup stuff for the parsing
        StringTokenizer entry = new StringTokenizer(item," \t");

        // As long as there are tokens, pull them into the proper storage space
        while (entry.hasMoreTokens()) {
            // parserPosition counts the tokens consumed, so after the loop it equals the number of
            // tokens on the line.
            switch (parserPosition) {
            case IP_FIELD:      /// spot to read in the ip number
                IPAddress = entry.nextToken();
                break;
            case NAME_FIELD:        // spot to read in the hostname
                hostName = entry.nextToken();
                break;
            case OTHER_FIELD:       // want to trash any more stuff
                entry.nextToken();
                break;
            // A fourth or later token is logged as a format error and discarded. For "a b c d", c
            // is dropped silently and d is logged.
            default:
                Trace.getInstance().println(this,
                                            Trace.MAJOR,
                                            "Local Host File::parseEvent: event format error: "+item);
                entry.nextToken();
            }
            // handle off to the next parsing state
            parserPosition++;
        }

        // if we only found the ip address, look up the host name
        if (parserPosition == NAME_FIELD) {
            Exception ex = null;
            try {
                hostName = InetAddress.getByName(IPAddress).getHostName();
            } catch (UnknownHostException e) {

            }
        }

        return (new HostElement(false,hostName,IPAddress, ""));
    }

    /**
     *  An inner class to Command the adding of the data into the local model.
     */
    public class LocalFileListCommand implements Command {
        public LocalFileListCommand() {

        }

        public void execute() {
            // get the data out of the loaded vector and add each line to the hostList
            Vector data = fileManager.getData();
            for (int line = 0; line < data.size(); line++) {
                String hostItem = (String) data.elementAt(line);
                // Null and empty lines are skipped. "#" marks a comment only in the first column,
                // because lines are not trimmed.
                if (hostItem != null && !hostItem.equals("")) {
                    if (!hostItem.startsWith("#")          // A Comment
                        && hostItem.indexOf("localhost") <= 0) { // or an example entry for localhost
                        HostElement item = parseEntry(hostItem);
                        if (!contains(item)) {
                            add(item);
                        }
                    }
                }
            }
            // Set even when no entries were added, so isLoaded() reports that the load finished,
            // not that it found hosts.
            loaded = true;
            // now that the host map table is populated, execute the command
            doCompletionCommand();
        }
    }

}
