/*
 * Holds one module's settings. These are a JSON config read from the app config under the module's
 * "module_config" entry, plus a string map of option values that callers merge in. Getters read
 * named entries such as "main", "theme" and "baseUrl", and per-page entries under
 * "pageDescription".
 */
package com.alibaba.gov.android.eppbkit;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.common.config.AppConfig;

import java.util.HashMap;
import java.util.Map;

public class EPPBKitConfigManager {
    private JSONObject config;

    private Map<String, String> otherConfig = new HashMap<>();

    public EPPBKitConfigManager() {

    }


    public void initConfig(String moduleName) {
        if (TextUtils.isEmpty(moduleName)) {
            return;
        }
        // An empty name, or a result that is not a JSONObject, keeps the config already loaded.
        Object configObject = AppConfig.getConfig(moduleName, "module_config");
        if (configObject == null) {
            return;
        }
        if (configObject instanceof JSONObject) {
            config = (JSONObject) configObject;
        }
    }

    public void optionConfig(Map<String, String> optionConfig) {
        if (optionConfig != null) {
            // Merges both ways: the stored map takes the caller's entries, which override, and the
            // caller's map then receives every stored entry.
            otherConfig.putAll(optionConfig);
            optionConfig.putAll(otherConfig);
        }
    }

    public String getOptionConfig(String key) {
        if (otherConfig == null) {
            return "";
        }
        return otherConfig.get(key);
    }

    public <T> T getConfig(String configKey, Class<T> clazz) {
        if (config != null) {
            return config.getObject(configKey, clazz);
        }
        return null;
    }


    public String getMainPage() {
        return config.getString("main");
    }

    public JSONObject getTheme() {
        return config.getJSONObject("theme");
    }

    public String getBaseHost() {
        String baseUrl = config.getString("baseUrl");
        // An empty module "baseUrl" falls back to the app-wide "baseUrl".
        if (TextUtils.isEmpty(baseUrl)) {
            return AppConfig.getString("baseUrl");
        }
        return baseUrl;
    }

    public JSONObject getPageConfig(String scheme) {
        JSONObject pageDescription = config.getJSONObject("pageDescription");
        if (pageDescription != null) {
            // Returns null when there is no pageDescription or it has no entry for this scheme.
            return pageDescription.getJSONObject(scheme);
        }
        return null;
    }
}
