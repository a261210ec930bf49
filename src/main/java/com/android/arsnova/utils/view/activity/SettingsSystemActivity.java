/*
 * Preference screen of system settings shortcuts, where each entry is routed to a matching AppUtil
 * launch method. startMe starts it as a new task with history and animation off and passes the
 * phone or tablet mode. onCreate loads the tablet or phone preference layout from that extra and
 * then wires the click listeners. The screen finishes itself whenever it pauses, and Back or Home
 * returns to the launcher, so it does not linger in the background.
 */
package com.android.arsnova.utils.view.activity;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;
import android.preference.PreferenceActivity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import com.android.arsnova.utils.apps.AppUtil;
import com.arsnovasystems.utils.R;

public class SettingsSystemActivity extends PreferenceActivity implements
        OnSharedPreferenceChangeListener, OnPreferenceClickListener {

	/**
	 * Mode values read from the KEY_MODE extra; any value other than VALUE_TABLET_MODE loads the
	 * phone layout.
	 */
	public final static int VALUE_PHONE_MODE = 1;
	public final static int VALUE_TABLET_MODE = 2;
	protected static final String KEY_WIFI = "system_settings_wifi";
	protected static final String KEY_BLUETOOTH = "system_settings_bluetooth";
	protected static final String KEY_ACCESS = "system_settings_access";
	protected static final String KEY_DISPLAY = "system_settings_display";
	protected static final String KEY_SOUND = "system_settings_sound";
	protected static final String KEY_DATA_USAGE = "system_settings_data_usage";
	protected static final String KEY_MODE = "MODE";
	protected static final int REQUEST_ENABLE = 0;
	public static final String TAG = "SettingsMA";

	protected DevicePolicyManager devicePolicyManager;
	protected ComponentName adminComponent = null;

    /**
     * Start SettingsSystemActivity
     *
     * @param context context used to start the activity
     * @param mode    VALUE_PHONE_MODE or VALUE_TABLET_MODE
     * @param cl      activity class to start
     */
	public static void startMe(final Context context,
                               final int mode, final Class<?> cl) {
		Intent intent = new Intent(context, cl);
		// NEW_TASK lets a non-activity context start the screen, and NO_HISTORY keeps it off the
		// back stack once the user leaves it.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		intent.putExtra(KEY_MODE, mode);
		context.startActivity(intent);
	}

    /**
     * Back to launcher
     */
    protected void back() {
        AppUtil.backToLauncher(this);
        finish();
    }

    @SuppressWarnings("deprecation")
    private void configurePreferenceListeners () {
        (findPreference(KEY_WIFI)).setOnPreferenceClickListener(
                this);

        (findPreference(KEY_BLUETOOTH)).setOnPreferenceClickListener(
                this);
        // Wi-Fi and Bluetooth must exist in the loaded layout because a missing one throws outside
        // the try. If a later preference is missing, findPreference returns null and the
        // NullPointerException is caught here, which leaves the remaining preferences unwired.
        try {
            (findPreference(KEY_ACCESS)).setOnPreferenceClickListener(
                    this);
            (findPreference(KEY_DISPLAY)).setOnPreferenceClickListener(
                    this);
            (findPreference(KEY_SOUND)).setOnPreferenceClickListener(
                    this);
            (findPreference(KEY_DATA_USAGE)).setOnPreferenceClickListener(
                    this);
        } catch (Exception e) {
            e.printStackTrace();
        } catch(Error e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("deprecation")
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        try {
            // getExtras() is null when the activity is started without extras, so the
            // NullPointerException falls back to the phone layout; a missing key reads as 0, which
            // also selects the phone layout.
            int mode = getIntent().getExtras().getInt(KEY_MODE);
            if (mode == VALUE_TABLET_MODE) {
                addPreferencesFromResource(R.xml.settings_system_tablet);
            } else {
                addPreferencesFromResource(R.xml.settings_system);
            }
        } catch (NullPointerException e) {
            addPreferencesFromResource(R.xml.settings_system);
        }
        // Runs after a layout is loaded, since findPreference searches the loaded hierarchy.
        configurePreferenceListeners();
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(final int keyCode,
                             final KeyEvent event) {
		boolean result = true;

		// Back and Home act on key down and return false, which leaves the event unconsumed. All
		// other keys return true without calling the superclass, so their default handling is
		// skipped.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (keyCode) {
				case KeyEvent.KEYCODE_BACK:
				case KeyEvent.KEYCODE_HOME:
					back();
					result = false;
					break;
                default:
                    break;
			}
		}

		return result;
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause() {
		// Finishing on every pause closes the screen as soon as a launched settings screen covers
		// it.
		finish();
		super.onPause();
	}

	@Override
	public void onSharedPreferenceChanged(final SharedPreferences sharedPreferences,
                                          final String key) {
	}

	@Override
	public boolean onPreferenceClick(final Preference preference) {

		if (preference.getKey().equals(KEY_WIFI)) {
            AppUtil.launchWiFiActivity(this);
		} else if (preference.getKey().equals(KEY_BLUETOOTH)) {
            AppUtil.launchBluetoothActivity(this);
		} else if (preference.getKey().equals(KEY_SOUND)) {
            AppUtil.launchSoundActivity(this);
		} else if (preference.getKey().equals(KEY_ACCESS)) {
            AppUtil.launchAccessibilityActivity(this);
		} else if (preference.getKey().equals(KEY_DISPLAY)) {
            AppUtil.launchDisplayActivity(this);
		} else if (preference.getKey().equals(KEY_DATA_USAGE)) {
            AppUtil.launchDataUsageFragment(this);
		}
		// Always returns false, so the click is reported as unhandled after the launch.
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
