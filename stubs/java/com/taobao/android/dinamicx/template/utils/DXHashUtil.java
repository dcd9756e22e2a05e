package com.taobao.android.dinamicx.template.utils;

/** Stand-in for a vendor SDK that no registry serves: only the members the project calls; it answers as a device without that service would. */
public class DXHashUtil {
    public static long hash(String a0) { return 0; }
}
