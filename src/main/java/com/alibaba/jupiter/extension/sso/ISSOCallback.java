package com.alibaba.jupiter.extension.sso;

/**
 * Outcome of an SSO login: the URL to open, or a code (1001 not logged in, 1002 authorization
 * needed, 1003, 1101, 1102) and message.
 */
public interface ISSOCallback {

    void onSuccess(String url);

    void onFail(int code, String message);
}
