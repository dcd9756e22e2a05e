/*
 * Contract for storing cookies per URL, loading them for requests, and wiping them all.
 */
package com.alibaba.gov.android.network.network.cookie;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public interface ICookieStorage {
    void saveCookies(HttpUrl url, List<Cookie> cookies);

    List<Cookie> loadCookies(HttpUrl url);

    void removeAll();
}
