/*
 * Pixel sizes from display metrics: height from the given context's resources, width from the
 * system resources without a context.
 */
package com.eldero.cx.activity.utils;

import android.content.Context;
import android.content.res.Resources;

/** The screen's size in pixels. */
public class ScreenUtils {
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
