/*
 * Builds the POST to /uc/login for an account and password login, with fixed guc headers and a
 * JSON body. If a public key is present, the identifier and the password are each RSA-encrypted
 * with it, and the body sets encrypt to true and carries the key. Otherwise both go as plain text
 * with encrypt false, for example loginType account, identifier user and credential.password pw.
 */
package com.alibaba.jupiter.extension.provider;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.api.network.request.body.ZWJSONObjectRequestBody;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.jupiter.extension.tool.Encrypt;

import java.util.HashMap;

/**
 * 登录接口。
 */
public class ZWLoginByAccountApi extends ZWBaseApi<String> {

    private String username;
    private String password;
    private String publicKey;

    public ZWLoginByAccountApi(String username, String password, String publicKey) {
        this.username = username;
        this.password = password;
        this.publicKey = publicKey;
    }

    @Override
    public ZWRequest request() {
        String baseUrl = AppConfig.getString("baseHost");
        String url = baseUrl + "/uc/login";
        HashMap<String, String> headers = new HashMap<>();
        headers.put("guc-endpoint", "C");
        headers.put("guc-accountType", "person");
        headers.put("guc-platform", "app");
        headers.put("Content-Type", "application/json");
        JSONObject running = new JSONObject();
        running.put("loginType", "account");
        // The same emptiness test decides both the flags here and the encryption below, which
        // keeps the encrypt flag in line with what is actually sent.
        if (TextUtils.isEmpty(this.publicKey)) {
            running.put("encrypt", false);
        } else {
            running.put("encrypt", true);
            running.put("publicKey", this.publicKey);
        }
        JSONObject object = new JSONObject();

        if (TextUtils.isEmpty(this.publicKey)) {
            running.put("identifier", this.username);
            object.put("password", this.password);
        } else {
            // An exception from either encryption is caught here; any field not yet put stays
            // absent from the body, and the request is still built and sent.
            try {
                running.put("identifier", Encrypt.rsaEncrypt(this.publicKey, this.username));
                object.put("password", Encrypt.rsaEncrypt(this.publicKey, this.password));
            } catch (Exception e) {

            }
        }

        // The password is nested under credential, while the identifier sits at the top level
        // beside loginType.
        running.put("credential", object);
        return new ZWRequest.Builder(url)
                .header(headers)
                .requestBody(new ZWJSONObjectRequestBody(running.toJSONString()))
                .post()
                .build();

    }

}
