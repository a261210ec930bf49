/*
 * Static helpers that hide system bars: one sets immersive full-screen flags on the decor view,
 * and the other removes the title and sets window full-screen flags.
 */
package com.android.arsnova.utils.view.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Utils functions for activities
 */
public final class DisplayOptions {
    @SuppressLint("NewApi")
    public static void setFullImmersiveMode(final Activity a) {
        // The immersive flag exists only from KitKat, so older versions get no change, and the
        // NewApi suppression relies on this check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            a.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE | View
                    .SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View
                    .SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View
                    .SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    public static void setFullScreen(final Activity a) {
        // requestWindowFeature must run before the content view is set, so setFullScreen belongs
        // early in onCreate.
        a.requestWindowFeature(Window.FEATURE_NO_TITLE);
        a.getWindow().setBackgroundDrawable(null);

        a.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
