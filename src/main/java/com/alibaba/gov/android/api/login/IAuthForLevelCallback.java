/*
 * Gets a success flag from a level authorization, or an error code and message.
 */
package com.alibaba.gov.android.api.login;

public interface IAuthForLevelCallback {
    void onSuccess(boolean success);

    void onError(String errorCode, String errorMessage);
}
