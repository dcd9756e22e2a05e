/*
 * Builds the HTTP request that starts a Zim face verification, choosing both endpoint and body by
 * whether the init parameters carry a token. request joins apiUrl and requestJson into a ZWRequest
 * with a JSON body. Both branch on the same token check, so the endpoint and body format always
 * match.
 */
package com.alibaba.gov.android.face.service.zim;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.face.recognition.FaceRecognitionInitParam;
import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.api.network.request.body.ZWJSONObjectRequestBody;
import com.alibaba.gov.android.face.common.FaceRecognitionInitResponse;
import com.alibaba.gov.android.face.service.common.ApiUtil;

import java.util.HashMap;
import java.util.Map;

public class ZimRecognitionApi extends ZWBaseApi<FaceRecognitionInitResponse> {

    private FaceRecognitionInitParam mInitParam;

    public ZimRecognitionApi(FaceRecognitionInitParam param) {
        mInitParam = param;
    }

    @Override
    public ZWRequest request() {
        ZWRequest.Builder builder = new ZWRequest.Builder(apiUrl());
        builder.requestBody(new ZWJSONObjectRequestBody(requestJson()));
        return builder.build();
    }

    private String requestJson() {
        if (!TextUtils.isEmpty(mInitParam.getToken())) {
            // With a token, the whole parameter object is serialized by fastjson and sent with an
            // added authenticationChannel field.
            final JSONObject jsonObject = JSONObject.parseObject(JSON.toJSONString(mInitParam));
            //添加认证渠道
            jsonObject.put("authenticationChannel", "zhimaAlipayFaceSdk");
            return jsonObject.toJSONString();
        } else {
            // Without a token, identity fields go under the keys idnum, username and idtype.
            Map<String, Object> param = new HashMap<>();
            param.put("idnum", mInitParam.getIdCard());
            param.put("username", mInitParam.getName());
            param.put("idtype", mInitParam.getIdType());
            final Map<String, Object> extraParam = mInitParam.getExtraParam();
            if (extraParam == null) {
                // No extra map means initType defaults to faceFetch.
                param.put("initType", "faceFetch");
            } else {
                final Object initType = extraParam.get("initType");
                if (initType == null) {
                    // This writes into the caller's own extra map, so the default stays in it
                    // afterwards; an initType the caller already set is kept.
                    extraParam.put("initType", "faceFetch");
                }
                // putAll runs last, so an extra key named idnum, username or idtype overrides the
                // identity value set above.
                param.putAll(extraParam);
            }
            return JSONObject.toJSONString(param);
        }
    }

    private String apiUrl() {
        if (TextUtils.isEmpty(mInitParam.getToken())) {
            return ApiUtil.getZimRecognitionApiWithoutTokenUrl();
        }
        return ApiUtil.getZimRecognitionApiWithTokenUrl();
    }
}
