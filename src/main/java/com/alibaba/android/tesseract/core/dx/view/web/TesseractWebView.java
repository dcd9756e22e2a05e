/*
 * A WebView subclass used by the web widget node. It remembers a TesseractWebClient when one is
 * installed, so loadUrl can set session cookies before loading. It hides both scroll bars. On
 * touch down and move, it asks the screen's root RecyclerView not to intercept, so drags inside
 * the page scroll the web content.
 */
package com.alibaba.android.tesseract.core.dx.view.web;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.tesseract.R;

public class TesseractWebView extends WebView {
    private static final String TAG = "TesseractWebView";
    private boolean topReached = false;
    private boolean bottomReached = false;
    private boolean rvCanVerticalScroll = true;
    private TesseractWebClient mClient;
    private RecyclerView mRootRecyclerView;
    public float oldX;
    public float oldY;
    public float newX;
    public float newY;

    public TesseractWebView(Context context) {
        super(context);
        initRVScroll();
    }

    public TesseractWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initRVScroll();
    }

    private void initRVScroll() {
        if (mRootRecyclerView == null) {
            // The context must be an Activity; otherwise the cast throws. The recycler view is
            // looked up by tesseract_recycler_view in that Activity's layout.
            mRootRecyclerView = ((Activity) getContext()).findViewById(R.id.tesseract_recycler_view);
        }
    }

    @Override
    public boolean isHorizontalScrollBarEnabled() {
        return false;
    }

    @Override
    public boolean isVerticalScrollBarEnabled() {
        return false;
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        // Other client types are still installed but leave mClient unchanged, so cookies are set
        // only through a TesseractWebClient.
        if (client instanceof TesseractWebClient) {
            this.mClient = (TesseractWebClient) client;
        }
        super.setWebViewClient(client);
    }

    @Override
    public void loadUrl(String url) {
        if (mClient != null) {
            mClient.setCookieIfNeed(getContext(), url);
        }
        super.loadUrl(url);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            // DOWN falls through to MOVE, so the request is made from the first event of a
            // gesture; UP changes nothing.
            case MotionEvent.ACTION_DOWN:

            case MotionEvent.ACTION_MOVE:
                mRootRecyclerView.requestDisallowInterceptTouchEvent(true);
                break;

            case MotionEvent.ACTION_UP:
                break;
        }
        return super.dispatchTouchEvent(event);
    }
}
