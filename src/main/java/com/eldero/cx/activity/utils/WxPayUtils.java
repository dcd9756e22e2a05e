package com.eldero.cx.activity.utils;

import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat Pay from a web page: the page's pay info (appid, partnerid, prepayid, package, noncestr,
 * timestamp, sign) goes to WeChat as a pay request. Error 1: WeChat missing or too old; 2: the
 * request could not be sent.
 */
public class WxPayUtils {
    private static final WxPayUtils INSTANCE = new WxPayUtils();
    private IWXAPI api;

    public interface WxPayCallback {
        void onSuccess();

        void onCancel();

        void onError(int code);
    }

    public static void register(Context context, String appId) {
        INSTANCE.api = WXAPIFactory.createWXAPI(context, appId);
        INSTANCE.api.registerApp(appId);
    }

    public static WxPayUtils getInstance() {
        return INSTANCE;
    }

    public void pay(String payInfo, WxPayCallback callback) {
        if (api == null || !api.isWXAppInstalled()) {
            callback.onError(1);
            return;
        }
        JsonObject json = JsonParser.parseString(payInfo).getAsJsonObject();
        PayReq req = new PayReq();
        req.appId = json.get("appid").getAsString();
        req.partnerId = json.get("partnerid").getAsString();
        req.prepayId = json.get("prepayid").getAsString();
        req.packageValue = json.get("package").getAsString();
        req.nonceStr = json.get("noncestr").getAsString();
        req.timeStamp = json.get("timestamp").getAsString();
        req.sign = json.get("sign").getAsString();
        if (!api.sendReq(req)) {
            callback.onError(2);
        }
    }
}
