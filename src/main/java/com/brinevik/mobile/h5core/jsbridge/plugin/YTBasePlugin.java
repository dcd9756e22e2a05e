package com.brinevik.mobile.h5core.jsbridge.plugin;

import android.app.Activity;

import com.brinevik.mobile.h5core.jsbridge.WVJBResponseCallback;
import com.brinevik.mobile.h5core.jsbridge.WebViewJavascriptBridgeClient;

/** A native function that a page calls by its plugin name. */
public abstract class YTBasePlugin {
    protected Activity activity;
    protected WebViewJavascriptBridgeClient jsbridgeClient;

    public YTBasePlugin(Activity activity, WebViewJavascriptBridgeClient jsbridgeClient) {
        this.activity = activity;
        this.jsbridgeClient = jsbridgeClient;
    }

    public abstract void execute(String params, WVJBResponseCallback callback);

    public abstract String pluginName();
}
