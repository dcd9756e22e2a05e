package com.tencent.mars.xlog;

/** Stand-in for a vendor SDK that no registry serves: only the members the project calls; it answers as a device without that service would. */
public class Xlog {
    public static String LEVEL_DEBUG = "";
    public static Object AppednerModeAsync = null;
    public static String LEVEL_INFO = "";
}
