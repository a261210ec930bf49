/*
 * Shows a full-screen overlay window over a blocked app and lets the user either leave it or take
 * a timed pass. `start` puts the package name into an intent extra, and only sends it when the
 * overlay permission is granted. `onCreate` adds the overlay window once, using the subclass's
 * layout and view IDs. Each `onStartCommand` then refills that window through `showForbiddenApp`.
 * While `TempAuthorisedApp` reports the package as authorised, `timerRunnable` shows a one-second
 * countdown on a disabled button. A click records a pass, sends the user home and stops the
 * service, whose `onDestroy` removes the window and stops the timer.
 */
package com.android.arsnova.utils.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.arsnova.utils.compatibility.MarshmallowUtils;
import com.android.arsnova.utils.model.OverlayApp;
import com.android.arsnova.utils.model.TempAuthorisedApp;

import java.util.Calendar;

/**
 * Service used to display an overlay on blocked apps.
 */
public abstract class ForbiddenForegroundServiceBase extends Service {

	private String currentPackageName; /* current displayed forbidden package name */
	private ImageView appIconView; /* forbidden app icon image view */
	private TextView forbiddenTextView; /* forbidden app text view */
	private TextView detailView; /* forbidden app detailed text view */
	private Button actionButton; /* continue or exit button */
	private WindowManager windowManager;
	private View overlayView; /* the whole overlay view */

	/**
	 * Created lazily by `startTimer` and set to null by `stopTimer`; `timerRunnable` uses it, so
	 * the runnable must only run while posted through `startTimer`.
	 */
	private Handler handler; /* Handler for the countdown */
	/**
	 * Countdown refreshing the button while the app is temporarily authorised.
	 */
	Runnable timerRunnable = new Runnable() {
		@Override
		public void run() {

			if (TempAuthorisedApp.hasBeenAuthorised(currentPackageName)) {
				// The limit is compared with the current time in whole seconds since the epoch.
				// For example, 125 seconds remaining gives `min` 2 and a seconds value of 125 -
				// 120 = 5.
				long authLimit = TempAuthorisedApp.getAuthAppLimit(currentPackageName);
				long curr = (Calendar.getInstance().getTimeInMillis() / 1000);

				long res = authLimit - curr;
				long min = res / 60;

				actionButton.setText(getString(getTimerTextID(true), min, res - min * 60));
				actionButton.setEnabled(false);
				// Reposts itself every second; once the package is no longer authorised, the else
				// branch runs, does not repost, and the loop ends.
				handler.postDelayed(this, 1000);
			} else {
				actionButton.setText(String.format(getString(getTimerTextID(false)),
						getMaxAllowedSeconds()));
				actionButton.setEnabled(true);
			}
		}
	};

	/**
	 * Starts the service with needed data. Checks the overlay permission on Marshmallow and above.
	 * 
	 * @param context
	 *            The context to get the permission.
	 * @param packageName
	 *            The package name of the forbidden app.
	 */
	public static void start(Context context, String packageName,
			Class<? extends ForbiddenForegroundServiceBase> clazz) {
		// Before Marshmallow no permission check is made; a null context sends nothing.
		if (context != null && (!MarshmallowUtils.isMarshmallow() || MarshmallowUtils.isOverlayEnabled(context))) {
			Intent intent = new Intent(context, clazz);
			// `onStartCommand` reads this same key, so the two strings must stay identical.
			intent.putExtra("com.teenlimit.android.child.services.ForbiddenForegroundService.EXTRA_PACKAGE_NAME", packageName);
			context.startService(intent);
		}
	}

	/**
	 * Stops the service when finished.
	 */
	public static void stop(Context context, Class<? extends ForbiddenForegroundServiceBase> clazz) {
		// Stopping needs no overlay permission, which may have been revoked since the start.
		if (context != null) {
			Intent intent = new Intent(context, clazz);
			context.stopService(intent);
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		// The service is only started, never bound.
		return null;
	}

	/**
	 * Callback called when the blocked panel has to be disappeared.
	 */
	public void onCancel() {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
		// `stopSelf` leads to `onDestroy`, which removes the overlay window.
		this.stopSelf();
	}

	@Override
	public void onCreate() {
		super.onCreate();

		windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent because the view becomes its own top-level window rather than
		// part of an existing hierarchy.
		overlayView = layoutInflater.inflate(getLayoutResID(), null);
		// Covers the whole screen as a phone-type window that does not take key input focus.
		LayoutParams params = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
				LayoutParams.TYPE_PHONE, LayoutParams.FLAG_NOT_FOCUSABLE,
				PixelFormat.TRANSPARENT);

		windowManager.addView(overlayView, params);

		// Any of these lookups may return null if the layout lacks the ID; `showForbiddenApp`
		// checks each view, so these parts of the layout are optional.
		appIconView = (ImageView) overlayView.findViewById(getAppIconResID());
		forbiddenTextView = (TextView) overlayView.findViewById(getTextResID());
		detailView = (TextView) overlayView.findViewById(getDetailResID());
		actionButton = (Button) overlayView.findViewById(getButtonResID());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (overlayView != null) {
			windowManager.removeView(overlayView);
		}
		// Removes the pending countdown so it stops updating a view that is no longer on screen.
		stopTimer();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// `START_REDELIVER_INTENT` has the last intent delivered again if the service is
		// restarted; the null check covers a start with no intent.
		if (intent != null) {
			String packageName = intent.getStringExtra("com.teenlimit.android.child.services.ForbiddenForegroundService.EXTRA_PACKAGE_NAME");
			// Repeated starts reuse the one window added in `onCreate` and only refresh its
			// contents for the new package.
			showForbiddenApp(packageName);
		}
		return START_REDELIVER_INTENT;
	}

	public abstract String getAppName(String packageName);

	public abstract Drawable getAppIcon(String packageName);

	public abstract int getAppIconResID();

	public abstract int getLayoutResID();

	public abstract int getTextResID();

	public abstract int getDetailResID();

	public abstract int getButtonResID();

	public abstract OverlayApp getOverlayApp(String packageName);

	public abstract long getMaxAllowedSeconds();

	public abstract long getNotAllowedSeconds();

	public abstract boolean isOutOfSchedule();

	public abstract int getTimerTextID(boolean isOver);

	public abstract int getForbiddenTextID(boolean isOver);

	/**
	 * Callback used when a blocked app has been detected.
	 * 
	 * @param packageName
	 *            The blocked package name displayed.
	 */
	private void showForbiddenApp(final String packageName) {
		// Read by `timerRunnable`, so it is set before `startTimer` can run. A countdown still
		// running for an earlier package sees the new name on its next tick and stops there if
		// that package is not authorised.
		currentPackageName = packageName;
		if (appIconView != null) {
			Drawable icon = getAppIcon(packageName);
			if (icon != null) {
				appIconView.setImageDrawable(icon);
				appIconView.setVisibility(View.VISIBLE);
			} else {
				appIconView.setVisibility(View.GONE);
			}
		}

		if (forbiddenTextView != null) {
			String appName = getAppName(packageName);
			// The same app name is formatted into one of two strings, chosen by `isOutOfSchedule`.
			if (isOutOfSchedule()) {
				forbiddenTextView.setText(String.format(
						getString(getForbiddenTextID(true)), appName));
			} else {
				forbiddenTextView.setText(String.format(
						getString(getForbiddenTextID(false)), appName));
			}
		}

		if (actionButton != null) {
			if (TempAuthorisedApp.hasBeenAuthorised(packageName)) {
				// `startTimer` removes any pending run before posting, so repeated shows never run
				// two countdown loops.
				startTimer();
			} else {

				actionButton.setText(String.format(getString(getTimerTextID(false)),
						getMaxAllowedSeconds()));
				actionButton.setEnabled(true);
			}

			// Replaced on each show; the listener captures this call's `packageName`, not
			// `currentPackageName`.
			actionButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// With a null package nothing is recorded and the overlay stays up.
					if (packageName != null) {
						TempAuthorisedApp.addApp(packageName, getMaxAllowedSeconds(),
								getNotAllowedSeconds());
						onCancel();
					}
				}
			});
		}

		if (detailView != null) {
			OverlayApp app = getOverlayApp(packageName);
			// The detail text comes from the `OverlayApp` returned for this package.
			detailView.setText(app.getExplainResId());
		}
	}

	void startTimer() {
		if (handler == null) {
			handler = new Handler();
		} else {
			handler.removeCallbacks(timerRunnable);
		}
		// Posted with no delay, so the button shows the remaining time at once.
		handler.post(timerRunnable);
	}

	void stopTimer() {
		if (handler != null) {
			handler.removeCallbacks(timerRunnable);
			// Setting it to null makes the next `startTimer` create a fresh `Handler` on the
			// calling thread's looper.
			handler = null;
		}
	}
}
