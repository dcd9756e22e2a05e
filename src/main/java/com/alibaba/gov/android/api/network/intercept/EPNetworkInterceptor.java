package com.alibaba.gov.android.api.network.intercept;

import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.api.network.response.ZWResponse;

import okhttp3.Interceptor;

/**
 * An OkHttp interceptor that also sees the SDK's requests before they are sent and their answers.
 */
public interface EPNetworkInterceptor extends Interceptor {
    void onRequest(ZWRequest request);

    void onResponse(ZWResponse response);
}
