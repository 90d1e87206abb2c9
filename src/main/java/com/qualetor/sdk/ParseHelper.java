/*
 * Initializes Parse once, from string resources, and registers the installation in the background.
 * It only does this when the application id is not the placeholder "YOUR_PARSE_APPLICATION_ID".
 * The constructor sets the shared static mInitDone flag on success. Every static method checks
 * that flag and does nothing until it is set.
 */
package com.qualetor.sdk;

import android.content.Context;
import android.util.Log;

import com.parse.Parse;
import com.parse.ParseInstallation;

import java.util.Arrays;
import java.util.Collection;

public class ParseHelper {

	public ParseHelper(Context ctx) {
		mContext = ctx;
		String parseAppId = mContext.getString(R.string.parse_application_id);
		Log.d(TAG, parseAppId);
		if (!"YOUR_PARSE_APPLICATION_ID".equals(parseAppId)) {
			Log.d(TAG, "Init parse");
			Parse.initialize(mContext, parseAppId, mContext.getString(R.string.parse_client_key));
		  	ParseInstallation installation = ParseInstallation.getCurrentInstallation();
		  	installation.saveInBackground();
		  	mInitDone = true;
		}
	}

	/**
	 * addChannel and removeChannel only change the current installation's channels list; call
	 * saveInBackground or saveEventually afterwards to send the change.
	 */
	public static void addChannel(String channelName) {
		if (mInitDone) {
			ParseInstallation installation = ParseInstallation.getCurrentInstallation();
			installation.addUnique("channels", channelName);
		}
	}
	
	public static void saveInBackground() {
		if (mInitDone) {
		  	ParseInstallation installation = ParseInstallation.getCurrentInstallation();
		  	installation.saveInBackground();
		}		
	}
	
	public static void removeChannel(String channelName) {
		if (mInitDone) {
			// removeAll takes a collection, so the single name is wrapped in a one-element list.
			Collection<String> channelList = Arrays.asList(channelName);
			ParseInstallation installation = ParseInstallation.getCurrentInstallation();
			installation.removeAll("channels", channelList);
		}
	}

	public static void saveEventually() {
		if (mInitDone) {
			ParseInstallation installation = ParseInstallation.getCurrentInstallation();
			installation.saveEventually();
		}
	}	
	
	public static boolean isParseInitialized() {
		return mInitDone;
	}
	
	private static Context mContext;
	private static boolean mInitDone = false;
	private static final String TAG = "ParseHelper";
}
