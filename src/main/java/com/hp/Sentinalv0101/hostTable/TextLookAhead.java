package com.hp.Sentinalv0101.hostTable;

/**
 * An interface which must be implemented by look-ahead components wishing to
 * use a LookAheadComboBox.
 */
public interface TextLookAhead
{
	/**
	 * Called from the LookAheadComboBox to get the data
	 * @param item the item for which to search.
	 * @return a String[] the data which starts with "item".
	 */
	public String[] doLookAhead(String item);
}
