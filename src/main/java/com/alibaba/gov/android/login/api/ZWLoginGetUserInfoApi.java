/*
 * Describes a GET of the account info endpoint for a token passed in by the caller. GetUserInfoApi
 * instead reads the token from the user service, whereas this request works with any token the
 * caller holds. It also sends the fixed person/app/inner guc headers.
 */
package com.alibaba.gov.android.login.api;

import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.api.network.request.body.ZWJSONObjectRequestBody;
import com.alibaba.gov.android.common.config.AppConfig;

import java.util.HashMap;
import java.util.Map;

public class ZWLoginGetUserInfoApi extends ZWBaseApi<String> {

    private String token;

    public ZWLoginGetUserInfoApi(String token) {
        this.token = token;
    }

    @Override
    public ZWRequest request() {

        String url = AppConfig.getString("baseHost") + "/uc/account/info";

        Map<String, String> header = new HashMap<>();
        header.put("guc-endpoint", "C");
        header.put("guc-accountType", "person");
        header.put("guc-platform", "app");
        header.put("guc-accountSource", "inner");
        // The token is the only input that varies from call to call.
        header.put("guc-gsid", this.token);

        ZWRequest request = new ZWRequest.Builder(url)
                .header(header)
                .requestBody(new ZWJSONObjectRequestBody(""))
                .get()
                .build();
        return request;
    }
}
