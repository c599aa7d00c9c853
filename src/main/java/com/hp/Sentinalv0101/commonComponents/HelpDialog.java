/*
 * Opens a non-modal 700 by 500 window that shows a JavaHelp help set, read from a path built from
 * the working directory and two properties. If the URL or the HelpSet cannot be made, the error is
 * traced and a centred label naming the file takes the viewer's place, so the dialog still opens.
 */
package com.hp.Sentinalv0101.commonComponents;

import com.hp.Sentinalv0101.util.PropertyManager;
import com.hp.Sentinalv0101.util.Trace;

import java.awt.BorderLayout;
import java.io.File;
import java.net.URL;

import javax.help.HelpSet;
import javax.help.JHelp;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * Shows the JavaHelp help set of the console, named by the settings
 * helpDirectory and helpSetName under the program's home folder.
 */
public class HelpDialog extends JDialog
{
	public HelpDialog(JFrame parent)
	{
		super(parent, "HP-UX HIDS Help");
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		getContentPane().setLayout(new BorderLayout());
		setSize(700, 500);

		PropertyManager props = PropertyManager.getInstance();
		// If either property is unset, its part of the path becomes the text null.
		File helpSetFile = new File(System.getProperty("user.dir") + File.separator
				+ props.getProperty("helpDirectory") + File.separator
				+ props.getProperty("helpSetName"));
		try
		{
			URL url = helpSetFile.toURI().toURL();
			HelpSet helpSet = new HelpSet(HelpDialog.class.getClassLoader(), url);
			getContentPane().add(new JHelp(helpSet), BorderLayout.CENTER);
		}
		catch (Exception e)
		{
			Trace.getInstance().println("HelpDialog", Trace.MAJOR, "could not load help set: " + e);
			getContentPane().add(new JLabel("The help set " + helpSetFile
					+ " could not be loaded.", SwingConstants.CENTER), BorderLayout.CENTER);
		}
	}
}
