package com.alibaba.gov.android.api.rpc;

import com.alibaba.fastjson.JSONObject;

/**
 * The gateway api that an RPC proxy calls: its name, method and request header.
 */
public class EGopApi {
    private String api;
    private String method;
    private JSONObject header;

    public void setApi(String api) {
        this.api = api;
    }

    public String getApi() {
        return api;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getMethod() {
        return method;
    }

    public void setHeader(JSONObject header) {
        this.header = header;
    }

    public JSONObject getHeader() {
        return header;
    }
}
