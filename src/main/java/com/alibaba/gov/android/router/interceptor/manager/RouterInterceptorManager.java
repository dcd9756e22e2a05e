/*
 * Runs the router's interceptor chain from one process-wide instance: pre-interceptors, then
 * post-interceptors, both from GovRouterHelper, then an optional global interceptor. An
 * interceptor returns true to stop the chain. One that paused a route can later call
 * continueNextInterceptors to go on from the next interceptor. The global interceptor sits in a
 * plain field set by setGlobalInterceptor and read by both passes.
 */
package com.alibaba.gov.android.router.interceptor.manager;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.gov.android.api.router.IRouterInterceptor;
import com.alibaba.gov.android.api.router.IRouterInterceptorManager;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.router.helper.GovRouterHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * title: 拦截器管理类
 */
public class RouterInterceptorManager implements IRouterInterceptorManager {

    private static final String TAG = RouterInterceptorManager.class.getName();

    private IRouterInterceptor mGlobalInterceptor;

    /**
     * The holder defers creating the instance until getInstance first loads this class; JVM class
     * initialization runs that creation once.
     */
    private static class InterceptorManagerHolder {
        private static RouterInterceptorManager sInstance = new RouterInterceptorManager();
    }


    public static RouterInterceptorManager getInstance() {
        return InterceptorManagerHolder.sInstance;
    }

    private RouterInterceptorManager() {

    }

    @Override
    public void setGlobalInterceptor(IRouterInterceptor globalInterceptor) {
        mGlobalInterceptor = globalInterceptor;
    }

    public void doIntercept(Context context, String url, Bundle param, int requestCode) {
        try {
            // Strips every character from U+FEFF up to U+FFFF, e.g. a leading byte-order mark,
            // before any interceptor parses the URL. If this throws, the error is logged and the
            // unchanged url is passed on.
            url = url.replaceAll("[\ufeff-\uFFFF]", "");
        } catch (Exception e) {
            GLog.e(TAG, e.getMessage());
        }
        doInterceptInternal(context, url, param, requestCode);
    }

    /**
     * 真正进行拦截器拦截逻辑的处理
     */
    private void doInterceptInternal(Context context, String url, Bundle param, int requestCode) {
        List<IRouterInterceptor> preIs = GovRouterHelper.getPreInterceptors();
        for (IRouterInterceptor preInterceptor : preIs) {
            boolean needInterceptLateInterceptors = preInterceptor.onIntercept(context, url, param, requestCode);
            if (needInterceptLateInterceptors) {
                // 拦截器后续拦截
                return;
            }
        }
        List<IRouterInterceptor> postIs = GovRouterHelper.getPostInterceptors();
        for (IRouterInterceptor postInterceptor : postIs) {
            boolean needInterceptLateInterceptors = postInterceptor.onIntercept(context, url, param, requestCode);
            if (needInterceptLateInterceptors) {
                // 拦截器后续拦截
                return;
            }
        }
        if (mGlobalInterceptor != null) {
            // Its result is ignored, since nothing follows it.
            mGlobalInterceptor.onIntercept(context, url, param, requestCode);
        }
    }

    /**
     * 如果在{@link com.alibaba.gov.android.api.router.IRouterInterceptor} 在onIntercept 方法中返回true，禁止路由框架继续执行拦截器，可使用该方法继续执行
     */
    public void continueNextInterceptors(Context context, String url, Bundle param, int requestCode, IRouterInterceptor interceptor) {
        // Rebuilds the same order as doInterceptInternal so that positions match. indexOf matches
        // by equals, so the caller must pass its registered instance; if none is found, start is 0
        // and the whole chain runs again. E.g. with two pre, two post and a global interceptor, a
        // caller at index 2 resumes at index 3. The url is used as passed, without the character
        // stripping of doIntercept.
        List<IRouterInterceptor> ins = new ArrayList<>();
        ins.addAll(GovRouterHelper.getPreInterceptors());
        ins.addAll(GovRouterHelper.getPostInterceptors());
        if (mGlobalInterceptor != null) {
            ins.add(mGlobalInterceptor);
        }
        int start = ins.indexOf(interceptor) + 1;
        for (int i = start; i < ins.size(); i++) {
            if (ins.get(i).onIntercept(context, url, param, requestCode)) {
                break;
            }
        }
    }
}
