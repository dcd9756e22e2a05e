/*
 * Looks up the Jupiter service from ServiceManager and registers a new NavigationProvider, built
 * from the given context, page URL and service id, as its menu provider.
 */
package com.alibaba.jupiter.extension.navigation;

import android.content.Context;

import com.ali.zw.mvp.jupiter.api.provider.IJupiterMenuProvider;
import com.alibaba.gov.android.api.jupiter.IJupiterService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

public class EPNavigationService implements INavigationService {

    /**
     * 创建NAV processor
     */
    @Override
    public void createNavigationProcessor(Context context, String url, int serviceId) {
        IJupiterService jupiterService = (IJupiterService) ServiceManager.getInstance().getService(IJupiterService.class.getName());
        // If the Jupiter service is not registered, nothing happens and no menu provider is
        // created.
        if (jupiterService != null) {
            NavigationProvider provider = new NavigationProvider(context, url, serviceId);
            jupiterService.registerProvider(IJupiterMenuProvider.class.getName(), provider);
        }
    }
}
