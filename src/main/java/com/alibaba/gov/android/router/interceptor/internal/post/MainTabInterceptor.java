package com.alibaba.gov.android.router.interceptor.internal.post;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.gov.android.api.router.IRouterInterceptor;
import com.alibaba.gov.android.api.tab.IMainTabService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

public class MainTabInterceptor implements IRouterInterceptor {
    @Override
    public boolean onIntercept(Context context, String uri, Bundle bundle, int requestCode) {
        try {
            Uri u = Uri.parse(uri);
            // The prefix match is exact and case-sensitive, so the parameter must come first in
            // the query.
            if (uri.startsWith("epgov://mainTab?tab=")) {
                String index = u.getQueryParameter("tab");
                int i = 0;
                if (!TextUtils.isEmpty(index)) {
                    // A non-numeric value makes parseInt throw NumberFormatException, which the
                    // catch turns into false.
                    i = Integer.parseInt(index);
                }
                IMainTabService mainTabService = (IMainTabService) ServiceManager.getInstance().getService(IMainTabService.class.getName());
                // An empty value such as "tab=" passes this check with i still 0, so it switches
                // to the first tab.
                if (mainTabService != null && index != null) {
                    mainTabService.switchTab(i);
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
