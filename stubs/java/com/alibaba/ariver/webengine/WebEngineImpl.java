// Stand-in for the Ariver mini-app kernel (com.alibaba.ariver, not served): only the members the container calls.
package com.alibaba.ariver.webengine;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.ariver.engine.BaseEngineImpl;
import com.alibaba.ariver.engine.api.Render;
import com.alibaba.ariver.engine.api.Worker;
import com.alibaba.ariver.engine.api.bridge.model.CreateParams;
import com.alibaba.ariver.engine.api.bridge.model.EngineInitCallback;
import com.alibaba.ariver.engine.api.bridge.model.EngineSetupCallback;
import com.alibaba.ariver.engine.api.bridge.model.InitParams;
import com.alibaba.ariver.kernel.api.node.Node;

/** The kernel's own system-WebView engine is not part of this stand-in: it renders nothing. */
public class WebEngineImpl extends BaseEngineImpl {
    public WebEngineImpl(String appId, Node node) {
        super(appId, node);
    }

    @Override
    public void setup(Bundle startParams, Bundle sceneParams, EngineSetupCallback callback) {
    }

    /**
     * init always reports failure to the callback with the message "no system engine", and
     * createWorker, createRender, isReady and getInstanceId give null or false, where the kernel's
     * system WebView engine creates real workers and renders.
     */
    @Override
    public void init(InitParams initParams, EngineInitCallback callback) {
        callback.initResult(false, "no system engine");
    }

    @Override
    public Worker createWorker(Context context, Node node, String workerId, String workerUrl) {
        return null;
    }

    @Override
    public Render createRender(Activity activity, Node node, CreateParams createParams) {
        return null;
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public String getInstanceId() {
        return null;
    }
}
