/*
 * Chains two asynchronous requests. GetAuthCodeApi goes first, and AuthCodeLoginApi is sent from
 * inside its success callback with the returned code. The psid is stored only after both requests
 * succeed. Each step stops silently on a missing value, and each request logs its own failure, so
 * a failed first request never starts the second.
 */
package com.alibaba.gov.android.login;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.account.IUserManagerService;
import com.alibaba.gov.android.api.account.UserInfo;
import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.login.api.AuthCodeLoginApi;
import com.alibaba.gov.android.login.api.GetAuthCodeApi;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

/**
 * Turns the account session into a portal session: asks for an auth code, logs in to the portal
 * with it and keeps the portal's psid in the user info.
 */
public class UserInfoPsidHelper {
    private static final String TAG = "UserInfoPsidHelper";

    public void refreshPsid() {
        IZWHttpService httpService = ServiceManager.getInstance().getService(IZWHttpService.class.getName());
        IUserManagerService userService = ServiceManager.getInstance().getService(IUserManagerService.class.getName());
        if (httpService == null || userService == null) {
            return;
        }
        httpService.execute(new GetAuthCodeApi()).subscribe(codeResponse -> {
            JSONObject data = data(codeResponse.getResult());
            String authCode = data == null ? null : data.getString("authCode");
            // Without an authCode the portal login is never sent, and the psid stays as it was.
            if (authCode == null) {
                return;
            }
            httpService.execute(new AuthCodeLoginApi(authCode)).subscribe(loginResponse -> {
                JSONObject loginData = data(loginResponse.getResult());
                // The psid is written only when the login's data has one; the user info is read at
                // this moment, so details changed since the first request are kept.
                if (loginData != null && loginData.getString("psid") != null) {
                    UserInfo userInfo = userService.getUserInfo();
                    userInfo.setPsid(loginData.getString("psid"));
                    userService.injectUserInfo(userInfo);
                }
            }, throwable -> GLog.e(TAG, throwable.getLocalizedMessage()));
        }, throwable -> GLog.e(TAG, throwable.getLocalizedMessage()));
    }

    /**
     * Parses the result's text form as JSON and returns its data object, or null when parsing
     * gives null or there is no data key; both request steps read their values through it.
     */
    private static JSONObject data(Object result) {
        JSONObject json = JSONObject.parseObject(String.valueOf(result));
        return json == null ? null : json.getJSONObject("data");
    }
}
