/*
 * Launches Start and reads the log lines written by the analytics and tracker classes. They show
 * that the engine view is set up, and that install, activation, screen and event reports reach
 * their services with the expected fields.
 */
package com.valnelia.appyarabic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.qualetor.sdk.GAnalytics;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {

	/**
	 * Messages logged under the tag, oldest first.
	 */
	private static List<String> logs(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	private static String lastHit() {
		List<String> hits = logs("GAV3");
		return hits.get(hits.size() - 1);
	}

	@Test
	public void startShowsTheEngineViewAndReportsItsLife() {
		ActivityController<Start> start = Robolectric.buildActivity(Start.class).setup();
		ViewGroup content = start.get().findViewById(android.R.id.content);
		// GLSurfaceView keeps the chooser set by setEGLConfigChooser in this private field. Its
		// sizes give the surface's colour, depth and stencil bits.
		Object chooser = ReflectionHelpers.getField(content.getChildAt(0), "mEGLConfigChooser");
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		for (String size : new String[] { "Red", "Green", "Blue", "Alpha" }) {
			assertEquals(8, (int) ReflectionHelpers.getField(chooser, "m" + size + "Size"));
		}
		assertEquals(16, (int) ReflectionHelpers.getField(chooser, "mDepthSize"));
		assertEquals(8, (int) ReflectionHelpers.getField(chooser, "mStencilSize"));

		assertEquals("trackInstall " + Config.MAT_ADVERTISER_ID + " " + Config.MAT_KEY, logs("MobileAppTracker").get(0));
		assertTrue(logs("AppEventsLogger").get(0).startsWith("activateApp " + Config.FACEBOOK_ID));
		// EasyTracker prints its fields from a TreeMap, so &cd sorts before &t and any other
		// fields fall between them.
		assertTrue(lastHit().matches("hit \\{&cd=" + Start.class.getName() + ", .*&t=appview}"));
		start.pause().stop();
		// Index 1, because the first GAV3 line is the screen hit sent at start.
		assertEquals("activityStop " + Start.class.getName(), logs("GAV3").get(1));
	}

	@Test
	public void gameAnalyticsCallsReachTheTracker() {
		Robolectric.buildActivity(Start.class).setup();
		GAnalytics.trackEvent("lesson", "finished", "alphabet", null);
		// The null value adds no &ev field, and the keys print in sorted order.
		assertTrue(lastHit().contains("&ea=finished, &ec=lesson, &el=alphabet"));
		GAnalytics.setCustomDimensionForIndex(2, "kids");
		GAnalytics.trackScreen("menu");
		// The dimension set before the screen call is carried into the screen's hit.
		assertTrue(lastHit().contains("&cd=menu, &cd2=kids, &t=appview"));
	}
}
