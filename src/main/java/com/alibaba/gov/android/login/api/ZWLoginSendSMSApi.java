/*
 * Describes a POST to the sendCode verify endpoint under baseHost with the fixed person/app/inner
 * guc headers. The JSON body carries a phone number and an action string, both taken unchanged
 * from the constructor.
 */
package com.alibaba.gov.android.login.api;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.api.network.request.body.ZWJSONObjectRequestBody;
import com.alibaba.gov.android.common.config.AppConfig;

import java.util.HashMap;
import java.util.Map;

public class ZWLoginSendSMSApi extends ZWBaseApi<String> {

    private String phoneNum;
    /**
     * Sent verbatim as the action field. Nothing here checks it against the action names that
     * other request bodies in this package use.
     */
    private String action;

    public ZWLoginSendSMSApi(String phoneNum, String action) {
        this.phoneNum = phoneNum;
        this.action = action;
    }

    @Override
    public ZWRequest request() {

        String url = AppConfig.getString("baseHost") + "/uc/verify/sendCode";

        Map<String, String> header = new HashMap<>();
        header.put("guc-endpoint", "C");
        header.put("guc-accountType", "person");
        header.put("guc-platform", "app");
        header.put("guc-accountSource", "inner");

        JSONObject params = new JSONObject();
        params.put("phone", phoneNum);
        params.put("action", action);

        ZWRequest request = new ZWRequest.Builder(url)
                .header(header)
                .requestBody(new ZWJSONObjectRequestBody(params.toJSONString()))
                .post()
                .build();
        return request;
    }
}
