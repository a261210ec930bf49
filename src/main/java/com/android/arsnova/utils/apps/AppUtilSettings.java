/*
 * Holds the fixed package and class names of system settings screens and related apps, checks
 * names against them, and opens chosen settings screens. Keeps no state: every member is static.
 * The checks are exact, case-sensitive string comparisons, so the argument must not be null. Most
 * launch methods build an Intent from a Settings action and may add extras that ask a
 * PreferenceActivity to open one fragment with no header list. They catch only SecurityException,
 * which they report with a short toast, and startUnauthorizedSettings catches nothing.
 */
package com.android.arsnova.utils.apps;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.preference.PreferenceActivity;
import android.provider.Settings;
import android.widget.Toast;

import com.arsnovasystems.utils.R;

/**
 * Tests and actions on the settings.
 * 
 */
public class AppUtilSettings {

    public static final String TAG = "AppUtilSettings";

    public static final String ADMIN_SETTINGS_PACKAGE_NAME = "com.android.settings.DeviceAdminAdd";

    public static final String BLUETOOTH_POPUP_EXCEPTION_CLASS_NAME = "com.android.settings.bluetooth.BluetoothPairingDialog";

    public static final String CALLS_IN_CALL_PACKAGE_NAME = "com.android.phone";
    public static final String CALLS_PACKAGE_NAME = "com.android.contacts";

    public static final String CALLS_PACKAGE_NAME_GALAXY_ACE = "com.sec.android.app.dialertab";
    public static final String CALLS_PACKAGE_NAME_SONY_ERICSSON = "com.sonyericsson.android.socialphonebook";

    public static final String DIALER_PACKAGE_NAME = "com.android.dialer";
    public static final String DIALER_PACKAGE_NAME_AFTER_KITKAT = "com.google.android.dialer";

    public static final String GMS_PACKAGE_NAME = "com.google.android.gms";
    public static final String GMS_MAIN_APP_CLASS_NAME = "com.google.android.gms.app.settings.GoogleSettingsActivity";

    public static final String GOOGLE_NOW_BACKGROUND_PROCESS = "com.google.android.sidekick.main.remoteservice.GoogleNowRemoteService";

    public static final String INTENT_PACKAGE_NAME = "android";

    public static final String LAUNCHER_ANDROID_KITKAT_PACKAGE_NAME = "com.google.android.googlequicksearchbox";
    public static final String LAUNCHER_ANDROID_KITKAT_CLASS_NAME = "com.google.android.launcher.GEL";
    public static final String LAUNCHER_ANDROID_KITKAT_WALLPAPER_PICKER_NAME = "com.google.android.launcher.GelWallpaperPickerActivity";

    public static final String LAUNCHER_ANDROID_PACKAGE_NAME = "launcher";
    public static final String LAUNCHER_CYANOGENMOD_PACKAGE_NAME = "com.cyanogenmod.trebuchet";
    public static final String LAUNCHER_LG_PACKAGE_NAME = "com.lge.launcher2";
    public static final String LAUNCHER_SAMSUNG_PACKAGE_NAME = "com.sec.android.app.launcher";
    public static final String LAUNCHER_SONY_ERICSSON_PACKAGE_NAME = "com.sonyericsson.home";
    public static final String LAUNCHER_YAHOO_AVIATE = "com.tul.aviate";

    public static final String PACKAGE_NAME_CROP_INTENT = "com.android.camera.action.CROP";
    public static final String PACKAGE_NAME_GALLERY = "com.google.android.gallery3d";

    public static final String PACKAGE_NAME_TOUCHWIZZ_CLOCK = "com.sec.android.app.clockpackage";

    /**
     * Used twice in this file: as the package of the explicit component in
     * launchDataUsageFragment, and as one of the four names isSettingsPackage accepts.
     */
    public static final String SETTINGS_PACKAGE_NAME = "com.android.settings";

    public static final String SMS_PACKAGE_NAME = "com.android.mms";
    public static final String SMS_PACKAGE_NAME_SONY_ERICSSON = "com.sonyericsson.conversations";
    public static final String SMS_PACKAGE_NAME_HANGOUT = "com.google.android.talk";

    /**
     * Names ending in "Settings$...Activity" are binary names of classes nested inside
     * com.android.settings.Settings, since "$" separates the outer class from the nested one. The
     * _GGB names are standalone class names, and the launch methods pass them as
     * EXTRA_SHOW_FRAGMENT values.
     */
    public static final String SUBSETTING_CLASSNAME_ACCESSIBILITY = "com.android.settings.Settings$AccessibilitySettingsActivity";
    public static final String SUBSETTING_CLASSNAME_ACCESSIBILITY_GGB = "com.android.settings.AccessibilitySettings";
    public static final String SUBSETTING_CLASSNAME_BLUETOOTH = "com.android.settings.Settings$BluetoothSettingsActivity";
    public static final String SUBSETTING_CLASSNAME_BLUETOOTH_GGB = "com.android.settings.bluetooth.BluetoothSettings";
    public static final String SUBSETTING_CLASSNAME_BLUETOOTH_WITHOUT_FRAGMENT = "com.android.settings.bluetooth.DevicePickerActivity";
    public static final String SUBSETTING_CLASSNAME_DATA_USAGE = "com.android.settings.Settings$DataUsageSummaryActivity";
    /**
     * Unlike its non-_GGB partner, this name is not among those isAllowedSettings accepts.
     */
    public static final String SUBSETTING_CLASSNAME_DATA_USAGE_GGB = "com.android.settings.DataUsageSummary";
    public static final String SUBSETTING_CLASSNAME_DISPLAY = "com.android.settings.Settings$DisplaySettingsActivity";
    public static final String SUBSETTING_CLASSNAME_DISPLAY_GGB = "com.android.settings.DisplaySettings";
    public static final String SUBSETTING_CLASSNAME_LOCALE = "com.android.settings.Settings$LocaleSettingsActivity";
    public static final String SUBSETTING_CLASSNAME_LOCALE_GGB = "com.android.settings.LocaleSettings";
    public static final String SUBSETTING_CLASSNAME_SOUND = "com.android.settings.Settings$SoundSettingsActivity";
    public static final String SUBSETTING_CLASSNAME_SOUND_GGB = "com.android.settings.SoundSettings";
    /**
     * Not among the names isAllowedSettings accepts, so a class with this name returns false
     * there.
     */
    public static final String SUBSETTING_CLASSNAME_USAGE = "com.android.settings.Settings$UsageAccessSettingsActivity";
    public static final String SUBSETTING_CLASSNAME_WIFI = "com.android.settings.Settings$WifiSettingsActivity";
    public static final String SUBSETTING_CLASSNAME_WIFI_GGB = "com.android.settings.wifi.WifiSettings";
    public static final String SUBSETTING_CLASSNAME_WIFI_WITHOUT_FRAGMENT = "com.android.settings.wifi.WifiPickerActivity";
    public static final String SUBSETTING_CLASSNAME_WIRELESS = "com.android.settings.Settings$WirelessSettingsActivity";

    public static final String SYSTEMUI_PACKAGE_NAME = "com.android.systemui";
    public static final String SYSTEM_PACKAGE_INSTALLER_PACKAGE_NAME = "com.android.packageinstaller";

    /**
     * These two names are the only ones isForbiddenSettings accepts, and isSettingsPackage accepts
     * them too.
     */
    public static final String TASK_KILLER_LG_PACKAGE_NAME = "com.lge.lmk";
    public static final String TASK_KILLER_SAMSUNG_PACKAGE_NAME = "com.sec.android.app.controlpanel";

    /**
     * Check if an activity is in the allowed list.
     * 
     * @param clsName
     *            The class name.
     * @return true or false.
     */
    public static boolean isAllowedSettings(final String clsName) {
        // Compares against 16 exact class names, with no prefix or case-insensitive matching. For
        // example, "com.android.settings.wifi.WifiSettings" matches SUBSETTING_CLASSNAME_WIFI_GGB
        // and returns true, while "com.android.settings.Settings" matches nothing and returns
        // false.
        return (clsName.equals(SUBSETTING_CLASSNAME_WIRELESS) || clsName.equals(SUBSETTING_CLASSNAME_WIFI)
                || clsName.equals(SUBSETTING_CLASSNAME_WIFI_WITHOUT_FRAGMENT)
                || clsName.equals(SUBSETTING_CLASSNAME_BLUETOOTH)
                || clsName.equals(SUBSETTING_CLASSNAME_BLUETOOTH_WITHOUT_FRAGMENT)
                || clsName.equals(SUBSETTING_CLASSNAME_ACCESSIBILITY)
                || clsName.equals(SUBSETTING_CLASSNAME_DISPLAY) || clsName.equals(SUBSETTING_CLASSNAME_SOUND)
                || clsName.equals(SUBSETTING_CLASSNAME_LOCALE) || clsName.equals(SUBSETTING_CLASSNAME_DATA_USAGE)
                || clsName.equals(SUBSETTING_CLASSNAME_WIFI_GGB) || clsName.equals(SUBSETTING_CLASSNAME_BLUETOOTH_GGB)
                || clsName.equals(SUBSETTING_CLASSNAME_ACCESSIBILITY_GGB)
                || clsName.equals(SUBSETTING_CLASSNAME_DISPLAY_GGB)
                || clsName.equals(SUBSETTING_CLASSNAME_SOUND_GGB) || clsName.equals(SUBSETTING_CLASSNAME_LOCALE_GGB));
    }

    /**
     * If the package name represents another system settings.
     * 
     * @param pkgName
     *            The package name.
     * @return true or false.
     */
    public static boolean isForbiddenSettings(final String pkgName) {
        // Only the two TASK_KILLER_ package names return true. A null pkgName throws
        // NullPointerException, because equals is called on it.
        return ((pkgName.equals(TASK_KILLER_SAMSUNG_PACKAGE_NAME)) || pkgName.equals(TASK_KILLER_LG_PACKAGE_NAME));
    }

    /**
     * Check if an application is a settings one.
     * 
     * @param pkgName
     *            The package name.
     * @return true or false.
     */
    public static boolean isSettingsPackage(final String pkgName) {
        // Accepts four exact names. Because the two TASK_KILLER_ names are among them, any name
        // isForbiddenSettings accepts is also accepted here. Matching is whole-string:
        // "com.android.settings" returns true, but "com.android.settings.wifi" returns false.
        return ((pkgName.equals(AppUtilSettings.SETTINGS_PACKAGE_NAME))
                || (pkgName.equals(TASK_KILLER_SAMSUNG_PACKAGE_NAME))
                || pkgName.equals(TASK_KILLER_LG_PACKAGE_NAME) || pkgName.equals(GMS_PACKAGE_NAME));
    }

    /**
     * Launch the android activity dedicated to the accessibility settings.
     * 
     * @param context
     *            The context.
     */
    public static void launchAccessibilityActivity(final Context context) {
        // Only SecurityException is caught. If no activity handles the action,
        // ActivityNotFoundException reaches the caller.
        try {
            final Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
            // EXTRA_NO_HEADERS hides the header list and EXTRA_SHOW_FRAGMENT names the fragment
            // class to open directly. These extras only take effect if the activity that receives
            // the intent honours them.
            intent.putExtra(PreferenceActivity.EXTRA_NO_HEADERS, true);
            intent.putExtra(PreferenceActivity.EXTRA_SHOW_FRAGMENT,
                    SUBSETTING_CLASSNAME_ACCESSIBILITY_GGB);
            context.startActivity(intent);
        } catch (SecurityException e) {
            Toast.makeText(context, "Restricted params : error n°3", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * Launch the android activity dedicated to the bluetooth settings.
     * 
     * @param context
     *            The context.
     */
    public static void launchBluetoothActivity(final Context context) {
        try {
            // Only SecurityException is caught, so ActivityNotFoundException still reaches the
            // caller.
            final Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
            intent.putExtra(PreferenceActivity.EXTRA_NO_HEADERS, true);
            intent.putExtra(PreferenceActivity.EXTRA_SHOW_FRAGMENT,
                    SUBSETTING_CLASSNAME_BLUETOOTH_GGB);
            context.startActivity(intent);
        } catch (SecurityException e) {
            e.printStackTrace();
            // Uses a string resource here, where the other launch methods show a literal
            // "Restricted params" message.
            Toast.makeText(context, R.string.msg_settings_bluetooth_not_available, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Launch the android activity dedicated to the data usage settings.
     * 
     * @param context
     *            The context.
     */
    public static void launchDataUsageFragment(final Context context) {
        // Below API level 14 no intent is started at all, and the user only sees a toast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            try {
                final Intent i = new Intent();
                // Targets the activity by explicit package and class instead of by action, with no
                // fragment extras. If that class does not exist, ActivityNotFoundException is not
                // caught here.
                i.setComponent(new ComponentName(SETTINGS_PACKAGE_NAME, SUBSETTING_CLASSNAME_DATA_USAGE));
                context.startActivity(i);
            } catch (SecurityException e) {
                Toast.makeText(context, "Restricted params : error n°7", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        } else {
            Toast.makeText(context, context.getResources().getString(R.string.msg_settings_data_usage_fragment_not_available),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Display the settings for the display.
     * 
     * @param context
     *            The context.
     */
    public static void launchDisplayActivity(final Context context) {
        try {
            final Intent intent = new Intent(Settings.ACTION_DISPLAY_SETTINGS);
            intent.putExtra(PreferenceActivity.EXTRA_NO_HEADERS, true);
            intent.putExtra(PreferenceActivity.EXTRA_SHOW_FRAGMENT,
                    SUBSETTING_CLASSNAME_DISPLAY_GGB);
            context.startActivity(intent);
        } catch (SecurityException e) {
            Toast.makeText(context, "Restricted params : error n°4", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * Display the settings for the locale.
     * 
     * @param context
     *            The context.
     */
    public static void launchLocaleActivity(final Context context) {
        try {
            // Uses only the action, with none of the fragment extras the other settings launchers
            // add.
            final Intent intent = new Intent(Settings.ACTION_LOCALE_SETTINGS);
            context.startActivity(intent);
        } catch (SecurityException e) {
            Toast.makeText(context, "Restricted params : error n°6", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * Launch the android activity dedicated to the sound settings.
     * 
     * @param context
     *            The context.
     */
    public static void launchSoundActivity(final Context context) {
        try {
            final Intent intent = new Intent(Settings.ACTION_SOUND_SETTINGS);
            intent.putExtra(PreferenceActivity.EXTRA_NO_HEADERS, true);
            intent.putExtra(PreferenceActivity.EXTRA_SHOW_FRAGMENT,
                    SUBSETTING_CLASSNAME_SOUND_GGB);
            context.startActivity(intent);
        } catch (SecurityException e) {
            Toast.makeText(context, "Restricted params : error n°5", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * Launch the android activity dedicated to the WiFi settings.
     * 
     * @param context
     *            The context.
     */
    public static void launchWiFiActivity(final Context context) {
        try {
            final Intent i = new Intent(Settings.ACTION_WIFI_SETTINGS);
            i.putExtra(PreferenceActivity.EXTRA_NO_HEADERS, true);
            i.putExtra(PreferenceActivity.EXTRA_SHOW_FRAGMENT,
                    SUBSETTING_CLASSNAME_WIFI_GGB);
            // If no activity accepts the intent with these extras, the catch below starts the same
            // action again without them.
            context.startActivity(i);
        } catch (ActivityNotFoundException e) {
            // Fall back to the plain WiFi settings without fragment extras.
            final Intent i = new Intent(Settings.ACTION_WIFI_SETTINGS);
            context.startActivity(i);
        } catch (SecurityException e) {
            e.printStackTrace();
            Toast.makeText(context, "Restricted params : error n°1", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Launch the global settings screen in a new task.
     * 
     * @param context
     *            The context.
     */
    public static void startUnauthorizedSettings(final Context context) {
        final Intent intent = new Intent(Settings.ACTION_SETTINGS);
        // FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an Activity, such as a
        // Service. Nothing is caught, so any exception from startActivity reaches the caller.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
