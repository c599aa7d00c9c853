/*
 * Builds a popup menu from two parallel arrays, labels and commands, and attaches it to a table
 * and/or a scroll pane. A popup-trigger mouse event on either component shows the menu where the
 * click happened. Each non-empty label becomes a menu item whose listener remembers its array
 * position. Choosing the item runs the command at that same position in the shared callback array.
 * An empty label adds a separator but still uses up its index, so command[i] always pairs with
 * itemType[i].
 */
package com.hp.Sentinalv0101.commonComponents;

import com.hp.Sentinalv0101.commonInterfaces.Command;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * BrowserPopupMenu
 */
public class BrowserPopupMenu extends JPopupMenu
{
   /* ======================================================================= */
   /* DATA STRUCTURES                                                         */
   /* ----------------------------------------------------------------------- */
   private JMenuItem menuItems[];
   /**
    * Indexed in step with the labels, so it needs an entry at every position that holds a menu
    * item.
    */
   private Command callback[];
   /* ----------------------------------------------------------------------- */

   /**
    * Constructor with an empty title.
    */
   public BrowserPopupMenu(JTable table, JScrollPane scrollPane, String[] itemType, Command[] command)
   {
      super();
      initialize(table, scrollPane, itemType, command);
   }

   /**
    * Constructor with a title.
    */
   public BrowserPopupMenu(JTable table, JScrollPane scrollPane, String title, String[] itemType, Command[] command)
   {
      super(title);
      initialize(table, scrollPane, itemType, command);
   }

   /**
    * Create menu items for this popup menu.
    */
   private void initialize(JTable table, JScrollPane scrollPane, String[] itemType, Command[] command)
   {
      callback = command;
      menuItems = new JMenuItem[itemType.length];
      
      for (int i = 0; i < itemType.length; i++)
      {
         /* Add separators */
         if (itemType[i].equals(""))
         {
            // No item is made for a separator, so menuItems[i] stays null here and the later loops
            // skip it.
            add(new JPopupMenu.Separator());
         }
         /* Add menu items */
         else
         {
            menuItems[i] = new JMenuItem(itemType[i]);
            // The listener keeps i rather than the label, so two items with the same text still
            // run different commands.
            menuItems[i].addActionListener(new PopupMenuActionListener(i));
            add(menuItems[i]);
         }
      }
      
      /* Create a pop up listener that activates this menu */
      PopupListener popupListener = new PopupListener();

      // Either component may be null; the same listener instance serves both.
      if (table != null)
      {
         table.addMouseListener(popupListener);
      }

      if (scrollPane != null)
      {
         scrollPane.addMouseListener(popupListener);
      }
   }
   
   /**
    * Enable or disable all menu items.
    */
   public void enableMenuItems(boolean flag)
   {
      if (menuItems == null || menuItems.length == 0)
         return;
      
      // Null checks skip the slots that were left empty for separators.
      for (int i=0; i<menuItems.length; i++)
         if (menuItems[i] != null)
            menuItems[i].setEnabled(flag);

   }
   
   /**
    * Perform the callback for this index.
    */
   public void performCallback(int index)
   {
      // A null command makes its item do nothing when chosen.
      if (callback[index] != null)
         callback[index].execute();
   }

   /**
    * Popup handler class
    */
   public class PopupListener extends MouseAdapter
   {
      public void mousePressed(MouseEvent e)
      {
         maybeShowPopup(e);
      }

      public void mouseReleased(MouseEvent e)
      {
         maybeShowPopup(e);
      }

      private void maybeShowPopup(MouseEvent e)
      {
         // Both press and release are checked because platforms differ in which of the two events
         // is the popup trigger.
         if (e.isPopupTrigger())
         {
            BrowserPopupMenu.this.show(e.getComponent(), e.getX(), e.getY());
         }
      }
   }
   
   /**
    * Popup menu action listener
    */
   public class PopupMenuActionListener implements ActionListener
   {
      int index;
      
      public PopupMenuActionListener(int i)
      {
         index = i;
      }

      public void actionPerformed(ActionEvent event)
      {
          performCallback(index);
      }
   }

}
