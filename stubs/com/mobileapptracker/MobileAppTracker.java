/*
 * Stand-in for MobileAppTracker, an ad attribution service not rebuilt here: it logs the install
 * with the advertiser id and conversion key.
 */
package com.mobileapptracker;

import android.content.Context;
import android.util.Log;

public class MobileAppTracker {

	private final String mAdvertiserId;
	private final String mConversionKey;

	public MobileAppTracker(Context context, String advertiserId, String conversionKey) {
		mAdvertiserId = advertiserId;
		mConversionKey = conversionKey;
	}

	public void trackInstall() {
		// Logs only; nothing is sent.
		Log.i("MobileAppTracker", "trackInstall " + mAdvertiserId + " " + mConversionKey);
	}
}
