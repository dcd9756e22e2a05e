/*
 * Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud): an error and its code.
 */
package com.iflytek.cloud;

public class SpeechError extends Exception {
    /** The speech component (service) is not installed on this device. */
    public static final int ERROR_COMPONENT_NOT_INSTALLED = 21001;
    private final int code;

    public SpeechError(int code) {
        super("speech service not installed");
        this.code = code;
    }

    public int getErrorCode() {
        return code;
    }
}
