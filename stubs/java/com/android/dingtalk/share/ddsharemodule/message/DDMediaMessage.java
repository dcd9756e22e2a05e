package com.android.dingtalk.share.ddsharemodule.message;

/** Stand-in for a vendor SDK that no registry serves: only the members the project calls; it answers as a device without that service would. */
public class DDMediaMessage {
    public Object mMediaObject;
    public Object mTitle;
    public Object mContent;
    public CharSequence mThumbUrl;
    public void setThumbImage(android.graphics.Bitmap a0) {}
}
