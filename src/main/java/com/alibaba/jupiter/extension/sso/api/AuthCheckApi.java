/*
 * Builds the POST request that asks the backend which third-party verification types apply to the
 * current user. The authorization screen runs it and reads the success flag and data array from
 * the reply.
 */
package com.alibaba.jupiter.extension.sso.api;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.api.network.request.body.ZWJSONObjectRequestBody;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.jupiter.extension.tool.HeaderTools;

import java.util.HashMap;

public class AuthCheckApi extends ZWBaseApi<String> {
    @Override
    public ZWRequest request() {
        String url = AppConfig.getString("baseHost") + "/uc/verify/third/check";
        JSONObject jsonObject = new JSONObject();

        HashMap<String, String> headers = HeaderTools.getCommonHeader();
        // This is added on top of the shared common headers, so a common header with the same name
        // would be replaced.
        headers.put("guc-accountSource", "isv");

        return new ZWRequest.Builder(url)
                .header(headers)
                .requestBody(new ZWJSONObjectRequestBody(jsonObject.toJSONString()))
                .post()
                .build();
    }
}
