/*
 * Supplies the UI pieces for a mini-app from the Jupiter view classes: page container, title bar
 * and loading view. Each is created fresh from the given Context. No error view or tab bar is
 * made, as both return null, and preload does nothing.
 */
package com.alibaba.ariver.proxy;

import android.content.Context;
import android.view.ViewGroup;

import com.ali.zw.jupiter.page.JupiterPageContainer;
import com.ali.zw.jupiter.view.NebulaLoadingView;
import com.ali.zw.jupiter.view.NebulaTitleBar;
import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.ui.ErrorView;
import com.alibaba.ariver.app.api.ui.PageContainer;
import com.alibaba.ariver.app.api.ui.RVViewFactory;
import com.alibaba.ariver.app.api.ui.fragment.IFragmentManager;
import com.alibaba.ariver.app.api.ui.loading.LoadingView;
import com.alibaba.ariver.app.api.ui.tabbar.TabBar;
import com.alibaba.ariver.app.api.ui.titlebar.TitleBar;

public class NebulaViewFactory implements RVViewFactory {
    @Override
    public PageContainer createPageContainer(Context context, App app, ViewGroup viewGroup) {
        // The app and parent view group are ignored; only the context is used.
        return new JupiterPageContainer(context);
    }

    @Override
    public TitleBar createTitleBar(Context context, App app) {
        return new NebulaTitleBar(context);
    }

    @Override
    public LoadingView createLoadingView(Context context, Page page) {
        return new NebulaLoadingView(context);
    }

    @Override
    public ErrorView createErrorView(Context context) {
        // No custom error view is supplied.
        return null;
    }

    @Override
    public TabBar createTabBar(Context context, App app, IFragmentManager iFragmentManager, ViewGroup viewGroup) {
        // No tab bar is supplied, whatever the app or fragment manager.
        return null;
    }

    @Override
    public void preload(Context context) {

    }
}
