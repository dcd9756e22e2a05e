package com.alibaba.gov.android.api.jupiter.provider;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;

/**
 * 实人验证拦截器
 */
public interface IJupiterRealAuthenticationInterceptor extends IJupiterProvider {
    /**
     * 使用实人验证拦截器时将触发本方法，该方法作用是检查是否已经完成了实人验证。
     *
     * @param params   前端入参
     * @param callback 回调类
     */
    boolean interceptor(JSONObject params, IJSCallback callback);
}
