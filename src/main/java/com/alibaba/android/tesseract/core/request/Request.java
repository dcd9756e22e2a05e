/*
 * Runs one HTTP call through the IZWHttpService found in the service bus and turns the JSON reply
 * into IRequestCallback calls. A reply whose success flag is true goes to onSuccess. Every other
 * outcome goes to onError with a code and a message and is logged, whether the service is missing,
 * the reply is empty, parsing fails or the transport fails.
 */
package com.alibaba.android.tesseract.core.request;

import android.text.TextUtils;

import com.alibaba.android.tesseract.core.utils.LogUtils;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

/**
 * 网络请求
 */
public class Request {
    private static final String TAG = "Request";

    public void execute(String url, IRequestCallback callback) {
        // An empty url or a null callback makes this a silent no-op, with no request and no
        // callback.
        if (TextUtils.isEmpty(url) || callback == null) {
            return;
        }
        RequestBuilder requestBuilder = new RequestBuilder(url).requestGet();
        execute(requestBuilder, callback);
    }

    public void execute(RequestBuilder builder, IRequestCallback callback) {
        if (builder == null || callback == null) {
            return;
        }

        // The service is looked up on every call, and without it the caller gets onError with code
        // -1.
        IZWHttpService zwHttpService = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());

        if (zwHttpService == null) {
            errorCallback(callback, -1, "zwHttpService is null");
            LogUtils.d(TAG, "zwHttpService is null");
            return;
        }
        zwHttpService.execute(builder)
                .subscribe(httpResponse -> {
                    if (httpResponse != null && httpResponse.getResult() != null) {
                        try {
                            // The result is cast to String and parsed. A cast or parse failure, or
                            // a missing errorCode when it is unboxed, lands in the catch and
                            // reports the HTTP response code.
                            JSONObject jsonObject = JSONObject.parseObject((String) httpResponse.getResult());
                            boolean success = jsonObject.getBooleanValue("success");
                            if (success) { //!!!正确回调
                                callback.onSuccess(jsonObject, null);
                            } else { //!!!错误回调
                                int errorCode = jsonObject.getInteger("errorCode");
                                String errorMsg = jsonObject.getString("errorMsg");
                                errorCallback(callback, errorCode, errorMsg);
                            }
                        } catch (Exception ex) {
                            errorCallback(callback, httpResponse.getResponseCode(), ex.getMessage());
                        }
                    } else {
                        // With no result, this reports the response code if a response exists,
                        // else -1.
                        errorCallback(callback, httpResponse != null ? httpResponse.getResponseCode() : -1,
                                "服务器数据返回异常，请稍后再试");
                    }

                }, throwable -> {
                    errorCallback(callback, -1, throwable.getMessage());
                    //!!!网络请求异常
                });
    }

    private void errorCallback(IRequestCallback callback, int errorCode, String errorMsg) {
        if (callback == null) {
            return;
        }
        callback.onError(errorCode, errorMsg, null);
        LogUtils.e(TAG, errorMsg);
    }
}
