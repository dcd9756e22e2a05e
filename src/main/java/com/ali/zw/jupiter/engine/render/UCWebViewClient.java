/*
 * Connects a UC WebView to an Ariver page by handling page lifecycle events, URL navigation,
 * resource requests and load errors. Each event goes first to extension points created on the
 * page, then to callbacks held by the JupiterCallbackManager singleton, then to providers looked
 * up in ProviderManager. Navigation and resource loading stop at the first handler that takes the
 * URL or returns a response, and otherwise fall back to the WebViewClient defaults. The page given
 * to the constructor is the node every extension point is created on, and its page URI is used for
 * CORS headers and provider lookups.
 */
package com.ali.zw.jupiter.engine.render;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.util.Log;

import com.ali.zw.jupiter.JupiterCallbackManager;
import com.ali.zw.jupiter.JupiterPerf;
import com.ali.zw.jupiter.engine.UCWebEngine;
import com.ali.zw.jupiter.message.CloseVisibleEvent;
import com.ali.zw.jupiter.provider.ProviderManager;
import com.ali.zw.jupiter.provider.impl.JupiterFileOverrideProvider;
import com.ali.zw.mvp.jupiter.api.provider.IJupiterInterceptRequestProvider;
import com.ali.zw.mvp.jupiter.api.provider.IJupiterOverrideUrlProvider;
import com.ali.zw.mvp.jupiter.api.provider.bean.WebResourceResponseWrap;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.point.page.PageStartedPoint;
import com.alibaba.ariver.engine.api.extensions.resources.model.ResourceLoadContext;
import com.alibaba.ariver.engine.api.resources.Resource;
import com.alibaba.ariver.engine.api.resources.ResourceLoadPoint;
import com.alibaba.ariver.kernel.api.extension.ExtensionPoint;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.kernel.common.utils.UrlUtils;
import com.alibaba.ariver.point.NavigationBarUiPoint;
import com.alibaba.gov.android.api.jupiter.provider.IJupiterProvider;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.uc.webview.export.SslErrorHandler;
import com.uc.webview.export.WebResourceRequest;
import com.uc.webview.export.WebResourceResponse;
import com.uc.webview.export.WebView;
import com.uc.webview.export.WebViewClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class UCWebViewClient extends WebViewClient {
    private static final String TAG = "AriverEngine:WebViewClientImpl";

    /**
     * Page that every callback works on; in this class it is assigned only by the constructor.
     */
    private Page mPage;

    public UCWebViewClient(Page page) {
        this.mPage = page;
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        super.onPageStarted(webView, url, favicon);

        JupiterPerf.record("onPageStarted", System.currentTimeMillis());
        // Elapsed time is measured from the static UCWebEngine.startTime to this first page start.
        RVLogger.d("jupiter","init time end, cost:"+(System.currentTimeMillis()- UCWebEngine.startTime));
        // Page-started extensions bound to this page are notified before the app-level page state
        // callback runs.
        PageStartedPoint pageStartedPoint = ExtensionPoint.as(PageStartedPoint.class).node(mPage).create();
        pageStartedPoint.onStarted(url);

        JupiterCallbackManager.PageStateCallback pageStateCallback = JupiterCallbackManager.getInstance().getPageStateCallback();
        if (pageStateCallback != null) {
            pageStateCallback.onPageStarted(webView, url, favicon);
        }
        // When getUCExtension returns null, the bridge JS from UCWebRenderUtils is injected by
        // loading it as a javascript: URL; onPageFinished repeats the same injection.
        if (webView.getUCExtension() == null) {
            webView.loadUrl("javascript:" + UCWebRenderUtils.getBridgeJSString(mPage));
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webview, String url) {
        RVLogger.d("Jupiter", "shouldOverrideUrlLoading, url is：" + url);
        Log.e("Jupiter","ViewClient，拦截前："+ url); 
        NavigationBarUiPoint navBarPoint = ExtensionPoint.as(NavigationBarUiPoint.class)
                .node(mPage).create();
        // The navigation bar priority is reset on every navigation attempt, including ones a
        // handler later takes over.
        navBarPoint.resetPriority();

        JupiterCallbackManager.OverrideUrlCallback overrideUrlCallback = JupiterCallbackManager.getInstance().getOverrideUrlCallback();
        if(overrideUrlCallback == null){
            GLog.e("Jupiter","callback1 is null");
        }
        // Handlers run in a fixed order: the app-wide callback, then each registered override
        // provider, then a new JupiterFileOverrideProvider. The first one to return true stops the
        // chain, and true tells the WebView not to load the URL itself.
        if (overrideUrlCallback != null && overrideUrlCallback.shouldOverrideUrlLoading(url, mPage)) {
            return true;
        }
        List<IJupiterProvider> providerList = ProviderManager.getInstance().getProvider(IJupiterOverrideUrlProvider.class.getName());
        if (providerList != null) {
            for (IJupiterProvider provider : providerList) {
                if (((IJupiterOverrideUrlProvider)provider).shouldOverrideUrlLoading(url,mPage)) {
                    return true;
                }
            }
        }
        if(overrideUrlCallback == null){
            GLog.e("Jupiter","callback2 is null");
        }
        if(new JupiterFileOverrideProvider().shouldOverrideUrlLoading(url,mPage)){
            return true;
        }
        Log.e("Jupiter","ViewClient，未拦截："+ url); 
        // No handler took the URL, so the WebView loads it normally.
        return false;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // Resource-load extensions on the page get the first chance to serve the URL; isMainDoc
        // tells them whether the request is for the main frame.
        ResourceLoadPoint resourceLoadPoint = ExtensionPoint.as(ResourceLoadPoint.class).node(mPage).create();
        String url = request.getUrl().toString();
        ResourceLoadContext loadContext = ResourceLoadContext.newBuilder()
                .originUrl(url)
                .isMainDoc(request.isForMainFrame())
                .build();
        Resource resource = resourceLoadPoint.load(loadContext);

        if (resource != null) {
            RVLogger.d(TAG, "shouldInterceptRequest got resource: " + resource);
            WebResourceResponse webResourceResponse = new WebResourceResponse(
                    resource.getMimeType(),
                    resource.getEncoding(),
                    resource.getStream()
            );
            // Headers are attached only on API 21 (LOLLIPOP) and later, where they allow the
            // origin that UrlUtils.getCORSUrl derives from the page URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Map<String, String> headers = new HashMap<>();
                String corsUrl = UrlUtils.getCORSUrl(mPage.getPageURI());
                headers.put("Access-Control-Allow-Origin", corsUrl);
                webResourceResponse.setResponseHeaders(headers);
            }

            return webResourceResponse;
        }

        // Second source is the app-wide intercept provider, which receives the request URL and the
        // page URI; a null response falls through to the next source.
        JupiterCallbackManager.InterceptRequestProvider interceptRequestProvider = JupiterCallbackManager.getInstance().getInterceptRequestProvider();
        if(interceptRequestProvider!= null) {
            WebResourceResponse response = interceptRequestProvider.getResponse(request.getUrl().toString(), mPage.getPageURI());
            if(response != null){
                return response;
            }
        }

        List<IJupiterProvider> providers = ProviderManager.getInstance().getProvider(IJupiterInterceptRequestProvider.class.getName());
        // Only the first registered intercept provider is consulted, whereas URL overriding tries
        // every provider. Its wrapped MIME type, encoding and stream are copied into a UC
        // response.
        if (providers != null && providers.size() > 0) {
            IJupiterInterceptRequestProvider provider = (IJupiterInterceptRequestProvider) providers.get(0);
            WebResourceResponseWrap wrapResponse = provider.getResponse(request.getUrl().toString(), mPage.getPageURI());
            if (wrapResponse != null) {
                WebResourceResponse response = new WebResourceResponse(wrapResponse.mMimeType, wrapResponse.mEncoding, wrapResponse.mInputStream);
                return response;
            }
        }
        // When every source returns null, the request goes to the default WebViewClient handling.
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        JupiterPerf.record("onPageFinished", System.currentTimeMillis());
        // Repeats the onPageStarted bridge injection after load whenever the WebView has no UC
        // extension.
        if (view.getUCExtension() == null) {
            view.loadUrl("javascript:" + UCWebRenderUtils.getBridgeJSString(mPage));
        }
        JupiterCallbackManager.PageStateCallback pageStateCallback = JupiterCallbackManager.getInstance().getPageStateCallback();
        if (pageStateCallback != null) {
            pageStateCallback.onPageFinished(view, url);
        }
        // A CloseVisibleEvent(true) is posted on the default EventBus only when back history
        // exists; no event with false is posted when it does not.
        if(view.canGoBack()){
            EventBus.getDefault().post(new CloseVisibleEvent(true));
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError sslerror) {
        // Every SSL error cancels the load, so the page never proceeds past a certificate error.
        handler.cancel();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Sends the error code, description and failing URL to the tracking callback when one is
        // set, then defers to the default handling.
        JupiterCallbackManager.TrackCallback  trackCallback = JupiterCallbackManager.getInstance().getTrackCallback();
        if (trackCallback != null) {
            trackCallback.trackPageError(errorCode, description, failingUrl);
        }
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        // Any exception from reading the error response, the request URL or the callback is only
        // logged, so the default handler still runs.
        try {
            JupiterCallbackManager.TrackCallback trackCallback= JupiterCallbackManager.getInstance().getTrackCallback();
            if (trackCallback != null) {
                trackCallback.trackPageError(errorResponse.getStatusCode(), errorResponse.getReasonPhrase(), request.getUrl().toString());
            }
        }catch (Exception e){
            GLog.e(TAG, e.getMessage());
        }
        super.onReceivedHttpError(view, request, errorResponse);
    }
}
