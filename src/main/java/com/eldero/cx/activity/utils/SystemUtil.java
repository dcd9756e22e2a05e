package com.eldero.cx.activity.utils;

import android.os.Build;

import java.util.Locale;

/**
 * The device's brand, model, Android version and language, as UserConfig reports them with each user.
 */
public class SystemUtil {

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getSystemLanguage() {
        return Locale.getDefault().getLanguage();
    }
}
