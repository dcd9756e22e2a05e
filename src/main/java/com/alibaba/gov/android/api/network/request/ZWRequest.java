/*
 * Holds the settings of one HTTP request as plain mutable fields; the nested Builder fills a fresh
 * instance and build() hands out that same instance, so later builder calls or setters still
 * change a request already built.
 */
package com.alibaba.gov.android.api.network.request;

import com.alibaba.gov.android.api.network.request.body.ZWRequestBody;

import java.util.HashMap;
import java.util.Map;

/**
 * One HTTP request of the SDK: url, headers, body and method (1 GET, 2 POST; a request given a body is a POST
 * unless get() follows).
 */
public class ZWRequest {
    public static final int TYPE_GET = 1;
    public static final int TYPE_POST = 2;

    private String url;
    private Map<String, String> headers;
    private ZWRequestBody requestBody;
    /**
     * Stays GET unless a body is given or post() is called.
     */
    private int requestType = TYPE_GET;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void setHeaders(Map<String, String> headers) {
        // Stores the map as given, unlike Builder.header, which copies it.
        this.headers = headers;
    }

    public ZWRequestBody getRequestBody() {
        return requestBody;
    }

    public void setRequestBody(ZWRequestBody requestBody) {
        this.requestBody = requestBody;
    }

    public int getRequestType() {
        return requestType;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    public static class Builder {
        /**
         * Each Builder owns one request; calling build() twice returns the same object, not two
         * copies.
         */
        private final ZWRequest mRequest = new ZWRequest();

        public Builder(String url) {
            mRequest.url = url;
        }

        /**
         * Copies the map into a new HashMap, so later changes to the caller's map do not reach the
         * request; null leaves the headers as they were, which is null unless set before.
         */
        public Builder header(Map<String, String> headers) {
            if (headers != null) {
                mRequest.headers = new HashMap<>(headers);
            }
            return this;
        }

        public Builder requestBody(ZWRequestBody body) {
            mRequest.requestBody = body;
            mRequest.requestType = TYPE_POST;
            return this;
        }

        /**
         * Order matters: new Builder(u).requestBody(b).get() gives a GET that still keeps body b,
         * while get() followed by requestBody(b) gives a POST.
         */
        public Builder get() {
            mRequest.requestType = TYPE_GET;
            return this;
        }

        public Builder post() {
            mRequest.requestType = TYPE_POST;
            return this;
        }

        public ZWRequest build() {
            return mRequest;
        }
    }
}
