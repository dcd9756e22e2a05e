/*
 * Describes a POST to the portal authCodeLogin endpoint under the configured baseHost. It sends
 * the auth code as JSON and the current user's token in the guc-gsid header. The token is read
 * from the user manager service on the service bus. When that service is absent, request() returns
 * null instead of a request.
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

public class AuthCodeLoginApi extends ZWBaseApi<String> {

    private String authCode;

    public AuthCodeLoginApi(String authCode) {
        this.authCode = authCode;
    }

    @Override
    public ZWRequest request() {

        IUserManagerService akUserManagerService = (IUserManagerService) ServiceManager.getInstance().getService(IUserManagerService.class.getName());
        // Without the user service there is no token to put in the header, so no request is built.
        if (akUserManagerService == null) {
            return null;
        }

        String url = AppConfig.getString("baseHost") + "/portal/person/authCodeLogin";
        JSONObject params = new JSONObject();
        // The auth code is sent exactly as passed to the constructor.
        params.put("authCode", authCode);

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
