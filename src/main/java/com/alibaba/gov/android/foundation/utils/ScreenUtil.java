/*
 * Converts dp to pixels with the application's display density and reads the full screen size,
 * both through the application that ApplicationAgent holds.
 */
package com.alibaba.gov.android.foundation.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.alibaba.gov.android.foundation.ApplicationAgent;

/**
 * Screen sizes and dp conversion.
 */
public class ScreenUtil {

    public static int dp2px(float dp) {
        float density = ApplicationAgent.getApplication().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28.
        return (int) (dp * density + 0.5f);
    }

    private static DisplayMetrics realMetrics() {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) ApplicationAgent.getApplication().getSystemService(Context.WINDOW_SERVICE);
        // getRealMetrics measures the whole display, including the system bar areas that
        // getMetrics leaves out.
        wm.getDefaultDisplay().getRealMetrics(metrics);
        return metrics;
    }

    public static int getRealScreenWidth() {
        return realMetrics().widthPixels;
    }

    public static int getRealScreenHeight() {
        return realMetrics().heightPixels;
    }
}
