/*
 * Checks the settings screen in phone and tablet modes: which preferences each mode shows, which
 * system settings each click opens, and how the keys behave. Each test starts the activity as the
 * app does, through startMe on the application context. It then builds the activity from the
 * captured intent so the mode reaches it. The last test covers AppUtil opening the full settings.
 */
package com.android.arsnova.utils.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceActivity;
import android.provider.Settings;
import android.view.KeyEvent;

import com.android.arsnova.utils.apps.AppUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The settings screens (job 5).
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsSystemActivityTest {

    private final Application context = RuntimeEnvironment.getApplication();

    /**
     * startMe is given the application context, so its intent must carry FLAG_ACTIVITY_NEW_TASK.
     * The captured intent then builds the activity, which comes back created and resumed.
     */
    private SettingsSystemActivity start(int mode) {
        SettingsSystemActivity.startMe(context, mode, SettingsSystemActivity.class);
        Intent intent = shadowOf(context).getNextStartedActivity();
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        return Robolectric.buildActivity(SettingsSystemActivity.class, intent).setup().get();
    }

    @Test
    public void phoneScreenLaunchesTheSettings() {
        // Phone mode shows the data usage preference.
        SettingsSystemActivity activity = start(SettingsSystemActivity.VALUE_PHONE_MODE);
        assertNotNull(activity.findPreference(SettingsSystemActivity.KEY_DATA_USAGE));

        // Wi-Fi opens the Wi-Fi settings action with extras that show one fragment and no headers.
        activity.onPreferenceClick(activity.findPreference(SettingsSystemActivity.KEY_WIFI));
        Intent wifi = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, wifi.getAction());
        assertEquals(AppUtil.SUBSETTING_CLASSNAME_WIFI_GGB,
                wifi.getStringExtra(PreferenceActivity.EXTRA_SHOW_FRAGMENT));
        assertTrue(wifi.getBooleanExtra(PreferenceActivity.EXTRA_NO_HEADERS, false));

        activity.onPreferenceClick(activity.findPreference(SettingsSystemActivity.KEY_SOUND));
        assertEquals(Settings.ACTION_SOUND_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        // Data usage is opened by component class name rather than by an action.
        activity.onPreferenceClick(activity.findPreference(SettingsSystemActivity.KEY_DATA_USAGE));
        assertEquals(AppUtil.SUBSETTING_CLASSNAME_DATA_USAGE,
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Back returns false, and the activity instead starts the home screen and finishes.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(shadowOf(activity).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tabletScreenHasNoDataUsage() {
        // Tablet mode leaves out data usage but keeps Bluetooth.
        SettingsSystemActivity activity = start(SettingsSystemActivity.VALUE_TABLET_MODE);
        assertNull(activity.findPreference(SettingsSystemActivity.KEY_DATA_USAGE));
        assertNotNull(activity.findPreference(SettingsSystemActivity.KEY_BLUETOOTH));
        // other keys are left to the activity
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
        // Menu returns true and the activity stays open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void unauthorizedSettingsStartInANewTask() {
        // Started from the application context, so NEW_TASK is needed here too.
        AppUtil.startUnauthorizedSettings(context);
        Intent intent = shadowOf(context).getNextStartedActivity();
        assertEquals(Settings.ACTION_SETTINGS, intent.getAction());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
