package com.tencent.mars.xlog;

/** Stand-in for a vendor SDK that no registry serves: only the members the project calls; it answers as a device without that service would. */
public class Log {
    public static void setLogImp(com.tencent.mars.xlog.Xlog a0) {}
    public static void setConsoleLogOpen(boolean a0) {}
    public static void d(String a0, String a1) {}
    public static void i(String a0, String a1) {}
    public static void e(String a0, String a1) {}
    public static void appenderOpen(String a0, Object a1, String a2, String a3, String a4, int a5) {}
}
