/*
 * Starts an SMS verification from a Context with fastjson parameters and reports through
 * ISmsVerifyCallback, and getSmsVerifyCallback returns a callback from the service.
 */
package com.alibaba.gov.android.api.face.recognition.sms;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;

/**
 * ISmsVerifyService
 *
 *
 */
public interface ISmsVerifyService {

    void start(Context context, JSONObject params, ISmsVerifyCallback smsVerifyCallback);

    ISmsVerifyCallback getSmsVerifyCallback();
}
