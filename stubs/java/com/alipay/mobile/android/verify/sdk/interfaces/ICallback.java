package com.alipay.mobile.android.verify.sdk.interfaces;

import java.util.Map;

/** Stand-in for the Alipay face verification SDK, which no registry serves: only the members the project calls; as on a device without Alipay, no verification passes (resultStatus 4000). */
public interface ICallback {
    void onResponse(Map<String, String> response);
}
