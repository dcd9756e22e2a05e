/*
 * Builds a POST request for the verify-type endpoint under the configured base host, shaped
 * exactly like GainFaceTypeApi: the caller's parameters plus device OS type and device id as the
 * JSON body, common headers plus an access-key header.
 */
package com.alibaba.jupiter.plugin.impl.user.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.api.network.request.body.ZWJSONObjectRequestBody;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.gov.android.foundation.utils.DeviceInfoUtil;
import com.alibaba.gov.android.facerecognition.util.HeaderTools;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取认证类型
 */
public class GainVerifyTypeApi extends ZWBaseApi<String> {

    /**
     * Fixed when the object is constructed, from the baseHost value at that moment.
     */
    private String url = AppConfig.getString("baseHost") + "/uc/verify/v2/gainVerifyType";
    private Map<String, Object> params;

    public GainVerifyTypeApi(Map<String, Object> params) {
        this.params = params;
    }

    @Override
    public ZWRequest request() {
        HashMap<String, String> headers = HeaderTools.getCommonHeaders();
        headers.put("X-BG-HMAC-ACCESS-KEY",params.get("accessKey")!=null?params.get("accessKey").toString():null);
        // Working on a parsed copy keeps the device fields out of the caller's map; params must
        // not be null.
        JSONObject jsonObject = JSONObject.parseObject(JSON.toJSONString(params));
        jsonObject.put("deviceOsType", "Android");
        jsonObject.put("deviceId", DeviceInfoUtil.getDeviceId());

        ZWRequest request = new ZWRequest.Builder(url)
                .requestBody(new ZWJSONObjectRequestBody(JSON.toJSONString(jsonObject)))
                .header(headers)
                .post().build();
        return request;
    }
}
