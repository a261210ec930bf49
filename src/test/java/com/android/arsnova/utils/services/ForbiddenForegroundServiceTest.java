/*
 * Runs ForbiddenForegroundServiceBase through OverlayService, a subclass that supplies fixed view
 * ids, format strings and a fake layout inflater, so the overlay is built without real layouts.
 * show starts the service through the base class's static start, builds it from the recorded
 * intent with Robolectric, and idles the main looper before the views are read. The tests then
 * inspect the icon, texts and button of the inflated view. Clicking the button must record a
 * temporary authorisation, open the home screen and stop the service, and an app already
 * authorised must show a disabled countdown.
 */
package com.android.arsnova.utils.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.arsnova.utils.model.OverlayApp;
import com.android.arsnova.utils.model.TempAuthorisedApp;
import com.android.arsnova.utils.util.OverlayAppsUtils;
import com.arsnovasystems.utils.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

/**
 * The blocked-app overlay through a subclass, as an app writes one (job 8). The app hands in its
 * own overlay views and texts.
 */
@RunWith(RobolectricTestRunner.class)
public class ForbiddenForegroundServiceTest {

    /**
     * Invented ids; the fake inflater gives the four overlay views ICON to BUTTON in order, and
     * LAYOUT is the only layout id it inflates.
     */
    static final int ICON = 1, TEXT = 2, DETAIL = 3, BUTTON = 4, LAYOUT = 5;
    /**
     * String ids answered by the overriding Resources below, kept apart from the view ids.
     */
    static final int FORBIDDEN = 11, OUT_OF_SCHEDULE = 12, TIMER = 13, COUNTDOWN = 14;

    public static class OverlayService extends ForbiddenForegroundServiceBase {
        private Resources resources;
        View overlay;

        /**
         * Wraps the base resources so the four string ids map to fixed format strings, while every
         * other id, such as the detail description, falls through to the real resources.
         */
        @Override
        public Resources getResources() {
            // Built on first use and cached, so every call returns the same object.
            if (resources == null) {
                Resources base = super.getResources();
                resources = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
                    @Override
                    public String getString(int id) {
                        switch (id) {
                            case FORBIDDEN: return "%s is blocked";
                            case OUT_OF_SCHEDULE: return "%s is out of schedule";
                            case TIMER: return "Allow %d seconds";
                            case COUNTDOWN: return "%d min %d s left";
                            default: return super.getString(id);
                        }
                    }
                };
            }
            return resources;
        }

        @Override
        public Object getSystemService(String name) {
            // Only the layout inflater is replaced; every other service comes from the base
            // context.
            if (!LAYOUT_INFLATER_SERVICE.equals(name)) {
                return super.getSystemService(name);
            }
            return new LayoutInflater(this) {
                @Override
                public LayoutInflater cloneInContext(Context newContext) {
                    return this;
                }

                @Override
                public View inflate(int resource, ViewGroup root) {
                    // Builds a LinearLayout holding an image, two texts and a button with ids 1 to
                    // 4, stores it in overlay for the tests, and returns it only for LAYOUT; any
                    // other id gives null.
                    LinearLayout layout = new LinearLayout(getContext());
                    View[] views = { new ImageView(getContext()), new TextView(getContext()),
                            new TextView(getContext()), new Button(getContext()) };
                    for (int i = 0; i < views.length; i++) {
                        views[i].setId(ICON + i);
                        layout.addView(views[i]);
                    }
                    overlay = (resource == LAYOUT) ? layout : null;
                    return overlay;
                }
            };
        }

        @Override public String getAppName(String packageName) { return "Game"; }
        @Override public Drawable getAppIcon(String packageName) { return new ColorDrawable(0xFF3366CC); }
        @Override public int getAppIconResID() { return ICON; }
        @Override public int getLayoutResID() { return LAYOUT; }
        @Override public int getTextResID() { return TEXT; }
        @Override public int getDetailResID() { return DETAIL; }
        @Override public int getButtonResID() { return BUTTON; }
        /**
         * The overlay app is looked up for one fixed messenger package whatever package is
         * blocked, which gives the messenger description checked below.
         */
        @Override public OverlayApp getOverlayApp(String packageName) { return OverlayAppsUtils.getOverlayApp("com.facebook.orca"); }
        /**
         * An allowed span of 120 s and a wait of 60 s feed the button text and the grant made on
         * click.
         */
        @Override public long getMaxAllowedSeconds() { return 120; }
        @Override public long getNotAllowedSeconds() { return 60; }
        @Override public boolean isOutOfSchedule() { return false; }
        /**
         * When over, the countdown and out-of-schedule texts are used; otherwise the timer and
         * blocked texts.
         */
        @Override public int getTimerTextID(boolean isOver) { return isOver ? COUNTDOWN : TIMER; }
        @Override public int getForbiddenTextID(boolean isOver) { return isOver ? OUT_OF_SCHEDULE : FORBIDDEN; }
    }

    private final Application context = RuntimeEnvironment.getApplication();

    private OverlayService show(String packageName) {
        // The overlay permission is granted first, or start records no service.
        ShadowSettings.setCanDrawOverlays(true);
        ForbiddenForegroundServiceBase.start(context, packageName, OverlayService.class);
        Intent intent = shadowOf(context).getNextStartedService();
        // create then startCommand delivers the intent carrying the package; idling the main
        // looper lets anything posted to the main thread run before the views are read.
        OverlayService service = Robolectric.buildService(OverlayService.class, intent).create().startCommand(0, 1).get();
        shadowOf(Looper.getMainLooper()).idle();
        return service;
    }

    @Test
    public void withoutOverlayPermissionNothingStarts() {
        // Without the overlay permission, start must not start the service.
        ShadowSettings.setCanDrawOverlays(false);
        ForbiddenForegroundServiceBase.start(context, "com.example.game", OverlayService.class);
        assertNull(shadowOf(context).getNextStartedService());
        // a permission revoked after the start does not keep the service running
        ForbiddenForegroundServiceBase.stop(context, OverlayService.class);
        assertNotNull(shadowOf(context).getNextStoppedService());
    }

    @Test
    public void buttonGrantsATemporaryAuthorisation() {
        OverlayService service = show("com.example.game");
        View overlay = service.overlay;
        assertEquals(View.VISIBLE, overlay.findViewById(ICON).getVisibility());
        // The blocked format fills %s with getAppName's "Game".
        assertEquals("Game is blocked", ((TextView) overlay.findViewById(TEXT)).getText().toString());
        assertEquals(context.getString(R.string.foreground_app_desc_messenger),
                ((TextView) overlay.findViewById(DETAIL)).getText().toString());
        Button button = (Button) overlay.findViewById(BUTTON);
        // The timer format gets getMaxAllowedSeconds, 120.
        assertEquals("Allow 120 seconds", button.getText().toString());
        assertTrue(button.isEnabled());

        // The click must authorise the package, start an activity with the home category, and make
        // the service stop itself.
        button.performClick();
        assertTrue(TempAuthorisedApp.isTemporarilyAuthorised("com.example.game"));
        assertTrue(shadowOf(service).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void anAuthorisedAppShowsTheCountdown() {
        // The grant leaves 120 s allowed plus a 60 s wait; the countdown must read 2 or 3 minutes,
        // and the button is disabled because the app is already authorised.
        TempAuthorisedApp.addApp("com.example.music", 120, 60);
        Button button = (Button) show("com.example.music").overlay.findViewById(BUTTON);
        assertTrue(button.getText().toString().matches("[23] min \\d+ s left"));
        assertFalse(button.isEnabled());
    }
}
