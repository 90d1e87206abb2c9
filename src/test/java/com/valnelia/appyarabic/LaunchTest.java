/*
 * Launches the app from its launcher intent with the main expansion file present, one byte short,
 * or absent. It checks that Splash either hands over to Start or shows the download's final state.
 * launchAndRunDownload is shared with Launch, which prints the screen a launch ends on.
 */
package com.valnelia.appyarabic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.qualetor.downloader.ExpansionAlarmReceiver;
import com.qualetor.downloader.ExpansionDownloaderService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.RandomAccessFile;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Puts the file at the path that DownloadActivity checks. setLength creates it with exactly
	 * that size, which is all the check compares besides the file existing.
	 */
	private void putMainExpansionFile(long size) throws Exception {
		String pkg = app.getPackageName();
		File obb = new File(Environment.getExternalStorageDirectory(),
				"Android/obb/" + pkg + "/main." + Config.EXP_MAIN_VERSION + "." + pkg + ".obb");
		obb.getParentFile().mkdirs();
		try (RandomAccessFile file = new RandomAccessFile(obb, "rw")) {
			file.setLength(size);
		}
	}

	/** Launches the app as the launcher does. */
	static Splash launch(Application app) {
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		return Robolectric.buildActivity(Splash.class, launcher).setup().get();
	}

	/** Launches the app and runs the download service from the intent it started, as Android would. */
	static Splash launchAndRunDownload(Application app) {
		Splash splash = launch(app);
		// Robolectric records started services without running them, so the test runs the service
		// itself from the recorded intent.
		Intent service = shadowOf(app).getNextStartedService();
		assertEquals(ExpansionDownloaderService.class.getName(), service.getComponent().getClassName());
		// Flags 0 and start id 1, as for a first start.
		Robolectric.buildService(ExpansionDownloaderService.class, service).create().startCommand(0, 1);
		// The service reports through a Messenger whose Handler is on the main looper. Idling
		// delivers those messages to handleMessage.
		ShadowLooper.idleMainLooper();
		return splash;
	}

	@Test
	public void withTheExpansionFileStartOpensAndSplashFinishes() throws Exception {
		putMainExpansionFile(Config.EXP_FILE_SIZE);
		Splash splash = launch(app);
		assertEquals(Start.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void withoutItTheDownloadEndsUnlicensed() throws Exception {
		// One byte short fails the size check, so the download starts, and the DownloaderService
		// here always refuses the licence.
		putMainExpansionFile(Config.EXP_FILE_SIZE - 1);
		Splash splash = launchAndRunDownload(app);
		TextView status = splash.findViewById(com.qualetor.sdk.R.id.statusText);
		assertEquals(app.getString(R.string.state_failed_unlicensed), status.getText().toString());
		// No activity is started, because the scene opens only on STATE_COMPLETED.
		assertNull(shadowOf(splash).getNextStartedActivity());
	}

	@Test
	public void theAlarmRestartsTheDownload() {
		// No expansion file is put in this test, so the receiver starts the service.
		new ExpansionAlarmReceiver().onReceive(app, new Intent());
		assertEquals(ExpansionDownloaderService.class.getName(),
				shadowOf(app).getNextStartedService().getComponent().getClassName());
	}
}
