package com.android.dingtalk.share.ddsharemodule;

/** Stand-in for a vendor SDK that no registry serves: only the members the project calls; it answers as a device without that service would. */
public interface IDDShareApi {
    default boolean isDDAppInstalled() { return false; }
    default boolean isDDSupportAPI() { return false; }
}
