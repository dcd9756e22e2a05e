/*
 * Gets a JSON result from a third-party verification, or an error code and message.
 */
package com.alibaba.gov.android.api.login;

import com.alibaba.fastjson.JSONObject;

public interface IThirdPartVerifyCallback {
    void onSuccess(JSONObject jsonObject);
    void onError(String code, String message);
}
