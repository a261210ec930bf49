package com.android.arsnova.utils.info;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.util.List;

/**
 * Static helpers for device, platform and app information.
 */
public final class DeviceUtil {

	public static final String TAG = "DeviceUtil"; 
	
	/**
	 * Filled on the first getDeviceID call and reused afterwards, whatever context later calls
	 * pass.
	 */
	static TelephonyManager telephonyManager;
	
	/**
	 * Get android version
	 * @return android version
	 */
	public static String getAndroidVersion() {
		// Spaces become underscores, so release "4.4 W" gives "Android_4.4_W".
		String androidVersion = ("Android_" + Build.VERSION.RELEASE).replace(" ", "_");
		return androidVersion;
	}
	
	/**
	 * Get app version name
	 * @return name
	 */
	public static String getAppVersionName(Context context) {
		String versionName = null;
		if (context != null) {
			try {
				// Returns null for a null context or when the package is not found.
				versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
			} catch (PackageManager.NameNotFoundException e) {
				versionName = null;
			}
		}
		return versionName;
	}
	
	/**
	 * Get the device ID, or null if failed to get one
	 * @param context
	 * @return device ID or null
	 */
	public static String getDeviceID(Context context) {
		String deviceID = null;
		if (telephonyManager==null){
			telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		}	


        // The value "unknown" is treated like null and falls through to the serial number.
        if( (telephonyManager.getDeviceId()!=null) && (!telephonyManager.getDeviceId().toString().equals("unknown")) ){
		    deviceID = telephonyManager.getDeviceId().toString();
		    try{
		    	// Keeps at most the first 31 characters. A shorter ID throws here, and the
		    	// exception is swallowed, so a 15-digit ID is kept whole.
		    	deviceID = deviceID.substring(0,31);
		    } catch (IndexOutOfBoundsException e){
		    	
		    }

        } else {
		    // try to get android serialNumber id
			try {
				// A serial equal to "unknown" is also rejected, and null is returned.
				if ((Build.SERIAL!=null) && (!Build.SERIAL.equals("unknown"))) {
			    	deviceID = Build.SERIAL;
			    
			    	try{
				    	deviceID = deviceID.substring(0,31);
				    } catch (IndexOutOfBoundsException e){
				    	
				    }
				}
				else {
					return deviceID;
				}
				
			} catch (Exception e) {
				return null;
			} catch (NoSuchFieldError e) {
				return null;
			}
		    
        }
        
        
		return deviceID;
	}
	
	
	/**
	 * Get device alias
	 * @return device alias
	 */
	public static String getDeviceName() {
		String model = new StringBuilder()
		.append(Build.MANUFACTURER)
		.append(" ")
		.append(Build.PRODUCT)
		.append(" (")
		.append(Build.MODEL)
		.append(")").toString();
		return model;
	}
	
	
	/**
	 * Get device alias
	 * @return device alias
	 */
	public static String getDeviceName(String seperator) {
		return Build.MODEL.replace(" ", seperator);
	}
	
	
	/**
	 * If the device has a camera 
	 * @param context
	 * @return true if the device has a back or front facing camera, false otherwise
	 */
	public static boolean ifDeviceHasCamera(Context context) {
		PackageManager pm = context.getPackageManager();
		try{
			// Either a back or a front camera counts. Any exception from the package manager is
			// reported as no camera.
			if (pm.hasSystemFeature(PackageManager.FEATURE_CAMERA) 
					|| pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT)) {
				return true;
			}
		} catch(Exception e){
			return false;
		}
		return false;
	}
	
	/**
	 * If the device can have a front camera (API level >= 9)
	 * @return if the device can have a front facing camera or not
	 */
	public static boolean ifDeviceCanHaveFrontCamera() {
		// FEATURE_CAMERA_FRONT and front-camera support start at Gingerbread (API 9).
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Says if the device runs Jelly Bean or later
	 * @return true if Jelly Bean or later device, false otherwise
	 */
	public static boolean isJellyBeanOrLater(){
		if (Build.VERSION.SDK_INT >=  Build.VERSION_CODES.JELLY_BEAN) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Checks if the given package is an active administrator of the device
	 * @param context
	 * @param packageName package to look for
	 * @return true if the package is an active device admin
	 */
	public static boolean isDeviceAdminEnabled(Context context, String packageName) {
		
		boolean isActive = false;
		
		// Null arguments return false rather than throwing.
		if (context == null || packageName == null) return isActive;
		
		DevicePolicyManager mDPM = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
		List<ComponentName> activeAdmins = mDPM.getActiveAdmins();
		
		// getActiveAdmins can return null when no admin is active.
		if (activeAdmins != null && activeAdmins.size() > 0) {
			for (ComponentName admin: activeAdmins) {
				if (packageName.equals(admin.getPackageName())) return true;
			}
		}
		
		return isActive;
	}
	
	
	/**
	 * Checks if Google Play services are available on the device
	 * @return true if yes and false otherwise
	 */
	public static boolean isThereAnyGoogleAccount(Context context) {
		
		// Checks only that Play services report SUCCESS. No account is looked up.
		return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context.getApplicationContext()) == ConnectionResult.SUCCESS;
	
	}
	

}
