package com.alibaba.gov.android.api.pbk;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/**
 * A module's entry service: starts its pages and reads its module config.
 */
public interface IEPPBBaseService {
    void setOptionConfig(Map<String, String> optionConfig);

    void start();

    void start(String uri);

    JSONObject getPageConfig(String scheme);

    <T> T getConfigByModule(String configKey, Class<T> clazz);

    String getOptionConfig(String key);
}
