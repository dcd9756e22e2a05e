/*
 * Shows a voice input dialog with a hint and passes the recognised text to the listener.
 */
package com.alibaba.gov.android.api.dialog;

import android.content.Context;

public interface IVoiceRecognitionDialogService {
    void showVoiceDialog(Context context, String hint, OnVoiceResultListener listener);
}
