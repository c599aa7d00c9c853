package com.hp.Sentinalv0101.schedulerTable;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellRenderer;

/**
 * One panel is reused for every cell. Each render call rebuilds it as a vertical stack of one
 * label or component per line.
 */
public class MultiLineCellRenderer extends JPanel implements TableCellRenderer
{

   private boolean setBackground;

   protected int verticalAlignment;

   protected int horizontalAlignment;
   protected float alignmentX;

   protected Color foreground;
   protected Color background;

   protected Font font;

   /**
    * Creates a multiline cell renderer with the supplied horizontal and
    * vertical alignments.
    *
    * @param horizontalAlignment the horizontal alignment of the renderer
    * @param verticalAlignement the vertical alignment of the renderer
    */
   public MultiLineCellRenderer(int horizontalAlignment, int verticalAlignement, boolean setBackground) {

      // Determine alignment of JComponents in this panel
      this.horizontalAlignment = horizontalAlignment;
      this.verticalAlignment = verticalAlignement;
      this.setBackground = setBackground;
      // Only LEFT, RIGHT and CENTER are accepted. They map to BoxLayout X alignments of 0, 1 and
      // 0.5, which are applied to each line's label.
      switch (horizontalAlignment) {
         case SwingConstants.LEFT :
            alignmentX = (float)0.0;
            break;
         case SwingConstants.RIGHT :
            alignmentX = (float)1.0;
            break;
         case SwingConstants.CENTER :
            alignmentX = (float)0.5;
            break;
         default :
            throw new IllegalArgumentException("Illegal horizontal alignment value");
      }

      setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
      setOpaque(true);
      setBorder(border);
      // Null colors and font mean the table's own values are used at render time.
      background = null;
      foreground = null;
      font = null;

   }

   public void setForeground(Color c) {
      // Recolors labels already in the panel as well. The next render replaces them anyway.
      super.setForeground(c);
      Component[] comps = getComponents();
      for (int k=0; k<comps.length; k++) {
         if (comps[k] instanceof JLabel) {
            comps[k].setForeground(c);
         }
      }
   }

   /**
    * Set the background color of the multiline cell renderer and remember it
    * for rendering the cells.
    *
    * @param c The new background color
    */
   public void setBackground(Color c) {
      background = c;
      super.setBackground(c);
   }

   /**
    * Override the default JComponent setFont method in order to save the font
    * value to be used when the lines of the cell contents are created.
    *
    * @param f The new font value.
    */
   public void setFont(Font f) {
      // Does not call super, so the panel's font stays unchanged. The stored font is only applied
      // to the line labels.
      font = f;
   }

   /**
    * Callback method defined in the TableCellRenderer interface.
    *
    * @param table The table to which the renderer is attached.
    * @param value The current value of the cell.
    * @param isSelected True if the cell is currently selected.
    * @param hasFocus True if the cell has the current focus.
    * @param row The table row of the cell.
    * @param column the table column of the cell.
    */
   public Component getTableCellRendererComponent(
      JTable table, Object value,
      boolean isSelected, boolean hasFocus,
      int row, int column)
   {
      // The panel is shared between cells, so the previous cell's lines must be removed first.
      removeAll();
      invalidate();

      if (table == null) {
         return this;
      }

      // An empty cell gets no lines. With setBackground set it is painted white; otherwise it
      // keeps the last background applied.
      if (value == null) {
         if (setBackground)
            super.setBackground(Color.white);
         return this;
      }

      Color fg = (foreground == null ? table.getForeground() : foreground);
      Color bg = (background == null ? table.getBackground() : background);
      setBorder(border);
      // With setBackground set, every non-empty cell is green, overriding both the stored and the
      // table background.
      if (setBackground) {
         bg = Color.green;
      }
      super.setForeground(fg);
      super.setBackground(bg);
      // The table font is captured on the first render and kept. Later changes to the table font
      // are not picked up.
      if (font == null) {
         font = table.getFont();
      }

      // Glue above and below centers the lines vertically. TOP drops the leading glue and BOTTOM
      // drops the trailing glue.
      if(verticalAlignment != SwingConstants.TOP) {
         add(Box.createVerticalGlue());
      }

      Object[] strings = null;
       if (value instanceof Vector) {
         Vector vector = (Vector)value;
         strings= new Object[vector.size()];
         vector.copyInto(strings);
      } else if (value instanceof String) {
         strings = new Object[1];
         strings[0] = value;
      } else if (value instanceof Object[]) {
         strings = (Object[] )value;
      }

      JLabel label;
      for (int i=0, c=strings.length; i<c; i++) {
         Object orig = strings[i];
         // Components in the value are added as they are; every other element becomes a label.
         if (orig instanceof JComponent) {
            add((JComponent)orig);
         } else {
            label = new JLabel();
            setValue(label, orig, i, fg);
            add(label);
         }
      }

      if(verticalAlignment != SwingConstants.BOTTOM) {
         add(Box.createVerticalGlue());
      }

      return this;
   }

   /**
    * Fill in the JLabel object for one line of the cell.
    *
    * @param label The label object to be filled in.
    * @param value The value of the line.
    * @param index The line number in the cell.
    * @param lfg Foreground color of the cell.
    */
   protected void setValue(JLabel label, Object value, int index, Color lfg) {
      // Icons are shown as images, and null lines as empty text.
      if(value != null && value instanceof Icon) {
         label.setIcon((Icon)value);
      } else {
         label.setText( (value == null) ? "" : value.toString());
      }
      label.setHorizontalAlignment(horizontalAlignment);
      label.setAlignmentX(alignmentX);
      label.setOpaque(false);
      label.setForeground(lfg);
      label.setFont(font);
   }

   protected static Border border = new EmptyBorder(1, 2, 1, 2);

}
