/*
 * Launch activity that copies this app's Config values into the SDK's static Config, runs the
 * inherited DownloadActivity flow, and in startScene hands over to Start and closes itself.
 */
package com.valnelia.appyarabic;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.qualetor.downloader.DownloadActivity;

public class Splash extends DownloadActivity {
	
	protected static final String TAG = "SplashScreenActivity";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		// Runs before super.onCreate so the SDK Config fields already hold the app's values when
		// the superclass starts.
		updateConfig();
		setContentView(R.layout.main);
		super.onCreate(savedInstanceState);
	}
	
	
	protected void updateConfig(){
		Log.d(TAG,"Updating Config");
		com.qualetor.sdk.Config.EXP_FILE_SIZE = Config.EXP_FILE_SIZE;
		com.qualetor.sdk.Config.EXP_MAIN_VERSION = Config.EXP_MAIN_VERSION;
		com.qualetor.sdk.Config.EXP_PATCH_VERSION = Config.EXP_PATCH_VERSION;
		com.qualetor.sdk.Config.GOOGLE_LVL_KEY = Config.GOOGLE_LVL_KEY;
		com.qualetor.sdk.Config.GOOGLE_LVL_SALT = Config.GOOGLE_LVL_SALT;
		com.qualetor.sdk.Config.PREFS_NAME = Config.PREFS_NAME;
		com.qualetor.sdk.Config.RESOURCES_INCLUDED = Config.RESOURCES_INCLUDED;
		Log.d(TAG,"Main version set to :" + String.valueOf(com.qualetor.sdk.Config.EXP_MAIN_VERSION));
	}


	@Override
	protected void startScene() {
		super.startScene();
		Intent home = new Intent(getApplicationContext(), Start.class);
		// CLEAR_TOP removes any activities above an existing Start in the task, and finish() drops
		// this screen so Back does not return to it.
		home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(home);
		finish();
		
		
	}
	
	
}
