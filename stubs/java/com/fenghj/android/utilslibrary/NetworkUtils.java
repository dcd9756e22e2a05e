/*
 * Stand-in for the Fenghj UtilsLibrary (com.fenghj.android.utilslibrary), a utility module that no
 * registry serves: only the members that the older shell (com.eldero.android.*) calls.
 */
package com.fenghj.android.utilslibrary;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    public static boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) UtilsInit.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
