/*
 * Receives recognised speech as text, together with a result code.
 */
package com.alibaba.gov.android.api.dialog;


public interface OnVoiceResultListener {
    void onVoiceResult(String voiceText, int resultCode);
}
