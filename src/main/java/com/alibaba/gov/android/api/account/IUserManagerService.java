/*
 * Stores the logged-in user's information through injectUserInfo, reads it back, or clears it.
 */
package com.alibaba.gov.android.api.account;


public interface IUserManagerService {
    void injectUserInfo(UserInfo userInfo);
    UserInfo getUserInfo();
    void clearUserInfo();
}
