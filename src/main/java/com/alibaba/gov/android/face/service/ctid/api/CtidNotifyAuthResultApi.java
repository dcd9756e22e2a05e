/*
 * Defines a network call that posts the CTID auth-result parameter as a JSON body to the URL
 * supplied by ApiUtil, with the response typed as a plain String.
 */
package com.alibaba.gov.android.face.service.ctid.api;

import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.api.network.request.body.ZWJSONObjectRequestBody;
import com.alibaba.gov.android.face.service.common.ApiUtil;
import com.alibaba.gov.android.face.service.ctid.CtidNotifyAuthResultParam;

import com.alibaba.gov.android.foundation.utils.JsonUtil;

public class CtidNotifyAuthResultApi extends ZWBaseApi<String> {

    public CtidNotifyAuthResultParam mParam;

    public CtidNotifyAuthResultApi(CtidNotifyAuthResultParam param) {

        mParam = param;
    }

    @Override
    public ZWRequest request() {

        String url = ApiUtil.getCtidNotifyAuthResultApiUrl();

        ZWRequest.Builder builder = new ZWRequest.Builder(url);

        // The parameter is serialized when request() runs, not in the constructor, so any change
        // made to mParam before the request is built is included in the body.
        ZWJSONObjectRequestBody requestBody = new ZWJSONObjectRequestBody(JsonUtil.toJSONString(mParam));
        builder.requestBody(requestBody);
        ZWRequest request = builder.build();
        return request;
    }
}
