package com.android.arsnova.utils.apps;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

/**
 * A generic class to launch the detection of apps.
 * 
 */
public abstract class GenericAppService extends Service {

    /**
     * These status codes are independent of the GenericApp.AUTHORIZED/UNAUTHORIZED values.
     */
    public static final int AUTHORIZED = 1;
    public static final int BROWSER = 5;
    public static final int CRITICAL = 2;
    public static final int LAUNCHER = 9;
    /**
     * The number of attempts for the bypass, before being more aggressive for
     * the screen lock again
     */
    public static final int NB_ATTEMPTS_BEFORE_BEING_MORE_AGGRESSIVE = 3;
    public static final int NOTHING = 10;
    public static final int NOT_AUTHORIZED = 3;
    public static final int SETTINGS = 4;
    public static final int SETTINGS_AUTHORIZED = 6;
    public static final int SETTINGS_NEVER_AUTHORIZED = 7;
    public static final int SETTINGS_NOT_AUTHORIZED = 8;

    public static final String TAG = "GenericAppService";

    public static final long TIMER_AGGRESSIVE = 200;
    /**
     * The basic timer for calling the central method
     */
    public static final long TIMER_NORMAL = 400;
    /**
     * 5 * 60 * 1000 = 300000 ms, which is five minutes.
     */
    public static final long TIME_AFTER_WE_CAN_CALM_DOWN = 5 * 60 * 1000;
    /**
     * Time the last bypass attempts has been done on an authorized app. Useful
     * to make screen lock more aggressive if required
     */
    protected long timeLastTryByPass;
    /**
     * startService with an explicit class. The caller supplies the concrete subclass.
     */
    public static void startMe(Context context, Class<?> theClassToBeCalled) {
        Intent i = new Intent(context, theClassToBeCalled);
        context.startService(i);
    }
    protected ActivityManager activityManager = null;
    protected Context context = null;
    /**
     * The intent which will be used to start activities
     */
    protected Intent intent = null;
    /**
     * This timer will drive the sequence between each treatment, by default,
     * TIMER_NORMAL
     */
    public long timerProtectionService = TIMER_NORMAL;

    /**
     * Number of times we tried to enter authorized apps
     */
    protected int nbAttempts = 0;

    /**
     * Created on the thread that constructs the service, normally the main thread, so posted
     * runnables run there.
     */
    protected final Handler handler = new Handler();
    /**
     * This is the central method, which will be called with a periodicity given
     * by timerProtectionService
     */
    protected abstract void compute();

    /**
     * Called when an app is not allowed.
     * 
     * @param packageName
     *            The package name of the blocked app
     */
    protected abstract void appNotAllowed(String packageName);

    /**
     * The calm-down check runs first, so a stale aggressive period is cleared before the attempt
     * count is tested again. A value of 0 for timeLastTryByPass means no aggressive period is
     * active.
     */
    protected void checkIfByPassAttempts() {
        // Go back to normal once the calm down delay has elapsed
        if ((timeLastTryByPass != 0) && (System.currentTimeMillis() - timeLastTryByPass >= TIME_AFTER_WE_CAN_CALM_DOWN)) {
            timerProtectionService = TIMER_NORMAL;
            timeLastTryByPass = 0;
            nbAttempts = 0;
            Log.d(TAG, "We can calm down...");
        }

        // More and more into authorized apps ? We'll be aggressive in that case
        if (nbAttempts >= NB_ATTEMPTS_BEFORE_BEING_MORE_AGGRESSIVE) {
            // The interval is set on every call while nbAttempts is 3 or more. The period start is
            // only stamped once, so the five-minute window counts from the first escalation.
            timerProtectionService = TIMER_AGGRESSIVE;

            // First time we enter the loop
            if (timeLastTryByPass == 0) {
                Log.d(TAG, "We will be more aggressive...");
                timeLastTryByPass = System.currentTimeMillis();
            }
        }
    }

    protected void initService() {
        context = getApplicationContext();
        // The application context is used so the service does not hold an Activity.
        activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound and is only started.
        return null;
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "Stopping the service...");

        super.onDestroy();
    }

    /**
     * Runs compute() once. Any repetition at timerProtectionService must be scheduled through the
     * handler.
     */
    protected Runnable getData = new Runnable() {
        @Override
        public void run() {
            compute();
        }
    };
}
