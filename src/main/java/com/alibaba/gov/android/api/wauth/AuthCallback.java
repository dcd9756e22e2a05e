package com.alibaba.gov.android.api.wauth;

/**
 * Exactly one of the two callbacks is expected per authentication attempt.
 */
public interface AuthCallback {
    /**
     * 认证成功
     *
     * @param response 认证信息
     */
    void onSuccess(AuthResult response);

    /**
     * 认证失败。
     *
     * @param errorCode 错误码。
     * @param errorMsg  错误描述。
     */
    void onFail(int errorCode, String errorMsg);
}
