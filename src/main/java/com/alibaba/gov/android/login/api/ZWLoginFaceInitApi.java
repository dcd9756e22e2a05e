/*
 * Posts a JSON body supplied by the caller to the faceInit verify endpoint under baseHost, with
 * the fixed person/app/inner guc headers. The two static builders make the bodies for its two
 * uses. One is an authForLevel body with certificate number, name and certType "1". The other is a
 * faceLogin body carrying a bizKey.
 */
package com.alibaba.gov.android.login.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.api.network.request.body.ZWJSONObjectRequestBody;
import com.alibaba.gov.android.common.config.AppConfig;

import java.util.HashMap;
import java.util.Map;

public class ZWLoginFaceInitApi extends ZWBaseApi<String> {
    /**
     * This field is typed as JSON, so any fastjson JSON value can be sent, not only the
     * JSONObjects from the builders below. It is serialized only when request() runs.
     */
    private JSON bodyParams;

    public ZWLoginFaceInitApi(JSON params) {
        this.bodyParams = params;
    }

    @Override
    public ZWRequest request() {

        String url = AppConfig.getString("baseHost") + "/uc/verify/faceInit";

        Map<String, String> header = new HashMap<>();
        header.put("guc-endpoint", "C");
        header.put("guc-accountType", "person");
        header.put("guc-platform", "app");
        header.put("guc-accountSource", "inner");

        ZWRequest request = new ZWRequest.Builder(url)
                .header(header)
                .requestBody(new ZWJSONObjectRequestBody(bodyParams.toJSONString()))
                .post()
                .build();
        return request;
    }

    public static JSONObject buildAuthForLevelParams(String certNo, String name) {
        JSONObject params = new JSONObject();
        params.put("action", "authForLevel");
        params.put("certNo", certNo);
        params.put("name", name);
        // The certificate type is fixed to "1" here, matching the idType value used in
        // ZWAddUserInfoApi's authForLevel body.
        params.put("certType", "1");
        return params;
    }

    public static JSONObject buildFaceLoginParams(String bizKey) {
        JSONObject params = new JSONObject();
        params.put("action", "faceLogin");
        params.put("bizKey", bizKey);
        return params;
    }
}
