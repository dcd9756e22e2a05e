package com.tencent.mars.xlog;

/** Stand-in for a vendor SDK that no registry serves: only the members the project calls; it answers as a device without that service would. */
public class Log {
    public static void setLogImp(com.tencent.mars.xlog.Xlog imp) {}
    public static void setConsoleLogOpen(boolean isOpen) {}
    public static void d(String tag, String msg) {}
    public static void i(String tag, String msg) {}
    public static void e(String tag, String msg) {}
    public static void appenderOpen(String level, Object mode, String cacheDir, String logDir, String namePrefix, int cacheDays) {}
}
