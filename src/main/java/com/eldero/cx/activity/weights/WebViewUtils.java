package com.eldero.cx.activity.weights;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.FragmentManager;

import com.eldero.cx.activity.utils.AdCache;

/**
 * The article and post bodies: the WebView set up for them (JavaScript, the user's text size, the
 * skeleton view hidden once the page is drawn), the HTML body loaded with pictures fitted to the
 * width, and the article id of a link that opens the app.
 */
public class WebViewUtils {

    public static void initWebView(Activity activity, FragmentManager fragmentManager, WebView webView) {
        initWebView(activity, fragmentManager, webView, null);
    }

    public static void initWebView(Activity activity, FragmentManager fragmentManager, WebView webView, View skeleton) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setTextZoom(AdCache.getTextSize());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (skeleton != null) {
                    skeleton.setVisibility(View.GONE);
                }
            }
        });
    }

    public static void init(Activity activity, FragmentManager fragmentManager, WebView webView) {
        initWebView(activity, fragmentManager, webView, null);
    }

    public static void init(Activity activity, FragmentManager fragmentManager, WebView webView, View skeleton) {
        initWebView(activity, fragmentManager, webView, skeleton);
    }

    public static void loadHtml(WebView webView, String body) {
        String html = "<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<style>img,video{max-width:100%;height:auto}body{word-wrap:break-word}</style></head><body>"
                + (body == null ? "" : body) + "</body></html>";
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    public static void loadBody(WebView webView, String body) {
        loadHtml(webView, body);
    }

    /** Whether the page was opened from a link (ACTION_VIEW with a URI). */
    public static boolean isSchemeIntent(Intent intent) {
        return intent != null && Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getData() != null;
    }

    /** The numeric article id of the link ("id" parameter); throws NumberFormatException otherwise. */
    public static String getSchemeId(Intent intent) {
        Uri uri = intent.getData();
        String id = uri.getQueryParameter("id");
        if (id == null) {
            id = uri.getLastPathSegment();
        }
        return String.valueOf(Long.parseLong(id));
    }
}
