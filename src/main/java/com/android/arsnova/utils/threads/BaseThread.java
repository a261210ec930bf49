/*
 * Holds the context, message handler and activity that worker-thread subclasses use; the
 * no-argument constructor leaves all three null, so subclasses using it must set them.
 */
package com.android.arsnova.utils.threads;

import android.app.Activity;
import android.content.Context;

/**
 * Base class for worker threads reporting through a PHandler
 */
public class BaseThread extends Thread {
    protected Activity activity;
    protected Context context;
    protected PHandler pHandler;

    public BaseThread() {
        super();
    }

    public BaseThread(final Context context, final PHandler pHandler, final Activity activity) {
        super();
        this.context = context;
        this.pHandler = pHandler;
        this.activity = activity;
    }
}
