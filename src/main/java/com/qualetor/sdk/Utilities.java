package com.qualetor.sdk;

import org.cocos2dx.lib.Cocos2dxActivity;

public class Utilities {

	/**
	 * Static: null until a push sets it; lives as long as the process.
	 */
	private static String sPushPayload;

	/**
	 * The engine's writable documents folder: the files folder of its context.
	 */
	public static String getDocumentsDirectory() {
		// Uses the engine activity's context, so call only after that activity has been created.
		return Cocos2dxActivity.getContext().getFilesDir().getAbsolutePath();
	}

	/**
	 * Keeps the payload of the push that opened the app, for the game's scripts to read.
	 */
	public static void setPushPayload(String payload) {
		sPushPayload = payload;
	}

	public static String getPushPayload() {
		return sPushPayload;
	}
}
