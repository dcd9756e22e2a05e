package com.getui.gs.ias.core;

/** Stand-in for the Getui GS analytics SDK's settings (not served). */
public class GsConfig {
    private static boolean debugEnable;

    public static void setDebugEnable(boolean enable) {
        debugEnable = enable;
    }
}
