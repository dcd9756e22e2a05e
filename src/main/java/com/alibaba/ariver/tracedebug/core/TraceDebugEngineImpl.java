/*
 * Manages one trace-debug session for an app, from install to uninstall. install resolves the
 * client type, builds a TraceDebugManager and its reporter, and registers resource and JS-error
 * extensions according to the debug mode and client type. init then connects the websocket for a
 * page, initialTraceDebug starts tracing at most once per install, and uninstall exits the manager
 * and marks the engine inactive. forceSetWebSocketAddr only affects a later install, because the
 * address is handed to the manager's constructor. clearWebViewCache clears a page's web view cache
 * through reflection for a UC WebView, or directly for an Android WebView.
 */
package com.alibaba.ariver.tracedebug.core;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.api.point.JsErrorInterceptPoint;
import com.alibaba.ariver.kernel.api.extension.ExtensionManager;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;
import com.alibaba.ariver.kernel.common.service.RVExtensionService;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.extension.ReceivedHeaderPoint;
import com.alibaba.ariver.resource.api.extension.ResourceFinishLoadPoint;
import com.alibaba.ariver.resource.api.extension.ResourceInterceptRequestPoint;
import com.alibaba.ariver.resource.api.extension.ResourcePerceptionRequestPoint;
import com.alibaba.ariver.resource.api.extension.ResourcePerceptionResponsePoint;
import com.alibaba.ariver.resource.api.extension.ResourceReceivedResponsePoint;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.tracedebug.extension.JsErrorInterceptionExtension;
import com.alibaba.ariver.tracedebug.extension.ResourceCaptureExtension;
import com.alibaba.ariver.tracedebug.extension.ResourcePercetionExtension;

import java.lang.reflect.Method;

public class TraceDebugEngineImpl implements TraceDebugEngine{

    private static final String TAG = "AriverTraceDebug:" + TraceDebugEngineImpl.class.getSimpleName();

    /**
     * volatile so other threads see mode changes from install and uninstall; the other fields are
     * plain.
     */
    private volatile TraceDebugMode mTraceDebugMode;

    private boolean mIsInstalled;

    private String mInjectWebSocketAddr;

    private TraceDebugManager mTraceDebugManager;

    private TraceDataReporter mReporter;

    private String mDefaultClientType;

    /**
     * Reset by install, so each install permits one initialTraceDebug call to take effect.
     */
    private boolean mHasInitialTraceDebugOnce = false;

    @Override
    public void install(App app, Bundle extra, TraceDebugMode debugMode) {
        RVLogger.d(TAG, "install");
        mTraceDebugMode = debugMode;
        // Must run before registerExtensions, which picks the extension set by client type.
        parserClientType(app);
        mTraceDebugManager = new TraceDebugManager(app, mInjectWebSocketAddr, mTraceDebugMode);
        mReporter = mTraceDebugManager.getReporter();
        registerExtensions(app);
        mIsInstalled = true;
        mHasInitialTraceDebugOnce = false;
    }

    /**
     * Without an environment service the type is "". With one, the app's origin is converted when
     * app info exists; if that leaves the type empty, the service's default platform is used. With
     * no app info the field keeps its current value unless that is empty.
     */
    private void parserClientType(App app){
        AppModel appModel = app.getData(AppModel.class);
        RVEnvironmentService rvEnvironmentService = RVProxy.get(RVEnvironmentService.class);
        if (rvEnvironmentService == null) {
            mDefaultClientType = "";
        } else if (appModel != null && appModel.getAppInfoModel() != null) {
            String clientType = rvEnvironmentService.convertPlatform(appModel.getAppInfoModel().getOrigin());
            mDefaultClientType = clientType;
        }

        if (TextUtils.isEmpty(mDefaultClientType) && rvEnvironmentService != null) {
            mDefaultClientType = rvEnvironmentService.defaultPlatform();
        }

        RVLogger.d(TAG, "mDefaultClientType: " + mDefaultClientType);
    }

    private void registerExtensions(App app){
        // Any other mode, null included, registers no extensions.
        if(mTraceDebugMode == TraceDebugMode.TRACE_DEBUG || mTraceDebugMode == TraceDebugMode.EXPERIENCE_DEBUG){
            RVLogger.d(TAG, "register extensions");
            ExtensionManager extensionManager = RVProxy.get(RVExtensionService.class).getExtensionManager();
            // "TB" clients get JS error interception and one perception extension on both request
            // and response points; all other clients get one capture extension on four resource
            // points.
            if(TextUtils.equals(mDefaultClientType, "TB")){
                extensionManager.registerExtensionByPoint(app, JsErrorInterceptPoint.class,
                        new JsErrorInterceptionExtension(mReporter));
                ResourcePercetionExtension resourcePercetionExtension = new ResourcePercetionExtension(app, mReporter);
                extensionManager.registerExtensionByPoint(app, ResourcePerceptionRequestPoint.class,
                        resourcePercetionExtension);
                extensionManager.registerExtensionByPoint(app, ResourcePerceptionResponsePoint.class,
                        resourcePercetionExtension);
            }else{
                ResourceCaptureExtension resourceCaptureExtension = new ResourceCaptureExtension(app, mReporter);
                extensionManager.registerExtensionByPoint(app, ResourceInterceptRequestPoint.class, resourceCaptureExtension);
                extensionManager.registerExtensionByPoint(app, ResourceReceivedResponsePoint.class, resourceCaptureExtension);
                extensionManager.registerExtensionByPoint(app, ResourceFinishLoadPoint.class, resourceCaptureExtension);
                extensionManager.registerExtensionByPoint(app, ReceivedHeaderPoint.class, resourceCaptureExtension);
            }
        }
    }

    @Override
    public void init(Page page) {
        // Does nothing when not installed or already connected, so calling it for every page only
        // connects once while the connection stays up.
        if(mIsInstalled && !mTraceDebugManager.isWSConnected()){
            RVLogger.d(TAG, "init");
            mTraceDebugManager.init(page.getApp(), page.getRender().getUserAgent());
        }
    }

    @Override
    public void initialTraceDebug(Page page, long startTime) {
        if(!mHasInitialTraceDebugOnce){
            RVLogger.d(TAG, "initialTraceDebug");
            // The flag is set only inside this check, so a call before install does not use up the
            // one allowed call.
            if(mIsInstalled){
                mTraceDebugManager.initialTraceDebug(startTime);
                mHasInitialTraceDebugOnce = true;
            }
        }
    }

    @Override
    public boolean isConnected() {
        // Guarded because uninstall sets the manager to null.
        if(mIsInstalled)
            return mTraceDebugManager.isWSConnected();
        return false;
    }

    @Override
    public void forceSetWebSocketAddr(String wsUrl) {
        // Only stored; it takes effect at the next install.
        mInjectWebSocketAddr = wsUrl;
    }

    @Override
    public TraceDebugMode getDebugMode() {
        return mTraceDebugMode;
    }

    @Override
    public String getClientType() {
        return mDefaultClientType;
    }

    @Override
    public TraceDataReporter getReporter() {
        return mReporter;
    }

    @Override
    public boolean isActive() {
        return mIsInstalled;
    }

    @Override
    public void uninstall(App app) {
        RVLogger.d(TAG, "call uninstall");
        // Null check covers uninstall being called before any install.
        if(null != mTraceDebugManager)
            mTraceDebugManager.exitTraceDebug();
        mTraceDebugMode = null;
        mIsInstalled = false;
        mTraceDebugManager = null;
    }

    @Override
    public void clearWebViewCache(Page page) {
        // All three checks are needed because each call in the chain may return null.
        if(page != null && page.getRender() != null && page.getRender().getView() != null){
            View webViewContainer = page.getRender().getView();
            try {
                Class webViewClazz = null;
                try{
                    // Loaded by name so the code runs without that library; on failure the class
                    // stays null and the Android WebView path is used.
                    webViewClazz = Class.forName("com.uc.webview.export.WebView");
                }catch (Exception e){
                    //ignore
                }
                // isAssignableFrom also accepts subclasses of the UC WebView.
                if(webViewClazz != null && webViewClazz.isAssignableFrom(webViewContainer.getClass())){
                    Object webViewObj = webViewClazz.cast(webViewContainer);
                    // getDeclaredMethod finds only methods declared on that exact class; a missing
                    // method throws and is logged by the Throwable catch.
                    Method clearCache = webViewClazz.getDeclaredMethod("clearCache", boolean.class);
                    if(clearCache != null){
                        clearCache.setAccessible(true);
                        clearCache.invoke(webViewObj, true);
                        RVLogger.d(TAG, "cleared webview cache... view:" + webViewObj.toString() + ", page:" + page.toString());
                    }
                }else{
                    // A view that is neither kind of WebView is left as it is and nothing is
                    // logged.
                    if(webViewContainer instanceof WebView){
                        WebView webView = (WebView) webViewContainer;
                        // Passing true also deletes the cache's files on disk, not just the
                        // in-memory cache.
                        webView.clearCache(true);
                        RVLogger.d(TAG, "cleared webview cache... view:" + webView.toString() + ", page:" + page.toString());
                    }
                }
            }catch (Throwable throwable){
                // Catches Throwable so reflection or cast errors from the web view library are
                // logged instead of reaching the caller.
                RVLogger.e(TAG, "clearWebViewCache err", throwable);
            }
        }
    }
}
