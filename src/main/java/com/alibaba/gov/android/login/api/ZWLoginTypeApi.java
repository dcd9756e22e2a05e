/*
 * Describes a GET to /uc/login/type under baseHost. The account is passed as the identifier query
 * parameter, along with the fixed guc headers, and no body is sent.
 */
package com.alibaba.gov.android.login.api;

import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.common.config.AppConfig;

import java.util.HashMap;
import java.util.Map;

public class ZWLoginTypeApi extends ZWBaseApi<String> {

    private String account;

    public ZWLoginTypeApi(String account) {
        this.account = account;
    }

    @Override
    public ZWRequest request() {

        String url = AppConfig.getString("baseHost") + "/uc/login/type";

        Map<String, String> header = new HashMap<>();
        header.put("guc-endpoint", "C");
        header.put("guc-accountType", "person");
        header.put("guc-platform", "app");
        header.put("guc-accountSource", "inner");

        String getUrl = buildGetUrl(url);
        ZWRequest request = new ZWRequest.Builder(getUrl)
                .header(header)
                .requestBody(null)
                .get()
                .build();
        return request;
    }

    private String buildGetUrl(String url) {
        // For account alice and baseHost h, this yields h/uc/login/type?identifier=alice, with the
        // account appended exactly as given.
        String getUrl = url + "?" +"identifier="+ this.account;
        return getUrl;
    }
}
