/*
 * Answers a JS bridge call: success with or without a JSON payload, or failure with a message,
 * optionally with a code and data.
 */
package com.alibaba.gov.android.api.jupiter.plugin;

import com.alibaba.fastjson.JSONObject;

public interface IJSCallback {
    void onSuccess(JSONObject jsonObject);
    void onFailure(int code, String errorMessage);
    void onFailure(int code, String errorMessage, JSONObject jsonObject);
    void onFailure(String errorMessage);
    void onSuccess();
}
