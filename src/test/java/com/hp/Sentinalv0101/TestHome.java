package com.hp.Sentinalv0101;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Points the program's home folder (user.dir) at a fresh temporary folder
 * holding the folders the program writes to, once per test run.
 */
public final class TestHome
{
	private static File home;

	public static synchronized File get() throws IOException
	{
		// Created once; later calls return the same folder, so every test in the run shares one
		// home.
		if (home == null) {
			home = Files.createTempDirectory("ids-home").toFile();
			for (String dir : new String[] { "config", "logs", "SurveillanceSchedules", "SurveillanceGroups" })
				new File(home, dir).mkdirs();
			System.setProperty("user.dir", home.getPath());
		}
		return home;
	}
}
