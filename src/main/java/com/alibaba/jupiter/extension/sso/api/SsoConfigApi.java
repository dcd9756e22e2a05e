/*
 * Builds a GET request for the SSO configuration, using the shared common headers. The body is an
 * empty JSON object, so the request carries no parameters of its own.
 */
package com.alibaba.jupiter.extension.sso.api;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.api.network.request.body.ZWJSONObjectRequestBody;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.jupiter.extension.tool.HeaderTools;

public class SsoConfigApi extends ZWBaseApi<String> {
    @Override
    public ZWRequest request() {
        String url = AppConfig.getString("baseHost") + "/uc/sso/confignation";
        JSONObject jsonObject = new JSONObject();
        return new ZWRequest.Builder(url).header(HeaderTools.getCommonHeader()).requestBody(new ZWJSONObjectRequestBody(jsonObject.toJSONString())).get().build();
    }
}
