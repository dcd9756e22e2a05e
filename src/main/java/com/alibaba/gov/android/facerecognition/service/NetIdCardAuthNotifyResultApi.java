/*
 * A POST call that sends a parameter map as a JSON body to the network-identity authentication URL
 * and returns the response as a String. request() builds the request first and only then adds the
 * identity headers, because the header map is read back from the built request. The account type
 * and source headers come from the same map that forms the body, while the token header comes from
 * the logged-in user.
 */
package com.alibaba.gov.android.facerecognition.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.gov.android.api.account.IUserManagerService;
import com.alibaba.gov.android.api.account.UserInfo;
import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.api.network.request.body.ZWJSONObjectRequestBody;
import com.alibaba.gov.android.facerecognition.util.EPFaceRecognitionApiUtil;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import java.util.HashMap;
import java.util.Map;

public class NetIdCardAuthNotifyResultApi extends ZWBaseApi<String> {
    private Map<String, Object> mParam;

    public NetIdCardAuthNotifyResultApi(Map<String, Object> param) {
        mParam = param;
    }

    @Override
    public ZWRequest request() {
        String url = EPFaceRecognitionApiUtil.getNetIdCardAuth();
        ZWRequest.Builder requestBuilder = new ZWRequest.Builder(url);
        // The whole map is serialized, so the guc-accountType and guc-accountSource entries also
        // travel in the body, not only in the headers.
        requestBuilder.requestBody(new ZWJSONObjectRequestBody(JSON.toJSONString(mParam)));
        requestBuilder.post();
        ZWRequest request = requestBuilder.build();
        initHeader(request);
        return request;
    }

    /**
     * Adds to any headers the builder already set; when there are none, a new map is created and
     * attached through setHeaders.
     */
    private void initHeader(ZWRequest request) {
        Map<String, String> headers = request.getHeaders();
        if (headers == null) {
            headers = new HashMap<>();
        }
        headers.put("guc-platform", "app");
        headers.put("guc-endpoint", "C");
        headers.put("guc-accountType", getAccountType());
        headers.put("guc-accountSource", getAccountSource());
        headers.put("token", getToken());
        request.setHeaders(headers);
    }


    /**
     * Falls back to "person" when the parameter is absent or null; a non-string value becomes text
     * through String.valueOf.
     */
    private String getAccountType() {
        if (null != mParam.get("guc-accountType")) {
            return String.valueOf(mParam.get("guc-accountType"));
        } else {
            return "person";
        }
    }

    private String getAccountSource() {
        if (null != mParam.get("guc-accountSource")) {
            return String.valueOf(mParam.get("guc-accountSource"));
        } else {
            return "";
        }
    }

    /**
     * With no user service registered or no logged-in user, an empty token is used and the header
     * is still set.
     */
    private String getToken() {
        IUserManagerService userManagerService = (IUserManagerService) ServiceManager.getInstance().getService(IUserManagerService.class.getName());
        if (userManagerService != null) {
            UserInfo userInfo = userManagerService.getUserInfo();
            if (userInfo != null) {
                return userInfo.getToken();
            }
        }
        return "";
    }
}
