package com.brinevik.mobile.network.param;

/** A request's JSON body. */
public class YTBaseRequestParams {
    private final String json;

    public YTBaseRequestParams(String json) {
        this.json = json;
    }

    public String getJson() {
        return json;
    }
}
