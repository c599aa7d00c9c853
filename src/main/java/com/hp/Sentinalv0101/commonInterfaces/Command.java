/*
 * A no-argument, no-result action, passed as a callback such as the updateDisplay given to
 * loadFile.
 */
package com.hp.Sentinalv0101.commonInterfaces;

//********************************************************************
//  Command Interface  
//********************************************************************
public interface Command
{   
	public void execute();
}
