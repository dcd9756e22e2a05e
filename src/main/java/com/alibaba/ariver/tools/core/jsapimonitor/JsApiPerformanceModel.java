/*
 * Holds one recorded JS API call (app, call id, API name, page, parameters, result, mode and the
 * two timestamps) and renders it either as an arrow-joined log line or as a JSON object. Instances
 * are created through the nested Builder, which collects the fields and hands itself to the
 * constructor. Afterwards most fields can still be changed by setters, while the call mode can
 * only be set through the builder. Both renderings derive the cost from the two timestamps instead
 * of storing it, and the static comparator orders records by start time.
 */
package com.alibaba.ariver.tools.core.jsapimonitor;

import com.alibaba.fastjson.JSONObject;

import java.util.Comparator;

public class JsApiPerformanceModel {

    /**
     * Identifier of the app the call was made in; it appears in toString but is not written by
     * toJson.
     */
    private String mAppId;
    // 接口调用id
    private String mCallId;
    // 接口名称
    private String mJsApiName;
    // 调用参数
    private JSONObject mCallParam;
    // 调用开始时间
    private long mStartCallTime;
    // 返回时间
    private long mCallbackTime;
    // 同步调用还是异步调用
    private String mCallMode;
    /**
     * Result returned by the call; it may be null, and both renderings handle that case.
     */
    private JSONObject mCallResult;
    // 页面url
    private String mPage;

    /**
     * Copies every builder field as is with no validation, so unset strings and JSON objects stay
     * null and unset times stay 0.
     */
    public JsApiPerformanceModel(Builder builder) {
        this.mAppId = builder.mAppId;
        this.mCallId = builder.mCallId;
        this.mJsApiName = builder.mJsApiName;
        this.mCallParam = builder.mCallParam;
        this.mStartCallTime = builder.mStartCallTime;
        this.mCallbackTime = builder.mCallbackTime;
        this.mCallMode = builder.mCallMode;
        this.mPage = builder.mPage;
        this.mCallResult = builder.mCallResult;
    }

    public String getAppId() {
        return mAppId;
    }

    public void setAppId(String mAppId) {
        this.mAppId = mAppId;
    }

    public String getCallId() {
        return mCallId;
    }

    public void setCallId(String mCallId) {
        this.mCallId = mCallId;
    }

    public String getJsApiName() {
        return mJsApiName;
    }

    public void setJsApiName(String mJsApiName) {
        this.mJsApiName = mJsApiName;
    }

    public JSONObject getCallParam() {
        return mCallParam;
    }

    public void setCallParam(JSONObject mCallParam) {
        this.mCallParam = mCallParam;
    }

    public long getStartCallTime() {
        return mStartCallTime;
    }

    public void setStartCallTime(long mStartCallTime) {
        this.mStartCallTime = mStartCallTime;
    }

    public long getCallbackTime() {
        return mCallbackTime;
    }

    public void setCallbackTime(long mCallbackTime) {
        this.mCallbackTime = mCallbackTime;
    }

    public String getCallMode() {
        return mCallMode;
    }

    public void setCallResult(JSONObject mCallResult) {
        this.mCallResult = mCallResult;
    }

    public JSONObject getCallResult() {
        return this.mCallResult;
    }

    public String getPage() {
        return mPage;
    }

    public void setPage(String mPage) {
        this.mPage = mPage;
    }

    @Override
    public String toString() {
        // Cost is computed here, e.g. start 1000 and callback 1250 print "cost time=250ms"; if the
        // callback time was never set it stays 0 and the printed cost is negative. Null parameters
        // or result print as "null" rather than throwing.
        return "appId=" + mAppId + "->" +
                "jsapi name=" + mJsApiName + "->" +
                "page=" + mPage + "->" +
                "call mode=" + mCallMode + "->" +
                "start call time=" + mStartCallTime + "->" +
                "cost time=" + (mCallbackTime - mStartCallTime) + "ms" + "->" +
                "call param=" + ((mCallParam != null ? mCallParam.toJSONString() : "null") + "->") +
                "call result=" + ((mCallResult != null ? mCallResult.toJSONString() : "null"));
    }

    /**
     * Builds the JSON report: the call id goes out under "order", the call mode string under
     * "isSync", and cost is recomputed from the two timestamps as in toString. A null result is
     * sent as an empty object, so "respData" is always an object, while the parameters are put as
     * they are.
     */
    public JSONObject toJson() {
        JSONObject result = new JSONObject();
        result.put("name", mJsApiName);
        result.put("cost", mCallbackTime - mStartCallTime);
        result.put("startTime", mStartCallTime);
        result.put("isSync", mCallMode);
        result.put("order", mCallId);
        result.put("reqParams", mCallParam);
        result.put("respData", mCallResult != null ? mCallResult : new JSONObject());
        return result;
    }

    /**
     * Orders records by ascending start call time, e.g. a record started at 1000 sorts before one
     * started at 1200 because the difference is negative.
     */
    public static final Comparator<JsApiPerformanceModel> PERFORMANCE_MODEL_COMPARATOR = new Comparator<JsApiPerformanceModel>() {
        @Override
        public int compare(JsApiPerformanceModel o1, JsApiPerformanceModel o2) {
            return (int) (o1.getStartCallTime() - o2.getStartCallTime());
        }
    };

    /**
     * Collects the fields through chainable setters; each returns the same builder, so calls can
     * come in any order and a repeated call to one setter overwrites the earlier value.
     */
    public static class Builder {
        private String mAppId;
        private String mCallId;
        private String mJsApiName;
        private String mPage;
        private JSONObject mCallParam;
        private long mStartCallTime;
        private long mCallbackTime;
        private String mCallMode;
        private JSONObject mCallResult;

        public Builder appId(String mAppId) {
            this.mAppId = mAppId;
            return this;
        }

        public Builder callId(String mCallId) {
            this.mCallId = mCallId;
            return this;
        }

        public Builder jsApiName(String mJsApiName) {
            this.mJsApiName = mJsApiName;
            return this;
        }

        public Builder callParam(JSONObject mCallParam) {
            this.mCallParam = mCallParam;
            return this;
        }

        public Builder startCallTime(long mStartCallTime) {
            this.mStartCallTime = mStartCallTime;
            return this;
        }

        public Builder callbackTime(long mCallbackTime) {
            this.mCallbackTime = mCallbackTime;
            return this;
        }

        public Builder callMode(String mCallMode) {
            this.mCallMode = mCallMode;
            return this;
        }

        public Builder page(String page) {
            this.mPage = page;
            return this;
        }

        public Builder callResult(JSONObject callResult) {
            this.mCallResult = callResult;
            return this;
        }

        /**
         * Each call makes a new model from the builder's current values, so one builder can
         * produce several records.
         */
        public JsApiPerformanceModel build() {
            return new JsApiPerformanceModel(this);
        }
    }
}
