package com.qualetor.downloader;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the download service's alarm and starts the service again while the main expansion file
 * is still missing.
 */
public class ExpansionAlarmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// Checked again, so an alarm that comes after delivery starts no new download.
		if (!DownloadActivity.expansionFilesDelivered(context)) {
			context.startService(new Intent(context, ExpansionDownloaderService.class));
		}
	}
}
