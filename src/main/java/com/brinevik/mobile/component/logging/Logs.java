/*
 * Thin wrappers over android.util.Log, where String.valueOf turns a null message into "null".
 */
package com.brinevik.mobile.component.logging;

import android.util.Log;

public class Logs {
    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable e) {
        Log.e(tag, String.valueOf(msg), e);
    }
}
