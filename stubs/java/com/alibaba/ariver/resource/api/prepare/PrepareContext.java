// Stand-in for the Ariver mini-app kernel (com.alibaba.ariver, not served): only the members the container calls.
package com.alibaba.ariver.resource.api.prepare;

import android.os.Bundle;

import com.alibaba.ariver.resource.api.models.AppModel;

public class PrepareContext {
    public String degradeUrl;
    private final String appId;
    private final Bundle startParams;
    private final Bundle sceneParams;
    private final PrepareData prepareData = new PrepareData();
    private AppModel appModel;

    public PrepareContext(String appId, Bundle startParams, Bundle sceneParams) {
        this.appId = appId;
        this.startParams = startParams;
        this.sceneParams = sceneParams;
    }

    public String getAppId() {
        return appId;
    }

    public Bundle getStartParams() {
        return startParams;
    }

    public Bundle getSceneParams() {
        return sceneParams;
    }

    public PrepareData getPrepareData() {
        return prepareData;
    }

    public AppModel getAppModel() {
        return appModel;
    }
}
