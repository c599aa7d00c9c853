package com.hp.Sentinalv0101.commonInterfaces;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

// ------------------------------------------------------------------------
/**
 * Base for renderers that render a row based on the contents of the row.
 *  Care should be taken that if subclassed, the subclass will call the super-class render method.
 */
abstract public class AbsRowRenderer implements TableCellRenderer {
   /**
    * May be null; this class never calls it. Subclasses reach it through
    * getTableCellRendererComponent()'s partner getter.
    */
   private TableCellRenderer  targetRenderer;

   // ------------------------------------------------------------------------
   /**
    * Constructor for the renderer.
    * A nested renderer can be passed.  This can be another renderer (allowing multiple
    * renderers to use sequential chaining).
    * <BR><BR>
    * This sequential chaining works well with sub-classed renderers.
    * Such classes can simply pass their parent renderer to this class.
    * Simply setting the super-class overrides functionality provided by the sub-class renderer.
    */
   public AbsRowRenderer(TableCellRenderer nestedRenderer){
      targetRenderer = nestedRenderer;
   }

   // ------------------------------------------------------------------------
   /**
    * Returns the nested table cell renderer.
    */
   public TableCellRenderer getTableCellRenderer() {
      return(targetRenderer);
   }

   // ------------------------------------------------------------------------
   /**
    * Returns null; subclasses supply the rendering component.
    */
   public Component getTableCellRendererComponent(JTable table, Object value,
                                               boolean isSelected, boolean hasFocus,
                                               int row, int column) {

      // The base class returns no component. Subclasses must override this and return one, usually
      // built by the nested renderer, since a table cannot paint null.
      return(null);
   }
}
