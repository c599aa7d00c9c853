/*
 * Shows a modal error window with the message beside an error icon at the top. Below it, each
 * string from lines and then each entry of buttons appears as a plain label in a single column,
 * followed by one Ok button. Pressing Ok or closing the window hides and disposes the dialog. When
 * shown, it moves to the location stored for "systemManager", if one exists.
 */
package com.hp.Sentinalv0101.systemTable;

import com.hp.Sentinalv0101.util.GUIIcons;
import com.hp.Sentinalv0101.util.PropertyManager;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * This class displays an error message
 */
public class ErrorDialog extends JDialog
{
	private GridBagLayout gridBag = new GridBagLayout();
	private JPanel panel = new JPanel();
	private JButton button = new JButton("Ok");
	private ImageIcon imageIcon;
	
	public ErrorDialog(JFrame parent, String message, Vector lines, 
					   String[] buttons, String title)
	{
		// Passing true makes the dialog modal, so showing it blocks the caller until the dialog is
		// closed.
		super(parent, true);
		setResizable(true);
		getContentPane().setLayout(new BorderLayout(0, 0));
		
		panel.setLayout(gridBag);
		
		panel.setMinimumSize(new Dimension(500, 210));
		getContentPane().add("Center", panel);
		
		GridBagConstraints c = new GridBagConstraints();
		// Every component reuses these constraints, and only gridy moves down. Fill NONE keeps
		// each one at its preferred size, the weights share out spare space, and the insets add 5
		// pixels above and below.
		c.fill = GridBagConstraints.NONE;
		c.gridx = 0;
		c.gridy = 0;
		c.weightx = 1.0;
		c.weighty = 1.0;
		c.insets = new Insets(5,0,5,0);
		
		JLabel labelTitle = new JLabel(message);
		labelTitle.setIcon(GUIIcons.getInstance().getIcon(GUIIcons.ERROR_ICON));
		gridBag.setConstraints(labelTitle, c);
		panel.add(labelTitle);
		
		c.gridy++;
		
		// Each element of lines must be a String, or the cast throws ClassCastException.
		Enumeration dCLines = lines.elements();
		while(dCLines.hasMoreElements())
		{
			JLabel labelTemp = new JLabel((String)dCLines.nextElement());
			gridBag.setConstraints(labelTemp, c);
			panel.add(labelTemp);
			c.gridy++;
		}

		// These entries become labels, not clickable buttons.
		for(int i = 0; i < buttons.length; i++)
		{
			JLabel labelTemp = new JLabel(buttons[i]);
			gridBag.setConstraints(labelTemp, c);
			panel.add(labelTemp);

			c.gridy++;
		}
		
		// The Ok button takes the row after the last label. For example, with two lines and one
		// buttons entry it lands at gridy 4.
		gridBag.setConstraints(button, c);
		panel.add(button);
		
		setTitle(title);
		setSize(new Dimension(500, 210));
		
		/*---------------------------Action----------------------------------*/
		SymAction lSymAction = new SymAction();
		button.addActionListener(lSymAction);
		
		addWindowListener(new SymWindow());
	}
	
	class SymAction implements ActionListener
	{
		public void actionPerformed(ActionEvent event)
		{
			closeDialog();
		}
	}
	
	class SymWindow extends WindowAdapter
	{
		public void windowClosing(WindowEvent event)
		{
			closeDialog();
		}
		
	}
	
	/**
	 * The Ok button and the window-close handler both end up here, so either path hides the dialog
	 * and frees its resources.
	 */
	private void closeDialog()
	{
		setVisible(false);
		dispose();
	}
	
	public void setVisible(boolean b)
	{
		// The stored location is only looked up when showing. If none is stored, the dialog keeps
		// its default position.
		if(b)
		{
			Point p = PropertyManager.getInstance().getLocation("systemManager");
			if(p != null)
				setLocation(p);
		}
		
		super.setVisible(b);
	}
	
}
