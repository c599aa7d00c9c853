/*
 * Keeps one shared, lazily created list of NetworkNodeState entries looked up by address with a
 * linear scan. add does not check for duplicates, so one address can appear several times: get
 * returns the first match, getAll returns every match, and remove(String) drops only the first.
 */
package com.hp.Sentinalv0101.commonComponents;

import java.util.ArrayList;
import java.util.ListIterator;

public class NetworkNodeStateList
{
	private static NetworkNodeStateList theInstance = null;

	private ArrayList list;

	private NetworkNodeStateList()
	{
		list = new ArrayList();
	}

	public static NetworkNodeStateList getInstance()
	{
		if (theInstance == null)
			theInstance = new NetworkNodeStateList();

		return theInstance;
	}

	public void add(NetworkNodeState nns)
	{
		list.add(nns);
	}

	public void remove(String address)
	{
		NetworkNodeState nns = get(address);

		if (nns != null)
			remove(nns);
	}

	/**
	 * ArrayList.remove(Object) drops the first element equal to nns; NetworkNodeState does not
	 * override equals, so that means the same instance.
	 */
	public void remove(NetworkNodeState nns)
	{
		list.remove(nns);
	}

	public boolean contains(String address)
	{
		NetworkNodeState nns = get(address);

		return nns != null;
	}

	public NetworkNodeState get(String address)
	{
		NetworkNodeState nns = null;
		ListIterator iterator = listIterator();

		while (iterator.hasNext())
		{
			nns = (NetworkNodeState)iterator.next();
			if (nns.getAddress().equals(address))
				return nns;
		}

		return null;
	}

	public ArrayList getAll(String address)
	{
		ArrayList lst = new ArrayList();
		NetworkNodeState nns = null;
		ListIterator iterator = listIterator();

		while (iterator.hasNext())
		{
			nns = (NetworkNodeState)iterator.next();
			if (nns.getAddress().equals(address))
				lst.add(nns);
		}

		return lst;
	}

	public int size()
	{
		return list.size();
	}

	public void clear()
	{
		list.clear();
	}

	public ListIterator listIterator()
	{
		return list.listIterator();
	}
}
