package com.aliyun.atm.analytics;

/** Stand-in for a vendor SDK that no registry serves: only the members the project calls; it answers as a device without that service would. */
public class ATMAnalytics {
    public static void setHost4Https(android.app.Application a0, String a1) {}
    public static void init(android.app.Application a0, String a1, String a2, String a3, String a4) {}
    public static Object getDefaultTracker() { return null; }
    public static void turnOnDebug(boolean a0) {}
    public static void updateUserAccount(String a0, String a1) {}
}
