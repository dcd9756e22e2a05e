package com.taobao.android.dinamicx.widget.utils;

/** Stand-in for a vendor SDK that no registry serves: only the members the project calls; it answers as a device without that service would. */
public class DXScreenTool {
    public static int ap2px(android.content.Context a0, float a1) { return 0; }
    public static int px2ap(android.content.Context a0, int a1) { return 0; }
    public static Object getDensity(int a0) { return null; }
    public static Object getScreenWidth(int a0) { return null; }
}
