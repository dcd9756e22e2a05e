package com.android.dingtalk.share.ddsharemodule;

/** Stand-in for a vendor SDK that no registry serves: only the members the project calls; it answers as a device without that service would. */
public interface IDDAPIEventHandler {
    default void onReq(com.android.dingtalk.share.ddsharemodule.message.BaseReq req) {}
    default void onResp(com.android.dingtalk.share.ddsharemodule.message.BaseResp resp) {}
}
