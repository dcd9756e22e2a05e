/*
 * Sends one entry-click request for each tap through the shared network instance, passing the
 * entry name as both of its arguments.
 */
package com.eldero.cx.activity.utils;

import android.app.Activity;

import com.eldero.cx.activity.network.FastNetWorkAESNew;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.network.system.ResponseCallBack;

import retrofit2.Response;

/**
 * Reports a tap on an app entry (banner, home module) to the server's entry click count.
 */
public class ModelClickEvent {

    public static void appModelClick(Activity activity, String modelName) {
        // The activity is handed to the callback, and all three results have empty handlers, so
        // the outcome of the report never reaches the screen.
        FastNetWorkAESNew.getInstance().appModelClick(modelName, modelName, new ResponseCallBack<BaseResponse<String>>(activity) {
            @Override
            public void onFailed(String message, int code) {
            }

            @Override
            public void onNetworkError(String code) {
            }

            @Override
            public void onSucceed(Response<BaseResponse<String>> response) {
            }
        });
    }
}
