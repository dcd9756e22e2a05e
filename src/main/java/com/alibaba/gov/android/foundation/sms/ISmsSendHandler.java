/*
 * Contract for sending SMS codes, verifying an entered code, and getting the text to show for the
 * target number, each reporting its result through a callback.
 */
package com.alibaba.gov.android.foundation.sms;

import com.alibaba.fastjson.JSONObject;

public interface ISmsSendHandler {


    interface SmsCallback {
        void onResult(boolean isSuccess, String message, String token);
    }

    interface DisplayMaskCallback {
        void onResult(String message);
    }


    void verifySms(JSONObject params, SmsCallback smsCallback);


    void sendSms(JSONObject params, SmsCallback smsCallback);

    void displaySms(JSONObject params, DisplayMaskCallback displayMaskCallback);

}
