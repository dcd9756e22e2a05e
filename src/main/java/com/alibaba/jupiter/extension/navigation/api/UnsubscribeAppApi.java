/*
 * Builds a GET request that removes a service from the user's hot exhibition list, sending only
 * the service id and the user's token with the common headers.
 */
package com.alibaba.jupiter.extension.navigation.api;

import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.jupiter.extension.tool.HeaderTools;
import com.alibaba.jupiter.extension.tool.UserTools;

public class UnsubscribeAppApi extends ZWBaseApi<String> {

    int mServiceId = -1;

    public UnsubscribeAppApi(int serviceId) {
        this.mServiceId = serviceId;
    }

    @Override
    public ZWRequest request() {
        String baseUrl = AppConfig.getString("baseHost");

        String url = buildUrl(baseUrl, this.mServiceId);

        return new ZWRequest.Builder(url)
                .header(HeaderTools.getCommonHeader())
                .get()
                .build();

    }

    private String buildUrl(String baseUrl, int serviceId) {
        String builder = baseUrl + "/app_api/deleteHotExhibitionService?";
        // The id is always sent, even the default -1; for example, id 7 yields
        // <baseHost>/app_api/deleteHotExhibitionService?serviceId=7&token=<token>.
        builder = builder + "serviceId=" +serviceId+"&token=" + UserTools.getToken();
        return builder;
    }


}
