package com.hp.Sentinalv0101.systemTable;

import javax.swing.ImageIcon;

/**
 * A cell value of the System Manager table shown as a text with an icon,
 * such as an alert count with the bullet of its highest severity.
 */
public class DataWithIcon {
	private String data;
	private ImageIcon icon;

	/**
	 * Constructor
	 * @param data the text of the cell
	 * @param icon the icon shown left of the text, or null
	 */
	public DataWithIcon(String data, ImageIcon icon) {
		this.data = data;
		this.icon = icon;
	}

	public String getData() {
		return data;
	}

	public ImageIcon getIcon() {
		return icon;
	}

	public String toString() {
		return data;
	}
}
