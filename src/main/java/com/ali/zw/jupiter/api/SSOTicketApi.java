/*
 * Builds the POST request that SSOTicketInterceptor uses to get a ticket. It targets the
 * configured base host plus "/uc/sso/ticket" and sends the user's token header when one exists.
 * The app id goes both in an X-App-Id header and in a JSON body {"appId": ...}, and the response
 * is read as a plain string.
 */
package com.ali.zw.jupiter.api;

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
import java.util.Map;

public class SSOTicketApi extends ZWBaseApi<String> {

    /**
     * May be "" when the interceptor found no app id in the URL; it is sent unchanged.
     */
    private String appId;

    public SSOTicketApi(String appId) {
        super();
        this.appId = appId;
    }

    @Override
    public ZWRequest request() {
        //拼接url
        String hostStr = AppConfig.getString("baseHost");
        String url = hostStr + "/uc/sso/ticket";
        Map<String, String> headerMap = new HashMap<>();
        IUserManagerService userManagerService = (IUserManagerService)
                ServiceManager.getInstance().getService(IUserManagerService.class.getName());
        if (userManagerService != null) {
            UserInfo userInfo = userManagerService.getUserInfo();
            if (userInfo != null) {
                String token = userInfo.getToken();
                if (!TextUtils.isEmpty(token)) {
                    headerMap.put("token", token);
                }
            }
        }
        // Added whatever the value, unlike the token header, which is skipped when empty.
        headerMap.put("X-App-Id", appId);
        com.alibaba.fastjson.JSONObject body = new JSONObject();
        body.put("appId", appId);
        ZWRequest request = new ZWRequest.Builder(url)
                .header(headerMap)
                .post()
                .requestBody(new ZWJSONObjectRequestBody(body.toJSONString()))
                .build();
        return request;
    }
}
