package com.alibaba.jupiter.extension.sso;

import com.alibaba.fastjson.JSONObject;

/**
 * Outcome of an identity confirmation (AuthConfirmActivity): the verification's answer, or a code
 * (1001 failed, 1002 cancelled) and message.
 */
public interface IAuthCallback {

    void onSuccess(JSONObject result);

    void onFail(int code, String message);
}
