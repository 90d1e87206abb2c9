package com.qualetor.downloader;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.vending.expansion.downloader.impl.DownloaderService;
import com.qualetor.sdk.Config;
import com.qualetor.sdk.R;

import java.io.File;

/**
 * Starts the scene once the main expansion file is in place. Until then it runs
 * ExpansionDownloaderService and shows the state and progress that the service reports in the views
 * of layout main, which the subclass sets before calling onCreate.
 */
public class DownloadActivity extends Activity implements Handler.Callback {

	/**
	 * Log tag; subclasses use it too.
	 */
	protected static final String TAG = "DownloadActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When the file is already in place no service starts and no progress views are touched.
		if (expansionFilesDelivered(this)) {
			startScene();
		} else {
			Intent service = new Intent(this, ExpansionDownloaderService.class);
			// Handler on the main looper, so handleMessage runs on the UI thread where the views
			// may be changed.
			service.putExtra(DownloaderService.EXTRA_MESSENGER, new Messenger(new Handler(getMainLooper(), this)));
			startService(service);
		}
	}

	/**
	 * True when the app ships its resources, or when the main expansion file of Config's version
	 * and size is where Google Play delivers it.
	 */
	static boolean expansionFilesDelivered(Context context) {
		String pkg = context.getPackageName();
		// For version 1 and package p this is Android/obb/p/main.1.p.obb.
		File main = new File(Environment.getExternalStorageDirectory(),
				"Android/obb/" + pkg + "/main." + Config.EXP_MAIN_VERSION + "." + pkg + ".obb");
		// Length must match exactly, so a partial file one byte short counts as missing.
		return Config.RESOURCES_INCLUDED || (main.isFile() && main.length() == Config.EXP_FILE_SIZE);
	}

	/** A message from the service: its state as what, the percentage downloaded as arg1. */
	@Override
	public boolean handleMessage(Message msg) {
		((TextView) findViewById(R.id.statusText)).setText(stateText(msg.what));
		((ProgressBar) findViewById(R.id.progressBar)).setProgress(msg.arg1);
		((TextView) findViewById(R.id.progressAsPercentage)).setText(msg.arg1 + "%");
		// Only completion opens the scene; a failed state leaves the activity showing its status.
		if (msg.what == DownloaderService.STATE_COMPLETED) {
			startScene();
		}
		return true;
	}

	private static int stateText(int state) {
		switch (state) {
		case DownloaderService.STATE_FETCHING_URL:
			return R.string.state_fetching_url;
		case DownloaderService.STATE_COMPLETED:
			return R.string.state_completed;
		case DownloaderService.STATE_FAILED_UNLICENSED:
			return R.string.state_failed_unlicensed;
		// States not listed show the unknown text.
		default:
			return R.string.state_unknown;
		}
	}

	/** Called when the expansion file is in place; subclasses open their scene. */
	protected void startScene() {
		// The base class only logs.
		Log.d(TAG, "startScene");
	}
}
