/*
 * Keeps one process-wide, ordered list of request interceptors. addInterceptor appends each
 * distinct non-null interceptor once, and getInterceptorList hands callers the live list to walk.
 * The list is copy-on-write, so a caller iterating it while another thread adds sees a stable
 * snapshot.
 */
package com.alibaba.gov.android.network.network;

import com.alibaba.gov.android.api.network.intercept.EPNetworkInterceptor;
import com.alibaba.gov.android.api.network.intercept.INetworkInterceptorManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The interceptors every SDK request passes through, in the order they were added.
 */
public class EPNetworkInterceptorManager implements INetworkInterceptorManager {
    private static final EPNetworkInterceptorManager sInstance = new EPNetworkInterceptorManager();
    private final List<EPNetworkInterceptor> mInterceptorList = new CopyOnWriteArrayList<>();

    public static EPNetworkInterceptorManager getInstance() {
        return sInstance;
    }

    @Override
    public void addInterceptor(EPNetworkInterceptor interceptor) {
        // Null interceptors and ones already present (by equals) are ignored, so adding the same
        // one twice keeps only its first position.
        if (interceptor != null && !mInterceptorList.contains(interceptor)) {
            mInterceptorList.add(interceptor);
        }
    }

    public List<EPNetworkInterceptor> getInterceptorList() {
        return mInterceptorList;
    }
}
