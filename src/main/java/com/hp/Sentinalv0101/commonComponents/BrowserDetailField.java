package com.hp.Sentinalv0101.commonComponents;

import javax.swing.JTextArea;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class BrowserDetailField extends JTextArea
{
	/* the document that holds the current contents */
   private PlainDocument document = new PlainDocument();
   
   
	/**
	 * Constructs an empty detail field.
	 */
	public BrowserDetailField()
	{
	   // The field keeps its own reference to this document, so clear and append edit exactly what
	   // is displayed.
	   setDocument(document);	   
      setEditable(false);
      setOpaque(true);
      setLineWrap(true);
      setWrapStyleWord(true);
	}
   
	/**
	 * Clears the contents of the edit field.
	 */
	public void clear()
	{
		try
		{
		   document.remove(0, document.getLength());		   
		}
		catch(BadLocationException e)
		{
		   setText("Error");
		}
	}

	/**
	 * Append the string to the edit field.
	 */
	public void append(String message)
	{
		try
		{
		   // Text always goes at the current end. A BadLocationException is ignored and leaves the
		   // text unchanged.
		   document.insertString(document.getLength(), message, null);	         
		}
		catch(BadLocationException e)
		{
		}
	}
}
