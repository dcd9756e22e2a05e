/*
 * A POST call that reports an authentication result, keyed by bizNo, for the ordinary channel. It
 * serializes the parameter map into a JSON body, builds the request and then adds headers. Unlike
 * the network-identity variant, the account type header comes from the logged-in user's type
 * rather than from the parameters, and the token is sent twice, as token and as guc-gsid.
 */
package com.alibaba.gov.android.facerecognition.service.ctid;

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

public class CtidNotifyAuthResultApi extends ZWBaseApi<String> {
    private Map<String, Object> mParam;

    public CtidNotifyAuthResultApi(Map<String, Object> param) {
        mParam = param;
    }

    @Override
    public ZWRequest request() {
        String url = EPFaceRecognitionApiUtil.getCtidNotifyAuthResultApiUrl();
        ZWRequest.Builder requestBuilder = new ZWRequest.Builder(url);
        // The full map, including its guc-account entries and any null faceData, is what the
        // server receives as the body.
        requestBuilder.requestBody(new ZWJSONObjectRequestBody(JSON.toJSONString(mParam)));
        requestBuilder.post();
        ZWRequest request = requestBuilder.build();
        initHeader(request);
        return request;
    }

    private void initHeader(ZWRequest request) {
        // Adds to headers the builder may already have set, creating and attaching a new map when
        // there are none.
        Map<String, String> headers = request.getHeaders();
        if (headers == null) {
            headers = new HashMap<>();
        }
        headers.put("guc-platform", "app");
        headers.put("guc-endpoint", "C");
        headers.put("guc-accountType", getAccountType());
        headers.put("guc-accountSource", getAccountSource());
        headers.put("token", getToken());
        headers.put("guc-gsid", getToken());
        request.setHeaders(headers);
    }


    /**
     * Starts at "person" and changes to "legal" only for user type 2. Type 1, any other type, a
     * missing user service or no logged-in user all give "person"; for example, user type 3 keeps
     * "person".
     */
    private String getAccountType() {
        String result = "person";

        IUserManagerService userManagerService =
                (IUserManagerService) ServiceManager.getInstance().getService(IUserManagerService.class.getName());
        if (userManagerService != null) {
            UserInfo userInfo = userManagerService.getUserInfo();
            if (userInfo != null) {
                if (userInfo.getUserType() == 2) {
                    result = "legal";
                }
                if (userInfo.getUserType() == 1) {
                    result = "person";
                }
            }
        }
        return result;
    }

    private String getAccountSource() {
        // The account source still comes from the parameter map and defaults to an empty string.
        if (null != mParam.get("guc-accountSource")) {
            return String.valueOf(mParam.get("guc-accountSource"));
        } else {
            return "";
        }
    }

    /**
     * Looked up separately for each of the two token headers; with no user service or no user,
     * both get an empty string.
     */
    private String getToken() {
        IUserManagerService userManagerService =
                (IUserManagerService) ServiceManager.getInstance().getService(IUserManagerService.class.getName());
        if (userManagerService != null) {
            UserInfo userInfo = userManagerService.getUserInfo();
            if (userInfo != null) {
                return userInfo.getToken();
            }
        }
        return "";
    }
}
