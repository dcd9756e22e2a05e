/*
 * Builds the CTID face-recognition init request: the init parameter is serialized to JSON, the
 * authentication channel field is forced to a fixed value, and the body is posted to ApiUtil's
 * recognition URL, with the response typed as FaceRecognitionInitResponse.
 */
package com.alibaba.gov.android.face.service.ctid.api;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.face.recognition.FaceRecognitionInitParam;
import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.api.network.request.body.ZWJSONObjectRequestBody;
import com.alibaba.gov.android.face.common.FaceRecognitionInitResponse;
import com.alibaba.gov.android.face.service.common.ApiUtil;

import com.alibaba.gov.android.foundation.utils.JsonUtil;

public class CtidRecognitionApi extends ZWBaseApi<FaceRecognitionInitResponse> {

    public FaceRecognitionInitParam mInitParam;

    public CtidRecognitionApi(FaceRecognitionInitParam initParam) {

        mInitParam = initParam;
    }

    @Override
    public ZWRequest request() {

        String programNo = ApiUtil.getCtidRecognitionApiUrl();

        ZWRequest.Builder builder = new ZWRequest.Builder(programNo);

        // Round-tripping through a JSON string turns the typed parameter into a mutable
        // JSONObject, so an extra field can be added without changing FaceRecognitionInitParam
        // itself.
        JSONObject jsonObject = JsonUtil.parseObject(JsonUtil.toJSONString(mInitParam));

        /**
         * 认证渠道固定为police
         */
        jsonObject.put("authenticationChannel", "police");

        // The body is serialized after the put, so any authenticationChannel value carried in
        // mInitParam is replaced by the fixed one.
        ZWJSONObjectRequestBody requestBody = new ZWJSONObjectRequestBody(JsonUtil.toJSONString(jsonObject));
        builder.requestBody(requestBody);
        ZWRequest request = builder.build();
        return request;
    }
}
