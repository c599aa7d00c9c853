package com.hp.Sentinalv0101.commonComponents;

import java.awt.Toolkit;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.Document;

/**
 * Implements a JTextField with optional maximum capacity.
 */
public class BoundedTextField extends JTextField
	implements BoundedPlainDocument.InsertErrorListener
{
	/**
	 * Create a default TextField
	 */
	public BoundedTextField()
	{
		this(null, 0, 0);
	}

	/**
	 * Create a TextField with text, max number of columns and max
	 * buffer size.
	 * @param text 		Initial text
	 * @param cols 		Max number of visible text columns
	 * @param maxBufSize	Max number of characters the user may enter
	 */
	public BoundedTextField(String text, int cols, int maxBufSize)
	{
		// A null document makes JTextField call createDefaultModel, so the document is always a
		// BoundedPlainDocument and the casts in this class hold.
		super(null, text, cols);

		/* All TextFields are right-justified */
		this.setHorizontalAlignment(RIGHT);
		
		/* Without an explicit maximum, the initial text length is the maximum */
		if (text != null && maxBufSize == 0)
		{
			// For example, text "abc" with maxBufSize 0 limits input to 3 characters. With null
			// text, a maxBufSize of 0 is passed on unchanged.
			maxBufSize = text.length();
		}

		/* Set max number of characters user may enter */
		BoundedPlainDocument doc = (BoundedPlainDocument)getDocument();

		doc.setMaxLength(maxBufSize);

		/* Notify us when an insert of data fails */
		doc.addInsertErrorListener(this);
	}

	/**
	 * Create a TextField.
	 * @param cols		Max number of visible text columns
	 * @param maxBufSize	Max number of characters the user may enter
	 */
	public BoundedTextField(int cols, int maxBufSize)
	{
		this(null, cols, maxBufSize);
	}

	/**
	 * Create a TextField with text.
	 * @param text		Initial text
	 * @param maxBufSize	Max number of characters the user may enter
	 */
	public BoundedTextField(String text, int maxBufSize)
	{
		this(text, 0, maxBufSize);
	}

	/**
	 * Set maximum allowable size fo buffer.
	 */
	public void setMaxLength(int s)
	{
		((BoundedPlainDocument)getDocument()).setMaxLength(s);
	}

	/**
	 * Get maximum allowable size fo buffer.
	 */
	public int getMaxLength()
	{
		return ((BoundedPlainDocument)getDocument()).getMaxLength();
	}

	/**
	 * Callback to set off a beep when inserting stuff fails.
	 */
	public void insertFailed(BoundedPlainDocument doc, int offset, 
				 String str, AttributeSet a)
	{
		Toolkit.getDefaultToolkit().beep();
	}

	/**
	 * Overridden so that every field of this class gets a length-bounded document. setMaxLength
	 * and getMaxLength depend on this through their casts.
	 */
	protected Document createDefaultModel()
	{
		return new BoundedPlainDocument();
	}
}
