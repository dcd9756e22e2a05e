/*
 * Reads the active network from the system connectivity service and answers the connection and
 * type questions from it; each query looks it up again.
 */
package com.eldero.cx.activity.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Whether the device has a network connection, and whether it is Wi-Fi.
 */
public class NetworkUtils {

    private static NetworkInfo active(Context context) {
        // Looks the service up through the application context; a missing service counts as no
        // network.
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isConnected(Context context) {
        NetworkInfo info = active(context);
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable(Context context) {
        return isConnected(context);
    }

    public static boolean isNetworkConnected(Context context) {
        return isConnected(context);
    }

    /**
     * "WIFI", "MOBILE", another connected type's name, or "NONE".
     */
    public static String getNetworkType(Context context) {
        NetworkInfo info = active(context);
        // A network that exists but is not connected counts as "NONE", the same as no network at
        // all.
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        // Any other connected type, such as ethernet, is reported by its system type name.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : info.getType() == ConnectivityManager.TYPE_MOBILE ? "MOBILE" : info.getTypeName();
    }

    public static boolean isWifi(Context context) {
        NetworkInfo info = active(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
