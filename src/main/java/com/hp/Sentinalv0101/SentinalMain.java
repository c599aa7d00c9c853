/*
 * Starts the application: it sets the Metal look and feel, points user.dir at a fixed directory on
 * non-slash platforms, and on first run blocks on the license dialog, exiting unless it is
 * accepted. It then runs a one-time data migration per GUI version, builds a list model of
 * schedule names shared by two managers, registers managers with Mediator, and waits for the host
 * list to load. After showing the system manager it optionally polls status and resyncs alerts,
 * and marks startup complete only at the end.
 */
package com.hp.Sentinalv0101;

import com.hp.Sentinalv0101.commonComponents.NetworkNodeManager;
import com.hp.Sentinalv0101.commonInterfaces.FileObjectInterface;
import com.hp.Sentinalv0101.communications.IdsCommunicationsManager;
import com.hp.Sentinalv0101.hostTable.HostList;
import com.hp.Sentinalv0101.hostTable.HostListManager;
import com.hp.Sentinalv0101.hostTable.HostTagList;
import com.hp.Sentinalv0101.scheduleableItems.ScheduleList;
import com.hp.Sentinalv0101.surveillanceGroupTable.SurveillanceGroupList;
import com.hp.Sentinalv0101.systemTable.PreferenceDialog;
import com.hp.Sentinalv0101.systemTable.SystemManager;
import com.hp.Sentinalv0101.util.GUIConstants;
import com.hp.Sentinalv0101.util.Mediator;
import com.hp.Sentinalv0101.util.PropertyManager;

import java.util.Enumeration;
import java.util.Properties;

import javax.swing.DefaultListModel;
import javax.swing.JDialog;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

public class SentinalMain
{
	private DefaultListModel defaultListModel;
	private NetworkNodeManager networkNodeManager;
	public static void main(String args[])
	{
		// Set cross-platform Java L&F (also called "Metal")
		try
		{
			// Each failure is ignored, leaving the default look and feel in place.
			UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());
		} catch (ClassNotFoundException e)
		{
		} catch (InstantiationException e)
		{
		} catch (IllegalAccessException e)
		{
		} catch (UnsupportedLookAndFeelException e)
		{
		}
		new SentinalMain();
	}
	public SentinalMain()
	{
		int sentinalMajorVersion = GUIConstants.GUI_VERSION_MAJOR;
		int sentinalMinorVersion = GUIConstants.GUI_VERSION_MINOR;

		/******For Windows platform **********************/
		Properties props = System.getProperties();

		// Any separator other than / is taken as Windows; this must run before LicenseDialog,
		// which builds its file path from user.dir.
		if (props.getProperty("file.separator").equals("/")==false)
		{
	        props.setProperty("user.dir", "C:\\ids\\src\\admin\\gui");
			System.setProperties(props);
	 	}

		if (!PropertyManager.getInstance().getBoolProperty("initialized"))
		{
			LicenseDialog lDialog=new LicenseDialog();
			lDialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			lDialog.setVisible(true);
			// The modal dialog has returned; 2 comes from Reject, the close box or a missing
			// license file, and anything else counts as acceptance and is saved so the dialog is
			// skipped next time.
			if (lDialog.getReturnState()==2)
			{
				System.exit(0);
			}
			else
			{
				PropertyManager.getInstance().putBoolProperty("initialized", true);
				PropertyManager.getInstance().save();
			}
		}
		/********************* MIGRATION CODE ************************/
		String migrationProperty = "migrated_to_" + sentinalMajorVersion + "." + sentinalMinorVersion;
		if (!PropertyManager.getInstance().getBoolProperty(migrationProperty))
		{
			SurveillanceGroupList.migrate(sentinalMajorVersion, sentinalMinorVersion, SurveillanceGroupList.getInstance());
			ScheduleList.migrate(sentinalMajorVersion, sentinalMinorVersion, ScheduleList.getInstance());
			// Set and saved only after both migrations return.
			PropertyManager.getInstance().putBoolProperty(migrationProperty, true);
			PropertyManager.getInstance().save();
		}

		//Instantiate the mediator and register the managers

		Mediator.getInstance().registerPreferenceManager(new PreferenceDialog());
		defaultListModel = new DefaultListModel();
		ScheduleList.getInstance().validateSchedules();
		FileObjectInterface fileObject;
		/** put the names of all the scheduled events into the list model */
		for (Enumeration e = ScheduleList.getInstance().elements(); e.hasMoreElements();)
		{
			// Every schedule element must implement FileObjectInterface or this cast throws.
			fileObject = (FileObjectInterface)e.nextElement();
			defaultListModel.addElement(fileObject.getName());
		}

		// Both managers receive the same model, so they see the same schedule names.
		Mediator.getInstance().registerSystemManager(new SystemManager(defaultListModel));
		Mediator.getInstance().registerScheduleConfigurationManager(new ScheduleConfigurationManager(defaultListModel));
		HostListManager hostListManager = new HostListManager();

		Mediator.getInstance().registerHostListManager(hostListManager);
		/** wait for the host list to load */
		while (!HostList.getInstance().isLoaded())
		{
			// Spins without a timeout; autoLoad runs only once HostList reports loaded.
			Thread.yield();
		}
		hostListManager.autoLoad();
		// Results are discarded; these calls only obtain the HostTagList and
		// IdsCommunicationsManager instances before the system manager is shown.
		HostTagList.getInstance();
		IdsCommunicationsManager.getInstance();

		Mediator.getInstance().displaySystemManager();
		if (PropertyManager.getInstance().getBoolProperty("startup_status_sync"))
		{
			Mediator.getInstance().getSystemManager().statusPollAtStartup();
		}
		if (PropertyManager.getInstance().getBoolProperty("startup_alert_sync"))
		{
			/** wait until the system manager and the network nodes allow a resync */
			while (!Mediator.getInstance().getSystemManager().getIsOkToResync())
			{
				// Both flags must be true before resyncAtStartup; neither wait has a timeout.
				Thread.yield();
			}
			while (!NetworkNodeManager.getInstance().getIsOkToResync())
			{
				Thread.yield();
			}
			Mediator.getInstance().getSystemManager().resyncAtStartup();
		}
		// Runs after any startup poll or resync.
		Mediator.getInstance().getSystemManager().setStartupCompleted();
	}
}
