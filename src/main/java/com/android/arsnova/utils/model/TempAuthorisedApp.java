package com.android.arsnova.utils.model;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Marks an application as temporarily authorised, with its time limits
 */
public class TempAuthorisedApp {

	/**
	 * All durations are in seconds, counted from mTimestamp.
	 */
	protected long mMaxAllowed;

	protected String mPackageName;

	protected long mNotAllowed;

	protected long mTimestamp;

	// Every list modification must be atomic
	private static final Object lock = new Object();

	/**
	 * List of the TempAuthorisedApp we allow
	 */
	private static List<TempAuthorisedApp> authorisedApps;

	/**
	 * Construct simple temp authorised app instance
	 *
	 * @param packageName
	 * @param timestamp:    the time when the allow choice has been done, in seconds
	 * @param maxAllowed:   the time the access will be Ok
	 * @param notAllowed:   the additional time that follows maxAllowed
	 */
	public TempAuthorisedApp(String packageName, long timestamp, long maxAllowed, long notAllowed) {

		this.mPackageName = packageName;

		this.mTimestamp = timestamp;

		this.mMaxAllowed = maxAllowed;

		this.mNotAllowed = notAllowed;

	}


	//-------------------------------------------------------
	//----------------- PUBLIC STATIC METHODS
	//-------------------------------------------------------

	/**
	 * Add the app to the list if not already existing
	 * @param packageName
	 * @param maxAllowed
	 * @param notAllowed
	 */
	public static void addApp(String packageName, long maxAllowed, long notAllowed) {

		if (packageName != null) {

			synchronized (lock) {

				// The monitor is reentrant, so calling hasBeenAuthorised while holding lock does
				// not deadlock. A package still inside its full window is not added again, and its
				// timer is not reset.
				if (!hasBeenAuthorised(packageName)) {

					TempAuthorisedApp app = new TempAuthorisedApp(
									packageName,
									Calendar.getInstance().getTimeInMillis() / 1000,
									maxAllowed,
									notAllowed);

					if (authorisedApps == null) {

						authorisedApps = new ArrayList<TempAuthorisedApp>();

					}

					authorisedApps.add(app);

				}
			}
		}

	}

	/**
	 * Search for the given app in the list,
	 * if contained and not elapsed, return the TempAuthorisedApp
	 * in other cases, return null (not found, or timing elapsed)
	 * @param packageName
	 * @return the app
	 */
	public static TempAuthorisedApp getAuthApp(String packageName) {

		if (packageName == null) {

			return null;
		}

		synchronized (lock) {

			if ((authorisedApps != null) && (!authorisedApps.isEmpty())) {

				for (TempAuthorisedApp app : authorisedApps) {

					// An entry matches until timestamp+maxAllowed+notAllowed; for example
					// 1000+60+30 matches up to second 1089. Expired entries are skipped here but
					// not removed.
					long currentTimestamp = Calendar.getInstance().getTimeInMillis() / 1000;
					if (app != null &&
									(app.getTimestamp() + app.getMaxAllowed() + app.getNotAllowed()) > currentTimestamp) {
						// app still in its time limit
						if (packageName.equals(app.getPackageName())) {
							// it is the searched one
							return app;

						}
					}
				}
			}
		}

		return null;
	}

	/**
	 * Returns the end second of the full window, or 0 when the package is unknown or its window
	 * has elapsed.
	 */
	public static long getAuthAppLimit(String packageName) {

		long limit = 0;

		TempAuthorisedApp app = getAuthApp(packageName);

		if (app != null) {

			limit = app.getTimestamp() + app.getMaxAllowed() + app.getNotAllowed();
		}

		return limit;
	}

	/**
	 * Check if given app is in the list and not elapsed
	 *
	 * @param packageName
	 * @return true if the app has been authorised
	 */
	public static boolean hasBeenAuthorised(String packageName) {

		return (getAuthApp(packageName) != null);
	}

	/**
	 * Returns true if app is temporarily authorised,
	 * and removes the elapsed entries from the list
	 *
	 * @param packageName
	 * @return true if app is allowed
	 */
	public static boolean isTemporarilyAuthorised(String packageName) {

		// Only the first part of the window authorises: with 1000, 60, 30, true up to second 1059,
		// false from 1060, and the entry is dropped at 1090.
		boolean r = false;

		if (packageName != null) {
			synchronized (lock) {
				if ((authorisedApps != null) && (!authorisedApps.isEmpty())) {

					// The list is rebuilt without expired or null entries and swapped in, instead
					// of being changed while it is iterated.
					List<TempAuthorisedApp> newAuthorisedApps = new ArrayList<TempAuthorisedApp>();


					for (TempAuthorisedApp app : authorisedApps) {

						long currentTimestamp = Calendar.getInstance().getTimeInMillis() / 1000;
						if (app != null) {
							long comparedValue = app.getTimestamp() + app.getMaxAllowed() + app.getNotAllowed();
							if (comparedValue > currentTimestamp) {
								// An entry in its notAllowed phase is kept, so addApp still counts
								// it as present and does not restart its timer.
								newAuthorisedApps.add(app);
								// must be done to be atomic inside the synchronized block
								if ((app.getTimestamp() + app.getMaxAllowed()) > currentTimestamp) {
									if (packageName.equals(app.getPackageName())) {
										// it is the searched one
										r = true;

									}
								}
							}
						}
					}
					authorisedApps = newAuthorisedApps;
				}
			}
		}

		return r;
	}


	//-------------------------------------------------------
	//----------------- PUBLIC METHODS
	//-------------------------------------------------------


	@Override
	public boolean equals(Object o) {


		// Equality uses the package name only; a null name on either side is never equal, not even
		// to itself.
		boolean eq = false;

		if (o != null) {


			try {

				// Objects of other types raise ClassCastException, which leaves the result false.
				TempAuthorisedApp obj = (TempAuthorisedApp) o;


				if (obj.mPackageName != null && this.mPackageName != null) {

					eq = this.mPackageName.equals(obj.mPackageName);
				}
			}catch (ClassCastException cce) {


			}



		}


		return eq;

	}

	//-------------------------------------------------------
	//----------------- GETTER
	//-------------------------------------------------------

	public long getMaxAllowed() {
		return mMaxAllowed;
	}

	public long getNotAllowed() {
		return mNotAllowed;
	}

	public String getPackageName() {
		return mPackageName;
	}

	public long getTimestamp() {
		return mTimestamp;
	}


}
