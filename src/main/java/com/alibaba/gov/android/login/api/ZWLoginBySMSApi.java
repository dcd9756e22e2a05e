/*
 * Builds the SMS login request, a POST to /uc/login under baseHost with the fixed person/app/inner
 * guc headers. It shares its URL and body shape with the password and face logins. The phone
 * number serves as the identifier, and the SMS code goes into the credential object.
 */
package com.alibaba.gov.android.login.api;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.api.network.request.body.ZWJSONObjectRequestBody;
import com.alibaba.gov.android.common.config.AppConfig;

import java.util.HashMap;
import java.util.Map;

public class ZWLoginBySMSApi extends ZWBaseApi<String> {

    private String phoneNum;
    private String smsCode;

    public ZWLoginBySMSApi(String phoneNum, String smsCode) {
        this.phoneNum = phoneNum;
        this.smsCode = smsCode;
    }

    @Override
    public ZWRequest request() {

        String url = AppConfig.getString("baseHost") + "/uc/login";

        Map<String, String> header = new HashMap<>();
        header.put("guc-endpoint", "C");
        header.put("guc-accountType", "person");
        header.put("guc-platform", "app");
        header.put("guc-accountSource", "inner");

        // For phone 123 and code 9876, the body holds loginType smsLogin, identifier 123 and a
        // credential object containing smsCode 9876.
        JSONObject params = new JSONObject();
        params.put("loginType", "smsLogin");
        params.put("identifier", phoneNum);

        JSONObject credential = new JSONObject();
        credential.put("smsCode", smsCode);

        params.put("credential", credential);

        ZWRequest request = new ZWRequest.Builder(url)
                .header(header)
                .requestBody(new ZWJSONObjectRequestBody(params.toJSONString()))
                .post()
                .build();
        return request;
    }
}
