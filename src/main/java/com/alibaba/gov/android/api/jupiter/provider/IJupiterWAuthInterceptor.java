package com.alibaba.gov.android.api.jupiter.provider;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;

/**
 * 默看接口相关实现
 */
public interface IJupiterWAuthInterceptor extends IJupiterProvider {

    /**
     * 检查是否支持默看功能
     *
     * @param callback 回调结果
     */
    boolean checkSupportWAuth(ICheckSupportWAuthCallback callback);

    /**
     * 检查人脸识别模式
     *
     * @param callback 回调结果
     */
    boolean checkFaceType(JSONObject params, IFaceTypeCallback callback);

    /**
     * 打开默看H5页面
     *
     * @param activity    Activity
     * @param params      参数
     * @param requestCode requestCode
     * @param callback    回调结果
     */
    boolean openAnnotatePage(Activity activity, JSONObject params, int requestCode,
                             IJSCallback callback);

    /**
     * 打开网证
     */
    boolean openNetIdCard(Activity activity, JSONObject params, int requestCode,
                          IJSCallback callback);
}
