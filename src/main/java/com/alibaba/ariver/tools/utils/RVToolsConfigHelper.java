/*
 * Reads JSON config groups through RVConfigService and decides, per app id, whether a feature is
 * on, using a blacklist, a whitelist and an enable flag. Any failure along the way ends as a null
 * config or as disabled.
 */
package com.alibaba.ariver.tools.utils;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVConfigService;
import com.alibaba.fastjson.JSONObject;

/**
 * config 帮助类
 */
public class RVToolsConfigHelper {


    public static JSONObject getCommonConfig(String group) {
        try {
            // If the config service is absent, the call throws inside the try, so the result is
            // null as for any other error.
            return RVProxy.get(RVConfigService.class).getConfigJSONObject(group);
        } catch (Exception e) {
            //do nothing
        }
        return null;
    }


    public static boolean isEnable(String key, String appId) {
        return isEnable(getCommonConfig(key), appId);
    }

    /**
     * Blacklist beats whitelist, which beats enable. Both lists are plain strings checked with
     * contains, so an id matches if it appears anywhere in the text. A null object, a null appId
     * or a missing enable key throws inside the try and returns false, even for a whitelisted app.
     */
    public static boolean isEnable(JSONObject jsonObject, String appId) {
        try {
            String blacklist = jsonObject.getString("blacklist");
            String whitelist = jsonObject.getString("whitelist");
            boolean enable = jsonObject.getBoolean("enable");
            if (blacklist != null && blacklist.contains(appId)) {
                return false;
            }
            if (whitelist != null && whitelist.contains(appId)) {
                return true;
            }
            return enable ? true : false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
