/*
 * Hosts a payment page in a Cordova web view under its own top bar, which has back, refresh and
 * close buttons and a title, plus an error overlay. onCreate sets a user-agent preference and the
 * layout, then calls Cordova's init, which builds the web view through makeWebView and
 * createViews. Only after that does initView read the intent extras and load the URL.
 * MyWebViewClient intercepts certain URLs and records load failures in isError and reloadUrl,
 * fields that the refresh button and the overlay logic in onPageFinished also use.
 */
package com.eldero.android.product.application.cxproject.payment.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenghj.android.utilslibrary.BarUtils;
import com.eldero.android.jssdklib.intent.MyDownLoadListener;
import com.eldero.android.product.R;

import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewClient;
import org.apache.cordova.engine.SystemWebViewEngine;

/**
 * 远程数字电视查询缴费
 * 页面跳转加载
 */
public class HSPaymentWebViewActivity extends CordovaActivity {

    /**
     * Intent extra keys written by intentActivity and read back in initView; both sides must use
     * these same constants.
     */
    public static final String URL = "URL";
    public static final String TITLE = "TITLE";
    public static final String ISGOBACK = "ISGOBACK";
    public static final String TOP_TYOE = "TOP_TYOE";

    private String url = "";
    private String title = "";
    private String isgoback = "";
    private String topType = "";
    /**
     * Set by onReceivedError and cleared by onPageStarted and the refresh button; onPageFinished
     * shows or hides the error overlay from it.
     */
    private boolean isError = false;
    /**
     * 页面加载出错时显示的视图
     */
    private RelativeLayout errorRl;
    /**
     * 关闭图标
     */
    private RelativeLayout close_r1;
    /**
     * 标题
     */
    private TextView title_txt;

    /**
     * Assigned in makeWebView, which runs inside init, so it is set before initView wires the
     * buttons.
     */
    private SystemWebView webView;

    /**
     * Sized to the status bar height in initView; onCreate hides it below KitKat, where the status
     * bar is not made translucent.
     */
    private View mViewStatusBarPlace;

    /**
     * 错误页面刷新的地址
     */
    private String reloadUrl;

    /**
     * 启动器
     *
     * @param activity
     * @param url      加载的地址
     * @param title    标题
     * @param isgoback 为"1"时返回键直接关闭页面
     * @param topType  为"1"时隐藏顶部
     */
    public static void intentActivity(Activity activity, String url, String title, String isgoback, String topType) {
        Intent intent = new Intent();
        intent.setClass(activity, HSPaymentWebViewActivity.class);
        intent.putExtra(URL, url);
        intent.putExtra(TITLE, title);
        intent.putExtra(ISGOBACK, isgoback);
        intent.putExtra(TOP_TYOE, topType);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
	// Set before init because the Cordova engine reads its preferences while initialising, and
	// this value is appended to the web view's user agent.
	preferences.set("AppendUserAgent","zxcxapp_example_1.4.2");
        // The layout must exist before init, since makeWebView looks up the web view in it.
        setContentView(R.layout.jssdk_webview);
        super.init();
        initView();

        // initView has already run, so mViewStatusBarPlace is found by this point.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            BarUtils.setTranslucentStatus(this);
        } else if (mViewStatusBarPlace != null){
            mViewStatusBarPlace.setVisibility(View.GONE);
        }
    }

    public void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra(URL);
            title = intent.getStringExtra(TITLE);
            isgoback = intent.getStringExtra(ISGOBACK);
            topType = intent.getStringExtra(TOP_TYOE);
        }

        // Loads through the Cordova web view built during init.
        loadUrl(url);

        errorRl = (RelativeLayout) findViewById(R.id.error_rl);
        // The error view is inflated into errorRl, whose visibility onPageFinished toggles after
        // each load.
        View view = LayoutInflater.from(this).inflate(R.layout.jssdk_webview_errorview, errorRl, false);
        errorRl.addView(view);

        mViewStatusBarPlace = findViewById(R.id.view_status_bar_place);
        ViewGroup.LayoutParams layoutParams = mViewStatusBarPlace.getLayoutParams();
        layoutParams.height = BarUtils.getStatusBarHeight();
        mViewStatusBarPlace.setLayoutParams(layoutParams);

        RelativeLayout topRl = (RelativeLayout) findViewById(R.id.top_rl);
        // "1" hides the whole top bar; any other value, including null or empty, keeps it visible.
        topRl.setVisibility("1".equals(topType) ? View.GONE : View.VISIBLE);

        close_r1 = (RelativeLayout) findViewById(R.id.top_close_r1);
        title_txt = (TextView) findViewById(R.id.webview_title);
        title_txt.setText(title);

        close_r1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.top_refresh_r1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the flag lets onPageFinished hide the overlay if the retry succeeds.
                // After any failed load, refresh retries the last failing URL; otherwise it
                // reloads the current page.
                isError = false;
                if (reloadUrl != null && !"".equals(reloadUrl)) {
                    webView.loadUrl(reloadUrl);
                } else {
                    webView.reload();
                }
            }
        });

        findViewById(R.id.top_back_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "1" closes at once; otherwise the button steps back through web history and
                // closes only when there is none.
                if ("1".equals(isgoback)) {
                    finish();
                } else {
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        finish();
                    }
                }
            }
        });
    }

    @Override
    protected CordovaWebView makeWebView() {
        webView = (SystemWebView) findViewById(R.id.cordova_webview);
        // Wide viewport plus overview mode make pages honour their viewport tag and start zoomed
        // out to fit the screen width.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSavePassword(false);
        // Wrapping the layout's SystemWebView in Cordova's engine lets Cordova drive the existing
        // view instead of creating its own.
        return new CordovaWebViewImpl(new SystemWebViewEngine(webView));
    }

    @Override
    protected void createViews() {
        // Gives the web view focus so page fields can take touch and keyboard input.
        appView.getView().requestFocusFromTouch();
        // Replaces Cordova's default client with the subclass below, keeping the engine so the
        // super calls still work.
        // Cordova 10 builds a web view client from the engine's preferences, which init() sets.
        if (!appView.isInitialized()) {
            appView.init(cordovaInterface, pluginEntries, preferences);
        }
        // The engine cast holds because makeWebView built a SystemWebViewEngine.
        webView.setWebViewClient(new MyWebViewClient((SystemWebViewEngine) appView.getEngine()));
        webView.setDownloadListener(new MyDownLoadListener(this));
    }

    private class MyWebViewClient extends SystemWebViewClient {

        MyWebViewClient(SystemWebViewEngine parentEngine) {
            super(parentEngine);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, final String url) {
            // Checked first: any URL containing "alipays:" is swallowed, neither loaded here nor
            // handed on.
            if (url.contains("alipays:")) {
                return true;
            }
            // Matching is case-sensitive and only at the URL's end, so "a.PDF" or "a.pdf?id=1"
            // skip this branch and load normally.
            if (url.endsWith(".xls") || url.endsWith(".doc") || url.endsWith(".ppt") || url.endsWith(".pdf")
                    || url.endsWith(".xlsx") || url.endsWith(".docx") || url.endsWith(".pptx")
                    || url.endsWith(".rar") || url.endsWith(".zip")) {
                // The dialog is shown asynchronously, so this branch does not wait for the user.
                // The WebView does not load the URL; "确定" hands it to an external viewer.
                new AlertDialog.Builder(HSPaymentWebViewActivity.this)
                        .setTitle("是否下载此附件？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
                return true;
            }
            // Any URL ending in "jpg" or "png", with or without a dot, is blocked from loading,
            // e.g. ".../logo.png".
            if (url.endsWith("jpg") || url.endsWith("png")) {
                return true;
            }
            // A page can close this activity by navigating to a URL ending in "/back".
            if (url.endsWith("/back")) {
                finish();
                return true;
            }
            // Everything else follows Cordova's default handling.
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Cleared at each page start, so only an error during this load shows the overlay.
            isError = false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // onReceivedError sets isError between the start and finish of a failing load.
            if (isError) {
                errorRl.setVisibility(View.VISIBLE);
            } else {
                errorRl.setVisibility(View.GONE);
            }
            if (view != null) {
                // The close button appears only once there is web history, since without history
                // the back button already closes the activity.
                if (view.canGoBack()) {
                    close_r1.setVisibility(View.VISIBLE);
                } else {
                    close_r1.setVisibility(View.GONE);
                }

                // 未传入标题时使用网页标题
                if (TextUtils.isEmpty(title)) {
                    title_txt.setText(view.getTitle());
                }
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Kept for the refresh button; a later successful load does not clear it.
            reloadUrl = failingUrl;
            isError = true;
        }
    }
}
