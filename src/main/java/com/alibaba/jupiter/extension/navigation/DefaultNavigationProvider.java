/*
 * Builds a subscribe processor and a share processor from one page's context, URL and bundle, and
 * gives both the same navigation bar when the menu starts. The subscribe processor only starts an
 * asynchronous status query at that point, so its button appears after the share processor has
 * already run.
 */
package com.alibaba.jupiter.extension.navigation;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.gov.android.api.jupiter.provider.IJupiterMenuProvider;
import com.alibaba.gov.android.api.navigationbar.IUniversalNavigationBar;

public class DefaultNavigationProvider implements IJupiterMenuProvider {

    private IMenuProcessor subscribeMenuProcessor;
    private IMenuProcessor shareMenuProcessor;

    public DefaultNavigationProvider(Context context, String url, Bundle bundle) {
        subscribeMenuProcessor = new SubscribeMenuProcessor(context, url, bundle) ;
        shareMenuProcessor = new ShareMenuProcessor(context, url, bundle) ;
    }

    @Override
    public void onNavMenuStart(IUniversalNavigationBar universalNavigationBar) {
        subscribeMenuProcessor.onStart(universalNavigationBar);
        shareMenuProcessor.onStart(universalNavigationBar);
    }
}
