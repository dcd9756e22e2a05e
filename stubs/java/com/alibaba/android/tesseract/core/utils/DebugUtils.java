package com.alibaba.android.tesseract.core.utils;

/** Stand-in for a vendor SDK that no registry serves: only the members the project calls; it answers as a device without that service would. */
public class DebugUtils {
    public static Object isDebuggable(android.content.Context a0) { return null; }
}
