/*
 * Reads app-level settings from AppConfig: the app id as stored, and the config host taken from
 * the JSON held under configCenter.
 */
package com.alibaba.gov.android.config.request.common;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.gov.android.foundation.utils.GLog;

public class AppConfigHelper {
    public static String getAppId() {
        return AppConfig.getString("appId");
    }

    /**
     * Returns null when configCenter is empty, has no host, or fails to parse. For example,
     * {"host":"h1"} yields h1, while a value that is not JSON is logged and gives null.
     */
    public static String getConfigHost() {
        try {
            String configCenter = AppConfig.getString("configCenter");
            if (!TextUtils.isEmpty(configCenter)) {
                JSONObject jsonObject = JSON.parseObject(configCenter);
                return jsonObject.getString("host");
            }
        } catch (Exception e) {
            GLog.e("get config host error ", e.getLocalizedMessage(), e);
        }
        return null;
    }
}
