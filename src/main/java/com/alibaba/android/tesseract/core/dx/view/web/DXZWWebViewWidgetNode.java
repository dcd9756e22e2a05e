/*
 * Defines a DinamicX widget node that shows a web page inside a rendered template. Template
 * attributes arrive through the typed setters and are kept in fields, and onClone copies those
 * fields when the framework duplicates a node. onCreateView builds a TesseractWebView wired to a
 * TesseractWebClient, and onRenderView then loads either inline HTML or a URL into that view.
 */
package com.alibaba.android.tesseract.core.dx.view.web;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.gov.android.foundation.utils.PackageInfoUtil;
import com.taobao.android.dinamicx.widget.DXWidgetNode;
import com.taobao.android.dinamicx.widget.IDXBuilderWidgetNode;

public class DXZWWebViewWidgetNode extends DXWidgetNode {

    /**
     * Attribute keys matched in the setters and the default lookup below: the html and url keys
     * select the string fields, and the aspect ratio key selects the double field.
     */
    public static final long DXZWWEBVIEW_ZWWEBVIEW = -1188902355284709517L;
    public static final long DXZWWEBVIEW_ASPECTRATIO = 7594222789952419722L;
    public static final long DXZWWEBVIEW_HTML = 34732018249L;
    public static final long DXZWWEBVIEW_URL = 528128262L;

    /**
     * Starts at -1, the same value getDefaultValueForDoubleAttr returns for the aspect ratio key,
     * so a fresh node and an unset attribute agree.
     */
    private double aspectRatio = -1;
    private String html;
    private String url;

    @Override
    public DXWidgetNode build(Object context) {
        return new DXZWWebViewWidgetNode();
    }

    @Override
    public void onClone(DXWidgetNode oldWidgetNode, boolean isLayoutCreated) {
        // Returns before super.onClone when the source is null or another node type, so in that
        // case nothing is copied, base state included.
        if (oldWidgetNode == null || !(oldWidgetNode instanceof DXZWWebViewWidgetNode)) {
            return;
        }

        super.onClone(oldWidgetNode, isLayoutCreated);

        DXZWWebViewWidgetNode node = (DXZWWebViewWidgetNode) oldWidgetNode;
        this.aspectRatio = node.aspectRatio;
        this.html = node.html;
        this.url = node.url;
    }

    @Override
    protected View onCreateView(Context context) {
        // The client must be a TesseractWebClient so that TesseractWebView.setWebViewClient keeps
        // a reference to it and loadUrl can set login cookies before each load.
        WebView webView = new TesseractWebView(context);
        webView.setWebViewClient(new TesseractWebClient());
        webView.setWebChromeClient(new WebChromeClient());
        // Any Throwable while applying settings is only printed. The view is still returned, with
        // whatever settings were applied before the failure.
        try {
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setAllowFileAccess(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setLoadsImagesAutomatically(true);
            webView.getSettings().setCacheMode(-1);
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            webView.getSettings().setUserAgentString("000001@ZLB_android_"+PackageInfoUtil.getVersionName());
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return webView;
    }

    @Override
    protected void onRenderView(Context context, View view) {
        if (context == null || !(view instanceof WebView)) {
            return;
        }

        // Inline HTML wins over the URL: with both set only html is loaded, and with both empty
        // nothing is loaded. The HTML path uses loadDataWithBaseURL, so it never passes through
        // the cookie step in TesseractWebView.loadUrl.
        if (!TextUtils.isEmpty(html)) {
            ((WebView) view).loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        } else if (!TextUtils.isEmpty(url)) {
            ((WebView) view).loadUrl(url);
        }
    }

    @Override
    protected void onBindEvent(Context context, View view, long eventId) {
        super.onBindEvent(context, view, eventId);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSetStringAttribute(long key, String value) {
        // Keys not handled here go to the base class, so standard attributes still apply.
        if (key == DXZWWEBVIEW_HTML) {
            this.html = value;
        } else if (key == DXZWWEBVIEW_URL) {
            this.url = value;
        } else {
            super.onSetStringAttribute(key, value);
        }
    }

    @Override
    protected void onSetDoubleAttribute(long key, double value) {
        if (key == DXZWWEBVIEW_ASPECTRATIO) {
            this.aspectRatio = value;
        } else {
            super.onSetDoubleAttribute(key, value);
        }
    }

    @Override
    public double getDefaultValueForDoubleAttr(long key) {
        // Matches the field's initial -1.
        if (key == DXZWWEBVIEW_ASPECTRATIO) {
            return -1;
        }

        return super.getDefaultValueForDoubleAttr(key);
    }

    class ZWWebviewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
        }

    }

    /**
     * Factory for empty nodes. Each build call returns a new instance with default attributes,
     * just like the node's own build.
     */
    public static class Builder implements IDXBuilderWidgetNode {

        @Override
        public DXWidgetNode build(Object context) {
            return new DXZWWebViewWidgetNode();
        }
    }

}
