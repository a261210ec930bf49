package com.android.arsnova.utils.geolocation;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.util.Log;

import com.arsnovasystems.utils.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import java.util.List;

public final class GeolocationUtil  {

	public static final int TWO_MINUTES = 1000 * 60 * 2;

    /**
     * True only when Play services report SUCCESS. Any other status, including one asking for an
     * update, counts as unavailable.
     */
    public static boolean isFusedProviderAvailable(Context pContext) {
        int result = GooglePlayServicesUtil.isGooglePlayServicesAvailable(pContext);
        if (result == ConnectionResult.SUCCESS) {
            return true;
        } else {
            return false;
        }
    }
    
    
	public static boolean isGPSProviderEnabled(final Context pContext){
		// isProviderEnabled reflects the location setting for that provider, not whether a fix has
		// been obtained.
		final LocationManager lLocationManager = (LocationManager) pContext.getSystemService(Context.LOCATION_SERVICE);
		if (lLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
				return true;
		}
		return false;
	}

	
	
	public static boolean isNetworkProviderEnabled(final Context pContext){
		final LocationManager lLocationManager = (LocationManager) pContext.getSystemService(Context.LOCATION_SERVICE);
		if (lLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
				return true;
		}
		return false;
	}
	
	
	/** Determines whether one Location reading is better than the current Location fix.
	 * @param pLocation
	 *        The new Location that you want to evaluate
	 * @param pCurrentBestLocation
	 *        The current Location fix, to which you want to compare the new one
	 * @return boolean True if pLocation is better than pCurrentBestLocation or false if not
	 */
	public static boolean isBetterLocation(final Location pLocation, final Location pCurrentBestLocation) {
		// A new location is always better than no location
		if (pCurrentBestLocation == null) 
			return true;

		// Check whether the new location fix is newer or older
		final long timeDelta = pLocation.getTime() - pCurrentBestLocation.getTime();
		// Both times are in milliseconds, so the window is 120000 ms either way.
		final boolean isSignificantlyNewer = timeDelta > TWO_MINUTES;
		final boolean isSignificantlyOlder = timeDelta < -TWO_MINUTES;
		final boolean isNewer = timeDelta > 0;

		// If it's been more than two minutes since the current pCurrentBestLocation,
		// Use the new location
		// because the user has likely moved.
		if (isSignificantlyNewer) 
			return true;
		else if (isSignificantlyOlder) 
			return false;

		// Check whether the new location fix is more or less accurate
		final int accuracyDelta = (int) (pLocation.getAccuracy() - pCurrentBestLocation.getAccuracy());
		// Accuracy is a radius in metres, so larger is worse. The float difference is truncated
		// toward zero: 12.5 against 12.0 gives 0, which counts as neither more nor less accurate.
		final boolean isLessAccurate = accuracyDelta > 0;
		final boolean isMoreAccurate = accuracyDelta < 0;
		// More than 200 m worse than the current fix.
		final boolean isSignificantlyLessAccurate = accuracyDelta > 200;
		
		// Check if the old and new location are from the same provider
		final boolean isFromSameProvider = isSameProvider(pLocation.getProvider(), pCurrentBestLocation.getProvider());

		// Determine location quality using a combination of timeliness and accuracy
		if (isMoreAccurate) return true;
		else if (isNewer && !isLessAccurate) 
			return true;
		else if (isNewer && !isSignificantlyLessAccurate && isFromSameProvider) 
			return true;
		// Reached when the new fix is not newer and not more accurate. It is also reached when the
		// fix is newer but less accurate and either more than 200 m worse or from another
		// provider.
		return false;
	}

	
	
	/**
	 * Checks whether two providers are the same
	 * @param pProvider1
	 * @param pProvider2
	 * @return TRUE if same provider, FALSE otherwise
	 */
	public static boolean isSameProvider(final String pProvider1, final String pProvider2) {
		// Two null providers count as the same. Null against a non-null provider never does.
		if (pProvider1 == null) return pProvider2 == null;
		return pProvider1.equals(pProvider2);
	}
	
	
	/**
	 * Reverse geocodes a position into a "street, city, country" address
	 * @param pContext
	 * @param pLat
	 * @param pLong
	 * @return The address, or an "unknown address" string on failure
	 */
	public static String getAdresse(final Context pContext, final double pLat, double pLong) {
		final Geocoder gcd = new Geocoder(pContext);
		String adresse=null;

		List<Address> addresses;
		try {
			// Only one result is requested. An empty list makes get(0) throw, which falls to the
			// catch below.
			addresses = gcd.getFromLocation(pLat,pLong, 1);
			String rue,ville,pays; 
			
			// Each missing part gets its own localized placeholder, so the result always has three
			// comma-separated parts.
			if (addresses.get(0).getAddressLine(0)==null){
				rue = pContext.getResources().getString(R.string.rue_inconnue);
			} else {
				rue = addresses.get(0).getAddressLine(0);
			}
			
			if (addresses.get(0).getLocality()==null){
				ville = pContext.getResources().getString(R.string.ville_inconnue);
			}else {
				ville = addresses.get(0).getLocality();
			}
			
			if (addresses.get(0).getCountryName()==null){
				pays = pContext.getResources().getString(R.string.pays_inconnu);
			} else {
				pays = addresses.get(0).getCountryName();
			}
			
		     adresse = new StringBuilder().append(rue).append(", ").append(ville).append(", ").append(pays).toString();
		     if (adresse!=null) Log.e("GeolocationUtils", "Address : "+adresse);
		     else adresse = pContext.getResources().getString(R.string.adresse_inconnue);
			
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, whether a Geocoder I/O error or no result, yields the localized
			// unknown-address string instead of an exception.
			adresse = pContext.getResources().getString(R.string.adresse_inconnue);
		}
		return adresse;
	}
	
}
