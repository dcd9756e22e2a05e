/*
 * Process-wide holder of the hooks the web container consults. Each single-slot hook is read and
 * replaced through its getter and setter; file chooser hooks are kept in a list that can hold
 * several. Setting a slot replaces the previous hook, and a slot read before anything is set
 * returns null, so readers must check for null. The nested types define what each hook receives:
 * URL and page for overrides, URL and method for intercepted requests, web view state for page and
 * title events, and activity plus App for lifecycle.
 */
package com.ali.zw.jupiter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.uc.webview.export.WebChromeClient;
import com.uc.webview.export.WebResourceResponse;
import com.uc.webview.export.WebView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The fields have package access, so classes in this package can read or replace them without
 * going through the setters.
 */
public class JupiterCallbackManager {
    /**
     * 用于提供UA，链接与UA的映射关系
     */
    UserAgentProvider mUserAgentProvider;
    /**
     * 请求拦截，根据链接提供响应
     */
    InterceptRequestProvider mInterceptRequestProvider;
    /**
     * 处理链接跳转
     */
    OverrideUrlCallback mOverrideUrlCallback;
    /**
     * 页面的生命周期
     */
    PageStateCallback mPageStateCallback;
    /**
     * 获取title
     */
    ReceivedTitleCallback mReceivedTitleCallback;
    /**
     * titleview 菜单获取
     */
    TitleViewMenuCallback mTitleViewMenuCallback;
    /**
     * activity 生命周期
     */
    ActivityLifecycleCallback mActivityResultCallback;
    /**
     * 埋点
     */
    TrackCallback mTrackCallback;
    /**
     * 文件选择器
     */
    List<ShowFileChooserCallback> showFileChooserCallbacks;

    /**
     * The holder class delays building the instance until getInstance first touches it, and JVM
     * class initialisation makes that happen once.
     */
    private static class SingletonHolder {
        static final JupiterCallbackManager INSTANCE = new JupiterCallbackManager();
    }

    private JupiterCallbackManager() {
        // A copy-on-write list, so callbacks can be added or removed while another thread loops
        // over the list returned by the getter.
        showFileChooserCallbacks = new CopyOnWriteArrayList<>();
    }

    /**
     * Returns the live list, not a copy, so changes made through it act on the manager directly.
     */
    public List<ShowFileChooserCallback> getShowFileChooserCallback() {
        return showFileChooserCallbacks;
    }

    /**
     * Duplicates are allowed. Removal drops only the first equal element, so a callback added
     * twice must be removed twice.
     */
    public void addShowFileChooserCallback(ShowFileChooserCallback showFileChooserCallback) {
        this.showFileChooserCallbacks.add(showFileChooserCallback);
    }

    public void removeShowFileChooserCallback(ShowFileChooserCallback showFileChooserCallback) {
        this.showFileChooserCallbacks.remove(showFileChooserCallback);
    }

    public TrackCallback getTrackCallback() {
        return mTrackCallback;
    }

    public void setTrackCallback(TrackCallback callback) {
        mTrackCallback = callback;
    }

    public TitleViewMenuCallback getTitleViewMenuCallback() {
        return mTitleViewMenuCallback;
    }

    public void setTitleViewMenuCallback(TitleViewMenuCallback titleViewMenuCallback) {
        mTitleViewMenuCallback = titleViewMenuCallback;
    }

    public ActivityLifecycleCallback getActivityLifecycleCallback() {
        return mActivityResultCallback;
    }

    /**
     * One hook receives both the lifecycle events and activity results; it is stored in
     * mActivityResultCallback.
     */
    public void setActivityLifecycleCallback(ActivityLifecycleCallback callback) {
        mActivityResultCallback = callback;
    }

    public ReceivedTitleCallback getReceivedTitleCallback() {
        return mReceivedTitleCallback;
    }

    public void setReceivedTitleCallback(ReceivedTitleCallback callback) {
        mReceivedTitleCallback = callback;
    }

    public InterceptRequestProvider getInterceptRequestProvider() {
        return mInterceptRequestProvider;
    }

    public void setInterceptRequestProvider(InterceptRequestProvider provider) {
        mInterceptRequestProvider = provider;
    }

    public PageStateCallback getPageStateCallback() {
        return mPageStateCallback;
    }

    public void setPageStateCallback(PageStateCallback callback) {
        mPageStateCallback = callback;
    }

    public UserAgentProvider getUserAgentProvider() {
        return mUserAgentProvider;
    }

    public void setUserAgentProvider(UserAgentProvider provider) {
        mUserAgentProvider = provider;
    }

    public OverrideUrlCallback getOverrideUrlCallback() {
        return mOverrideUrlCallback;
    }

    public void setOverrideUrlCallback(OverrideUrlCallback callback) {
        mOverrideUrlCallback = callback;
    }

    public static final JupiterCallbackManager getInstance() {
        return SingletonHolder.INSTANCE;
    }


    public interface UserAgentProvider {
        String provideUserAgent(String url);
    }

    /**
     * Has the same shape as the WebViewClient method of that name, but takes the container Page in
     * place of a WebView.
     */
    public interface OverrideUrlCallback {
        boolean shouldOverrideUrlLoading(final String url, Page page);
    }

    /**
     * Keyed on both URL and HTTP method, so different methods on one URL can get different
     * responses.
     */
    public interface InterceptRequestProvider {
        WebResourceResponse getResponse(String url, String method);
    }

    public interface ReceivedTitleCallback {
        void onReceivedTitle(WebView view, final String title);
    }

    public interface TitleViewMenuCallback {
        List<View> getTitleViewMenu();
    }

    public interface PageStateCallback {
        void onPageStarted(WebView view, String url, Bitmap favicon);

        void onPageFinished(WebView view, String url);
    }

    /**
     * The lifecycle methods receive the FragmentActivity and the Ariver App it hosts, while
     * onActivityResult receives only the standard request code, result code and Intent.
     */
    public interface ActivityLifecycleCallback {
        void onCreate(FragmentActivity activity, App app);

        void onResume(FragmentActivity activity, App app);

        void onPause(FragmentActivity activity, App app);

        void onDestroy(FragmentActivity activity, App app);

        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    /**
     * Reporting hooks for container timing and errors. The JSAPI error code is a String, while the
     * page error code is an int.
     */
    public interface TrackCallback {
        /**
         * 容器加载时间
         *
         * @param containerName
         * @param costTime
         * @param ext
         */
        void trackContainerPerf(String containerName, long costTime, String ext);

        /**
         * 页面加载错误
         *
         * @param errorCode
         * @param errorMsg
         * @param curPageUrl
         */
        void trackPageError(int errorCode, String errorMsg, String curPageUrl);

        /**
         * Jsapi errorCode
         *
         * @param apiName
         * @param errorCode
         * @param errorMsg
         * @param url
         * @param param
         */
        void trackJsapiError(String apiName, String errorCode, String errorMsg, String url, String param);
    }

    /**
     * An abstract class rather than an interface, so every chooser carries the Context it was
     * built with in a public field.
     */
    public static abstract class ShowFileChooserCallback {
        public Context context;

        public ShowFileChooserCallback(Context context) {
            this.context = context;
        }

        /**
         * webview 调用
         *
         * @param mUploadMessage
         */
        public abstract void openFileChooser(ValueCallback<Uri> mUploadMessage);

        /**
         * webview 调用onShowFileChooser
         *
         * @param filePathCallback
         * @param fileChooserParams
         */
        public abstract void onShowFileChooser(ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams);
    }
}
