/*
 * Builds a GET request that asks the server for a service's order status. The query string carries
 * the current user's token, an optional service id and an optional page URL, and the request uses
 * the shared common headers. request() reads the base host from app config on each call.
 */
package com.alibaba.jupiter.extension.navigation.api;

import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.jupiter.extension.tool.HeaderTools;
import com.alibaba.jupiter.extension.tool.UserTools;

public class ServiceStatusApi extends ZWBaseApi<String> {

    String mUrl = "";
    int mServiceId = -1;

    public ServiceStatusApi(String url, int serviceId) {
        this.mUrl = url;
        this.mServiceId = serviceId;
    }

    @Override
    public ZWRequest request() {
        String baseUrl = AppConfig.getString("baseHost");

        String url = buildUrl(baseUrl, this.mUrl, this.mServiceId);

        return new ZWRequest.Builder(url)
                .header(HeaderTools.getCommonHeader())
                .get()
                .build();

    }

    private String buildUrl(String baseUrl, String url, int serviceId) {
        String builder = baseUrl + "/app_api/selectServiceOrderStatus?token=" + UserTools.getToken();
        // Zero or negative ids, including the default -1, leave the serviceId parameter out
        // entirely.
        if (serviceId > 0) {
            builder =  builder + "&serviceId=" + serviceId;
        }

        // The argument is tested but the field is encoded; request() passes the field in, so both
        // hold the same value. Uri.encode escapes characters such as / ? & so the page URL stays
        // one parameter value.
        if (!TextUtils.isEmpty(url)) {
            builder = builder +"&url=" + Uri.encode(this.mUrl);
        }
        return builder;
    }


}
