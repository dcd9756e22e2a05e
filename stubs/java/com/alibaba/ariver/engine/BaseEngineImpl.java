// Stand-in for the Ariver mini-app kernel (com.alibaba.ariver, not served): only the members the container calls.
package com.alibaba.ariver.engine;

import com.alibaba.ariver.engine.api.RVEngine;
import com.alibaba.ariver.engine.api.bridge.NativeBridge;
import com.alibaba.ariver.engine.api.bridge.model.EngineInitCallback;
import com.alibaba.ariver.engine.api.bridge.model.InitParams;
import com.alibaba.ariver.kernel.api.node.Node;

/** An engine of one app: its bridge from pages to the app's bridge extensions. */
public abstract class BaseEngineImpl implements RVEngine {
    private final String mAppId;
    private final Node mNode;
    private final NativeBridge mBridge;

    public BaseEngineImpl(String appId, Node node) {
        mAppId = appId;
        mNode = node;
        mBridge = new NativeBridge();
    }

    @Override
    public void init(InitParams initParams, EngineInitCallback callback) {
    }

    @Override
    public NativeBridge getBridge() {
        return mBridge;
    }

    public Node getNode() {
        return mNode;
    }

    @Override
    public void destroy() {
        onDestroy();
    }

    protected void onDestroy() {
    }
}
