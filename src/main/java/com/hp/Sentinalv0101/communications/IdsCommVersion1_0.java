/*
 * Talks to a gateway through the native DefaultIdsMonComm by polling it. The constructor opens the
 * connection and starts a 100 ms Swing timer; on each tick the listener reads one event and hands
 * any non-null event to IdsCommunicationsManager.handleInput. writeMessage goes straight to the
 * native write. Failures are traced rather than thrown, and exceptions with the message BAD_CERTS
 * or PORT_BUSY show a warning, stop the timer and clear wellDefined. Of the CommunicationsObj
 * close methods, only closeReadConnections acts, by calling close.
 */
package com.hp.Sentinalv0101.communications;

import com.hp.Sentinalv0101.util.Mediator;
import com.hp.Sentinalv0101.util.Trace;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;
import javax.swing.Timer;

/**
 * Receiver of communications.
 */
public class IdsCommVersion1_0
implements CommunicationsObj
{
    /**
     * Created in the constructor just before open; every read, write and close goes through it.
     */
    private DefaultIdsMonComm idsComm;
    /**
     * Stays null when open throws, which is why close and checkIdsMonCommException test it before
     * stopping it.
     */
    private Timer eventTimer;
    /**
     * False by default; set true only after open succeeds and the timer starts, and set false
     * again by a BAD_CERTS or PORT_BUSY exception.
     */
    private boolean wellDefined;

    /*******************************************************************************
     * IdsCommunications constructor method.
     *
     *******************************************************************************/
    public IdsCommVersion1_0()
    { idsComm = new DefaultIdsMonComm();

        // open runs before the timer is created, so polling never starts on a connection that
        // failed to open; on any failure here, wellDefined stays false.
        try
        { idsComm.open();
            /*** start up a timer that periodically checks for input ***/
            eventTimer = new Timer(100, new EventTimerListener());
            eventTimer.start();
            
            wellDefined = true;  
        }  
        catch(IdsMonCommException e)
        { Trace.getInstance().println("IdsCommVersion1_0", Trace.MAJOR,
                                      "Constructor: IdsMonCommException " +
                                       e.getMessage());
            // A BAD_CERTS or PORT_BUSY failure during open shows its warning here; other messages
            // are only traced.
            checkIdsMonCommException(e);
        }  
        catch(UnsatisfiedLinkError e)
        { Trace.getInstance().println("IdsCommVersion1_0", Trace.MAJOR,
                                      "Constructor : UnsatisfiedLinkError " +
                                       e.getMessage());
        }  
        catch(Exception e)
        { Trace.getInstance().println("IdsCommVersion1_0", Trace.MAJOR,
                                      "Constructor : Exception " + e.getMessage());
        }  


    } /***** end constructor *****/

    /**
     * Lets callers check, after construction or later, whether the connection opened and has not
     * hit a certificate or port error.
     */
    public boolean isWellDefined()
    {
        return wellDefined;
    } 
    
    /*******************************************************************************
     *  closes a read connection
     ********************************************************************************/
    public void closeReadConnection(String ipAddress) { }

    /*******************************************************************************
     *  closes a write connection
     ********************************************************************************/
    public void closeWriteConnection(String ipAddress) { }

    /*******************************************************************************
     *  Closes all currently open read connections for input from IDS Agent socket.
     ********************************************************************************/
    public void closeReadConnections() 
    { close(); }

    /*******************************************************************************
     *  closes all write connections
     ********************************************************************************/
    public void closeWriteConnections() { }

    /*******************************************************************************
     * Closes both ports used for communications between Admin and agent Gateway.
     ********************************************************************************/
    public void close()  
    {  
        // Stopping the timer first ends polling before the native connection is closed.
        if(eventTimer != null)
            eventTimer.stop();
        // A failure in the native close is traced and swallowed, so callers of close never see it.
        try
        {  idsComm.close();
        } catch (Exception e)
        {  Trace.getInstance().println("IdsCommVersion1_0", Trace.MAJOR, 
                                       "close(): Exception " + e.getMessage());
        }
    }  /***** end close *****/




    /*******************************************************************************
     * Sends message of the given type to the given address through the gateway.
     * Always returns null.
     *******************************************************************************/
    public Thread writeMessage(String ipAddress, int type,String message)
    { try
    { idsComm.write(type,ipAddress,message); 

       } catch (IdsMonCommException e)
       {  
        // Write failures are traced rather than thrown, so the caller cannot tell a failed send
        // from a good one.
        Trace.getInstance().println("IdsCommVersion1_0", Trace.MAJOR, 
                                    "writeMessage() : IdsMonCommException: " + e.toString());
	    // Only the BAD_CERTS and PORT_BUSY messages lead to a dialog and stop polling; this call
	    // does not resend the message.
	    checkIdsMonCommException(e);
       }
       catch(Exception e)
       {  Trace.getInstance().println("IdsCommVersion1_0", Trace.MAJOR,
                                      "writeMessage() : Exception: " + e.toString());
        }
    return null;
    }  /***** end writeMessage() *****/

    /*******************************************************************************
     * Reads the next event from the gateway; returns null if none or on error.
     *******************************************************************************/
    private IdsCommunicationEvent getEvent() 
    {  IdsCommunicationEvent event = null;
    try
    { 
        // Runs on the Swing event thread, because the timer calls it from there.
        event = idsComm.read();
    } catch (IdsMonCommException e)
    {  
     Trace.getInstance().println("IdsCommVersion1_0", Trace.MAJOR, 
                                 "getEvent() : IdsMonCommException: " + e.getMessage());   
     // A failure leaves event null, so checkForEvent treats an error the same as an empty read.
     checkIdsMonCommException(e);
     }
     catch(Exception e)
     {  
        Trace.getInstance().println("IdsCommVersion1_0", Trace.MAJOR, 
                                    "getEvent() : Exception " + e.getMessage());
    
	}
    // At most one event is returned per call, so one timer tick handles at most one incoming
    // event.
    return  event;
    
     }  /***** end getEvent *****/

    /*******************************************************************************
     * Gets the next event, if any, and passes it to the communications manager.
     *******************************************************************************/
    private void checkForEvent()
    {   
        IdsCommunicationEvent incomingEvent = getEvent();
        
        // Null means there was nothing to read or the read failed; in both cases the tick ends
        // with no other action.
        if(incomingEvent == null)
            return;
        
        // Handed over on the Swing event thread, so the handler can update the GUI directly.
        IdsCommunicationsManager.getInstance().handleInput(incomingEvent);  

    }  

   private void checkIdsMonCommException(IdsMonCommException e)
   {
       // Matches the exact message text; the two checks are separate, and a message can match at
       // most one of them.
       if(e.getMessage().equals("BAD_CERTS"))
        {  
           JOptionPane.showMessageDialog(Mediator.getInstance().getSystemManager(),
            "The certificates/keys of the Administration Management \n"  +
           "Station are invalid. The certificates have perhaps expired.\n\n"+
           "WARNING: This Admin GUI will NOT be able to communicate with any agents!\n\n"    +
           "Please regenerate the keys/certificates for the Admin and agents.\n"        +
           "See the User's Manual for details.", 
           "Warning", 
           JOptionPane.WARNING_MESSAGE);
           
           // Ends polling, but writeMessage still calls the native write afterwards.
           if(eventTimer != null)
               eventTimer.stop();
           
           wellDefined = false;
        } 
       
      // Handled like BAD_CERTS: warn, stop polling and mark the connection as not usable.
      if(e.getMessage().equals("PORT_BUSY"))
       {  
           JOptionPane.showMessageDialog(Mediator.getInstance().getSystemManager(),
           "The port on which the Administration Management Station \n"  +
           "listens for agent connections is busy. Another Admin GUI or \n"+
           "application is currently using this port. \n\n" +
           "WARNING: This Admin GUI will NOT be able to communicate with any agents!\n\n"    +
           "You might need to reconfigure the port on which the Admin listens. \n"        +
             "See the User's Manual for details.", 
            "Warning", 
            JOptionPane.WARNING_MESSAGE);
         
           if(eventTimer != null)
               eventTimer.stop();
           
           wellDefined = false;
        } 

   } 
            
    
      /*******************************************************************************
       * Action listener to see if events have occured.
       *******************************************************************************/
    class EventTimerListener implements ActionListener
    {  public void actionPerformed(ActionEvent event) 
       {   checkForEvent();
       }

    } /*** end EventTimerListener ***/

} /***** end IdsCommVersion1_0 *****/
