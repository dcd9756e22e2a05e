package com.eldero.cx.activity.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Screen, status bar and default keyboard sizes in pixels. init(context) takes the metrics of that
 * context; before it the system's metrics are used.
 */
public class DisplayUtils {

    /** Keyboard height assumed until the real one has been measured. */
    private static final int DEFAULT_KEYBOARD_HEIGHT_DP = 260;

    private static Resources resources = Resources.getSystem();

    public static void init(Context context) {
        resources = context.getResources();
    }

    private static DisplayMetrics metrics() {
        return resources.getDisplayMetrics();
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    public static int getStatusBarHeight() {
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public static int getDefaultKeyboardHeight() {
        return (int) (DEFAULT_KEYBOARD_HEIGHT_DP * metrics().density + 0.5f);
    }
}
