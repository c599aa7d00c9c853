/*
 * Writes each element of an enumeration as one line of text to a PrintWriter on a background
 * thread, while a Swing timer reports progress in a SaveAlertProgressDialog. go() starts the
 * worker thread and the timer, then shows the dialog if the worker is still running. Every 250 ms
 * the timer calls updateProgressBar, which copies the shared line count into the dialog. Once the
 * worker has ended, it closes the dialog, stops the timer and runs the optional close command.
 */
package com.hp.Sentinalv0101.commonComponents;

import com.hp.Sentinalv0101.commonInterfaces.Command;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.PrintWriter;
import java.util.Enumeration;

import javax.swing.JFrame;
import javax.swing.Timer;

// ------------------------------------------------------------------------
public class SaveTextFileTask implements Runnable {
   private PrintWriter      outputFile;
   private JFrame           parent;
   private Enumeration      enumeration;
   private SaveAlertProgressDialog   progressDialog;
   /**
    * Number of lines written so far; run() updates it and updateProgressBar reads it.
    */
   private int              count;
   private Timer            timer;
   private Thread           saveThread;
   /**
    * Optional command run after saving ends; it may be null.
    */
   private Command          closeCommand;

   // ------------------------------------------------------------------------
   public SaveTextFileTask(PrintWriter output, Enumeration list, int max, String message, JFrame parentFrame, Command close) {
      outputFile  = output;
      parent      = parentFrame;
      enumeration = list;
      closeCommand = close;

      progressDialog = new SaveAlertProgressDialog(parentFrame);
      progressDialog.setMessage(message);
      progressDialog.setMaximum(max);
   }

   // ------------------------------------------------------------------------
   public void updateProgressBar() {
      // run() also calls this as its last step, while its own thread is still alive, so that call
      // only posts the final count. The dialog is closed on the next timer tick after the thread
      // has ended.
      if(saveThread.isAlive()) {
         progressDialog.setValue(count);
      } else {
         progressDialog.close();
         timer.stop();
         if(closeCommand != null)
            closeCommand.execute();
      }
   }

   // ------------------------------------------------------------------------
   public boolean canceled() {
      return progressDialog.isCanceled();
   }

   // ------------------------------------------------------------------------
   public void go() {
      // The thread and timer must be created here before any tick, because updateProgressBar reads
      // both fields.
      saveThread = new Thread(this);
      timer = new Timer(250, new TimerActionListener());
      saveThread.start();
      timer.start();

      // If the save has already finished, the dialog is not shown, and the next timer tick closes
      // it.
      if(saveThread.isAlive()) {
         progressDialog.showIt();
      }
   }

   // ------------------------------------------------------------------------
   public void run() {
      count = 0;
      // Cancellation is checked before each element, so a cancel stops writing after the current
      // line.
      while(enumeration.hasMoreElements() && canceled() == false) {
         outputFile.println(enumeration.nextElement().toString());
         count++;
      }

      updateProgressBar();
   }

   // ------------------------------------------------------------------------
   public class TimerActionListener implements ActionListener {
      /**
       * Do what the timer does best, repeatedly go off and do stuff.
       */
      public void actionPerformed(ActionEvent evt) {
         updateProgressBar();
      }
   }
}
