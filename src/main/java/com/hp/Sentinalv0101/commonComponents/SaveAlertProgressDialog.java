/*
 * Shows a modal progress dialog with a message, a progress bar and a Cancel button at fixed pixel
 * positions. Other code drives it through setMaximum, setValue and setMessage and polls
 * isCanceled; Cancel sets the flag and disposes the dialog, while close disposes it without
 * setting the flag. Being modal, showIt or setVisible(true) blocks the caller until the dialog
 * goes away.
 */
package com.hp.Sentinalv0101.commonComponents;

import com.hp.Sentinalv0101.systemTable.SystemManager;
import com.hp.Sentinalv0101.util.Mediator;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

public class SaveAlertProgressDialog extends JDialog
{
	/**
	 * Volatile because the Cancel handler writes it on the event thread while another thread may
	 * read it through isCanceled.
	 */
	private volatile boolean canceled;

	public SaveAlertProgressDialog(JFrame parent)
	{
		super(parent);

		setResizable(false);
		setModal(true);
		getContentPane().setLayout(null);
		setSize(406,140);
		setVisible(false);

		getContentPane().add(messageLabel);
		messageLabel.setBounds(18,3,377,29);
		getContentPane().add(progressBar);
		progressBar.setBounds(14,35,378,31);

		cancelButton.setText("Cancel");
		getContentPane().add(cancelButton);
		cancelButton.setBounds(148,78,110,36);

		setTitle("Progress...");

		SymWindow aSymWindow = new SymWindow();
		addWindowListener(aSymWindow);

        SymAction lSymAction = new SymAction();
		cancelButton.addActionListener(lSymAction);

		progressBar.setStringPainted(true);
	}

	public void addNotify()
	{
		// The size is read before super.addNotify so it is the one set in the constructor, then
		// treated as the content area: the dialog grows by the insets and each component shifts by
		// the top-left inset; fComponentsAdjusted keeps this to a single pass if addNotify runs
		// again.
		Dimension size = getSize();
		super.addNotify();

		if (fComponentsAdjusted)
			return;

		// Adjust components according to the insets

		Insets insets = getInsets();
		setSize(insets.left + insets.right + size.width, insets.top
			           + insets.bottom + size.height);

		Component[] components = getContentPane().getComponents();

		for (int i = 0; i < components.length; i++)
		{
			Point location = components[i].getLocation();
			location.translate(insets.left, insets.top);
			components[i].setLocation(location);
		}

		fComponentsAdjusted = true;
	}

	// Used for addNotify check.

	boolean fComponentsAdjusted = false;

	/**
	* Constructs a new dialog with the specified title.
	*/
	public SaveAlertProgressDialog(String title)
	{
		this();
		setTitle(title);
	}

	/**
	* Constructs a new modal dialog with no owner.
	*/
	public SaveAlertProgressDialog()
	{
		// The cast picks the JFrame constructor; a bare null would match both it and the String
		// one.
		this((JFrame)null);
	}

	public boolean isCanceled()
	{
		return canceled;
	}

	public void setValue( int value )
	{
		progressBar.setValue( value );
	}
	public void setMaximum( int max )
	{
		progressBar.setMaximum( max );
	}

	public void setMessage( String message )
	{
		messageLabel.setText(message);
	}

	public void close()
	{
		SaveAlertProgressDialog_WindowClosing(null);
	}

	/**
	 * Calls super.setVisible directly so the position set relative to the browser table is kept;
	 * this class's setVisible(true) would move the dialog to 50, 50.
	 */
	public void showIt()
	{
		SystemManager sysManager = Mediator.getInstance().getSystemManager();
		if (sysManager != null)
			setLocationRelativeTo(sysManager.getBrowser().getTable());

		super.setVisible(true);
	}

	public void setVisible(boolean visibility)
	{
		if (visibility)
			setLocation(50, 50);

		super.setVisible(visibility);
	}

	class SymWindow extends WindowAdapter
	{
		public void windowClosing(WindowEvent event)
		{
			if (event.getSource() == SaveAlertProgressDialog.this)
				SaveAlertProgressDialog_WindowClosing(event);
		}
	}


	void SaveAlertProgressDialog_WindowClosing(WindowEvent event)
	{
		dispose();
	}

	JLabel messageLabel = new JLabel();
	JProgressBar progressBar = new JProgressBar();
   	JButton cancelButton = new JButton();


	class SymAction implements ActionListener
	{
		public void actionPerformed(ActionEvent event)
		{
			Object object = event.getSource();
			if (object == cancelButton)
				cancelButton_actionPerformed(event);
		}
	}

	private void cancelButton_actionPerformed(ActionEvent event)
	{
		canceled = true;
		SaveAlertProgressDialog_WindowClosing(null);
	}
}
