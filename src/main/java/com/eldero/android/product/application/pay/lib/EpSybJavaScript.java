package com.eldero.android.product.application.pay.lib;

import androidx.annotation.IntDef;
import android.webkit.JavascriptInterface;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

/**
 * H5支付JS交互
 */
public class EpSybJavaScript {

    /**
     * Values of the "type" field sent by the page; startPay compares them as strings, so "1" and
     * "2" select the branch.
     */
    public static final int PAY_TYPE_ALI = 1;
    public static final int PAY_TYPE_WECHAT = 2;
    /**
     * Name under which this object is exposed to the page's JavaScript.
     */
    public static final String JAVASCRIPT_NAME = "EpSybInterface";

    OnEpSybJsListener listener;
    OnWechatPayListener wechatPayListener;
    OnAliPayListener aliPayListener;

    public interface OnEpSybJsListener {
        void loadUrl(String url);
    }

    public interface OnWechatPayListener {
        /**
         * 微信支付
         *
         * @param appId
         * @param partnerId
         * @param prepayId
         * @param packageValue
         * @param nonceStr
         * @param timeStamp
         * @param sign
         */
        void startWeChatPay(String appId, String partnerId, String prepayId, String packageValue, String nonceStr, String timeStamp, String sign);
    }

    public interface OnAliPayListener {
        /**
         * 支付宝支付
         *
         * @param orderinfo
         */
        void startAliPay(String orderinfo);
    }

    public EpSybJavaScript(OnEpSybJsListener l) {
        this.listener = l;
    }

    @IntDef({PAY_TYPE_ALI, PAY_TYPE_WECHAT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface PayType {
    }

    @JavascriptInterface
    public void startPay(String strJson) {
        // Invalid JSON gives a null object, and getStrByJson then returns null, so neither branch
        // runs and the call is silently ignored.
        JSONObject jo = getJsonObject(strJson);
        if (String.valueOf(PAY_TYPE_WECHAT).equals(getStrByJson(jo, "type"))
                && wechatPayListener != null) {
            String orderInfo = getStrByJson(jo, "orderInfo");
            // A missing orderInfo is ignored like invalid JSON: there is nothing to pay.
            if (orderInfo == null) {
                return;
            }
            // orderInfo is split as key=value pairs joined by "&"; for "appId=a&sign=b" the map
            // holds appId→a and sign→b. Pieces without "=" or with an empty key are skipped, and a
            // value may itself contain "=" because only the first one splits.
            String[] strArr = orderInfo.split("&");
            Map<String, String> map = new HashMap<>();
            for (String str : strArr) {
                int index = str.indexOf("=");
                if (index > 0) {
                    map.put(str.substring(0, index),
                            str.substring(index + 1));
                }
            }
            // Keys absent from orderInfo are passed as null.
            wechatPayListener.startWeChatPay(map.get("appId"),
                    map.get("partnerId"),
                    map.get("prepayId"),
                    map.get("packageValue"),
                    map.get("nonceStr"),
                    map.get("timeStamp"),
                    map.get("sign"));
        } else if (String.valueOf(PAY_TYPE_ALI).equals(getStrByJson(jo, "type"))
                && aliPayListener != null) {
            String orderInfo = getStrByJson(jo, "orderInfo");
            aliPayListener.startAliPay(orderInfo);
        }
    }

    /**
     * 通知H5结果
     *
     * @param success 是否成功
     * @param msg     提示信息
     * @param type    支付类型PayType
     */
    public void setPayResult(final boolean success, final String msg, @PayType final int type) {
        if (listener != null) {
            // The JSON is handed over as a quoted string literal, so onPayResult gets the same JSON
            // text whatever quotes or backslashes msg holds.
            listener.loadUrl("javascript:onPayResult("
                    + JSONObject.quote(getJsonStr(new HashMap<String, Object>() {{
                put("success", success);
                put("msg", msg);
                put("type", type);
            }}))
                    + ")");
        }
    }

    /**
     * 添加微信支付回调
     *
     * @param l
     * @throws IllegalAccessError
     */
    public void addListener(OnWechatPayListener l) throws IllegalAccessError {
        // Each listener can be set only once; a second add throws instead of replacing the first.
        if (wechatPayListener != null) {
            throw new IllegalAccessError("请不要重复添加微信支付回调");
        }
        wechatPayListener = l;
    }

    /**
     * 添加支付宝支付回调
     *
     * @param l
     * @throws IllegalAccessError
     */
    public void addListener(OnAliPayListener l) {
        if (aliPayListener != null) {
            throw new IllegalAccessError("请不要重复添加阿里支付回调");
        }
        aliPayListener = l;
    }

    private static String getStrByJson(JSONObject jo, String key) {
        String str = null;
        try {
            if (jo != null)
                str = jo.get(key).toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return str;
    }

    private static JSONObject getJsonObject(String strJson) {
        JSONObject jo = null;
        try {
            jo = new JSONObject(strJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jo;
    }

    private static String getJsonStr(HashMap<String, Object> mapMsg) {
        JSONStringer jsonStringer = new JSONStringer();
        try {
            jsonStringer.object();
            for (Map.Entry<String, Object> entry : mapMsg.entrySet()) {
                jsonStringer.key(entry.getKey());
                jsonStringer.value(entry.getValue());
            }
            jsonStringer.endObject();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // On failure part of the stringer may already be written, so the returned text may be
        // incomplete JSON.
        return jsonStringer.toString();
    }
}
