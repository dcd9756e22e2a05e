/*
 * Displays a web page in a WebView under a title bar, taking the address from the "url" intent
 * extra that start() puts in. initView reads that address first. It then sets up the title bar,
 * configures the WebView (JavaScript, DOM storage, database, cookies including third-party ones,
 * no cache) and loads the page. The share button hands the same stored address to
 * BaseShareActivity, and onDestroy tears the WebView down.
 */
package com.eldero.cx.activity.module.activity.zxing;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.module.activity.BaseShareActivity;
import com.eldero.cx.activity.weights.TitleBarView;

import com.eldero.cx.activity.utils.StatusBarHelper;

public class H5Activity extends BaseActivity {

    @BindView(R.id.title_bar)
    public TitleBarView titleBar;
    @BindView(R.id.webview)
    public WebView webview;

    /**
     * Set once in initView from the "url" extra and reused by both loadUrl and sharing; it is null
     * when the activity is started without that extra.
     */
    private String url;
    private ValueCallback<Uri> fileUploadCallback;

    private void initTitleBar() {
        titleBar.setCentreTitle("扫码详情");
        titleBar.setLeftImg(R.drawable.icon_app_title_back);
        titleBar.setLeftClickListener(() -> finishFromTitle());
        titleBar.setRightImg(R.drawable.icon_app_title_more);
        titleBar.setRightImgClickListener(v -> onShareClicked(v));
    }

    private void finishFromListener() {
        finish();
    }

    private void finishFromTitle() {
        finish();
    }

    /**
     * Shares the address the page was opened with, not whatever page the WebView may have
     * navigated to since.
     */
    private void onShareClicked(View titleBarView) {
        BaseShareActivity.startShare(this, 3, "0", null, null, null, url);
    }

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, H5Activity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public int setParentView() {
        return R.layout.activity_h5;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        // Replaces the back listener set in initTitleBar; both handlers only call finish, so the
        // behaviour is the same whichever registration runs last.
        titleBar.setLeftClickListener(() -> finishFromListener());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarHelper.with(this)
                .setDarkFont(false);

        url = getIntent().getStringExtra("url");

        initTitleBar();

        // 获取焦点
        webview.requestFocus();
        WebSettings settings = webview.getSettings();
        //这个属性能够自适应屏幕
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        //显示放大缩小 支持变焦
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);

        // Every load bypasses the HTTP cache and fetches from the network.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDatabaseEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadWithOverviewMode(true);
        CookieManager.getInstance().setAcceptCookie(true);
        // setAcceptThirdPartyCookies exists only from API 21, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webview, true);
        }
        settings.setDomStorageEnabled(true);
        webview.setVerticalScrollbarOverlay(true);

        // A plain WebViewClient keeps link clicks inside this WebView instead of handing them to
        // an external browser app.
        webview.setWebViewClient(new WebViewClient());

        webview.loadUrl(url);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check, and nulling the field afterwards, keep a second pass from touching a
        // destroyed WebView. Child views are removed before destroy, and any throwable from
        // destroy is swallowed so teardown still completes.
        if (webview != null) {
            webview.removeAllViews();
            try {
                webview.destroy(); //释放资源
            } catch (Throwable ex) {

            }
            webview = null;
        }
    }
}
