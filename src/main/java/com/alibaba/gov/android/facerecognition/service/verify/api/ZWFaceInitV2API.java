/*
 * Builds the POST request for the faceInit endpoint. The headers are the common headers plus the
 * access key, and the JSON body carries bizNo and, when set, verifyType. The service creates one
 * per recognition, and the data.bizNo in its reply feeds the later faceResult request.
 */
package com.alibaba.gov.android.facerecognition.service.verify.api;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.api.network.request.body.ZWJSONObjectRequestBody;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.gov.android.facerecognition.util.HeaderTools;

import java.util.HashMap;

public class ZWFaceInitV2API extends ZWBaseApi<String> {

  /**
   * The host is read from the baseHost config once, when the class loads.
   */
  private static final String API = AppConfig.getString("baseHost") + "/uc/verify/v2/faceInit";

  private final String bizNo;
  private final String accessKey;
  private String verifyType;


  public ZWFaceInitV2API(String bizNo, String accessKey) {
    this.bizNo = bizNo;
    this.accessKey = accessKey;
  }

  /**
   * Optional; it only takes effect if called before request(). A null or empty value leaves
   * verifyType out of the body.
   */
  public void addVerifyType(String verifyType) {
    this.verifyType = verifyType;
  }

  @Override
  public ZWRequest request() {

    HashMap<String, String> header = HeaderTools.getCommonHeaders();
    header.put("X-BG-HMAC-ACCESS-KEY", accessKey);
    JSONObject jsonObject = new JSONObject();
    jsonObject.put("bizNo", bizNo);

    if (!TextUtils.isEmpty(verifyType)) {
      jsonObject.put("verifyType", verifyType);
    }

    ZWJSONObjectRequestBody jsonRequestBody = new ZWJSONObjectRequestBody(jsonObject.toJSONString());

    return new ZWRequest.Builder(API)
            .header(header)
            .requestBody(jsonRequestBody)
            .post()
            .build();
  }
}
