/*
 * Navigates by URI through the router service found through the service manager. Variants add an
 * extras bundle, a request code for a result, or both. Every method returns without navigating
 * when the service is not registered.
 */
package com.alibaba.android.tesseract.core.utils;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.gov.android.api.router.IRouterService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

public class RouterUtils {

    public static void goToUri(Context context, String uri) {
        IRouterService service = (IRouterService) ServiceManager.getInstance()
                .getService(IRouterService.class.getName());
        if (service == null) {
            return;
        }
        service.goToUri(context, uri);
    }

    public static void goToUri(Context context, String uri, Bundle extra) {
        IRouterService service = (IRouterService) ServiceManager.getInstance()
                .getService(IRouterService.class.getName());
        if (service == null) {
            return;
        }
        service.goToUri(context, uri, extra);
    }

    public static void goToUriWithResult(Context context, String uri, int requestCode) {
        IRouterService service = (IRouterService) ServiceManager.getInstance()
                .getService(IRouterService.class.getName());
        if (service == null) {
            return;
        }
        service.goToUriWithResult(context, uri, requestCode);
    }

    /**
     * Unlike the other three methods, this one is an instance method, so callers need a
     * RouterUtils object to use it.
     */
    public void goToUriWithResult(Context context, String uri, int requestCode, Bundle extra) {
        IRouterService service = (IRouterService) ServiceManager.getInstance()
                .getService(IRouterService.class.getName());
        if (service == null) {
            return;
        }
        service.goToUriWithResult(context, uri, requestCode, extra);
    }
}
