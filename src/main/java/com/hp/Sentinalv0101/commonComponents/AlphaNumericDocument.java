package com.hp.Sentinalv0101.commonComponents;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * If any character fails the check, the whole string is refused with a beep. The check runs before
 * super.insertString, so no partial text is stored.
 */
public class AlphaNumericDocument extends PlainDocument
{
	public void insertString (int offs, String str, AttributeSet a)
		throws BadLocationException
	{
		if (str == null)
		{
			return;
		}

		/* Insert only alphanumeric characters */
		for (int i = 0; i < str.length(); i++)
		{
			char c = str.charAt(i);

			/* First character must be a letter */
			if (offs + i == 0)
			{
				if (!Character.isLetter(c))
				{
					Toolkit.getDefaultToolkit().beep();
	
					return;
				}
			}
			/* Any other character can be letter, digit, '.', '-' or '_' */
			else
			{
				if (!Character.isLetterOrDigit(c) && (c != '.') && (c != '-') && (c != '_'))
				{
					Toolkit.getDefaultToolkit().beep();
	
					return;
				}
			}
		}

		super.insertString(offs, str, a);
	}
}
