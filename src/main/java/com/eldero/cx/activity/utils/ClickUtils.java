/*
 * Flags a click as a fast repeat when it comes under 800 ms after the previous call and carries
 * the same view id. Both fields are static and shared by all callers.
 */
package com.eldero.cx.activity.utils;

public class ClickUtils {
    private static long lastClickTime;
    private static String mCurrentViewId = "";

    public static boolean isFastDoubleClick(String currentViewId) {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // The time updates on every call, so clicks on one id at 0, 500 and 1000 ms give false,
        // true, true.
        lastClickTime = time;
        if (mCurrentViewId.equals(currentViewId)) {
            if (timeD < 800) {
                return true;
            } else {
                return false;
            }
        }
        // A different id only resets the pairing and never counts as a repeat.
        mCurrentViewId = currentViewId;
        return false;
    }
}
