/*
 * Stand-in for Google Analytics v3's MapBuilder: builds a hit's fields.
 */
package com.google.analytics.tracking.android;

import java.util.HashMap;
import java.util.Map;

public class MapBuilder {

	private final Map<String, String> mFields = new HashMap<String, String>();

	public static MapBuilder createEvent(String category, String action, String label, Long value) {
		return new MapBuilder().set(Fields.HIT_TYPE, "event").set(Fields.EVENT_CATEGORY, category)
				.set(Fields.EVENT_ACTION, action).set(Fields.EVENT_LABEL, label)
				.set(Fields.EVENT_VALUE, value == null ? null : value.toString());
	}

	public static MapBuilder createAppView() {
		return new MapBuilder().set(Fields.HIT_TYPE, "appview");
	}

	/**
	 * This is private here, unlike GA v3's public MapBuilder.set, so callers build hits only
	 * through the factory methods.
	 */
	private MapBuilder set(String field, String value) {
		if (value != null) {
			mFields.put(field, value);
		}
		return this;
	}

	public Map<String, String> build() {
		return new HashMap<String, String>(mFields);
	}
}
