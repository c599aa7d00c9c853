package com.hp.Sentinalv0101.commonComponents;

import java.util.Vector;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * A PlainDocument that holds no more than a maximum number of characters
 * (0 = no limit) and tells its listener when it refuses an insert.
 */
public class BoundedPlainDocument extends PlainDocument
{
	/**
	 * Told when an insert is refused because it would pass the maximum length.
	 */
	public interface InsertErrorListener
	{
		void insertFailed(BoundedPlainDocument doc, int offset,
				  String str, AttributeSet a);
	}

	private int maxLength;
	private Vector errorListeners = new Vector();

	public void setMaxLength(int maxLength)
	{
		this.maxLength = maxLength;
	}

	public int getMaxLength()
	{
		return maxLength;
	}

	public void addInsertErrorListener(InsertErrorListener l)
	{
		errorListeners.addElement(l);
	}

	public void insertString(int offset, String str, AttributeSet a)
		throws BadLocationException
	{
		if (str == null)
			return;
		if (maxLength > 0 && getLength() + str.length() > maxLength)
		{
			for (int i = 0; i < errorListeners.size(); i++)
				((InsertErrorListener)errorListeners.elementAt(i)).insertFailed(this, offset, str, a);
			return;
		}
		super.insertString(offset, str, a);
	}
}
