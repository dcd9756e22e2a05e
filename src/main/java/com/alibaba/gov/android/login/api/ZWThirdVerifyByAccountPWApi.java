/*
 * Builds the account-and-password request for third-party verification, a POST to /uc/verify/third
 * under baseHost. Unlike the login requests, it takes the account type from
 * LoginUtil.getUserType(), sends isv as the account source, and adds the current token as
 * guc-gsid. DefaultVerifyAPI.verifyByAccount creates this request, and the service bus HTTP
 * service sends it.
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

public class ZWThirdVerifyByAccountPWApi extends ZWBaseApi<String> {
    private String account;
    private String password;

    public ZWThirdVerifyByAccountPWApi(String account, String password) {
        this.account = account;
        this.password = password;
    }

    @Override
    public ZWRequest request() {
        String url = AppConfig.getString("baseHost") + "/uc/verify/third";

        Map<String, String> header = new HashMap<>();
        header.put("guc-endpoint", "C");
        // The account type and token are read from LoginUtil when request() runs, not when the
        // object is constructed.
        header.put("guc-accountType", LoginUtil.getUserType());
        header.put("guc-accountSource", "isv");
        header.put("guc-platform", "app");
        header.put("guc-gsid", LoginUtil.getToken());

        // Body shape: action accountLogin plus an accountVerify object with the account and
        // password. The face variant uses action faceLogin and a faceVerify object instead.
        JSONObject params = new JSONObject();
        params.put("action", "accountLogin");
        JSONObject accountVerify= new JSONObject();
        accountVerify.put("account", this.account);
        accountVerify.put("password", this.password);

        params.put("accountVerify", accountVerify);

        ZWRequest request = new ZWRequest.Builder(url)
                .header(header)
                .requestBody(new ZWJSONObjectRequestBody(params.toJSONString()))
                .post()
                .build();
        return request;
    }
}
