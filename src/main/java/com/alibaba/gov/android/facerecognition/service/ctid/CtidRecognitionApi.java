/*
 * Builds the request that starts a face-verification session. The caller's parameter map is copied
 * into a JSON body, with channel, device and business-sequence fields added, and the headers carry
 * the account type and source. useToken decides which URL is used and whether a token header is
 * sent, and as a side effect it stores the chosen token in mToken. request() therefore has to call
 * useToken before initHeader. The response is typed as a FaceRecognitionInitResponse.
 */
package com.alibaba.gov.android.facerecognition.service.ctid;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.account.IUserManagerService;
import com.alibaba.gov.android.api.account.UserInfo;
import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.api.network.request.body.ZWJSONObjectRequestBody;
import com.alibaba.gov.android.face.common.FaceRecognitionInitResponse;
import com.alibaba.gov.android.facerecognition.util.EPFaceRecognitionApiUtil;
import com.alibaba.gov.android.foundation.utils.DeviceInfoUtil;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import java.util.HashMap;
import java.util.Map;

public class CtidRecognitionApi extends ZWBaseApi<FaceRecognitionInitResponse> {

    /**
     * Caller-supplied parameters, read for body fields, header values and the login decision; this
     * class only reads from it and never writes to it.
     */
    private Map<String, Object> mParam;
    /**
     * Null until useToken runs, since it is set only as a side effect there; it is sent as the
     * token header only when the login URL is chosen.
     */
    private String mToken;

    public CtidRecognitionApi(Map<String, Object> param) {
        this.mParam = param;
    }

    @Override
    public ZWRequest request() {
        boolean useAuthApi = useToken();
        String url = useAuthApi ? EPFaceRecognitionApiUtil.getCtidRecognitionInitApiUrlAfterLogged() :
                EPFaceRecognitionApiUtil.getCtidRecognitionInitApiUrl();
        ZWRequest.Builder builder = new ZWRequest.Builder(url);
        // Round-trips mParam through JSON so that the keys added below go into a freshly parsed
        // object and not into the caller's map.
        JSONObject jsonObject = JSONObject.parseObject(JSON.toJSONString(mParam));
        Object verifyChannel = mParam.get("realChannel");
        // A missing or empty realChannel falls back to the default channel; for example,
        // realChannel "" gives verifyChannel "kexin".
        if (verifyChannel != null && !TextUtils.isEmpty((CharSequence) verifyChannel)) {
            jsonObject.put("verifyChannel", verifyChannel);//指定渠道进行人脸识别时使用
        } else {
            jsonObject.put("verifyChannel", "kexin");
        }
        jsonObject.put("deviceOsType", "Android");
        jsonObject.put("deviceId", DeviceInfoUtil.getDeviceId());
        Map<String, String> attributes = new HashMap<>();
        Object bizSeq = mParam.get("bizSeq");
        // attributes always carries bizSeq, as an empty string when the caller gave none.
        attributes.put("bizSeq", bizSeq == null ? "" : (String) bizSeq);
        jsonObject.put("attributes", attributes);

        builder.requestBody(new ZWJSONObjectRequestBody(JSON.toJSONString(jsonObject)));
        ZWRequest request = builder.build();
        initHeader(request, useAuthApi);
        return request;
    }

    private void initHeader(ZWRequest request, boolean useAuthApi) {
        Map<String, String> headers = request.getHeaders();
        // Starts a new map when the request has no headers, so setHeaders below always receives a
        // non-null map.
        if (headers == null) {
            headers = new HashMap<>();
        }
        headers.put("guc-platform", "app");
        headers.put("guc-endpoint", "C");
        headers.put("guc-accountType", getAccountType());
        headers.put("guc-accountSource", getAccountSource());
        // The token header is added only on the login path, and only when the token is non-empty.
        if (useAuthApi && !TextUtils.isEmpty(mToken)) {
            headers.put("token", mToken);//登录使用
        }
        request.setHeaders(headers);
    }

    /**
     * 获取当前账号类型
     */
    private String getAccountType() {
        // Defaults to person when the key is absent or maps to null; any other value is
        // stringified as it is.
        String accountType = "person";
        if (mParam.get("guc-accountType") != null) {
            accountType = String.valueOf(mParam.get("guc-accountType"));
        }
        return accountType;
    }

    /**
     * 获取当前账号来源
     */
    private String getAccountSource() {
        String accountSource = "";
        if (mParam.get("guc-accountSource") != null) {
            accountSource = String.valueOf(mParam.get("guc-accountSource"));
        }
        return accountSource;
    }

    /**
     * 是否使用需要登录的api
     */
    private boolean useToken() {
        // In the whitelisted case the login API is chosen exactly when a token is found, and
        // bizKey and certNo/name are not consulted. An explicit token parameter takes precedence:
        // a token parameter of "" makes mToken "" and the method returns false without trying the
        // logged-in user's token.
        if (mParam.containsKey("inFaceWhite")) {
            Object inFaceWhite = mParam.get("inFaceWhite");
            if (inFaceWhite != null && (boolean) inFaceWhite) {
                IUserManagerService accountService = (IUserManagerService) ServiceManager.getInstance().getService(IUserManagerService.class.getName());
                if (mParam.get("token") != null) {
                    mToken = String.valueOf(mParam.get("token"));
                } else if (accountService != null && accountService.getUserInfo() != null) {
                    UserInfo userInfo = accountService.getUserInfo();
                    if (!TextUtils.isEmpty(userInfo.getToken())) {
                        mToken = userInfo.getToken();
                    }
                }
                return !TextUtils.isEmpty(mToken);
            }
        }

        // 如果传入bizKey参数则使用免登录接口
        if (mParam.get("bizKey") != null && !TextUtils.isEmpty(String.valueOf(mParam.get("bizKey")))) {
            return false;
        }

        // 如果传入certNo、name参数则使用免登录接口
        if (mParam.get("certNo") != null && mParam.get("name") != null &&
                !TextUtils.isEmpty(String.valueOf(mParam.get("certNo"))) && !TextUtils.isEmpty(String.valueOf(mParam.get("name")))) {
            return false;
        }

        // Reached only when no bizKey and no complete certNo/name pair were given. It runs the
        // same token lookup as above, so with no token parameter and no logged-in user it returns
        // false and the no-login URL is used.
        IUserManagerService accountService = (IUserManagerService) ServiceManager.getInstance().getService(IUserManagerService.class.getName());
        if (mParam.get("token") != null) {
            mToken = String.valueOf(mParam.get("token"));
        } else if (accountService != null && accountService.getUserInfo() != null) {
            UserInfo userInfo = accountService.getUserInfo();
            if (!TextUtils.isEmpty(userInfo.getToken())) {
                mToken = userInfo.getToken();
            }
        }
        return !TextUtils.isEmpty(mToken);
    }
}
