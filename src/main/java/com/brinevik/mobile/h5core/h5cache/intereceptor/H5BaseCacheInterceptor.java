package com.brinevik.mobile.h5core.h5cache.intereceptor;

import android.webkit.WebResourceResponse;

/**
 * Answers a page's resource request from the H5 offline cache. No cache block is downloaded here (nothing in the
 * tree fetches them), so every request goes to the network.
 */
public class H5BaseCacheInterceptor {
    public WebResourceResponse intercept(String url) {
        return null;
    }
}
