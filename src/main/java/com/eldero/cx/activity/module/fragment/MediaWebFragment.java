/*
 * Shows one web page inside a fragment through a ProgressWebView. newInstance stores the url in
 * the arguments and initData reads it back into url. initWebView then installs a touch listener,
 * configures the view and either loads the url or shows the empty page. configureWebView sets up
 * JavaScript, storage, cookies, a geolocation prompt and the progress bar, and sends each link the
 * page follows to SimpleBrowserActivity instead of loading it here. The touch listener shares
 * touchStartX, touchStartY and inContentArea across the events of one gesture to decide whether
 * the parent may take that gesture.
 */
package com.eldero.cx.activity.module.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
    /**
     * Null until initData runs; initWebView needs it set first, otherwise it shows the empty page
     * instead of loading anything.
     */
    public String   url;
    @BindView(R.id.progress_web_view)
    public ProgressWebView progressWebView;
    public int touchStartX; // 触摸点的初始 X 坐标
    public int touchStartY; // 触摸点的初始 Y 坐标
    /**
     * Set on each ACTION_DOWN; true when the press began inside the screen band that keeps the
     * whole gesture for the WebView.
     */
    public boolean inContentArea;
    /******************************************************************************
     FUNC : 实例化函数

     EXPLAIN : 实例化函数

     INPUT :
    url      要加载的url
     ******************************************************************************/
    public static MediaWebFragment newInstance(String url) {

        Log.v("====MediaTVFragment==", "newInstance");
        MediaWebFragment fragment = new MediaWebFragment();
        Bundle bundle = new Bundle();
        // initData reads this same key back, so the two must match; the fragment has to be created
        // through newInstance because initData calls getArguments() without a null check.
        bundle.putString("key_url",url);
        fragment.setArguments(bundle);
        return  fragment;
    }
    @Override
    public void initEvents() {


    }
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initWebView() {
        WebView webView = progressWebView.getWebView();
        // The listener always returns false, so it only steers whether the parent may intercept,
        // and the WebView still handles every event itself.
        webView.setOnTouchListener((v, event) -> {
            float rawY =  event.getRawY();
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    touchStartX = (int) event.getX();
                    touchStartY = (int) event.getY();
                    // 按在内容区域内时不让父 View 拦截事件
                    if (rawY>200f&&rawY<680f){
                        // rawY is measured on the screen, unlike getX and getY, which are relative
                        // to the view; a press at rawY 300 lies in the exclusive band (200, 680)
                        // and locks the gesture to the WebView, while a press at 150 or at exactly
                        // 680 leaves the parent free to intercept.
                        webView.requestDisallowInterceptTouchEvent(true);
                        inContentArea=true;
                    }else{
                        webView.requestDisallowInterceptTouchEvent(false);
                        inContentArea=false;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    int moveX = (int) event.getX();
                    int moveY = (int) event.getY();
                    int deltaX = Math.abs(moveX - touchStartX);
                    int deltaY = Math.abs(moveY - touchStartY);

                    // Once a press has started in the band, moves change nothing; outside it the
                    // dominant axis decides: going from (100,100) to (160,120) gives deltaX 60
                    // against deltaY 20, so the parent may take the swipe, while equal deltas
                    // count as vertical and stay with the WebView.
                    if (!inContentArea) {
                        if (deltaX > deltaY) {
                            // 水平滑动，允许父 View 拦截事件
                            webView.requestDisallowInterceptTouchEvent(false);
                            return false;
                        }
                        // 垂直滑动，让子 View（WebView）处理事件
                        webView.requestDisallowInterceptTouchEvent(true);
                    }
                    return false;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // 事件结束，取消父 View 对事件的拦截
                    webView.requestDisallowInterceptTouchEvent(false);
                    break;
            }
            return false;
        });
        configureWebView(progressWebView);
        //web 链接
        if (TextUtils.isEmpty(url)){
            progressWebView.showEmptyPage();
        }else{
            webView.loadUrl(url);
        }
    }

    @Override
    public void initData() {
        Log.v("====MediaTVFragment==", "initView");
        url = getArguments().getString("key_url");
    }
    @Override
    public void onDestroyView() {
        // The WebView is destroyed before super.onDestroyView runs; the null checks skip this when
        // the view or its WebView was never set.
        if (progressWebView!=null&&progressWebView.getWebView()!=null){
            progressWebView.getWebView().destroy();
        }

        super.onDestroyView();
    }
    /******************************************************************************
     FUNC : configureWebView                      <初始化WebView>

     EXPLAIN :
     配置 WebView 的设置、进度显示与链接跳转

     INPUT :
     progressWebView       框架化ProgressWebView
     ******************************************************************************/
    public void configureWebView(ProgressWebView progressWebView){
        WebView webView = progressWebView.getWebView();
        webView.requestFocus();
        WebSettings settings = webView.getSettings();
        settings.setAllowFileAccess(true);//允许访问文件
        settings.setDomStorageEnabled(true);
        settings.setBlockNetworkImage(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);//是否允许JS自动打开window
        settings.setJavaScriptEnabled(true);//是否允许JS语句执行
        settings.setDefaultTextEncodingName("utf-8");
        settings.setDatabaseEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        //缩放
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);

        settings.setAppCacheEnabled(true);//启用WebView的应用程序缓存

        // Pages are fetched from the network rather than from the HTTP cache on every load.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存，始终从网络加载

        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // setAcceptThirdPartyCookies exists only from API 21, hence the version check; older
        // versions keep the platform default.
        if (Build.VERSION.SDK_INT >= 21) {
            cookieManager.setAcceptThirdPartyCookies(webView, true);
        }
        webView.setVerticalScrollbarOverlay(true);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public Bitmap getDefaultVideoPoster()
            {
                // Any exception while decoding, such as getActivity() returning null after the
                // fragment detaches, falls back to the platform's default poster.
                try {
                    return BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.core_icon_video_default);
                }catch (Exception e){

                    return  super.getDefaultVideoPoster();
                }

            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                //地理
                if (getActivity() == null || getActivity().isFinishing()) {
                    // With no live activity there is nothing to host a dialog, so the origin is
                    // denied at once.
                    callback.invoke(origin, false, false);
                    return;
                }
                // Every answer passes retain=false, so the choice is not remembered and the page
                // is asked again next time; cancelling counts as a denial, so the callback is
                // invoked on every path.
                new AlertDialog.Builder(getActivity())
                        .setMessage(origin + " 请求获取您的位置信息")
                        .setPositiveButton("允许", (dialog, which) -> callback.invoke(origin, true, false))
                        .setNegativeButton("拒绝", (dialog, which) -> callback.invoke(origin, false, false))
                        .setOnCancelListener(dialog -> callback.invoke(origin, false, false))
                        .show();
            }
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar hides; any lower value shows it again if hidden, so the progress
                // of a later load is visible.
                if (newProgress == 100) {
                    progressWebView.progressBar.setVisibility(View.GONE);
                } else {
                    if (progressWebView.progressBar.getVisibility() == View.GONE)
                        progressWebView.progressBar.setVisibility(View.VISIBLE);
                    progressWebView.progressBar. setProgress(newProgress);
                }
            }

            @Override
            public void onReceivedIcon(WebView view, Bitmap icon) {
                super.onReceivedIcon(view, icon);
            }
        });

        webView.setWebViewClient(new WebViewClient(){

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link the page navigates to opens in SimpleBrowserActivity, with an empty
                // string and 3 as the other arguments; returning true keeps this WebView on its
                // current page.
                SimpleBrowserActivity.start(getActivity(),"", url,3);
                return true;
            }

        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_media_web;
    }
}
