package com.hp.Sentinalv0101.commonComponents;

import com.hp.Sentinalv0101.commonInterfaces.Command;
import com.hp.Sentinalv0101.commonInterfaces.ObjectCommand;
import com.hp.Sentinalv0101.util.Trace;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.ProgressMonitor;
import javax.swing.ProgressMonitorInputStream;

/**
 * Reads a text file line by line on a background thread into a Vector, and writes single objects
 * or vectors of elements out to text files.
 */
public class GenericTextFileManager
{
	private Vector data;					// holds the data that is read in from the file

	private JFrame displayFrame;			// frame to put the error dialog box in
    private PrintWriter outputFile; 		// the file
	private String outputFileName;			// save file name
	private boolean displayErrorMessage; 	// controls whether the error message is written out or not

	// a way to set a command to perform operations when file I/O has completed.
	private Command completionCommand;

	// a way to set a command to perform ADDs to the data structure when the file is read
	private ObjectCommand objectCommand;

/**
 * GenericTextFileManager Constructor
 */
	public GenericTextFileManager(JFrame displayFrame)
	{
		super();

		this.displayFrame = displayFrame;

		// create and initialize our data vector which holds all of the data what was read in from the file
		data = new Vector();
	}

	private JFrame getDisplayFrame()
	{
		return displayFrame;
	}

	private void addElement(Object object)
	{
		data.addElement(object);
	}

	private int getDataSize()
	{
		return data.size();
	}

	private void doCompletionCommand()
	{
		if( completionCommand != null )
		{
			completionCommand.execute();
		}
	}

	private boolean displayErrorMessages()
	{
		return displayErrorMessage;
	}

	/**
	 * Without an objectCommand this returns null, and load still adds one null element per line
	 * read.
	 */
	private Object getNewFileObject(String line)
	{
		Object newFileObject = null;

		if( objectCommand != null )
			newFileObject = objectCommand.execute(line);

		return newFileObject;
	}

/**
 * getData returns a reference to the data vector
 *
 * @result	a reference to the data
 */
 	public Vector getData()
 	{
		return data;
 	}

/**
 * load
 * <br>
 * Loads the file to be read from. it is read into the data vector
 *
 * @param fileName name of the file to load to
 * @param loadMessage a message to be displayed while loading the file
 * @param inCompletionCommand command to run when the file has completed loading
 * @param objectCommand another command to create an object to be read in
 * @param displayErrorMessage set to true if a dialog box is desired on file I/O error
 */
    public void load( final String fileName,
					  final String loadMessage,
					  Command inCompletionCommand,	// command to execute when the file read is completed
					  ObjectCommand objectCommand,		// command to execute to add an object to the data vector
					  boolean displayErrorMessage)
    {
		// do protective programming to insure that we are setup right.
        if (fileName == null || fileName.equals(""))
        {
			// A null or empty name returns before the old data is cleared or any command is
			// stored, so the completion command never runs.
			return;
        }

		// The load thread reads these fields through the helper methods while it runs, so a later
		// load call replaces them for a read still in progress.
		this.completionCommand = inCompletionCommand;
		this.objectCommand = objectCommand;
		this.displayErrorMessage = displayErrorMessage;

		// clear the previous contents
		data.removeAllElements();

		// Create a Thread object which will read in the data
		Thread loadThread = new Thread()
			{
				// Runs off the Swing event thread, so data fills in gradually. The error dialogs
				// and the completion command are also called from this thread. The vector is only
				// complete once the completion command runs.
				public void run()
				{
					BufferedReader in = null;
					String errorMessage = "Unknown Error";
					String line = null;
                    ProgressMonitorInputStream progressIS = null;
					String trimmedFileName = fileName.trim();
					int lineNum = 0;

					try
					{
						progressIS = new ProgressMonitorInputStream(getDisplayFrame(), 
							loadMessage,
							new FileInputStream(trimmedFileName));

						in = new BufferedReader(new InputStreamReader(progressIS));
						ProgressMonitor progressMonitor = progressIS.getProgressMonitor();
						File file = new File(trimmedFileName);
						float bytesRead = 0;
						// Progress counts the characters of each line but not the line
						// terminators, so the note stays below 100%. For example, a 100-byte file
						// of ten 9-character lines ends at 90%. An empty file never enters the
						// loop, so a length of 0 is never divided by.
						float length = file.length();

                        while ((line = in.readLine()) != null)
						{
							bytesRead += line.length();
							progressMonitor.setNote("Completed: " + ((int)((bytesRead/length) * 100)) + "%");

                            // add an object to the data vector
							addElement(getNewFileObject(line));

                            lineNum++;
						}
					} /* try */
					catch (FileNotFoundException e)
					{
						if( displayErrorMessages() )
						{
							JOptionPane.showMessageDialog(getDisplayFrame(),
								"Cannot find " + trimmedFileName, "File Error", JOptionPane.ERROR_MESSAGE);
						}

						errorMessage = "File Not Found Exception while loading file: " + trimmedFileName + ": " + e.toString();

						Trace.getInstance().println(this, Trace.MAJOR, errorMessage);

						return;
					}
					catch (IOException e)
					{
						if( displayErrorMessages() )
						{
							JOptionPane.showMessageDialog(getDisplayFrame(),
								"I/O Exception while reading " + trimmedFileName, "File Read Error", JOptionPane.ERROR_MESSAGE);
						}

						errorMessage = "I/O Exception while loading file: " + trimmedFileName + ": " + e.toString();

						Trace.getInstance().println(this, Trace.MAJOR, errorMessage);

						return;
					}
					finally
					{
						try
						{
							// in is only set once both streams exist, so progressIS is non-null
							// here.
							if (in != null)
							{
								in.close();
                                progressIS.close();
							}
						}
						catch (IOException e1)
						{}

						// Inside finally, so this runs after success and after both error returns.
						// After an error, data holds whatever lines were read before it.
						doCompletionCommand();
					}
     			}
			};

		// start the thread to read the file
		loadThread.start();
	}

/**
 * save
 * <br>
 * Open the file to write to, write out the object passed in, then close the file
 *
 * @param saveFileName name of the file to open
 * @param object the object whose string form is written to the file
 */
	public void save(String saveFileName, Object object)
	{
		// check for good data passed in
		if ((saveFileName == null) || saveFileName.equals(""))
			return;

		if (object == null)
			return;

		// deleteFile is false and open's FileWriter appends, so the text is added after any
		// existing content.
		outputFile = open( saveFileName, false);
		if( outputFile != null )
		{
			outputFile.println(object.toString());
			outputFile.close();
		}
	}

/**
 * save
 * <br>
 *
 * @param saveFileName name of the file to open
 * @param header the header passed to the save task
 * @param vector the elements to write to the file
 */
	public void save(String saveFileName, String header, Vector vector)
	{
		// check for good data passed in
		if ((saveFileName == null) || saveFileName.equals(""))
			return;

		// The existing file is deleted first, so this save replaces its content.
		outputFile = open( saveFileName, true);
		outputFileName = saveFileName;
		if( outputFile == null )
			return;

		if( vector.size() > 0 )
		{
		    // The task is given CloseCommand to close the writer. close acts on whichever writer
		    // outputFile holds at the time it runs. An empty vector closes at once.
		    new SaveTextFileTask(outputFile, vector.elements(), vector.size(), header, getDisplayFrame(), new CloseCommand()).go();
		}
		else
		{
			close();
		}
	}

/**
 * open
 * <br>
 * Open the file to write to
 *
 * @param saveFileName name of the file to open
 * @param deleteFile true to delete any existing file first
 */
    private PrintWriter open(String saveFileName, boolean deleteFile)
    {
		PrintWriter outfile = null;

		try
		{
			// delete any existing file first
			if (deleteFile)
			{
				File file = new File(saveFileName);
				file.delete();
			}

			// Append mode with autoflush, so each println is flushed. If the delete above did not
			// remove the file, new text follows the old content.
			outfile = new PrintWriter(new BufferedWriter(new FileWriter(saveFileName, true)),
									  true);

			return outfile;
		}
		catch (Exception e)
		{
			// This dialog appears whatever displayErrorMessage was set to by load.
			JOptionPane.showMessageDialog(getDisplayFrame(),
				 "I/O Exception while opening file: " + saveFileName, "File Save Error", JOptionPane.ERROR_MESSAGE);

			String errorMessage = "I/O Exception while opening file: " + saveFileName + ": " + e.toString();

			Trace.getInstance().println(this, Trace.MAJOR, errorMessage);
		}

		return null;
	}

/**
 * close
 * <br>
 * Close the file after writing to
 */
    private void close()
    {
		outputFile.close();
    }

	private class CloseCommand implements Command
	{
		public void execute()
		{
			close();
		}
	}
}
