/*
 * Logs the user out, optionally after asking for confirmation, and reports the outcome to the
 * listener.
 */
package com.alibaba.gov.android.api.account;

public interface IAccountStateService {
    void logout(boolean withConfirm, ILogoutListener logoutListener);
}
