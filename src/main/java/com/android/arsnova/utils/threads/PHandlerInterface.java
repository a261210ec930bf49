/*
 * Pair of callbacks for a component to resume and pause its handler.
 */
package com.android.arsnova.utils.threads;

public interface PHandlerInterface {
    void onResumePHandler();

    void onPausePHandler();
}
