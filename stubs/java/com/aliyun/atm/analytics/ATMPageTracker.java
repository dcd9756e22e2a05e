package com.aliyun.atm.analytics;

/** Stand-in for a vendor SDK that no registry serves: only the members the project calls; it answers as a device without that service would. */
public class ATMPageTracker {
    public static java.util.List getInstance() { return null; }
}
