package com.dueeeke.videoplayer.util;

import android.util.Log;

/** Stand-in for DKVideoPlayer (not served): its log helper. */
public class L {
    private static final String TAG = "DKPlayer";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
