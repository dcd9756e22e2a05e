// Stand-in for the Ariver mini-app kernel (com.alibaba.ariver, not served): only the members the container calls.
package com.alibaba.ariver.app.api.ui;

import android.content.Context;
import android.view.ViewGroup;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.ui.fragment.IFragmentManager;
import com.alibaba.ariver.app.api.ui.loading.LoadingView;
import com.alibaba.ariver.app.api.ui.tabbar.TabBar;
import com.alibaba.ariver.app.api.ui.titlebar.TitleBar;

public interface RVViewFactory {
    PageContainer createPageContainer(Context context, App app, ViewGroup parent);

    TitleBar createTitleBar(Context context, App app);

    LoadingView createLoadingView(Context context, Page page);

    ErrorView createErrorView(Context context);

    TabBar createTabBar(Context context, App app, IFragmentManager fragmentManager, ViewGroup parent);

    void preload(Context context);
}
