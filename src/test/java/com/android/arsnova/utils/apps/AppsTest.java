/*
 * Builds a fake package manager with answers for the launcher, leanback, browser, SMS, call, home
 * and gallery intents, plus one installed package. It then checks the app queries, the type
 * analyzer's branches and order rules, and a JSON app list's decoding and storage round trip.
 * Every expected list follows from which packages were registered for which intent in setUp.
 */
package com.android.arsnova.utils.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Installed apps, their classification and app lists (jobs 3, 4 and 6).
 */
@RunWith(RobolectricTestRunner.class)
public class AppsTest {

    /**
     * Both are set in setUp before each test.
     */
    private Application context;
    private ShadowPackageManager pm;

    /**
     * Builds the smallest resolve entry the queries read: a package name and an activity name
     * formed by appending .Main to it.
     */
    private static ResolveInfo resolve(String pkg) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = pkg;
        info.activityInfo.name = pkg + ".Main";
        return info;
    }

    /**
     * Registers a real package with a label, so name lookups and installed checks can find it;
     * packages added only through resolve entries stay uninstalled.
     */
    private void install(String pkg, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        pm.installPackage(info);
    }

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        pm = shadowOf(context.getPackageManager());
        // Notes is registered for both the launcher and the leanback launcher, so a leanback query
        // sees two packages, notes and tv.
        pm.addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER),
                resolve("com.example.notes"));
        pm.addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER),
                resolve("com.example.notes"));
        pm.addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER),
                resolve("com.example.tv"));
        pm.addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.google.com")),
                resolve("com.example.browser"));
        // The test app's own package also answers web links, which lets the browser check show
        // that it leaves the calling app out.
        pm.addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.google.com")),
                resolve(context.getPackageName()));
        pm.addResolveInfoForIntent(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:")), resolve("com.example.sms"));
        pm.addResolveInfoForIntent(new Intent(Intent.ACTION_CALL, Uri.parse("tel:")), resolve("com.example.call"));
        pm.addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME),
                resolve("com.example.home"));
        pm.addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_APP_GALLERY),
                resolve("com.example.gallery"));
        // Only notes is installed as a package; every other name exists only as an intent answer.
        install("com.example.notes", "Notes");
    }

    /**
     * Reduces resolve entries to their package names in order, so the assertions compare plain
     * strings.
     */
    private static List<String> packages(List<ResolveInfo> infos) {
        List<String> result = new ArrayList<>();
        for (ResolveInfo info : infos) {
            result.add(info.activityInfo.packageName);
        }
        return result;
    }

    // Job 3: installed apps as an app queries them
    @Test
    public void installedAppsQueries() {
        // The plain launcher query holds only notes, because tv was registered for the leanback
        // category alone.
        assertEquals(Collections.singletonList("com.example.notes"),
                packages(AppUtil.getInstalledApplicationsFromSystem(context)));
        List<String> leanback = packages(AppUtil.getInstalledApplicationsFromSystem(context, true));
        assertEquals(2, leanback.size());
        assertTrue(leanback.contains("com.example.tv"));
        assertEquals("com.example.home", AppUtil.getLauncherApp(context).activityInfo.packageName);
        assertEquals("com.example.gallery", AppUtil.getFirstGalleryApp(context).activityInfo.packageName);

        assertTrue(AppUtil.ifAppIsBrowser(context, "com.example.browser"));
        // The own package answers web intents yet is expected not to count as a browser.
        assertFalse(AppUtil.ifAppIsBrowser(context, context.getPackageName()));
        assertTrue(AppUtil.ifAppIsCallApp(context, "com.example.call"));
        assertTrue(AppUtil.ifAppIsSMS(context, "com.example.sms"));
        // The Hangouts constant is expected to count as an SMS app although nothing registered it
        // for smsto.
        assertTrue(AppUtil.ifAppIsSMS(context, AppUtil.SMS_PACKAGE_NAME_HANGOUT));
        assertFalse(AppUtil.ifAppIsSMS(context, "com.example.browser"));

        assertEquals("Notes", AppUtil.getAppName(context, "com.example.notes"));
        assertEquals(null, AppUtil.getAppName(context, "com.example.unknown"));
        assertTrue(AppUtil.isAppInstalled(context, "com.example.notes"));
        assertFalse(AppUtil.isAppInstalled(context, "com.example.unknown"));
        assertTrue(AppUtil.isApplicationInstalled(context, "com.example.notes"));
        // tv answers an intent but was never installed as a package, so this check fails for it.
        assertFalse(AppUtil.isApplicationInstalled(context, "com.example.tv"));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppUtil.backToLauncher(activity);
        // backToLauncher is expected to start an intent with the home category, and the shadow
        // records that start instead of launching anything.
        assertTrue(shadowOf(activity).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }

    // Job 4: one package per branch of the analyzer, in its order
    @Test
    public void appTypeFollowsTheAnalyzerOrder() {
        // The launcher query result serves as the known-app list for the branches below.
        List<ResolveInfo> known = AppUtil.getInstalledApplicationsFromSystem(context);
        assertEquals(GenericApp.APP_TYPE_LAUNCHER,
                GenericListAppAnalyzer.getAppType("com.sec.android.app.launcher", "Home", known, context));
        // SystemUI, the settings package and the dialer each reach their own branch. Within
        // settings, the Wi-Fi subsetting class is specific while the main Settings class is
        // global.
        assertEquals(GenericApp.APP_TYPE_ESSENTIAL,
                GenericListAppAnalyzer.getAppType(AppUtil.SYSTEMUI_PACKAGE_NAME, "Bar", known, context));
        assertEquals(GenericApp.APP_TYPE_SETTINGS_SPECIFIC, GenericListAppAnalyzer.getAppType(
                AppUtil.SETTINGS_PACKAGE_NAME, AppUtil.SUBSETTING_CLASSNAME_WIFI, known, context));
        assertEquals(GenericApp.APP_TYPE_SETTINGS_GLOBAL, GenericListAppAnalyzer.getAppType(
                AppUtil.SETTINGS_PACKAGE_NAME, "com.android.settings.Settings", known, context));
        assertEquals(GenericApp.APP_TYPE_CALL,
                GenericListAppAnalyzer.getAppType(AppUtil.DIALER_PACKAGE_NAME, "Dial", known, context));
        assertEquals(GenericApp.APP_TYPE_CALL,
                GenericListAppAnalyzer.getAppType("com.example.call", "Call", known, context));
        assertEquals(GenericApp.APP_TYPE_SMS,
                GenericListAppAnalyzer.getAppType("com.example.sms", "Sms", known, context));
        assertEquals(GenericApp.APP_TYPE_BROWSER,
                GenericListAppAnalyzer.getAppType("com.example.browser", "Web", known, context));
        // hidden is not in the known list and answers no intent, so with a list given it falls to
        // the system type.
        assertEquals(GenericApp.APP_TYPE_SYSTEM,
                GenericListAppAnalyzer.getAppType("com.example.hidden", "Hidden", known, context));
        // notes is in the known list and matches no earlier branch, so it gets the unknown type.
        assertEquals(GenericApp.APP_TYPE_UNKNOW,
                GenericListAppAnalyzer.getAppType("com.example.notes", "Notes", known, context));
        // With no known list, the same hidden package is expected to stay unknown, not system.
        assertEquals(GenericApp.APP_TYPE_UNKNOW,
                GenericListAppAnalyzer.getAppType("com.example.hidden", "Hidden", null, context));
    }

    // Job 4: rules where a package fits two, or is kept out on purpose
    @Test
    public void classificationRules() {
        // the pairing dialog of the settings is essential before it is a settings screen
        assertEquals(GenericApp.APP_TYPE_ESSENTIAL, GenericListAppAnalyzer.getAppType(AppUtil.SETTINGS_PACKAGE_NAME,
                AppUtil.BLUETOOTH_POPUP_EXCEPTION_CLASS_NAME, null, context));
        // a launcher is also essential, and is classed a launcher
        assertTrue(AppUtil.isEssentialApp("com.lge.launcher2", null));
        // In the gallery package, the crop screen is expected not to be essential.
        assertFalse(AppUtil.isEssentialApp(AppUtil.PACKAGE_NAME_GALLERY, "Crop"));
        assertTrue(AppUtil.isEssentialApp(AppUtil.GMS_PACKAGE_NAME, "com.google.android.gms.auth.Login"));
        // GMS screens such as login are essential, but its main app class is not; the next check
        // classes that class as global settings instead.
        assertFalse(AppUtil.isEssentialApp(AppUtil.GMS_PACKAGE_NAME, AppUtil.GMS_MAIN_APP_CLASS_NAME));
        assertEquals(GenericApp.APP_TYPE_SETTINGS_GLOBAL, GenericListAppAnalyzer.getAppType(
                AppUtil.GMS_PACKAGE_NAME, AppUtil.GMS_MAIN_APP_CLASS_NAME, null, context));
        // The KitKat launcher package counts as a launcher only with its launcher class; another
        // class in the same package does not.
        assertTrue(AppUtil.isLauncher(AppUtil.LAUNCHER_ANDROID_KITKAT_PACKAGE_NAME,
                AppUtil.LAUNCHER_ANDROID_KITKAT_CLASS_NAME));
        assertFalse(AppUtil.isLauncher(AppUtil.LAUNCHER_ANDROID_KITKAT_PACKAGE_NAME, "com.google.Search"));
        // The bare name android counts as related to emergency calls, and a null name gives false.
        assertTrue(AppUtil.isEmergencyCallsRelatedPackageName("android"));
        assertFalse(AppUtil.isEmergencyCallsRelatedPackageName(null));
        // The LG task killer is both forbidden and recognised as a settings package, while the
        // main settings package is not forbidden.
        assertTrue(AppUtilSettings.isForbiddenSettings(AppUtilSettings.TASK_KILLER_LG_PACKAGE_NAME));
        assertTrue(AppUtilSettings.isSettingsPackage(AppUtilSettings.TASK_KILLER_LG_PACKAGE_NAME));
        assertFalse(AppUtilSettings.isForbiddenSettings(AppUtilSettings.SETTINGS_PACKAGE_NAME));
        // The locale subsetting is allowed and the usage subsetting is not.
        assertTrue(AppUtilSettings.isAllowedSettings(AppUtilSettings.SUBSETTING_CLASSNAME_LOCALE_GGB));
        assertFalse(AppUtilSettings.isAllowedSettings(AppUtilSettings.SUBSETTING_CLASSNAME_USAGE));
        // Hiding is expected to match the whole package name: com.lge.lmk is hidden, but a longer
        // name starting with it is shown.
        assertFalse(AppToNotDisplay.canWeDisplayThisApp("com.lge.lmk"));
        assertTrue(AppToNotDisplay.canWeDisplayThisApp("com.lge.lmk.extra"));
    }

    // Job 6: a list decoded from JSON, saved and loaded back
    @Test
    public void appListFromJsonSavedAndLoaded() {
        GenericListApp list = new GenericListApp();
        // The array holds one object, whose name, type, authorization, browser and critical flags
        // are read back below through the model's getters.
        list.fromJSON("[{\"displayed_name\":\"Notes\",\"package_name\":\"com.example.notes\",\"type\":6,"
                + "\"is_browser\":false,\"critical\":true}]", context);
        assertEquals(1, list.size());
        GenericApp app = list.get(0);
        assertEquals("Notes", app.getDisplayedName());
        assertEquals(GenericApp.APP_TYPE_SMS, app.getType());
        assertEquals(GenericApp.AUTHORIZED, app.isAuthorized());
        assertEquals(GenericApp.IS_BROWSER, app.getIsBrowser());
        assertFalse(app.isCriticalApp());
        // Membership goes by exact package name, so a difference in case is not found.
        assertTrue(GenericListAppAnalyzer.isInAppList(list, "com.example.notes"));
        assertFalse(GenericListAppAnalyzer.isInAppList(list, "com.example.Notes"));

        // save is expected to report success. A fresh empty list then loads the saved elements
        // back under the same storage name.
        assertTrue(list.save(context));
        GenericListApp loaded = new GenericListApp();
        loaded.load(context);
        assertEquals(1, loaded.size());
        assertEquals("com.example.notes", loaded.get(0).getPackageName());
        assertEquals(GenericApp.IS_BROWSER, loaded.get(0).getIsBrowser());

        // Text that is not JSON is expected to leave the list empty rather than keep the earlier
        // element.
        list.fromJSON("not json", context);
        assertEquals(0, list.size());

        AppLightDto[] dtos = AppLightDto.decodeAppLightDtoArrayFromJsonString(
                "[{\"displayed_name\":\"Web\",\"package_name\":\"com.example.browser\",\"is_browser\":true}]");
        assertTrue(dtos[0].isIs_browser());
        // A truncated JSON text decodes to null instead of throwing.
        assertEquals(null, AppLightDto.decodeAppLightDtoArrayFromJsonString("{"));

        // A hash built from a value matches that same value, while one built without a value does
        // not match it.
        assertTrue(new AppListHash("ab12").compareTwoAppListHash("ab12"));
        assertFalse(new AppListHash().compareTwoAppListHash("ab12"));
    }
}
