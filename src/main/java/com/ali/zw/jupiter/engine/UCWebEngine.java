/*
 * Ariver engine that renders each page with UCWebRender and creates no worker. It reports itself
 * ready at all times, and init stores a start timestamp in a static field before reporting success
 * at once. setup only writes a log line.
 */
package com.ali.zw.jupiter.engine;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.ali.zw.jupiter.engine.render.UCWebRender;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.BaseEngineImpl;
import com.alibaba.ariver.engine.api.Render;
import com.alibaba.ariver.engine.api.Worker;
import com.alibaba.ariver.engine.api.bridge.model.CreateParams;
import com.alibaba.ariver.engine.api.bridge.model.EngineInitCallback;
import com.alibaba.ariver.engine.api.bridge.model.EngineSetupCallback;
import com.alibaba.ariver.engine.api.bridge.model.InitParams;
import com.alibaba.ariver.kernel.api.node.Node;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

public class UCWebEngine extends BaseEngineImpl {

    /**
     * Shared by all instances; it is 0 until the first init, and each later init overwrites it.
     */
    public static long startTime = 0L;

    public UCWebEngine(String appId, Node parent) {
        super(appId, parent);

    }

    @Override
    public void setup(Bundle bundle, Bundle bundle1, EngineSetupCallback
            engineSetupCallback) {
        // Only logs; engineSetupCallback is never invoked.
        RVLogger.d("jupiter", "setup for engine");
    }

    @Override
    public void init(InitParams initParams, EngineInitCallback engineInitCallback) {
        super.init(initParams, engineInitCallback);
        startTime = System.currentTimeMillis();
        RVLogger.d("jupiter", "init time start");
        // Success is reported synchronously, right after the base init returns.
        engineInitCallback.initResult(true, null);
    }

    @Override
    public Worker createWorker(Context context, Node node, String s, String s1) {
        // No worker is created, so the engine runs without a separate script worker.
        return null;
    }

    @Override
    public Render createRender(Activity activity, Node node, CreateParams createParams) {
        // The node is cast to Page, so passing any other Node type throws ClassCastException.
        return new UCWebRender(this, activity, (Page) node, createParams);
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public String getInstanceId() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
