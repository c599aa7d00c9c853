/*
 * Holds a node's name, address and two state strings fixed at construction: the constructor's
 * state argument becomes originalState, currentState is kept as given, and there are no setters.
 */
package com.hp.Sentinalv0101.commonComponents;

public class NetworkNodeState
{
	private String name;
	private String address;
	private String originalState;
	private String currentState;

	public NetworkNodeState(String name, String address, String state, String currentState)
	{
		this.name = name;
		this.address = address;
		this.originalState = state;
		this.currentState = currentState;
	}

	public String getName()
	{
		return name;
	}

	public String getAddress()
	{
		return address;
	}

	public String getOriginalState()
	{
		return originalState;
	}

	public String getCurrentState()
	{
		return currentState;
	}
}
