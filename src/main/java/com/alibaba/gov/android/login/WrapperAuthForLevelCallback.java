package com.alibaba.gov.android.login;

import com.alibaba.gov.android.login.util.GlobalHolder;

/**
 * Passes the result of binding the id (raising the account level) on to the authForLevel caller.
 */
public class WrapperAuthForLevelCallback {

    public void onSuccess(boolean success) {
        if (GlobalHolder.sAuthForLevelCallback != null) {
            GlobalHolder.sAuthForLevelCallback.onSuccess(success);
        }
    }

    public void onError(String errorCode, String errorMsg) {
        if (GlobalHolder.sAuthForLevelCallback != null) {
            GlobalHolder.sAuthForLevelCallback.onError(errorCode, errorMsg);
        }
    }
}
