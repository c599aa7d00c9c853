package com.symantec.itools.javax.swing;

import java.awt.Component;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Stand-in for the Symantec Visual Cafe JButtonGroupPanel widget (not available):
 * a JPanel whose radio buttons, as they are added, become one ButtonGroup;
 * other children are just laid out.
 */
public class JButtonGroupPanel extends JPanel
{
	private ButtonGroup buttonGroup = new ButtonGroup();

	protected void addImpl(Component comp, Object constraints, int index)
	{
		super.addImpl(comp, constraints, index);
		if (comp instanceof JRadioButton)
			buttonGroup.add((JRadioButton)comp);
	}
}
