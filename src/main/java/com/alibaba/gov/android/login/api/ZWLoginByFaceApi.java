/*
 * Builds the face login request, a POST to the same /uc/login endpoint and with the same fixed guc
 * headers as the password and SMS logins. Only the loginType value faceLogin and the contents of
 * the credential object differ. The identifier names the account, and the credential carries the
 * bizNo.
 */
package com.alibaba.gov.android.login.api;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.api.network.request.body.ZWJSONObjectRequestBody;
import com.alibaba.gov.android.common.config.AppConfig;

import java.util.HashMap;
import java.util.Map;

public class ZWLoginByFaceApi extends ZWBaseApi<String> {

    private String bizNo;
    private String identifier;

    public ZWLoginByFaceApi(String bizNo, String identifier) {
        this.bizNo = bizNo;
        this.identifier = identifier;
    }

    @Override
    public ZWRequest request() {

        String url = AppConfig.getString("baseHost") + "/uc/login";

        Map<String, String> header = new HashMap<>();
        header.put("guc-endpoint", "C");
        header.put("guc-accountType", "person");
        header.put("guc-platform", "app");
        header.put("guc-accountSource", "inner");

        // For bizNo b1 and identifier u1, the body holds loginType faceLogin, identifier u1 and a
        // credential object containing bizNo b1.
        JSONObject params = new JSONObject();
        params.put("loginType", "faceLogin");
        params.put("identifier", identifier);

        JSONObject credential = new JSONObject();
        credential.put("bizNo", bizNo);

        params.put("credential", credential);

        ZWRequest request = new ZWRequest.Builder(url)
                .header(header)
                .requestBody(new ZWJSONObjectRequestBody(params.toJSONString()))
                .post()
                .build();
        return request;
    }
}
