/*
 * Stand-in for the EasyTracker of Google Analytics v3 for Android, which no registry here serves.
 * It sends nothing over the network: each hit, activity start and activity stop is written to the
 * Android log under the tag "EasyTracker".
 */
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.Map;

public class EasyTracker {

	public static final String TAG = "EasyTracker";

	private static EasyTracker instance;

	/**
	 * Ignores context; the library reads its settings through it.
	 */
	public static synchronized EasyTracker getInstance(Context context) {
		if (instance == null) {
			instance = new EasyTracker();
		}
		return instance;
	}

	public void send(Map<String, String> params) {
		Log.i(TAG, "hit " + params);
	}

	public void activityStart(Activity activity) {
		Log.i(TAG, "activityStart " + activity.getClass().getName());
	}

	public void activityStop(Activity activity) {
		Log.i(TAG, "activityStop " + activity.getClass().getName());
	}
}
