/*
 * Checks that ParseHelper's channel and save helpers stay away from Parse until it has been
 * started with a real application id. After that they change the current installation's channels,
 * and each saveEventually is kept on disk. startConfiguredParse is shared with other tests that
 * need Parse running.
 */
package com.qualetor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

import com.parse.ParseInstallation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ParseHelperTest {

	/** Starts Parse as the app would with an application id of its own in place of the template. */
	static void startConfiguredParse(Application app) {
		// Robolectric's application holds these permissions only once they are granted here.
		shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
		final Resources res = app.getResources();
		// Resources that answer the application id with a test value and hand every other string
		// to the app's own resources.
		final Resources configured = new Resources(res.getAssets(), res.getDisplayMetrics(), res.getConfiguration()) {
			@Override
			public String getString(int id) {
				return id == R.string.parse_application_id ? "appyarabic-test-app" : res.getString(id);
			}
		};
		// The helper gets this wrapper, so it reads the id from the configured resources.
		new ParseHelper(new ContextWrapper(app) {
			@Override
			public Resources getResources() {
				return configured;
			}
		});
	}

	@Test
	public void parseStartsOnlyWithAConfiguredId() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// App.onCreate has run with the shipped template id: the helpers must not reach Parse.
		assertFalse(ParseHelper.isParseInitialized());
		// These run before Parse starts; the test only needs them not to throw.
		ParseHelper.addChannel("news");
		ParseHelper.saveEventually();

		startConfiguredParse(app);
		assertTrue(ParseHelper.isParseInitialized());
		ParseInstallation installation = ParseInstallation.getCurrentInstallation();
		ParseHelper.addChannel("news");
		assertEquals(Arrays.asList("news"), installation.getList("channels"));
		ParseHelper.saveEventually();
		ParseHelper.removeChannel("news");
		assertEquals(Collections.emptyList(), installation.getList("channels"));
		ParseHelper.saveEventually();

		// Each saveEventually keeps its change on disk until the server can be reached.
		File[] kept = new File(app.getDir("Parse", Context.MODE_PRIVATE), "CommandCache").listFiles();
		// Sorted by name, which puts the add's command before the remove's, as asserted below.
		Arrays.sort(kept);
		assertEquals(2, kept.length);
		assertTrue(new String(Files.readAllBytes(kept[0].toPath())).contains("AddUnique"));
		assertTrue(new String(Files.readAllBytes(kept[1].toPath())).contains("Remove"));
	}
}
