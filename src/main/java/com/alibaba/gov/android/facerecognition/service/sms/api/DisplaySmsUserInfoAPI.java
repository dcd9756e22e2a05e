/*
 * Builds the POST request that asks the server for the user's masked phone number for one
 * verification requestId.
 */
package com.alibaba.gov.android.facerecognition.service.sms.api;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.api.network.request.body.ZWJSONObjectRequestBody;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.gov.android.facerecognition.util.HeaderTools;

import java.util.HashMap;

public class DisplaySmsUserInfoAPI extends ZWBaseApi<String> {
    private final String requestId;
    /**
     * Resolved once when the class loads, from the configured "baseHost" plus the fixed path.
     */
    private static final String API = AppConfig.getString("baseHost") + "/uc/verify/v2/displaySmsUserInfo";

    public DisplaySmsUserInfoAPI(String requestId) {
        this.requestId = requestId;
    }

    @Override
    public ZWRequest request() {
        HashMap<String, String> headers = HeaderTools.getCommonHeaders();
        JSONObject json = new JSONObject();
        json.put("requestId", this.requestId);
        ZWJSONObjectRequestBody requestBody = new ZWJSONObjectRequestBody(json.toJSONString());
        // A new request is built on each call, with the common headers and a JSON body such as
        // {"requestId":"r1"}. The handler reads data.mobileMask from the reply.
        return new ZWRequest.Builder(API).header(headers).requestBody(requestBody).post().build();
    }
}
