/*
 * Main activity for the cocos2d-js game: it loads the native library when the class loads, reports
 * the install to MobileAppTracker, copies app Config into the SDK Config before the superclass
 * onCreate, and activates Facebook app-event logging on each resume.
 */
package com.valnelia.appyarabic;

import android.os.Bundle;

import com.qualetor.sdk.QualetorActivity;
import com.facebook.AppEventsLogger;
import com.mobileapptracker.MobileAppTracker;

public class Start extends QualetorActivity {

	/**
	 * Public, and set afresh in each onCreate; null until then.
	 */
	public MobileAppTracker mobileAppTracker = null;

	static {
		System.loadLibrary("cocos2djs");
	} // end static

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		mobileAppTracker = new MobileAppTracker(Start.this, Config.MAT_ADVERTISER_ID,
				Config.MAT_KEY);
		mobileAppTracker.trackInstall();

		// Same copy as in Splash, repeated here before super.onCreate.
		updateConfig();
		super.onCreate(savedInstanceState);
	}

	protected void updateConfig() {
		com.qualetor.sdk.Config.EXP_FILE_SIZE = Config.EXP_FILE_SIZE;
		com.qualetor.sdk.Config.EXP_MAIN_VERSION = Config.EXP_MAIN_VERSION;
		com.qualetor.sdk.Config.EXP_PATCH_VERSION = Config.EXP_PATCH_VERSION;
		com.qualetor.sdk.Config.GOOGLE_LVL_KEY = Config.GOOGLE_LVL_KEY;
		com.qualetor.sdk.Config.GOOGLE_LVL_SALT = Config.GOOGLE_LVL_SALT;
		com.qualetor.sdk.Config.PREFS_NAME = Config.PREFS_NAME;
		com.qualetor.sdk.Config.RESOURCES_INCLUDED = Config.RESOURCES_INCLUDED;
	}

	@Override
	protected void onResume() {
		AppEventsLogger.activateApp(this, Config.FACEBOOK_ID);
		super.onResume();
	}
}
