/*
 * Shows a short toast built with the application context, not the one passed in.
 */
package com.alibaba.gov.android.facerecognition.service.ctid.com.sensetime.liveness.silent.util;

import android.content.Context;
import android.widget.Toast;

/** Short toasts of the liveness screen. */
public final class ToastUtil {

    /**
     * Private, so the class is never instantiated.
     */
    private ToastUtil() {
    }

    public static void show(Context context, String message) {
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }
}
