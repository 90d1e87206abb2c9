/*
 * Stand-in for Google Analytics v3's EasyTracker: keeps the fields that set() gives it and logs each
 * hit that it would send, with those fields. Nothing goes over the network.
 */
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public class EasyTracker {

	private static final String TAG = "GAV3";
	private static EasyTracker sInstance;
	private final Map<String, String> mFields = new TreeMap<String, String>();

	public static EasyTracker getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new EasyTracker();
		}
		return sInstance;
	}

	public void set(String field, String value) {
		mFields.put(field, value);
	}

	public void send(Map<String, String> hit) {
		Map<String, String> fields = new TreeMap<String, String>(mFields);
		fields.putAll(hit);
		// Logs the hit instead of dispatching it to Google Analytics as the library does.
		Log.i(TAG, "hit " + fields);
	}

	/** The activity's screen view. */
	public void activityStart(Activity activity) {
		Map<String, String> hit = MapBuilder.createAppView().build();
		hit.put(Fields.SCREEN_NAME, activity.getClass().getCanonicalName());
		send(hit);
	}

	public void activityStop(Activity activity) {
		Log.i(TAG, "activityStop " + activity.getClass().getCanonicalName());
	}
}
