package com.eldero.cx.activity.utils;

import android.text.TextUtils;

/**
 * Scanned links.
 */
public class URLUtils {

    /** A scanned link as a page address: trimmed, with http:// where it names no scheme. */
    public static String handleUrl(String url) {
        if (TextUtils.isEmpty(url)) return url;
        String u = url.trim();
        return u.contains("://") ? u : "http://" + u;
    }
}
