/*
 * Keeps the host Application in a static field. Injecting it also hooks activity lifecycle
 * tracking and initialises the shared-preferences helper against it.
 */
package com.alibaba.gov.android.foundation;

import android.app.Application;

import com.alibaba.gov.android.foundation.manager.ActivityManager;
import com.alibaba.gov.android.foundation.utils.SharedPreferencesUtil;

public class ApplicationAgent {

    private static Application sApplication;

    /**
     * 宿主调用获注入application
     *
     * @param application sApplication
     */
    public static void injectApplication(Application application) {
        sApplication = application;
        // Lifecycle callbacks are registered before preferences are initialised.
        registerActivityLifecycleCallback(application);
        SharedPreferencesUtil.init(sApplication);
    }

    /**
     * Returns null until the host has called injectApplication.
     */
    public static Application getApplication() {
        return sApplication;
    }

    private static void registerActivityLifecycleCallback(Application application) {
        ActivityManager.getInstance().registerActivityLifecycleCallbacks(application);
    }
}
