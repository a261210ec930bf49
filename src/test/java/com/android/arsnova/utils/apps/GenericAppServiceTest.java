/*
 * Exercises the detection service through a small subclass. Its compute step counts runs and
 * checks for bypass attempts, and its refusal handler only counts attempts. The test runs the
 * service's runnable by hand and checks how the attempt count and a time stamp move the timer
 * between normal and aggressive and back.
 */
package com.android.arsnova.utils.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app detection service, through a subclass as an app writes one (job 7).
 */
@RunWith(RobolectricTestRunner.class)
public class GenericAppServiceTest {

    /**
     * It is nested and static so Robolectric can create it from its class, as startMe and
     * buildService require.
     */
    public static class DetectionService extends GenericAppService {
        int computed;

        @Override
        public void onCreate() {
            super.onCreate();
            // initService runs after the base onCreate, and the test expects the activity manager
            // to be set once create has run.
            initService();
        }

        @Override
        protected void compute() {
            computed++;
            // Each run of getData is expected to call compute, so bypass attempts are evaluated
            // here on every cycle.
            checkIfByPassAttempts();
        }

        @Override
        protected void appNotAllowed(String packageName) {
            nbAttempts++;
        }
    }

    @Test
    public void bypassAttemptsMakeTheTimerAggressiveThenCalmDown() {
        Application context = RuntimeEnvironment.getApplication();
        GenericAppService.startMe(context, DetectionService.class);
        assertEquals(DetectionService.class.getName(),
                shadowOf(context).getNextStartedService().getComponent().getClassName());

        DetectionService service = Robolectric.buildService(DetectionService.class).create().get();
        assertNotNull(service.activityManager);
        // This stops one attempt short of the threshold, so the first run must keep the normal
        // timer.
        for (int i = 0; i < GenericAppService.NB_ATTEMPTS_BEFORE_BEING_MORE_AGGRESSIVE - 1; i++) {
            service.appNotAllowed("com.example.blocked");
        }
        service.getData.run();
        assertEquals(1, service.computed);
        assertEquals(GenericAppService.TIMER_NORMAL, service.timerProtectionService);

        // This attempt reaches the threshold, so the next run is expected to switch to the
        // aggressive timer and record the time.
        service.appNotAllowed("com.example.blocked");
        service.getData.run();
        assertEquals(GenericAppService.TIMER_AGGRESSIVE, service.timerProtectionService);
        long stamp = service.timeLastTryByPass;
        assertTrue(stamp > 0);
        // Another run while still aggressive is expected to keep the first time stamp rather than
        // renew it.
        service.getData.run();
        assertEquals(stamp, service.timeLastTryByPass);

        // Moving the stamp back by the calm-down period has the same effect as waiting that long.
        // The next run is then expected to restore the normal timer and clear both the count and
        // the stamp.
        service.timeLastTryByPass -= GenericAppService.TIME_AFTER_WE_CAN_CALM_DOWN;
        service.getData.run();
        assertEquals(GenericAppService.TIMER_NORMAL, service.timerProtectionService);
        assertEquals(0, service.nbAttempts);
        assertEquals(0, service.timeLastTryByPass);
    }
}
