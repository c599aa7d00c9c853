/*
 * Lets callers run a dialog without knowing its class: they set its position and close behaviour,
 * display it with showDialog, and then read a return state and value.
 */
package com.hp.Sentinalv0101.commonInterfaces;

import java.awt.Component;

//*****************************************************************************
//   GenericDialogInterface.java
//
//*****************************************************************************
public interface GenericDialogInterface
{
	public int     getReturnState();
	public Object  getReturnValue();
	public void    setDefaultCloseOperation(int operation);
	public void    setLocationRelativeTo(Component component);
    public void    showDialog();
}
