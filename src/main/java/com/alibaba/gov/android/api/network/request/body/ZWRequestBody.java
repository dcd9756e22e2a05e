package com.alibaba.gov.android.api.network.request.body;

/**
 * The body of a ZWRequest: what is sent and under which media type.
 */
public abstract class ZWRequestBody {

    public abstract String mediaType();

    public abstract Object body();

    public String getBodyString() {
        Object body = body();
        return body == null ? "" : body.toString();
    }
}
