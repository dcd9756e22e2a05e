package com.alibaba.gov.android.api.wauth;

import android.app.Activity;

/**
 * 网尼认证服务标准
 */
public interface IZWWAuthService {

    /**
     * 网尼身份认证
     *
     * @param activity 上下文
     * @param certType 证书类型 已支持
     *                 A--阿里云身份认证
     *                 B--网尼身证符
     *                 如果为空或不传，默认使用网尼V证符
     * @param authPermission 支持内部调用
     * @param authCallback   回调
     */
    void startAuth(Activity activity, String certType, int authPermission, AuthCallback authCallback);

}
