package com.eldero.cx.activity.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The installed app's version name, as the about page and the web pages show it.
 */
public class AppUtils {

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
