package com.android.arsnova.utils.threads;

import android.content.Context;

/**
 * Base class for worker threads bound to a view tag
 */
public class BaseThreadFragment extends Thread {
    protected Context context;
    protected String viewTag;

    /**
     * Leaves context and viewTag null; subclasses must assign them before use.
     */
    public BaseThreadFragment() {
        super();
    }

    public BaseThreadFragment(final Context context,
                              final String viewTag) {
        super();
        this.context = context;
        this.viewTag = viewTag;
    }
}
