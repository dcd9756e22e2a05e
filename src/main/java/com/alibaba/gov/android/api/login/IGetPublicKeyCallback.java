package com.alibaba.gov.android.api.login;

/**
 * 获取公钥的结果回调接口
 */
public interface IGetPublicKeyCallback {
    /**
     * 获取公钥成功
     */
    void onSuccess(String pbk);

    /**
     * 获取公钥失败
     */
    void onFail(String msg);
}
