/*
 * Stand-in for the Alipay pay SDK (com.alipay.sdk), which no registry serves. No Alipay on this
 * device: no payment is made, and pay answers the SDK's "failed" status (resultStatus 4000).
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo) {
        return "4000";
    }

    public java.util.Map<String, String> payV2(String orderInfo, boolean showLoading) {
        java.util.Map<String, String> result = new java.util.HashMap<>();
        result.put("resultStatus", pay(orderInfo));
        result.put("memo", "支付宝未安装");
        return result;
    }
}
