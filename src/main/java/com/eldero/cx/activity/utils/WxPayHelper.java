/*
 * Builds a WeChat PayReq from a JSON order string and sends it through an IWXAPI made once in
 * init. pay calls its listener only on failure; when the request is handed to WeChat, pay returns
 * without calling the listener at all.
 */
package com.eldero.cx.activity.utils;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * WeChat app pay: hands the order's sign info to WeChat, which answers the pay entry page. Errors: 1 WeChat missing or
 * too old, 2 bad pay parameters, 3 WeChat refused the request.
 */
public class WxPayHelper {

    private static WxPayHelper instance;
    private final IWXAPI api;
    private final String appId;

    private WxPayHelper(Context context, String appId) {
        this.appId = appId;
        api = WXAPIFactory.createWXAPI(context, appId);
        api.registerApp(appId);
    }

    /**
     * Must run before getInstance, which returns null until then; calling it again replaces the
     * instance and registers the new appId.
     */
    public static void init(Context context, String appId) {
        instance = new WxPayHelper(context, appId);
    }

    public static WxPayHelper getInstance() {
        return instance;
    }

    public void pay(String payJson, PayListener listener) {
        if (!api.isWXAppInstalled()) {
            listener.onError(1);
            return;
        }
        PayReq req = new PayReq();
        try {
            JSONObject json = new JSONObject(payJson);
            // optString returns an empty string for a missing key, so an absent prepayid or sign
            // falls through to the check below as error 2; appid falls back to the init appId and
            // package to Sign=WXPay.
            req.appId = json.optString("appid", appId);
            req.partnerId = json.optString("partnerid");
            req.prepayId = json.optString("prepayid");
            req.packageValue = json.optString("package", "Sign=WXPay");
            req.nonceStr = json.optString("noncestr");
            req.timeStamp = json.optString("timestamp");
            req.sign = json.optString("sign");
        } catch (JSONException e) {
            listener.onError(2);
            return;
        }
        if (req.prepayId.isEmpty() || req.sign.isEmpty()) {
            listener.onError(2);
        } else if (!api.sendReq(req)) {
            listener.onError(3);
        }
    }

    public interface PayListener {
        void onCancel();

        void onError(int errorCode);

        void onSuccess();
    }
}
