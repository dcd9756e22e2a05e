package com.alibaba.jupiter.extension.sso.bean;

import com.alibaba.fastjson.JSONObject;

/**
 * One SSO config entry: URLs starting with urlPrefix log in through SSO (with params added to the
 * login request) unless they already carry checkParamKey.
 */
public class ConfigItem {
    public String urlPrefix;
    public JSONObject params;
    public String checkParamKey;

    @Override
    public String toString() {
        return "ConfigItem{urlPrefix=" + urlPrefix + ", params=" + params + ", checkParamKey=" + checkParamKey + "}";
    }
}
