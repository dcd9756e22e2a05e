package com.alibaba.gov.android.debugtool;

import com.alibaba.gov.android.api.network.intercept.EPNetworkInterceptor;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.api.network.response.ZWResponse;
import com.alibaba.gov.android.network.http.interceptor.DebugToolInterceptor;

import java.io.IOException;

import okhttp3.Response;

/**
 * The debug tool's hook on the SDK's own requests: each exchange goes on to the network layer's
 * DebugToolInterceptor, which posts it for DebugToolManager to send to the debug platform.
 */
public class WirelessGatewayInterceptor implements EPNetworkInterceptor {
    private final DebugToolInterceptor mReporter = new DebugToolInterceptor();

    @Override
    public Response intercept(Chain chain) throws IOException {
        return mReporter.intercept(chain);
    }

    @Override
    public void onRequest(ZWRequest request) {
    }

    @Override
    public void onResponse(ZWResponse response) {
    }
}
