/*
 * Handles router URIs with scheme "zwfw" and host "zwjupiter" by looking up the debug tool service
 * in the service registry and passing it the URI path without its leading slash. It returns true
 * only when that service exists and init completes.
 */
package com.alibaba.gov.android.router.interceptor.internal.post;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.gov.android.api.debug.IDebugToolService;
import com.alibaba.gov.android.api.router.IRouterInterceptor;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

/**
 * 打开开发和测试使用的调试tool
 */
public class DebugToolInterceptor implements IRouterInterceptor {

    @Override
    public boolean onIntercept(Context context, String uri, Bundle bundle, int requestCode) {
        try {
            Uri u = Uri.parse(uri);
            if (TextUtils.equals(u.getScheme(), "zwfw")) {
                if (TextUtils.equals(u.getHost(), "zwjupiter")) {
                    IDebugToolService debugToolService = (IDebugToolService) ServiceManager.getInstance().getService(IDebugToolService.class.getName());
                    if (null != debugToolService) {
                        String path = u.getPath();
                        if (null == path) {
                            //zwfw://zwjupiter
                            path = "";
                        }
                        debugToolService.init(path.substring(1));
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when the scheme or host differs, the service is not registered, or parsing or
        // init threw.
        return false;
    }

}
