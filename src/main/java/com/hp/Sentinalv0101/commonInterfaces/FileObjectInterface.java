package com.hp.Sentinalv0101.commonInterfaces;

//*****************************************************************************
//   FileObjectInterface.  Implements the interface for a configuration file 
//                         object.
//
//*****************************************************************************
public interface FileObjectInterface extends Cloneable
{
    public String getName();  /*****  config./rule set. file name *****/
    
	/**
	 * Redeclared public so file objects can be copied through this interface; Object.clone is
	 * protected.
	 */
	public Object clone();
	
    public boolean shouldBeSaved(); 
}
