/*
 * Keeps one shared registry of NetworkNode objects keyed by endpoint, created on the first
 * getInstance call. Nodes are added at most once per endpoint, shown, closed on removal, and
 * scanned together to combine severities and to tell whether every node has loaded its alerts.
 */
package com.hp.Sentinalv0101.commonComponents;

import java.util.Enumeration;

public class NetworkNodeManager 
{
	private static NetworkNodeManager theInstance = null;

	private GenericHashTable nodeList;


	private NetworkNodeManager()
	{
		nodeList = new GenericHashTable();
	}

	public static NetworkNodeManager getInstance()
	{
		if (theInstance == null)
			theInstance = new NetworkNodeManager();

		return theInstance;
	}

	public Enumeration elements()
	{
		return nodeList.elements();
	}

	public void addAndDisplayNewNetworkNode( String endPoint, String address )
	{
		if( !nodeList.contains(endPoint))
		{
			addNetworkNode(endPoint, address);
		}

		displayNetworkNode( endPoint );
	}

	public void addNetworkNode( String endPoint, String address )
	{
		if( !nodeList.contains(endPoint))
		{
			nodeList.add( endPoint, new NetworkNode(address));
		}
	}

	/**
	 * The parameter is the key used by add, which is the endpoint, not the address stored in the
	 * node.
	 */
	public NetworkNode getNetworkNode( String address )
	{
		return (NetworkNode)nodeList.get( address );
	}

	public void displayNetworkNode( String endPoint )
	{
		NetworkNode node = getNetworkNode( endPoint );
		if( node != null )
			node.setVisible( true );
	}

	public void deleteEntry(String endPoint)
	{
		// The node is fetched before removal so it can still be closed afterwards; when none is
		// found, nothing is closed.
		NetworkNode node = getNetworkNode( endPoint );

		nodeList.remove( endPoint );
		if( node != null )
			node.close();
	}

	public void updateDisplayableColumns()
	{
		Enumeration enumeration = elements();
		NetworkNode node;

		while( enumeration.hasMoreElements() )
		{
			node = (NetworkNode) enumeration.nextElement();
			node.updateDisplayableColumns();
		}
	}

	/**
	 * Keeps the smallest value any node reports; nodes giving 3 and 1 yield 1, and an empty
	 * registry yields Integer.MAX_VALUE.
	 */
	public int getMaximumSeverity()
	{
		Enumeration enumeration = elements();
		int severity = Integer.MAX_VALUE;

		while( enumeration.hasMoreElements() )
		{
			NetworkNode node = (NetworkNode)enumeration.nextElement();
			int newSeverity = node.getMaxSeverity();
			if( newSeverity < severity )
				severity = newSeverity;
		}

		return severity;
	}

	public int getMaximumUnseenAlertSeverity()
	{
		Enumeration enumeration = elements();
		int severity = Integer.MAX_VALUE;

		while( enumeration.hasMoreElements() )
		{
			NetworkNode node = (NetworkNode)enumeration.nextElement();
			int newSeverity = node.getMaxUnseenSeverity();
			if( newSeverity < severity )
				severity = newSeverity;
		}

		return severity;
	}

	/**
	 * True only when every node reports its alerts loaded, and also true when there are no nodes.
	 */
	public boolean getIsOkToResync()
	{
		Enumeration enumeration = elements();

		while( enumeration.hasMoreElements() )
		{
			NetworkNode node = (NetworkNode)enumeration.nextElement();
			if (!node.getIsAlertsLoaded())
				return false;
		}

		return true;
	}
}
