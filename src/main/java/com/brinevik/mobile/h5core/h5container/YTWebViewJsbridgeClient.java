/*
 * Extends the bridge's WebView client. A page start shows the wait panel and a page finish hides
 * it. Each resource request is first offered to the cache interceptor, and the base client handles
 * it when the interceptor returns null. Either collaborator may be null, and is then skipped.
 */
package com.brinevik.mobile.h5core.h5container;

import android.graphics.Bitmap;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.brinevik.mobile.h5core.h5cache.intereceptor.H5BaseCacheInterceptor;
import com.brinevik.mobile.h5core.h5container.callback.WebViewLoadingCallback;
import com.brinevik.mobile.h5core.jsbridge.WebViewJavascriptBridgeClient;

/** The bridge client of the H5 container: the cache answers resource requests, the wait panel shows while loading. */
public class YTWebViewJsbridgeClient extends WebViewJavascriptBridgeClient {
    private final H5BaseCacheInterceptor interceptor;
    private final WebViewLoadingCallback loadingCallback;

    public YTWebViewJsbridgeClient(WebView webView, H5BaseCacheInterceptor interceptor, WebViewLoadingCallback loadingCallback) {
        super(webView);
        this.interceptor = interceptor;
        this.loadingCallback = loadingCallback;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // The super call runs first, so the bridge's own page-start handling happens before the
        // panel shows.
        if (loadingCallback != null) loadingCallback.showWaitPanel();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (loadingCallback != null) loadingCallback.hideWaitPanel();
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // WebView calls this off the main thread, so the interceptor runs there too. Its null
        // answer means no cached response.
        WebResourceResponse cached = interceptor == null ? null : interceptor.intercept(request.getUrl().toString());
        // When the cache has no answer, the base client's answer is returned. If that is also
        // null, the WebView loads the resource from the network itself.
        return cached != null ? cached : super.shouldInterceptRequest(view, request);
    }
}
