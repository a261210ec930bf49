/*
 * Keeps a fixed list of two overlay app entries, built with the same package string but different
 * chat-head service class names, and looks one up by package name.
 */
package com.android.arsnova.utils.util;

import com.android.arsnova.utils.model.OverlayApp;
import com.arsnovasystems.utils.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Utilities for known overlay applications
 */
public abstract class OverlayAppsUtils {
    private static OverlayApp orcaChatHeadsApp = new OverlayApp("com.facebook.orca", "com.facebook.orca.chatheads" +
            ".service.ChatHeadService", R.string.foreground_app_desc_messenger);
    private static OverlayApp messagingChatHeadsApp = new OverlayApp("com.facebook.orca", "com.facebook.messaging" +
            ".chatheads.service.ChatHeadService", R.string.foreground_app_desc_messenger);

    public static OverlayApp getOverlayApp(final String packageName) {
        OverlayApp result = null;

        if (packageName == null) {
            return result;
        }

        // A new list is built on each call, so callers can change it without affecting later
        // calls.
        final List<OverlayApp> overlayApps = getOverlayApps();

        if (overlayApps == null || overlayApps.isEmpty()) {
            return result;
        }

        // The loop stops at the first match in list order, so if both entries report the same
        // package, orcaChatHeadsApp is returned and the second entry is reachable only through
        // getOverlayApps.
        for (OverlayApp app : overlayApps) {
            if (packageName.equals(app.getPackageName())) {
                result = app;
                break;
            }
        }

        return result;
    }

    public static List<OverlayApp> getOverlayApps() {
        List<OverlayApp> result = new ArrayList<>();

        result.add(orcaChatHeadsApp);
        result.add(messagingChatHeadsApp);

        return result;
    }
}
