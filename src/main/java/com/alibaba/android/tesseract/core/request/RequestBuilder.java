/*
 * Wraps one ZWRequest as a ZWBaseApi so that Request can hand it to the HTTP service, which reads
 * it back through request(). The constructor starts a GET for the url, and the chained setters
 * then change the method, headers and body in place.
 */
package com.alibaba.android.tesseract.core.request;

import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.api.network.request.body.ZWRequestBody;

import java.util.Map;

/**
 * 网络请求构造类
 */
public class RequestBuilder extends ZWBaseApi<String> {
    private ZWRequest request;

    public RequestBuilder(String url) {
        request = new ZWRequest.Builder(url).get().build();
    }

    public RequestBuilder setHeaders(Map<String, String> headers) {
        if (request != null) {
            request.setHeaders(headers);
        }
        return this;
    }

    public RequestBuilder setBody(ZWRequestBody requestBody) {
        // A null body is ignored, so any earlier body stays in place.
        if (request != null && requestBody != null) {
            request.setRequestBody(requestBody);
        }
        return this;
    }

    public RequestBuilder requestPost() {
        if (request != null) {
            // 2: POST
            request.setRequestType(2);
        }
        return this;
    }

    public RequestBuilder requestGet() {
        if (request != null) {
            // 1: GET
            request.setRequestType(1);
        }
        return this;
    }

    @Override
    public ZWRequest request() {
        return request;
    }
}
