package com.qualetor.sdk;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Fields;
import com.google.analytics.tracking.android.MapBuilder;

public class GAnalytics {

	private GAnalytics() {}

	/**
	 * Track an event to GA
	 * @param category <em>Required.</em> The event category. This parameter will set the value of the event {@link Fields#EVENT_CATEGORY}.
	 * @param action <em>Required.</em> The event action string. This parameter will set the value of the event {@link Fields#EVENT_ACTION}.
	 * @param label Optional. The event label string. This parameter will set the value of the event {@link Fields#EVENT_LABEL}.
	 * @param value Not used; the event is sent without a value.
	 */
	public static void trackEvent(String category, String action, String label, String value) {
		final EasyTracker instance = EasyTracker.getInstance(QualetorActivity.getContext());
		if (instance != null) {
			instance.send(MapBuilder.createEvent(category, action, label, null).build());
		}
	}

	/**
	 * Track a screen in GA
	 * @param screenName logical name of this screen
	 */
	public static void trackScreen(String screenName) {
		final EasyTracker instance = EasyTracker.getInstance(QualetorActivity.getContext());
		if (instance != null) {
			// The screen name is set first, so the app view sent next is recorded under that screen.
			instance.set(Fields.SCREEN_NAME, screenName);
			instance.send(MapBuilder.createAppView().build());

		}
	}

	/**
	 * Set an arbitrary dimension on GA
	 * @param indexOfDimension
	 * @param value
	 */
	public static void setCustomDimensionForIndex(int indexOfDimension, String value) {
		final EasyTracker instance = EasyTracker.getInstance(QualetorActivity.getContext());
		if (instance != null) {
			instance.set(Fields.customDimension(indexOfDimension), value);
		}
	}
	
}
