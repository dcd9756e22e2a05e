package com.alibaba.gov.android.foundation.utils;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;

import com.alibaba.gov.android.foundation.ApplicationAgent;

/**
 * Facts about the host app's package.
 */
public class PackageInfoUtil {

    public static String getPackageName() {
        return ApplicationAgent.getApplication().getPackageName();
    }

    public static String getVersionName() {
        try {
            PackageInfo info = ApplicationAgent.getApplication().getPackageManager().getPackageInfo(getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getAppName() {
        ApplicationInfo info = ApplicationAgent.getApplication().getApplicationInfo();
        return String.valueOf(ApplicationAgent.getApplication().getPackageManager().getApplicationLabel(info));
    }

    public static Drawable getAppIcon() {
        ApplicationInfo info = ApplicationAgent.getApplication().getApplicationInfo();
        return ApplicationAgent.getApplication().getPackageManager().getApplicationIcon(info);
    }
}
