/*
 * Saves and reads container heights per biz type in shared preferences and falls back to the
 * screen height in pixels. It also converts px to dp. On API 21 and later, a display whose long
 * side divided by its short side is at least 1.97 reports its full real size. Other displays
 * report display-metrics height, which may exclude system bars.
 */
package com.alibaba.tesseract.page.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import com.alibaba.gov.android.foundation.utils.SharedPreferencesUtil;

public class RVHeightUtils {

    public static void putRVHeight(String bizType, int rvHeight){
        // The biz type itself is the preference key, with no prefix.
        SharedPreferencesUtil.putInt(bizType, rvHeight);
    }

    public static int getRVHeight(Context context, String bizType){
        // The screen-height fallback is worked out on every call, even when a value is already
        // saved.
        return SharedPreferencesUtil.getInt(bizType, getScreenHeight(context));
    }

    public static int getScreenHeight(Context mContext) {
        int screenHeight = 0;
        if (isAllScreenDevice(mContext)){
            screenHeight = getScreenRealHeight(mContext);
        }else {
            screenHeight = getNormalScreenHeight(mContext);
        }
        return screenHeight;
    }

    /**
     * 屏幕的当前状态的高度  通过这个值可以判断当前全屏导航栏是否显示
     *
     * @param context
     * @return
     */
    private static int getScreenRealHeight(Context context) {
        int orientation =
                (context != null
                        ? context.getResources().getConfiguration().orientation
                        : context.getResources().getConfiguration().orientation);
        int orient = 0;
        // Portrait uses index 0; landscape and undefined orientations use index 1.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            orient = 0;
        } else {
            orient = 1;
        }
        Point[] points = new Point[2];
        if (points[orient] != null) {
            return points[orient].y;
        }
        Display display = null;
        WindowManager windowManager = null;
        if (context != null) {
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        } else {
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }
        if (windowManager == null) {
            // With no window manager, it falls back to the display-metrics height.
            return getNormalScreenHeight(context);
        }
        display = windowManager.getDefaultDisplay();
        Point screenSize = new Point();
        // getRealSize includes the areas taken by system decorations, such as the navigation bar.
        display.getRealSize(screenSize);
        points[orient] = screenSize;
        return points[orient].y;
    }

    /**
     * 获取普通屏的实际高度
     *
     * @param context
     * @return
     */
    private static int getNormalScreenHeight(Context context) {
        if (context != null) {
            return context.getResources().getDisplayMetrics().heightPixels;
        }
        return 0;
    }

    /**
     * 是否为全面屏设备
     */
    private static boolean isAllScreenDevice(Context context) {
        if (Build.VERSION.SDK_INT < 21) {
            return false;
        }
        float screenScale = getScreenScale(context);
        // Example: 1080x2340 gives 2.17, so it counts as full-screen; 1080x1920 gives 1.78, so it
        // does not.
        return screenScale >= (float) 1.97;
    }

    /**
     * 获取屏幕比例
     *
     * @return
     */
    private static float getScreenScale(Context context) {
        // Starting at 1 makes the ratio 1 when no window manager is found, so there is no division
        // by zero.
        float screenWidth = 1;
        float screenHeight = 1;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            Display display = windowManager.getDefaultDisplay();
            Point point = new Point();
            display.getRealSize(point);
            // The short side is the divisor whatever the orientation, so the ratio is always at
            // least 1.
            if (point.x < point.y) {
                screenWidth = point.x;
                screenHeight = point.y;
            } else {
                screenWidth = point.y;
                screenHeight = point.x;
            }
        }
        return screenHeight / screenWidth;
    }

    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest whole number. For example, 300 px at
        // density 2.75 is 109.09, which becomes 109.
        return (int) (pxValue / scale + 0.5f);
    }

}
