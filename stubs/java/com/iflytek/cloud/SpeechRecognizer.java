/*
 * Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud): a dictation recognizer on a device
 * without the speech service. Its start-up reports ERROR_COMPONENT_NOT_INSTALLED to the InitListener,
 * and each dictation ends in that error.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();

    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        SpeechRecognizer recognizer = new SpeechRecognizer();
        if (listener != null) {
            recognizer.handler.post(() -> listener.onInit(SpeechError.ERROR_COMPONENT_NOT_INSTALLED));
        }
        return recognizer;
    }

    /** A null value clears the key; "params" null clears them all. */
    public boolean setParameter(String key, String value) {
        if ("params".equals(key) && value == null) {
            params.clear();
        } else if (value == null) {
            params.remove(key);
        } else {
            params.put(key, value);
        }
        return true;
    }

    public int startListening(RecognizerListener listener) {
        handler.post(() -> listener.onError(new SpeechError(SpeechError.ERROR_COMPONENT_NOT_INSTALLED)));
        return SpeechError.ERROR_COMPONENT_NOT_INSTALLED;
    }

    public void stopListening() {
    }
}
