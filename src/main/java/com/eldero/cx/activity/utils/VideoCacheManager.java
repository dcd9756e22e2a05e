package com.eldero.cx.activity.utils;

import android.content.Context;

/**
 * Where the video player reads a video from. Videos are played straight from their address; no
 * local cache proxy runs, so the proxy address is the video's own.
 */
public class VideoCacheManager {
    private static final VideoCacheManager PROXY = new VideoCacheManager();

    public static VideoCacheManager getProxy(Context context) {
        return PROXY;
    }

    public String getProxyUrl(String url) {
        return url;
    }
}
