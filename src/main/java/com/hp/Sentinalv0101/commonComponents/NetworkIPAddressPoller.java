/*
 * Sends an is-alive request to each host address in the range given by a dotted IPv4 address and
 * netmask. The constructor does all the work: it parses both strings into octets, derives the
 * range and starts one QueryMessage thread per address, returning once every thread is started
 * rather than when the queries end.
 */
package com.hp.Sentinalv0101.commonComponents;

import com.hp.Sentinalv0101.communications.IdsCommunicationsManager;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.StringTokenizer;

public class NetworkIPAddressPoller
{
	private String ipAddress;
	private String netMask;
	private short[] ipAddressList;
	private short[] netMaskList;

	private final static int MAX_COUNT = 4;

	public NetworkIPAddressPoller(String ipAddress, String netMask)
	{
		this.ipAddress = ipAddress;
		ipAddressList = new short[MAX_COUNT];

		this.netMask = netMask;
		netMaskList = new short[MAX_COUNT];

		parseInput(ipAddress, ipAddressList);
		parseInput(netMask, netMaskList);

		pollAddressRange();
	}

	/**
	 * Fills addressList with up to four dot-separated numbers; extra tokens are ignored, missing
	 * ones leave the slot at 0, and Short.parseShort throws NumberFormatException on non-numeric
	 * text.
	 */
	private void parseInput(String input, short[] addressList)
	{
		StringTokenizer st = null;
		st = new StringTokenizer(input, ".");

		int i = 0;
		while (i < MAX_COUNT && st.hasMoreTokens())
		{
			switch (i)
			{
				case 0:
				{
					addressList[0] = Short.parseShort(st.nextToken());
					break;
				}
				case 1:
				{
					addressList[1] = Short.parseShort(st.nextToken());
					break;
				}
				case 2:
				{
					addressList[2] = Short.parseShort(st.nextToken());
					break;
				}
				case 3:
				{
					addressList[3] = Short.parseShort(st.nextToken());
					break;
				}
			}
			i++;
		}
	}

	private void pollAddressRange()
	{
		short[] startList = new short[MAX_COUNT];
		short[] endList = new short[MAX_COUNT];

		startList[0] = (short)(ipAddressList[0] & netMaskList[0]);
		endList[0] = (short)(ipAddressList[0] | (~netMaskList[0]));
		startList[1] = (short)(ipAddressList[1] & netMaskList[1]);
		endList[1] = (short)(ipAddressList[1] | (~netMaskList[1]));
		startList[2] = (short)(ipAddressList[2] & netMaskList[2]);
		endList[2] = (short)(ipAddressList[2] | (~netMaskList[2]));
		startList[3] = (short)(ipAddressList[3] & netMaskList[3]);
		endList[3] = (short)(ipAddressList[3] | (~netMaskList[3]));
		// NOT widens to a negative int, so 192 | ~255 is -64; masking with 0xFF brings it back to
		// 192 and turns 10 | ~0 into 255, keeping each end in 0 to 255 so the loops run.
		endList[0] = (short)(endList[0] & 0x00FF);
		endList[1] = (short)(endList[1] & 0x00FF);
		endList[2] = (short)(endList[2] & 0x00FF);
		endList[3] = (short)(endList[3] & 0x00FF);

		for (int i0 = startList[0]; i0 <= endList[0]; i0++)
		{
			if (i0 == 0 || i0 == 255)
				continue;
			for (int i1 = startList[1]; i1 <= endList[1]; i1++)
			{
				for (int i2 = startList[2]; i2 <= endList[2]; i2++)
				{
					for (int i3 = startList[3]; i3 <= endList[3]; i3++)
					{
						if (i3 == 0 || i3 == 255)
							continue;
	
						sendQuery(i0, i1, i2, i3);
					}
				}
			}
		}
	}

	private void sendQuery(int i0, int i1, int i2, int i3)
	{
		StringBuffer sb = null;
		QueryMessage query = null;

		sb = new StringBuffer();

		sb.append(String.valueOf(i0));
		sb.append('.');
		sb.append(String.valueOf(i1));
		sb.append('.');
		sb.append(String.valueOf(i2));
		sb.append('.');
		sb.append(String.valueOf(i3));

		query = new QueryMessage(sb.toString());
		(new Thread(query)).start();
	}


	public class QueryMessage implements Runnable
	{
		private String address;

		public QueryMessage(String address)
		{
			this.address = address;
		}

		public void run()
		{
			try
			{
				InetAddress.getByName(address).getHostName();

				System.out.println("Query to address: " + address);

				// send a query message to this address
				IdsCommunicationsManager.getInstance().writeMessage(address, IdsCommunicationsManager.IS_ALIVE_REQUEST, "");
			}
			catch (UnknownHostException e)
			{}
		}
	}
}
