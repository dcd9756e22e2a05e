// Stand-in for the Ariver mini-app kernel (com.alibaba.ariver, not served): only the members the container calls.
package com.alibaba.ariver.engine.api;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.ariver.engine.api.bridge.NativeBridge;
import com.alibaba.ariver.engine.api.bridge.model.CreateParams;
import com.alibaba.ariver.engine.api.bridge.model.EngineInitCallback;
import com.alibaba.ariver.engine.api.bridge.model.EngineSetupCallback;
import com.alibaba.ariver.engine.api.bridge.model.InitParams;
import com.alibaba.ariver.kernel.api.node.Node;

public interface RVEngine {
    void setup(Bundle startParams, Bundle sceneParams, EngineSetupCallback callback);

    void init(InitParams initParams, EngineInitCallback callback);

    Worker createWorker(Context context, Node node, String workerId, String workerUrl);

    Render createRender(Activity activity, Node node, CreateParams createParams);

    boolean isReady();

    String getInstanceId();

    NativeBridge getBridge();

    void destroy();
}
