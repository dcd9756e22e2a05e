/*
 * Receives WeChat Pay responses. It passes its launching or new intent to the shared IWXAPI in
 * WechatPayHelper, which calls onResp back, and converts a pay response into a
 * resultStatus/message map for WechatPayHelper.payCallback. When sWXApi is null, no intent is
 * handled.
 */
package com.alibaba.gov.android.pay.wechatpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.gov.android.foundation.utils.GLog;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * pay result callback by this activity.
 */
public class WechatPayCallbackActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "WechatPay";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (WechatPayHelper.sWXApi != null) {
            WechatPayHelper.sWXApi.handleIntent(getIntent(), this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the latest delivery when this activity instance
        // is reused.
        setIntent(intent);
        if (WechatPayHelper.sWXApi != null) {
            WechatPayHelper.sWXApi.handleIntent(intent, this);
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        GLog.i(TAG, "onResp");
        // Only pay responses are reported to the callback, but every response, pay or not,
        // finishes the activity.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Map<String, String> map = new HashMap<>();
            // The raw SDK error code is passed as the status, and the message follows it: paid,
            // cancelled or otherwise failed.
            String status = String.valueOf(baseResp.errCode);
            map.put("resultStatus", status);
            // For example, errCode -2 gives status "-2" with the cancelled message, while -1 or
            // any code other than 0 and -2 gets the failed message.
            map.put("message", WechatPayStatus.PAY_SUCCESS_CODE.equals(status) ? WechatPayStatus.PAY_SUCCESS_MESSAGE
                    : WechatPayStatus.PAY_CANCELED_CODE.equals(status) ? WechatPayStatus.PAY_CANCELED_MESSAGE
                    : WechatPayStatus.PAY_FAILED_MSG);
            if (WechatPayHelper.payCallback != null) {
                WechatPayHelper.payCallback.onPayResult(map);
            }
        }
        finish();
    }
}
