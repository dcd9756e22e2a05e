/*
 * Builds the account-and-password login request, a POST to /uc/login under baseHost. It carries
 * the fixed guc headers for a person account on the app platform from the inner source. The JSON
 * body names the login type and the identifier, and nests the password inside a credential object.
 */
package com.alibaba.gov.android.login.api;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.api.network.request.body.ZWJSONObjectRequestBody;
import com.alibaba.gov.android.common.config.AppConfig;

import java.util.HashMap;
import java.util.Map;

public class ZWLoginApi extends ZWBaseApi<String> {

    private String userName;
    private String password;

    public ZWLoginApi(String userName, String password) {
        this.userName = userName;
        this.password = password;
    }

    @Override
    public ZWRequest request() {

        String url = AppConfig.getString("baseHost") + "/uc/login";

        Map<String, String> header = new HashMap<>();
        header.put("guc-endpoint", "C");
        header.put("guc-accountType", "person");
        header.put("guc-platform", "app");
        header.put("guc-accountSource", "inner");

        // For user alice with password pw, the body holds loginType account, identifier alice, and
        // a credential object containing only password pw. The face and SMS logins post the same
        // shape to the same URL, with other type values and credential keys.
        JSONObject params = new JSONObject();
        params.put("loginType", "account");
        params.put("identifier", userName);

        JSONObject credential = new JSONObject();
        credential.put("password", password);

        params.put("credential", credential);

        ZWRequest request = new ZWRequest.Builder(url)
                .header(header)
                .requestBody(new ZWJSONObjectRequestBody(params.toJSONString()))
                .post()
                .build();
        return request;
    }
}
