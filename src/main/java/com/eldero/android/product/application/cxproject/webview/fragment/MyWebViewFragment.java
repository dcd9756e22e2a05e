package com.eldero.android.product.application.cxproject.webview.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * A web page as a channel page: the page of the url, under its title when topType is "1".
 * Links open in the same view.
 */
public class MyWebViewFragment extends Fragment {
    private static final String URL = "url", TITLE = "title", ISGOBACK = "isgoback", TOP_TYPE = "topType";
    private WebView webView;

    public static MyWebViewFragment newInstance(String url, String title, String isgoback, String topType) {
        Bundle bundle = new Bundle();
        bundle.putString(URL, url);
        bundle.putString(TITLE, title);
        bundle.putString(ISGOBACK, isgoback);
        bundle.putString(TOP_TYPE, topType);
        MyWebViewFragment fragment = new MyWebViewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        if ("1".equals(args.getString(TOP_TYPE))) {
            TextView title = new TextView(inflater.getContext());
            title.setText(args.getString(TITLE));
            title.setPadding(24, 24, 24, 24);
            root.addView(title);
        }
        webView = new WebView(inflater.getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        root.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        String url = args.getString(URL);
        if (url != null && !url.isEmpty()) {
            webView.loadUrl(url);
        }
        return root;
    }
}
