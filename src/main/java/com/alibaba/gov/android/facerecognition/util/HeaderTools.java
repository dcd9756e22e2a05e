/*
 * Builds the common request headers: fixed platform, endpoint and tenant values, plus the account
 * type and session token. Both dynamic values come from the user manager service found through the
 * service bus, and each getter returns "" when that service is unavailable.
 */
package com.alibaba.gov.android.facerecognition.util;

import android.text.TextUtils;

import com.alibaba.gov.android.api.account.IUserManagerService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import java.util.HashMap;

public class HeaderTools {

    public static HashMap<String, String> getCommonHeaders() {
        HashMap<String, String> params = new HashMap<>();
        params.put("guc-platform", "app");
        params.put("guc-endpoint", "C");
        params.put("x-gov-tenant", "zj");
        params.put("guc-accountType", getUserType());
        params.put("guc-gsid", getToken());
        return params;
    }

    public static String getToken() {
        String token = "";
        IUserManagerService service = (IUserManagerService) ServiceManager.getInstance().getService(IUserManagerService.class.getName());
        // A registered service that holds an empty token also gives "".
        if (service != null && !TextUtils.isEmpty(service.getUserInfo().getToken())) {
            token = service.getUserInfo().getToken();
        }
        return token;
    }

    public static String getUserType() {
        String userType = "";
        IUserManagerService service = (IUserManagerService) ServiceManager.getInstance().getService(IUserManagerService.class.getName());
        if (service != null) {
            // Codes 1 and 4 both map to "person" and code 2 maps to "legal"; any other code leaves
            // "".
            switch (service.getUserInfo().getUserType()) {
                case 1:
                case 4:
                    userType = "person";
                    break;
                case 2:
                    userType = "legal";
                    break;
            }

        }
        return userType;
    }
}
