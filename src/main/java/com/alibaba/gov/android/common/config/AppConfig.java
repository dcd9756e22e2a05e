/*
 * Keeps two JSON configurations, a global one and a module one, in static fields that the setters
 * parse from strings, and answers key lookups from them. Untyped lookups try the global config
 * first and fall back to the module config. Typed lookups read only the config named by
 * MODULE_CONFIG or GLOBAL_CONFIG. Until a setter has stored a parsed config, lookups against it
 * yield null.
 */
package com.alibaba.gov.android.common.config;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.foundation.utils.GLog;

public class AppConfig {
    public static final String MODULE_CONFIG = "module_config";
    public static final String GLOBAL_CONFIG = "global_config";
    private static final String TAG = "APP_CONFIG";
    private static JSONObject sGlobalConfig;
    private static JSONObject sModuleConfig;

    public static String getString(String key) {
        Object string = getConfig(key);
        // A missing key gives null here, unlike the two-argument overload below.
        return null == string ? null : String.valueOf(string);
    }

    public static String getString(String key, String type) {
        // String.valueOf on a null Object yields the text "null", so a missing key or an unknown
        // type returns "null" rather than null.
        return String.valueOf(getConfig(key, type));
    }

    public static JSONObject getJSONObjectConfig(String key) {
        try {
            // A value that is not a JSONObject raises ClassCastException, which is logged and
            // turned into a null result.
            return (JSONObject) getConfig(key);
        } catch (Exception e) {
            GLog.e(TAG, e.getLocalizedMessage(), e);
        }
        return null;
    }

    public static JSONObject getJSONObjectConfig(String key, String type) {
        try {
            return (JSONObject) getConfig(key, type);
        } catch (Exception e) {
            GLog.e(TAG, e.getLocalizedMessage(), e);
        }
        return null;
    }

    public static Object getConfig(String key) {
        // When both configs hold the same key, the global value wins; the module config is read
        // only when the global lookup gives null.
        Object object = getConfigInternal(sGlobalConfig, key);
        if (object == null) {
            object = getConfigInternal(sModuleConfig, key);
        }

        return object;
    }

    public static Object getConfig(String key, String type) {
        if (GLOBAL_CONFIG.equals(type)) {
            return getConfigInternal(sGlobalConfig, key);
        } else if (MODULE_CONFIG.equals(type)) {
            return getConfigInternal(sModuleConfig, key);
        }
        // Any type other than the two constants, including null, returns null.
        return null;
    }

    private static Object getConfigInternal(Object config, String key) {
        // A config that was never set is null and fails this check, so the lookup yields null.
        if (config instanceof JSONObject) {
            return ((JSONObject) config).get(key);
        }
        return null;
    }

    public static void setGlobalConfig(String config) {
        try {
            sGlobalConfig = JSONObject.parseObject(config);
        } catch (JSONException e) {
            GLog.e(TAG, e.getLocalizedMessage(), e);
        }
    }

    public static void setModuleConfig(String config) {
        try {
            sModuleConfig = JSONObject.parseObject(config);
        } catch (JSONException e) {
            GLog.e(TAG, e.getLocalizedMessage(), e);
        }
    }

    public static JSONObject getModuleConfig() {
        return sModuleConfig;
    }

    public static JSONObject getGlobalConfig() {
        return sGlobalConfig;
    }

    public static String getBaseHost(){
        return getString("baseHost", AppConfig.MODULE_CONFIG);
    }

    public static String getPlatformHost(){
        return getString("platformHost", AppConfig.GLOBAL_CONFIG);
    }
}
