/*
 * Builds a POST request for an SSO ticket for one app id, which is sent both as a header and in
 * the JSON body. The login token is attached only when the user manager service exists and returns
 * a user with a non-empty token. Otherwise the request goes out without it.
 */
package com.alibaba.jupiter.extension.sso.api;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.account.IUserManagerService;
import com.alibaba.gov.android.api.account.UserInfo;
import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.api.network.request.body.ZWJSONObjectRequestBody;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import java.util.HashMap;

public class SSOTicketApi extends ZWBaseApi<String> {

    private String appId;

    public SSOTicketApi(String appId) {
        this.appId = appId;
    }

    @Override
    public ZWRequest request() {
        String url = AppConfig.getString("baseHost") + "/uc/sso/ticket";

        // This starts from an empty map rather than the shared common headers, so only the token
        // and app id headers are sent.
        HashMap<String, String> headers = new HashMap<>();
        IUserManagerService mService = (IUserManagerService) ServiceManager.getInstance().getService(IUserManagerService.class.getName());
        if (mService != null) {
            UserInfo userInfo = mService.getUserInfo();
            if (userInfo != null) {
                String token = userInfo.getToken();
                if (!TextUtils.isEmpty(token)) {
                    headers.put("token", token);
                }
            }
        }
        // The header is put even when appId is null, and the same value also goes into the body
        // below.
        headers.put("X-App-Id", appId);

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("appId", appId);

        return new ZWRequest.Builder(url)
                .header(headers)
                .post()
                .requestBody(new ZWJSONObjectRequestBody(jsonObject.toJSONString()))
                .build();
    }
}
