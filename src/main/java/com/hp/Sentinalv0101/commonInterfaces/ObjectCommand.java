/*
 * Maps a text entry to an object; AbsTextFileManager.EntryObjectType implements it by calling
 * getObjectType.
 */
package com.hp.Sentinalv0101.commonInterfaces;

//*****************************************************************************
//   ObjectCommand.
//
//*****************************************************************************
public interface ObjectCommand
{
    public Object execute(String entry);
}
