package com.alibaba.jupiter.extension.tool;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.account.IUserManagerService;
import com.alibaba.gov.android.api.account.UserInfo;
import com.alibaba.gov.android.facerecognition.util.HeaderTools;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

/** The SDK user's session, as the user manager service holds it. */
public class UserTools {

    /** Logged in: the user manager holds a user with a session token. */
    public static boolean isLogin() {
        IUserManagerService service = (IUserManagerService) ServiceManager.getInstance().getService(IUserManagerService.class.getName());
        UserInfo userInfo = service == null ? null : service.getUserInfo();
        return userInfo != null && !TextUtils.isEmpty(userInfo.getToken());
    }

    public static String getToken() {
        return isLogin() ? HeaderTools.getToken() : "";
    }

    /** "person", "legal" or "" (HeaderTools' account types). */
    public static String getUserType() {
        return isLogin() ? HeaderTools.getUserType() : "";
    }

    /** Keeps an SSO account authorisation as the SDK user: its gsid is the session token, the account type the user type. */
    public static void saveUserInfo(JSONObject authInfo, int accountType) {
        UserInfo userInfo = new UserInfo();
        userInfo.setToken(authInfo.getString("gsid"));
        userInfo.setUserType(accountType);
        userInfo.setExtInfo(authInfo);
        ((IUserManagerService) ServiceManager.getInstance().getService(IUserManagerService.class.getName())).injectUserInfo(userInfo);
    }
}
