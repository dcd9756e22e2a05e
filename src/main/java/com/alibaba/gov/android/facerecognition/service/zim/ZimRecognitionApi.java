/*
 * Builds the init request for face recognition. It resolves a token, uses it to pick the logged-in
 * or anonymous endpoint, and assembles headers and a JSON body from the caller's parameter map.
 * request() resolves mToken before initHeader runs, because both the URL choice and the token
 * header depend on it. The body carries identity fields only when both IDCard and name are
 * present. It carries channel data only when the app is not configured as multiport.
 */
package com.alibaba.gov.android.facerecognition.service.zim;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.account.IUserManagerService;
import com.alibaba.gov.android.api.account.UserInfo;
import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.api.network.request.body.ZWJSONObjectRequestBody;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.gov.android.face.common.FaceRecognitionInitResponse;
import com.alibaba.gov.android.facerecognition.util.EPFaceRecognitionApiUtil;
import com.alibaba.gov.android.foundation.utils.DeviceInfoUtil;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import java.util.HashMap;
import java.util.Map;

public class ZimRecognitionApi extends ZWBaseApi<FaceRecognitionInitResponse> {
    /**
     * Kept by reference to the caller's map, so changes made to the map before request() runs are
     * included in the request.
     */
    private Map<String, Object> mParam;
    /**
     * Set only inside request(); stays null when neither the map nor the logged-in user supplies a
     * token.
     */
    private String mToken;

    ZimRecognitionApi(Map<String, Object> param) {
        mParam = param;
    }

    @Override
    public ZWRequest request() {
        String url = EPFaceRecognitionApiUtil.getZimRecognitionApiUrl();

        IUserManagerService userService = (IUserManagerService) ServiceManager.getInstance().getService(IUserManagerService.class.getName());

        // A token in the map takes priority over the user's token. For example, a map token that
        // is an empty string still blocks the user token, and the anonymous URL is then kept.
        if (mParam.get("token") != null) {
            mToken = String.valueOf(mParam.get("token"));
        } else if (null != userService && null != userService.getUserInfo()) {
            UserInfo userInfo = userService.getUserInfo();
            if (!TextUtils.isEmpty(userInfo.getToken())) {
                mToken = userInfo.getToken();
            }
        }
        if (!TextUtils.isEmpty(mToken)) {
            url = EPFaceRecognitionApiUtil.getZimRecognitionInitApiUrlAfterLogged();
        }
        ZWRequest.Builder builder = new ZWRequest.Builder(url);
        builder.requestBody(requestBody());
        ZWRequest req = builder.build();
        // Headers are added after build, once mToken is known.
        initHeader(req);
        return req;
    }

    private void initHeader(ZWRequest request) {
        Map<String, String> headers = request.getHeaders();
        // A request without a header map gets a new one, which setHeaders then attaches.
        if (null == headers) {
            headers = new HashMap<>();
        }
        headers.put("guc-platform", "app");
        headers.put("guc-endpoint", "C");
        // Account type defaults to person and account source to an empty string when the map lacks
        // them.
        headers.put("guc-accountType", getAccountType());
        headers.put("guc-accountSource", getAccountSource());
        if (!TextUtils.isEmpty(mToken)) {
            headers.put("token", mToken);
        }
        request.setHeaders(headers);
    }

    private ZWJSONObjectRequestBody requestBody() {
        return new ZWJSONObjectRequestBody(requestJson());
    }

    private String requestJson() {
        Map<String, Object> body = new HashMap<String, Object>();
        if (mParam.get("bizKey") != null) {
            //服务端需要的bizKey
            body.put("bizKey", mParam.get("bizKey"));
        }
        // Identity fields are sent only when both IDCard and name exist. certType defaults to 1,
        // and a publicKey also turns on the encrypt flag.
        if (mParam.get("IDCard") != null && mParam.get("name") != null) {
            //用户信息
            body.put("name", mParam.get("name"));
            body.put("certNo", mParam.get("IDCard"));
            body.put("certType", mParam.get("IDCardType") == null ? "1" : mParam.get("IDCardType"));
            //公钥
            if (mParam.get("publicKey") != null) {
                body.put("publicKey", mParam.get("publicKey"));
                body.put("encrypt", true);
            }
        }
        body.put("deviceId", DeviceInfoUtil.getDeviceId());
        body.put("deviceOsType", "Android");
        // In multiport mode the body carries no verifyChannel, auth data or attributes.
        if (!this.isMultiPort()) {
            Object idCardAuthData = mParam.get("idCardAuthData");
            Object certPwdData = mParam.get("certPwdData");
            Object realChannelObj = mParam.get("realChannel");
            // A non-empty realChannel is sent as the channel together with the caller's auth data;
            // otherwise the channel is fixed to alipay. A non-string realChannel throws
            // ClassCastException on the cast.
            boolean realChannel = realChannelObj != null && !TextUtils.isEmpty((CharSequence) realChannelObj);
            if (realChannel) {
                body.put("verifyChannel", realChannelObj);
                body.put("idCardAuthData", idCardAuthData);
                body.put("certPwdData", certPwdData);
            } else {
                body.put("verifyChannel", "alipay");
            }
            Map<String, Object> attributes = new HashMap<String, Object>();
            Object bizSeq = mParam.get("bizSeq");
            // A missing bizSeq is sent as an empty string; a non-string one throws
            // ClassCastException on the cast.
            attributes.put("bizSeq", bizSeq == null ? "" : (String) bizSeq);
            body.put("attributes", attributes);
        }

        return JSONObject.toJSONString(body);
    }

    /**
     * True only when the Jupiter config is a JSONObject whose multiport flag is true; a missing
     * flag reads as false.
     */
    private boolean isMultiPort() {
        Object config = AppConfig.getConfig("Jupiter");
        if (config == null) {
            return false;
        } else if (config instanceof JSONObject) {
            return ((JSONObject) config).getBooleanValue("multiport");
        } else {
            return false;
        }
    }

    private String getAccountType() {
        if (mParam.get("guc-accountType") != null) {
            return String.valueOf(mParam.get("guc-accountType"));
        } else {
            //默认person
            return "person";
        }
    }

    private String getAccountSource() {
        if (mParam.get("guc-accountSource") != null) {
            return String.valueOf(mParam.get("guc-accountSource"));
        } else {
            //默认为空
            return "";
        }
    }

}
