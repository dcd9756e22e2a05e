/*
 * Starts the developer tools once the engine reports that it is initialised, using the app
 * captured when the extension is attached to its node. setNode must run before onInitSuccess: it
 * copies the app's id, type, start token, start params and scene params into a StartClientBundle
 * and keeps the app's context if that context is an Activity.
 */
package com.alibaba.ariver.tools.extension;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.activity.StartClientBundle;
import com.alibaba.ariver.app.api.point.engine.EngineInitSuccessPoint;
import com.alibaba.ariver.kernel.api.node.NodeAware;
import com.alibaba.ariver.tools.RVTools;

import java.lang.ref.WeakReference;

public class RVToolsEngineInitSuccessExtension implements EngineInitSuccessPoint, NodeAware<App> {

    private App mApp;
    private Activity mActivity;
    private StartClientBundle mStartClientBundle;

    @Override
    public void onInitSuccess() {
        // mActivity stays null when the app context is not an Activity; the app and the bundle are
        // still null if setNode has not run.
        RVTools.runIfNeeded(mApp, mActivity, mStartClientBundle);
    }

    @Override
    public void setNode(WeakReference<App> app) {
        // Dereferences the weak reference at once and keeps a strong reference to the app.
        mApp = app.get();
        String appId = mApp.getAppId();
        String appType = mApp.getAppType();
        long startToken = mApp.getStartToken();
        Bundle startParams = mApp.getStartParams();
        Bundle sceneParams = mApp.getSceneParams();

        mStartClientBundle = new StartClientBundle();
        mStartClientBundle.appId = appId;
        mStartClientBundle.appType = appType;
        mStartClientBundle.startToken = startToken;
        mStartClientBundle.startParams = startParams;
        mStartClientBundle.sceneParams = sceneParams;

        Context context = mApp.getAppContext().getContext();
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
    }

    @Override
    public Class<App> getNodeType() {
        return App.class;
    }

    @Override
    public void onInitialized() {

    }

    @Override
    public void onFinalized() {

    }
}
