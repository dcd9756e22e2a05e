package com.tfd.sdk;

/** Stand-in for a vendor SDK that no registry serves: only the members the project calls; it answers as a device without that service would. */
public class LF8bOvWP4 {
    public static void interfaceV(int a0) {}
}
