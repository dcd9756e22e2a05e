/*
 * Checks for the main process by comparing the injected application's package name with the
 * current process name; only the main process is named exactly after its package.
 */
package com.alibaba.gov.android.foundation.utils;

import android.app.Application;
import android.content.Context;

import com.alibaba.gov.android.foundation.ApplicationAgent;

/**
 * The current process.
 */
public class ProcessUtils {

    public static Context getContext() {
        return ApplicationAgent.getApplication();
    }

    public static String getProcessName() {
        return Application.getProcessName();
    }

    public static boolean isMainProcess() {
        return getContext().getPackageName().equals(getProcessName());
    }
}
