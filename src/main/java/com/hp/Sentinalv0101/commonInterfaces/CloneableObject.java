/*
 * Requires a public clone returning Object, widening Object's protected clone so any caller can
 * copy implementers.
 */
package com.hp.Sentinalv0101.commonInterfaces;

//*****************************************************************************
//   CloneableObject.java  Implements clone method.
//
//*****************************************************************************
public interface CloneableObject extends Cloneable
{
	public Object clone();
}
