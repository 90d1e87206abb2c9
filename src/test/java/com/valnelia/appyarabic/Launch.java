package com.valnelia.appyarabic;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The README's start, not part of the test run: launches the app as the launcher does, runs the
 * download service that it starts, and prints the screen that the launch ends on.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void launch() {
		// Sends the run's log lines to standard output alongside the printed result.
		ShadowLog.stream = System.out;
		// Without the expansion file Splash stays on its download screen, showing what the service
		// last reported.
		Splash splash = LaunchTest.launchAndRunDownload(RuntimeEnvironment.getApplication());
		TextView status = splash.findViewById(R.id.statusText);
		TextView percent = splash.findViewById(R.id.progressAsPercentage);
		System.out.println("Ended on: " + splash.getLocalClassName() + (splash.isFinishing() ? " (finishing)" : "")
				+ "\nStatus: " + status.getText() + "\nProgress: " + percent.getText());
	}
}
