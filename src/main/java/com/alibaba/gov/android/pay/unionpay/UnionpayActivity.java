/*
 * Hosts a UnionPay payment. On creation it launches the UnionPay plugin with the order and mode
 * that UnionpayService stored in UnionpayHelper. It then turns the plugin's outcome into a
 * resultStatus/message map for the stored callback. A non-zero return from startPay reports status
 * "-1" at once; otherwise the outcome arrives in onActivityResult under UNIONPAY_REQUEST_CODE.
 */
package com.alibaba.gov.android.pay.unionpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.unionpay.UPPayAssistEx;

import java.util.HashMap;
import java.util.Map;

public class UnionpayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Mode "01" is sent when isSandbox is set and "00" otherwise; the static fields must
        // already be filled, as UnionpayService.pay does before starting this activity.
        if (UPPayAssistEx.startPay(UnionpayActivity.this, null, null, UnionpayHelper.sOrderInfo,
                UnionpayHelper.isSandbox ? "01" : "00") != 0) {
            if (UnionpayHelper.sCallback != null) {
                Map<String, String> map = new HashMap<>();
                map.put("resultStatus", "-1");
                map.put("message", "未安装银联支付控件或版本过低");
                UnionpayHelper.sCallback.onPayResult(map);
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == UnionpayService.UNIONPAY_REQUEST_CODE) {
            Map<String, String> map = new HashMap<>();
            // Defaults to failure "-2". A pay_result of "success" becomes "200" and "cancel"
            // becomes "-3", both compared case-insensitively; any other value, missing extras or a
            // null callback keep the default.
            String statusCode = "-2";
            String message = "支付失败";
            if (data.getExtras() != null) {
                if (UnionpayHelper.sCallback != null) {
                    Bundle bundle = data.getExtras();
                    String result = bundle.getString("pay_result");
                    if ("success".equalsIgnoreCase(result)) {
                        statusCode = "200";
                        message = "支付成功";
                    } else if ("cancel".equalsIgnoreCase(result)) {
                        statusCode = "-3";
                        message = "支付取消";
                    }
                }
            }
            map.put("resultStatus", statusCode);
            map.put("message", message);
            setResult(resultCode, data);
            // The callback is skipped when sCallback has been cleared.
            if (UnionpayHelper.sCallback != null) {
                UnionpayHelper.sCallback.onPayResult(map);
            }
            finish();
        }
    }
}
