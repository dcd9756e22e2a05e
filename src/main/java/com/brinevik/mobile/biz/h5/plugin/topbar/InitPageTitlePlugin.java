/*
 * Bridge plugin named "initPageTitle". execute parses the page's JSON params and sets the activity
 * title when one is given. It then hands the back function, the icon and the page's callback to
 * the top bar manager, but only if one was set beforehand.
 */
package com.brinevik.mobile.biz.h5.plugin.topbar;

import android.app.Activity;

import com.brinevik.mobile.biz.h5.container.YTWebTopBarManage;
import com.brinevik.mobile.h5core.jsbridge.WVJBResponseCallback;
import com.brinevik.mobile.h5core.jsbridge.WebViewJavascriptBridgeClient;
import com.brinevik.mobile.h5core.jsbridge.plugin.YTBasePlugin;

import org.json.JSONObject;

/** The page sets the top bar: {"title", "leftFunc" (the JS function that back calls), "leftIcon"}. */
public class InitPageTitlePlugin extends YTBasePlugin {
    private final String PLUGIN_NAME = "initPageTitle";
    private YTWebTopBarManage topBarManage;

    public InitPageTitlePlugin(Activity activity, WebViewJavascriptBridgeClient jsbridgeClient) {
        super(activity, jsbridgeClient);
    }

    /**
     * Call this before execute. Without it the back function and icon are dropped, and only the
     * title takes effect.
     */
    public void setTopBarManage(YTWebTopBarManage topBarManage) {
        this.topBarManage = topBarManage;
    }

    @Override
    public void execute(String params, WVJBResponseCallback callback) {
        JSONObject json;
        // Malformed or null params fall back to an empty object, so nothing is set and no
        // exception reaches the bridge.
        try {
            json = new JSONObject(params);
        } catch (Exception e) {
            json = new JSONObject();
        }
        // The key is checked with has, so a page that sends no title keeps the current one. An
        // explicit "" clears it.
        if (json.has("title")) activity.setTitle(json.optString("title"));
        if (topBarManage != null) {
            // Missing keys become "", which setLeftJsFunc stores as no back function. The callback
            // is kept so that the back press can answer the page later.
            topBarManage.setLeftJsFunc(json.optString("leftFunc"), json.optString("leftIcon"), callback);
        }
    }

    @Override
    public String pluginName() {
        return PLUGIN_NAME;
    }
}
