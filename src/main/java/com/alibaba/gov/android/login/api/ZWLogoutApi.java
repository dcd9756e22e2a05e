/*
 * Describes the logout call, a GET to /uc/logout under baseHost. It carries the fixed
 * person/app/inner guc headers and, as guc-gsid, the token returned by LoginUtil.getToken().
 */
package com.alibaba.gov.android.login.api;

import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.api.network.request.body.ZWJSONObjectRequestBody;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.gov.android.login.util.LoginUtil;

import java.util.HashMap;
import java.util.Map;

public class ZWLogoutApi extends ZWBaseApi<String> {

    @Override
    public ZWRequest request() {

        String url = AppConfig.getString("baseHost") + "/uc/logout";

        Map<String, String> header = new HashMap<>();
        header.put("guc-endpoint", "C");
        header.put("guc-accountType", "person");
        header.put("guc-platform", "app");
        header.put("guc-accountSource", "inner");
        // The token is read each time request() runs, so the header holds whatever
        // LoginUtil.getToken() returns at that moment, not at construction time.
        header.put("guc-gsid", LoginUtil.getToken());

        ZWRequest request = new ZWRequest.Builder(url)
                .header(header)
                .requestBody(new ZWJSONObjectRequestBody(""))
                .get()
                .build();
        return request;
    }
}
