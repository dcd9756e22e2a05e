package com.alibaba.gov.android.api.login;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;

/**
 * The string constants are the key names and verification type values that verify accepts in its
 * parameters.
 */
public interface IThirdPartVerifyService {
    /**
     * bizKey
     */
    String VERIFY_BIZ_KEY = "bizKey";

    /**
     * 支持验证的方式
     */
    String VERIFY_SUPPORT_TYPES = "supportTypes";

    /**
     * 用户名
     */
    String VERIFY_USER_NAME = "userName";

    /**
     * 用户身份证
     */
    String VERIFY_USER_IDENTITY_ID = "identityId";

    /**
     * 密码验证
     */
    String VERIFY_TYPE_ACCOUNT = "accountLogin";

    /**
     * 人脸验证
     */
    String VERIFY_TYPE_FACE = "faceLogin";

    /**
     * 短信验证
     */
    String VERIFY_TYPE_SMS = "smsLogin";


    /**
     * 实名认证
     * @param context 上下文
     * @param parameter 参数
     * @param thirdPartVerifyCallback 回调
     */
    void verify(Context context, JSONObject parameter,IThirdPartVerifyCallback thirdPartVerifyCallback);

    /**
     * 实名认证
     * @param context 上下文
     * @param bizKey bizkey
     * @param userName 用户名
     * @param identityId 用户身份证
     * @param verifyAPI 验证服务提供方
     * @param thirdPartVerifyCallback 回调
     */
    void verify(Context context, String bizKey, String userName, String identityId, IVerifyAPI verifyAPI,IThirdPartVerifyCallback thirdPartVerifyCallback);

    /**
     * 实名认证
     * @param context 上下文
     * @param bizKey bizkey
     * @param supportTypes 支持的认证类型
     * @param verifyAPI 验证服务提供方
     * @param thirdPartVerifyCallback 回调
     */
    void verify(Context context, String bizKey, String supportTypes, IVerifyAPI verifyAPI,IThirdPartVerifyCallback thirdPartVerifyCallback);
}
