package com.eldero.cx.activity.utils;

/**
 * Guards a view against repeated taps, by the same rule as {@link ClickUtils}.
 */
public class ClickHelper {

    public static boolean isFastClick(String viewId) {
        return ClickUtils.isFastDoubleClick(viewId);
    }
}
