/*
 * Implements the debug-tools session for one mini app. bindApp registers the tool extensions on
 * the app, and bindActivity keeps a weak activity reference that toasts use. install then builds a
 * fresh context; in NETWORK mode it fetches a WebSocket URL, connects synchronously, starts a
 * dispatcher and heartbeat, hooks the app's bridge, mock tools and APM recording, and performs a
 * handshake. Failures along that path show a toast and throw a RuntimeException. uninstall undoes
 * the core hooks at once and closes the network side 500 ms later on the main thread.
 */
package com.alibaba.ariver.tools.core;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.kernel.common.utils.UrlUtils;
import com.alibaba.ariver.tools.RVTools;
import com.alibaba.ariver.tools.biz.MockTools;
import com.alibaba.ariver.tools.biz.apm.task.ApmMonitorTaskManager;
import com.alibaba.ariver.tools.biz.apm.task.IApmTaskManager;
import com.alibaba.ariver.tools.connect.ConnectHelper;
import com.alibaba.ariver.tools.connect.ResponseHandler;
import com.alibaba.ariver.tools.connect.WebSocketInfoFetcher;
import com.alibaba.ariver.tools.connect.WebSocketInfoFetcherFactory;
import com.alibaba.ariver.tools.connect.WebSocketWrapper;
import com.alibaba.ariver.tools.core.jsapiintercept.RVToolsBridgeHelper;
import com.alibaba.ariver.tools.core.permission.Role;
import com.alibaba.ariver.tools.extension.RVToolsAppLifeCycleExtension;
import com.alibaba.ariver.tools.extension.RVToolsBlankScreenExtension;
import com.alibaba.ariver.tools.extension.RVToolsPageLifeCycleExtension;
import com.alibaba.ariver.tools.message.HandshakeRequest;
import com.alibaba.ariver.tools.message.HandshakeResponse;
import com.alibaba.ariver.tools.message.MessageType;
import com.alibaba.ariver.tools.message.OperationRequest;
import com.alibaba.ariver.tools.utils.RVToolsCommonUtil;

import java.io.IOException;
import java.lang.ref.WeakReference;

/**
 * Debug-tools session for one mini app. Call bindApp/bindActivity first, then install, which hooks
 * the bound app and shows its errors on the bound activity; in network mode the dispatcher,
 * heartbeat and socket only exist after a successful install.
 */
public class DefaultRVToolsManagerImpl implements RVToolsManager {

    private static final String TAG = "RVTools_RVToolsManager";

    /**
     * Created only by initNetWork, so outside NETWORK mode this stays null and both
     * dispatchOperationMessage overloads do nothing.
     */
    private RequestDispatcher mRequestDispatcher;
    private Heartbeat mHeartbeat;

    private RVToolsContext mRVToolsContext;
    private MockTools mMockTools;
    private App mApp;
    private WeakReference<Activity> mAttachedActivity;
    private WebSocketWrapper mWebSocketWrapper;
    private RVToolsAppLifeCycleManager mAppLifeCycleManager;
    /**
     * Bound to the main looper; it shows toasts posted from background threads and delays the
     * network teardown in uninstall.
     */
    private Handler mUiHandler = new Handler(Looper.getMainLooper());
    // 获取当前显示Page
    private WeakReference<Page> mCurrentPage;
    private RVToolsBridgeHelper mRVToolsBridgeHelper;
    private IApmTaskManager mApmMonitorTaskManager;

    @Override
    public RVToolsManager install(RVToolsStartParam rvToolsStartParam) {
        RVLogger.d(TAG, "begin install");
        mAppLifeCycleManager = new RVToolsAppLifeCycleManagerImpl();
        mRVToolsContext = new RVToolsContext();
        this.mRVToolsContext.setRVToolsStartParam(rvToolsStartParam);

        HandshakeResponse handshakeResponse;
        switch (rvToolsStartParam.getStartMode()) {
            case NETWORK:
                initNetWork(rvToolsStartParam);
                initCore();
                // 先握手 获取deviceId appId等信息
                handshakeResponse = requestHandleShake(rvToolsStartParam);
                // The device id is stored only when the handshake's appId matches the current
                // appId ignoring case, e.g. "Abc" and "abc"; otherwise it is not set here.
                if (rvToolsStartParam.getCurrentAppId().equalsIgnoreCase(handshakeResponse.getAppId())) {
                    this.mRVToolsContext.getNetWorkConfig().setDeviceId(handshakeResponse.getDeviceId());
                }
                break;
            // Non-network modes only hook the bridge, mock tools and APM; no socket, dispatcher or
            // heartbeat is created.
            default:
                initCore();
                break;
        }
        return this;
    }

    @Override
    public RVToolsManager bindApp(App app) {
        this.mApp = app;
        mApp.getExtensionManager().getExtensionRegistry().register(RVToolsBlankScreenExtension.class, App.class);
        mApp.getExtensionManager().getExtensionRegistry().register(RVToolsPageLifeCycleExtension.class, Page.class);
        mApp.getExtensionManager().getExtensionRegistry().register(RVToolsAppLifeCycleExtension.class, App.class);
        return this;
    }

    @Override
    public RVToolsManager bindActivity(Activity activity) {
        // Held weakly so the tools do not keep the activity alive; showToast skips the toast once
        // it has been collected.
        this.mAttachedActivity = new WeakReference<>(activity);
        return this;
    }

    @Override
    public App getBindApp() {
        return mApp;
    }

    @Override
    public Activity getBindActivity() {
        // Throws NullPointerException if bindActivity was never called, because the reference is
        // only created there.
        return this.mAttachedActivity.get();
    }

    @Override
    public void uninstall() {
        RVLogger.d(TAG, "uninstall tools");
        if (mUiHandler != null) {
            // 先卸载core，网络连接延迟关闭
            unInitCore();
            // Requests already queued on the dispatcher can still be sent during these 500 ms
            // because the dispatcher is not quit yet; errors in the delayed teardown are only
            // logged.
            mUiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Reads the context created by install, so uninstall has to follow
                        // install.
                        if (mRVToolsContext.isNetWorkMode()) {
                            // 移除所有消息
                            unInitNetWork();
                        }
                    } catch (Throwable e) {
                        RVLogger.e(TAG, "uninstall found error", e);
                    }
                }
            }, 500);
        }
    }

    @Override
    public void dispatchOperationMessage(OperationRequest request) {
        if (mRequestDispatcher != null) {
            mRequestDispatcher.dispatchRequest(request);
        }
    }

    @Override
    public void dispatchOperationMessage(OperationRequest request, long delayMs) {
        if (mRequestDispatcher != null) {
            mRequestDispatcher.dispatchRequest(request, delayMs);
        }
    }

    @Override
    public RVToolsContext getContext() {
        return mRVToolsContext;
    }

    @Override
    public WebSocketWrapper getWebSocketWrapper() {
        return mWebSocketWrapper;
    }

    @Override
    public RVToolsStartMode getStartMode() {
        return mRVToolsContext.getRVToolsStartParam().getStartMode();
    }

    @Override
    public Role getRole() {
        return mRVToolsContext.getRVToolsStartParam().getRole();
    }

    @Override
    public String getCurrentAppId() {
        return this.mRVToolsContext.getRVToolsStartParam().getCurrentAppId();
    }

    @Override
    public Page getCurrentPage() {
        synchronized (this) {
            // A page passed to setPage takes priority even after it has been garbage-collected, in
            // which case this returns null instead of the app's active page; the lock pairs with
            // setPage.
            return mCurrentPage != null ? mCurrentPage.get() : mApp.getActivePage();
        }
    }

    /**
     * Page为null，返回appId + _null_page
     * pageURI为空，返回appId + _empty_page_uri
     * 否则，返回UrlUtils.getHash(pageURI)
     *
     * @return 当前页面的标识
     */
    @Override
    public String getCurrentPageUrl() {
        String appId = getCurrentAppId();
        Page mVisualPage = getCurrentPage();
        String page;
        if (mVisualPage == null) {
            RVLogger.d(TAG, "null page");
            page = appId + "_null_page";
        } else {
            String pageUrl = mVisualPage.getPageURI();
            if (TextUtils.isEmpty(pageUrl)) {
                // 为空，返回appId+page uri为空
                RVLogger.d(TAG, "empty page uri");
                page = appId + "_empty_page_uri";
            } else {
                // 不为空，返回 page uri的hash值
                page = UrlUtils.getHash(pageUrl);
            }
        }
        return page;
    }

    @Override
    public void setPage(Page page) {
        synchronized (this) {
            mCurrentPage = new WeakReference<>(page);
        }
    }

    @Override
    public void restartApp() {
        // Restart commands are dropped until RVTools reports it has run; the app is then restarted
        // from the server with its own current start params.
        if (!RVTools.hasRun()) {
            RVLogger.d(TAG, "init processing, ignore restart command");
            return;
        }

        if (mApp != null) {
            mApp.restartFromServer(mApp.getStartParams());
        }
    }

    @Override
    public RVToolsAppLifeCycleManager getAppLifeCycleManager() {
        return mAppLifeCycleManager;
    }

    @Override
    public IApmTaskManager getApmMonitorTaskManager() {
        return mApmMonitorTaskManager;
    }

    /**
     * 初始化bridge拦截、通用MockTools和apm记录
     */
    private void initCore() {
        // bridge拦截
        mRVToolsBridgeHelper = new RVToolsBridgeHelper();
        // Swaps the bound app's native bridge for the intercepting one; unInitCore restores it
        // through resetNativeBridge on the same helper.
        mRVToolsBridgeHelper.replaceNativeBridge(mApp);

        // 通用MockTools
        mMockTools = new MockTools();
        mMockTools.install();

        // 获取 apm 消息
        if (mApp.getAppContext() != null) {
            mApmMonitorTaskManager = new ApmMonitorTaskManager(mApp.getAppContext().getContext());
            mApmMonitorTaskManager.startRecord();
        }
    }

    private void unInitCore() {
        // Assumes initCore already ran, since the bridge helper and mock tools are created there.
        mRVToolsBridgeHelper.resetNativeBridge(mApp);

        mMockTools.uninstall();
        if (getApmMonitorTaskManager() != null) {
            getApmMonitorTaskManager().stopRecord();
            getApmMonitorTaskManager().tearDown();
        }
    }

    /**
     * websocket连接无线调试server端
     */
    private void initNetWork(RVToolsStartParam rvToolsStartParam) {
        // An empty URL, including the empty string returned on any fetch error, aborts install
        // with a toast and a RuntimeException before any config or socket exists.
        String webSocketUrl = this.requestWebSocketUrl(rvToolsStartParam);
        if (TextUtils.isEmpty(webSocketUrl)) {
            showToast("获取Websocket Server Url失败", Toast.LENGTH_LONG);
            throw new RuntimeException("webSocketUrl=null");
        }

        RVToolsNetWorkConfig rvToolsNetWorkConfig = new RVToolsNetWorkConfig();
        rvToolsNetWorkConfig.setWebSocketUrl(webSocketUrl);
        this.mRVToolsContext.setNetWorkConfig(rvToolsNetWorkConfig);
        mWebSocketWrapper = new WebSocketWrapper(rvToolsStartParam.getCurrentAppId());
        try {
            // 阻塞连接
            mWebSocketWrapper.connectSync(webSocketUrl, null);
        } catch (IOException e) {
            showToast("连接服务端失败", Toast.LENGTH_LONG);
            RVLogger.e(TAG, e.getMessage(), e);
            throw new RuntimeException("connect web socket server failed");
        }

        // 没有连接上ws server则抛异常
        if (!mWebSocketWrapper.isConnectionOpened()) {
            throw new RuntimeException("connect web socket server failed");
        } else {
            RVLogger.d(TAG, "connectSync finish");
        }

        // create Msggr
        mRequestDispatcher = new RequestDispatcher(mWebSocketWrapper);
        mHeartbeat = new Heartbeat(mRequestDispatcher);
        mHeartbeat.startHeartbeat();
        // Heartbeat replies are only logged; when the socket closes, the pending heartbeat run is
        // removed so it stops rescheduling itself.
        mWebSocketWrapper.registerResponseHandler(MessageType.HEARTBEAT, new ResponseHandler() {

            @Override
            public boolean needKeep() {
                return true;
            }

            @Override
            public void onWebSocketResponse(WebSocketWrapper client, String message) {
                RVLogger.d(TAG, "receive ide heartbeat response: " + message);
            }

            @Override
            public void onWebSocketClose() {
                if (mHeartbeat != null) {
                    RVLogger.d(TAG, "terminate heartbeat");
                    mHeartbeat.terminateHeartbeat();
                }
            }
        });
    }

    private void unInitNetWork() {
        // Closes the socket, stops the heartbeat and then quits the dispatcher, after which every
        // dispatch call returns without posting.
        if (mWebSocketWrapper != null) {
            // 关闭wsClient
            mWebSocketWrapper.disconnect();
        }
        if (mHeartbeat != null) {
            mHeartbeat.terminateHeartbeat();
        }
        if (mRequestDispatcher != null) {
            mRequestDispatcher.quit();
        }
    }

    /**
     * 同步进行WebSocket握手
     */
    private HandshakeResponse requestHandleShake(RVToolsStartParam rvToolsStartParam) {
        // Blocks on the handshake with a 3000 timeout; a null reply tears everything down through
        // uninstall and aborts install with a RuntimeException.
        HandshakeResponse handshakeResponse = ConnectHelper.requestHandshakeSync(mWebSocketWrapper,
                new HandshakeRequest(rvToolsStartParam.getCurrentAppId()), 3000);
        if (handshakeResponse == null) {
            showToast("握手失败", Toast.LENGTH_LONG);
            uninstall();
            throw new RuntimeException("handshakeResponse = null");
        }
        return handshakeResponse;
    }

    /**
     * 获取WebSocket Server Url，失败时返回空字符串
     */
    private String requestWebSocketUrl(RVToolsStartParam rvToolsStartParam) {
        // 生成无线调试的ws连接信息
        WebSocketInfoFetcher wsInfoFetcher = WebSocketInfoFetcherFactory.createWebSocketInfoFetcher(rvToolsStartParam.getTinyAppStartClientBundle().startParams);
        // The fetcher is chosen from the start bundle's params; any Throwable while fetching,
        // including a null info object, is logged and leaves this empty default.
        String url = "";
        try {
            RVLogger.d(TAG, "request WebSocket Server Url begin");
            url = wsInfoFetcher.fetchWebSocketInfo().getWebSocketUrl();
            RVLogger.d(TAG, "request WebSocket Server Url finished, url= " + url);
        } catch (Throwable th) {
            RVLogger.e(TAG, "init failed: ", th);
        }
        return url;
    }

    /**
     * Runs the toast directly on the UI thread and otherwise posts it to the main looper; nothing
     * is shown once the bound activity has been collected.
     */
    private void showToast(final String message, final int duration) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                if (mAttachedActivity.get() != null) {
                    Toast.makeText(mAttachedActivity.get(), message, duration).show();
                }
            }
        };
        if (RVToolsCommonUtil.isUiThread()) {
            task.run();
        } else {
            mUiHandler.post(task);
        }
    }
}
