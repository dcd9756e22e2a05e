/*
 * Reports the logged-in user's type to the page as {"userType": n}. The account service is checked
 * first (code 5 if absent), then the login token (code 1 if missing). The account type is then
 * mapped by getUserType, and an unmapped type is also reported as not logged in.
 */
package com.alibaba.jupiter.plugin.impl.user;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.account.IUserManagerService;
import com.alibaba.gov.android.api.account.UserInfo;
import com.alibaba.gov.android.api.jupiter.plugin.EGApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

public class GetUserTypePlugin extends EGApiPlugin {

    @Override
    public void execute(JSONObject params, IJSCallback callback) {
        JSONObject returnInfo = new JSONObject();

        IUserManagerService userManager = (IUserManagerService) ServiceManager.getInstance().getService(IUserManagerService.class.getName());

        if (userManager == null) {
            callback.onFailure(5, "用户服务未找到");
            return;
        }
        // A null user info or an empty token counts as not logged in; getUserInfo is called again
        // for each check rather than held in a local.
        if (userManager.getUserInfo() == null || TextUtils.isEmpty(userManager.getUserInfo().getToken())) {
            callback.onFailure(1, "用户未登录");
            return;
        }
        int userType = getUserType(userManager.getUserInfo());
        if (userType < 0) {
            callback.onFailure(1, "用户未登录");
        } else {
            returnInfo.put("userType", userType);
            callback.onSuccess(returnInfo);
        }
    }

    // Maps the account's user type to the value reported to the page; -1 if unknown
    private int getUserType(UserInfo userInfo) {
        if (userInfo == null) {
            return -1;
        }
        // Types 1 and 2 pass through and 4 becomes 0; e.g. type 3 hits default, returns -1, and
        // the page gets failure code 1.
        switch (userInfo.getUserType()) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 4:
                return 0;
            default:
                return -1;
        }
    }
}
