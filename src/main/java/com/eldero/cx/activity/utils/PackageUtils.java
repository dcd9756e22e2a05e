package com.eldero.cx.activity.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The app's own version name ("" when the package manager does not know it).
 */
public class PackageUtils {

    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
