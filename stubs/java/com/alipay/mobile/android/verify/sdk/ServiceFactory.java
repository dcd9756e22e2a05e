package com.alipay.mobile.android.verify.sdk;

import android.app.Activity;

import com.alipay.mobile.android.verify.sdk.interfaces.IService;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the Alipay face verification SDK, which no registry serves: only the members the project calls; as on a device without Alipay, no verification passes (resultStatus 4000). */
public class ServiceFactory {
    public static Builder create(Activity activity) {
        return new Builder();
    }

    public static class Builder {
        public IService build() {
            return (params, useVideo, callback) -> {
                Map<String, String> response = new HashMap<>();
                response.put("resultStatus", "4000");
                callback.onResponse(response);
            };
        }
    }
}
