/*
 * Describes the face-verification result call as a JSON POST to the configured baseHost followed
 * by /uc/verify/faceResult, with the caller's parameters as the body. LegalController passes an
 * instance to the HTTP service's execute.
 */
package com.alibaba.jupiter.extension.sso.legal.api;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.api.network.request.body.ZWJSONObjectRequestBody;
import com.alibaba.gov.android.common.config.AppConfig;

import java.util.HashMap;
import java.util.Map;

public class LegalFaceResultApi extends ZWBaseApi<String> {

  private Map<String, Object> params;

  public LegalFaceResultApi(Map<String, Object> params) {
    this.params = params;
  }

  @Override
  public ZWRequest request() {

    String url = AppConfig.getString("baseHost") +"/uc/verify/faceResult";
    HashMap<String, String> header = new HashMap<>();
    header.put("Content-Type","application/json");
    // The guc headers are fixed values, the same as in the other request classes in this package.
    header.put("guc-endpoint", "C");
    header.put("guc-platform", "app");
    header.put("guc-accountType", "legal");
    JSONObject requestBody = new JSONObject();
    // The map is copied into a new JSONObject each time request() runs, so its keys become
    // top-level fields of the body.
    requestBody.putAll(params);

    return new ZWRequest.Builder(url).header(header).requestBody(new ZWJSONObjectRequestBody(requestBody.toJSONString())).post().build();
  }

}
