package com.android.dingtalk.share.ddsharemodule.message;

import android.graphics.Bitmap;

/** Stand-in for the DingTalk share SDK, which no registry serves: only the members the project calls; it answers as a device without DingTalk would (not installed, nothing sent). */
public class DDMediaMessage {
    public Object mMediaObject;
    public String mTitle;
    public String mContent;
    public String mThumbUrl;
    public Bitmap mThumbImage;

    public void setThumbImage(Bitmap thumb) {
        mThumbImage = thumb;
    }
}
