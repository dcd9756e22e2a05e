/*
 * Makes a UserInfo the current user by injecting it into the user manager service taken from the
 * service registry.
 */
package com.alibaba.gov.android.login.util;

import com.alibaba.gov.android.api.account.IUserManagerService;
import com.alibaba.gov.android.api.account.UserInfo;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

public class UserUtil {

    public static void refreshUserInfo(UserInfo userInfo) {
        IUserManagerService userService = (IUserManagerService) ServiceManager.getInstance()
                .getService(IUserManagerService.class.getName());
        userService.injectUserInfo(userInfo);
    }
}
