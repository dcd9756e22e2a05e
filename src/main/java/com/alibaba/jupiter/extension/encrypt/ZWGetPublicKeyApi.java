/*
 * Describes a GET request for the login public key at /uc/login/publicKey under the configured
 * baseHost, with a String result.
 */
package com.alibaba.jupiter.extension.encrypt;

import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.common.config.AppConfig;

public class ZWGetPublicKeyApi extends ZWBaseApi<String> {
    @Override
    public ZWRequest request() {
        String host = AppConfig.getString("baseHost");
        return new ZWRequest.Builder(host + "/uc/login/publicKey").get().build();
    }
}
