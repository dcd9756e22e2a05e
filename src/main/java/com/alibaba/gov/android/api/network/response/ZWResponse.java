/*
 * Plain mutable holder for a finished request: the HTTP code, the headers, the result of type R
 * and the ZWRequest it answers; each field stays at its default until its setter is called.
 */
package com.alibaba.gov.android.api.network.response;

import com.alibaba.gov.android.api.network.request.ZWRequest;

import java.util.Map;

/**
 * The answer to a ZWRequest: HTTP code, headers and the converted body.
 */
public class ZWResponse<R> {
    /**
     * An int with no unset marker, so it reads 0 until setResponseCode is called.
     */
    private int responseCode;
    private R result;
    private Map<String, String> headers;
    /**
     * Links the answer back to its request, so handlers that see only the response can still read
     * the url and body sent.
     */
    private ZWRequest mZWRequest;

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public R getResult() {
        return result;
    }

    public void setResult(R result) {
        this.result = result;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public ZWRequest getmZWRequest() {
        return mZWRequest;
    }

    public void setmZWRequest(ZWRequest request) {
        this.mZWRequest = request;
    }
}
