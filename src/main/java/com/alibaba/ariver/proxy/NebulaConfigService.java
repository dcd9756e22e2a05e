package com.alibaba.ariver.proxy;

import com.alibaba.ariver.kernel.common.service.RVConfigService;
import com.alibaba.ariver.kernel.common.utils.JSONUtils;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Fixed in-memory config. Values come from the static map, falling back to defaultValue for an
 * unknown key, while listeners are ignored.
 */
public class NebulaConfigService implements RVConfigService {


    private static final Map<String, String> sCfgValue = new HashMap<>();
    static {
        sCfgValue.put("h5_nebulaUseNIO","YES");
    }

    @Override
    public String getConfigWithProcessCache(String key, String defaultValue) {
        return getConfig(key,defaultValue);
    }

    @Override
    public String getConfig(String key, String defaultValue) {
        String value = sCfgValue.get(key);
        return value != null ? value : defaultValue;
    }

    @Override
    public String getConfig(String key, String defaultValue, OnConfigChangeListener listener) {
        return getConfig(key, defaultValue);
    }

    @Override
    public boolean getConfigBoolean(String s, boolean b) {
        // The text "true" or "YES" in any case yields true; an unknown key yields b.
        String value = getConfig(s,null);
        if (value == null) {
            return b;
        }
        return "true".equalsIgnoreCase(value) || "YES".equalsIgnoreCase(value);

    }

    @Override
    public void putConfigCache(String s, String s1) {

    }

    @Override
    public void clearProcessCache() {

    }

    @Override
    public JSONObject getConfigJSONObject(String s) {
        return JSONUtils.parseObject(getConfig(s,null));
    }

    @Override
    public JSONArray getConfigJSONArray(String s) {
        return JSONUtils.parseArray(getConfig(s,null));
    }
}
