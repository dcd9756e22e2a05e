/*
 * Hosts a web page inside a Cordova web view with its own title bar, back, close and refresh
 * controls and an error overlay. intentActivity passes the URL, title, back mode and top-bar mode
 * as extras, and it sets the static isFuwuWithUser flag that onCreate reads to submit points
 * through CXJifenActivity. onCreate sets the user agent preference and the layout before
 * super.init(), which builds the web view through makeWebView and createViews. createViews
 * installs MyWebViewClient, which intercepts payment, document, image and "/back" URLs. Its page
 * callbacks share the isError and reloadUrl fields with the refresh button to show or hide the
 * error overlay.
 */
package com.eldero.android.product.application.cxproject.fuwu.activity;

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
import com.eldero.android.product.application.cxproject.mycenter.activity.CXJifenActivity;
import com.eldero.android.product.config.BaseConfig;

import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewClient;
import org.apache.cordova.engine.SystemWebViewEngine;

public class MyFuWuWebViewActivity extends CordovaActivity {
    public static final String URL = "URL";
    public static final String TITLE = "TITLE";
    public static final String ISGOBACK = "ISGOBACK";
    public static final String TOP_TYOE = "TOP_TYOE";
    private String url = "";
    private String title = "";
    private String isgoback = "";
    private String topType = "";
    private RelativeLayout errorRl, close_r1;
    private boolean isError = false;
    private TextView title_txt;
    private String reloadUrl;//加载失败的url,再次刷新时调用
    private SystemWebView webView;
    private View mViewStatusBarPlace;///系统状态栏
    /**
     * Static, so the value from the latest intentActivity call is what any later onCreate sees.
     */
    private static boolean isFuwuWithUser = false;//是否是为民服务

    public static void intentActivity(Activity activity, String webUrl, String title, String isgoback, String topType, boolean isFuwuWithUser) {
        Intent intent = new Intent();
        intent.setClass(activity, MyFuWuWebViewActivity.class);
        intent.putExtra(URL, webUrl);
        intent.putExtra(TITLE, title);
        intent.putExtra(ISGOBACK, isgoback);
        intent.putExtra(TOP_TYOE, topType);
        MyFuWuWebViewActivity.isFuwuWithUser = isFuwuWithUser;
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before super.init(), which hands preferences to the web view engine.
        preferences.set("AppendUserAgent", "zxcxapp_eldero_1.4.2");
        // The layout must be in place before super.init(), because makeWebView looks up
        // cordova_webview in it.
        setContentView(R.layout.jssdk_webview);
        super.init();
        initView();
        // Runs on every creation of the screen while the flag is true, including a re-creation of
        // the same activity.
        if (isFuwuWithUser) {//为民服务类型时提交积分
            CXJifenActivity.submitJFByType("5", "", MyFuWuWebViewActivity.this);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            BarUtils.setTranslucentStatus(this);
        } else {
            // mViewStatusBarPlace was already found and sized in initView; on systems before
            // KitKat it is hidden here.
            if (mViewStatusBarPlace != null) {
                mViewStatusBarPlace.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reads the extras, starts loading the URL, then wires the views. It runs after super.init(),
     * so webView and appView already exist when loadUrl is called.
     */
    public void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra(URL);
            title = intent.getStringExtra(TITLE);
            isgoback = intent.getStringExtra(ISGOBACK);
            topType = intent.getStringExtra(TOP_TYOE);
        }
        loadUrl(url);
        errorRl = findViewById(R.id.error_rl);
        // The error view is inflated into error_rl once; after that, onPageFinished only toggles
        // error_rl's visibility.
        View errorView = LayoutInflater.from(MyFuWuWebViewActivity.this).inflate(R.layout.jssdk_webview_errorview, errorRl, false);
        errorRl.addView(errorView);
        mViewStatusBarPlace = findViewById(R.id.view_status_bar_place);
        ViewGroup.LayoutParams lp = mViewStatusBarPlace.getLayoutParams();
        // Sizes the placeholder to the status bar height so the title bar sits below a translucent
        // status bar.
        lp.height = BarUtils.getStatusBarHeight();
        mViewStatusBarPlace.setLayoutParams(lp);
        RelativeLayout top_rl = findViewById(R.id.top_rl);
        // A topType of "1" hides the whole title bar; any other value, including null, shows it.
        top_rl.setVisibility(
                "1".equals(topType) ? View.GONE : View.VISIBLE
        );
        close_r1 = findViewById(R.id.top_close_r1);

        title_txt = findViewById(R.id.webview_title);
        title_txt.setText(title);
        title_txt.setTypeface(BaseConfig.TYPEFACE);
        close_r1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.top_refresh_r1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing isError first lets the next onPageFinished hide the overlay unless the
                // retry fails too. If a failing URL has been recorded, that URL is loaded;
                // otherwise the current page is reloaded.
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
                // An isgoback of "1" closes the screen at once. Otherwise back walks the web
                // history and closes the screen only when there is no history left.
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
        // The SystemWebView comes from the layout and is kept in webView for the listeners. Wide
        // viewport and overview mode fit wide pages to the screen width, and saving passwords is
        // turned off.
        webView = findViewById(R.id.cordova_webview);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSavePassword(false);
        return new CordovaWebViewImpl(new SystemWebViewEngine(webView));
    }

    @Override
    protected void createViews() {
        appView.getView().requestFocusFromTouch();
        // Cordova 10 builds a web view client from the engine's preferences, which init() sets.
        if (!appView.isInitialized()) {
            appView.init(cordovaInterface, pluginEntries, preferences);
        }
        // Replaces the client the engine installs during appView.init, so this line must follow
        // that call for the overrides below to take effect.
        webView.setWebViewClient(new MyWebViewClient((SystemWebViewEngine) appView.getEngine()));
        webView.setDownloadListener(new MyDownLoadListener(MyFuWuWebViewActivity.this));
    }

    private class MyWebViewClient extends SystemWebViewClient {

        MyWebViewClient(SystemWebViewEngine parentEngine) {
            super(parentEngine);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Any URL containing "alipays:" is parsed as an intent URI and started as an external
            // app. Component and selector are cleared and the BROWSABLE category is added, so the
            // page cannot target a specific component. If parsing or starting fails, the error is
            // only printed, and the web view still does not load the URL.
            if (url.contains("alipays:")) {//处理支付宝跳转
                try {
                    Intent intent = Intent.parseUri(url,
                            Intent.URI_INTENT_SCHEME);
                    intent.addCategory("android.intent.category.BROWSABLE");
                    intent.setComponent(null);
                    intent.setSelector(null);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            } else if (url.endsWith(".xls") || url.endsWith(".doc") || url.endsWith(".ppt") || url.endsWith(".pdf") || url.endsWith(".xlsx") || url.endsWith(".docx") || url.endsWith(".pptx") || url.endsWith(".rar") || url.endsWith(".zip")) {
                // Matching checks only how the URL ends, so a document link such as
                // ".../a.pdf?x=1" falls through to the default handling.
                AlertDialog.Builder builder = new AlertDialog.Builder(MyFuWuWebViewActivity.this);
                builder.setTitle("是否下载此附件？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // On confirm, the URL is handed to whichever app handles
                                // ACTION_VIEW for it.
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                startActivity(intent);
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
                // The dialog decides whether the URL is opened, so the web view does not load it.
                return true;
            } else if (url.endsWith("jpg") || url.endsWith("png")) {
                // URLs ending in jpg or png are swallowed: nothing loads and nothing else opens.
                return true;
            } else if (url.endsWith("/back")) {
                // A URL ending in "/back" closes the screen instead of navigating.
                finish();
                return true;
            } else {
                // All other URLs go to Cordova's own client and its navigation rules.
                return super.shouldOverrideUrlLoading(view, url);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Resetting here keeps an error from an earlier page from holding the overlay up.
            isError = false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // isError is cleared when a page starts and set in onReceivedError before it finishes.
            if (isError) {
                errorRl.setVisibility(View.VISIBLE);
            } else {
                errorRl.setVisibility(View.GONE);
            }
            if (view != null) {
                // The close button is shown only when there is history to go back through.
                if (view.canGoBack()) {
                    close_r1.setVisibility(View.VISIBLE);
                } else {
                    close_r1.setVisibility(View.GONE);
                }
                // The page's own title is used only when no title extra was passed.
                if (TextUtils.isEmpty(title)) {
                    title_txt.setText(view.getTitle());
                }
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // This callback records the failing URL, which the refresh button then retries.
            reloadUrl = failingUrl;
            isError = true;
        }
    }
}
