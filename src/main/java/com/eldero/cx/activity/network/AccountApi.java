/*
 * Wraps the account endpoints in one lazily created singleton bound to the "account" segment. Each
 * public method passes its endpoint name, the callback, and then alternating key and value
 * arguments to the inherited post. It returns the Call, so the caller can still cancel the
 * request. Apart from the single instance nothing is kept between calls, so the methods may be
 * called in any order.
 */
package com.eldero.cx.activity.network;

import com.eldero.cx.activity.module.model.GradeBeanNew;
import com.eldero.cx.activity.module.model.UserBasicInfo;
import com.eldero.cx.activity.network.callback.ApiCallback;
import com.eldero.cx.activity.network.system.BaseResponse;
import retrofit2.Call;

/**
 * 账号 (验证码登录、用户信息、换绑手机、实名、注销) 的接口: 每个方法 POST {host}/account/{方法名}, 请求体为各参数名到参数值的 JSON, 结果交给回调.
 */
public class AccountApi extends BaseApiClient {

    /**
     * Set by the first getInstance call and reused afterwards. The private constructor leaves
     * getInstance as the only way to obtain a client.
     */
    private static AccountApi instance;

    private AccountApi() {
        super("account");
    }

    /**
     * Synchronized so that two threads arriving before the first construction cannot both see null
     * and build separate clients.
     */
    public static synchronized AccountApi getInstance() {
        if (instance == null) {
            instance = new AccountApi();
        }
        return instance;
    }

    public Call<BaseResponse<String>> cancelCertification(String verifyCode, ApiCallback<BaseResponse<String>> callback) {
        return post("cancelCertification", callback, "verifyCode", verifyCode);
    }

    public Call<BaseResponse<UserBasicInfo>> changePhone(String phone, String code, ApiCallback<BaseResponse<UserBasicInfo>> callback) {
        return post("changePhone", callback, "phone", phone, "code", code);
    }

    public Call<BaseResponse<String>> closeAccount(String verifyCode, ApiCallback<BaseResponse<String>> callback) {
        return post("closeAccount", callback, "verifyCode", verifyCode);
    }

    public Call<BaseResponse<UserBasicInfo>> getCertifyResult(String certifyId, ApiCallback<BaseResponse<UserBasicInfo>> callback) {
        return post("getCertifyResult", callback, "certifyId", certifyId);
    }

    public Call<BaseResponse<UserBasicInfo>> getUserBasicInfo(ApiCallback<BaseResponse<UserBasicInfo>> callback) {
        return post("getUserBasicInfo", callback);
    }

    public Call<BaseResponse<UserBasicInfo>> getUserInfo(ApiCallback<BaseResponse<UserBasicInfo>> callback) {
        return post("getUserInfo", callback);
    }

    /**
     * The three identity values go into the body exactly as given, under realName, idCard and
     * metaInfo. Nothing here checks them for empty or null.
     */
    public Call<BaseResponse<GradeBeanNew>> initFaceVerify(String realName, String idCard, String metaInfo, ApiCallback<BaseResponse<GradeBeanNew>> callback) {
        return post("initFaceVerify", callback, "realName", realName, "idCard", idCard, "metaInfo", metaInfo);
    }

    public Call<BaseResponse<UserBasicInfo>> loginByCode(String phone, String code, ApiCallback<BaseResponse<UserBasicInfo>> callback) {
        return post("loginByCode", callback, "phone", phone, "code", code);
    }

    public Call<BaseResponse<String>> logout(ApiCallback<BaseResponse<String>> callback) {
        return post("logout", callback);
    }

    /**
     * sendSmsCode below builds the same type-and-phone body but names a different endpoint.
     * Choosing one over the other changes only the path that is called.
     */
    public Call<BaseResponse<String>> sendCode(int type, String phone, ApiCallback<BaseResponse<String>> callback) {
        return post("sendCode", callback, "type", type, "phone", phone);
    }

    public Call<BaseResponse<String>> sendSmsCode(int type, String phone, ApiCallback<BaseResponse<String>> callback) {
        return post("sendSmsCode", callback, "type", type, "phone", phone);
    }

    /**
     * This overload omits phone, so the body holds only type. The overload below adds phone after
     * it and calls the same endpoint name.
     */
    public Call<BaseResponse<String>> sendVerifyCode(int type, ApiCallback<BaseResponse<String>> callback) {
        return post("sendVerifyCode", callback, "type", type);
    }

    public Call<BaseResponse<String>> sendVerifyCode(int type, String phone, ApiCallback<BaseResponse<String>> callback) {
        return post("sendVerifyCode", callback, "type", type, "phone", phone);
    }
}
