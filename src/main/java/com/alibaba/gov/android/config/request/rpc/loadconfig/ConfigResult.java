package com.alibaba.gov.android.config.request.rpc.loadconfig;

import com.alibaba.fastjson.JSONObject;

/**
 * The config center's answer through the gateway: whether it succeeded and its data.
 */
public class ConfigResult {
    private boolean success;
    private JSONObject data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public JSONObject getData() {
        return data;
    }

    public void setData(JSONObject data) {
        this.data = data;
    }
}
