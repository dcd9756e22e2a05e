package com.android.dingtalk.share.ddsharemodule.message;

/** Stand-in for a vendor SDK that no registry serves: only the members the project calls; it answers as a device without that service would. */
public class DDImageMessage {
    public Object mImageUrl;
    public Object mImageData;
}
