package com.alibaba.gov.android.api.wauth;

/**
 * 认证结果信息
 */
public class AuthResult {

    /**
     * 身份证认证的数据
     */
    public String idCardAuthData;

    /**
     * 实名认证数据
     */
    public String verifyData;

    /**
     * 证书密码
     */
    public String certPwdData;

}
