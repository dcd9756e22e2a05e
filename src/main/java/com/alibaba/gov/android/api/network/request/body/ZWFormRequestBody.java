/*
 * Keeps form fields in insertion order in a LinkedHashMap and returns that live map as the body;
 * the map constructor copies the given entries and treats null as no fields.
 */
package com.alibaba.gov.android.api.network.request.body;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Form fields sent as application/x-www-form-urlencoded.
 */
public class ZWFormRequestBody extends ZWRequestBody {
    private final Map<String, String> mParams = new LinkedHashMap<>();

    public ZWFormRequestBody() {
    }

    public ZWFormRequestBody(Map<String, String> params) {
        if (params != null) {
            mParams.putAll(params);
        }
    }

    /**
     * A repeated key replaces the earlier value but keeps its first position in the order.
     */
    public void addParams(String key, String value) {
        mParams.put(key, value);
    }

    @Override
    public String mediaType() {
        return "application/x-www-form-urlencoded";
    }

    @Override
    public Map<String, String> body() {
        return mParams;
    }
}
