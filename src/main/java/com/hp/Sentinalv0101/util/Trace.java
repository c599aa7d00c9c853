/*
 * Writes timestamped diagnostic messages to logs/Trace.log under the working directory, appending
 * across runs, through one shared instance obtained with getInstance. The threshold is read once
 * from the system property hp.ids9000.traceLevel and defaults to MAJOR. println drops messages
 * below the threshold and writes nothing when it is OFF. All state is static and println is
 * synchronized, so the two lines of one message stay together when several threads trace.
 */
package com.hp.Sentinalv0101.util;

import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Trace
{
	private static final int DEFAULT_TRACE_LEVEL = 3;
	
	static FileOutputStream traceFile;
    static PrintWriter traceStream;
    static SimpleDateFormat dateFormat;
	static String traceFileName;
    static int level;
	
	public final static int OFF		= 0;
	public final static int INFO	= 1;
	public final static int MINOR	= 2;
	public final static int MAJOR	= 3;
	public final static int FATAL	= 4;

	/**
	 * Indexed by level constant; the last entry labels any level outside OFF to FATAL.
	 */
	static final String[] levelString = {	"OFF",
											"INFO",
											"MINOR",
											"MAJOR",
											"FATAL",
											"?????"
                                        };

	private static Trace theInstance = null;

	private Trace()
	{
		init("Trace.log");
	}

	public synchronized static Trace getInstance()
	{
		if (theInstance == null) theInstance = new Trace();
		return theInstance;
	}

	//-----------------------------------------------------------------------
	private void init(String fileName)
	{
		// A missing or non-numeric property gives the default, 3.
		level = Integer.getInteger("hp.ids9000.traceLevel", DEFAULT_TRACE_LEVEL).intValue();
		try
		{
			dateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
			traceFileName = System.getProperty("user.dir")+
							System.getProperty("file.separator")+
							"logs"+
                            System.getProperty("file.separator")+
                            fileName;


			// Closes any earlier stream so a repeated init does not leave the old file open.
			if (traceStream != null) traceStream.close();
			traceFile = new FileOutputStream(traceFileName, true);
			traceStream = new PrintWriter(traceFile, true);

			Date date = new Date();

			// output beginning trace message
			traceStream.println("************************************************************"+
								"\nHP-UX Host IDS 4.0");
			traceStream.println("Trace Started: "+dateFormat.format(date)+"  Level: "+level);

            try
            {
                traceStream.println("JavaVM: "+System.getProperty("java.version")+
                                    ", Vendor: "+System.getProperty("java.vendor")+
                                    ", Home: "+System.getProperty("java.home"));
                traceStream.println("Os: "+System.getProperty("os.name")+
                                    " "+System.getProperty("os.version")+
                                    " "+System.getProperty("os.arch"));
                traceStream.println();
             }
            catch (Exception e)
            {
                System.out.println (e);
            }
		}
		catch (Exception e)
		{
			System.out.println("init error: "+e.getMessage());
			// If the log file cannot be opened, for example when the logs directory does not
			// exist, output goes to standard output instead so println still works.
			traceStream = new PrintWriter(System.out, true);
		}
	}

	//---------------------------------------------------------------------------------
	private String getLevelString(int level)
	{
		if (level < 0 || level > FATAL)
			return levelString[5];
		return levelString[level];
	}

	//---------------------------------------------------------------------------------
	public synchronized void println(Object o, int level, String s)
	{
		if (Trace.level == OFF) return;
		// With the default threshold 3, INFO (1) and MINOR (2) calls are dropped, while MAJOR (3)
		// and FATAL (4) are written.
		if (level < Trace.level) return;

        Thread currentThread = Thread.currentThread();

		// o only labels the source of the message and must not be null.
		traceStream.println(dateFormat.format(new Date())+": "+o.toString()+": Thread Name: "+currentThread.getName());
		traceStream.println("  "+getLevelString(level)+": "+s);
		traceStream.flush();
	}

}
