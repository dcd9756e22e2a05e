package com.alibaba.gov.log.util;

import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.fastjson.JSONObject;

/**
 * The log module's settings from the SDK config's "log" object.
 */
public class LogConfigUtil {

    /**
     * Where the log file is uploaded ("uploadFileApi"); null when the config names none.
     */
    public static String getUploadFileApi() {
        JSONObject config = AppConfig.getJSONObjectConfig("log");
        return config == null ? null : config.getString("uploadFileApi");
    }
}
