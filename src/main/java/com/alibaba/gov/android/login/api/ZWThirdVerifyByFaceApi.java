/*
 * Builds the face request for third-party verification, a POST to /uc/verify/third under baseHost.
 * It sends the same headers as the account-and-password variant. Those include the account type
 * from LoginUtil.getUserType(), source isv, and the current token as guc-gsid.
 * DefaultVerifyAPI.verifyByFace creates it from a bizNo.
 */
package com.alibaba.gov.android.login.api;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.api.network.request.body.ZWJSONObjectRequestBody;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.gov.android.login.util.LoginUtil;

import java.util.HashMap;
import java.util.Map;

public class ZWThirdVerifyByFaceApi extends ZWBaseApi<String> {
    private String bizNo;

    public ZWThirdVerifyByFaceApi(String bizNo) {
        this.bizNo = bizNo;
    }

    @Override
    public ZWRequest request() {
        String url = AppConfig.getString("baseHost") + "/uc/verify/third";

        Map<String, String> header = new HashMap<>();
        header.put("guc-endpoint", "C");
        header.put("guc-accountType", LoginUtil.getUserType());
        header.put("guc-platform", "app");
        header.put("guc-gsid", LoginUtil.getToken());
        header.put("guc-accountSource", "isv");

        // For bizNo b1, the body holds action faceLogin and a faceVerify object containing bizNo
        // b1. The headers go into a HashMap, so the order they are inserted in does not matter.
        JSONObject params = new JSONObject();
        params.put("action", "faceLogin");
        JSONObject faceVerify= new JSONObject();
        faceVerify.put("bizNo", this.bizNo);

        params.put("faceVerify", faceVerify);

        ZWRequest request = new ZWRequest.Builder(url)
                .header(header)
                .requestBody(new ZWJSONObjectRequestBody(params.toJSONString()))
                .post()
                .build();
        return request;
    }
}
