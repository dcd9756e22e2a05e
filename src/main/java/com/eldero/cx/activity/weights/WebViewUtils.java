package com.eldero.cx.activity.weights;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.FragmentManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Set-up of the web views that show article and goods bodies: script and storage on, the loading
 * skeleton hidden once the page has loaded, HTML fragments shown fitted to the screen width, and
 * the article id read from a scheme link (…@id=123 or …?id=123).
 */
public class WebViewUtils {
    private static final Pattern ID = Pattern.compile("[@?&]id=([^&?@]+)");

    public static void initWebView(Context context, FragmentManager fragmentManager, WebView webView) {
        initWebView(context, fragmentManager, webView, null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public static void initWebView(Context context, FragmentManager fragmentManager, WebView webView, View skeleton) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (skeleton != null) {
                    skeleton.setVisibility(View.GONE);
                }
            }
        });
    }

    public static void init(Context context, FragmentManager fragmentManager, WebView webView) {
        initWebView(context, fragmentManager, webView, null);
    }

    public static void init(Context context, FragmentManager fragmentManager, WebView webView, View skeleton) {
        initWebView(context, fragmentManager, webView, skeleton);
    }

    public static boolean isSchemeIntent(Intent intent) {
        return Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getData() != null;
    }

    /** The id in the scheme link; NumberFormatException when the link has none. */
    public static String getSchemeId(Intent intent) {
        Matcher m = ID.matcher(Uri.decode(intent.getData().toString()));
        if (!m.find()) {
            throw new NumberFormatException("no id in " + intent.getData());
        }
        return m.group(1);
    }

    public static void loadHtml(WebView webView, String html) {
        String page = "<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<style>img,video{max-width:100%;height:auto}</style></head><body>"
                + (html == null ? "" : html) + "</body></html>";
        webView.loadDataWithBaseURL(null, page, "text/html", "utf-8", null);
    }

    public static void loadBody(WebView webView, String body) {
        loadHtml(webView, body);
    }
}
