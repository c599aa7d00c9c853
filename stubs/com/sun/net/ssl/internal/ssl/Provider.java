package com.sun.net.ssl.internal.ssl;

/**
 * Stand-in for JDK 8's legacy JSSE provider class, gone from JDK 17.
 * It carries the JDK's JSSE provider name, so Security.addProvider finds
 * that name installed and leaves the JDK's own provider in charge.
 */
public final class Provider extends java.security.Provider
{
	public Provider()
	{
		super("SunJSSE", "17", "Legacy JSSE provider name");
	}
}
