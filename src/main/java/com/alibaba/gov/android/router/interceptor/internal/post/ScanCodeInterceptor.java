package com.alibaba.gov.android.router.interceptor.internal.post;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.gov.android.api.router.IRouterInterceptor;
import com.alibaba.gov.android.api.router.IRouterService;
import com.alibaba.gov.android.api.scan.IScanCodeListener;
import com.alibaba.gov.android.api.scan.IScanCodeService;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

public class ScanCodeInterceptor implements IRouterInterceptor {

    /**
     * Fully qualified class name, used as the GLog tag.
     */
    private static final String TAG = ScanCodeInterceptor.class.getName();

    @Override
    public boolean onIntercept(Context context, String uri, Bundle bundle, int requestCode) {
        try {
            if (uri.startsWith("epgov://scancode")) {
                IScanCodeService scanCodeService = (IScanCodeService) ServiceManager.getInstance().getService(IScanCodeService.class.getName());
                if (scanCodeService != null) {
                    // The anonymous listener captures context, and the same context is used later
                    // for the follow-up navigation.
                    scanCodeService.start(context, new IScanCodeListener() {
                        @Override
                        public void onResult(String result) {
                            // The router service is looked up when the result arrives, not when
                            // the scan starts, and the result is dropped if none is registered.
                            IRouterService routerService = (IRouterService) ServiceManager.getInstance().getService(IRouterService.class.getName());
                            if (null != routerService) {
                                routerService.goToUri(context, result);
                            }
                        }
                    });
                }
                // Returns true for any matching URI, whether or not a scan was actually started.
                return true;
            }
            return false;
        } catch (Exception e) {
            GLog.e(TAG,e.getMessage(),e);
            return false;
        }
    }
}
