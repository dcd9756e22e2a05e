package com.alibaba.gov.android.router.interceptor.internal.post;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.gov.android.api.debug.IDebugService;
import com.alibaba.gov.android.api.router.IRouterInterceptor;
import com.alibaba.gov.android.foundation.env.EnvUtil;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

/**
 * 使用“epgov://openDebug”打开调试工具，仅在调试环境下生效。
 */
public class DebugInterceptor implements IRouterInterceptor {
    @Override
    public boolean onIntercept(Context context, String uri, Bundle bundle, int requestCode) {
        if ("epgov://openDebug".equals(uri)) {
            if (EnvUtil.isDebug()) {
                if (context instanceof Activity) {
                    IDebugService debugService = (IDebugService) ServiceManager.getInstance().getService(IDebugService.class.getName());
                    if (null != debugService) {
                        debugService.openDebug((Activity) context);
                    }
                }
            }
            // The URI is consumed even when nothing opens, so it never reaches later interceptors
            // outside debug builds or from a non-Activity context.
            return true;
        }
        return false;
    }
}
