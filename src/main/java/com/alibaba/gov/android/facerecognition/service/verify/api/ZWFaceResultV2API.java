/*
 * Builds the POST request for the faceResult endpoint, which submits the captured face data with
 * the bizNo from faceInit. Each request() call adds the common headers, a fresh random UUID as the
 * consumer name, the access key, and a signature from EPFaceRecognitionUtil.createSign over the
 * access key, the endpoint path and an empty string. The body always carries all five values,
 * including empty ones.
 */
package com.alibaba.gov.android.facerecognition.service.verify.api;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.api.network.request.body.ZWJSONObjectRequestBody;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.gov.android.facerecognition.util.EPFaceRecognitionUtil;
import com.alibaba.gov.android.facerecognition.util.HeaderTools;

import java.util.HashMap;
import java.util.UUID;

public class ZWFaceResultV2API extends ZWBaseApi<String> {

  private static final String API = AppConfig.getString("baseHost") + "/uc/verify/v2/faceResult";

  private final String bizNo;
  private final String accessKey;
  private final String faceData;
  private final String certPwdData;
  private final String idCardAuthData;
  private final String bizSeq;

  /**
   * The argument order differs from the field order: bizSeq comes second and faceData third. The
   * service calls it with (bizNo, "", faceData, accessKey, "", "").
   */
  public ZWFaceResultV2API(String bizNo, String bizSeq, String faceData, String accessKey, String idCardAuthData, String certPwdData) {
    this.bizNo = bizNo;
    this.bizSeq = bizSeq;
    this.faceData = faceData;
    this.accessKey = accessKey;
    this.idCardAuthData = idCardAuthData;
    this.certPwdData = certPwdData;
  }


  @Override
  public ZWRequest request() {
    HashMap<String, String> header = HeaderTools.getCommonHeaders();
    header.put("X-BG-CONSUMER-NAME", UUID.randomUUID().toString());
    header.put("X-BG-HMAC-ACCESS-KEY", accessKey);
    // The signed path is a literal that repeats the path in API; changing one without the other
    // makes them differ.
    header.put("X_BG_HMAC_SIGNATURE", EPFaceRecognitionUtil.createSign(accessKey, "/uc/verify/v2/faceResult", ""));

    JSONObject jsonObject = new JSONObject();
    jsonObject.put("bizNo", bizNo);
    // bizSeq is sent under the key reqSeq.
    jsonObject.put("reqSeq", bizSeq);
    jsonObject.put("faceData", faceData);
    jsonObject.put("idCardAuthData", idCardAuthData);
    jsonObject.put("certPwdData", certPwdData);

    ZWJSONObjectRequestBody jsonRequestBody = new ZWJSONObjectRequestBody(jsonObject.toJSONString());
    return new ZWRequest.Builder(API)
            .header(header)
            .requestBody(jsonRequestBody)
            .post()
            .build();
  }


}
