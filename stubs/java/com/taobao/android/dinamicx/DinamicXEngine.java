package com.taobao.android.dinamicx;

import android.content.Context;

import com.taobao.android.dinamicx.eventchain.DXEventChainManager;

/** Stand-in for the DinamicX renderer, which no registry serves: only the members the project calls. It renders no template (a renderer is not rebuilt); it keeps what is registered with it. */
public class DinamicXEngine {
    private static Context sApplicationContext;
    private static DXGlobalInitConfig sConfig;

    public static void initialize(Context context, DXGlobalInitConfig config) {
        sApplicationContext = context.getApplicationContext();
        sConfig = config;
    }

    public static Context getApplicationContext() {
        return sApplicationContext;
    }

    public DXEventChainManager getEventChainManager() {
        return new DXEventChainManager();
    }
}
