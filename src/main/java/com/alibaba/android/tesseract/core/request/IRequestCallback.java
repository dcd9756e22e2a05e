package com.alibaba.android.tesseract.core.request;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/**
 * Result listener for tesseract requests; extraInfos is null in every call made by Request and
 * MgopRequest.
 */
public interface IRequestCallback {

    /**
     * 请求回调
     * @param responseData
     * @param extraInfos
     */
    void onSuccess(final JSONObject responseData, final Map<String, ? extends Object> extraInfos);

    /**
     * 请求失败回调
     *
     * @param code
     * @param errorMsg
     * @param extraInfos
     */
    void onError(final int code, final String errorMsg, final Map<String, ? extends Object> extraInfos);
}
