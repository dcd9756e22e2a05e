// Stand-in for the Ariver mini-app kernel (com.alibaba.ariver, not served): only the members the container calls.
package com.alibaba.ariver.kernel.common.service;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public interface RVConfigService {
    interface OnConfigChangeListener {
        void onChange(String value);
    }

    String getConfigWithProcessCache(String key, String defaultValue);

    String getConfig(String key, String defaultValue);

    String getConfig(String key, String defaultValue, OnConfigChangeListener listener);

    boolean getConfigBoolean(String key, boolean defaultValue);

    void putConfigCache(String key, String value);

    void clearProcessCache();

    JSONObject getConfigJSONObject(String key);

    JSONArray getConfigJSONArray(String key);
}
