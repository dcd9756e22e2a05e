package com.aliyun.atm.analytics;

/** Stand-in for the Aliyun ATM analytics SDK, which no registry serves: only the members the project calls; it records the settings it is given and sends nothing. */
public class ATMPageTracker {
    private static final ATMPageTracker sInstance = new ATMPageTracker();

    public static ATMPageTracker getInstance() { return sInstance; }

    public void updatePageName(String page, String pageName) {}

    public void pageAppear(String page) {}

    public void pageDisAppear(String page) {}
}
