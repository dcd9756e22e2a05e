/*
 * Reads the stored logged-in user's information, or clears it.
 */
package com.alibaba.gov.android.api.account;

public interface IEPUserManagerService {
    UserInfo getUserInfo();

    void clearUserInfo();
}
