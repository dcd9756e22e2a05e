package com.alipay.face.api;

import android.content.Context;
import android.os.Build;

import java.util.Map;

/**
 * Stand-in for the Alipay ZIM face verification SDK (not served). This device has no face
 * verification engine: verify() answers with a system error (code 1001), so verification never passes.
 */
public class ZIMFacade {
    public static final int CODE_SYSTEM_ERROR = 1001;
    private ZIMUICustomListener customUIListener;

    public static void install(Context context) {
    }

    /** Device description that the server needs to create a verification. */
    public static String getMetaInfos(Context context) {
        return "{\"deviceType\":\"android\",\"osVersion\":\"" + Build.VERSION.RELEASE + "\",\"apdidToken\":\"\"}";
    }

    public void verify(String certifyId, boolean useMsgBox, Map extParams, ZIMCallback callback) {
        ZIMResponse response = new ZIMResponse();
        response.code = CODE_SYSTEM_ERROR;
        response.reason = "face verification is not available on this device";
        callback.response(response);
    }

    public void setCustomUIListener(ZIMUICustomListener listener) {
        customUIListener = listener;
    }
}
