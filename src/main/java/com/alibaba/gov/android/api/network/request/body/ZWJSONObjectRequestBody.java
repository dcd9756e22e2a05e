/*
 * Wraps a JSON string as it is, without parsing it; a null string is sent as empty text.
 */
package com.alibaba.gov.android.api.network.request.body;

/**
 * A JSON text sent as application/json.
 */
public class ZWJSONObjectRequestBody extends ZWRequestBody {
    private final String mJson;

    public ZWJSONObjectRequestBody(String json) {
        mJson = json;
    }

    @Override
    public String mediaType() {
        return "application/json;charset=UTF-8";
    }

    @Override
    public Object body() {
        return mJson == null ? "" : mJson;
    }
}
