/*
 * Controls the trace-debug engine's lifecycle for one app and reports JS request API calls as
 * traces. On app load, start parameters choose a debug mode, and the engine is installed when
 * TraceDebugPoint says the app is supported. The next page entry initializes the engine on an
 * urgent executor and marks it running. Page exit clears that page's web view cache. App exit
 * clears the active page's cache, uninstalls the engine and resets both flags. Results of
 * "request" and "httpRequest" native calls are reported as "REQUEST" traces while installed.
 */
package com.alibaba.ariver.tracedebug.extension;

import android.os.Bundle;
import android.os.SystemClock;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.point.app.AppExitPoint;
import com.alibaba.ariver.app.api.point.app.AppLoadPoint;
import com.alibaba.ariver.app.api.point.page.PageEnterPoint;
import com.alibaba.ariver.app.api.point.page.PageExitPoint;
import com.alibaba.ariver.engine.api.bridge.model.NativeCallContext;
import com.alibaba.ariver.engine.api.point.NativeCallResultPoint;
import com.alibaba.ariver.kernel.api.extension.ExtensionPoint;
import com.alibaba.ariver.kernel.api.node.Node;
import com.alibaba.ariver.kernel.api.node.NodeAware;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.utils.BundleUtils;
import com.alibaba.ariver.kernel.common.utils.ExecutorUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.tracedebug.bean.TraceDataBean;
import com.alibaba.ariver.tracedebug.core.TraceDebugEngine;
import com.alibaba.ariver.tracedebug.core.TraceDebugMode;
import com.alibaba.ariver.tracedebug.point.TraceDebugPoint;
import com.alibaba.fastjson.JSONObject;

import java.lang.ref.WeakReference;

public class TraceDebugEngineExtension
        implements AppLoadPoint, PageEnterPoint, PageExitPoint, AppExitPoint, NativeCallResultPoint, NodeAware<App> {

    private static final String TAG = "AriverTraceDebug:" + TraceDebugEngineExtension.class.getSimpleName();

    private App mApp;

    /**
     * Set only after the engine's init on a page succeeds, inside the background task.
     */
    private boolean mIsRunning;
    /**
     * Set after install in loadApp and cleared in onAppExit; most callbacks check it first.
     */
    private boolean mIsInstalled;
    /**
     * Memoizes the support check. onAppExit does not reset it, so the first answer is kept for
     * this instance.
     */
    private boolean mHaveCheckSupport;
    private boolean mIsSupport;

    @Override
    public void setNode(WeakReference<App> weakReference) {
        mApp = weakReference.get();
    }

    @Override
    public void onInitialized() {
    }

    @Override
    public void onFinalized() {
    }

    @Override
    public Class<App> getNodeType() {
        return App.class;
    }

    @Override
    public void loadApp(String appId, Bundle startParams, Bundle extraData, AppLoadPoint.LoadResultCallback callback) {
        // Installation happens at most once until onAppExit clears the flag.
        if (mIsInstalled) {
            return;
        }

        RVLogger.d(TAG, "call loadApp");

        TraceDebugMode traceDebugMode = parserDebugMode(startParams);
        RVLogger.d(TAG, "traceDebugMode: " + traceDebugMode);
        // Without one of the three start flags, nothing is installed.
        if (traceDebugMode == null) {
            return;
        }

        if (!isSupportTraceDebug(appId)) {
            return;
        }
        RVProxy
                .get(TraceDebugEngine.class)
                .install(mApp, startParams, traceDebugMode);

        mIsInstalled = true;
    }

    private boolean isSupportTraceDebug(String appId) {
        // When no debug point exists, mIsSupport stays false and the app is never installed.
        if (!mHaveCheckSupport) {
            TraceDebugPoint point = ExtensionPoint
                    .as(TraceDebugPoint.class)
                    .node(mApp)
                    .create();
            if (point != null) {
                mIsSupport = point.supportTraceDebug(appId);
            }
            mHaveCheckSupport = true;
        }
        return mIsSupport;
    }

    /**
     * The checks run in a fixed order, so with both isTraceDebug and isNetDebug true the result is
     * TRACE_DEBUG.
     */
    private TraceDebugMode parserDebugMode(Bundle startParams) {
        if (BundleUtils.getBoolean(startParams, "isTraceDebug", false)) {
            return TraceDebugMode.TRACE_DEBUG;
        } else if (BundleUtils.getBoolean(startParams, "isNetDebug", false)) {
            return TraceDebugMode.NET_DEBUG;
        } else if (BundleUtils.getBoolean(startParams, "isExperienceDebug", false)) {
            return TraceDebugMode.EXPERIENCE_DEBUG;
        } else {
            return null;
        }
    }

    @Override
    public void onPageEnter(final Page page) {
        // Only the first page entered after install starts the engine. If init throws, mIsRunning
        // stays false and the next page entry tries again.
        if (!mIsInstalled || mIsRunning || page == null) {
            return;
        }
        RVLogger.d(TAG, "call onPageEnter");


        // Init runs on the urgent executor, so mIsRunning becomes true only after this method has
        // returned.
        ExecutorUtils.execute(ExecutorType.URGENT, new Runnable() {
            @Override
            public void run() {
                try {

                    RVProxy
                            .get(TraceDebugEngine.class)
                            .init(page);
                    mIsRunning = true;
                } catch(Exception e) {
                    e.printStackTrace();

                }

            }
        });




    }

    @Override
    public void onPageExit(Page page) {
        // Pages exited before the engine is running leave no cache to clear.
        if (!mIsRunning || page == null) {
            return;
        }
        RVLogger.d(TAG, "call onPageExit");
        RVProxy
                .get(TraceDebugEngine.class)
                .clearWebViewCache(page);
    }

    @Override
    public void onAppExit(App app) {
        // Cleanup runs when either flag is set, which covers an app installed but never
        // initialized.
        if (!mIsRunning && !mIsInstalled) {
            return;
        }
        RVLogger.d(TAG, "call onAppExit");

        TraceDebugEngine engine = RVProxy.get(TraceDebugEngine.class);
        // The active page's web view cache is cleared before the engine is uninstalled.
        Page page = app.getActivePage();
        if (page != null) {
            engine.clearWebViewCache(page);
        }

        engine.uninstall(app);
        // Resetting both flags lets a later loadApp install again.
        mIsRunning = false;
        mIsInstalled = false;
    }

    @Override
    public void onSendBack(NativeCallContext nativeCallContext, JSONObject response) {
        if (!mIsInstalled) {
            return;
        }
        String name = nativeCallContext.getName();
        // Only the "request" and "httpRequest" JS APIs are traced, and only when called from a
        // page node.
        if ("request".equals(name) ||
                "httpRequest".equals(name)
                ) {
            Node node = nativeCallContext.getNode();
            if (node instanceof Page) {
                Page page = (Page) node;
                // The trigger stamp is subtracted from elapsedRealtime to get the call's duration,
                // which is then anchored to wall-clock time. Example: trigger 1000 and elapsed
                // 1250 give a cost of 250, so with now = 50000 the span runs 49750 to 50000.
                long triggerTimeStamp = nativeCallContext.getStatData().triggerTimeStamp;
                long currentTime = SystemClock.elapsedRealtime();
                long now = System.currentTimeMillis();
                long jsApiCost = currentTime - triggerTimeStamp;
                RVLogger.d(TAG, "request: " + nativeCallContext.getParams());
                RVLogger.d(TAG, "response: " + response);
                RVLogger.d(TAG, "jsApiCost: " + jsApiCost);
                JSONObject extParam = new JSONObject();
                extParam.put("request", nativeCallContext.getParams());
                extParam.put("response", response);
                extParam.put("page", page.getPageURI());
                // The record is tagged "REQUEST" and carries the call parameters, the response and
                // the page URI.
                TraceDataBean traceData = TraceDataBean.obtain(
                        "",
                        "M",
                        "REQUEST",
                        now - jsApiCost,
                        now,
                        extParam.toJSONString());
                TraceDebugEngine engine = RVProxy.get(TraceDebugEngine.class);
                // The engine's reporter is used directly with no null check.
                engine.getReporter().sendTraceData(traceData);

            }

        }
    }
}
