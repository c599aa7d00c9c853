/*
 * Shows a modal license text read from License/License.txt under user.dir and records whether it
 * was accepted. The constructor lays out a text area and two buttons, centers the dialog, then
 * loads the text. A missing file marks the dialog closed before it is ever shown. Accept stores 0
 * in returnState, while Reject and the close box both go through LicenseDialog_WindowClosing and
 * store 2, so callers read getReturnState after the modal show returns.
 */
package com.hp.Sentinalv0101;

import com.hp.Sentinalv0101.commonInterfaces.GenericDialogInterface;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.LineBorder;

public class LicenseDialog
	extends JDialog
	implements GenericDialogInterface
{
	/**
	 * 0 after Accept, 2 after Reject, window close or a missing license file; stays 0 if none of
	 * these happened.
	 */
	private int returnState;
	private Object returnValue;
	/**
	 * Set by loadText; showDialog displays the dialog only while this is true.
	 */
	private boolean textFileFound;

	public LicenseDialog(JFrame frame)
	{
		super(frame);
		// Modal, so a caller's setVisible(true) or showDialog blocks until Accept, Reject or close
		// hides the dialog.
		setModal(true);
		getContentPane().setLayout(new BorderLayout(10, 0));
		setSize(575,315);
		setVisible(false);
		mainPanel.setBorder(lineBorder1);
		mainPanel.setLayout(new GridBagLayout());
		getContentPane().add("Center", mainPanel);
		mainPanel.setBounds(0,0,575,260);
		textScrollPane1.setOpaque(true);
		mainPanel.add(textScrollPane1, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(10, 10, 10, 10), 0, 0));
		textScrollPane1.setBounds(11,11,553,238);
		textArea.setEditable(false);
		textScrollPane1.getViewport().add(textArea);
		textArea.setFont(new Font("MonoSpaced", Font.PLAIN, 12));
		textArea.setBounds(0,0,550,235);
		buttonPanel.setLayout(new GridBagLayout());
		getContentPane().add("South", buttonPanel);
		buttonPanel.setBounds(0,260,575,55);
		acceptButton.setText("Accept");
		acceptButton.setActionCommand("Accept");
		buttonPanel.add(acceptButton, new GridBagConstraints(-1, -1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(10, 0, 20, 15), 0, 0));
		acceptButton.setBounds(199,10,75,25);
		rejectButton.setText("Reject");
		rejectButton.setActionCommand("Reject");
		buttonPanel.add(rejectButton, new GridBagConstraints(-1, -1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(10, 15, 20, 0), 0, 0));
		rejectButton.setBounds(304,10,71,25);
		addWindowListener(new SymWindow());
		SymAction lSymAction = new SymAction();
		acceptButton.addActionListener(lSymAction);
		rejectButton.addActionListener(lSymAction);
		setTitle("HP-UX Host Intrusion Detection System (HP-UX HIDS) - Licensing Agreement");

		// center the dialog
		Dimension sD = this.getSize();
		// Half of the 575x315 size, 287 by 157, is subtracted from the screen center; on a
		// 1024x768 screen the top-left lands at 225,227.
		int width = sD.width / 2;
		int height = sD.height / 2;
		sD = Toolkit.getDefaultToolkit().getScreenSize();
		this.setLocation(sD.width / 2 - width, sD.height / 2 - height);

		// Runs last, after layout, so a missing file can dispose the fully built dialog through
		// LicenseDialog_WindowClosing.
		loadText();
	}

	/** load the license text to be shown */
	private void loadText()
	{
		StringBuffer sb = new StringBuffer();
		StringBuffer filePath = new StringBuffer();
		// Path is user.dir, then License, then License.txt, joined with the platform separator;
		// SentinalMain overrides user.dir on non-slash platforms before this dialog is built.
		filePath.append(System.getProperty("user.dir"));
		filePath.append(System.getProperty("file.separator"));
		filePath.append("License");
		filePath.append(System.getProperty("file.separator"));
		filePath.append("License.txt");
		textFileFound = true;
		try
		{
			BufferedReader file = new BufferedReader(new FileReader(filePath.toString()));
			String str;
			while ((str = file.readLine()) != null)
			{
				sb.append(str);
				sb.append("\n");
			}
		}
		catch (FileNotFoundException fe)
		{
			textFileFound = false;
			System.out.println("License Agreement not found, exiting.");
			// Passes a null event; the handler only sets returnState to 2 and disposes, so the
			// event is never read.
			LicenseDialog_WindowClosing(null);
		}
		catch (IOException ie)
		{
			// keep whatever text was read
		}
		// After a read error partway through, the lines read so far are still shown.
		textArea.setText(sb.toString());
	}

	/**
	 * Grows the window by its insets, keeping the pre-peer size as the inner area, and shifts each
	 * content-pane component by the left and top insets; fComponentsAdjusted limits this to the
	 * first call.
	 */
	public void addNotify()
	{
		// Record the size of the window prior to calling parents addNotify.
		Dimension d = getSize();

		super.addNotify();

		if (fComponentsAdjusted)
			return;
		// Adjust components according to the insets

		Insets insets = getInsets();
		setSize(insets.left + insets.right + d.width, insets.top + insets.bottom + d.height);
		Component components[] = getContentPane().getComponents();
		for (int i = 0; i < components.length; i++)
		{
			Point p = components[i].getLocation();
			p.translate(insets.left, insets.top);
			components[i].setLocation(p);
		}
		fComponentsAdjusted = true;
	}

	// Used for addNotify check.
	boolean fComponentsAdjusted = false;
	public LicenseDialog(String title)
	{
		// Chains to the no-argument constructor, which passes a null owner frame.
		this();
		setTitle(title);
	}

	public LicenseDialog()
	{
		this((JFrame)null);
	}

	public void setVisible(boolean b)
	{
		if (b)
		{
			// Each show through this method moves the dialog to 100,100, replacing the centered
			// location set in the constructor.
			setLocation(100, 100);
		}
		super.setVisible(b);
	}

	class SymWindow
		extends WindowAdapter
	{
		public void windowClosing(WindowEvent event)
		{
			Object object = event.getSource();
			// Only closing events from this dialog itself take the reject path.
			if (object == LicenseDialog.this)
				LicenseDialog_WindowClosing(event);
		}
	}

	void LicenseDialog_WindowClosing(WindowEvent event)
	{
		// 2 is the value callers treat as not accepted.
		returnState = 2;
		setVisible(false);
		dispose();
	}

	JPanel mainPanel = new JPanel();
	JScrollPane textScrollPane1 = new JScrollPane();
	JTextArea textArea = new JTextArea();
	JPanel buttonPanel = new JPanel();
	JButton acceptButton = new JButton();
	JButton rejectButton = new JButton();
	LineBorder lineBorder1 = new LineBorder(Color.black);

	public int getReturnState()
	{
		return returnState;
	}

	public Object getReturnValue()
	{
		return returnValue;
	}
	public void setDefaultCloseOperation(int defaultCloseOperation)
	{
		super.setDefaultCloseOperation(defaultCloseOperation);
	}

	public void setLocationRelativeTo(Component c)
	{
		super.setLocationRelativeTo(c);
	}

	/**
	 * Shows the dialog modally, only if the license file is present.
	 */
	public void showDialog()
	{
		if (textFileFound)
		{
			// Calls the superclass directly, skipping the 100,100 move in this class's setVisible,
			// so the centered location is kept.
			super.setVisible(true);
		}
	}

	class SymAction
		implements java.awt.event.ActionListener
	{
		public void actionPerformed(java.awt.event.ActionEvent event)
		{
			Object object = event.getSource();
			if (object == acceptButton)
				acceptButton_actionPerformed(event);
			else if (object == rejectButton)
				rejectButton_actionPerformed(event);
		}
	}

	void acceptButton_actionPerformed(java.awt.event.ActionEvent event)
	{
		// 0 marks acceptance.
		returnState = 0;
		setVisible(false);
		dispose();
	}

	void rejectButton_actionPerformed(java.awt.event.ActionEvent event)
	{
		// Reject is handled exactly like closing the window.
		LicenseDialog_WindowClosing(null);
	}
}
