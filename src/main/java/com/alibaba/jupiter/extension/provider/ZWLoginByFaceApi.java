/*
 * Builds the POST to /uc/login for a face-pass login, with the same guc headers as the account
 * login but without a Content-Type header. The credential carries the biz number, the fixed action
 * authByAli and a random device UUID. When a public key is set, all three values are RSA-encrypted
 * with it and the body is flagged as encrypted with the key included.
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
import java.util.UUID;

/**
 * 登录接口。
 */
public class ZWLoginByFaceApi extends ZWBaseApi<String> {

    private String bizNo;
    private String identifier;
    private String publicKey;

    public ZWLoginByFaceApi(String bizNo, String identifier, String publicKey) {
        this.bizNo = bizNo;
        this.identifier = identifier;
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
        JSONObject running = new JSONObject();
        running.put("loginType", "facePass");
        if (TextUtils.isEmpty(this.publicKey)) {
            running.put("encrypt", false);
        } else {
            running.put("encrypt", true);
            running.put("publicKey", this.publicKey);
        }
        JSONObject object = new JSONObject();
        // An empty or null key sends all three credential values as plain text.
        if (TextUtils.isEmpty(this.publicKey)) {
            object.put("bizno", this.bizNo);
            object.put("action", "authByAli");
            // A new random UUID is created on every request() call, so repeated calls send
            // different values; here the UUID object itself is stored and left for fastjson to
            // serialize.
            object.put("appDeviceUuid", UUID.randomUUID());
        } else {
            // An exception from any of the encryptions is caught here, leaving later credential
            // fields absent; the request is still built.
            try {
                object.put("bizno", Encrypt.rsaEncrypt(this.publicKey, this.bizNo));
                // The constant action string is encrypted as well, so in this branch every
                // credential value reaches the server as ciphertext.
                object.put("action", Encrypt.rsaEncrypt(this.publicKey, "authByAli"));
                object.put("appDeviceUuid", Encrypt.rsaEncrypt(this.publicKey, UUID.randomUUID().toString()));
            } catch (Exception e) {

            }
        }

        // Only the credential object differs in shape from the account login; loginType facePass
        // and the encrypt flags sit at the top level.
        running.put("credential", object);
        return new ZWRequest.Builder(url)
                .header(headers)
                .requestBody(new ZWJSONObjectRequestBody(running.toJSONString()))
                .post()
                .build();

    }
}
