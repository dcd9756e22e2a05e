package com.alibaba.gov.android.foundation.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.alibaba.gov.android.foundation.ApplicationAgent;

/**
 * The network state and the user agent the SDK sends.
 */
public class NetworkInfoUtil {

    public static String getNetworkState() {
        try {
            ConnectivityManager cm = (ConnectivityManager) ApplicationAgent.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return "NONE";
            }
            return info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE";
        } catch (Exception e) {
            return "UNKNOWN";
        }
    }

    public static String getUA() {
        return "ZLB_android_" + PackageInfoUtil.getVersionName() + " (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
    }
}
