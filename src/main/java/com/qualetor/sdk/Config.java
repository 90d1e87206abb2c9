package com.qualetor.sdk;

public class Config {

	// Google EXOPACK
	public static int EXP_MAIN_VERSION;
	/**
	 * Left unset here; these static fields must be filled before the code that reads them runs.
	 */
	public static int EXP_PATCH_VERSION;	
	public static long EXP_FILE_SIZE;
	
	// Key and salt used by the LVL
	public static String GOOGLE_LVL_KEY; 

	public static byte[] GOOGLE_LVL_SALT;
	
	
	public static boolean RESOURCES_INCLUDED = false;
	
	// Settings
	public static String PREFS_NAME;
	
}
