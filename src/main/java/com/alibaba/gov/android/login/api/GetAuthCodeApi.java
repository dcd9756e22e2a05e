/*
 * Describes a POST to the app_api getAuthCode endpoint under baseHost. The current user's token is
 * read from the user manager service on the service bus. It is sent twice: as the token field of
 * the JSON body and as the guc-gsid header. If that service is not registered, request() returns
 * null.
 */
package com.alibaba.gov.android.login.api;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.account.IUserManagerService;
import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.api.network.request.body.ZWJSONObjectRequestBody;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import java.util.HashMap;
import java.util.Map;

public class GetAuthCodeApi extends ZWBaseApi<String> {

    @Override
    public ZWRequest request() {

        IUserManagerService akUserManagerService = (IUserManagerService) ServiceManager.getInstance().getService(IUserManagerService.class.getName());
        if (akUserManagerService == null) {
            return null;
        }

        String url = AppConfig.getString("baseHost") + "/app_api/user/getAuthCode";
        JSONObject params = new JSONObject();
        // The body field and the header each read the token through their own getUserInfo() call.
        params.put("token", akUserManagerService.getUserInfo().getToken());

        Map<String, String> header = new HashMap<>();
        header.put("guc-gsid", akUserManagerService.getUserInfo().getToken());

        ZWRequest request = new ZWRequest.Builder(url)
                .header(header)
                .requestBody(new ZWJSONObjectRequestBody(params.toJSONString()))
                .post()
                .build();
        return request;
    }
}
