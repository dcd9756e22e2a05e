package com.taobao.android.dinamicx.widget.utils;

import android.content.Context;

/** Stand-in for the DinamicX renderer, which no registry serves: only the members the project calls. It renders no template (a renderer is not rebuilt); it keeps what is registered with it. */
public class DXScreenTool {
    /** The "ap" unit: 375 of them span the screen's width. */
    public static int ap2px(Context context, float ap) {
        return Math.round(ap * getScreenWidth(context) / 375f);
    }

    public static int px2ap(Context context, float px) {
        return Math.round(px * 375f / getScreenWidth(context));
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
