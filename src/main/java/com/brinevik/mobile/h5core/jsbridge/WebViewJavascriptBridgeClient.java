package com.brinevik.mobile.h5core.jsbridge;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brinevik.mobile.component.logging.Logs;
import com.brinevik.mobile.h5core.jsbridge.plugin.YTBasePlugin;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The page's bridge to native plugins: the page calls
 * {@code WebViewJavascriptBridge.callHandler(pluginName, params)}; the plugin registered under that name runs on
 * the main thread and answers by calling the JS function that the params name.
 */
public class WebViewJavascriptBridgeClient extends WebViewClient {
    protected final WebView webView;
    private final Map<String, YTBasePlugin> plugins = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final WVJBResponseCallback responseCallback = new WVJBResponseCallback() {
        @Override
        public void onCallback(String func) {
            callJs(func, "");
        }

        @Override
        public void onCallback(String func, Object data) {
            callJs(func, data instanceof JSONObject ? data.toString() : JSONObject.quote(String.valueOf(data)));
        }

        @Override
        public void onJsonTypeCallback(String func, String json) {
            callJs(func, json);
        }
    };

    public WebViewJavascriptBridgeClient(WebView webView) {
        this.webView = webView;
        webView.addJavascriptInterface(this, "WebViewJavascriptBridge");
    }

    public void registerPlugin(YTBasePlugin plugin) {
        plugins.put(plugin.pluginName(), plugin);
    }

    public WVJBResponseCallback getResponseCallback() {
        return responseCallback;
    }

    @JavascriptInterface
    public void callHandler(final String pluginName, final String params) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                YTBasePlugin plugin = plugins.get(pluginName);
                if (plugin == null) {
                    Logs.e("WebViewJavascriptBridge", "no plugin: " + pluginName);
                } else {
                    plugin.execute(params, responseCallback);
                }
            }
        });
    }

    private void callJs(String func, final String arg) {
        if (func == null || func.length() == 0) return;
        final String js = "javascript:" + func + "(" + arg + ")";
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(js);
            }
        });
    }
}
