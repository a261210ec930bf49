/*
 * Queries the PackageManager for launchable, home, gallery, browser, call and SMS activities, and
 * classifies package and activity names against constants inherited from AppUtilSettings. The
 * launchable-app list flows through getInstalledApplicationsFromSystem into
 * queryLauncherActivities, which can merge leanback launcher entries and reports running out of
 * memory as null so the caller can retry. The classification predicates are plain string
 * comparisons with no system state, checked in a fixed order where the first match decides.
 */
package com.android.arsnova.utils.apps;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

public class AppUtil extends AppUtilSettings {
		
	//////////
	// START CONSTANT AND FIELD
	//////////
	
	public static final String TAG = "AppUtil";
	
	//////////
	// END CONSTANT AND FIELD
	//////////
	
	//////////////
	// START TOOL
	//////////////
	
	private static List<ResolveInfo> queryLauncherActivities(Context context, boolean isLeanBack) {
		
		// Stays the normal launcher list if the inner leanback merge runs out of memory, and
		// becomes null only when the outer query itself fails.
		List<ResolveInfo> ret;
		
		try {
			final Intent intent = new Intent(Intent.ACTION_MAIN, null);
			
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			
			if(isLeanBack == false) { // normal launch
				ret = context.getPackageManager().queryIntentActivities(intent, 0);
			} else { // Google TV support
				
				final Intent leanBackFilter = new Intent(Intent.ACTION_MAIN, null);
				
				leanBackFilter.addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER);
				
				final PackageManager pckgManager = context.getPackageManager();
				
				// Leanback activities are appended only when no entry already has the same
				// package, so a package with both entries appears once, represented by its normal
				// launcher entry.
				ret = pckgManager.queryIntentActivities(intent, 0);
				
				try {
					// Nested scan compares every leanback entry with every list entry, so cost
					// grows with the product of the two list sizes.
					for (ResolveInfo leanBackResolveInfo : pckgManager.queryIntentActivities(leanBackFilter, 0)) {
						
						boolean isPackageInList = false;
						for (ResolveInfo resolveInfo :ret) {
							if(leanBackResolveInfo.activityInfo != null && leanBackResolveInfo.activityInfo.packageName != null &&
									resolveInfo.activityInfo != null && leanBackResolveInfo.activityInfo.packageName.
									equals(resolveInfo.activityInfo.packageName)) {
								
								isPackageInList = true;
							}
						}
						
						if(isPackageInList == false) {
							ret.add(leanBackResolveInfo);
						}
					}
				} catch(OutOfMemoryError out) {
				}
		}
		} catch(OutOfMemoryError err) {
			ret = null;
		}
		
		return ret;
	}
	
	private static boolean isGoogleNowLauncher(String packageName, String activityName) {
		// Substring match, so any package containing the constant qualifies; the activity must
		// then contain either the launcher class name or the wallpaper picker name.
		boolean isGoogleNowPackage = packageName.contains(LAUNCHER_ANDROID_KITKAT_PACKAGE_NAME);
		
		if(isGoogleNowPackage == true) {
			boolean isGoogleNowActivity = activityName.contains(LAUNCHER_ANDROID_KITKAT_CLASS_NAME) || 
			activityName.contains(LAUNCHER_ANDROID_KITKAT_WALLPAPER_PICKER_NAME);
			return isGoogleNowActivity;
		}
		return false;
	}
	
	public static void backToLauncher(Context context) {
		try {
			final Intent intentBackHome = new Intent(Intent.ACTION_MAIN, null);
			
			intentBackHome.addCategory(Intent.CATEGORY_HOME);
			// Opens the home screen through a CATEGORY_HOME intent; a failure to start is only
			// printed.
			context.startActivity(intentBackHome);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Give the name of the app corresponding to the package
	 * @param _packageName : 'com.my.package'
	 * @return 'MyPackage'
	 */
	public static String getAppName(Context context, String _packageName) {
		
        String title = null;
        final PackageManager pm;
        final ApplicationInfo ai;
        
        // Returns null for a null context or package, and for a package the PackageManager does
        // not know.
        if(context != null && _packageName != null) {
        	pm = context.getPackageManager();
        	try { 
        		ai = pm.getApplicationInfo( _packageName, 0);
        	} catch (final PackageManager.NameNotFoundException e) {
        		return title;
        	}
        
        	title = (String)pm.getApplicationLabel(ai);
        }
        return title;
	}
	
	public static ResolveInfo getFirstGalleryApp(Context context) {
		final List<ResolveInfo> galleryAppList = getGalleryApps(context);
		
		// getGalleryApps gives null below API 15, so the null and empty checks cover both older
		// systems and devices with no gallery app.
		if(galleryAppList != null && !galleryAppList.isEmpty() && galleryAppList.get(0) != null) {
			return galleryAppList.get(0);
		}
		return null;
	}
	
	public static List<ResolveInfo> getGalleryApps(Context context) {
		List<ResolveInfo> installedAppsList = null;
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
			final Intent intent = new Intent(Intent.ACTION_MAIN, null);
			
			intent.addCategory(Intent.CATEGORY_APP_GALLERY);
			installedAppsList = context.getPackageManager().queryIntentActivities(intent, 0);
		}
		return installedAppsList;
	}
	
	public static List<ResolveInfo> getInstalledApplicationsFromSystem(Context context) {
			
		return getInstalledApplicationsFromSystem(context, false);
	}
	
	public static List<ResolveInfo> getInstalledApplicationsFromSystem(Context context, boolean isLeanBack) {
		
		List<ResolveInfo> installedAppsList = null;
		
		installedAppsList = queryLauncherActivities(context, isLeanBack);
		
		// Out of memory, reported as null, triggers one garbage collection and a single retry; a
		// second failure yields an empty list, so callers never get null.
		if(installedAppsList == null) { // retry one time
			System.gc();
			installedAppsList = queryLauncherActivities(context, isLeanBack);
			if(installedAppsList == null) { // return an empty list
				installedAppsList = new ArrayList<ResolveInfo>();
			}
		}
		
		return installedAppsList;
	}
	
	public static ResolveInfo getLauncherApp(Context context) {
		final Intent intent = new Intent(Intent.ACTION_MAIN, null);
		
		intent.addCategory(Intent.CATEGORY_HOME);
		final List<ResolveInfo> installedAppsList = context.getPackageManager().queryIntentActivities(intent, 0);
		
		// Takes the first home activity the query returns; with several launchers installed this
		// is whichever the PackageManager lists first.
		if(installedAppsList.get(0) != null) {
			return installedAppsList.get(0);
		}
		return null;
	}
	
	public static List<ResolveInfo> getListBrowsers(Context context) {
		final Intent intent = new Intent(Intent.ACTION_VIEW);
		
        // Any activity that can view an http link counts as a browser; the host only gives the
        // intent a concrete web URI.
        intent.setData(Uri.parse("http://www.google.com"));
        return context.getPackageManager().queryIntentActivities(intent, 0);
	}
	
	public static List<ResolveInfo> getListCallApps(Context context) {
		final Intent intent = new Intent(Intent.ACTION_CALL);
		
        // Apps are matched by resolving ACTION_CALL with a bare tel: scheme, so any activity able
        // to place calls is listed.
        intent.setData(Uri.parse("tel:"));
        return context.getPackageManager().queryIntentActivities(intent, 0);
	}
	
	public static List<ResolveInfo> getListSMSApps(Context context) {
		final Uri uri = Uri.parse("smsto:");
		
		final Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
		
		return context.getPackageManager().queryIntentActivities(intent, 0);
	}
	
	public static boolean ifAppIsBrowser(Context context, String packageName) {
		// The calling app's own package is never reported as a browser, even if it handles web
		// links.
		final String browserNameNotAllowed = context.getPackageName();
		final List<ResolveInfo> list = getListBrowsers(context);
		
		if(list != null && list.size() != 0) {
			for(int i = 0, nb = list.size(); i < nb; i++) {
				if(list.get(i).activityInfo.packageName.equals(packageName) && !packageName.equals(browserNameNotAllowed)) {
					return true;
				}
			}
		}
		return false;
	}
	
	public static boolean ifAppIsCallApp(Context context, String packageName) {
		final List<ResolveInfo> list = getListCallApps(context);
		
		if(list != null && list.size() != 0) {
			for(int i = 0, nb = list.size(); i < nb; i++) {
				if(list.get(i).activityInfo.packageName.toString().equals(packageName)) {
					return true;
				}
			}
		} else {
			return false;
		}
		return false;
	}
	
	public static boolean ifAppIsSMS(Context context, String packageName) {
		final List<ResolveInfo> list = getListSMSApps(context);
		// The three fallback SMS package constants are checked only when the system reports at
		// least one SMS-capable activity; with an empty list every package gives false.
		if(list != null && list.size() != 0) {
			for(int i = 0, nb = list.size(); i < nb; i++) {
				if(list.get(i).activityInfo.packageName.toString().equals(packageName)) {
					return true;
				}
			}
			
			if(packageName.equals(SMS_PACKAGE_NAME)) {
				return true;
			}
			// add sms like application
			if(packageName.equals(SMS_PACKAGE_NAME_SONY_ERICSSON)) {
				return true;
			}
			// add hangout
			if(packageName.equals(SMS_PACKAGE_NAME_HANGOUT)) {
				return true;
			}
		}
		return false;
	}
	
	public static boolean isApplicationInstalled(Context context, String package_name) {
		try {
			// getInstalledApplicationsFromSystem never returns null, so at worst the loop runs
			// over an empty list.
			final List<ResolveInfo>  tab = getInstalledApplicationsFromSystem(context);
		
			for(ResolveInfo res : tab)
			{
				if(res.activityInfo.packageName.toString().equals(package_name))
				{
					return true;
				}
			}
		}catch(Exception e) {
			// Any failure during the scan answers true, treating the package as installed rather
			// than missing.
			e.printStackTrace();
			/*assumed that app exist*/
			return true;
		} catch(Error err) {
			err.printStackTrace();
			/*assumed that app exist*/
			return true;
		}
		return false;
	}
	
	public static boolean isAppInstalled(Context context, String uri) {
		
		if(context != null) {
			final PackageManager pm = context.getPackageManager();
		
			try {
			    // Asks for the package directly instead of scanning launcher activities, so
			    // packages without a launcher activity still count as installed.
			    pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
			} catch (PackageManager.NameNotFoundException e) {
			    return false;
			}
			return true;
		}
		return false;
	}
	
	public static boolean isEmergencyCallsRelatedPackageName(String _packageName) {
		
		// Exact string matches against the dialer and calls constants, except INTENT_PACKAGE_NAME,
		// which is matched ignoring case.
		if(_packageName == null) {
			return false;
		} else if(_packageName.equals(DIALER_PACKAGE_NAME) || _packageName.equals(DIALER_PACKAGE_NAME_AFTER_KITKAT)) {
			return true;
		} else if(_packageName.equals(CALLS_IN_CALL_PACKAGE_NAME)) {
			return true;
		} else if(_packageName.equals(CALLS_PACKAGE_NAME) || _packageName.equals(CALLS_PACKAGE_NAME_GALAXY_ACE)) { // add phonebook
			return true;
		} else if(_packageName.equalsIgnoreCase(INTENT_PACKAGE_NAME)) { // add Android Shell setup
			return true;
		} else if(_packageName.equals(CALLS_PACKAGE_NAME_SONY_ERICSSON)) {
			return true;
		}
		return false;
	}
	
	public static boolean isEssentialApp(String _packageName, String activityName) {

		// Order matters: PACKAGE_NAME_GALLERY returns false before the launcher substring checks
		// and the Google services check run, so it is never essential even if it would match a
		// later test.
		if(_packageName.equals(INTENT_PACKAGE_NAME)) {
			return true;
		} else if(_packageName.equals(SYSTEMUI_PACKAGE_NAME)) {//statusbar
			return true;
		} else if(_packageName.equals(PACKAGE_NAME_TOUCHWIZZ_CLOCK)) {// Galaxy alarm clock
			return true;
		} else if(_packageName.equals(PACKAGE_NAME_GALLERY)) { // for open crop image
			return false;
		} else if(_packageName.equals(PACKAGE_NAME_CROP_INTENT)) {
			return true;
		} else if(_packageName.contains(LAUNCHER_ANDROID_PACKAGE_NAME)) {
			return true;
		}else if (_packageName.contains(LAUNCHER_CYANOGENMOD_PACKAGE_NAME)) {
			return true;
		} else if(_packageName.contains(LAUNCHER_SONY_ERICSSON_PACKAGE_NAME)) {
			return true;
		} else if(_packageName.contains(LAUNCHER_LG_PACKAGE_NAME)) {
			return true;
		} else if(_packageName.contains(LAUNCHER_SAMSUNG_PACKAGE_NAME)) {
			return true;
		} else if(_packageName.contains(LAUNCHER_YAHOO_AVIATE)) {
			return true;
		} else if(_packageName.contains(SYSTEM_PACKAGE_INSTALLER_PACKAGE_NAME)) {
			return true;
		} else if(isSettingsPackage(_packageName) && activityName != null){
			if(activityName.equals(BLUETOOTH_POPUP_EXCEPTION_CLASS_NAME)){
				return true;
			}
		}
		
		return isGoogleServicesEssentialActivity(_packageName, activityName);
	}
	
	public static boolean isGoogleServicesEssentialActivity(String _packageName, String activityName){
		
		if(isGoogleServicesPackage(_packageName)){
			// Every activity of the Google services package except its main app class counts as
			// essential; activityName must be non-null here.
			return  !activityName.equals(GMS_MAIN_APP_CLASS_NAME);			
		}
		
		return false;
	}
	
	public static boolean isGoogleServicesPackage(String _packageName){
		return _packageName.equals(GMS_PACKAGE_NAME);
	}
	
	public static boolean isLauncher(String packageName, String activityName) {
		
		// Same substring tests as the first launcher branches of isEssentialApp, followed by the
		// isGoogleNowLauncher check on the activity name.
		if (packageName.contains(LAUNCHER_ANDROID_PACKAGE_NAME)) {
			return true;
		}else if (packageName.contains(LAUNCHER_CYANOGENMOD_PACKAGE_NAME)) {
			return true;
		} else if(packageName.contains(LAUNCHER_SONY_ERICSSON_PACKAGE_NAME)) {
			return true;
		} else if(packageName.contains(LAUNCHER_LG_PACKAGE_NAME)) {
			return true;
		} else if(packageName.contains(LAUNCHER_SAMSUNG_PACKAGE_NAME)) {
			return true;
		} else if(isGoogleNowLauncher(packageName, activityName)) {
			return true;
		}
		return false;
	}
	
	/**
	 * Give a list of system app to check if system includes it
	 * or not. It's easier than doing it with ApplicationInfo,
	 * cause it's not always doing the job (there're permission
	 * that ApplicationInfo doesn't verify but the system does)
	 * @param _packageName
	 * @param systemApps
	 * @return false if the package is in the given list
	 */
	public static boolean isSystemApp(String _packageName, List<ResolveInfo> systemApps) {
		// Returns false as soon as any listed activity belongs to the package, and true when none
		// does or the list is empty.
		for(int i = 0, n = systemApps.size(); i < n; i++) {
			if(systemApps.get(i).activityInfo.packageName.equals(_packageName)) {
				return false;
			}
		}
		return true;
	}
	//////////////
	// END TOOL
	//////////////
	
}
