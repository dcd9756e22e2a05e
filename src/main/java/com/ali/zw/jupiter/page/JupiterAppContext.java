/*
 * Holds the running App and the activity that hosts it; the container activity's ActivityHelper
 * gets one from createAppContext and the pair never changes.
 */
package com.ali.zw.jupiter.page;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.AppContext;

/**
 * The app that a container screen runs, and that screen.
 */
public class JupiterAppContext implements AppContext {
    private final App mApp;
    private final FragmentActivity mActivity;

    public JupiterAppContext(App app, FragmentActivity activity) {
        mApp = app;
        mActivity = activity;
    }

    @Override
    public App getApp() {
        return mApp;
    }

    @Override
    public FragmentActivity getActivity() {
        return mActivity;
    }
}
