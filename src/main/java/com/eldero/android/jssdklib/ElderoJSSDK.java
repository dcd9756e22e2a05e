package com.eldero.android.jssdklib;

import android.content.Context;

/**
 * The JS SDK of the web pages: the application context and the open platform's base URL that its
 * plugins use.
 */
public class ElderoJSSDK {
    private static Context context;
    private static String baseUrl;

    public static void initJSSDK(Context ctx, String url) {
        context = ctx.getApplicationContext();
        baseUrl = url;
    }
}
