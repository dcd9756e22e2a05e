/*
 * Rewrites a Jupiter start URL in place when the debug tool has switched to the test receipt
 * environment. The rewrite applies only when the URL's host contains the receipt domain and has a
 * non-empty matterId query parameter.
 */
package com.alibaba.gov.android.debugtool;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.ali.zw.mvp.jupiter.api.provider.IJupiterStartUrlInterceptor;

public class ReceiptEnvStartUrlInterceptor implements IJupiterStartUrlInterceptor {
    @Override
    public boolean intercept(Bundle bundle) {
        boolean isTestEnv = DebugToolManager.getInstance().isTestReceiptEnv();
        if (isTestEnv) {
            String url = bundle.getString("url");
            if (!TextUtils.isEmpty(url)) {
                try {
                    Uri uri = Uri.parse(url);
                    String host = uri.getHost();
                    // URLs without a host, such as relative ones, are left unchanged.
                    if (null == host)
                        return false;
                    if (host.contains("recept.gov-portal.example")) {
                        String matterId = uri.getQueryParameter("matterId");
                        if (!TextUtils.isEmpty(matterId)) {
                            // Example: "...?matterId=12" becomes
                            // "...?matterId=12&openRouteEnvFlag=pre"; the matterId check
                            // guarantees a query already exists for the "&".
                            String fixdUrl = url + "&openRouteEnvFlag=pre";
                            bundle.putString("url", fixdUrl);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Returns false on every path; a rewrite is visible only through the changed bundle.
        return false;
    }
}
