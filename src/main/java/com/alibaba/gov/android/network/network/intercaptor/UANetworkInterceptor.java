/*
 * Request interceptor that makes sure the outgoing User-Agent header carries the UA string from
 * NetworkInfoUtil: it adds the header when absent and appends the UA when a different value is
 * already set; responses pass through untouched.
 */
package com.alibaba.gov.android.network.network.intercaptor;

import com.alibaba.gov.android.api.network.intercept.EPNetworkInterceptor;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.api.network.response.ZWResponse;
import com.alibaba.gov.android.foundation.utils.NetworkInfoUtil;

import java.util.HashMap;
import java.util.Map;

public class UANetworkInterceptor implements EPNetworkInterceptor {

    @Override
    public void onRequest(ZWRequest request) {
        Map<String, String> headers = request.getHeaders();

        if (headers == null) {
            headers = new HashMap<>();
        }

        String userAgent = headers.get("User-Agent");
        if (userAgent == null) {
            headers.put("User-Agent", NetworkInfoUtil.getUA());
            request.setHeaders(headers);
        } else {
            // The contains check keeps repeated runs from stacking: with header "Foo/1" and UA
            // "Bar/2", the first run gives "Foo/1 Bar/2" and a second run leaves it unchanged.
            if (!userAgent.contains(NetworkInfoUtil.getUA())) {
                headers.put("User-Agent", userAgent + " " + NetworkInfoUtil.getUA());
                request.setHeaders(headers);
            }
        }
    }

    @Override
    public void onResponse(ZWResponse response) {

    }
}
