/*
 * Adapts OkHttp's cookie hooks to an ICookieStorage. Cookies that a response sets are passed to
 * saveCookies, and cookies for each outgoing request come from loadCookies for the same URL.
 */
package com.alibaba.gov.android.network.network.cookie;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Hands OkHttp's cookies to a cookie storage.
 */
public class CookieJarImpl implements CookieJar {
    private final ICookieStorage mCookieStorage;

    public CookieJarImpl(ICookieStorage cookieStorage) {
        mCookieStorage = cookieStorage;
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        mCookieStorage.saveCookies(url, cookies);
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        return mCookieStorage.loadCookies(url);
    }
}
