/*
 * When a push notification is opened, passes its "com.parse.Data" extra to
 * Utilities.setPushPayload if the extra is present. It then lets the Parse receiver do its default
 * open handling.
 */
package com.qualetor.sdk;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.parse.ParsePushBroadcastReceiver;

public class PushBroadcastReceiver extends ParsePushBroadcastReceiver {

	 @Override
	public void onPushOpen(Context context, Intent intent) {
	  	String data_str = intent.getExtras().getString("com.parse.Data");
	  	Log.d("PushBroadcast", String.valueOf(data_str));

	  	  if (data_str != null) {
	  		  Utilities.setPushPayload(data_str);
	        }
	
		super.onPushOpen(context, intent);
	  
	  }
	
	
}
