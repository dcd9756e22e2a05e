package com.brinevik.mobile.network.http;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/** The native client's session: the cookies its requests received, which the H5 container hands to its pages. */
public class APPRestClient {
    private static final List<Cookie> cookies = new ArrayList<>();

    public static synchronized List<Cookie> getCookies() {
        return new ArrayList<>(cookies);
    }

    public static synchronized void saveCookies(HttpUrl url, List<Cookie> received) {
        for (Cookie cookie : received) {
            for (int i = cookies.size() - 1; i >= 0; i--) {
                Cookie old = cookies.get(i);
                if (old.name().equals(cookie.name()) && old.domain().equals(cookie.domain()) && old.path().equals(cookie.path())) cookies.remove(i);
            }
            if (cookie.expiresAt() > System.currentTimeMillis()) cookies.add(cookie);
        }
    }
}
