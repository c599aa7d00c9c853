package com.hp.Sentinalv0101.commonComponents;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Directories pass only when acceptDirectories is set. Other files are refused only when their
 * absolute path matches an exclude entry.
 */
public class ExtensionFileFilter extends FileFilter
{
	String extension, description;
	String[] exclude;
	boolean acceptDirectories;

	public ExtensionFileFilter(String extension, String description)
	{
		this.extension = extension;
		this.description = description;

		acceptDirectories = false;
	}

	public ExtensionFileFilter(String extension, String description, String[] exclude, boolean acceptDirectories)
	{
		this(extension, description);

		this.exclude = exclude;
		this.acceptDirectories = acceptDirectories;
	}
	public ExtensionFileFilter(String extension, String description, String[] exclude)
	{
		this(extension, description);

		this.exclude = exclude;
	}


	/**
	 * Check if this file is valid
	 */
	public boolean accept(File file)
	{
		if (file.isDirectory())
		{
			return acceptDirectories;
		}
		/* If we have a list of file names which should be excluded
		 * then we do so here
		 */
		if (exclude != null)
		{
			// The match is exact and case-sensitive on the absolute path, so exclude entries must
			// be absolute paths in the same form.
			String name = file.getAbsolutePath();
		
			for (int index = 0; index < exclude.length; index ++)
			{
				if (name.equals(exclude[index]))
				{
					return false;
				}
			}
		}

		return true;
	}

	/**
	 * Return description of files we accept
	 */
	public String getDescription()
	{
		return description;
	}



}
