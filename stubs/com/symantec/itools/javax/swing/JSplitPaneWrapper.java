package com.symantec.itools.javax.swing;

import javax.swing.JSplitPane;

/**
 * Stand-in for the Symantec Visual Cafe JSplitPaneWrapper widget (not available):
 * a JSplitPane that starts empty, so the first component added fills the
 * left/top side and the second the right/bottom side.
 */
public class JSplitPaneWrapper extends JSplitPane
{
	public JSplitPaneWrapper()
	{
		super(HORIZONTAL_SPLIT, null, null);
	}
}
