/*
 * Hosts web pages inside a Cordova activity that has its own top bar, status-bar placeholder and
 * error overlay. Callers start it through intentActivity with a URL, a title and two string flags
 * carried as intent extras. onCreate sets the user-agent preference and the layout, then
 * super.init() builds the web view through makeWebView and installs the clients in createViews,
 * and initView then reads the extras, loads the URL and binds the buttons. The private web view
 * client sends some links out of the page and shares isError and reloadUrl with the refresh
 * button, so a failed load can be shown and retried.
 */
package com.eldero.android.product.application.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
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

/**
 *  自己的加载web的activity(可能会加载各种外连的跳转)
 */
public class MyWebviewActivity extends CordovaActivity {
    /**
     * Keys for the extras written by intentActivity and read back in initView; both sides must use
     * the same strings.
     */
    public static final String URL = "URL";
    public static final String TITLE = "TITLE";
    public static final String ISGOBACK = "ISGOBACK";
    public static final String TOP_TYOE = "TOP_TYOE";
    private SystemWebView webView;
    private String url = "";
    private String title = "";
    /**
     * Only "1" changes behavior: the back button then closes the activity instead of stepping back
     * through history.
     */
    private String isgoback = "";
    /**
     * Only "1" hides the top bar; any other value, null included, leaves it visible.
     */
    private String topType = "";
    private RelativeLayout close_r1;
    private TextView title_txt;
    /**
     * Set in onReceivedError and read and cleared in onPageFinished, so the overlay shows only for
     * the load that failed; the refresh button also clears it before retrying.
     */
    private boolean isError = false;
    private FrameLayout mFrameLayout;
    private RelativeLayout errorRl;
    /**
     * Holds the last failing URL and stays set after later successful loads, so refresh keeps
     * loading this URL rather than reloading the current page.
     */
    private String reloadUrl;
    private View mViewStatusBarPlace;

    public static void intentActivity(Activity activity, String url, String title, String isgoback, String topType) {
        Intent intent = new Intent();
        intent.setClass(activity, MyWebviewActivity.class);
        intent.putExtra(URL, url);
        intent.putExtra(TITLE, title);
        intent.putExtra(ISGOBACK, isgoback);
        intent.putExtra(TOP_TYOE, topType);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置UA
        preferences.set("AppendUserAgent", "zxcxapp_eldero_1.4.2");
        // The layout must be in place before super.init(), because makeWebView looks up the
        // cordova_webview view in it.
        setContentView(R.layout.jssdk_webview);
        super.init();
        // Runs after init so that webView and appView exist when the URL is loaded.
        initView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //透明状态栏、内容向上布局
            setStatusBar(true, Color.WHITE);
        } else {
            // Below KitKat setStatusBar is not called, so content is not drawn under the status
            // bar and the placeholder is hidden.
            if (mViewStatusBarPlace != null) {
                mViewStatusBarPlace.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Makes the status bar translucent and then asks for dark icons through the MIUI or Flyme
     * calls, or the platform call on M and later. For example, on a pre-M device that is neither,
     * a requested white placeholder becomes light gray because the icons stay light.
     */
    protected void setStatusBar(boolean fontIconDark, int statusBarPlaceColor) {
        BarUtils.setTranslucentStatus(this);
        if (fontIconDark) {
            if (OsUtils.isMIUI()) {
                BarUtils.setStatusBarModeByMIUI(this, true);
            } else if (OsUtils.isFlyme()) {
                BarUtils.setStatusBarModeByFlyme(this, true);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                BarUtils.setStatusBarMode(this, true);
            } else if (statusBarPlaceColor == Color.WHITE) {
                statusBarPlaceColor = Color.LTGRAY;
            }
        }
        setStatusBarPlaceColor(statusBarPlaceColor);
    }

    private void setStatusBarPlaceColor(int statusColor) {
        if (mViewStatusBarPlace != null) {
            mViewStatusBarPlace.setBackgroundColor(statusColor);
        }
    }

    public void initView() {
        Intent intent = this.getIntent();
        if (intent != null) {
            url = intent.getStringExtra(URL);
            title = intent.getStringExtra(TITLE);
            isgoback = intent.getStringExtra(ISGOBACK);
            topType = intent.getStringExtra(TOP_TYOE);
        }
        // A missing URL extra gives null and closes the activity; finish() only schedules the
        // close, so the view setup below still runs.
        if (url != null) {
            loadUrl(url);
        } else {
            finish();
        }
        mFrameLayout = (FrameLayout) findViewById(R.id.mFrameLayout);
        errorRl = (RelativeLayout) findViewById(R.id.error_rl);
        // The error layout is inflated with attachToRoot false and then added explicitly to
        // errorRl.
        View errorView = LayoutInflater.from(this).inflate(R.layout.jssdk_webview_errorview, errorRl, false);
        errorRl.addView(errorView);
        mViewStatusBarPlace = findViewById(R.id.view_status_bar_place);
        //设置高度为状态栏高度
        ViewGroup.LayoutParams layoutParams = mViewStatusBarPlace.getLayoutParams();
        layoutParams.height = BarUtils.getStatusBarHeight();
        mViewStatusBarPlace.setLayoutParams(layoutParams);

        RelativeLayout topRl = (RelativeLayout) findViewById(R.id.top_rl);
        topRl.setVisibility("1".equals(topType) ? View.GONE : View.VISIBLE);
        close_r1 = (RelativeLayout) findViewById(R.id.top_close_r1);
        title_txt = (TextView) findViewById(R.id.webview_title);
        title_txt.setTypeface(BaseConfig.TYPEFACE);

        title_txt.setText(title);
        close_r1.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.top_refresh_r1).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                isError = false;
                // A recorded failing URL is loaded again directly, since reload() would repeat
                // whatever page the web view holds now.
                if (reloadUrl != null && !"".equals(reloadUrl)) {
                    webView.loadUrl(reloadUrl);
                } else {
                    webView.reload();
                }
            }
        });
        findViewById(R.id.top_back_rl).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // With "1" the button closes at once; otherwise it steps back through history and
                // closes only when no history is left.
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

        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

    }

    @Override
    protected CordovaWebView makeWebView() {
        // Assigned here because init() calls makeWebView before createViews and initView, which
        // both use webView. Wide viewport plus overview mode fit the page to the screen width.
        webView = (SystemWebView) findViewById(R.id.cordova_webview);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSavePassword(false);
        webView.getSettings().setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        return new CordovaWebViewImpl(new SystemWebViewEngine(webView));
    }

    @Override
    protected void createViews() {
        appView.getView().requestFocusFromTouch();
        // Cordova 10 builds a web view client from the engine's preferences, which init() sets.
        if (!appView.isInitialized()) {
            appView.init(cordovaInterface, pluginEntries, preferences);
        }
        // Installed after appView.init, so this client replaces the engine's default one while the
        // superclass keeps Cordova's own handling.
        webView.setWebViewClient(new MyWebViewClient((SystemWebViewEngine) this.appView.getEngine()));
        webView.setDownloadListener(new MyDownLoadListener(MyWebviewActivity.this));
    }

    private class MyWebViewClient extends SystemWebViewClient {

        MyWebViewClient(SystemWebViewEngine parentEngine) {
            super(parentEngine);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // The checks run in order and the first match wins; returning true stops the web view
            // from loading the URL itself. For example, a URL that contains news.php and ends in
            // .pdf opens the share activity, not the download dialog.
            if (url != null && url.contains("news.php")) {
                MyWebviewShareActivity.intentActivity(MyWebviewActivity.this, url, "", "", "");
                return true;
            } else if (url.contains("alipays:")) {
                try {
                    Intent intent;
                    // The URL is parsed as an intent: URI, the browsable category is added and the
                    // component and selector are cleared, so only apps that accept browsable links
                    // are chosen. Parse or launch failures are printed and the URL is still
                    // consumed.
                    intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    MyWebviewActivity.this.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            } else if (url.endsWith(".xls")
                    || url.endsWith(".doc")
                    || url.endsWith(".ppt")
                    || url.endsWith(".pdf")
                    || url.endsWith(".xlsx")
                    || url.endsWith(".docx")
                    || url.endsWith(".pptx")
                    || url.endsWith(".rar")
                    || url.endsWith(".zip")) {
                // The suffix checks are case-sensitive, so a name ending in .PDF falls through to
                // the default handling. On confirm the URL goes to whichever app handles
                // ACTION_VIEW.
                new AlertDialog.Builder(MyWebviewActivity.this).setTitle("是否下载此附件？").setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                startActivity(intent);
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
                return true;
            } else if (url.endsWith("jpg") || url.endsWith("png")) {
                // Links ending in jpg or png are consumed, so tapping one leaves the current page
                // as it is.
                return true;
            } else if (url.endsWith("/back")) {
                // A URL ending in /back lets the page close this activity.
                finish();
                return true;
            }
            return super.shouldOverrideUrlLoading(webView, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Shows the overlay once for each failure and resets the flag, so the next successful
            // finish hides it.
            if (isError) {
                errorRl.setVisibility(View.VISIBLE);
                isError = false;
            } else {
                errorRl.setVisibility(View.GONE);
            }
            if (view != null) {
                //控制关闭按钮
                if (view.canGoBack()) {
                    close_r1.setVisibility(View.VISIBLE);
                } else {
                    close_r1.setVisibility(View.GONE);
                }

                // The page's own title fills in only when no title extra was given, whether null
                // or empty.
                if (TextUtils.isEmpty(title)) {
                    view.getTitle();
                    title_txt.setText(view.getTitle());
                }
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Recorded here and acted on later, since onPageFinished still follows a failed load.
            reloadUrl = failingUrl;
            isError = true;
        }
    }

}
