/*
 * Hosts one web page in a ProgressWebView, with the URL and the column id and name passed as
 * arguments and read back in initView. initData installs a touch listener that decides whether
 * parent containers may intercept the gesture, then configures the WebView and loads the URL or
 * shows the empty view. Links followed inside the page are sent to SimpleBrowserActivity instead
 * of loading in place. Geolocation is granted only to the page's own origin, and the WebView is
 * destroyed when the fragment's view goes away.
 */
package com.eldero.cx.activity.module.fragment.news;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseFragment;
import com.eldero.cx.activity.module.activity.SimpleBrowserActivity;
import com.eldero.cx.activity.weights.ProgressWebView;

public class MediaWebFragment extends BaseFragment {

    @BindView(R.id.progress_web_view)
    public ProgressWebView progressWebView;

    public String url; // 页面网址
    public String mediaId; // 栏目id
    public String mediaName; // 栏目name

    /**
     * Set on each ACTION_DOWN and read on every ACTION_MOVE of the same gesture.
     */
    public boolean interceptDisallowed;//是否禁止父布局使用事件拦截
    /**
     * View-local coordinates of the last down event, used to measure how far a move has travelled.
     */
    public int downX;
    public int downY;

    public MediaWebFragment() {

    }

    public static MediaWebFragment newInstance(String url, String mediaId, String mediaName) {
        Log.v("====MediaTVFragment==", "newInstance");
        MediaWebFragment fragment = new MediaWebFragment();
        Bundle args = new Bundle();
        args.putString("key_url", url);
        args.putString("key_id", mediaId);
        args.putString("key_name", mediaName);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 获取布局文件
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_media_web;
    }

    /**
     * 初始化控件
     */
    @Override
    public void initView() {
        Log.v("====MediaTVFragment==", "initView");
        url = getArguments().getString("key_url");
        mediaId = getArguments().getString("key_id");
        mediaName = getArguments().getString("key_name");
    }

    /**
     * 加载数据
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initData() {
        WebView webView = progressWebView.getWebView();
        webView.setOnTouchListener((v, event) -> {
            float y = event.getRawY();
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    downX = (int) event.getX();
                    downY = (int) event.getY();
                    // The band test uses the raw screen y, exclusive at both ends. Example: a down
                    // at rawY 300 blocks the parent for the whole gesture, while a down at rawY
                    // 100 leaves the choice to each move.
                    if (y > 200 && y < 680) {//通过条件决定是否给父布局拦截
                        webView.requestDisallowInterceptTouchEvent(true);
                        interceptDisallowed = true;
                    } else {
                        webView.requestDisallowInterceptTouchEvent(false);
                        interceptDisallowed = false;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    int moveX = (int) event.getX();
                    int moveY = (int) event.getY();
                    int offsetX = Math.abs(moveX - downX);
                    int offsetY = Math.abs(moveY - downY);
                    if (!interceptDisallowed) {
                        //滑动判断，确定是否拦截事件
                        if (offsetX > offsetY) {
                            webView.requestDisallowInterceptTouchEvent(false);
                        } else {
                            webView.requestDisallowInterceptTouchEvent(true);
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // The block is lifted at the end of every gesture, so the next gesture starts
                    // with the parent allowed to intercept.
                    webView.requestDisallowInterceptTouchEvent(false);
                    break;
                default:
                    break;
            }
            // Returning false leaves every event to the WebView's own handling, so scrolling and
            // taps still reach the page.
            return false;
        });

        // The WebView is configured before loadUrl, so its settings and clients apply to the first
        // load.
        configureWebView(progressWebView);

        if (TextUtils.isEmpty(url)) {
            progressWebView.showEmptyView();
        } else {
            webView.loadUrl(url);
        }
    }

    //配置WebView
    public void configureWebView(final ProgressWebView progressView) {
        final WebView webView = progressView.getWebView();
        webView.requestFocus();

        WebSettings webSettings = webView.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Lets page media start playing without a user tap.
            webSettings.setMediaPlaybackRequiresUserGesture(false);
        }
        String userAgent = webSettings.getUserAgentString();
        // Appends a fixed token to the default user agent instead of replacing it, so the
        // platform's own identification is kept.
        webSettings.setUserAgentString(userAgent + " zxcxapp");

        webSettings.setAllowFileAccess(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true); //支持与js交互
        webSettings.setDefaultTextEncodingName("utf-8");


        webSettings.setDatabaseEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setUseWideViewPort(true); //将图片调整到适合webView的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webSettings.setSupportZoom(false); //支持缩放，默认为true。是下面那个的前提。
        webSettings.setBuiltInZoomControls(false);//设置内置的缩放控件。若为false，则该WebView不可缩放
        webSettings.setAppCacheEnabled(true);
        // LOAD_NO_CACHE makes the WebView fetch resources from the network rather than reuse
        // cached copies.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        CookieManager.getInstance().setAcceptCookie(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Third-party cookies are only configurable from Lollipop, so older devices keep the
            // platform default.
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }

        webView.setVerticalScrollbarOverlay(true);
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public Bitmap getDefaultVideoPoster() {
                Bitmap bitmap = null;
                try {
                    // Any exception, including a null activity, falls back to the platform's
                    // default poster.
                    bitmap = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.core_icon_video_default);
                } catch (Exception e) {
                    bitmap = super.getDefaultVideoPoster();
                }
                return bitmap;
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Passing false as the last argument means the decision is not retained, so the
                // page is asked again on its next request.
                callback.invoke(origin, isPageOrigin(origin), false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar hides at 100 and reappears with the current value as soon as a new load
                // reports less.
                if (newProgress == 100) {
                    progressView.progressBar.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    if (progressView.progressBar.getVisibility() == View.GONE) {
                        progressView.progressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                    }
                    progressView.progressBar.setProgress(newProgress);//设置进度值
                }

            }

            @Override
            public void onReceivedIcon(WebView view, Bitmap icon) {
                super.onReceivedIcon(view, icon);
            }
        });

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops this WebView from navigating, so the column page stays
                // loaded while the link opens with an empty title.
                SimpleBrowserActivity.startBrowser(getActivity(), "", url, SimpleBrowserActivity.JUMP_TYPE_NEWS);//跳转到原生的浏览界面
                return true;
            }



        });
    }

    /**
     * Returns true only when scheme, host and port all match the fragment's URL. Example: the same
     * scheme and host with no port on either side gives -1 == -1, so true; the same host with port
     * 8080 added gives false.
     */
    private boolean isPageOrigin(String origin) {
        if (TextUtils.isEmpty(origin) || TextUtils.isEmpty(url)) {
            return false;
        }
        Uri page = Uri.parse(url);
        Uri requester = Uri.parse(origin);
        return page.getScheme() != null && page.getScheme().equalsIgnoreCase(requester.getScheme())
                && page.getHost() != null && page.getHost().equalsIgnoreCase(requester.getHost())
                && page.getPort() == requester.getPort();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onDestroyView() {
        if (progressWebView != null) {
            if (progressWebView.getWebView() != null) {
                // The WebView is destroyed before super.onDestroyView runs, and only if the view
                // binding still holds it.
                progressWebView.getWebView().destroy();
            }
        }

        super.onDestroyView();
    }
}
