package com.android.arsnova.utils.info;

import android.app.Activity;
import android.util.DisplayMetrics;

public final class ScreenUtil {

	public static final String TAG = "ScreenUtil";

	/**
	 * Get the screen height
	 * @param activity activity shown on the screen
	 * @return height in pixels
	 */
	public static int getHeight(Activity activity) {
		DisplayMetrics metrics = new DisplayMetrics();
		// The metrics come from the display the activity's window is on, and heightPixels follows
		// the current orientation.
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return metrics.heightPixels;
	}

}
