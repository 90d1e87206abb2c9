/*
 * When the process starts, this Application logs the start and builds a ParseHelper, which sets up
 * Parse if an application id is configured.
 */
package com.qualetor.sdk;

import android.app.Application;
import android.util.Log;

public class App extends Application {

	@Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "Application onCreate");

        new ParseHelper(getApplicationContext());
    }
	
	private static final String TAG = "QualetorApplication";
}
