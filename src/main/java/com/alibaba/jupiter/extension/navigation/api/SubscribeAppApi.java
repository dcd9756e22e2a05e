/*
 * Builds a GET request that adds a service to the user's hot exhibition list. The query string
 * carries the service id, an image value and the user's token, and the request uses the common
 * headers; the base host is read from app config on every request() call.
 */
package com.alibaba.jupiter.extension.navigation.api;

import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.jupiter.extension.tool.HeaderTools;
import com.alibaba.jupiter.extension.tool.UserTools;

public class SubscribeAppApi extends ZWBaseApi<String> {

    String mImage = "";
    int mServiceId = -1;

    public SubscribeAppApi(int serviceId, String image) {
        this.mImage = image;
        this.mServiceId = serviceId;
    }

    @Override
    public ZWRequest request() {
        String baseUrl = AppConfig.getString("baseHost");

        String url = buildUrl(baseUrl, this.mImage, this.mServiceId);

        return new ZWRequest.Builder(url)
                .header(HeaderTools.getCommonHeader())
                .get()
                .build();

    }

    private String buildUrl(String baseUrl, String img, int serviceId) {
        String builder = baseUrl + "/app_api/addHotExhibitionService?";
        // Values are appended exactly as given, with no encoding or checks: a default id gives
        // serviceId=-1 and a null image gives the text img=null.
        builder = builder + "serviceId=" +serviceId+"&img="+img+"&token=" + UserTools.getToken();
        return builder;
    }


}
