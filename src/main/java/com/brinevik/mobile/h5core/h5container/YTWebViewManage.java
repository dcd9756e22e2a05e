package com.brinevik.mobile.h5core.h5container;

import android.app.Activity;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.brinevik.mobile.h5core.jsbridge.plugin.YTBasePlugin;

import java.util.List;

import okhttp3.Cookie;

/** Sets up the container's WebView: settings, the bridge client, the session cookies and the page's plugins. */
public class YTWebViewManage {
    private final Activity activity;
    private final WebView webView;
    private final YTWebViewJsbridgeClient jsbridgeClient;
    private final WebChromeClient chromeClient;

    public YTWebViewManage(Activity activity, WebView webView, YTWebViewJsbridgeClient jsbridgeClient, WebChromeClient chromeClient) {
        this.activity = activity;
        this.webView = webView;
        this.jsbridgeClient = jsbridgeClient;
        this.chromeClient = chromeClient;
    }

    /** Hands the native client's session cookies to the pages of their domains. */
    public void setCookies(List<Cookie> cookies) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        for (Cookie cookie : cookies) {
            cookieManager.setCookie((cookie.secure() ? "https://" : "http://") + cookie.domain() + cookie.path(), cookie.toString());
        }
    }

    public void initWebSettings(YTBasePlugin... plugins) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setUserAgentString(settings.getUserAgentString() + " " + activity.getPackageName());
        webView.setWebViewClient(jsbridgeClient);
        if (chromeClient != null) webView.setWebChromeClient(chromeClient);
        for (YTBasePlugin plugin : plugins) {
            jsbridgeClient.registerPlugin(plugin);
        }
    }
}
