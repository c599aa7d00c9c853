package com.hp.Sentinalv0101.commonComponents;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * A hashtable of objects keyed by name.
 */

public class GenericHashTable
{
	/* list entry */
	private Hashtable list;

	public GenericHashTable()
	{
		// Starts with an initial capacity of 50.
		list = new Hashtable (50); /* Hopefully we won't have to rehash */
	}

	/**
	 * Returns the current size of the hashtable of objects (items)
	 */
	public int getSize()
	{
		return list.size();
	}

	/**
	 * Add a new object to the table unless its key is already present
	 */
	public void add(String key, Object object)
	{
		// The first add for a key wins, and later adds with that key are silently ignored, so
		// remove the key first to replace its object. Hashtable rejects null keys and values.
		if (!list.containsKey(key))
		{ 
			list.put(key, object);
		}
	}

	/**
	 * Remove an object from the table
	 */
	public void remove(String key)
	{
		list.remove(key);
	}

	/**
	 * Clear the table
	 */
	public void clear()
	{
		list.clear();
	}

	/**
	 * The enumeration of all objects in the table
	 */
	public Enumeration elements()
	{
		return list.elements();
	}

	/**
	 * Returns true if the table contains a certain key
	 */
	public boolean contains(String key)
	{
		if (list != null)
		{
			return (list.containsKey(key));
		}
		else return false;
	}

	/**
	 * Gets the object associated with a key
	 */
	public Object get(String key)
	{
		// Returns null when the key is absent.
		return list.get(key);
	}
}
