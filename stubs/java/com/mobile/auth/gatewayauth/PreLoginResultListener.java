package com.mobile.auth.gatewayauth;

/** Stand-in for the Aliyun number-auth SDK (not served): result of pre-fetching the number. */
public interface PreLoginResultListener {
    void onTokenSuccess(String vendor);

    void onTokenFailed(String vendor, String s);
}
