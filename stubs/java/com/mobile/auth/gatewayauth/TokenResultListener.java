package com.mobile.auth.gatewayauth;

/** Stand-in for the Aliyun number-auth SDK (not served): token results as JSON (see TokenRet). */
public interface TokenResultListener {
    void onTokenSuccess(String s);

    void onTokenFailed(String s);
}
