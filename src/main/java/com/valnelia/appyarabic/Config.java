package com.valnelia.appyarabic;

/**
 * This app's values, copied into com.qualetor.sdk.Config by Splash and Start. Ids and keys are
 * templates, to be replaced with the ones that each service gives the app.
 */
public class Config {

	// Google EXOPACK: the main expansion file uploaded with versionCode 1, and its size in bytes
	public static final int EXP_MAIN_VERSION = 1;
	/**
	 * Zero: no patch expansion file.
	 */
	public static final int EXP_PATCH_VERSION = 0;
	/**
	 * 52428800 is 50 × 1024 × 1024 bytes; expansionFilesDelivered compares the file's length with
	 * it exactly.
	 */
	public static final long EXP_FILE_SIZE = 52428800L;

	// Key and salt used by the LVL
	public static final String GOOGLE_LVL_KEY = "YOUR_GOOGLE_PLAY_LICENSE_KEY";
	public static final byte[] GOOGLE_LVL_SALT = { 1, 42, -12, -1, 54, 98, -100, -12, 43, 2, -8, -4, 9, 5, -106, -107, -33, 45, -1, 84 };

	// The app's assets come in its main expansion file
	public static final boolean RESOURCES_INCLUDED = false;

	// Settings
	public static final String PREFS_NAME = "AppyArabicPrefs";

	// MobileAppTracker and Facebook
	public static final String MAT_ADVERTISER_ID = "YOUR_MAT_ADVERTISER_ID";
	/**
	 * GameScreenTest expects these values unchanged in the tracker's log.
	 */
	public static final String MAT_KEY = "YOUR_MAT_CONVERSION_KEY";
	public static final String FACEBOOK_ID = "YOUR_FACEBOOK_APP_ID";
}
