/*
 * Hosts a single WebView screen that loads a URL taken from the starting Intent and lets the page
 * call into the app through a JavaScript bridge registered as "android". The static builders put
 * title, url, share, jumpType, orderType and news extras into an Intent. initView reads these
 * extras and builds the title bar, then initData configures the WebView and loads the page,
 * wrapping PDFs in a local asset viewer. A WebViewClient routes custom schemes and document links,
 * and adds or removes the bridge depending on whether a link's host matches the start URL's host;
 * BrowserChromeClient handles fullscreen video, progress, titles, file choosing and camera or
 * microphone requests. Bridge methods start sharing, payment, location, login and navigation, and
 * results reach the page by evaluating JavaScript on the UI thread.
 */
package com.eldero.cx.activity.module.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.eldero.cx.activity.FastApp;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.module.activity.mallnew.MallPaymentSuccessActivity;
import com.eldero.cx.activity.module.activity.zxing.ZxingActivity;
import com.eldero.cx.activity.module.model.H5Location;
import com.eldero.cx.activity.module.model.JsonMallPay;
import com.eldero.cx.activity.module.model.JsonStrBean;
import com.eldero.cx.activity.module.model.UMessageCustom;
import com.eldero.cx.activity.weights.LollipopFixedWebView;
import com.eldero.cx.activity.weights.ProgressWebView;
import com.eldero.cx.activity.weights.TitleBarView;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import com.eldero.cx.activity.module.dialog.CommonDialog;
import com.eldero.cx.activity.module.event.AuthChangedEvent;
import com.eldero.cx.activity.module.event.CartRefreshEvent;
import com.eldero.cx.activity.utils.AdCache;
import com.eldero.cx.activity.utils.AlbumPicker;
import com.eldero.cx.activity.utils.AnalyticsUtils;
import com.eldero.cx.activity.utils.AppUtils;
import com.eldero.cx.activity.utils.IntentUtils;
import com.eldero.cx.activity.utils.LoginUtils;
import com.eldero.cx.activity.utils.MiniProgramUtils;
import com.eldero.cx.activity.utils.PriceUtils;
import com.eldero.cx.activity.utils.ToastUtils2;
import com.eldero.cx.activity.utils.UserManager;
import com.eldero.cx.activity.utils.WxPayUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.jude.swipbackhelper.SwipeBackHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Activity state lives in plain fields shared by the lifecycle methods, the anonymous
 * WebViewClient, BrowserChromeClient and the bridge methods. Bridge methods annotated with
 * JavascriptInterface are called by the WebView on a background thread, so any of them that touch
 * views first hop to the UI thread through handler, post or runOnUiThread.
 */
public class SimpleBrowserActivity extends BaseActivity {

    /**
     * Makes initData and onNewIntent load the URL through the bundled pdf.html asset instead of
     * directly. Together with JUMP_TYPE_OFFICE, it also turns on zoom controls in
     * configureWebView.
     */
    public static final int JUMP_TYPE_PDF = 4;

    /**
     * Only SHARE, REFRESH and NEWS install a right-hand title bar icon in initTitleBar; NORMAL,
     * PDF and OFFICE leave the right icon untouched.
     */
    public static final int JUMP_TYPE_NORMAL = 0;
    public static final int JUMP_TYPE_SHARE = 1;  //有分享
    public static final int JUMP_TYPE_REFRESH = 2; //有刷新，没有分享
    public static final int JUMP_TYPE_NEWS = 3;
    /**
     * Set by the URL router for Word, Excel and PowerPoint links, which open in a new screen of
     * this activity through an online viewer page.
     */
    public static final int JUMP_TYPE_OFFICE = 5;

    @BindView(R.id.progress_web_view)
    public ProgressWebView progressWebView;
    @BindView(R.id.tv_permission)
    public TextView tvPermission;
    @BindView(R.id.rl_error)
    public RelativeLayout rlError;
    @BindView(R.id.title_bar)
    public TitleBarView titleBar;
    @BindView(R.id.view_header_bg)
    public View viewHeaderBg;
    @BindView(R.id.fl_video)
    public FrameLayout flVideo;
    @BindView(R.id.rl_web)
    public RelativeLayout rlWeb;

    /**
     * Non-null only while a fullscreen video view from onShowCustomView is attached to flVideo.
     * goBackOrExit checks it first, so Back leaves fullscreen before it walks the page history.
     */
    private View customView;
    /**
     * Saved together with customView; onHideCustomView invokes it once after the view has been
     * detached.
     */
    private WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Single-Uri callback filled by the openFileChooser overloads. onActivityResult answers it and
     * sets it back to null.
     */
    private ValueCallback<Uri> filePathCallback;
    /**
     * Array callback filled by onShowFileChooser. It is answered and cleared the same way as
     * filePathCallback, but wraps the Uri in a one-element array.
     */
    private ValueCallback<Uri[]> filePathCallbacks;
    /**
     * Cleared and refilled on each picker result. Only its size is checked afterwards; the Uri
     * handed to the page is rebuilt from the first selected item.
     */
    private List<File> selectedFiles = new ArrayList<>();
    /**
     * Replaced on each startLocation call and released in onDestroy.
     */
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;
    /**
     * Kept so exitFullScreen can drive the same onHideCustomView teardown that the WebView uses.
     */
    private BrowserChromeClient chromeClient;

    /**
     * Starts as the Intent's url, but onPageFinished overwrites it with every finished page. Share
     * actions and the news.php check therefore see the current page, not the first one.
     */
    private String url;
    private String pageTitle;
    /**
     * Passed to MallPaymentSuccessActivity. It is 1 when the Intent lacks the extra, and 0 if the
     * Intent was null.
     */
    private int orderType;
    private String shareUrl;
    private String shareContent;
    private int jumpType;
    // 资讯详情页参数
    private String newsId;
    private String channelId;
    private String channelName;

    /**
     * Passed to each new AMapLocationClient; it only forwards the result to onLocationChanged.
     */
    public AMapLocationListener locationListener = amapLocation -> onLocationChanged(amapLocation);

    /**
     * Created while the activity is constructed on the main thread, so it posts to the main
     * looper. onDestroy removes its pending callbacks and sets it to null.
     */
    private Handler handler = new Handler();

    /**
     * Name of the page function that receives notification URIs forwarded by onNewIntent.
     */
    private static final String ZXCX_NOTI_OBJECT_ACTION = "notiToH5WithObject";

    /**
     * 微信支付标记：发起支付后置为 true，页面回到前台（onResume）时通知 H5 并复位
     */
    private boolean wxPayPending = false;


    /**
     * 构建带订单类型的落地页Intent
     */
    public static Intent buildIntentWithOrder(Context activity, int orderType, String pagename, String url, String shareUrl, String shareContent, int jumpType) {
        // Share extras are put only when non-empty, so the activity reads null both for absent and
        // for empty values. orderType is the only extra this builder adds over buildIntent.
        Intent intent = new Intent(activity, SimpleBrowserActivity.class);
        intent.putExtra("title", pagename);
        intent.putExtra("url", url);
        intent.putExtra("orderType", orderType);
        if (!TextUtils.isEmpty(shareUrl)){
            intent.putExtra("shareUrl", shareUrl);
        }
        if (!TextUtils.isEmpty(shareContent)){
            intent.putExtra("shareContent", shareContent);
        }
        intent.putExtra("jumpType", jumpType);
        return intent;
    }

    /**
     * 构建普通落地页Intent
     */
    public static Intent buildIntent(Context activity, String pagename, String url, String shareUrl, String shareContent, int jumpType) {
        // No orderType extra is put here, so readIntentExtras falls back to 1 for pages opened
        // this way.
        Intent intent = new Intent(activity, SimpleBrowserActivity.class);
        intent.putExtra("title", pagename);
        intent.putExtra("url", url);
        if (!TextUtils.isEmpty(shareUrl)){
            intent.putExtra("shareUrl", shareUrl);
        }
        if (!TextUtils.isEmpty(shareContent)){
            intent.putExtra("shareContent", shareContent);
        }
        intent.putExtra("jumpType", jumpType);
        return intent;
    }

    /**
     * 构建资讯详情页Intent
     * 将 newsId / channelId / channelName 填入，activity 内部负责埋点上报
     */
    public static Intent buildNewsIntent(Context activity, String newsId, String pagename, String url,
                                         String shareUrl, String shareContent,
                                         String channelId, String channelName, int jumpType) {
        // Channel values and news_id are put even when null. A non-empty news_id makes initData
        // report a page open and onDestroy report a page close.
        Intent intent = new Intent(activity, SimpleBrowserActivity.class);
        intent.putExtra("news_id", newsId);
        intent.putExtra("title", pagename);
        intent.putExtra("url", url);
        if (!TextUtils.isEmpty(shareUrl)) {
            intent.putExtra("shareUrl", shareUrl);
        }
        if (!TextUtils.isEmpty(shareContent)) {
            intent.putExtra("shareContent", shareContent);
        }
        intent.putExtra("key_channel_id", channelId);
        intent.putExtra("key_channel_name", channelName);
        intent.putExtra("jumpType", jumpType);
        return intent;
    }

    /**
     * 启动普通落地页
     */
    public static void startBrowser(Context context, String pagename, String url, int jumpType) {
        // Passes null share values, which buildIntent drops, so the screen gets no shareUrl or
        // shareContent extras.
        startBrowserWithShare(context, pagename, url, null, null, jumpType);
    }

    /**
     * 启动带分享的普通落地页
     */
    public static void startBrowserWithShare(Context context, String pagename, String url,
                                             String shareUrl, String shareContent, int jumpType) {
        // Every share-capable alias below funnels into this call, so any change to the extras
        // belongs in buildIntent.
        context.startActivity(buildIntent(context, pagename, url, shareUrl, shareContent, jumpType));
    }

    /**
     * 启动资讯详情落地页
     */
    public static void startNewsBrowser(Context context, String newsId, String pagename, String url,
                                        String shareUrl, String shareContent,
                                        String channelId, String channelName, int jumpType) {
        context.startActivity(buildNewsIntent(context, newsId, pagename, url, shareUrl, shareContent,
                channelId, channelName, jumpType));
    }

    /**
     * 启动带订单类型的落地页
     */
    public static void startBrowserWithOrder(Context context, int orderType, String pagename, String url, int jumpType) {
        startBrowserWithOrderAndShare(context, orderType, pagename, url, null, null, jumpType);
    }

    /**
     * 启动带订单类型和分享参数的落地页
     */
    public static void startBrowserWithOrderAndShare(Context context, int orderType, String pagename, String url,
                                                     String shareUrl, String shareContent, int jumpType) {
        context.startActivity(buildIntentWithOrder(context, orderType, pagename, url, shareUrl, shareContent, jumpType));
    }

    /**
     * jumpType 0 is JUMP_TYPE_NORMAL, so this screen gets no right-hand icon and no share extras.
     */
    public static void startBrowserSimple(Context context, String pagename, String url) {
        startBrowserWithShare(context, pagename, url, null, null, 0);
    }

    // The same pages under the names that other screens call them by.

    public static void start(Context context, String pagename, String url) {
        startBrowserSimple(context, pagename, url);
    }

    public static void start(Context context, String pagename, String url, int jumpType) {
        startBrowser(context, pagename, url, jumpType);
    }

    public static void launch(Context context, String pagename, String url, int jumpType) {
        startBrowser(context, pagename, url, jumpType);
    }

    public static Intent newIntent(Context context, String pagename, String url, String shareUrl, String shareContent, int jumpType) {
        return buildIntent(context, pagename, url, shareUrl, shareContent, jumpType);
    }

    /**
     * A static overload of Activity.getIntent that differs only in its parameters. The no-argument
     * getIntent() calls inside this class still return the activity's own Intent.
     */
    public static Intent getIntent(Context context, String pagename, String url, String shareUrl, String shareContent, int jumpType) {
        return buildIntent(context, pagename, url, shareUrl, shareContent, jumpType);
    }

    public static void start(Context context, String pagename, String url, String shareUrl, String shareContent, int jumpType) {
        startBrowserWithShare(context, pagename, url, shareUrl, shareContent, jumpType);
    }

    public static void startBrowser(Context context, String pagename, String url, String shareUrl, String shareContent, int jumpType) {
        startBrowserWithShare(context, pagename, url, shareUrl, shareContent, jumpType);
    }

    public static void launchWithExtras(Context context, String pagename, String url, String shareUrl, String shareContent, int jumpType) {
        startBrowserWithShare(context, pagename, url, shareUrl, shareContent, jumpType);
    }

    public static void launchWithParams(Context context, String pagename, String url, String shareUrl, String shareContent, int jumpType) {
        startBrowserWithShare(context, pagename, url, shareUrl, shareContent, jumpType);
    }

    public static void startExternal(Context context, String pagename, String url, String shareUrl, String shareContent, int jumpType) {
        startBrowserWithShare(context, pagename, url, shareUrl, shareContent, jumpType);
    }

    public static void startForService(Context context, String pagename, String url, String shareUrl, String shareContent, int jumpType) {
        startBrowserWithShare(context, pagename, url, shareUrl, shareContent, jumpType);
    }

    public static void startLink(Context context, String pagename, String url, String shareUrl, String shareContent, int jumpType) {
        startBrowserWithShare(context, pagename, url, shareUrl, shareContent, jumpType);
    }

    public static void startWithExtras(Context context, String pagename, String url, String shareUrl, String shareContent, int jumpType) {
        startBrowserWithShare(context, pagename, url, shareUrl, shareContent, jumpType);
    }

    public static void startWithOptions(Context context, String pagename, String url, String shareUrl, String shareContent, int jumpType) {
        startBrowserWithShare(context, pagename, url, shareUrl, shareContent, jumpType);
    }

    public static void startWithParams(Context context, String pagename, String url, String shareUrl, String shareContent, int jumpType) {
        startBrowserWithShare(context, pagename, url, shareUrl, shareContent, jumpType);
    }

    /**
     * 退出全屏视频
     * */
    @SuppressLint("SourceLockedOrientationActivity")
    public void exitFullScreen() {
        // When a video view exists, onHideCustomView already restores portrait; the request
        // repeated here also applies when no video was showing.
        chromeClient.onHideCustomView();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void initData() {
        // Runs after initView, so jumpType and url are already read. configureWebView needs
        // jumpType for its zoom settings, and the load below needs it to choose the PDF wrapper.
        final com.eldero.cx.activity.weights.LollipopFixedWebView webView = progressWebView.getWebView();
        resolveInputForAdjustResize();
        configureWebView(progressWebView);
        if (TextUtils.isEmpty(url)) {
            progressWebView.showEmptyView();
        } else {
            // The raw document URL is appended, unencoded, after "?" on the asset address, so
            // pdf.html receives the whole document URL as its query string.
            if (jumpType == JUMP_TYPE_PDF) {
                webView.loadUrl("file:///android_asset/pdf.html?" + url);
            } else {
                webView.loadUrl(url);
            }
        }
        // 页面打开上报
        if (!TextUtils.isEmpty(newsId)) {
            AnalyticsUtils.recordPageOpen(newsId, pageTitle, shareUrl, channelId, channelName);
        }
    }

    @Override
    public void initListener() {
    }

    @Override
    public int setParentView() {
        return R.layout.activity_simple_browser;
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // With swipe-back off, the screen closes only through Back, the title bar buttons or the
        // page calling zxcxH5Close.
        SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(false);
        // Extras must be read before initTitleBar, which depends on pageTitle, jumpType and url.
        readIntentExtras(getIntent());
        initTitleBar();
    }

    /**
     * 读取 Intent 参数
     */
    private void readIntentExtras(Intent intent) {
        // A null Intent leaves every field at its Java default, so orderType stays 0 rather than
        // the usual fallback of 1.
        if (intent == null) return;
        newsId       = intent.getStringExtra("news_id");
        pageTitle    = intent.getStringExtra("title");
        url          = intent.getStringExtra("url");
        orderType    = intent.getIntExtra("orderType", 1);
        shareUrl     = intent.getStringExtra("shareUrl");
        shareContent = intent.getStringExtra("shareContent");
        jumpType     = intent.getIntExtra("jumpType", 0);
        // These two read getIntent() rather than the parameter. onNewIntent calls setIntent first,
        // so both refer to the same Intent there too.
        channelId    = getIntent().getStringExtra("key_channel_id");
        channelName  = getIntent().getStringExtra("key_channel_name");
    }

    /**
     * 根据 jumpType 初始化标题栏
     */
    private void initTitleBar() {
        // A null or empty title becomes an empty string. onReceivedTitle may later replace it with
        // the page's own title.
        titleBar.setCentreTitle(!TextUtils.isEmpty(pageTitle) ? pageTitle : "");
        titleBar.setLeftImg(R.drawable.icon_app_title_back);
        titleBar.setLeftClickListener(this::onBackClick);
        // The close button finishes the screen at once. onPageFinished shows it only when the
        // WebView has history to go back through.
        titleBar.setLeftCloseClickListener(this::onCloseClick);

        if (jumpType == JUMP_TYPE_SHARE) {
            titleBar.setRightImgClickListener(this::onShareMenuClick);
            titleBar.setRightImg(R.drawable.icon_app_title_more);
        } else if (jumpType == JUMP_TYPE_REFRESH) {
            titleBar.setRightImgClickListener(this::onRefreshClick);
            titleBar.setRightImg(R.drawable.icon_app_title_refresh);
        } else if (jumpType == JUMP_TYPE_NEWS) {
            // Decided from the starting URL only. In REFRESH and NEWS modes, onPageFinished later
            // switches the icon to share whenever a finished page's URL contains news.php.
            if (!TextUtils.isEmpty(url) && url.contains("news.php")) {
                titleBar.setRightImgClickListener(this::onNewsShareClick);
                titleBar.setRightImg(R.drawable.icon_app_title_more);
            } else {
                titleBar.setRightImgClickListener(this::onNewsReloadClick);
                titleBar.setRightImg(R.drawable.icon_app_title_refresh);
            }
        }
    }

    private void onBackClick() {
        goBackOrExit();
    }

    private void onCloseClick() {
        finish();
    }

    private void onShareMenuClick(View view) {
        // A non-empty channelId selects the channel-aware share entry. Both branches fall back to
        // PriceUtils.toShareUrl of the current url when no shareUrl was passed.
        if (!TextUtils.isEmpty(channelId)) {
            BaseShareActivity.startShareWithChannel(this, 3,
                "0", pageTitle, shareContent, null,
                !TextUtils.isEmpty(shareUrl) ? shareUrl : PriceUtils.toShareUrl(url),
                channelId, channelName);
        } else {
            BaseShareActivity.startShare(this, 3, "0", pageTitle, shareContent, null,
                !TextUtils.isEmpty(shareUrl) ? shareUrl : PriceUtils.toShareUrl(url));
        }
    }

    private void onRefreshClick(View view) {
        if (progressWebView != null && progressWebView.getWebView() != null) {
            // If the WebView container was hidden, it is shown again and rlError hidden before
            // reloading, so the reload's result is visible.
            if (progressWebView.getVisibility() == View.GONE) {
                progressWebView.setVisibility(View.VISIBLE);
                rlError.setVisibility(View.GONE);
            }
            progressWebView.getWebView().reload();
        }
    }

    private void onNewsShareClick(View view) {
        // Unlike onShareMenuClick, the fallback here is the raw current url, not
        // PriceUtils.toShareUrl.
        BaseShareActivity.startShare(this, 3, "0", pageTitle, shareContent, null,
            !TextUtils.isEmpty(shareUrl) ? shareUrl : url);
    }

    private void onNewsReloadClick(View view) {
        if (progressWebView != null && progressWebView.getWebView() != null) {
            if (progressWebView.getVisibility() == View.GONE) {
                progressWebView.setVisibility(View.VISIBLE);
                rlError.setVisibility(View.GONE);
            }
            progressWebView.getWebView().reload();
        }
    }

    @Override
    @SuppressLint("MissingSuperCall")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result with PictureConfig.CHOOSE_REQUEST feeds the page's file input.
        // Every other result code answers any pending callback with null and clears it.
        if (resultCode == android.app.Activity.RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                ArrayList<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                // Proceeds only if the page is actually waiting on a file input; a picker result
                // with no pending callback is ignored.
                if (filePathCallback != null || filePathCallbacks != null) {
                    selectedFiles.clear();
                    for (LocalMedia localMedia : selectList) {
                        // Path preference is compressed, then real, then the raw path. For
                        // example, an empty compress path and a real path of /sdcard/a.jpg give
                        // the file /sdcard/a.jpg.
                        File file = new File(!TextUtils.isEmpty(localMedia.getCompressPath()) ? localMedia.getCompressPath() : !TextUtils.isEmpty(localMedia.getRealPath()) ? localMedia.getRealPath() : localMedia.getPath());
                        selectedFiles.add(file);
                    }
                    if (selectedFiles.size() > 0) {
                        if (filePathCallback != null) {
                            filePathCallback.onReceiveValue(Uri.parse("file://" + (!TextUtils.isEmpty(selectList.get(0).getCompressPath()) ? selectList.get(0).getCompressPath() : !TextUtils.isEmpty(selectList.get(0).getRealPath()) ? selectList.get(0).getRealPath() : selectList.get(0).getPath())));
                            filePathCallback = null;
                        }
                        if (filePathCallbacks != null) {
                            filePathCallbacks.onReceiveValue(new Uri[]{Uri.parse("file://" + (!TextUtils.isEmpty(selectList.get(0).getCompressPath()) ? selectList.get(0).getCompressPath() : !TextUtils.isEmpty(selectList.get(0).getRealPath()) ? selectList.get(0).getRealPath() : selectList.get(0).getPath()))});
                            filePathCallbacks = null;
                        }
                    }
                }
            }
        } else {
            // Answering with null on a cancelled or failed pick releases the page's file input
            // instead of leaving it waiting.
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
            }
            if (filePathCallbacks != null) {
                filePathCallbacks.onReceiveValue(null);
                filePathCallbacks = null;
            }
        }
    }

    @Override
    public void onDestroy() {
        if (progressWebView != null && progressWebView.getWebView() != null) {
            // The WebView is destroyed first, so no page callback can run into the views that are
            // torn down after it.
            progressWebView.getWebView().destroy();
        }
        if (locationClient != null) {
            locationClient.onDestroy();
        }
        // 页面关闭上报，阅读进度 1.0
        if (!TextUtils.isEmpty(newsId)) {
            // Reading progress is reported as 1.0 on every close, however far the page was
            // scrolled.
            AnalyticsUtils.recordPageClose(newsId, pageTitle, shareUrl, 1.0, channelId, channelName);
        }
        if (handler != null) {
            // Drops any delayed title bar update posted by zxcxActionHideTitleBar, so it cannot
            // touch views after destroy.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here. goBackOrExit decides between leaving fullscreen, going
        // back in history and finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBackOrExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An ACTION_VIEW Intent whose data contains notiToH5Key is forwarded to the current page
        // without reloading it. Any other ACTION_VIEW Intent is ignored.
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            if (intent.getData() != null) {
                final Uri uri = intent.getData();
                if (uri.toString().contains("notiToH5Key")) {
                    Log.v("aaaaa", uri.toString());
                    // The URI travels through sendNotificationToWeb as a quoted JavaScript string,
                    // and the post runs it on the WebView's UI queue.
                    progressWebView.getWebView().post(() -> sendNotificationToWeb(uri));
                }
            }
        } else {
            // Replacing the stored Intent also moves the start host that isStartHost compares
            // against to the new url.
            setIntent(intent);
            // 仅更新可能会改变的字段，不重建 BrowserChromeClient
            readIntentExtras(getIntent());
            initTitleBar();
            // Because isStartHost now reads this same url, any new url that has a host gets the
            // bridge. An empty or hostless url has it removed.
            exposeBridge(progressWebView.getWebView(), url);
            if (TextUtils.isEmpty(url)) {
                progressWebView.showEmptyView();
            } else {
                if (jumpType == JUMP_TYPE_PDF) {
                    progressWebView.getWebView().loadUrl("file:///android_asset/pdf.html?" + url);
                } else {
                    progressWebView.getWebView().loadUrl(url);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 发起过微信支付时，回到页面后通知 H5
        if (wxPayPending) {
            // The page is only told that the user came back after a payment attempt, not the
            // outcome; zxcxWXPayResultCallBack has to find out the result itself. The flag is
            // reset so the next resume stays silent.
            progressWebView.getWebView().post(() -> notifyWXPayResult());
            wxPayPending = false;
        }
    }

    @SuppressLint({"JavascriptInterface"})
    public void configureWebView(ProgressWebView progressWebView) {
        LollipopFixedWebView webView = progressWebView.getWebView();
        webView.requestFocus();
        WebSettings webSettings = webView.getSettings();
        if (Build.VERSION.SDK_INT >= 17) {
            webSettings.setMediaPlaybackRequiresUserGesture(false);
        }
        String userAgentString = webView.getSettings().getUserAgentString();
        // The suffix " zxcxapp" lets pages recognise that they run inside this app.
        webSettings.setUserAgentString(userAgentString + " zxcxapp");
        webSettings.setAllowFileAccess(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setDatabaseEnabled(true);
        webSettings.setGeolocationEnabled(true);
        // A fixed 100 percent text zoom keeps page text at its designed size whatever the system
        // font scale is.
        webSettings.setTextZoom(100);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(false);
        // Pages are always fetched from the network and never served from the WebView's HTTP
        // cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        CookieManager.getInstance().setAcceptCookie(true);
        if (Build.VERSION.SDK_INT >= 21) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView,true);
        }
        webView.setVerticalScrollbarOverlay(true);
        // The PDF asset viewer and the office viewer need pinch and button zoom. Universal access
        // from file URLs lets the file-scheme pdf.html page request the remote document it was
        // given.
        if (jumpType == JUMP_TYPE_PDF || jumpType == JUMP_TYPE_OFFICE) {
            webView.getSettings().setSupportZoom(true);
            webView.getSettings().setBuiltInZoomControls(true);
            webView.getSettings().setDisplayZoomControls(true);
            webView.getSettings().setAllowUniversalAccessFromFileURLs(true);
        }
        chromeClient = new BrowserChromeClient();
        webView.setWebChromeClient(chromeClient);
        // Registered for the first load. shouldOverrideUrlLoading, onNewIntent and goBackOrExit
        // then add or remove it as the host changes.
        webView.addJavascriptInterface(this, "android");

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String shouldOverrideUrl) {
                // Links meant for two specific external apps are blocked with a toast instead of
                // being opened.
                if (shouldOverrideUrl.contains("pkgname=net.xinhuamm.mainclient") || shouldOverrideUrl.contains("ccnews://appclient/")) {
                    ToastUtils2.showMessage("请去此应用打开浏览");
                    return true;
                } else if (shouldOverrideUrl.startsWith("wxxcx://")) {
                    if (shouldOverrideUrl.substring(shouldOverrideUrl.indexOf("?") + 1).contains("userName=")) {
                        if (shouldOverrideUrl.substring(shouldOverrideUrl.indexOf("?") + 1).contains("token")) {
                            // With a token present, the path becomes the path parameter followed
                            // by "?token=" and the token value. For a token abc, the launched path
                            // is path + "?token=abc".
                            MiniProgramUtils.launch(SimpleBrowserActivity.this, PriceUtils.getParam(shouldOverrideUrl, "userName"), PriceUtils.getParam(shouldOverrideUrl, "path") + "?token=" + PriceUtils.getParam(shouldOverrideUrl, "token"), !TextUtils.isEmpty(PriceUtils.getParamFromQuery(shouldOverrideUrl, "wxType")) ? Integer.parseInt(PriceUtils.getParamFromQuery(shouldOverrideUrl, "wxType")) : 0);
                        } else {
                            MiniProgramUtils.launch(SimpleBrowserActivity.this, PriceUtils.getParam(shouldOverrideUrl, "userName"), PriceUtils.getParam(shouldOverrideUrl, "path"), !TextUtils.isEmpty(PriceUtils.getParamFromQuery(shouldOverrideUrl, "wxType")) ? Integer.parseInt(PriceUtils.getParamFromQuery(shouldOverrideUrl, "wxType")) : 0);
                        }
                    }
                    return true;
                } else if (shouldOverrideUrl.startsWith("wxxcxquery://")) {
                    // If "?@" is absent, indexOf returns -1 and substring(0) searches the whole
                    // URL for userName=.
                    if (shouldOverrideUrl.substring(shouldOverrideUrl.indexOf("?@") + 1).contains("userName=")) {
                        MiniProgramUtils.launch(SimpleBrowserActivity.this, PriceUtils.getParamFromQuery(shouldOverrideUrl, "userName"), PriceUtils.getParamFromQuery(shouldOverrideUrl, "path"), !TextUtils.isEmpty(PriceUtils.getParamFromQuery(shouldOverrideUrl, "wxType")) ? Integer.parseInt(PriceUtils.getParamFromQuery(shouldOverrideUrl, "wxType")) : 0);
                    }
                    return true;
                } else if (!shouldOverrideUrl.startsWith("http://") && !shouldOverrideUrl.startsWith("https://")) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setData(Uri.parse(shouldOverrideUrl));
                        startActivity(intent);
                        return true;
                    } catch (Exception e) {
                        if (shouldOverrideUrl.startsWith("zjrcumfs://")) {
                            ToastUtils2.showToast("请先安装丰收互联APP后使用", true);
                        } else {
                            ToastUtils2.showMessage("请先安装此应用");
                        }
                        return true;
                    }
                } else {
                    // Only URLs ending exactly in .pdf or an office extension are matched, so a
                    // trailing query string falls through to a normal load. Matched links open a
                    // new screen instead of navigating this one.
                    if (shouldOverrideUrl.endsWith(".pdf")) {
                        SimpleBrowserActivity.startBrowser(SimpleBrowserActivity.this, "", shouldOverrideUrl, JUMP_TYPE_PDF);
                        return true;
                    } else if (shouldOverrideUrl.endsWith(".doc") || shouldOverrideUrl.endsWith(".docx") || shouldOverrideUrl.endsWith(".xls") || shouldOverrideUrl.endsWith(".xlsx") || shouldOverrideUrl.endsWith(".ppt") || shouldOverrideUrl.endsWith(".pptx")) {
                        SimpleBrowserActivity.startBrowser(SimpleBrowserActivity.this, "", "https://view.officeapps.live.com/op/view.aspx?src=" + shouldOverrideUrl, JUMP_TYPE_OFFICE);
                        return true;
                    }
                    // The bridge is switched for the target's host before returning false, so it
                    // is already in place, or already gone, when the new page's scripts run.
                    exposeBridge(webView, shouldOverrideUrl);
                    return false;
                }
            }

            // Reads state through the static accessors because it lives in the anonymous
            // WebViewClient. The share URL falls back to the current url.
            private void startPageShare(View v) {
                BaseShareActivity.startShare(SimpleBrowserActivity.this, 3, "0", SimpleBrowserActivity.this.getPageTitle(SimpleBrowserActivity.this), SimpleBrowserActivity.this.getShareContent(SimpleBrowserActivity.this), null, !TextUtils.isEmpty(SimpleBrowserActivity.this.getShareUrl(SimpleBrowserActivity.this)) ? SimpleBrowserActivity.this.getShareUrl(SimpleBrowserActivity.this) : SimpleBrowserActivity.this.getUrl(SimpleBrowserActivity.this));
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                // Stores each finished page's URL as the activity's url, which later share and
                // refresh logic read.
                SimpleBrowserActivity.this.setUrl(SimpleBrowserActivity.this, url);
                // The close button appears only once there is history; on the first page, Back
                // already finishes the screen.
                if (webView.canGoBack()) {
                    titleBar.setLeftCloseVisible(true);
                } else {
                    titleBar.setLeftCloseVisible(false);
                }
                // In REFRESH and NEWS modes, any finished page whose URL contains news.php gets
                // the share icon. The icon is not switched back when a later page lacks news.php.
                if ((SimpleBrowserActivity.this.getJumpType(SimpleBrowserActivity.this) == JUMP_TYPE_REFRESH || SimpleBrowserActivity.this.getJumpType(SimpleBrowserActivity.this) == JUMP_TYPE_NEWS) && !TextUtils.isEmpty(SimpleBrowserActivity.this.getUrl(SimpleBrowserActivity.this)) && SimpleBrowserActivity.this.getUrl(SimpleBrowserActivity.this).contains("news.php")) {
                    titleBar.setRightImgClickListener(this::startPageShare);
                    titleBar.setRightImg(R.drawable.icon_app_title_more);
                }
            }
        });
    }

    /**
     * Compares only hosts, ignoring case, against the current Intent's url extra. An empty start
     * url, or a link without a host, gives false; hosts M.Site and m.site match, while a different
     * subdomain does not.
     */
    private boolean isStartHost(String link) {
        String start = getIntent().getStringExtra("url");
        if (TextUtils.isEmpty(start)) return false;
        String host = Uri.parse(start).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(link).getHost());
    }

    /** Only a page of the host that the screen was opened with gets the "android" bridge. */
    private void exposeBridge(WebView webView, String link) {
        if (isStartHost(link)) {
            webView.addJavascriptInterface(this, "android");
        } else {
            webView.removeJavascriptInterface("android");
        }
    }

    private void goBackOrExit() {
        // Fullscreen video is closed first, then page history is walked, and only on the first
        // page with no video does Back finish the screen.
        if (customView != null) {
            exitFullScreen();
        } else if (progressWebView != null && progressWebView.getWebView() != null && progressWebView.getWebView().canGoBack()) {
            WebBackForwardList history = progressWebView.getWebView().copyBackForwardList();
            // The bridge is set for the page being returned to before goBack runs. With history
            // [start host page, other host page] at index 1, the entry at index 0 matches, so the
            // bridge is added back.
            exposeBridge(progressWebView.getWebView(), history.getItemAtIndex(history.getCurrentIndex() - 1).getUrl());
            progressWebView.getWebView().goBack();
        } else {
            finish();
        }
    }

    /** 刷新当前页面 */
    private void onRefreshWebClick(View view) {
        if (progressWebView != null && progressWebView.getWebView() != null) {
            if (progressWebView.getVisibility() == View.GONE) {
                progressWebView.setVisibility(View.VISIBLE);
                rlError.setVisibility(View.GONE);
            }
            progressWebView.getWebView().reload();
        }
    }

    private void onShareClick(View view) {
        BaseShareActivity.startShare(this, 3, "0", pageTitle, shareContent, null, !TextUtils.isEmpty(shareUrl) ? shareUrl : PriceUtils.toShareUrl(url));
    }

    /**
     * 应用标题栏显示状态（隐藏 / 右侧图标类型），供 @JavascriptInterface 调用
     */
    private void applyTitleBarVisibility(JsonStrBean jsonStrBean) {
        // hideTitleBar 0 shows the bar and its header background, and any other value hides both.
        // With the bar shown, hideTitleBarIcon 0 gives refresh, 1 gives share, and any other value
        // hides the right icon.
        if (jsonStrBean.getHideTitleBar() == 0) {
            viewHeaderBg.setVisibility(View.VISIBLE);
            titleBar.setVisibility(View.VISIBLE);
            if (jsonStrBean.getHideTitleBarIcon() == 0) {
                titleBar.setRightImgClickListener(this::onRefreshWebClick);
                titleBar.setRightImg(R.drawable.icon_app_title_refresh);
            } else if (jsonStrBean.getHideTitleBarIcon() == 1) {
                titleBar.setRightImgClickListener(this::onShareClick);
                titleBar.setRightImg(R.drawable.icon_app_title_more);
            } else {
                titleBar.getRightImg().setVisibility(View.GONE);
            }
        } else {
            viewHeaderBg.setVisibility(View.GONE);
            titleBar.setVisibility(View.GONE);
        }
    }

    @JavascriptInterface
    public void zxcxShareAction(String data) {
        // The JSON's title, desc, imgUrl and link fields feed the share screen directly; empty
        // data does nothing.
        if (!TextUtils.isEmpty(data)) {
            Gson gson = new Gson();
            JsonStrBean jsonStrBean = gson.fromJson(data, JsonStrBean.class);
            BaseShareActivity.startShare(this, 3, "0", jsonStrBean.getTitle(), jsonStrBean.getDesc(), jsonStrBean.getImgUrl(), jsonStrBean.getLink());
        }
    }

    @JavascriptInterface
    public void zxcxWXPay(String payInfo) {
        if (!TextUtils.isEmpty(payInfo)) {
            // The pay utility is registered on each call before paying, using the application
            // context so it does not hold this activity.
            WxPayUtils.register(getApplicationContext(), "YOUR_WECHAT_APP_ID");
            // Set before pay starts, so onResume can notify the page once the user returns from
            // the payment app, whatever the result.
            wxPayPending = true;
            WxPayUtils.getInstance().pay(payInfo, new WxPayUtils.WxPayCallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onError(int code) {
                    // Only error code 1 is shown to the user. Success, cancel and other codes stay
                    // silent, and the page learns of them through the resume notification.
                    if (code == 1) {
                        ToastUtils2.showMessage("未安装微信或微信版本过低");
                    }
                }
            });
        }
    }

    @JavascriptInterface
    public void zxcxPayResultShowAction(String jsonStr) {
        if (!TextUtils.isEmpty(jsonStr)) {
            Gson gson = new Gson();
            JsonMallPay jsonMallPay = gson.fromJson(jsonStr, JsonMallPay.class);
            // Posts a cart refresh, opens the payment success screen with this screen's orderType,
            // then finishes, so Back from the success screen does not return here.
            EventBus.getDefault().post(new CartRefreshEvent(true));
            MallPaymentSuccessActivity.start(this, jsonMallPay, orderType);
            finish();
        }
    }

    @JavascriptInterface
    public void zxcxStartLocation() {
        // Called on the bridge thread; requestLocationPermission hops to the UI thread for any
        // view work.
        requestLocationPermission();
    }

    @JavascriptInterface
    public void zxcxDownLoad(String obj) {
        if (!TextUtils.isEmpty(obj)) {
            Gson gson = new Gson();
            JsonStrBean jsonStrBean = gson.fromJson(obj, JsonStrBean.class);
            // Opens the JSON's url field with ACTION_VIEW, leaving the system to pick a handler.
            Uri uri = Uri.parse(jsonStrBean.getUrl());
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    @JavascriptInterface
    public void zxcxPushToNotiAction(String messageJson) {
        if (!TextUtils.isEmpty(messageJson)) {
            Gson gson = new Gson();
            UMessageCustom uMessageCustom = gson.fromJson(messageJson, UMessageCustom.class);
            Intent intent = IntentUtils.buildNotiIntent(this, uMessageCustom);
            // IntentUtils may return null for a message it cannot route, in which case nothing
            // happens.
            if (intent != null) {
                startActivity(intent);
            }
        }
    }

    @JavascriptInterface
    public void zxcxH5Close() {
        finish();
    }

    @JavascriptInterface
    public void zxcxRealNameAction() {
        // The real-name screen opens only when UserManager.checkLogin reports a logged-in user.
        if (UserManager.checkLogin(this)) {
            GradeActivity.start(this);
        }
    }

    @JavascriptInterface
    public void zxcxRefreshUserInfoAction() {
        // Other screens listening on EventBus refresh their auth state. This screen itself is not
        // changed.
        EventBus.getDefault().post(new AuthChangedEvent(true));
    }

    @JavascriptInterface
    public void zxcxActionHideTitleBar(String isHide) {
        if (!TextUtils.isEmpty(isHide)) {
           Gson gson = new Gson();
           JsonStrBean hideShowBean = gson.fromJson(isHide, JsonStrBean.class);
           // The handler is recreated here if onDestroy already cleared it.
           if (handler == null) {
               handler = new Handler();
           }
           // Posting moves the view changes from the bridge thread to the main looper. The 100 ms
           // delay comes before the title bar is updated.
           handler.postDelayed(() -> applyTitleBarVisibility(hideShowBean), 100);
        }
    }

    @JavascriptInterface
    public void zxcxScanInputValue(String value) {
        if (!TextUtils.isEmpty(value)) {
            Log.i("扫描结果==H5带参数",value);
            Gson gson = new Gson();
            JsonStrBean jsonStrBean = gson.fromJson(value, JsonStrBean.class);
            // Opens the scanner with -1 and the page's zxcxInputValue field.
            ZxingActivity.start2(this, -1, jsonStrBean.getZxcxInputValue());
        }
    }

    @JavascriptInterface
    public String zxcxGetDeviceInfo() {
        Map<String, Object> map = new HashMap<>();
        // Prefers the logged-in user's device token and falls back to the app instance's token
        // when that is empty.
        map.put("deviceToken", !TextUtils.isEmpty(UserManager.userInfo.getDeviceToken()) ? UserManager.userInfo.getDeviceToken() : FastApp.getInstance().getDeviceToken());
        map.put("phoneType", "Android");
        Gson gson = new Gson();
        return gson.toJson(map);
    }

    @JavascriptInterface
    public String zxcxGetOpenId() {
        Map<String, Object> map = new HashMap<>();
        // A logged-out user yields empty strings. authSign here is a boolean that is true only
        // when the stored value equals 1.
        map.put("openId", UserManager.isLoggedIn() ? UserManager.userInfo.getOpenId() : "");
        map.put("avatar", UserManager.isLoggedIn() ? UserManager.userInfo.getAvatar() : "");
        map.put("nickName", UserManager.isLoggedIn() ? UserManager.userInfo.getNickName() : "");
        map.put("authSign", UserManager.isLoggedIn() ? UserManager.userInfo.getAuthSign() == 1 : false);
        Gson gson = new Gson();
        return gson.toJson(map);
    }

    @JavascriptInterface
    public String zxcxGetUserInfo() {
        Map<String, Object> map = new HashMap<>();
        // Unlike zxcxGetOpenId, authSign is returned as the raw int, with 0 for a logged-out user.
        // userId becomes an empty string when logged out.
        map.put("userId", UserManager.isLoggedIn() ? UserManager.userInfo.getUserId() : "");
        map.put("avatar", UserManager.isLoggedIn() ? UserManager.userInfo.getAvatar() : "");
        map.put("nickName", UserManager.isLoggedIn() ? UserManager.userInfo.getNickName() : "");
        map.put("authSign", UserManager.isLoggedIn() ? UserManager.userInfo.getAuthSign(): 0);
        Gson gson = new Gson();
        return gson.toJson(map);
    }

    @JavascriptInterface
    public void zxcxLoginAction() {
        LoginUtils.start(this);
    }

    @JavascriptInterface
    public String zxcxGetVersionInfo() {
        Map<String, Object> map = new HashMap<>();
        // Returns JSON with versionName and isNewestVersion, both taken from local app state.
        map.put("versionName", AppUtils.getVersionName(getApplicationContext()));
        map.put("isNewestVersion", AdCache.isNewestVersion());
        Gson gson = new Gson();
        return gson.toJson(map);
    }

    private void sendLocationToWeb(String value) {
        if (progressWebView != null && progressWebView.getWebView() != null) {
            // JSONObject.quote turns the JSON into a JavaScript string literal. For example,
            // {"a":1} is sent as "{\"a\":1}", so getLocationInfo receives a string that it must
            // parse.
            progressWebView.getWebView().evaluateJavascript("getLocationInfo(" + JSONObject.quote(value) + ")", null);
        }
    }

    private void sendLocationErrorToWeb(String value) {
        if (progressWebView != null && progressWebView.getWebView() != null) {
            // Sends to the same page function as sendLocationToWeb; the page tells success from
            // failure by the errorCode inside the JSON.
            progressWebView.getWebView().evaluateJavascript("getLocationInfo(" + JSONObject.quote(value) + ")", null);
        }
    }

    private void sendNotificationToWeb(Uri uri) {
        if (progressWebView != null && progressWebView.getWebView() != null) {
            // 外部传入的 uri 作为 JS 字符串字面量转义后传给 H5
            progressWebView.getWebView().evaluateJavascript(ZXCX_NOTI_OBJECT_ACTION + "(" + JSONObject.quote(uri.toString()) + ")", null);
        }
    }

    private void notifyWXPayResult() {
        if (progressWebView != null && progressWebView.getWebView() != null) {
            // Takes no arguments; the page must fetch the payment state itself.
            progressWebView.getWebView().evaluateJavascript("zxcxWXPayResultCallBack()", null);
        }
    }

    private void hidePermissionTip() {
        tvPermission.setVisibility(View.GONE);
    }

    private void openFileSelector() {
        // The picked media comes back through onActivityResult, which hands it to whichever file
        // callback is pending.
        AlbumPicker.open(this, true);
    }

    private void stopLocation() {
        // Stops only a client that is running, so calling this twice, or before any client exists,
        // is harmless.
        if (locationClient != null && locationClient.isStarted()) {
            locationClient.stopLocation();
        }
    }

    private void startLocation() {
        // Any previous request is stopped before a new client replaces it.
        stopLocation();
        // The map SDK's privacy consent flags are set before the client is built.
        AMapLocationClient.updatePrivacyShow(this, true, true);
        AMapLocationClient.updatePrivacyAgree(this, true);
        // The constructor declares an exception. A failure is only logged, and locationClient
        // keeps whatever value it had before.
        try {
            locationClient = new AMapLocationClient(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (locationClient != null) {
            locationClient.setLocationListener(locationListener);
            locationOption = new AMapLocationClientOption();
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            locationOption.setNeedAddress(true);
            // One-shot mode with mock locations refused. The result arrives once through
            // locationListener.
            locationOption.setOnceLocation(true);
            locationOption.setMockEnable(false);
            locationClient.setLocationOption(locationOption);
            locationClient.startLocation();
        }
    }

    private void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            // Error code 0 is the success path. Both branches send the same H5Location shape, with
            // the error code and info included, so the page can tell them apart.
            if (amapLocation.getErrorCode() == 0) {
                H5Location h5Location = new H5Location(amapLocation.getErrorCode(), amapLocation.getErrorInfo(), amapLocation.getLongitude(), amapLocation.getLatitude(), amapLocation.getAddress(), amapLocation.getProvince(), amapLocation.getCity(), amapLocation.getDistrict());
                Gson gson = new Gson();
                String h5Info = gson.toJson(h5Location);
                Log.v("SimpleBrowserActivity==", h5Info);
                // Posted to the WebView so evaluateJavascript runs on the UI thread, whichever
                // thread delivered the location.
                progressWebView.getWebView().post(() -> sendLocationToWeb(h5Info));
                stopLocation();
            } else {
                H5Location h5Location = new H5Location(amapLocation.getErrorCode(), amapLocation.getErrorInfo(), amapLocation.getLongitude(), amapLocation.getLatitude(), amapLocation.getAddress(), amapLocation.getProvince(), amapLocation.getCity(), amapLocation.getDistrict());
                Gson gson = new Gson();
                String h5Info = gson.toJson(h5Location);
                Log.v("SimpleBrowserActivity==", h5Info);
                progressWebView.getWebView().post(() -> sendLocationErrorToWeb(h5Info));
                stopLocation();
            }
        }
    }

    private void requestLocationPermission() {
        // Both coarse and fine location must be granted to skip the request.
        if (PermissionUtils.isGranted("android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.ACCESS_FINE_LOCATION")) {
            startLocation();
        } else {
            // The tip text is shown on the UI thread while the system permission dialog is up.
            // Each outcome below hides it again, or leaves it to the settings dialog's dismiss
            // listener.
            runOnUiThread(this::showLocationRationale);
            PermissionUtils.permission(
                            "android.permission.ACCESS_COARSE_LOCATION",
                            "android.permission.ACCESS_FINE_LOCATION").callback(new PermissionUtils.FullCallback() {
                        @Override
                        public void onGranted(List<String> granted) {
                            runOnUiThread(SimpleBrowserActivity.this::hidePermissionTip);
                            restartLocation(SimpleBrowserActivity.this);
                        }

                        @Override
                        public void onDenied(List<String> deniedForever, List<String> denied) {
                            // Permanent denial offers a dialog that leads to the app's settings
                            // page. A plain denial only hides the tip and shows a short toast.
                            if (!ObjectUtils.isEmpty(deniedForever)) {
                                showLocationDeniedDialog(SimpleBrowserActivity.this, "部分功能（如查看附近商店的距离）需要获取您设备的位置信息权限，请通过应用设置将设备位置信息权限打开");
                            } else {
                                runOnUiThread(SimpleBrowserActivity.this::hidePermissionTip);
                                ToastUtils.showShort("位置信息权限被拒绝");
                            }

                        }
                    }).request();
        }
    }

    private void showLocationRationale() {
        // Shows the tip view with a fixed text while the location permission request is pending.
        tvPermission.setVisibility(View.VISIBLE);
        String string = "\u4e3a\u786e\u4fdd\u60a8\u80fd\u4f7f\u7528\u6211\u4eec\u7684\u5b9a\u4f4d\u529f\u80fd\uff08\u5982\u67e5\u770b\u9644\u8fd1\u5546\u5e97\u7684\u8ddd\u79bb\uff09\uff0c\u793a\u4f8b\u57ce\u5e02\u901a\u9700\u8981\u83b7\u53d6\u60a8\u8bbe\u5907\u7684\u4f4d\u7f6e\u4fe1\u606f\u6743\u9650\u3002\u5141\u8bb8\u540e\uff0c\u60a8\u53ef\u4ee5\u968f\u65f6\u901a\u8fc7\u624b\u673a\u7cfb\u7edf\u8bbe\u7f6e\u5bf9\u6388\u6743\u8fdb\u884c\u7ba1\u7406\u3002";
        tvPermission.setText(string);
    }

    /**
     * Shared by the location, camera and microphone paths, each passing its own message.
     */
    public static void showLocationDeniedDialog(SimpleBrowserActivity activity, String string) {
        activity.showPermissionDialog(string);
    }

    /**
     * Static entry used from the permission callback so it can reach the private startLocation.
     */
    public static void restartLocation(SimpleBrowserActivity activity) {
        activity.startLocation();
    }

    private void onPermissionDialogDismiss(DialogInterface dialogInterface) {
        // Hides the permission tip whichever way the settings dialog closes.
        runOnUiThread(this::hidePermissionTip);
    }

    /**
     * The static accessors and setters below take the activity explicitly. BrowserChromeClient and
     * the anonymous WebViewClient read and write private state through them; each setter returns
     * the value it stored.
     */
    public static String getPageTitle(SimpleBrowserActivity activity) {
        return activity.pageTitle;
    }

    public static String getUrl(SimpleBrowserActivity activity) {
        return activity.url;
    }

    public static int getJumpType(SimpleBrowserActivity activity) {
        return activity.jumpType;
    }

    public static String getShareContent(SimpleBrowserActivity activity) {
        return activity.shareContent;
    }

    public static String getShareUrl(SimpleBrowserActivity activity) {
        return activity.shareUrl;
    }

    public static void openFileSelector(SimpleBrowserActivity activity) {
        activity.openFileSelector();
    }

    public static ValueCallback setFilePathCallbacks(SimpleBrowserActivity activity, ValueCallback valueCallback) {
        activity.filePathCallbacks = valueCallback;
        return valueCallback;
    }

    public static ValueCallback setFilePathCallback(SimpleBrowserActivity activity, ValueCallback valueCallback) {
        activity.filePathCallback = valueCallback;
        return valueCallback;
    }

    public static WebChromeClient.CustomViewCallback setCustomViewCallback(SimpleBrowserActivity activity, WebChromeClient.CustomViewCallback customViewCallback) {
        activity.customViewCallback = customViewCallback;
        return customViewCallback;
    }

    public static String setUrl(SimpleBrowserActivity activity, String url) {
        activity.url = url;
        return url;
    }

    public static String setPageTitle(SimpleBrowserActivity activity, String pageTitle) {
        activity.pageTitle = pageTitle;
        return pageTitle;
    }

    public static View setCustomView(SimpleBrowserActivity activity, View view) {
        activity.customView = view;
        return view;
    }

    public static View getCustomView(SimpleBrowserActivity activity) {
        return activity.customView;
    }

    public static WebChromeClient.CustomViewCallback getCustomViewCallback(SimpleBrowserActivity activity) {
        return activity.customViewCallback;
    }

    private void showPermissionDialog(String string) {
        CommonDialog.AlertBuilder builder = new CommonDialog.AlertBuilder(this);
        builder.setMessage(string);
        builder.setNegativeButton(R.string.core_cancel, null);
        builder.setPositiveButton(R.string.core_set, (dialogInterface, i) -> {
            // The positive button opens the app's system settings page; the negative button only
            // closes the dialog.
            PermissionUtils.launchAppDetailsSettings();
        });
        builder.setOnDismissListener(this::onPermissionDialogDismiss);
        builder.setCancelable(true);
        builder.setCanceledOnTouchOutside(true);
        builder.create().show();
    }

    /**
     * Inner class, so it reaches the activity's views directly. The fullscreen view and file
     * callbacks go through the static setters.
     */
    public class BrowserChromeClient extends WebChromeClient {

        @Override
        @SuppressLint("SourceLockedOrientationActivity")
        public void onShowCustomView(View inflateView, CustomViewCallback viewCallback) {
            // Orientation and the web container change before the duplicate check, so a second
            // request still leaves landscape with the web view hidden.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            rlWeb.setVisibility(View.INVISIBLE);
            // 已有全屏视图时直接结束本次请求
            if (getCustomView(SimpleBrowserActivity.this) != null) {
                viewCallback.onCustomViewHidden();
                return;
            }
            flVideo.addView(inflateView);
            setCustomView(SimpleBrowserActivity.this, inflateView);
            setCustomViewCallback(SimpleBrowserActivity.this, viewCallback);
            flVideo.setVisibility(View.VISIBLE);
        }

        @Override
        @SuppressLint("SourceLockedOrientationActivity")
        public void onHideCustomView() {
            // Returns early when nothing is in fullscreen, so a call from exitFullScreen without
            // video changes nothing here.
            if (getCustomView(SimpleBrowserActivity.this) == null) {
                return;
            }
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            getCustomView(SimpleBrowserActivity.this).setVisibility(View.GONE);
            // 从全屏容器中移除视频视图，使原webView重新在界面中显示
            flVideo.removeView(getCustomView(SimpleBrowserActivity.this));
            setCustomView(SimpleBrowserActivity.this, null);
            flVideo.setVisibility(View.GONE);
            // The WebView's callback is invoked only after the view is detached and the field
            // cleared, so re-entry finds no custom view.
            getCustomViewCallback(SimpleBrowserActivity.this).onCustomViewHidden();
            rlWeb.setVisibility(View.VISIBLE);
        }

        @Override
        public void onProgressChanged(WebView webView, int i) {
            // At 100 the progress bar is hidden. Below 100 it is shown again if hidden, so a new
            // navigation brings it back.
            if (i == 100) {
                progressWebView.progressBar.setVisibility(View.GONE);
            } else {
                if (progressWebView.progressBar.getVisibility() == View.GONE) {
                    progressWebView.progressBar.setVisibility(View.VISIBLE);
                }
                progressWebView.progressBar.setProgress(i);
            }
        }

        @Override
        public void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);
            // Empty titles are ignored.
            if (TextUtils.isEmpty(title)) {
                return;
            }
            // A title that appears within the current page URL is ignored, so the title bar keeps
            // the caller's title instead of showing URL text.
            if (webView.getUrl().contains(title)) {
                return;
            }
            // The new title also becomes pageTitle, so later shares use it.
            SimpleBrowserActivity.this.setPageTitle(SimpleBrowserActivity.this, title);
            titleBar.setCentreTitle(title);
        }

        @Override
        public Bitmap getDefaultVideoPoster() {
            try {
                // Supplies a bundled placeholder image when the WebView has no default poster, and
                // falls back to the default if decoding throws.
                if (super.getDefaultVideoPoster() == null) {
                    return BitmapFactory.decodeResource(SimpleBrowserActivity.this.getResources(), R.drawable.core_icon_video_default);
                } else {
                    return super.getDefaultVideoPoster();
                }
            } catch (Exception e) {
                return super.getDefaultVideoPoster();
            }
        }

        @Override
        public void onReceivedIcon(WebView webView, Bitmap bitmap) {
            super.onReceivedIcon(webView, bitmap);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // Each button, and cancelling the dialog, answers the callback once. The retain
            // argument is false, so the WebView does not remember the choice for that origin.
            new AlertDialog.Builder(SimpleBrowserActivity.this)
                    .setMessage(origin + " 请求获取您的位置信息")
                    .setPositiveButton("允许", (dialogInterface, i) -> callback.invoke(origin, true, false))
                    .setNegativeButton("拒绝", (dialogInterface, i) -> callback.invoke(origin, false, false))
                    .setOnCancelListener(dialogInterface -> callback.invoke(origin, false, false))
                    .show();
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            // Returning true tells the WebView that the app owns the callback; onActivityResult
            // must answer it, with a Uri or with null.
            setFilePathCallbacks(SimpleBrowserActivity.this, filePathCallback);
            openFileSelector(SimpleBrowserActivity.this);
            return true;
        }

        @SuppressWarnings("unused")
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            setFilePathCallback(SimpleBrowserActivity.this, uploadMsg);
            openFileSelector(SimpleBrowserActivity.this);
        }

        @SuppressWarnings("unused")
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            setFilePathCallback(SimpleBrowserActivity.this, uploadMsg);
            openFileSelector(SimpleBrowserActivity.this);
        }

        @SuppressWarnings("unused")
        public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
            setFilePathCallback(SimpleBrowserActivity.this, uploadMsg);
            openFileSelector(SimpleBrowserActivity.this);
        }

        @Override
        public void onPermissionRequest(PermissionRequest request) {
            // Requests from origins whose host differs from the start host are denied outright.
            if (!isStartHost(request.getOrigin().toString())) {
                request.deny();
                return;
            }
            HashSet<String> set = new HashSet<>(Arrays.asList(request.getResources()));
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Camera is checked before microphone. A request carrying both resources is
                // settled by the camera branch alone, and grant then passes every requested
                // resource.
                if (set.contains(PermissionRequest.RESOURCE_VIDEO_CAPTURE)) {
                    // Without camera permission, the tip view explains the request while the
                    // system dialog is open. The page's request is granted only once permission
                    // arrives.
                    if (!PermissionUtils.isGranted("android.permission.CAMERA")){
                        tvPermission.setVisibility(View.VISIBLE);
                        String string = "为确保您能使用扫一扫、刷脸、拍摄照片及视频等服务，示例城市通需要申请您的相机权限。允许后，您可以随时通过手机系统设置对授权进行管理。";
                        tvPermission.setText(string);
                        PermissionUtils.permission("android.permission.CAMERA").callback(new PermissionUtils.FullCallback() {
                            @Override
                            public void onGranted(List<String> granted) {
                                tvPermission.setVisibility(View.GONE);
                                request.grant(request.getResources());
                                request.getOrigin();
                            }

                            @Override
                            public void onDenied(List<String> deniedForever, List<String> denied) {
                                // Permanent denial leads to the settings dialog. A plain denial
                                // only hides the tip.
                                if (!ObjectUtils.isEmpty(deniedForever)) {
                                    showLocationDeniedDialog(SimpleBrowserActivity.this, "该功能需要使用照相机，请通过应用设置将照相机权限打开");
                                } else {
                                    tvPermission.setVisibility(View.GONE);
                                }
                            }
                        }).request();

                    } else {
                        request.grant(request.getResources());
                        request.getOrigin();
                    }
                } else if (set.contains(PermissionRequest.RESOURCE_AUDIO_CAPTURE)) {
                    // Same flow as the camera branch, using RECORD_AUDIO and its own tip and
                    // dialog text.
                    if (!PermissionUtils.isGranted("android.permission.RECORD_AUDIO")){
                        tvPermission.setVisibility(View.VISIBLE);
                        String string = "语音功能会录制语音，示例城市通需要获取您的麦克风权限。允许后，您可以随时通过手机系统设置对授权进行管理。";
                        tvPermission.setText(string);
                        PermissionUtils.permission("android.permission.RECORD_AUDIO").callback(new PermissionUtils.FullCallback() {
                            @Override
                            public void onGranted(List<String> granted) {
                                tvPermission.setVisibility(View.GONE);
                                request.grant(request.getResources());
                                request.getOrigin();
                            }

                            @Override
                            public void onDenied(List<String> deniedForever, List<String> denied) {
                                if (!ObjectUtils.isEmpty(deniedForever)) {
                                    showLocationDeniedDialog(SimpleBrowserActivity.this, "该功能需要获取您的麦克风权限，请通过应用设置将麦克风权限打开");
                                } else {
                                    tvPermission.setVisibility(View.GONE);
                                }
                            }
                        }).request();
                     } else {
                        request.grant(request.getResources());
                        request.getOrigin();
                    }
                }
            }
        }
    }
}
