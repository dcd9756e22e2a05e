/*
 * Builds the POST request that checks an entered SMS code against one verification requestId.
 */
package com.alibaba.gov.android.facerecognition.service.sms.api;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.api.network.request.body.ZWJSONObjectRequestBody;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.gov.android.facerecognition.util.HeaderTools;

import java.util.HashMap;

public class VerifySmsAPI extends ZWBaseApi<String> {
    /**
     * Built once at class load from the configured "baseHost" and the verify path.
     */
    private static final String API = AppConfig.getString("baseHost") + "/uc/verify/v2/verifySms";
    private final String code;
    private final String requestId;

    public VerifySmsAPI(String requestId, String code) {
        this.requestId = requestId;
        this.code = code;
    }

    @Override
    public ZWRequest request() {
        HashMap<String, String> headers = HeaderTools.getCommonHeaders();
        JSONObject json = new JSONObject();
        json.put("requestId", this.requestId);
        json.put("code", this.code);
        ZWJSONObjectRequestBody requestBody = new ZWJSONObjectRequestBody(json.toJSONString());
        // The body pairs the id with the code, as in {"requestId":"r1","code":"123456"}. The
        // handler then reads data.pass, bizNo and errMsg from the reply.
        return new ZWRequest.Builder(API).header(headers).requestBody(requestBody).post().build();
    }
}
