/*
 * Drives the analytics entry point through one activity's start, two events and its stop. It then
 * reads back what was logged under the tracker's tag and checks both the order and the exact text
 * of each entry.
 */
package com.android.arsnova.utils.analytics;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Analytics events reach the tracker, which writes them to the log (job 1).
 */
@RunWith(RobolectricTestRunner.class)
public class GenericAnalyticsEntryPointTest {

    /**
     * Keeps only the message text of entries logged under the EasyTracker tag, in the order
     * ShadowLog recorded them; other tags are ignored.
     */
    private static List<String> trackerLog() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("EasyTracker")) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void eventsStartAndStopReachTheTracker() {
        Context context = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        GenericAnalyticsEntryPoint.start(context, activity);
        GenericAnalyticsEntryPoint.event("apps", "blocked", "com.example.game", 3L, context);
        GenericAnalyticsEntryPoint.event("apps", "allowed", "com.example.notes", context);
        GenericAnalyticsEntryPoint.stop(context, activity);

        // One entry is expected per call, so any extra logging under this tag breaks the count of
        // four.
        List<String> log = trackerLog();
        assertEquals(4, log.size());
        assertEquals("activityStart android.app.Activity", log.get(0));
        assertEquals("hit {hitType=event, category=apps, action=blocked, label=com.example.game, value=3}", log.get(1));
        // The event sent without a number is expected to have no value key, unlike the hit above
        // that carries value=3.
        assertEquals("hit {hitType=event, category=apps, action=allowed, label=com.example.notes}", log.get(2));
        assertEquals("activityStop android.app.Activity", log.get(3));
    }
}
