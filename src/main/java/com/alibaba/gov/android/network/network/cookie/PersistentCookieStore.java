/*
 * Keeps cookies in memory by host and then by cookie name, and mirrors each host's cookies into a
 * SharedPreferences file as one string set keyed by the host. The constructor rebuilds the memory
 * map from that file, and saveCookies merges a host's cookies and rewrites its set. loadCookies
 * returns the matching unexpired cookies and drops expired ones from memory, and removeAll clears
 * both. When the preferences can't be opened, cookies live only in memory.
 */
package com.alibaba.gov.android.network.network.cookie;

import android.content.SharedPreferences;

import com.alibaba.gov.android.foundation.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Keeps cookies by host, and in the SDK's preferences so that they outlive the process.
 */
public class PersistentCookieStore implements ICookieStorage {
    private static final String SP_NAME = "alibaba_gov_cookie_store";
    private static PersistentCookieStore sInstance;
    /**
     * Keyed by host and then cookie name, so a newer cookie with the same name replaces the older
     * one for that host.
     */
    private final Map<String, Map<String, Cookie>> mCookies = new ConcurrentHashMap<>();

    public static synchronized PersistentCookieStore getInstance() {
        if (sInstance == null) {
            sInstance = new PersistentCookieStore();
        }
        return sInstance;
    }

    public PersistentCookieStore() {
        SharedPreferences sp = preferences();
        if (sp == null) {
            return;
        }
        for (Map.Entry<String, ?> entry : sp.getAll().entrySet()) {
            Object value = entry.getValue();
            if (!(value instanceof Set)) {
                continue;
            }
            HttpUrl url = HttpUrl.parse("http://" + entry.getKey() + "/");
            if (url == null) {
                continue;
            }
            for (Object text : (Set<?>) value) {
                Cookie cookie = Cookie.parse(url, String.valueOf(text));
                if (cookie != null) {
                    hostCookies(entry.getKey()).put(cookie.name(), cookie);
                }
            }
        }
    }

    private SharedPreferences preferences() {
        try {
            return SharedPreferencesUtil.getSharedPreferences(null, SP_NAME);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns the host's name-to-cookie map, creating and registering an empty one on first use.
     */
    private Map<String, Cookie> hostCookies(String host) {
        Map<String, Cookie> cookies = mCookies.get(host);
        if (cookies == null) {
            cookies = new ConcurrentHashMap<>();
            mCookies.put(host, cookies);
        }
        return cookies;
    }

    @Override
    public void saveCookies(HttpUrl url, List<Cookie> cookies) {
        Map<String, Cookie> hostCookies = hostCookies(url.host());
        for (Cookie cookie : cookies) {
            hostCookies.put(cookie.name(), cookie);
        }
        SharedPreferences sp = preferences();
        if (sp != null) {
            Set<String> texts = new HashSet<>();
            for (Cookie cookie : hostCookies.values()) {
                texts.add(cookie.toString());
            }
            // Writes the host's whole merged map, not just the new cookies, so the stored set
            // matches memory for that host at this moment.
            sp.edit().putStringSet(url.host(), texts).apply();
        }
    }

    @Override
    public List<Cookie> loadCookies(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        Map<String, Cookie> hostCookies = mCookies.get(url.host());
        if (hostCookies == null) {
            return result;
        }
        long now = System.currentTimeMillis();
        Iterator<Cookie> it = hostCookies.values().iterator();
        while (it.hasNext()) {
            Cookie cookie = it.next();
            // Expired cookies are removed from memory only; the preferences file keeps them until
            // that host is saved again or removeAll runs.
            if (cookie.expiresAt() < now) {
                it.remove();
            } else if (cookie.matches(url)) {
                result.add(cookie);
            }
        }
        return result;
    }

    @Override
    public void removeAll() {
        mCookies.clear();
        SharedPreferences sp = preferences();
        if (sp != null) {
            sp.edit().clear().apply();
        }
    }
}
