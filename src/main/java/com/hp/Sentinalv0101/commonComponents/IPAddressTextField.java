/*
 * Presents one IPv4 address as four text fields split by dot labels in a centered FlowLayout.
 * validData checks that every part is present and between 0 and 255, toString joins the four texts
 * with dots, and clear, setEnabled and setFocus act on the fields as a group.
 */
package com.hp.Sentinalv0101.commonComponents;

import java.awt.FlowLayout;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class IPAddressTextField extends JPanel
{
	public IPAddressTextField()
	{
		FlowLayout flowLayout1 = new FlowLayout(1,5,5);	//	CENTER = 1, HGAP = 5, VGAP = 5
		setLayout(flowLayout1);
		getInsets();

		setSize(178, 31);

		// Each part gets three columns and setMaxLength(3), enough for a 0 to 255 octet; the field
		// initializers run before this body, so the fields already exist here.
		textField1.setColumns(3);
		add(textField1);

		JLabel1.setText(".");
		add(JLabel1);

		textField2.setColumns(3);
		add(textField2);

		JLabel2.setText(".");
		add(JLabel2);

		textField3.setColumns(3);
		add(textField3);

		JLabel3.setText(".");
		add(JLabel3);

		textField4.setColumns(3);
		add(textField4);

		// Only the first field gets the focus listener, so focus handling applies to it alone.
		SymFocus focusListener = new SymFocus();
		textField1.addFocusListener(focusListener);
		textField1.setMaxLength( 3 );
		textField2.setMaxLength( 3 );
		textField3.setMaxLength( 3 );
		textField4.setMaxLength( 3 );
	}

    BoundedTextField textField1 = new BoundedTextField();
	JLabel JLabel1 = new JLabel();
	BoundedTextField textField2 = new BoundedTextField();
	JLabel JLabel2 = new JLabel();
	BoundedTextField textField3 = new BoundedTextField();
	JLabel JLabel3 = new JLabel();
	BoundedTextField textField4 = new BoundedTextField();

	public void setFocus()
	{
        textField1.requestFocus();
	}

	public void clear()
	{
		textField1.setText("");
		textField2.setText("");
		textField3.setText("");
		textField4.setText("");
	}

	public void setEnabled(boolean isEnabled )
	{
		textField1.setEnabled(isEnabled);
		textField2.setEnabled(isEnabled);
		textField3.setEnabled(isEnabled);
		textField4.setEnabled(isEnabled);
	}

	class SymFocus extends FocusAdapter
	{
		public void focusGained(FocusEvent event)
		{
			if (event.getSource() == textField1)
				textField1_focusGained(event);
		}
	}

	void textField1_focusGained(FocusEvent focusEvent)
    {
		textField1.setSelectionStart(0);
		textField1.setSelectionEnd(textField1.getText().length());
		textField1.setCaretPosition(0);
	}

	/**
	*   returns true if 0 <= num <= 255
	*/
	private boolean validIPRange(int num)
	{
		return num >= 0 && num <= 255;
	}

	public boolean validData()
	{
		String num1Str = textField1.getText();
		String num2Str = textField2.getText();
		String num3Str = textField3.getText();
		String num4Str = textField4.getText();

		if (   num1Str == null || num1Str.equals("") || 
		       num2Str == null || num2Str.equals("") || 
			   num3Str == null || num3Str.equals("") || 
			   num4Str == null || num4Str.equals("") )
		{
			return false;
		}

		// Integer.parseInt throws NumberFormatException on text that is not a decimal integer,
		// such as "1a", and that exception leaves this method; only blank fields give false.
		int num1 = Integer.parseInt(num1Str);
		int num2 = Integer.parseInt(num2Str);
		int num3 = Integer.parseInt(num3Str);
		int num4 = Integer.parseInt(num4Str);

		if ( !validIPRange(num1) || !validIPRange(num2) || !validIPRange(num3) || !validIPRange(num4) )
		{
			return false;
		}

		return true;
	}

	public String toString()
	{
		StringBuffer buffer = new StringBuffer();

		buffer.setLength(0);
		buffer.append(textField1.getText());
		buffer.append('.');

		buffer.append(textField2.getText());
		buffer.append('.');

		buffer.append(textField3.getText());
		buffer.append('.');

		buffer.append(textField4.getText());

		return buffer.toString();
	}
}
