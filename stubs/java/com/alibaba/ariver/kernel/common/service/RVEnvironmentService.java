// Stand-in for the Ariver mini-app kernel (com.alibaba.ariver, not served): only the members the container calls.
package com.alibaba.ariver.kernel.common.service;

import android.app.Activity;
import android.app.Application;
import android.content.res.Resources;

import java.lang.ref.WeakReference;

public interface RVEnvironmentService {
    Application getApplicationContext();

    WeakReference<Activity> getTopActivity();

    Resources getResources(String bundleName);

    String getProductVersion();

    String getProductId();

    String extractAppIdFromUrl(String url);

    String getAppGroup();

    String getAppName();

    int getAppLayoutDirection();

    String getAppCurrency();

    String getAppRegion();

    String getAppLanguage();

    int getLpid();

    String getAppExternalStoragePath();

    boolean isBackgroundRunning();

    String convertPlatform(String platform);

    String defaultPlatform();

    void openUrl(String url);
}
