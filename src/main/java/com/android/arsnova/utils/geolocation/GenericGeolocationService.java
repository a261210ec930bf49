package com.android.arsnova.utils.geolocation;

import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.os.IBinder;

/**
 * Base for location services. Subclasses start and stop tracking and share the best-fix and
 * update-count fields.
 */
public abstract class GenericGeolocationService extends Service {


	protected Location currentBestLocation = null;

	// Milliseconds
	protected static final long TIME_MIN = 1000;
	protected static final int MAX_LOCATION_UPDATES = 4;
	// Number of current location update requests done
	protected int currentNbLocationUpdates = 0;

	protected static final int TWO_MINUTES = 1000 * 60 * 2;
	
	protected boolean lowPowerIsMoreImportantThanAccuracy = false;
	
	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means the service can be started but not bound.
		return null;
	}
	
	/**
	 * 	Start the GPS tracking
	 */
	protected abstract void startGPS();
	
	/**
	 * 	Stop the GPS tracking
	 */
	protected abstract void stopGPS();

	/**
	 * 	Stop the GPS tracking updates
	 */
	protected abstract void stopService();
	
	/**
	 * Start the GPS tracking service
	 */
	protected abstract void initService(final int flag);
	
}
