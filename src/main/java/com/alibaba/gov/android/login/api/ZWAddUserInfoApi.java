/*
 * Posts account changes to the addUserInfo endpoint under baseHost. It uses the fixed
 * person/app/inner guc headers and the caller's token as guc-gsid. The caller supplies the whole
 * JSON body. The three static builders produce bodies for binding a phone, changing the avatar and
 * head picture, and level authentication, each tagged with its own action field.
 */
package com.alibaba.gov.android.login.api;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.api.network.request.body.ZWJSONObjectRequestBody;
import com.alibaba.gov.android.common.config.AppConfig;

import java.util.HashMap;
import java.util.Map;

public class ZWAddUserInfoApi extends ZWBaseApi<String> {

    /**
     * The same object reference is kept and only serialized when request() runs, so edits made to
     * it after construction still reach the request body.
     */
    private JSONObject params;
    private String token;

    public ZWAddUserInfoApi(String token, JSONObject params) {
        this.params = params;
        this.token = token;
    }

    @Override
    public ZWRequest request() {
        String url = AppConfig.getString("baseHost") + "/uc/account/addUserInfo";

        Map<String, String> header = new HashMap<>();
        header.put("guc-endpoint", "C");
        header.put("guc-accountType", "person");
        header.put("guc-platform", "app");
        header.put("guc-accountSource", "inner");
        header.put("guc-gsid", this.token);

        ZWRequest request = new ZWRequest.Builder(url)
                .header(header)
                .requestBody(new ZWJSONObjectRequestBody(params.toJSONString()))
                .post()
                .build();
        return request;
    }

    public static JSONObject buildPhoneNumParams(String phone, String smsCode) {
        JSONObject params = new JSONObject();
        // A bindPhone body pairs the phone number with the SMS code the user received for it.
        params.put("action", "bindPhone");
        params.put("phone", phone);
        params.put("smsCode", smsCode);
        return params;
    }

    public static JSONObject buildAvatarAndHeadPicParams(String headPic, String userAvatar) {
        JSONObject params = new JSONObject();
        params.put("action", "modUserInfo");
        params.put("headpic", headPic);
        params.put("userAvatar", userAvatar);
        return params;
    }

    public static JSONObject buildAuthForLevelParams(String bizNo, String idNo, String name) {
        JSONObject params = new JSONObject();
        params.put("action", "authForLevel");
        // The id type is fixed to "1" here. Only the bizNo, id number and name vary from call to
        // call.
        params.put("idType", "1");
        params.put("bizNo", bizNo);
        params.put("idNo", idNo);
        params.put("name", name);
        return params;
    }
}
