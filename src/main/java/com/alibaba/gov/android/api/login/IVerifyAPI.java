/*
 * Verifies a user either by face for a bizNo or by user name and password; both report through the
 * nested callback, whose failure carries a code, a message and extra JSON options.
 */
package com.alibaba.gov.android.api.login;

import com.alibaba.fastjson.JSONObject;

public interface IVerifyAPI {
    void verifyByFace(String bizNo, IVerifyAPICallback callback);

    void verifyByAccount(String userName, String password, IVerifyAPICallback callback);

    interface IVerifyAPICallback {
        void onSuccess(JSONObject result);

        void onFail(String errorCode, String errorMessage, JSONObject options);
    }
}
