/*
 * Hosts a Cordova web view that shows one URL passed in by intent, under a native title bar with
 * back, close and refresh buttons. intentActivity packs the URL, title, back mode and top-bar mode
 * into extras. onCreate sets the layout and runs Cordova's init, which calls makeWebView and
 * createViews; initView then reads the extras, tags and loads the URL, and wires the buttons.
 * MyWebViewClient intercepts navigation for special links and records load errors in the shared
 * isError and reloadUrl fields, which drive the error layout and the refresh button.
 */
package com.eldero.android.product.application.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenghj.android.utilslibrary.BarUtils;
import com.fenghj.android.utilslibrary.OsUtils;
import com.eldero.android.jssdklib.intent.MyDownLoadListener;
import com.eldero.android.product.R;
import com.eldero.android.product.config.BaseConfig;

import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewClient;
import org.apache.cordova.engine.SystemWebViewEngine;

public class WebviewActivity extends CordovaActivity {

    public final static String URL = "URL";
    public final static String TITLE = "TITLE";
    public final static String ISGOBACK = "ISGOBACK";
    public final static String TOP_TYOE = "TOP_TYOE";
    private String url = "";
    private String title = "";
    private String isgoback = "";
    private String topType = "";
    private TextView title_txt;
    private SystemWebView webView;
    private RelativeLayout close_r1;
    private RelativeLayout errorRl;
    private String reloadUrl;
    private boolean isError = false;
    private View mViewStatusBarPlace;

    /**
     * Starts this screen. An isgoback of "1" makes the back button close the screen instead of
     * going back in web history, and a topType of "1" hides the top bar.
     */
    public static void intentActivity(Activity activity, String url, String title, String isgoback, String topType) {
        Intent intent = new Intent();
        intent.setClass(activity, WebviewActivity.class);
        intent.putExtra(URL, url);
        intent.putExtra(TITLE, title);
        intent.putExtra(ISGOBACK, isgoback);
        intent.putExtra(TOP_TYOE, topType);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before init so the web view is created with this tag appended to its user agent.
        preferences.set("AppendUserAgent", "zxcxapp_eldero_1.4.2");
        // The layout must be in place before init, because makeWebView looks up the
        // cordova_webview view in it.
        setContentView(R.layout.jssdk_webview);
        super.init();
        // Runs after init because it calls loadUrl, which needs the web view that init created.
        initView();
        // The status bar is set up after initView, which is where mViewStatusBarPlace is found;
        // before that call the field is null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//只有4.4及以上才支持沉浸式状态栏，4.4以下隐藏mViewStatusBarPlace
            setStatusBar(true, Color.WHITE);
        } else if (mViewStatusBarPlace != null) {
            mViewStatusBarPlace.setVisibility(View.GONE);
        }
    }

    /**
     * 透明状态栏
     *
     * @param isFontIconDark 状态栏字体及图标颜色是否为深色
     */
    protected void setStatusBar(boolean isFontIconDark, int mStatusBarPlaceColor) {
        // Dark icons are requested through the MIUI, Flyme or Android 6.0 route, in that order.
        // When none applies, a white placeholder becomes light gray: passing Color.WHITE on
        // Android 5.1 without MIUI or Flyme paints the placeholder LTGRAY.
        BarUtils.setTranslucentStatus(this);//设置系统状态栏透明
        if (isFontIconDark) {
            if (OsUtils.isMIUI()) {
                BarUtils.setStatusBarModeByMIUI(this, true);
            } else if (OsUtils.isFlyme()) {
                BarUtils.setStatusBarModeByFlyme(this, true);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                BarUtils.setStatusBarMode(this, true);
            } else {
                if (mStatusBarPlaceColor == Color.WHITE) {//6.0以下，状态栏字体和图标本来就是白色的，无法改变其颜色，所以把顶部mViewStatusBarPlace背景色设置成灰色
                    mStatusBarPlaceColor = Color.LTGRAY;
                }
            }
        }
        setStatusBarPlaceColor(mStatusBarPlaceColor);
    }

    /**
     * 设置状态栏占位视图颜色
     *
     * @param mStatusBarPlaceColor 状态栏占位视图颜色
     */
    private void setStatusBarPlaceColor(int mStatusBarPlaceColor) {
        if (mViewStatusBarPlace != null) {
            mViewStatusBarPlace.setBackgroundColor(mStatusBarPlaceColor);
        }
    }

    /**
     * Reads the extras, tags and loads the URL, then finds the views and wires the title bar
     * buttons. When the URL extra is missing the activity is finished, but the view setup below
     * still runs.
     */
    public void initView() {
        Intent intent = this.getIntent();
        if (intent != null) {
            url = intent.getStringExtra(URL);
            title = intent.getStringExtra(TITLE);
            isgoback = intent.getStringExtra(ISGOBACK);
            topType = intent.getStringExtra(TOP_TYOE);
        }
        if (url != null && !url.contains("corpId=changxing")) {
            url = url + (url.contains("?") ? "&" : "?") + "corpId=changxing";
        }
        if (url != null) {
            loadUrl(url);
        } else {
            finish();
        }
        errorRl = (RelativeLayout) findViewById(R.id.error_rl);
        // The error view lives inside errorRl, which onPageFinished shows or hides.
        View errorView = LayoutInflater.from(this).inflate(R.layout.jssdk_webview_errorview, errorRl, false);
        errorRl.addView(errorView);
        mViewStatusBarPlace = (View) findViewById(R.id.view_status_bar_place);
        ViewGroup.LayoutParams layoutParams = mViewStatusBarPlace.getLayoutParams();
        layoutParams.height = BarUtils.getStatusBarHeight();//占位视图高度设为状态栏高度
        mViewStatusBarPlace.setLayoutParams(layoutParams);
        RelativeLayout topRl = (RelativeLayout) findViewById(R.id.top_rl);
        // The top bar is hidden only when topType is exactly "1"; a missing extra keeps it
        // visible.
        topRl.setVisibility("1".equals(topType) ? View.GONE : View.VISIBLE);
        close_r1 = (RelativeLayout) findViewById(R.id.top_close_r1);
        title_txt = (TextView) findViewById(R.id.webview_title);
        title_txt.setTypeface(BaseConfig.TYPEFACE);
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
                // Refresh clears the error flag and retries the URL that last failed. When no load
                // has failed, it reloads the current page.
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
                // With isgoback "1", back always closes the screen. Otherwise it steps back
                // through web history and closes only when there is none.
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
    protected CordovaWebView makeWebView() {//用自定义的SystemWebView创建CordovaWebViewImpl
        webView = (SystemWebView) findViewById(R.id.cordova_webview);
        webView.getSettings().setUseWideViewPort(true); // 设定支持viewport
        webView.getSettings().setSupportZoom(true); // 设定支持缩放
        webView.getSettings().setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        webView.getSettings().setSavePassword(false);// 设置不存储密码
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//支持形如http://这样的网络图片
            // Compatibility mode lets a secure page still load some plain HTTP content such as
            // images.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        CordovaWebView cordovaWebView = new CordovaWebViewImpl(new SystemWebViewEngine(webView));
        return cordovaWebView;
    }

    @Override
    protected void createViews() {
        // Overrides Cordova's default, which would place its own view in the activity; here the
        // web view already sits in the layout.
        appView.getView().requestFocusFromTouch();
        // Cordova 10 builds a web view client from the engine's preferences, which init() sets.
        if (!appView.isInitialized()) {
            appView.init(cordovaInterface, pluginEntries, preferences);
        }
        // Set after the engine is initialized, so this client replaces the one that initialization
        // installs and is not overwritten by it.
        webView.setWebViewClient(new MyWebViewClient((SystemWebViewEngine) appView.getEngine()));
        webView.setDownloadListener(new MyDownLoadListener(this));
    }


    private class MyWebViewClient extends SystemWebViewClient {

        MyWebViewClient(SystemWebViewEngine parentEngine) {
            super(parentEngine);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every special case below returns true, so the web view does not load those URLs
            // itself; only the final branch lets the default client decide.
            boolean isshould = true;
            // News pages open in the sharing web view screen instead of this one.
            if (url != null && url.contains("news.php")) {
                MyWebviewShareActivity.intentActivity(WebviewActivity.this, url, "", "", "");
            } else if (url.contains("alipays:")) {
                try {
                    Intent intent;
                    // The alipays URL is parsed as an intent. Adding BROWSABLE and clearing the
                    // component and selector limits it to activities that accept browsable links.
                    // A failure to parse or start is only logged.
                    intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    intent.addCategory("android.intent.category.BROWSABLE");
                    intent.setComponent(null);
                    intent.setSelector(null);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (url.endsWith(".xls") || url.endsWith(".doc") || url.endsWith(".ppt") || url.endsWith(".pdf") || url.endsWith(".xlsx") || url.endsWith(".docx") || url.endsWith(".pptx") || url.endsWith(".rar") || url.endsWith(".zip")) {//附件需要下载
                // Attachment links are handed to another app through ACTION_VIEW, but only after
                // the user confirms.
                new AlertDialog.Builder(WebviewActivity.this).setTitle("是否下载此附件？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
            } else if (url.endsWith("jpg") || url.endsWith("png")) {
                // 图片链接不在页面内加载
            } else if (url.endsWith("/back")) {//返回按钮跳转
                finish();
            } else {//正常请求
                isshould = super.shouldOverrideUrlLoading(view, url);
            }
            return isshould;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Each new load starts without error, and onReceivedError may set the flag before
            // onPageFinished reads it.
            isError = false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // isError tells whether onReceivedError fired during this load, so the error layout
            // covers a failed page.
            if (isError) {
                errorRl.setVisibility(View.VISIBLE);
            } else {
                errorRl.setVisibility(View.GONE);
            }
            // The close button appears only when there is web history, that is, when the back
            // button would not already close the screen.
            if (view != null) {
                if (view.canGoBack()) { // 让退出键生效
                    close_r1.setVisibility(View.VISIBLE);
                } else {// 让退出键失效
                    close_r1.setVisibility(View.GONE);
                }
                // The page's own title is used only when no title was passed in.
                if (TextUtils.isEmpty(title)) {
                    title_txt.setText(view.getTitle());
                }
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Remembered so the refresh button retries exactly this URL.
            reloadUrl = failingUrl;
            isError = true;
        }
    }


}
