/*
 * Lets a web page send a POST through APPRestIpv6Client. execute parses the url, a JSON string of
 * params and two callback names, then adds _timeOffSet, _timeStamp and _nonce fields to the
 * params. It sends the serialized body with an AppJSResponseHandler that forwards the response to
 * the named JavaScript callbacks.
 */
package com.brinevik.mbank.sdk.plugin;

import android.app.Activity;

import com.brinevik.mbank.sdk.ZjnxApp;
import com.brinevik.mbank.sdk.ipv6test.APPRestIpv6Client;
import com.brinevik.mobile.biz.h5.sdk.GetSysDate;
import com.brinevik.mobile.component.logging.Logs;
import com.brinevik.mobile.h5core.jsbridge.WVJBResponseCallback;
import com.brinevik.mobile.h5core.jsbridge.WebViewJavascriptBridgeClient;
import com.brinevik.mobile.h5core.jsbridge.plugin.YTBasePlugin;
import com.brinevik.mobile.network.http.AppJSResponseHandler;
import com.brinevik.mobile.network.param.YTBaseRequestParams;

import java.math.BigInteger;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpPostProxyPlugin extends YTBasePlugin {
    private final String PLUGIN_NAME = "post";

    public HttpPostProxyPlugin(Activity activity, WebViewJavascriptBridgeClient webViewJavascriptBridgeClient) {
        super(activity, webViewJavascriptBridgeClient);
    }

    @Override
    public void execute(String params, final WVJBResponseCallback responseCallback) {
        try {
            JSONObject jsonObject = new JSONObject(params);
            String url = jsonObject.optString("url");
            String data = jsonObject.optString("params");
            // params must hold a JSON object string. A missing or malformed value throws
            // JSONException, so nothing is sent and neither callback runs.
            JSONObject dataObject = new JSONObject(data);
            final String success = jsonObject.optString("success");
            final String failure = jsonObject.optString("failure");
            AppJSResponseHandler responseHandler = new AppJSResponseHandler() {
                @Override
                public void onSuccess(String data, String orginData) {
                    responseCallback.onJsonTypeCallback(success, data);
                }

                @Override
                public void onFailure(int code, String msg) {
                    // The failure text appends the code, so message "busy" with code 500 reaches
                    // the page as "busy code:500".
                    responseCallback.onCallback(failure, msg + " code:" + code);
                }
            };
            responseHandler.successFunc = success;
            responseHandler.failureFunc = failure;
            // With an empty TIMELOCK the offset is "0". Otherwise it is TIMELOCK minus the system
            // date value as integers, e.g. 1000 and 400 give "600".
            if (ZjnxApp.TIMELOCK.equals("")) {
                dataObject.put("_timeOffSet", "0");
            } else {
                BigInteger timeLimit = new BigInteger(ZjnxApp.TIMELOCK);
                String sysDate = GetSysDate.data();
                dataObject.put("_timeOffSet", String.valueOf(timeLimit.subtract(new BigInteger(sysDate))));
            }
            long s = System.currentTimeMillis();
            // The current epoch milliseconds plus a fresh random UUID make each request body
            // distinct.
            dataObject.put("_timeStamp", "" + s);
            dataObject.put("_nonce", UUID.randomUUID().toString());

            YTBaseRequestParams tpaRequestParams = new YTBaseRequestParams(dataObject.toString());
            APPRestIpv6Client.post(url, tpaRequestParams, responseHandler, "");
        } catch (JSONException e) {
            Logs.e("Exception", e.getMessage(), e);
        }
    }

    @Override
    public String pluginName() {
        return PLUGIN_NAME;
    }
}
