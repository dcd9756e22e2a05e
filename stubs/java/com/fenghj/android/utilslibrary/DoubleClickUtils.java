/*
 * Stand-in for the Fenghj UtilsLibrary (com.fenghj.android.utilslibrary), a utility module that no
 * registry serves: only the members that the older shell (com.eldero.android.*) calls.
 */
package com.fenghj.android.utilslibrary;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * True when this call comes within the interval (500 ms by default) of the previous tap, by the clock
 * that input events keep (uptime). Checks made while the main thread handles one message (one tap)
 * all get the first check's answer. A start of the app (UtilsInit.init) has no previous tap.
 */
public class DoubleClickUtils {
    static long lastTime = -1;
    private static boolean lastAnswer;
    private static Handler tapEnd;

    public static boolean isDoubleClick() {
        return isDoubleClick(500);
    }

    public static synchronized boolean isDoubleClick(long interval) {
        boolean onMain = Looper.myLooper() == Looper.getMainLooper();
        if (onMain && tapEnd != null && tapEnd.getLooper() == Looper.getMainLooper() && tapEnd.hasMessages(0)) {
            return lastAnswer;
        }
        long now = SystemClock.uptimeMillis();
        lastAnswer = lastTime >= 0 && now - lastTime < interval;
        lastTime = now;
        if (onMain) {
            if (tapEnd == null || tapEnd.getLooper() != Looper.getMainLooper()) {
                tapEnd = new Handler(Looper.getMainLooper());
            }
            // Runs first once the current message is done: the next check is another tap.
            tapEnd.sendMessageAtFrontOfQueue(tapEnd.obtainMessage(0));
        }
        return lastAnswer;
    }
}
