/*
 * Stand-in for the Facebook SDK's AppEventsLogger, an ad service not rebuilt here: it logs the
 * activation with the app's id.
 */
package com.facebook;

import android.content.Context;
import android.util.Log;

public class AppEventsLogger {

	public static void activateApp(Context context, String applicationId) {
		// Only logs; the SDK's activateApp sends the activation to Facebook.
		Log.i("AppEventsLogger", "activateApp " + applicationId + " for " + context.getPackageName());
	}
}
