/*
 * Lays out one host's alert view: AlertEventBrowser's toolbar on top, and a vertical split with
 * the table above and the detail field below. Entries added to the panel are forwarded to the
 * browser.
 */
package com.hp.Sentinalv0101.alertTable;

import com.hp.Sentinalv0101.commonInterfaces.AbsEventBrowser;
import com.hp.Sentinalv0101.commonInterfaces.TableEntryObject;
import com.symantec.itools.javax.swing.JSplitPaneWrapper;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

public class AlertPanel extends JPanel {

	private AbsEventBrowser alertEventBrowser;
/**
 * AlertPanel constructor comment.
 */
public AlertPanel(String hostName, JFrame parent) {
	// The split pane and scroll panes are field initializers, which Java runs right after super()
	// returns. They therefore exist before this body uses them, even though they are declared
	// further down.
	super();
	setLayout(new BorderLayout(0, 0));
	setSize(791,545);
	setVisible(true);

	splitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);

	add("Center", splitPane);
	splitPane.add(scrollPanel);
	scrollPanel.setBounds(1, 1, 789, 3);

	splitPane.add(detailScrollPane);
	detailScrollPane.setBounds(1, 6, 789, 538);

	// The browser needs scrollPanel before its table is placed in that pane's viewport.
	alertEventBrowser = new AlertEventBrowser(hostName , parent, scrollPanel);
	scrollPanel.getViewport().add(alertEventBrowser.getTable());
	detailScrollPane.getViewport().add(alertEventBrowser.getDetailField());

	add("North", alertEventBrowser.getToolBar());

	splitPane.setDividerLocation(300);
	splitPane.setOneTouchExpandable(true);
	
	
}
public AbsEventBrowser getBrowser()  {
	return alertEventBrowser;
}
/**
 * @param aValue boolean
 */
public void setVisible(boolean aValue) {
	super.setVisible(aValue);
	
	// Showing the panel moves it to 50,50.
	if (aValue)
		setLocation(50,50);
}

public void addNotify() {
	
	// record the size of the window prior to calling parents addNotify.
	Dimension size = getSize();
	
	// The size is read before super.addNotify, and the insets and menu bar height are added only
	// once, guarded by frameSizeAdjusted. Example: 791 by 545 with insets of 4 on each side and a
	// 20 pixel menu bar becomes 799 by 573.
	super.addNotify();
	if (frameSizeAdjusted)
		return;
	frameSizeAdjusted = true;
	// Adjust size of frame according to the insets
	Insets insets = getInsets();
	
	JMenuBar menuBar = getRootPane().getJMenuBar();
	int menuBarHeight = 0;
	if (menuBar != null) {
		menuBarHeight = menuBar.getPreferredSize().height;
	}
	setSize(
		insets.left + insets.right + size.width,
		insets.top + insets.bottom + size.height + menuBarHeight);
}
	boolean frameSizeAdjusted = false;
	JSplitPaneWrapper splitPane = new JSplitPaneWrapper();
	JScrollPane scrollPanel = new JScrollPane();
	JScrollPane detailScrollPane = new JScrollPane();
/**
 * @param alertObject com.hp.Sentinalv0101.commonInterfaces.TableEntryObject
 */
public void addEntry(TableEntryObject alertObject) {
	// Entries added through the panel are passed in as seen.
	alertEventBrowser.addEntry(alertObject, true);
}
}
