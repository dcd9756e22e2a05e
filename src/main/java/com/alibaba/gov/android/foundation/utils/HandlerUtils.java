package com.alibaba.gov.android.foundation.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * A handler on the main thread.
 */
public class HandlerUtils {
    private static Handler sUiThreadHandler;

    public static synchronized Handler getUiThreadHandler() {
        if (sUiThreadHandler == null) {
            sUiThreadHandler = new Handler(Looper.getMainLooper());
        }
        return sUiThreadHandler;
    }
}
