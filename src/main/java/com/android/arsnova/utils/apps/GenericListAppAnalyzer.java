package com.android.arsnova.utils.apps;

import android.content.Context;
import android.content.pm.ResolveInfo;

import java.util.List;

/**
 * All tests needed to analyse a package list.
 * 
 */
public final class GenericListAppAnalyzer {

    /**
     * Check if the application is not launcher, essential, in setting, in call
     * or in sms class.
     * @param pkgName the packageName to check
     * @param className the className to check
     * @param resolverList the resolved activities used for the system app check, may be null
	 * @param context the application context
     * 
     * @return the id of the type of the application
     */
    public static int getAppType(final String pkgName, final String className, List<ResolveInfo> resolverList, final Context context) {
        // The order of the checks sets precedence. A package matching several categories gets the
        // first one, for example a settings package is never classed as a call, SMS or browser
        // app.
        if (AppUtil.isLauncher(pkgName, className)) {
            return GenericApp.APP_TYPE_LAUNCHER;
        } else if (AppUtil.isEssentialApp(pkgName, className)) {
            return GenericApp.APP_TYPE_ESSENTIAL;
        } else if (AppUtil.isSettingsPackage(pkgName)) {
            // Throws NullPointerException if className is null for a settings package.
            if (AppUtil.isAllowedSettings(className)) {
                return GenericApp.APP_TYPE_SETTINGS_SPECIFIC;
            } else {
                return GenericApp.APP_TYPE_SETTINGS_GLOBAL;
            }
        } else if (AppUtil.isEmergencyCallsRelatedPackageName(pkgName) || AppUtil.ifAppIsCallApp(context, pkgName)) {
            return GenericApp.APP_TYPE_CALL;
        } else if (AppUtil.ifAppIsSMS(context, pkgName)){
            return GenericApp.APP_TYPE_SMS;
        } else if (AppUtil.ifAppIsBrowser(context, pkgName)) {
            // WebBrowser - app type
            return GenericApp.APP_TYPE_BROWSER;
        } else if (resolverList != null && AppUtil.isSystemApp(pkgName, resolverList)) {
            return GenericApp.APP_TYPE_SYSTEM;
        } else {
            return GenericApp.APP_TYPE_UNKNOW;
        }
    }

    /**
     * Check if this specific app has already been added in a list of app
     * 
     * @param appList A list of apps
     * @param pkgNameToFind The package name to be found
     * @return true or false
     */
    public static boolean isInAppList(final GenericListApp appList,
            final String pkgNameToFind) {
        // This is a linear scan with an exact, case-sensitive match. A null package name stored in
        // the list throws NullPointerException.
        boolean returnedResult = false;

        for (final GenericApp anApp : appList.getList()) {
            if (anApp.getPackageName().equals(pkgNameToFind)) {
                returnedResult = true;
                break;
            }
        }

        return returnedResult;
    }

}
