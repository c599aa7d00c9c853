/*
 * Lays out one row of buttons with GridBagLayout, one per iconSet row. Each row holds, at indices
 * 0 to 3, a label, an icon, a pressed icon and a tooltip, and any of these may be null. Each
 * button's listener keeps its index and runs the command at that index in the callback array. The
 * last two columns take all spare width, which pushes the last button to the right. enableButtons
 * leaves that last button untouched.
 */
package com.hp.Sentinalv0101.commonComponents;

import com.hp.Sentinalv0101.commonInterfaces.Command;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * BrowserToolBar
 */

public class BrowserToolBar extends JPanel
{
   /* ======================================================================= */
   /* DATA STRUCTURES                                                         */
   /* ----------------------------------------------------------------------- */
   private JButton[] buttons;
   /**
    * Parallel to iconSet rows: callback[i] belongs to buttons[i], so it needs at least as many
    * entries as there are rows.
    */
   private Command[] callback;
   /* ----------------------------------------------------------------------- */

   public BrowserToolBar(Object[][] iconSet, Command[] command)
   {
      callback = command;
      GridBagLayout gridbag = new GridBagLayout();
      GridBagConstraints c = new GridBagConstraints();
      // One constraints object is reused and changed as the loop goes. The changes made for the
      // last two buttons therefore also apply to any button added after them.
      Insets margins = new Insets(10, 10, 10, 10);
      setLayout(gridbag);
      c.gridx = 0;
      c.gridy = 0;
      c.gridwidth = 1;
      c.gridheight = 1;
      c.weightx = 0.0;
      c.weighty = 0.0;
      c.anchor = GridBagConstraints.WEST;
      c.fill = GridBagConstraints.VERTICAL;
      c.insets = margins;

      // Every slot gets a button, even when the label is null, so indexes line up with iconSet.
      buttons = new JButton[iconSet.length];
      Font font = new Font("Dialog", Font.BOLD, 10);
      for (int i = 0; i < iconSet.length; i++)
      {
         /* Create a button */
         if (iconSet[i][0] != null)
         {
            String buttonName = (String) iconSet[i][0];
            buttons[i] = new JButton(buttonName);
            buttons[i].setFont(font);   
         } else
         {
            buttons[i] = new JButton();
         }
         // The index is captured here, so the click goes through performCallback to callback[i].
         buttons[i].addActionListener(new ToolBarActionListener(i));
         
         /* Add an icon to the button */
         if (iconSet[i][1] != null)
         {
            ImageIcon icon = (ImageIcon) iconSet[i][1];
            // With an icon, the text is centered below the image and the margins are removed.
            buttons[i].setHorizontalTextPosition(SwingConstants.CENTER);
            buttons[i].setVerticalTextPosition(SwingConstants.BOTTOM);
            buttons[i].setMargin(new Insets(0, 0, 0, 0));
            buttons[i].setSize(20,50);
            buttons[i].setMinimumSize(new Dimension(20,50));
            buttons[i].setMaximumSize(new Dimension(20,50));
            buttons[i].setIcon(icon);
         }   
         /* Add a pressed icon to the button */
         if (iconSet[i][2] != null)
         {
            ImageIcon icon = (ImageIcon) iconSet[i][2];
            buttons[i].setPressedIcon(icon);
         }   
         /* Add tool tip text for this button */
         if (iconSet[i][3] != null)
         {
            buttons[i].setToolTipText((String) iconSet[i][3]);
         }
         /* Add a glue between second last and last button */
         if (i == iconSet.length-2)
         {
            // weightx is never reset, so the last button also gets 1.0. For 4 buttons, columns 0
            // and 1 have weight 0 and columns 2 and 3 split the extra width. The gap opens after
            // button 2, and button 3 sits EAST in its cell at the far right. With a single button
            // this branch never runs (length-2 is -1).
            c.weightx = 1.0;
         }
         /* Last button is right aligned */
         if (i == iconSet.length-1)
         {
            c.anchor = GridBagConstraints.EAST;
            // The single row takes any extra height; with fill VERTICAL the buttons stretch to it.
            c.weighty = 1.0;
         }
         /* Add this button to toolbar */
         gridbag.setConstraints(buttons[i], c);
         add(buttons[i]);
         // Moves to the next column; gridy stays 0, so all buttons share one row.
         c.gridx++;
      }
   }
   
   /**
    * Enable or disable all buttons except the last one.
    */
   public void enableButtons(boolean flag)
   {
      if (buttons == null || buttons.length == 0)
         return;
      
      // Stops at length-1, so the right-aligned last button keeps its current enabled state.
      for (int i=0; i<buttons.length-1; i++)
         if (buttons[i] != null)
            buttons[i].setEnabled(flag);

   }
   
   /**
    * Perform the callback for this index.
    */
   private void performCallback(int index)
   {
      // A null entry makes its button do nothing when clicked.
      if (callback[index] != null)
         callback[index].execute();
   }

   /**
    * ToolBarActionListener
    */
   public class ToolBarActionListener implements ActionListener
   {
      private int index;
      
      public ToolBarActionListener(int i)
      {
         index = i;
      }

      public void actionPerformed(ActionEvent event)
      {
         performCallback(index);
      }
   }
}
