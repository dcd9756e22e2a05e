package com.umeng.socialize;

/** Stand-in for the Umeng share SDK's platform keys (not served): it keeps the WeChat key and file provider authority. */
public class PlatformConfig {
    private static String weixinId;
    private static String wxFileProvider;

    public static void setWeixin(String appId, String appSecret) {
        weixinId = appId;
    }

    public static void setWXFileProvider(String authority) {
        wxFileProvider = authority;
    }
}
