/*
 * Receives the outcome of an SMS verification as a success flag plus a result string.
 */
package com.alibaba.gov.android.api.face.recognition.sms;

/**
 * ISmsVerifyCallback
 *
 *
 */
public interface ISmsVerifyCallback {

    void onVerify(boolean success, String resultInfo);
}
