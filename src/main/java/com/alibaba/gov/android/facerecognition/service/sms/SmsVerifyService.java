/*
 * Opens the SMS verification screen with the caller's params as a JSON string and keeps the
 * caller's callback. The screen later fetches that callback through getSmsVerifyCallback to report
 * the result.
 */
package com.alibaba.gov.android.facerecognition.service.sms;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.face.recognition.sms.ISmsVerifyCallback;
import com.alibaba.gov.android.api.face.recognition.sms.ISmsVerifyService;

public class SmsVerifyService implements ISmsVerifyService {
    private ISmsVerifyCallback smsVerifyCallback;

    @Override
    public void start(Context context, JSONObject params, ISmsVerifyCallback smsVerifyCallback) {
        this.smsVerifyCallback = smsVerifyCallback;
        Intent it = new Intent(context, SmsVerifyActivity.class);
        // When the context is not an Activity, an extra launch flag is set before startActivity.
        if (!(context instanceof Activity)) {
            it.setFlags(268435456);
        }
        it.putExtra("params", params.toJSONString());
        context.startActivity(it);
    }

    @Override
    public ISmsVerifyCallback getSmsVerifyCallback() {
        return this.smsVerifyCallback;
    }
}
