package com.mobile.auth.gatewayauth;

/** Stand-in for the Aliyun number-auth SDK's log reporter (not served). */
public class PnsReporter {
    private boolean loggerEnable;

    public void setLoggerEnable(boolean enable) {
        loggerEnable = enable;
    }
}
