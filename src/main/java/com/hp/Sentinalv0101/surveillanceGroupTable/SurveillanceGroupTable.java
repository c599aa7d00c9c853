package com.hp.Sentinalv0101.surveillanceGroupTable;

import com.hp.Sentinalv0101.ScheduleConfigurationManager;
import com.hp.Sentinalv0101.commonComponents.ToolTipRenderer;
import com.hp.Sentinalv0101.commonInterfaces.AbsRowRenderer;
import com.hp.Sentinalv0101.commonInterfaces.AbsTableModel;
import com.hp.Sentinalv0101.commonInterfaces.AbsUnsortableTable;

import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 *  This class creates and maintains a table for displaying the surveillance groups.
 *
 * @see  com.hp.Sentinalv0101.commonInterfaces.AbsUnsortableTable#AbsUnsortableTable AbsUnsortableTable
 *
 */
public class SurveillanceGroupTable extends AbsUnsortableTable
{
   private ScheduleConfigurationManager parent;

   /**
    * Constructor
    *
    * @param model The table model used to manage the table data
    * @param parent The configuration manager GUI
    */
   public SurveillanceGroupTable(AbsTableModel model, ScheduleConfigurationManager parent) {
      super(model);
      this.parent = parent;
      // Must run before the loop below, because the loop wraps whatever renderer each column holds
      // at that point.
      installRendererInTable();

      getTable().setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);

      // now set the column properties for each column of the table
      int count = getModel().getColumnCount();
      TableColumn tc;
      TableCellRenderer renderer;
      ToolTipRenderer tooltipRenderer;
      for (int i=0; i<count; i++) {
         tc = getTable().getColumnModel().getColumn(i);
         renderer = tc.getCellRenderer();
         // Every column's existing renderer is wrapped in a ToolTipRenderer.
         tooltipRenderer = new ToolTipRenderer(renderer);
         tc.setCellRenderer(tooltipRenderer);
         switch (i) {
            case SurveillanceGroup.SELECTED_COLUMN:
               tc.setPreferredWidth(60);
               break;
            case SurveillanceGroup.NAME_COLUMN:
               tc.setPreferredWidth(150);
               break;
            default:
               // Columns other than the two known ones get 25 px more than their current width.
               tc.setPreferredWidth(tc.getWidth() + 25);
         }
      }
   }

   /**
    * This method defines a renderer to be used to draw rows. No row renderer
    * is used for this table.
    *
    * @param table The table to which the row renderer is being added
    * @param cr The table's base cell renderer.
    */
   public AbsRowRenderer getNewRowRenderer(javax.swing.JTable table, javax.swing.table.TableCellRenderer cr) {
      // Null means this table uses no row renderer.
      return null;
   }

   /** Callback method when a mouse event occurs above the table.
   *
   *  @param  event          The mouse event which initiated the callback.
   */
   public void mouseClickedOnTableCallback(MouseEvent event) {}

   /**
    * This method is called by the GUI when a selection occurs in the table.
    *
    * @param lse The selection event
    */
   public void tableSelectionListenerCallback(ListSelectionEvent lse) {

      // Events fired while the selection is still changing are ignored; only the final selection
      // is acted on.
      if (!lse.getValueIsAdjusting()) {
           int row = getSelectedRow();
           // No selection clears the template table's group and loads templates for a null group.
           if (row < 0) {
               parent.setSelectedGroupNameToTemplateTableModel(null);
               parent.loadGroupTemplates(null);
          } else {
              // The row from getSelectedRow is passed directly to getRowEntry.
              String name = ((SurveillanceGroup)getModel().getRowEntry(row)).getName();
              parent.setSelectedGroupNameToTemplateTableModel(name);
              parent.loadGroupTemplates(name);
          }
      }
     
   }
}
