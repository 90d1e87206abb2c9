/*
 * Checks that opening a push hands its payload, unchanged, to Utilities for the game to read.
 */
package com.qualetor.sdk;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushBroadcastReceiverTest {

	@Test
	public void openingAPushKeepsItsPayloadForTheGame() {
		Application app = RuntimeEnvironment.getApplication();
		// Parse is running with a configured id before the receiver gets the push.
		ParseHelperTest.startConfiguredParse(app);
		String payload = "{\"alert\":\"New letters\",\"lesson\":\"alif\"}";
		new PushBroadcastReceiver().onReceive(app, new Intent("com.parse.push.intent.OPEN").putExtra("com.parse.Data", payload));
		assertEquals(payload, Utilities.getPushPayload());
	}
}
