/*
 * Polls addresses on its own thread, which the constructor starts, so construction returns at
 * once. run prints the CIDR and mask, then takes addresses from getNextIPAddress until it gives
 * null, drops any whose name lookup throws UnknownHostException, and sends an IS_ALIVE_REQUEST
 * with an empty body to each of the rest.
 */
package com.hp.Sentinalv0101.commonComponents;

import com.hp.Sentinalv0101.communications.IdsCommunicationsManager;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class NetworkCIDRPoller implements Runnable
{
	private String cidr;
	private String subNetMask;

	private String currentAddress;

	public NetworkCIDRPoller(String cidr, String subNetMask)
	{
		this.cidr = cidr;
		this.subNetMask = subNetMask;

		new Thread(this).start();
	}

	public void run()
	{
		System.out.println("CIDR: " + cidr + "\nSubNetMask: " + subNetMask);

		while ((currentAddress = getNextIPAddress()) != null)
		{
			// resolve the address; skip it if it is unknown
			try
			{
				InetAddress.getByName(currentAddress).getHostName();
			}
			catch (UnknownHostException e)
			{
				continue;
			}

			// send a query message to this address
			IdsCommunicationsManager.getInstance().writeMessage(currentAddress, IdsCommunicationsManager.IS_ALIVE_REQUEST, "");
		}
	}

	private String getNextIPAddress()
	{
		return null;
	}
}
