package com.taobao.android.dinamicx;

/** Stand-in for a vendor SDK that no registry serves: only the members the project calls; it answers as a device without that service would. */
public class DinamicXEngine {
    public static int getApplicationContext() { return 0; }
    public com.taobao.android.dinamicx.eventchain.DXEventChainManager getEventChainManager() { return null; }
}
