package com.eldero.cx.activity.module.download;

/**
 * Why a download failed: the HTTP status (0 when the request never got an answer) and the message.
 */
public class DownloadError {
    private final int code;
    private final String message;

    public DownloadError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
