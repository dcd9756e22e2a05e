/*
 * Builds a bodiless GET request for the login-type check endpoint under the configured base host,
 * carrying only the common headers.
 */
package com.alibaba.jupiter.plugin.impl.user.api;

import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.gov.android.facerecognition.util.HeaderTools;

import java.util.HashMap;

public class LoginTypeCheckApi extends ZWBaseApi<String> {

    @Override
    public ZWRequest request() {
        // Read on each call, so the request follows the current baseHost value.
        String url = AppConfig.getString("baseHost") + "/uc/verify/loginTypeCheck";
        HashMap<String, String> headers = HeaderTools.getCommonHeaders();
        ZWRequest request = new ZWRequest.Builder(url)
                .header(headers)
                .get()
                .build();
        return request;
    }
}
