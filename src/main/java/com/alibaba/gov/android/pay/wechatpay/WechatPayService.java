/*
 * pay first stores the callback and a newly created WeChat API handle in WechatPayHelper's static
 * fields, where the callback activity reaches them; init must run before it to set the app id. A
 * missing WeChat app, order info that can't be read, or a rejected send each reports failure at
 * once through onFailed.
 */
package com.alibaba.gov.android.pay.wechatpay;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.cashierdesk.IPayCallback;
import com.alibaba.gov.android.api.cashierdesk.IPayService;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands the order's sign info to WeChat; WeChat answers WechatPayCallbackActivity, which reports the
 * result to the callback kept in WechatPayHelper.
 */
public class WechatPayService implements IPayService {

    private String mAppId;

    @Override
    public void init(String accessKey) {
        mAppId = accessKey;
    }

    @Override
    public void pay(Activity activity, String orderInfo, boolean isSandbox, IPayCallback callback) {
        WechatPayHelper.payCallback = callback;
        WechatPayHelper.sWXApi = WXAPIFactory.createWXAPI(activity.getApplicationContext(), mAppId);
        WechatPayHelper.sWXApi.registerApp(mAppId);
        if (!WechatPayHelper.sWXApi.isWXAppInstalled()) {
            onFailed(callback, "未安装微信");
            return;
        }
        PayReq req = new PayReq();
        try {
            // orderInfo is the server's signed pay parameters as JSON
            JSONObject json = JSONObject.parseObject(orderInfo);
            // The order's appid wins, and the key given to init is the fallback; package defaults
            // to Sign=WXPay when absent.
            req.appId = TextUtils.isEmpty(json.getString("appid")) ? mAppId : json.getString("appid");
            req.partnerId = json.getString("partnerid");
            req.prepayId = json.getString("prepayid");
            req.packageValue = TextUtils.isEmpty(json.getString("package")) ? "Sign=WXPay" : json.getString("package");
            req.nonceStr = json.getString("noncestr");
            req.timeStamp = json.getString("timestamp");
            req.sign = json.getString("sign");
        } catch (Exception e) {
            onFailed(callback, WechatPayStatus.PAY_FAILED_MSG);
            return;
        }
        // Only a false return is reported here; otherwise the result is left to
        // WechatPayCallbackActivity.
        if (!WechatPayHelper.sWXApi.sendReq(req)) {
            onFailed(callback, WechatPayStatus.PAY_FAILED_MSG);
        }
    }

    /**
     * Builds the failure map (resultStatus and message) that the callback receives; with a null
     * callback the failure is dropped.
     */
    private static void onFailed(IPayCallback callback, String message) {
        if (callback != null) {
            Map<String, String> map = new HashMap<>();
            map.put("resultStatus", WechatPayStatus.PAY_FAILED_CODE);
            map.put("message", message);
            callback.onPayResult(map);
        }
    }
}
