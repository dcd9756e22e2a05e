package com.eldero.cx.activity.utils;

import android.app.Activity;

/**
 * adjustResize does not resize a full-screen (translucent status bar) window when the keyboard
 * opens; {@link AndroidBug5497Workaround} resizes the content itself.
 */
public class SoftInputUtils {

    public static void fixAdjustResize(Activity activity) {
        AndroidBug5497Workaround.assistActivity(activity);
    }
}
