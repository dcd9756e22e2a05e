/*
 * Builds the POST request that asks the server to send an SMS code for one verification requestId.
 */
package com.alibaba.gov.android.facerecognition.service.sms.api;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.api.network.request.body.ZWJSONObjectRequestBody;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.gov.android.facerecognition.util.HeaderTools;

import java.util.HashMap;

public class SendSmsAPI extends ZWBaseApi<String> {
    private final String requestId;
    /**
     * Fixed at class load from the configured "baseHost" and the send path.
     */
    private static final String API = AppConfig.getString("baseHost") + "/uc/verify/v2/sendSms";

    public SendSmsAPI(String requestId) {
        this.requestId = requestId;
    }

    @Override
    public ZWRequest request() {
        HashMap<String, String> headers = HeaderTools.getCommonHeaders();
        JSONObject json = new JSONObject();
        json.put("requestId", this.requestId);
        ZWJSONObjectRequestBody requestBody = new ZWJSONObjectRequestBody(json.toJSONString());
        // The body carries only the requestId, as in {"requestId":"r1"}, and the common headers
        // are attached. The handler reads data.result from the reply.
        return new ZWRequest.Builder(API).header(headers).requestBody(requestBody).post().build();
    }
}
