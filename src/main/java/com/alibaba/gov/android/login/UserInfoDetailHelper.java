/*
 * Fetches the account details with GetUserInfoApi and merges them into the user info held by the
 * user manager service. Both services come from ServiceManager, so the method does nothing until
 * both are registered. The result arrives asynchronously through subscribe, and failures are only
 * logged.
 */
package com.alibaba.gov.android.login;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.account.IUserManagerService;
import com.alibaba.gov.android.api.account.UserInfo;
import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.login.api.GetUserInfoApi;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

/**
 * Reads the logged-in account's details and keeps them in the user info.
 */
public class UserInfoDetailHelper {
    private static final String TAG = "UserInfoDetailHelper";

    public void refreshUserInfoDetail() {
        IZWHttpService httpService = ServiceManager.getInstance().getService(IZWHttpService.class.getName());
        IUserManagerService userService = ServiceManager.getInstance().getService(IUserManagerService.class.getName());
        if (httpService == null || userService == null) {
            return;
        }
        httpService.execute(new GetUserInfoApi()).subscribe(response -> {
            JSONObject result = JSONObject.parseObject(String.valueOf(response.getResult()));
            JSONObject data = result == null ? null : result.getJSONObject("data");
            // A response without a data object leaves the stored user info untouched.
            if (data == null) {
                return;
            }
            UserInfo userInfo = userService.getUserInfo();
            // userId and accountLevel are set only when present, so a response without them keeps
            // the old values; accountLevel is stored as the auth level.
            if (data.containsKey("userId")) {
                userInfo.setUserId(data.getString("userId"));
            }
            if (data.containsKey("accountLevel")) {
                userInfo.setAuthLevel(data.getString("accountLevel"));
            }
            // The whole data object is kept as ext info, and injectUserInfo then writes the
            // changed user info back to the service.
            userInfo.setExtInfo(data);
            userService.injectUserInfo(userInfo);
        }, throwable -> GLog.e(TAG, throwable.getLocalizedMessage()));
    }
}
