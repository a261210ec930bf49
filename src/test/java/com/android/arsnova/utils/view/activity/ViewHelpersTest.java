/*
 * Checks the DisplayOptions window settings and BaseFragment's behaviour. A full-screen activity
 * applies both options in onCreate, and its window and decor view must report them. A fragment
 * added to a host activity puts its title resource on the host, and Home navigates up to the
 * parent named in the host's manifest metadata.
 */
package com.android.arsnova.utils.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.WindowManager;

import com.arsnovasystems.utils.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

/**
 * Display options and the fragment base class (job 21).
 */
@RunWith(RobolectricTestRunner.class)
public class ViewHelpersTest {

    public static class FullScreenActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Runs after super.onCreate, once the window exists, so the flags are set before setup
            // completes and the test reads them.
            DisplayOptions.setFullScreen(this);
            DisplayOptions.setFullImmersiveMode(this);
        }
    }

    public static class WifiFragment extends BaseFragment {
        @Override
        public int getTitleResourceId() {
            // The title resource the fragment puts on its host; the test expects it to read
            // "WiFi".
            return R.string.settings_system_wifi;
        }
    }

    public static class HostActivity extends FragmentActivity {
    }

    @Test
    public void fullScreenFlags() {
        Activity activity = Robolectric.buildActivity(FullScreenActivity.class).setup().get();
        // FLAG_FULLSCREEN is in the window attributes, while the immersive and hide-navigation
        // bits are in the decor view's system UI visibility.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        int visibility = activity.getWindow().getDecorView().getSystemUiVisibility();
        assertTrue((visibility & View.SYSTEM_UI_FLAG_IMMERSIVE) != 0);
        assertTrue((visibility & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0);
    }

    @Test
    public void fragmentSetsTheTitleAndNavigatesUp() {
        // Registers HostActivity with PARENT_ACTIVITY metadata naming SettingsSystemActivity,
        // which the support library's up navigation reads; it must be in place before the activity
        // is built.
        ActivityInfo info = new ActivityInfo();
        info.name = HostActivity.class.getName();
        info.packageName = RuntimeEnvironment.getApplication().getPackageName();
        info.metaData = new Bundle();
        info.metaData.putString("android.support.PARENT_ACTIVITY", SettingsSystemActivity.class.getName());
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addOrUpdateActivity(info);

        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        WifiFragment fragment = new WifiFragment();
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "wifi").commit();
        // Runs the commit at once, so the fragment is attached and the title set before the
        // assertion.
        activity.getSupportFragmentManager().executePendingTransactions();
        assertEquals("WiFi", activity.getTitle().toString());

        // Home returns true and starts the declared parent activity.
        assertTrue(fragment.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        Intent up = shadowOf(activity).getNextStartedActivity();
        assertEquals(new ComponentName(activity, SettingsSystemActivity.class), up.getComponent());
    }
}
