package com.alibaba.gov.android.api.wirelessportal;

import com.alibaba.fastjson.JSONObject;

/**
 * 1.远程配置center接口
 */
public interface IConfigService {

    /**
     * 获取Android远端所有配置参数 json string格式，最外层是key-value格式，key为moduleName，value为具体的配置
     */
    JSONObject getAllConfig();

    /**
     * 获取Android远端所有配置参数 json string格式，最外层是key-value格式，key为moduleName，value为具体的配置
     */
    JSONObject getNewAllConfig();

    /**
     * 获取指点模块的远端配置参数
     * @param moduleName 远端配置key
     */
    String getNewConfig(String moduleName);

    /**
     * 获取指点模块的远端配置参数
     * @param moduleName 远端配置key
     */
    String getConfig(String moduleName);

    /**
     * Fetches remote configuration; the getters read what has been loaded.
     */
    void loadConfig();
}
