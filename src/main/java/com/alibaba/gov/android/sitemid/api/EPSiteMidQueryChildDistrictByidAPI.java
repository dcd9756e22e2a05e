/*
 * Builds the GET request that fetches the child districts of one parent district code. The code is
 * appended as the "parentCode" query parameter on a URL whose host comes from app config.
 */
package com.alibaba.gov.android.sitemid.api;

import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.gov.android.foundation.utils.GLog;

/***
 * 获取窗口地址-下级地址
 */
public class EPSiteMidQueryChildDistrictByidAPI extends ZWBaseApi {
    private static final String TAG = "zwfw.EPSiteMidQueryChildDistrictByidAPI";
    /**
     * Resolved once, when the class loads, from the "baseHost" config value.
     */
    public static final String API = AppConfig.getString("baseHost") + "/app_api/refinedDistrict/queryChildDistrictByid";
    private final String parentCode;

    public EPSiteMidQueryChildDistrictByidAPI(String parentCode) {
        this.parentCode = parentCode;
    }

    @Override
    public ZWRequest request() {
        // The code is appended as is; "330100" yields API + "?parentCode=330100".
        StringBuilder builder = new StringBuilder(API);
        builder.append("?parentCode=");
        builder.append(parentCode);
        GLog.d(TAG + " -> " + builder.toString());
        return new ZWRequest.Builder(builder.toString())
                .get()
                .build();
    }
}
