/*
 * Builds a modal about box with a logo on the left, two lines of name and version text in the
 * centre, and an OK button below. All layout happens in the constructor, which ends with pack() so
 * the window takes its preferred size; the caller still has to make the dialog visible.
 */
package com.hp.Sentinalv0101.commonComponents;

import com.hp.Sentinalv0101.util.GUIIcons;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Shows the product's name and version with the HP logo.
 */
public class AboutDialog extends JDialog
{
	public AboutDialog(JFrame parent)
	{
		// The true argument makes the dialog modal, so showing it blocks input to the parent frame
		// until it closes.
		super(parent, "About HP-UX HIDS", true);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		getContentPane().setLayout(new BorderLayout(10, 10));

		JLabel logo = new JLabel(GUIIcons.getInstance().getIcon(GUIIcons.HP_LOGO_ICON));
		logo.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		getContentPane().add(logo, BorderLayout.WEST);

		JPanel textPanel = new JPanel(new GridLayout(2, 1));
		textPanel.setBorder(BorderFactory.createEmptyBorder(10, 0, 10, 10));
		textPanel.add(new JLabel("HP-UX Host Intrusion Detection System (HP-UX HIDS)", SwingConstants.LEFT));
		textPanel.add(new JLabel("Version 4.0", SwingConstants.LEFT));
		getContentPane().add(textPanel, BorderLayout.CENTER);

		JButton okButton = new JButton("OK");
		okButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent event)
			{
				// Disposing here matches DISPOSE_ON_CLOSE, so the OK button and the window's close
				// button both release the dialog.
				dispose();
			}
		});
		JPanel buttonPanel = new JPanel();
		buttonPanel.add(okButton);
		getContentPane().add(buttonPanel, BorderLayout.SOUTH);
		pack();
	}
}
