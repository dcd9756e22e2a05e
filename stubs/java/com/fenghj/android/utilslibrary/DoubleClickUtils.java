/*
 * Stand-in for the Fenghj UtilsLibrary (com.fenghj.android.utilslibrary), a utility module that no
 * registry serves: only the members that the older shell (com.eldero.android.*) calls.
 */
package com.fenghj.android.utilslibrary;

/** True when this call comes within the interval (500 ms by default) of the previous one. */
public class DoubleClickUtils {
    private static long lastTime;

    public static boolean isDoubleClick() {
        return isDoubleClick(500);
    }

    public static synchronized boolean isDoubleClick(long interval) {
        long now = System.currentTimeMillis();
        boolean dbl = now - lastTime < interval;
        lastTime = now;
        return dbl;
    }
}
