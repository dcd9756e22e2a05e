/*
 * Builds the GET request that fetches the path of one district code. The code is appended as the
 * "code" query parameter on a URL whose host comes from app config.
 */
package com.alibaba.gov.android.sitemid.api;

import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.gov.android.foundation.utils.GLog;

public class EPSiteMidQueryDistrictPathByIdAPI extends ZWBaseApi {
    private static final String TAG = "zwfw.EPSiteMidQueryDistrictPathByIdAPI";
    /**
     * Read from the "baseHost" config once, at class load, so later config changes are not picked
     * up.
     */
    public static final String API = AppConfig.getString("baseHost") + "/app_api/refinedDistrict/queryDistrictPathById";
    private final String code;

    public EPSiteMidQueryDistrictPathByIdAPI(String code) {
        this.code = code;
    }

    @Override
    public ZWRequest request() {
        // The code is concatenated unchanged into the query string, then logged and sent as a GET.
        StringBuilder builder = new StringBuilder(API);
        builder.append("?code=");
        builder.append(code);
        GLog.d(TAG + " -> " + builder.toString());
        return new ZWRequest.Builder(builder.toString())
                .get()
                .build();
    }
}
