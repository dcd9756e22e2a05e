/*
 * Extends the container's bridge client and passes the view, cache interceptor and loading
 * callback up. It then registers three plugins, each built with the given activity and this
 * client, so they act on the same page bridge.
 */
package com.brinevik.mobile.biz.h5.container;

import android.app.Activity;
import android.webkit.WebView;

import com.brinevik.mbank.sdk.plugin.BankCardPlugin;
import com.brinevik.mbank.sdk.plugin.HttpPostProxyPlugin;
import com.brinevik.mbank.sdk.plugin.IdCardPlugin;
import com.brinevik.mobile.h5core.h5cache.intereceptor.H5BaseCacheInterceptor;
import com.brinevik.mobile.h5core.h5container.YTWebViewJsbridgeClient;
import com.brinevik.mobile.h5core.h5container.callback.WebViewLoadingCallback;

/** WebViewFragment's bridge: the mobile bank's plugins (post, ID card and bank card scan) registered for its pages. */
public class WebViewJsbridgeClient extends YTWebViewJsbridgeClient {
    public WebViewJsbridgeClient(WebView webView, H5BaseCacheInterceptor interceptor, WebViewLoadingCallback loadingCallback,
                                 Activity activity, YTWebTopBarManage topBarManage) {
        super(webView, interceptor, loadingCallback);
        // Registration order is post proxy, then ID card scan, then bank card scan.
        registerPlugin(new HttpPostProxyPlugin(activity, this));
        registerPlugin(new IdCardPlugin(activity, this));
        registerPlugin(new BankCardPlugin(activity, this));
    }
}
