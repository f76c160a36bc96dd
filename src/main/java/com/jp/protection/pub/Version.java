package com.jp.protection.pub;

import dev.util.VersionSupport;

/**
 * Contains the version information about this software package.
 */
public class Version extends VersionSupport
{
	
	// Version should be in the format a.b.c
	// For example: 4.2
	public static final String VERSION = "5.5.3";
	
	/**
	 * Sub-Version. Normally unused, but can be supplied as a version number for presentation
	 * to the user. Prefered use would be to use a Build number that increments with
	 * each build.
	 * 
	 * Example: 876-A  (Date - A or B for multiple per day).
	 */
	public static final String SUB_VERSION = "";
	
	/**
	 * Constructor
	 */
	public Version() {
		// SUB_VERSION is empty, so only VERSION identifies the build.
		super(VERSION, SUB_VERSION);
	}

  /**
   * Main method: Prints a message to the std output for the version.
   */
  public static void main(String[] args)
  {
  	Version v = new Version();
  	
  	v.printVersion();
  }
}
