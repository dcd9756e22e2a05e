// Stand-in for the Ariver mini-app kernel (com.alibaba.ariver, not served): only the members the container calls.
package com.alibaba.ariver.resource.api.prepare;

import android.os.Bundle;

import com.alibaba.ariver.resource.api.models.AppModel;

public interface PrepareCallback {
    void prepareFinish(PrepareData data, AppModel appModel, Bundle startParams, Bundle sceneParams);

    void prepareAbort();

    void prepareFail(PrepareData data, PrepareException e);
}
