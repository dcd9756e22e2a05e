/*
 * Shows one page in a UC WebView that the constructor creates with JavaScript and DOM storage on.
 * UCWebViewClient handles navigation, and UCWebChromeClient, which gets the engine's bridge and
 * this render, handles chrome events. load sets a user agent for each url before loading.
 * sendToRender packs a call context into JSON and posts a script that hands it to the page's
 * AlipayJSBridge._invokeJS.
 */
package com.ali.zw.jupiter.engine.render;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.webkit.WebSettings;

import com.ali.zw.jupiter.JupiterCallbackManager;
import com.ali.zw.jupiter.engine.UCWebEngine;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.api.Render;
import com.alibaba.ariver.engine.api.bridge.RenderBridge;
import com.alibaba.ariver.engine.api.bridge.model.CreateParams;
import com.alibaba.ariver.engine.api.bridge.model.RenderCallContext;
import com.alibaba.ariver.engine.api.bridge.model.SendToRenderCallback;
import com.alibaba.fastjson.JSONObject;
import com.uc.webview.export.WebView;

/**
 * Renders one page in a UC WebView: its clients route navigation and JSAPI calls, and answers go
 * back to the page's bridge.
 */
public class UCWebRender implements Render, RenderBridge {

    private final Activity mActivity;
    private final MyWebView mWebView;

    public UCWebRender(UCWebEngine engine, Activity activity, Page page, CreateParams createParams) {
        mActivity = activity;
        mWebView = new MyWebView(activity);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        mWebView.setWebViewClient(new UCWebViewClient(page));
        mWebView.setWebChromeClient(new UCWebChromeClient(page, engine.getBridge(), this));
    }

    @Override
    public Activity getActivity() {
        return mActivity;
    }

    @Override
    public View getView() {
        return mWebView;
    }

    @Override
    public String getCurrentUri() {
        return mWebView.getUrl();
    }

    @Override
    public void load(String url) {
        JupiterCallbackManager.UserAgentProvider userAgentProvider = JupiterCallbackManager.getInstance().getUserAgentProvider();
        if (userAgentProvider != null) {
            // The user agent is replaced on every load, so it is the provider's answer for the
            // last url; with no provider the WebView keeps its current one.
            mWebView.getSettings().setUserAgentString(userAgentProvider.provideUserAgent(url));
        }
        mWebView.loadUrl(url);
    }

    @Override
    public void sendToRender(RenderCallContext context, SendToRenderCallback callback) {
        JSONObject message = new JSONObject();
        message.put("func", context.getAction());
        message.put("clientId", context.getEventId());
        message.put("msgType", context.getType());
        message.put("keepCallback", context.isKeep());
        message.put("param", context.getParam());
        // The window.AlipayJSBridge guard turns the script into a no-op on a page that has no
        // bridge yet. The field names are the ones _invokeJS reads: clientId picks the callback,
        // keepCallback keeps it registered, param is passed to it.
        final String js = "window.AlipayJSBridge && AlipayJSBridge._invokeJS(" + message.toJSONString() + ")";
        // Posting runs the evaluation on the view's UI thread, so callers on any thread may use
        // sendToRender; the script's result is dropped.
        mWebView.post(() -> mWebView.evaluateJavascript(js, null));
    }

    public static class MyWebView extends WebView {
        public MyWebView(Context context) {
            super(context);
        }
    }
}
