/*
 * Describes one custom JS API: its name, description, implementing class name, parameter and
 * return-value entries, test cases and an extension map. Instances come only from the nested
 * Builder, which creates one object up front and writes each setter straight into it. The list
 * setters append and create their list on first use, so a list that is never set stays null.
 * build() hands back that same object, so builder calls made after build() still change it.
 */
package com.alibaba.gov.android.api.jupiter.plugin.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 自定义JsApi属性配置文件
 */
public class JSAPIConfig implements Serializable {

    /**
     * String类型
     */
    public static final String TYPE_STRING = "String";

    /**
     * boolean类型
     */
    public static final String TYPE_BOOLEAN = "Boolean";

    /**
     * number类型
     */
    public static final String TYPE_NUMBER = "Number";

    /**
     * map类型，比如JSON类型，即key-value的对象
     */
    public static final String TYPE_MAP = "Map";

    /**
     * list类型
     */
    public static final String TYPE_ARRAY = "Array";

    /**
     * api名称
     */
    private String apiName;

    /**
     * 功能描述
     */
    private String description;

    /**
     * 实现的java类全路径名
     */
    private String implClass;

    /**
     * Parameters in the order setParam added them; null if setParam was never called.
     */
    private List<JSAPIConfigParam> params;

    /**
     * Return-value entries, filled by setRetVal in the same way; null if never set.
     */
    private List<JSAPIConfigParam> retVal;

    private List<JSAPIConfigTestCase> testCases;

    /**
     * 扩展字段
     */
    private Map<String, Object> ext;

    /**
     * Private so that only Builder can create instances.
     */
    private JSAPIConfig() {
    }

    public String getApiName() {
        return apiName;
    }

    public String getDescription() {
        return description;
    }

    public String getImplClass() {
        return implClass;
    }

    public List<JSAPIConfigParam> getParams() {
        return params;
    }

    public List<JSAPIConfigParam> getRetVal() {
        return retVal;
    }

    public List<JSAPIConfigTestCase> getTestCases() {
        return testCases;
    }

    public Map<String, Object> getExt() {
        return ext;
    }

    public static class Builder {
        private JSAPIConfig jsapiConfig;

        public Builder() {
            jsapiConfig = new JSAPIConfig();
        }

        public Builder setApiName(String apiName) {
            jsapiConfig.apiName = apiName;
            return this;
        }

        public Builder setDescription(String description) {
            jsapiConfig.description = description;
            return this;
        }

        public Builder setImplClass(String implClass) {
            jsapiConfig.implClass = implClass;
            return this;
        }

        /**
         * Appends a new entry instead of replacing, so two calls with the same name keep both
         * entries.
         */
        public Builder setParam(String name, String type, String description) {
            if (jsapiConfig.params == null) {
                jsapiConfig.params = new ArrayList<>();
            }

            jsapiConfig.params.add(new JSAPIConfigParam(name, type, description));

            return this;
        }

        public Builder setRetVal(String name, String type, String description) {
            if (jsapiConfig.retVal == null) {
                jsapiConfig.retVal = new ArrayList<>();
            }

            jsapiConfig.retVal.add(new JSAPIConfigParam(name, type, description));

            return this;
        }

        /**
         * Appends one input/output pair; both maps are stored as given.
         */
        public Builder setTestCase(Map<String, Object> input, Map<String, Object> output) {
            if (jsapiConfig.testCases == null) {
                jsapiConfig.testCases = new ArrayList<>();
            }

            jsapiConfig.testCases.add(new JSAPIConfigTestCase(input, output));

            return this;
        }

        /**
         * Stores the map reference as given and replaces any earlier one.
         */
        public Builder setExt(Map<String, Object> ext) {
            jsapiConfig.ext = ext;
            return this;
        }

        /**
         * Returns the same instance on every call, not a copy.
         */
        public JSAPIConfig build() {
            return jsapiConfig;
        }
    }
}
