// Stand-in for the Ariver mini-app kernel (com.alibaba.ariver, not served): only the members the container calls.
package com.alibaba.ariver.kernel.common.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class JSONUtils {
    public static JSONObject parseObject(String text) {
        try {
            return text == null ? null : JSON.parseObject(text);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> T parseObject(byte[] bytes, Class<T> clazz) {
        try {
            return JSON.parseObject(new String(bytes, "UTF-8"), clazz);
        } catch (Exception e) {
            return null;
        }
    }

    public static JSONArray parseArray(String text) {
        try {
            return text == null ? null : JSON.parseArray(text);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getString(JSONObject object, String key) {
        return object == null ? null : object.getString(key);
    }

    public static JSONObject getJSONObject(JSONObject object, String key, JSONObject defaultValue) {
        JSONObject value = object == null ? null : object.getJSONObject(key);
        return value == null ? defaultValue : value;
    }
}
