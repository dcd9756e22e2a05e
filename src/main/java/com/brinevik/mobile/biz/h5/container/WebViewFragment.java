/*
 * Hosts a WebView page with a JavaScript bridge, an optional top bar, a no-network overlay and
 * file upload picking. initView builds the views, the bridge client and the chrome client,
 * initAction creates and registers the network receiver, and initData loads the "URL" argument
 * into the WebView that initView found, so initView must run before initData. While the fragment
 * is paused the receiver is unregistered, and onResume registers it again. File choosers opened by
 * the page send their pick back through onActivityResult into one of two pending callback fields.
 * The back key, the top bar's left button and the public helpers let the host activity drive
 * navigation and clearing.
 */
package com.brinevik.mobile.biz.h5.container;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.brinevik.mobile.biz.h5.R;
import com.brinevik.mobile.biz.h5.listener.ProgressDialogListener;
import com.brinevik.mobile.biz.h5.plugin.topbar.InitPageTitlePlugin;
import com.brinevik.mobile.biz.h5.receiver.NetBroadcastReceiver;
import com.brinevik.mobile.framework.app.fragment.YTBaseFragment;
import com.brinevik.mobile.framework.utils.StringUtil;
import com.brinevik.mobile.h5core.h5cache.intereceptor.H5BaseCacheInterceptor;
import com.brinevik.mobile.h5core.h5container.YTWebViewJsbridgeClient;
import com.brinevik.mobile.h5core.h5container.YTWebViewManage;
import com.brinevik.mobile.h5core.h5container.callback.WebViewLoadingCallback;
import com.brinevik.mobile.network.http.APPRestClient;
import com.brinevik.mobile.ytui.utils.NormalImBarTopChange;

import java.util.Timer;

public class WebViewFragment extends YTBaseFragment {

    private WebView webView;
    private YTWebViewJsbridgeClient jsbridgeClient;
    private ProgressBar progressbar;
    private YTWebTopBarManage topBarManage;
    private String url;
    /**
     * Not read by any method here.
     */
    private long timeout = 30000;
    //界面进度提示
    private ProgressDialogListener fragmentListener;
    //是否可以回退
    private boolean isKeybackEnable = true;
    //打开页面是否展示头部
    private int showHeader;

    private IntentFilter filter;
    private NetBroadcastReceiver receiver;
    private Button btn_reload;
    private ImageView iv_net;
    private String NOT_NEWWORK_NOTICE = "无网络状态，请检查网络设置。";
    private static final int FILE_CHOOSER_RESULT_CODE = 10000;
    /**
     * Pending single-Uri callback from the openFileChooser overloads; answered and cleared in
     * onActivityResult.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * Pending Uri[] callback from onShowFileChooser; answered and cleared in
     * onActivityResultAboveL or the default branch of onActivityResult.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;
    private Uri imageUri;

    private Timer timer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // enableSlowWholeDocumentDraw is a process-wide WebView switch that lets the whole page be
        // drawn, not just the visible part; it has to be set before a WebView is created, hence
        // onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Bundle arguments = getArguments();
            if (arguments != null && arguments.getBoolean("NEED_CUT_FULL_SCREE")) {
                WebView.enableSlowWholeDocumentDraw();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Night mode changes are only logged; nothing on the page is updated.
        switch (newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK) {
            case Configuration.UI_MODE_NIGHT_NO:
                Log.e("=======", "=====关闭夜间模式====");
                break;
            case Configuration.UI_MODE_NIGHT_YES:
                Log.e("=======", "=====开启夜间模式====");
                break;
        }

    }

    @Override
    public int getContentLayout() {
        return R.layout.zjrcu_webview;
    }

    @Override
    protected void initView() {
        iv_net = (ImageView) findViewById(R.id.iv_net);
        btn_reload = (Button) findViewById(R.id.btn_reload);
        View layout = findViewById(R.id.layout_top_bar);
        // Defaults to 1 (header shown); values other than 0 and 1 leave the layout's own
        // visibility.
        showHeader = getArguments().getInt("showHeader", 1);
        if (layout != null) {
            if (showHeader == 1) {
                layout.setVisibility(View.VISIBLE);
            } else if (showHeader == 0) {
                layout.setVisibility(View.GONE);
            }
            // When the layout has no top bar view, topBarManage stays null and is passed on as
            // null to the bridge client and InitPageTitlePlugin.
            topBarManage = new YTWebTopBarManage(activity, layout);
            if (activity.isInitImmersionBar()) {
                NormalImBarTopChange.changNormalTopView(activity, layout);
            }
        }

        if (activity instanceof ProgressDialogListener) {
            fragmentListener = ((ProgressDialogListener) activity);
        }
        progressbar = (ProgressBar) findViewById(R.id.pbLoading);
        webView = (WebView) findViewById(R.id.webView);
        webView.setBackgroundColor(getResources().getColor(R.color.webview_background));
        Log.d("LayoutAlgorithm",webView.getSettings().getLayoutAlgorithm().name());
        // The loading callback only shows or hides the dialog when the activity implements
        // ProgressDialogListener and is not finishing.
        jsbridgeClient = new WebViewJsbridgeClient(webView, new H5BaseCacheInterceptor(), new WebViewLoadingCallback() {
            @Override
            public void showWaitPanel() {
                if (fragmentListener != null && !activity.isFinishing()) {

                    fragmentListener.showProgressDialog(null);
                }
            }

            @Override
            public void hideWaitPanel() {
                if (fragmentListener != null && !activity.isFinishing()) {
                    fragmentListener.dismissProgressDialog();
                }
            }
        }, activity, topBarManage);
        YTWebViewManage wvManage = new YTWebViewManage(activity, webView, jsbridgeClient, null);
        wvManage.setCookies(APPRestClient.getCookies());
        InitPageTitlePlugin initPageTitlePlugin = new InitPageTitlePlugin(activity, jsbridgeClient);
        initPageTitlePlugin.setTopBarManage(topBarManage);
        if (topBarManage != null) {
            String leftJsIcon = topBarManage.getLeftJsIcon();
            // The click finishes the activity only when the left function is exactly ""; a null or
            // non-empty value makes this listener do nothing.
            topBarManage.setLeftImg(true, leftJsIcon, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("".equals(topBarManage.getLeftJsFunc())) {
                        activity.finish();
                    }
                }
            });
        }
        wvManage.initWebSettings(initPageTitlePlugin);
        // The three openFileChooser overloads store the single-Uri callback, while
        // onShowFileChooser stores the Uri[] callback and returns true, which takes ownership of
        // the request, so that callback must later receive a value in onActivityResult.
        webView.setWebChromeClient(new WebChromeClient() {
            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                uploadMessage = valueCallback;
                openImageChooserActivity();
            }

            public void openFileChooser(ValueCallback valueCallback, String acceptType) {
                uploadMessage = valueCallback;
                openImageChooserActivity();
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                uploadMessage = valueCallback;
                openImageChooserActivity();
            }

            @Override
            public boolean onShowFileChooser(WebView webView,
                                             ValueCallback<Uri[]> filePathCallback,
                                             WebChromeClient.FileChooserParams fileChooserParams) {
                uploadMessageAboveL = filePathCallback;
                openImageChooserActivity();
                return true;
            }
        });
    }

    @Override
    protected void initAction() {
        receiver = new NetBroadcastReceiver();
        filter = new IntentFilter(android.net.ConnectivityManager.CONNECTIVITY_ACTION);
        // The receiver is registered here and again in every onResume, and unregistered in every
        // onPause.
        activity.registerReceiver(receiver, filter);
        receiver.setNetConnectedListener(new NetBroadcastReceiver.NetConnectedListener() {
            @Override
            public void netContent(boolean isNetContent) {
                // On losing the network the page is hidden behind the network icon and a reload
                // button.
                if (!isNetContent) {
                    webView.setVisibility(View.INVISIBLE);
                    iv_net.setVisibility(View.VISIBLE);
                    btn_reload.setVisibility(View.VISIBLE);
                    btn_reload.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
                            NetworkInfo gprs = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                            NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                            // Reload counts the network as up when either mobile data or Wi-Fi is
                            // connected, then restores the page and calls the page's
                            // YT.refreshPage().
                            if ((gprs != null && gprs.isConnected()) || (wifi != null && wifi.isConnected())) {
                                webView.setVisibility(View.VISIBLE);
                                iv_net.setVisibility(View.GONE);
                                btn_reload.setVisibility(View.GONE);
                                webView.loadUrl("javascript:YT.refreshPage()");
                            } else {
                                Toast.makeText(activity, NOT_NEWWORK_NOTICE, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                } else {
                    // A visible reload button marks an earlier loss, so regaining the network
                    // restores and refreshes the page without a tap; a first "connected" event
                    // with no earlier loss changes nothing.
                    if (btn_reload.getVisibility() == View.VISIBLE){
                        //有网络->没网络->有网络
                        webView.setVisibility(View.VISIBLE);
                        iv_net.setVisibility(View.GONE);
                        btn_reload.setVisibility(View.GONE);
                        webView.loadUrl("javascript:YT.refreshPage()");
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        Bundle arguments = getArguments();
        // Without arguments nothing is loaded and the back key stays enabled.
        if (arguments != null) {
            url = arguments.getString("URL");
            isKeybackEnable = arguments.getBoolean("KEYBACK_USE", true);
            webView.loadUrl(url);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // With KEYBACK_USE false the back key is consumed and does nothing.
            if (!isKeybackEnable) {
                return true;
            }
            String leftJsFunc = topBarManage.getLeftJsFunc();
            // When the page set a left-button function, back calls that function instead of the
            // default handling, and a fast second press is swallowed without a call.
            if (!StringUtil.isEmpty(leftJsFunc)) {
                if (!isFastDoubleClick()) {
                    topBarManage.getResponseCallback().onCallback(leftJsFunc);
                }
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Returns the display height in pixels from the default display's size.
     */
    public int getScreenHeight() {
        Point outSize = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(outSize);
        return outSize.y;
    }

    @Override
    public void onPause() {
        super.onPause();
        activity.unregisterReceiver(receiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        activity.registerReceiver(receiver, filter);
    }

    /**
     * 文件上传选择
     */
    private void openImageChooserActivity() {
        // Accepts any MIME type, limited to openable content, through the system chooser.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");
        // Started from the fragment, so the pick comes back to this fragment's onActivityResult
        // with FILE_CHOOSER_RESULT_CODE.
        startActivityForResult(Intent.createChooser(i, "File Chooser"), FILE_CHOOSER_RESULT_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case FILE_CHOOSER_RESULT_CODE:
                // With no pending callback the result is dropped.
                if (null == uploadMessage && null == uploadMessageAboveL) return;
                // Null when the pick was canceled or returned no intent; only the single-Uri
                // callback uses this value.
                Uri result = intent == null || resultCode != activity.RESULT_OK ? null : intent.getData();
                // The Uri[] callback is answered first; the single-Uri callback is used only when
                // no Uri[] callback is pending.
                if (uploadMessageAboveL != null) {
                    onActivityResultAboveL(requestCode, resultCode, intent);
                } else if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(result);
                    uploadMessage = null;
                }
                break;
            default:
                // A result for any other request code answers a pending upload callback with null,
                // so the page's chooser is closed as "no file".
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                } else if (uploadMessageAboveL != null) {
                    uploadMessageAboveL.onReceiveValue(null);
                    uploadMessageAboveL = null;
                }
                break;
        }

    }

    private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
        if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessageAboveL == null)
            return;
        Uri[] results = null;
        // Stays null when the pick was canceled or returned no intent, which the page sees as no
        // file chosen.
        if (resultCode == activity.RESULT_OK) {
            if (data != null) {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();
                // Multi-selection arrives as ClipData, one Uri per item.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                // A data string replaces any clip list; two clip items plus a data string give an
                // array of one Uri.
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        uploadMessageAboveL.onReceiveValue(results);
        // Cleared so a later result cannot answer a callback that was already answered.
        uploadMessageAboveL = null;
    }

    /**
     * 回退操作
     */
    public boolean gotoBack() {

        // Returns false when the WebView has no history left, so the caller can handle back
        // itself.
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        } else {
            return false;
        }
    }


    /**
     * 清除WebView缓存
     */
    public void clearCache() {

        // Removes every cookie held by the app-wide CookieManager, not only this page's, and
        // clears history, form data and the cache including files on disk.
        if (webView != null) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            CookieManager.getInstance().removeAllCookie();
            webView.clearHistory();
            webView.clearFormData();
            webView.clearCache(true);
        }
    }

    public void setTopBarVisibility(boolean visibility) {
        // Shows or hides the top bar view when there is one; a null top bar view leaves this
        // without effect.
        if (topBarManage.getTopBarView() != null) {
            if (visibility) {
                topBarManage.getTopBarView().setVisibility(View.VISIBLE);
            } else {
                topBarManage.getTopBarView().setVisibility(View.GONE);
            }
        }
    }

}
