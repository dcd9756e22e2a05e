package com.eldero.android.product.application.cxproject.yuyin.activity;

/**
 * String checks of the speech screens.
 */
public class StringUtil {

    /** True for null or "". */
    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
