/*
 * Tells whether the running app is debuggable by testing FLAG_DEBUGGABLE in its application flags.
 */
package com.alibaba.android.tesseract.core.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class DebugUtils {
    public static boolean isDebuggable(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
