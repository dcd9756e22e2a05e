/*
 * Builds a URL by copying the query parameters of originUrl onto invokeUrl. Names listed in keys,
 * and empty names, are skipped. Each name is added once with its first value, and the builder
 * encodes it. For example, "p?a=1&a=2&b=" onto "q" with no keys gives "q?a=1&b=".
 */
package com.alibaba.tesseract.page.utils;

import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class UrlParserUtils {
    public static String copyParameters(String originUrl, String invokeUrl, List<String> keys) {
        if (TextUtils.isEmpty(originUrl) || TextUtils.isEmpty(invokeUrl)) {
            return "";
        }
        Uri originUri = Uri.parse(originUrl);
        Uri invokeUri = Uri.parse(invokeUrl);
        Set<String> set = originUri.getQueryParameterNames();
        // The empty-input case above returns "", while an origin with no query returns null, so
        // callers see two different empty results.
        if (set == null || set.isEmpty()) {
            return null;
        }
        if (keys == null) {
            keys = new ArrayList<>();
        }
        Iterator<String> iter = set.iterator();
        Uri.Builder builder = invokeUri.buildUpon();
        while (iter.hasNext()) {
            String key = iter.next();
            if (keys.contains(key) || TextUtils.equals(key, "")) {
                continue;
            } else {
                builder.appendQueryParameter(key, originUri.getQueryParameter(key));
            }
        }
        return builder.build().toString();
    }
}
