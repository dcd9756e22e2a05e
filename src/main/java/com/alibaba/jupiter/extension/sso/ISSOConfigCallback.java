package com.alibaba.jupiter.extension.sso;

import com.alibaba.fastjson.JSONObject;

/** The server's SSO config answer ({"success", "data": [config items]}), or why it failed. */
public interface ISSOConfigCallback {

    void onSuccess(JSONObject response);

    void onFailure(Throwable e);
}
