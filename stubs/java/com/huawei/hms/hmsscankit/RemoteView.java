package com.huawei.hms.hmsscankit;

/** Stand-in for a vendor SDK that no registry serves: only the members the project calls; it answers as a device without that service would. */
public class RemoteView {
    public void onCreate(android.os.Bundle a0) {}
    public Object setOnResultCallback(Object a0) { return null; }
    public void onStop() {}
    public void onDestroy() {}
    public boolean getLightStatus() { return false; }
    public void switchLight() {}
    public void onStart() {}
    public void onResume() {}
    public void onPause() {}
}
