package com.umeng.socialize.media;

import android.content.Context;

/** Stand-in for the Umeng share SDK's image (not served): an image URL or a resource id. */
public class UMImage {
    private String url;
    private int resId;

    public UMImage(Context context, String url) {
        this.url = url;
    }

    public UMImage(Context context, int resId) {
        this.resId = resId;
    }
}
