/*
 * Forwards success and error to whatever callback GlobalHolder holds at the moment of the call,
 * which verifyWith in ZWThirdPartVerifyServiceImpl sets; with none set, the result is dropped. A
 * newer verify call replaces the stored callback, so only the latest caller hears back.
 */
package com.alibaba.gov.android.login;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.login.IThirdPartVerifyCallback;
import com.alibaba.gov.android.login.util.GlobalHolder;

/**
 * Passes the verify result on to the callback of the verify flow in progress.
 */
public class WrapperThirdPartVerifyCallback implements IThirdPartVerifyCallback {

    @Override
    public void onSuccess(JSONObject jsonObject) {
        if (GlobalHolder.sThirdPartVerifyCallback != null) {
            GlobalHolder.sThirdPartVerifyCallback.onSuccess(jsonObject);
        }
    }

    @Override
    public void onError(String code, String message) {
        if (GlobalHolder.sThirdPartVerifyCallback != null) {
            GlobalHolder.sThirdPartVerifyCallback.onError(code, message);
        }
    }
}
