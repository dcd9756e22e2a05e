// Stand-in for the Ariver mini-app kernel (com.alibaba.ariver, not served): only the members the container calls.
package com.alibaba.ariver.app.view;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.AppContext;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.ui.ViewSpecProvider;
import com.alibaba.ariver.app.api.ui.fragment.IFragmentManager;
import com.alibaba.ariver.app.api.ui.loading.SplashView;

/** An app drawn inside a view of a host screen. */
public class EmbedAppContext implements AppContext {
    private final App mApp;
    private final FragmentActivity mActivity;

    public EmbedAppContext(App app, FragmentActivity activity) {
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

    public void createTabBar(Page page) {
    }

    protected IFragmentManager createFragmentManager() {
        return null;
    }

    public ViewSpecProvider getViewSpecProvider() {
        return null;
    }

    public SplashView getSplashView() {
        return null;
    }

    protected EmbedPageContext createPageContext() {
        return null;
    }

    EmbedPageContext pageContext() {
        return createPageContext();
    }
}
