package com.aliyun.atm.analytics;

import android.app.Application;

/** Stand-in for the Aliyun ATM analytics SDK, which no registry serves: only the members the project calls; it records the settings it is given and sends nothing. */
public class ATMAnalytics {
    private static final ATMTracker sTracker = new ATMTracker();

    public static void setHost4Https(Application application, String host) {}
    public static void init(Application application, String appKey, String appSecret, String appVersion, String channel) {}
    public static ATMTracker getDefaultTracker() { return sTracker; }
    public static void turnOnDebug(boolean debug) {}
    public static void updateUserAccount(String userNick, String userId) {}
}
