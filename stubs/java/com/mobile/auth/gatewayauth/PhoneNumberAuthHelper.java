package com.mobile.auth.gatewayauth;

import android.content.Context;

/**
 * Stand-in for the Aliyun one-tap number login SDK (not served). The carrier gateway is not
 * reachable from this device, so the environment check and the pre-fetch both fail: one-tap
 * login is not available and the app falls back to SMS login.
 */
public class PhoneNumberAuthHelper {
    static final String NOT_AVAILABLE = "{\"code\":\"600007\",\"msg\":\"one-tap login is not available on this device\"}";
    private TokenResultListener listener;
    private AuthUIConfig uiConfig;
    private AuthRegisterXmlConfig xmlConfig;
    private ActivityResultListener activityResultListener;
    private final PnsReporter reporter = new PnsReporter();
    private String sdkInfo;

    private PhoneNumberAuthHelper(TokenResultListener listener) {
        this.listener = listener;
    }

    public static PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        return new PhoneNumberAuthHelper(listener);
    }

    public PnsReporter getReporter() {
        return reporter;
    }

    public void setAuthSDKInfo(String info) {
        sdkInfo = info;
    }

    public void checkEnvAvailable(int type) {
        if (listener != null) {
            listener.onTokenFailed(NOT_AVAILABLE);
        }
    }

    public void accelerateLoginPage(int timeout, PreLoginResultListener preListener) {
        preListener.onTokenFailed("", NOT_AVAILABLE);
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    /** No authorization page can be shown here: the request fails as the environment check did. */
    public void getLoginToken(Context context, int timeout) {
        if (listener != null) {
            listener.onTokenFailed(NOT_AVAILABLE);
        }
    }

    public void expandAuthPageCheckedScope(boolean expand) {
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
        xmlConfig = config;
    }

    public void removeAuthRegisterXmlConfig() {
        xmlConfig = null;
    }

    public void removeAuthRegisterViewConfig() {
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        uiConfig = config;
    }

    public void setActivityResultListener(ActivityResultListener listener) {
        activityResultListener = listener;
    }

    public void hideLoginLoading() {
    }

    public void quitLoginPage() {
    }
}
