package com.alibaba.gov.android.login;

/**
 * Tells the host that a login or logout finished.
 */
public interface ILoginResultHandler {
    void loginSuccess();

    void logoutSuccess();
}
