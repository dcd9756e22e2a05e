package com.alibaba.ariver.proxy;

import com.alibaba.ariver.kernel.common.service.RVConfigService;
import com.alibaba.ariver.kernel.common.utils.JSONUtils;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Fixed in-memory config. Values come only from the static map, while defaultValue and listeners
 * are ignored, so an unknown key yields null rather than the default.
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
        return sCfgValue.get(key);
    }

    @Override
    public String getConfig(String key, String defaultValue, OnConfigChangeListener listener) {
        return sCfgValue.get(key);
    }

    @Override
    public boolean getConfigBoolean(String s, boolean b) {
        // Only the text "true" in any case yields true, and b is never used. The stored "YES"
        // under h5_nebulaUseNIO reads as false here.
        return "true".equalsIgnoreCase(getConfig(s,null));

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
