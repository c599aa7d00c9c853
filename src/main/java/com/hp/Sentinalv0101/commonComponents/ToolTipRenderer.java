package com.hp.Sentinalv0101.commonComponents;

import java.awt.Component;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

// ------------------------------------------------------------------------
/**
 * A simple renderer that constructs a tool tip for a cell based on its contents.
 * This will, on any cell containing a String or a Vector,
 * set the tool tip to the value (or Vector elements contained in the cell.
 * <BR><BR>
 * If the value in the cell is null, or is not a String or a Vector,
 * then the tool tip will be set to null.
 * Care should be taken that if subclassed,
 * the sub-class will call the super-class render method.
 */
public class ToolTipRenderer extends DefaultTableCellRenderer {
   /**
    * When null, this is filled in from the table on the first render and then reused for every
    * later cell, whatever its column.
    */
   private TableCellRenderer  targetRenderer;

   // ------------------------------------------------------------------------
   /**
    * Constructor for the renderer.
    * A nested renderer can be passed.
    * This can be another renderer (allowing multiple renderers to use sequential chaining).
    * If null is passed, the renderer for the column, obtained from the table, will be used.
    * <BR>
    * This sequential chaining works well with sub-classed renderers.
    * Such classes can simply pass their parent renderer to this class.
    * Simply setting the super-class overrides functionality provided by the sub-class renderer.
    */
   public ToolTipRenderer(TableCellRenderer nestedRenderer) {
      targetRenderer = nestedRenderer;
   }

   // ------------------------------------------------------------------------
   /**
    * Returns a component that has been configured to display the specified value.
    * The nested renderer builds the component; this method then sets its tool tip.
    */
   public Component getTableCellRendererComponent(JTable table,
                                                 Object value,
                                                 boolean isSelected,
                                                 boolean hasFocus,
                                                 int row,
                                                 int column) {
      // If there is no nested renderer, get one from the table object
      if(targetRenderer == null)
         targetRenderer = table.getDefaultRenderer(table.getColumnClass(column));

      // The nested renderer builds the component first. The tip is set afterwards, so it replaces
      // any tip that renderer set.
      Component renderComponent = targetRenderer.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

      String tip = null;
      if(value != null) {
         if(value instanceof String) {
            tip = (String)value;
         } else if(value instanceof Vector) {
            // Each element is followed by the separator, including the last: elements "a" and "b"
            // give "a;  b;  ". A null element throws NullPointerException.
            StringBuffer tipBuffer = new StringBuffer();
            Enumeration e = ((Vector)value).elements();
            while(e.hasMoreElements()) {
               tipBuffer.append(e.nextElement().toString());
               // Concatenate the strings with a semicolan and space separator
               tipBuffer.append(";  ");
            }

            // An empty Vector leaves the tip null. Any element, even an empty string, adds at
            // least three characters.
            if(tipBuffer.length() > 1)
               tip = tipBuffer.toString();
         }
      }
      ((JComponent)renderComponent).setToolTipText(tip);

      return(renderComponent);
   }
}
