/*
 * Shows a web page in a Cordova web view with an optional header, a close button and a share
 * button. The static intentActivity helpers pass URL, title, back mode, header mode and share
 * image URL as extras, and initView reads them and starts loading the URL. MyWebViewClient
 * intercepts payment, attachment, image and "/back" links, and tracks load errors between page
 * start and finish. After each page finishes it asks the page script for an image address through
 * the "zxcx" JavaScript bridge and rebinds the share button. Sharing writes a logo file and a
 * title-named image under a cache directory and opens the OnekeyShare panel.
 */
package com.eldero.android.product.application.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.fenghj.android.utilslibrary.BarUtils;
import com.fenghj.android.utilslibrary.FileUtils;
import com.fenghj.android.utilslibrary.JLog;
import com.fenghj.android.utilslibrary.OsUtils;
import com.fenghj.android.utilslibrary.SDCardUtils;
import com.eldero.android.jssdklib.intent.MyDownLoadListener;
import com.eldero.android.product.R;
import com.eldero.android.product.application.cxproject.share.CXShareActivity;
import com.eldero.android.product.config.BaseConfig;

import java.io.File;
import java.io.IOException;

import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewClient;
import org.apache.cordova.engine.SystemWebViewEngine;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/*
 * webview页面，带分享功能
 */

public class MyWebviewShareActivity extends CordovaActivity {

    /**
     * Extra keys for the launching intent; initView reads them back with the same literal strings,
     * so a changed value must also be changed there.
     */
    public static final String TITLE = "TITLE";
    public static final String URL = "URL";
    public static final String ISGOBACK = "ISGOBACK";//1代表点返回直接finish
    public static final String PIC_URL = "PIC_URL";
    public static final String TOP_TYOE = "TOP_TYOE";//1代表不显示顶部，0代表显示
    /**
     * Image address reported by the page script through showSource; it is used for sharing only
     * when no PIC_URL extra was given.
     */
    public String contentImageUrl = "";
    private SystemWebView webView;
    private RelativeLayout errorRl, close_r1;
    private String reloadUrl, defaultImgPath;
    public static String SYSTEM_SDCARDPATH;//分享图片缓存的根目录
    private TextView title_txt;
    private String picurl = "";
    private String url = "";
    private String title = "";
    private String isgoback = "";
    private String topType = "";
    /**
     * Set by onReceivedError and cleared by onPageStarted, so onPageFinished sees whether the load
     * that just ended failed.
     */
    private boolean isError = false;
    private View mViewStatusBarPlace;
    private String curUrl = "";

    /**
     * Same as the overload below with an empty share image, so sharing falls back to the page's
     * image or the bundled logo.
     */
    public static void intentActivity(Activity activity, String url, String title, String isgoback, String topType) {
        Intent intent = new Intent();
        intent.setClass(activity, MyWebviewShareActivity.class);
        intent.putExtra(URL, url);
        intent.putExtra(TITLE, title);
        intent.putExtra(ISGOBACK, isgoback);
        intent.putExtra(TOP_TYOE, topType);
        intent.putExtra(PIC_URL, "");
        activity.startActivity(intent);
    }

    public static void intentActivity(Activity activity, String url, String title, String isgoback, String topType, String picurl) {
        Intent intent = new Intent();
        intent.setClass(activity, MyWebviewShareActivity.class);
        intent.putExtra(URL, url);
        intent.putExtra(TITLE, title);
        intent.putExtra(ISGOBACK, isgoback);
        intent.putExtra(TOP_TYOE, topType);
        intent.putExtra(PIC_URL, picurl);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences.set("AppendUserAgent", "zxcxapp_eldero_1.4.2");
        // The layout must be set before super.init(), because init() calls makeWebView, which
        // looks up cordova_webview in this layout.
        setContentView(R.layout.activity_webview_share);
        super.init();
        initView();
        // On KitKat and later the status bar is made translucent with dark icons; older devices
        // hide the placeholder view that would pad for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setStatusBar(true, -1);
        } else {
            if (mViewStatusBarPlace != null) {
                mViewStatusBarPlace.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 是否改变状态栏文字图标颜色，设置全屏
     *
     * @param fontIconDark        文字、图标是否改为暗色
     * @param statusBarPlaceColor 为6.0以下的手机的statuBar的背景色。 传0则透明
     */
    protected void setStatusBar(boolean fontIconDark, int statusBarPlaceColor) {
        // The placeholder view under the translucent bar is then coloured with
        // statusBarPlaceColor, so the page is not drawn beneath the bar.
        BarUtils.setTranslucentStatus(this);
        if (fontIconDark) {
            if (OsUtils.isMIUI()) {
                // 小米 MIUI
                BarUtils.setStatusBarModeByMIUI(this, true);
            } else if (OsUtils.isFlyme()) {
                // 魅族 Flyme
                BarUtils.setStatusBarModeByFlyme(this, true);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // android 6.0
                // 6.0以上，设置亮色
                BarUtils.setStatusBarMode(this, true);
            } else {
                // android 4.4-5.x
                // 6.0以下，使用默认的状态栏颜色
                if (statusBarPlaceColor == -1) {
                    // -1 is the caller's request for a default; on this pre-6.0 branch, where icon
                    // colour cannot be changed, it is swapped for a fixed placeholder colour.
                    statusBarPlaceColor = -3355444;
                }
            }
        }
        setStatusBarPlaceColor(statusBarPlaceColor);
    }

    /**
     * 设置statusBarPlace颜色
     *
     * @param statusColor
     */
    private void setStatusBarPlaceColor(int statusColor) {
        if (mViewStatusBarPlace != null) {
            mViewStatusBarPlace.setBackgroundColor(statusColor);
        }
    }

    /**
     * Reads the intent extras, starts the load and wires the header. WebViewClient callbacks
     * arrive on the main thread after this method returns, so errorRl, close_r1 and title_txt are
     * assigned before any of them run.
     */
    public void initView() {
        TextView tv_back = (TextView) findViewById(R.id.tv_back);
        tv_back.setTypeface(BaseConfig.TYPEFACE);

        Intent intent = this.getIntent();
        if (intent != null) {
            url = intent.getStringExtra("URL");
            title = intent.getStringExtra("TITLE");
            isgoback = intent.getStringExtra("ISGOBACK");
            topType = intent.getStringExtra("TOP_TYOE");
            picurl = intent.getStringExtra("PIC_URL");
        }

        loadUrl(url);
        JLog.i("zhh", "shareUrl===" + url);
        curUrl = url;
        errorRl = (RelativeLayout) findViewById(R.id.error_rl);
        //加载失败显示的布局
        View errorView = LayoutInflater.from(this).inflate(R.layout.jssdk_webview_errorview, errorRl, false);
        errorRl.addView(errorView);

        mViewStatusBarPlace = findViewById(R.id.view_status_bar_place);
        // The placeholder is sized to the real status bar height so the header sits just below the
        // translucent bar.
        ViewGroup.LayoutParams params = mViewStatusBarPlace.getLayoutParams();
        params.height = BarUtils.getStatusBarHeight();
        mViewStatusBarPlace.setLayoutParams(params);

        RelativeLayout topRl = (RelativeLayout) findViewById(R.id.top_rl);
        //如果不需要展示header（只展示webview内容），隐藏topRl
        if ("1".equals(topType)) {
            topRl.setVisibility(View.GONE);
        } else {
            topRl.setVisibility(View.VISIBLE);
        }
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
        findViewById(R.id.top_back_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ISGOBACK "1" always closes the screen; any other value first walks back through
                // the web view's history and closes only when none is left.
                if ("1".equals(isgoback)) {
                    finish();
                } else {
                    if (webView.canGoBack()) {
                        webView.goBack();// 返回前一个页面
                    } else {
                        finish();
                    }
                }
            }
        });
    }

    @Override
    protected CordovaWebView makeWebView() {
        // Called from init(); it configures the layout's SystemWebView with scaled viewport,
        // JavaScript on and saved passwords off, then wraps it in a Cordova engine.
        webView = (SystemWebView) findViewById(R.id.cordova_webview);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSavePassword(false);
        webView.getSettings().setJavaScriptEnabled(true);
        // The name "zxcx" must match the window.zxcx object that onPageFinished calls.
        webView.addJavascriptInterface(new InJavaScriptLocalObj(), "zxcx");
        //设置支持https请求http
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        return new CordovaWebViewImpl(new SystemWebViewEngine(webView));
    }

    @Override
    protected void createViews() {
        // Replaces the default createViews, so the layout set in onCreate is kept instead of the
        // web view becoming the whole content view.
        appView.getView().requestFocusFromTouch();
        // Cordova 10 builds a web view client from the engine's preferences, which init() sets.
        if (!appView.isInitialized()) {
            appView.init(cordovaInterface, pluginEntries, preferences);
        }
        // Installed after appView.init so this client, not the one built during init, receives the
        // page callbacks.
        webView.setWebViewClient(new MyWebViewClient((SystemWebViewEngine) appView.getEngine()));
        webView.setDownloadListener(new MyDownLoadListener(this));
    }

    /**
     * Extends Cordova's client to add link interception, error display and share setup while
     * keeping Cordova's behaviour through the super calls.
     */
    private class MyWebViewClient extends SystemWebViewClient {

        MyWebViewClient(SystemWebViewEngine parentEngine) {
            super(parentEngine);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Keeps the failing address; the error layout itself is only shown once onPageFinished
            // runs.
            reloadUrl = failingUrl;
            isError = true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            isError = false;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true below stops the web view from loading the link itself; only links
            // that reach the final super call load normally.
            curUrl = url;
            if (url.contains("alipays:")) {
                try {
                    // Alipay links are parsed as intent URIs; clearing component and selector and
                    // adding BROWSABLE leaves the choice to any browsable activity. A parse or
                    // start failure is only logged.
                    Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    intent.addCategory("android.intent.category.BROWSABLE");
                    intent.setComponent(null);
                    intent.setSelector(null);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            } else if (url.endsWith(".xls") || url.endsWith(".doc") || url.endsWith
                    (".ppt") || url.endsWith(".pdf") || url.endsWith(".xlsx") || url.endsWith(".docx") || url.endsWith(".pptx")
                    || url.endsWith(".rar") || url.endsWith(".zip")) {
                // Office, PDF and archive links ask for confirmation and then go to an external
                // viewer through ACTION_VIEW instead of loading in the page.
                new AlertDialog.Builder(MyWebviewShareActivity.this).setTitle("是否下载此附件？").setPositiveButton
                        ("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).show();
                return true;
            } else if ((url.endsWith("jpg")) || (url.endsWith("png"))) {
                // Links ending in jpg or png are swallowed: nothing is opened and the page stays
                // put.
                return true;
            } else if (url.endsWith("/back")) {
                // A link ending in "/back" lets the page close this screen.
                finish();
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Shows the error layout only when onReceivedError fired after the latest
            // onPageStarted.
            if (isError) {
                errorRl.setVisibility(View.VISIBLE);
            } else {
                errorRl.setVisibility(View.GONE);
            }
            if (null != view) {
                // The close button appears only when there is history to go back through, since
                // back alone would already close the screen otherwise.
                if (view.canGoBack()) {
                    close_r1.setVisibility(View.VISIBLE);
                } else {
                    close_r1.setVisibility(View.GONE);
                }
                // An empty title extra is filled once from the first finished page's document
                // title and kept for later pages and sharing.
                if (TextUtils.isEmpty(title)) {
                    title = view.getTitle();
                    title_txt.setText(view.getTitle());
                }
            }

            //获取图片
            view.loadUrl("javascript:window.zxcx.showSource(" + "document.getElementsByTagName('img')" + "[1].src);");

            // The script before this asks for the src of the second img element; with fewer than
            // two images the script fails and contentImageUrl keeps its old value. The listener is
            // rebuilt on each finished page, so sharing uses the url of the page that finished
            // most recently.
            findViewById(R.id.top_share_r1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isError = false;
                    // PIC_URL wins; the page's reported image is used only when the extra was
                    // empty, and once copied it stays in picurl.
                    if ((picurl == null || TextUtils.isEmpty(picurl)) && contentImageUrl != null && !TextUtils.isEmpty(contentImageUrl)) {
                        picurl = contentImageUrl;
                    }
                    shareWebviewArticle(title, url, picurl);
                }
            });

        }

        /**
         * saveDefaultImage runs first because it sets defaultImgPath, which saveImage and
         * titleImagePath build their paths from.
         */
        public void shareWebviewArticle(String title, String url, String picurl) {
            saveDefaultImage();
            saveImage(picurl);
            JLog.i("zhh", "picurl==" + picurl);
            String shareUrl = url;
            String shareTitle = title;
            String shareContent = "交给掌心，你就放心";
            OnekeyShare onekeyShare = new OnekeyShare();
            onekeyShare.setUrl(shareUrl);
            onekeyShare.setTitle(shareTitle);
            onekeyShare.setText(shareContent);
            String titleImgPath = titleImagePath(title);
            // Three cases: a usable title path with a picture URL shares the title image file plus
            // the URL; a title that fails the path check uses the logo file with the URL; no
            // picture URL uses only the logo file.
            if (picurl != null && !TextUtils.isEmpty(picurl) && titleImgPath != null) {
                onekeyShare.setImagePath(titleImgPath);
                onekeyShare.setImageUrl(picurl);
            } else if (picurl != null && !TextUtils.isEmpty(picurl)) {
                onekeyShare.setImagePath(defaultImgPath + "default" + ".png");
                onekeyShare.setImageUrl(picurl);
            } else {
                onekeyShare.setImagePath(defaultImgPath + "default" + ".png");
            }
            onekeyShare.setTitleUrl(shareUrl);
            onekeyShare.setSilent(false);
            onekeyShare.show(MyWebviewShareActivity.this);
        }

        /**
         * Downloads imageurl to the title-named file once; an existing file is reused, so a later
         * picture with the same title is not fetched. The download is asynchronous and the share
         * panel does not wait for it.
         */
        private void saveImage(String imageurl) {
            if (imageurl == null || "".equals(imageurl)) {
                return;
            }
            final String imgFile = titleImagePath(title);
            if (imgFile == null) {
                return;
            }
            if (!FileUtils.isFileExists(imgFile)) {
                RequestParams params = new RequestParams(imageurl);
                params.setSaveFilePath(imgFile);
                x.http().get(params, new Callback.CommonCallback<File>() {

                    @Override
                    public void onSuccess(File result) {
                        //下载成功
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        //下载失败
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {

                    }
                });
            }
        }

        /**
         * Returns the png path for a title only if it lands directly in defaultImgPath after
         * canonical resolution. Example: title "a/b" resolves to parent ".../default/a", which
         * differs from the directory, so null is returned; a title containing "../" is rejected
         * the same way.
         */
        private String titleImagePath(String title) {
            String dir = String.valueOf(defaultImgPath);
            String path = dir + title + ".png";
            try {
                File parent = new File(path).getCanonicalFile().getParentFile();
                if (parent != null && parent.equals(new File(dir).getCanonicalFile())) {
                    return path;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Picks the cache root for share images, makes the "default" folder and writes the app
         * logo there as "default". Any exception is swallowed, leaving earlier values in place.
         */
        private void saveDefaultImage() {
            try {

                // On the first branch, a null cache directory leaves SYSTEM_SDCARDPATH at its
                // previous value, which is null before any successful run.
                if (Build.VERSION.SDK_INT > 7) {
                    try {
                        File cacheFile = SDCardUtils.getCacheDirectory(Environment.DIRECTORY_PICTURES);
                        if (null != cacheFile) {
                            SYSTEM_SDCARDPATH = cacheFile.getAbsolutePath() + "/";
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        SYSTEM_SDCARDPATH = "/mnt/sdcard/" + "Android/data/" + getPackageName() + "/cache/";
                    }
                } else {
                    try {
                        SYSTEM_SDCARDPATH = Environment.getExternalStorageDirectory() + "/" + "Android/data/" + getPackageName() + "/cache/";
                    } catch (Exception e) {
                        e.printStackTrace();
                        SYSTEM_SDCARDPATH = "/mnt/sdcard/" + "Android/data/" + getPackageName() + "/cache/";
                    }
                }
                // The static root is shared by all instances of this activity.
                defaultImgPath = SYSTEM_SDCARDPATH + "default/";
                File file1 = new File(defaultImgPath);
                if (!file1.exists()) {
                    file1.mkdirs();
                }
                File file = new File(defaultImgPath);
                if (file.exists()) {
                    Bitmap pic = BitmapFactory.decodeResource(getResources(), R.drawable.ic_logo);
                    CXShareActivity.saveBitmapToSDCard(pic, defaultImgPath, "default");
                }
            } catch (Exception ex) {

            }
        }

    }

    /**
     * Object exposed to page script; showSource is called on the web view's JavaScript bridge
     * thread, not the main thread, and only records the address.
     */
    public class InJavaScriptLocalObj {
        @JavascriptInterface
        public void showSource(String src) {
            JLog.i("zhh", "===imageSrc===" + src);
            contentImageUrl = src;
        }
    }
}
