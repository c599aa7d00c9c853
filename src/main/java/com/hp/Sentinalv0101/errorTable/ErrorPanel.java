/*
 * Shows the error events in a panel split vertically, with the event table on top and the selected
 * entry's detail text below, and the browser's toolbar above both. The ErrorEventBrowser owns the
 * table, detail field and toolbar and this panel only places them. New entries are forwarded to
 * that browser. When the panel gets its native peer, it grows its size once by its insets and any
 * menu bar height.
 */
package com.hp.Sentinalv0101.errorTable;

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

public class ErrorPanel
  extends JPanel
{
  private AbsEventBrowser errorEventBrowser;
  
  public ErrorPanel(String name, JFrame frame)
  {
    setLayout(new BorderLayout(0, 0));
    setSize(791, 545);
    setVisible(true);
    
    // The upper pane holds the event table and the lower one the detail field; the divider is
    // placed at 350 pixels further down, so the table gets most of the height.
    this.splitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
    add("Center", this.splitPane);
    this.splitPane.add(this.scrollPanel);
    this.scrollPanel.setBounds(1, 1, 789, 3);
    this.splitPane.add(this.detailScrollPane);
    this.detailScrollPane.setBounds(1, 6, 789, 538);
    
    // The browser is given the upper scroll pane; its table and detail field are then placed into
    // the two viewports, so the browser supplies the content and this panel only lays it out.
    this.errorEventBrowser = new ErrorEventBrowser(name, frame, this.scrollPanel);
    this.scrollPanel.getViewport().add(this.errorEventBrowser.getTable());
    this.detailScrollPane.getViewport().add(this.errorEventBrowser.getDetailField());
    add("North", this.errorEventBrowser.getToolBar());
    
    this.splitPane.setDividerLocation(350);
    this.splitPane.setOneTouchExpandable(true);
  }
  
  public AbsEventBrowser getBrowser()
  {
    return this.errorEventBrowser;
  }
  
  public void setVisible(boolean visible)
  {
    if (visible) {
      setLocation(50, 50);
    }
    super.setVisible(visible);
  }
  
  public void addNotify()
  {
    // The size is read before super.addNotify, because insets are only known once the peer exists;
    // the flag keeps the growth from being applied again if the panel is added a second time.
    Dimension size = getSize();
    
    super.addNotify();
    
    if (this.frameSizeAdjusted) {
      return;
    }
    this.frameSizeAdjusted = true;
    
    Insets insets = getInsets();
    JMenuBar menuBar = getRootPane().getJMenuBar();
    int menuBarHeight = 0;
    if (menuBar != null) {
      menuBarHeight = menuBar.getPreferredSize().height;
    }
    setSize(insets.left + insets.right + size.width, insets.top + insets.bottom + size.height + menuBarHeight);
  }
  
  boolean frameSizeAdjusted = false;
  JSplitPaneWrapper splitPane = new JSplitPaneWrapper();
  JScrollPane scrollPanel = new JScrollPane();
  JScrollPane detailScrollPane = new JScrollPane();
  
  public void addEntry(TableEntryObject entry) {
    this.errorEventBrowser.addEntry(entry, true);
  }
}
