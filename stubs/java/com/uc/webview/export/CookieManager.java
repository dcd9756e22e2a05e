// Stand-in for the UC WebView SDK (com.uc.webview, not served): no UC core here, pages render in android.webkit.WebView.
package com.uc.webview.export;

import android.webkit.ValueCallback;

/** The cookies of the WebView that renders the pages: android.webkit's store. */
public class CookieManager {
    private static final CookieManager INSTANCE = new CookieManager();

    public static CookieManager getInstance() {
        return INSTANCE;
    }

    public void removeAllCookies(ValueCallback<Boolean> callback) {
        android.webkit.CookieManager.getInstance().removeAllCookies(callback);
    }

    public String getCookie(String url) {
        return android.webkit.CookieManager.getInstance().getCookie(url);
    }
}
