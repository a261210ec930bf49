package com.android.arsnova.utils.compatibility;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * Checks for the behaviours that came with Android 6.0 (API 23).
 */
public final class MarshmallowUtils {

	public static final String TAG = "MarshmallowUtils";

	public static boolean isMarshmallow() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
	}

	/**
	 * Whether this app may draw over other apps; always true before Marshmallow.
	 */
	public static boolean isOverlayEnabled(Context context) {
		// Settings.canDrawOverlays exists only from API 23, so the version check must come first
		// and short-circuit it on older devices.
		return !isMarshmallow() || Settings.canDrawOverlays(context);
	}

}
