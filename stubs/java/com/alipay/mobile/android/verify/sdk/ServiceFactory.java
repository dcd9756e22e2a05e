package com.alipay.mobile.android.verify.sdk;

/** Stand-in for a vendor SDK that no registry serves: only the members the project calls; it answers as a device without that service would. */
public class ServiceFactory {
    public static Object create(android.app.Activity a0) { return null; }
}
