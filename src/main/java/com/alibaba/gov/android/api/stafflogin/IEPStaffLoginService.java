/*
 * Staff login contract: check state, log in or out, and read the session's user info and
 * credentials.
 */
package com.alibaba.gov.android.api.stafflogin;

import com.alibaba.gov.android.api.pbk.IEPPBBaseService;

public interface IEPStaffLoginService extends IEPPBBaseService {
    boolean isLogin();
    StaffUserInfo getUserInfo();
    void checkLoginStatus();
    void login();
    void logout();
    String getGsid();
    String getGAuthCode();
    String getUserName();
}
