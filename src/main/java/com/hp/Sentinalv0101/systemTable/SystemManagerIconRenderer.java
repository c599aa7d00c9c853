package com.hp.Sentinalv0101.systemTable;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * 
 * This class renders cells in the Browser window that contain either icons or text.
 */
public class SystemManagerIconRenderer extends DefaultTableCellRenderer {

	/**
	 * Sets the <code>String</code> object for the cell being rendered to <code>value</code>.  Overridden to check if the
	 * Object passed in is a DataWithIcon and extract the Text and Icon from it to set them appropriately on
	 * this render.
	 *
	 * @param value   the string value for this cell; if value is
	 *		<code>null</code> it sets the text value to an empty string
	 * @see javax.swing.JLabel#setText
	 *
	 */
	protected void setValue(Object value) {
		// A DataWithIcon shows its icon at the left with the text to its right; a null data value
		// shows as empty text.
		if(value instanceof DataWithIcon) {
			if (value != null) {
				DataWithIcon dwi = (DataWithIcon)value;
				Object data =  dwi.getData();
				setText((data == null) ?  "" : data.toString()); //If null, set to empty string
				setIcon(dwi.getIcon());
				setHorizontalTextPosition(SwingConstants.RIGHT);
				setVerticalTextPosition(SwingConstants.CENTER);
				setHorizontalAlignment(SwingConstants.LEFT);
				setVerticalAlignment(SwingConstants.CENTER);
			} else {
				setText("");
				setIcon(null);
			}
		} else {
			// Any other value is rendered as plain text.
			super.setValue(value);
		}
	}
}
