/*
 * Shows a web page whose address comes from the fragment arguments, and lets that page call into
 * the app through a JavaScript bridge. The call order is newInstance storing the arguments,
 * initView reading them, and initData setting up the WebView before loading. configureWebView
 * installs a chrome client and a view client: the chrome client handles file inputs, progress,
 * location prompts and camera or microphone requests, and the view client sends custom schemes,
 * other apps' links and documents away from the WebView. A file input stores its callback in
 * uploadMessage or uploadMessageArray and opens the album picker, and onActivityResult answers and
 * clears that callback. A location request from the page goes through a runtime permission check
 * and a one-shot AMap fix, and the result is pushed back to the page as JSON.
 */
package com.eldero.cx.activity.module.fragment.news;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.ToastUtils;
import com.eldero.cx.activity.FastApp;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseFragment;
import com.eldero.cx.activity.module.activity.BaseShareActivity;
import com.eldero.cx.activity.module.activity.GradeActivity;
import com.eldero.cx.activity.module.activity.SimpleBrowserActivity;
import com.eldero.cx.activity.module.activity.zxing.ZxingActivity;
import com.eldero.cx.activity.module.model.H5Location;
import com.eldero.cx.activity.module.model.JsonStrBean;
import com.eldero.cx.activity.module.model.UMessageCustom;
import com.eldero.cx.activity.weights.ProgressWebView;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.thread.PictureThreadUtils;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.google.gson.Gson;
import com.eldero.cx.activity.module.dialog.CommonDialog;
import com.eldero.cx.activity.module.event.AuthChangedEvent;
import com.eldero.cx.activity.module.event.LoginEvent;
import com.eldero.cx.activity.utils.AdCache;
import com.eldero.cx.activity.utils.AppUtils;
import com.eldero.cx.activity.utils.IntentUtils;
import com.eldero.cx.activity.utils.LoginUtils;
import com.eldero.cx.activity.utils.MiniProgramUtils;
import com.eldero.cx.activity.utils.PriceUtils;
import com.eldero.cx.activity.utils.ToastHelper;
import com.eldero.cx.activity.utils.UserManager;
import com.eldero.cx.activity.utils.AlbumPicker;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment hosting a ProgressWebView. The tvPermission banner explains a pending runtime
 * permission and is hidden again on grant, deny or when the settings dialog is dismissed.
 */
public class MediaWebDefaultFragment extends BaseFragment {
    /**
     * Created in configureWebView. It reads and writes the upload callbacks and the url field of
     * this fragment.
     */
    private FileChooserChromeClient chromeClient;
    @BindView(R.id.progress_web_view)
    public ProgressWebView progressWebView;

    /**
     * Banner explaining why camera, microphone or location access is being asked for. It is shown
     * while the system prompt is up.
     */
    @BindView(R.id.tv_permission)
    public TextView tvPermission;

    /**
     * Rebuilt on each picker result and holds every picked file, although only the first picked
     * item is sent back to the page.
     */
    private List<File> selectedFiles = new ArrayList<>();
    private String url;
    /**
     * Pending callback of a single-file input, set by the openFileChooser overloads. It is set
     * back to null once answered so the same callback is never invoked twice.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * Pending callback of onShowFileChooser. It is answered and cleared in onActivityResult, with
     * null when the picker is cancelled.
     */
    private ValueCallback<Uri[]> uploadMessageArray;
    /**
     * Read from the arguments in initView.
     */
    private String contentId;
    private String contentName;

    /**
     * 声明定位回调监听器
     */
    public AMapLocationListener locationListener = location -> onLocationResult(location);

    @Override
    public int getLayoutId() {
        return R.layout.fragment_media_web_default;
    }

    @Override
    public void initListener() {

    }

    /**
     * Opens the album picker from this fragment without any runtime permission check here. The
     * picker's result arrives in onActivityResult.
     */
    private void checkStoragePermission() {
        AlbumPicker.openPicker(this, true);
    }

    /**
     * Packs the page address, id and name under key_url, key_id and key_name. initView reads them
     * back, so the fragment must be created through this method or getArguments returns null
     * there.
     */
    public static MediaWebDefaultFragment newInstance(String url, String id, String name) {
        Log.v("aaaa", "MediaWebDefaultFragment-newInstance");
        MediaWebDefaultFragment fragment = new MediaWebDefaultFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key_url", url);
        bundle.putString("key_id", id);
        bundle.putString("key_name", name);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Runs before initData, so url is set by the time the page is loaded.
     */
    @Override
    public void initView() {
        url = getArguments().getString("key_url");

        contentId = getArguments().getString("key_id");
        contentName = getArguments().getString("key_name");
    }

    /**
     * Configuration has to run before loadUrl so that the user agent, JavaScript bridge and
     * clients are already in place for the first request.
     */
    @Override
    public void initData() {
        WebView webView = progressWebView.getWebView();
        configureWebView(progressWebView);
        // A null or empty address shows the empty view and loads nothing.
        if (TextUtils.isEmpty(url)) {
            progressWebView.showEmptyView();
        } else {
            Log.v("aaaa", "MediaWebDefaultFragment-loadUrl");
            webView.loadUrl(url);
        }
    }

    /**
     * Chrome client that links page events to the fragment's state: file inputs go to the album
     * picker, progress goes to the progress bar, and permission requests go to runtime checks.
     */
    public class FileChooserChromeClient extends WebChromeClient {
        public FileChooserChromeClient() {
        }

        /**
         * 保存文件选择回调并打开相册
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            // This overload and the two below carry no @Override; each stores the single-Uri
            // callback and opens the picker. An older pending callback is overwritten.
            uploadMessage = uploadMsg;
            checkStoragePermission();
        }

        /**
         * 保存文件选择回调并打开相册
         */
        public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
            uploadMessage = uploadMsg;
            checkStoragePermission();
        }

        /**
         * 保存文件选择回调并打开相册
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            uploadMessage = uploadMsg;
            checkStoragePermission();
        }

        /**
         * 保存多文件选择回调并打开相册
         */
        @Override
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Returning true tells the WebView that filePathCallback will be answered, which
            // onActivityResult does with the first picked file or with null.
            uploadMessageArray = filePathCallback;
            checkStoragePermission();
            return true;
        }


        //设置系统自带的视频缩略图
        @Override
        public Bitmap getDefaultVideoPoster() {
            // When the platform supplies no poster, the app drawable is decoded and used. If
            // decoding throws, the platform value is returned instead.
            try {
                if (super.getDefaultVideoPoster() == null) {
                    return BitmapFactory.decodeResource(getResources(),
                            R.drawable.core_icon_video_default);
                } else {
                    return super.getDefaultVideoPoster();
                }
            } catch (Exception ex) {
                return super.getDefaultVideoPoster();
            }

        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar is hidden. Any lower value shows it again if it was hidden, so a
            // later navigation gets a visible bar from its first update.
            if (newProgress == 100) {
                progressWebView.progressBar.setVisibility(View.GONE);
            } else {
                if (progressWebView.progressBar.getVisibility() == View.GONE) progressWebView.progressBar.setVisibility(View.VISIBLE);
                progressWebView.progressBar.setProgress(newProgress);
            }
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            super.onReceivedIcon(view, icon);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // Asks the user through a non-cancelable dialog. The choice is passed to the callback
            // with retain set to false, so the answer is not remembered for the origin.
            CommonDialog.AlertBuilder builder = new CommonDialog.AlertBuilder(getContext());
            builder.setMessage("是否允许 " + origin + " 获取您的位置信息？");
            builder.setNegativeButton(R.string.cancel, (dialog, which) -> callback.invoke(origin, false, false));
            builder.setPositiveButton(R.string.ok, (dialog, which) -> callback.invoke(origin, true, false));
            builder.setCancelable(false);
            builder.create().show();
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        /**
         * Camera and microphone requests from the page are checked against the fragment's own url
         * and the app's runtime permissions.
         */
        @Override
        public void onPermissionRequest(final PermissionRequest request) {
            // The host is taken from the address the fragment was created with, not from the page
            // currently shown.
            String host = Uri.parse(url).getHost();
            if (host == null || !host.equalsIgnoreCase(request.getOrigin().getHost())) {
                request.deny();
                return;
            }
            // Puts the requested resource names in a set so membership can be tested.
            HashSet<String> set = new HashSet<>(Arrays.asList(request.getResources()));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Video capture is tested first, so the audio branch runs only for requests
                // without video. Both branches grant every requested resource once their own
                // permission is held.
                if (set.contains(PermissionRequest.RESOURCE_VIDEO_CAPTURE)) {//如果是相机请求,通知h5开启相机权限
                    // Without the system camera permission, the banner is shown and the permission
                    // is requested. The page request is granted only from onGranted.
                    if (!PermissionUtils.isGranted(Manifest.permission.CAMERA)) {
                        tvPermission.setVisibility(View.VISIBLE);
                        tvPermission.setText("为确保您能使用扫一扫、刷脸、拍摄照片及视频等服务，掌心长兴需要申请您的相机权限。" +
                                "允许后，您可以随时通过手机系统设置对授权进行管理。");
                        PermissionUtils.permission(Manifest.permission.CAMERA).callback(new PermissionUtils.FullCallback() {
                            @Override
                            public void onGranted(List<String> granted) {
                                tvPermission.setVisibility(View.GONE);
                                request.grant(request.getResources());
                                request.getOrigin();
                            }

                            @Override
                            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                                // A permanent denial can only be undone in the system settings, so
                                // a dialog offers to open them. A plain denial just hides the
                                // banner and leaves the request unanswered.
                                if (!ObjectUtils.isEmpty(permissionsDeniedForever)) {
                                    showPermissionDialog("该功能需要使用照相机，请通过应用设置将照相机权限打开");
                                } else {
                                    tvPermission.setVisibility(View.GONE);
                                }
                            }
                        }).request();
                    } else {
                        // The permission is already held, so the page request is granted at once
                        // without showing the banner.
                        request.grant(request.getResources());
                        request.getOrigin();
                    }
                } else if (set.contains(PermissionRequest.RESOURCE_AUDIO_CAPTURE)) {//如果是语音请求,通知h5开启语音权限

                    // Same flow as the camera branch, using the microphone permission and its own
                    // banner text.
                    if (!PermissionUtils.isGranted(Manifest.permission.RECORD_AUDIO)) {
                        tvPermission.setVisibility(View.VISIBLE);
                        tvPermission.setText("语音功能会录制语音，掌心长兴需要获取您的麦克风权限。" +
                                "允许后，您可以随时通过手机系统设置对授权进行管理。");
                        PermissionUtils.permission(Manifest.permission.RECORD_AUDIO).callback(new PermissionUtils.FullCallback() {
                            @Override
                            public void onGranted(List<String> granted) {
                                tvPermission.setVisibility(View.GONE);
                                request.grant(request.getResources());
                                request.getOrigin();
                            }

                            @Override
                            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                                if (!ObjectUtils.isEmpty(permissionsDeniedForever)) {
                                    showPermissionDialog("该功能需要获取您的麦克风权限，请通过应用设置将麦克风权限打开");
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

    @SuppressLint("JavascriptInterface")
    public void configureWebView(ProgressWebView progressWebView) {
        WebView webView = progressWebView.getWebView();
        webView.requestFocus();
        WebSettings settings = webView.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            settings.setMediaPlaybackRequiresUserGesture(false);
        }
        // Appends " zxcxapp" to the default user agent, so the page can tell it runs inside the
        // app.
        String ua = settings.getUserAgentString();
        settings.setUserAgentString(ua + " zxcxapp");
        settings.setAllowFileAccess(true);// 设置允许访问文件数据
        settings.setDomStorageEnabled(true);// 开启 DOM storage API 功能
        settings.setBlockNetworkImage(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);// 支持通过JS打开新窗口
        settings.setJavaScriptEnabled(true);// 支持JS
        settings.setDefaultTextEncodingName("utf-8");//设置编码格式
        settings.setDatabaseEnabled(true);//打开数据库存储api
        settings.setGeolocationEnabled(true);//启用定位
        settings.setTextZoom(100);//字体大小
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);//提高渲染的优先级
        settings.setMediaPlaybackRequiresUserGesture(false);//支持自动播放
        settings.setUseWideViewPort(true);//支持宽视口
        settings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        settings.setSupportZoom(false);
        // Pages are always fetched from the network, bypassing the cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        CookieManager.getInstance().setAcceptCookie(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Third-party cookies are accepted only on Lollipop and above, where this call exists.
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
        webView.setVerticalScrollbarOverlay(true);
        // Stored in a field so the same client serves every page load of this WebView.
        chromeClient = new FileChooserChromeClient();
        webView.setWebChromeClient(chromeClient);
        // Methods called through this bridge run on a WebView background thread rather than the UI
        // thread. This is why UI work from them is posted with PictureThreadUtils.runOnUiThread.
        webView.addJavascriptInterface(this, "android");

        // Decides per navigation whether the WebView loads the address itself (false) or the app
        // handles it (true). The checks run in order, so a custom-scheme address ending in .pdf
        // takes the app-link branch.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {

                super.onPageFinished(view, url);

            }


            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                // Two markers of another app's links are blocked with a toast before any scheme
                // check, even when the address is http or https.
                if (url.contains("pkgname=net.xinhuamm.mainclient") || url.contains("ccnews://appclient/")) {
                    ToastHelper.showToast("请去此应用打开浏览");
                    return true;
                } else if (url.startsWith("wxxcx://")) {
                    //微信小程序打开   wxxcx://wxxcx?userName=xxxx&path=xxxx&&token=xxx&&wxType=0
                    if (url.substring(url.indexOf("?") + 1).contains("userName=")) {
                        // Runs only when the query after the first '?' has userName=; without it
                        // the address is still consumed and nothing opens. If there is no '?',
                        // indexOf gives -1 and the whole address is searched. With token present,
                        // the path becomes path + "?token=" + token, e.g. path pages/a and token
                        // t1 give pages/a?token=t1.
                        if (url.substring(url.indexOf("?") + 1).contains("token")) {
                            // A missing or empty wxType becomes 0. A non-numeric wxType makes
                            // Integer.parseInt throw NumberFormatException.
                            MiniProgramUtils.openMiniProgram(getContext(),
                                    PriceUtils.getQueryParam(url, "userName"),
                                    PriceUtils.getQueryParam(url, "path") + "?token=" + PriceUtils.getQueryParam(url, "token"),
                                    TextUtils.isEmpty(PriceUtils.getQueryParamOrNull(url, "wxType")) ? 0 : Integer.parseInt(PriceUtils.getQueryParamOrNull(url, "wxType")));
                        } else {
                            MiniProgramUtils.openMiniProgram(getContext(),
                                    PriceUtils.getQueryParam(url, "userName"),
                                    PriceUtils.getQueryParam(url, "path"),
                                    TextUtils.isEmpty(PriceUtils.getQueryParamOrNull(url, "wxType")) ? 0 : Integer.parseInt(PriceUtils.getQueryParamOrNull(url, "wxType")));
                        }
                    }
                    return true;

                } else if (url.startsWith("wxxcxquery://")) {
                    //微信小程序打开   wxxcxquery://wxxcx?@userName=xxxx&@path=xxxx&&wxType=0
                    if (url.substring(url.indexOf("?@") + 1).contains("userName=")) {
                        // Same as above, but the query starts after "?@" and values are read with
                        // getQueryParamOrNull, so a missing path is passed as whatever that helper
                        // returns. Without "?@", indexOf gives -1 and the search starts at index
                        // 0.
                        MiniProgramUtils.openMiniProgram(getContext(),
                                PriceUtils.getQueryParamOrNull(url, "userName"),
                                PriceUtils.getQueryParamOrNull(url, "path"),
                                TextUtils.isEmpty(PriceUtils.getQueryParamOrNull(url, "wxType")) ? 0 : Integer.parseInt(PriceUtils.getQueryParamOrNull(url, "wxType")));
                    }
                    // Always consumed, even when userName is absent.
                    return true;

                } else if (!url.startsWith("http://") && !url.startsWith("https://")) {//应用跳转
                    // Any scheme other than http or https is handed to the system as an
                    // ACTION_VIEW intent in a new task.
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                        return true;
                    } catch (Exception e) {
                        // startActivity throws when no app handles the scheme. The toast then asks
                        // the user to install the app, with its own wording for zjrcumfs.
                        if (url.startsWith("zjrcumfs://")) {
                            ToastHelper.showToast("请先安装丰收互联APP后使用", true);
                        } else {
                            ToastHelper.showToast("请先安装此应用");
                        }
                        return true;
                    }

                } else if (url.endsWith(".pdf")) {//pdf处理
                    // http or https addresses ending in .pdf open in SimpleBrowserActivity in PDF
                    // mode instead of the WebView.
                    SimpleBrowserActivity.startBrowser(
                            getContext(),
                            "",
                            url, SimpleBrowserActivity.JUMP_TYPE_PDF);
                    return true;
                } else if (url.endsWith(".doc") || url.endsWith(".docx") || url.endsWith(".xls") || url.endsWith(".xlsx")
                        || url.endsWith(".ppt") || url.endsWith(".pptx")) {//Office文档处理
                    // Office files open in SimpleBrowserActivity through an online viewer page,
                    // with the document address appended to its src parameter as is.
                    SimpleBrowserActivity.startBrowser(
                            getContext(),
                            "",
                            "https://view.officeapps.live.com/op/view.aspx?src=" + url, SimpleBrowserActivity.JUMP_TYPE_OFFICE);


                    return true;
                }
                // Everything else, i.e. ordinary http or https pages, is loaded by the WebView
                // itself.
                return false;

            }

        });
    }

    /**
     * Answers the file input stored by the chrome client. Cancelling answers null so the page's
     * pending input is released.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only CHOOSE_REQUEST is handled on success. Other request codes leave any pending
        // callback untouched.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST://相册
//表示按下确定选择了图片
                    ArrayList<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                    File file = null;
                    // With no pending callback, e.g. a picker not started by a page input, the
                    // result is ignored.
                    if (uploadMessage == null && uploadMessageArray == null) {
                        return;
                    }
                    // Cleared first so files from an earlier pick are not mixed in.
                    selectedFiles.clear();
                    for (LocalMedia localMedia : selectList) {
                        // Path preference per item is the compressed path, then the real path,
                        // then the raw path.
                        if (!TextUtils.isEmpty(localMedia.getCompressPath())) {
                            file = new File(localMedia.getCompressPath());
                        } else if (!TextUtils.isEmpty(localMedia.getRealPath())) {
                            file = new File(localMedia.getRealPath());
                        } else {
                            file = new File(localMedia.getPath());
                        }
                        selectedFiles.add(file);
                    }
                    // An empty selection answers neither callback, so they stay pending.
                    if (selectedFiles.size() > 0) {
                        if (uploadMessage != null) {
                            uploadMessage.onReceiveValue(Uri.parse("file://" + (!TextUtils.isEmpty(selectList.get(0).getCompressPath()) ? selectList.get(0).getCompressPath() : (!TextUtils.isEmpty(selectList.get(0).getRealPath()) ? selectList.get(0).getRealPath() : selectList.get(0).getPath()))));
                            uploadMessage = null;
                        }
                        if (uploadMessageArray != null) {
                            // The multi-file callback also receives a one-element array holding
                            // only the first item.
                            uploadMessageArray.onReceiveValue(new Uri[]{Uri.parse("file://" + (!TextUtils.isEmpty(selectList.get(0).getCompressPath()) ? selectList.get(0).getCompressPath() : (!TextUtils.isEmpty(selectList.get(0).getRealPath()) ? selectList.get(0).getRealPath() : selectList.get(0).getPath())))});
                            uploadMessageArray = null;
                        }
                    }

                    break;
            }
        } else {
            // Any result other than RESULT_OK, including a cancelled picker, answers both pending
            // callbacks with null and clears them.
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            }
            if (uploadMessageArray != null) {
                uploadMessageArray.onReceiveValue(null);
                uploadMessageArray = null;
            }
        }

    }

    /**
     * After a successful login the page is made visible if hidden and reloaded, so it can read the
     * new state through the bridge methods below.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent event) {
        if (event != null && event.isSuccess()) {
            if (progressWebView != null && progressWebView.getWebView() != null) {
                if (progressWebView.getVisibility() == View.GONE) {
                    progressWebView.setVisibility(View.VISIBLE);
                }
                progressWebView.getWebView().reload();
            }
        }
    }

    /**
     * Returns JSON such as {"deviceToken":"...","phoneType":"Android"}, preferring the user's
     * device token and falling back to the app-wide one when that is empty.
     */
    @JavascriptInterface
    public String zxcxGetDeviceInfo() {
        //		 * 获取设备唯一标识
        Map<String, Object> map = new HashMap<>();
        map.put("deviceToken", !TextUtils.isEmpty(UserManager.userInfo.getDeviceToken()) ? UserManager.userInfo.getDeviceToken() : FastApp.getInstance().getDeviceToken());
        map.put("phoneType","Android");
        Gson gson = new Gson();
        return gson.toJson(map);
    }

    /**
     * Logged out, the text fields are empty strings.
     */
    @JavascriptInterface
    public String zxcxGetOpenId() {
//		 * 获取openId
        Map<String, Object> map = new HashMap<>();
        map.put("openId", UserManager.isLoggedIn() ? UserManager.userInfo.getOpenId() : "");
        map.put("avatar", UserManager.isLoggedIn() ? UserManager.userInfo.getAvatar() : "");
        map.put("nickName", UserManager.isLoggedIn() ? UserManager.userInfo.getNickName() : "");
        // Here authSign is a boolean, true only when logged in and getAuthSign() equals 1, while
        // zxcxGetUserInfo sends the raw number.
        map.put("authSign", UserManager.isLoggedIn() && UserManager.userInfo.getAuthSign() == 1);

        Gson gson = new Gson();
        return gson.toJson(map);
    }

    /**
     * Returns the logged-in user's id, avatar and nickname as JSON, with empty strings when logged
     * out.
     */
    @JavascriptInterface
    public String zxcxGetUserInfo() {
//		 * 获取登录用户信息
        Map<String, Object> map = new HashMap<>();
        map.put("userId", UserManager.isLoggedIn() ? UserManager.userInfo.getUserId() : "");
        map.put("avatar", UserManager.isLoggedIn() ? UserManager.userInfo.getAvatar() : "");
        map.put("nickName", UserManager.isLoggedIn() ? UserManager.userInfo.getNickName() : "");
        // Raw auth value when logged in, 0 when logged out.
        map.put("authSign", UserManager.isLoggedIn() ? UserManager.userInfo.getAuthSign() : 0);

        Gson gson = new Gson();
        return gson.toJson(map);
    }

    /**
     * Reports the version name and the isNewestVersion flag held by AdCache.
     */
    @JavascriptInterface
    public String zxcxGetVersionInfo() {
//		 * 获取当前app版本
        Map<String, Object> map = new HashMap<>();
        map.put("versionName", AppUtils.getVersionName(getContext()));
        map.put("isNewestVersion", AdCache.isNewestVersion());
        Gson gson = new Gson();
        return gson.toJson(map);
    }

    /**
     * Starts the login screen. Its success comes back through the LoginEvent handler, which
     * reloads the page.
     */
    @JavascriptInterface
    public void zxcxLoginAction() {
//		 * zxcx登录
        LoginUtils.startLogin(getContext());
    }

    /**
     * Expects a JSON string matching UMessageCustom. Empty input does nothing.
     */
    @JavascriptInterface
    public void zxcxPushToNotiAction(String msg) {//推送跳转
        if (!TextUtils.isEmpty(msg)) {
            Gson gson = new Gson();
            // Malformed JSON makes Gson throw JsonSyntaxException, so nothing is started.
            UMessageCustom umCustom = gson.fromJson(msg, UMessageCustom.class);
            Intent intent = IntentUtils.buildPushIntent(getContext(), umCustom);
            // A null intent from buildPushIntent means nothing is opened.
            if (intent != null) {
                startActivity(intent);
            }
        }
    }

    /**
     * Opens GradeActivity only when UserManager.isRealNameAllowed passes.
     */
    @JavascriptInterface
    public void zxcxRealNameAction() {
        if (UserManager.isRealNameAllowed(getContext())) {
            GradeActivity.start(getActivity());
        }
    }


    /**
     * Posts AuthChangedEvent(true) on the EventBus, so other subscribers can refresh their user
     * data.
     */
    @JavascriptInterface
    public void zxcxRefreshUserInfoAction() {
//		 * 刷新用户信息
        EventBus.getDefault().post(new AuthChangedEvent(true));
    }


    /**
     * Expects JSON mapped to JsonStrBean. Its zxcxInputValue is passed to the scanner screen.
     */
    @JavascriptInterface
    public void zxcxScanInputValue(String msg) {
//		 *通用扫一扫功能
        if (!TextUtils.isEmpty(msg)) {
            Gson gson = new Gson();
            JsonStrBean u = gson.fromJson(msg, JsonStrBean.class);
            ZxingActivity.startWithInputValue(getActivity(), -1, u.getZxcxInputValue());
        }
    }

    /**
     * Expects JSON with title, desc, imgUrl and link, which are forwarded to
     * BaseShareActivity.startShare.
     */
    @JavascriptInterface
    public void zxcxShareAction(String msg) {
//		 * 分享功能
        if (!TextUtils.isEmpty(msg)) {
            Gson gson = new Gson();
            JsonStrBean u = gson.fromJson(msg, JsonStrBean.class);
            BaseShareActivity.startShare(getActivity(), 3, "0", u.getTitle(), u.getDesc(), u.getImgUrl(), u.getLink());
        }
    }

    /**
     * Entry of the location flow: permission check, then a single fix, then onLocationResult, then
     * getLocationInfo in the page.
     */
    @JavascriptInterface//定位
    public void zxcxStartLocation() {
        requestLocationPermission();
    }

    /**
     * Client and options of the current location request. The client is replaced on each
     * startLocation.
     */
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;

    /**
     * Sets up and starts a single high-accuracy location request whose result goes to
     * locationListener.
     */
    private void startLocation() {
        // Stops any earlier client that is still running before a new one is created.
        stopLocation();
        // The privacy flags are set before the client is constructed, since the constructor can
        // throw.
        AMapLocationClient.updatePrivacyShow(getContext(), true, true);
        AMapLocationClient.updatePrivacyAgree(getContext(), true);
        //初始化client
        try {
            // If construction throws, the exception is only printed and locationClient keeps its
            // previous value, which is null on the first call.
            locationClient = new AMapLocationClient(getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        //设置定位回调监听
        if (null != locationClient) {
            locationClient.setLocationListener(locationListener);
            //初始化AMapLocationClientOption对象
            locationOption = new AMapLocationClientOption();
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//高精度模式
            locationOption.setNeedAddress(true);
            // One-shot mode delivers a single result. onLocationResult still calls stopLocation
            // afterwards.
            locationOption.setOnceLocation(true);
            //不允许模拟位置
            locationOption.setMockEnable(false);
            //给定位客户端对象设置定位参数
            locationClient.setLocationOption(locationOption);
            //启动定位
            locationClient.startLocation();
        }
    }

    /**
     * Stops only a started client. The client object itself is kept for later reuse or
     * replacement.
     */
    private void stopLocation() {
        if (null != locationClient) {
            if (locationClient.isStarted()) {
                locationClient.stopLocation();
            }
        }
    }

    /**
     * Called from the bridge thread, so the banner is shown and hidden through runOnUiThread.
     */
    private void requestLocationPermission() {
        //权限申请
        if (!PermissionUtils.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)) {
            // Shows the location banner only when either location permission is missing.
            PictureThreadUtils.runOnUiThread(() -> showLocationPermissionTip());
            // Asks for coarse and fine location together. Location starts only from onGranted.
            PermissionUtils.permission(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION).callback(new PermissionUtils.FullCallback() {
                        @Override
                        public void onGranted(List<String> granted) {
                            PictureThreadUtils.runOnUiThread(() -> hidePermissionTipAfterGranted());
                            startLocation();
                        }

                        @Override
                        public void onDenied(List<String> deniedForever, List<String> denied) {
                            // A permanent denial offers the settings dialog. A plain denial hides
                            // the banner and shows a short toast.
                            if (!ObjectUtils.isEmpty(deniedForever)) {
                                showPermissionDialog("部分功能（如查看附近商店的距离）需要获取您设备的位置信息权限，请通过应用设置将设备位置信息权限打开");
                            } else {
                                PictureThreadUtils.runOnUiThread(() -> hidePermissionTipAfterDenied());
                                ToastUtils.showShort("位置信息权限被拒绝");
                            }
                        }

                        private void hidePermissionTipAfterDenied() {
                            tvPermission.setVisibility(View.GONE);
                        }

                        private void hidePermissionTipAfterGranted() {
                            tvPermission.setVisibility(View.GONE);
                        }
                    })
                    .request();
        } else {
            startLocation();
        }
    }

    private void showLocationPermissionTip() {
        tvPermission.setVisibility(View.VISIBLE);
        tvPermission.setText("为确保您能使用我们的定位功能（如查看附近商店的距离），掌心长兴需要获取您设备的位置信息权限。" +
                "允许后，您可以随时通过手机系统设置对授权进行管理。");
    }

    /**
     * Settings dialog used after a permanent denial. The positive button opens this app's system
     * settings, and cancel only closes the dialog.
     */
    private void showPermissionDialog(String message) {
        CommonDialog.AlertBuilder alertBuilder = new CommonDialog.AlertBuilder(getContext());
        alertBuilder.setMessage(message);
        alertBuilder.setNegativeButton(R.string.core_cancel, null);
        alertBuilder.setPositiveButton(R.string.core_set, (dialog, which) -> {
            PermissionUtils.launchAppDetailsSettings();
        });
        // Every way of closing the dialog hides the banner, so it never stays after the user
        // leaves the dialog.
        alertBuilder.setOnDismissListener(dialog -> onSettingsDismissed(dialog));
        alertBuilder.setCancelable(true);
        alertBuilder.setCanceledOnTouchOutside(true);
        CommonDialog dialog = alertBuilder.create();
        dialog.show();
    }


    private void onSettingsDismissed(DialogInterface dialog) {
        PictureThreadUtils.runOnUiThread(() -> {
            // Change the prompt to none after the dialog box is closed.
            hidePermissionTip();
        });
    }

    private void hidePermissionTip() {
        tvPermission.setVisibility(View.GONE);
    }

    /**
     * Turns a location result into H5Location JSON and hands it to the page. A null result sends
     * nothing.
     */
    private void onLocationResult(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // Error code 0 means a valid fix. Both branches send the full H5Location, so on
            // failure the page gets the nonzero code and its error info.
            if (aMapLocation.getErrorCode() == 0) {
                //可在其中解析amapLocation获取相应内容。
                H5Location h5Location = new H5Location(aMapLocation.getErrorCode(), aMapLocation.getErrorInfo(), aMapLocation.getLongitude(), aMapLocation.getLatitude(), aMapLocation.getAddress(), aMapLocation.getProvince(), aMapLocation.getCity(), aMapLocation.getDistrict());
                String data = new Gson().toJson(h5Location);
                Log.v("SimpleBrowserActivity==", data);
                // Posted to the WebView so evaluateJavascript runs on the UI thread, which WebView
                // calls require.
                progressWebView.getWebView().post(() -> pushLocationInfo(data));
                stopLocation();
            } else {
                // Failure branch: same H5Location JSON, carrying the error code and info, sent
                // through pushLocationError.
                H5Location h5Location = new H5Location(aMapLocation.getErrorCode(), aMapLocation.getErrorInfo(), aMapLocation.getLongitude(), aMapLocation.getLatitude(), aMapLocation.getAddress(), aMapLocation.getProvince(), aMapLocation.getCity(), aMapLocation.getDistrict());
                String data = new Gson().toJson(h5Location);
                Log.v("SimpleBrowserActivity==", data);
                progressWebView.getWebView().post(() -> pushLocationError(data));
                stopLocation();
            }
        }
    }

    /**
     * Calls the page function getLocationInfo with the JSON wrapped in single quotes. Nothing is
     * called when the view is gone.
     */
    private void pushLocationInfo(String data) {
        if (progressWebView != null && progressWebView.getWebView() != null) {
            progressWebView.getWebView().evaluateJavascript("getLocationInfo('" + data + "')", null);
        }
    }

    /**
     * Sends the error JSON to the same page function, getLocationInfo.
     */
    private void pushLocationError(String data) {
        if (progressWebView != null && progressWebView.getWebView() != null) {
            progressWebView.getWebView().evaluateJavascript("getLocationInfo('" + data + "')", null);
        }
    }
}
