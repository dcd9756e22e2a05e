/*
 * Routes URI navigation requests into the interceptor chain. Each public goToUri variant forwards
 * to one private method, which drops empty URIs and hands the rest, with extras and request code,
 * to RouterInterceptorManager. A single instance is held in a nested holder class.
 */
package com.alibaba.gov.android.router.impl;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.gov.android.api.router.IRouterService;
import com.alibaba.gov.android.router.interceptor.manager.RouterInterceptorManager;

/**
 * 描述：路由服务实现类
 */

public class GovRouterImpl implements IRouterService {

    /**
     * The JVM initializes the holder only on the first call to getInstance, so the instance is
     * created once and lazily.
     */
    private static class ZWRouterHolder {
        private static GovRouterImpl sInstance = new GovRouterImpl();
    }
    private GovRouterImpl() {
    }

    public static GovRouterImpl getInstance() {
        return ZWRouterHolder.sInstance;
    }


    /**
     * 跳转
     */
    @Override
    public void goToUri(Context context, String uri) {
        // -1 marks a navigation that expects no result; the result variants pass their own request
        // code instead.
        goToUriInternal(context, uri, -1, null);
    }

    @Override
    public void goToUri(Context context, String uri, Bundle extras) {
        goToUriInternal(context, uri, -1, extras);
    }
    /**
     * 跳转
     */
    @Override
    public void goToUriWithResult(Context context, String uri, int requestCode) {
        goToUriInternal(context, uri, requestCode, null);
    }

    @Override
    public void goToUriWithResult(Context context, String uri, int requestCode, Bundle extras) {
        goToUriInternal(context, uri, requestCode, extras);
    }

    private void goToUriInternal(Context context, String uri, int requestCode, Bundle bundle) {
        // Null or empty URIs return silently without reaching any interceptor.
        if(!TextUtils.isEmpty(uri)) {
            RouterInterceptorManager.getInstance().doIntercept(context, uri, bundle, requestCode);
        }
    }
}
