package com.hp.Sentinalv0101.communications;

import com.hp.Sentinalv0101.util.Mediator;
import com.hp.Sentinalv0101.util.Trace;

/**
 * Thin wrapper: every method below is implemented natively in the jscl library.
 */
public class DefaultIdsMonComm
{
    
  
    //-----------------------------------------------------------------
    //    loads the native library; exits if it cannot be loaded.
    //-----------------------------------------------------------------
    static
    {

        try
        {
            // loadLibrary maps "jscl" to the platform file name (for example libjscl.so or
            // jscl.dll) and searches java.library.path.
            System.loadLibrary("jscl");
        } catch (UnsatisfiedLinkError e)
        {
            Trace.getInstance().println("DefaultIdsMonComm", Trace.MAJOR, "load Error - jscl: " + e);
            // A failed load is traced and then forceExit is requested, instead of leaving native
            // methods that would throw when called.
            Mediator.getInstance().forceExit("Error load library: jscl" + e);
        }


    } /***** end static initializer *****/


    //-----------------------------------------------------------------
    //    connects to ports to send and receive messages.
    //-----------------------------------------------------------------
    public native void open() throws IdsMonCommException;
    //-----------------------------------------------------------------
    //    reads events from gateway connection.
    //-----------------------------------------------------------------
    public native IdsCommunicationEvent read() throws IdsMonCommException;
    //-----------------------------------------------------------------
    //    write events to gateway connection.
    //-----------------------------------------------------------------
    public native void write(int type,String ipAddress,String message) throws IdsMonCommException;

    //-----------------------------------------------------------------
    //    closes connections.
    //-----------------------------------------------------------------
    public native void close() throws IdsMonCommException;
    
} /***** end class DefaultIdsMonComm *****/
