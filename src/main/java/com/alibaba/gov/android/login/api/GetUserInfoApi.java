/*
 * Describes a GET of the account info endpoint under baseHost. The only authentication is the
 * current user's token in the guc-gsid header, read from the user manager service on the service
 * bus. request() returns null when that service is not registered.
 */
package com.alibaba.gov.android.login.api;

import com.alibaba.gov.android.api.account.IUserManagerService;
import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import java.util.HashMap;
import java.util.Map;

public class GetUserInfoApi extends ZWBaseApi<String> {

    @Override
    public ZWRequest request() {

        IUserManagerService akUserManagerService = (IUserManagerService) ServiceManager.getInstance().getService(IUserManagerService.class.getName());
        if (akUserManagerService == null) {
            return null;
        }

        String url = AppConfig.getString("baseHost") + "/uc/account/info";

        Map<String, String> header = new HashMap<>();
        header.put("guc-gsid", akUserManagerService.getUserInfo().getToken());

        // This is a GET without a request body. Unlike the login requests, it sends no
        // guc-endpoint or account type headers.
        ZWRequest request = new ZWRequest.Builder(url)
                .header(header)
                .get()
                .build();
        return request;
    }
}
