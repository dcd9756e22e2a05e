/*
 * Classifies JS API calls from their native call context and derives a key for each call.
 * generateUniqueJsApiName joins the API name with the network target that parseUrlIfIsNetWorkJsApi
 * pulls from the params, so calls to different endpoints get different keys.
 */
package com.alibaba.ariver.tools.biz;

import android.text.TextUtils;

import com.alibaba.ariver.engine.api.bridge.model.NativeCallContext;
import com.alibaba.fastjson.JSONObject;

/**
 * 对部分jsApi需要做特殊处理
 */
public class RVToolsJsApiHelper {

    public static boolean callFromWorker(NativeCallContext context) {
        return "fromWorker".equals(context.getSource());
    }

    public static boolean isPostMessage(NativeCallContext context) {
        return "postMessage".equals(context.getName());
    }

    public static String generateUniqueJsApiName(NativeCallContext context) {
        String jsApiName = context.getName();
        String url = parseUrlIfIsNetWorkJsApi(jsApiName, context.getParams());

        String uniqueTaskId;
        if (!TextUtils.isEmpty(url)) {
            uniqueTaskId = jsApiName + "_" + url;
        } else {
            uniqueTaskId = jsApiName;
        }
        return uniqueTaskId;
    }

    public static boolean isHttpJsApi(NativeCallContext context) {
        String jsApiName = context.getName();
        return ("httpRequest".equalsIgnoreCase(jsApiName) || "request".equalsIgnoreCase(jsApiName));
    }

    /**
     * Names are compared case-insensitively, and the field read depends on the API: url for HTTP,
     * apiName for mtop, operationType for rpc. Other names return null without reading params.
     */
    public static String parseUrlIfIsNetWorkJsApi(String jsApiName, JSONObject params) {
        boolean isHttpJsApi = "httpRequest".equalsIgnoreCase(jsApiName) || "request".equalsIgnoreCase(jsApiName);
        boolean isMtopJsApi = "sendMtop".equalsIgnoreCase(jsApiName) || "mtop".equalsIgnoreCase(jsApiName);
        boolean isRpcJsApi = "rpc".equalsIgnoreCase(jsApiName);

        String url = null;
        if (isHttpJsApi) {
            url = params.getString("url");
        } else if (isMtopJsApi) {
            url = params.getString("apiName");
        } else if (isRpcJsApi) {
            url = params.getString("operationType");
        }

        return url;
    }

    private RVToolsJsApiHelper() {
    }

}
