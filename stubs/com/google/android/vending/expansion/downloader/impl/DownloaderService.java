/*
 * Stand-in for the DownloaderService of Google's APK expansion downloader library, which no
 * registry here serves. Its licence check stands in for Google Play's licensing server and always
 * refuses, so each run ends in STATE_FAILED_UNLICENSED, reported to the client's Messenger.
 */
package com.google.android.vending.expansion.downloader.impl;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;

public abstract class DownloaderService extends Service {

	/** Extra of the start intent: the Messenger that gets each state as what, the percentage as arg1. */
	public static final String EXTRA_MESSENGER = "EMH";
	public static final int STATE_FETCHING_URL = 2;
	public static final int STATE_COMPLETED = 5;
	public static final int STATE_FAILED_UNLICENSED = 15;

	private static final String TAG = "DownloaderService";
	private static final long WATCHDOG_DELAY = 60 * 1000;

	public abstract String getPublicKey();

	public abstract byte[] getSALT();

	public abstract String getAlarmReceiverClassName();

	/**
	 * Downloads nothing; the library's service fetches the file from Google Play after the licence
	 * check passes.
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Messenger client = intent == null ? null : intent.getParcelableExtra(EXTRA_MESSENGER);
		// Until the run ends, an alarm to the subclass's receiver restarts it should the service die.
		AlarmManager alarms = getSystemService(AlarmManager.class);
		PendingIntent watchdog = PendingIntent.getBroadcast(this, 0,
				new Intent().setClassName(this, getAlarmReceiverClassName()), PendingIntent.FLAG_IMMUTABLE);
		alarms.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + WATCHDOG_DELAY, watchdog);

		report(client, STATE_FETCHING_URL);
		// The licensing server that would check the key and salt is not reachable: it refuses.
		Log.w(TAG, "Licence refused for key " + getPublicKey() + ", salt of " + getSALT().length + " bytes");
		report(client, STATE_FAILED_UNLICENSED);

		alarms.cancel(watchdog);
		stopSelf(startId);
		return START_NOT_STICKY;
	}

	private static void report(Messenger client, int state) {
		Log.d(TAG, "state " + state);
		if (client != null) {
			try {
				client.send(Message.obtain(null, state, 0, 0));
			} catch (RemoteException e) {
				Log.w(TAG, e);
			}
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
