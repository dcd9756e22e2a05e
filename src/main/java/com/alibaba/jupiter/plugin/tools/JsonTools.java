package com.alibaba.jupiter.plugin.tools;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

/**
 * Reads JSAPI params with defaults.
 */
public class JsonTools {
    /** The string under key, or null when it is missing or empty. */
    public static String getStringValue(JSONObject jsonObject, String key) {
        return getStringValue(jsonObject, key, null);
    }

    /** The string under key, or defaultValue when it is missing or empty. */
    public static String getStringValue(JSONObject jsonObject, String key, String defaultValue) {
        String value = jsonObject == null ? null : jsonObject.getString(key);
        return TextUtils.isEmpty(value) ? defaultValue : value;
    }
}
