/*
 * Holds one resource request seen by a page: its URL, method, size, status code, headers, time and
 * state, plus whether it was served locally and which kind of page loaded it. Instances are made
 * only through the nested Builder, whose build copies its fields into the private constructor.
 * After that, only size and the local flag can change. The page kind is never set directly; it is
 * derived when the page URL is given to the builder.
 */
package com.alibaba.ariver.tools.message;

import com.alibaba.ariver.tools.biz.RVToolsUrlHelper;

import java.io.Serializable;
import java.util.Map;

/**
 * 资源模型
 */
public class RVResourceModel implements Serializable {

    /**
     * pageType H5
     */
    public static final String PAGE_TYPE_H5 = "h5";
    /**
     * pageType 小程序
     */
    public static final String PAGE_TYPE_TINY = "tiny";
    /**
     * Values for the state field.
     */
    public static final String STATE_START = "start";
    public static final String STATE_FINISH = "finish";
    public static final String STATE_RESPONSE = "response";


    /**
     * Page that issued the request; the builder derives pageType from it.
     */
    private String pageUrl;
    /**
     * 本次请求网站资源的url
     */
    private String url;
    /**
     * 资源请求方法
     */
    private String method;
    /**
     * 资源资源大小
     */
    private long size;
    /**
     * 资源响应状态码
     */
    private int statusCode;
    /**
     * 资源响应头
     */
    private Map<String, String> headers;
    /**
     * 资源请求时间，请求
     */
    private long timeStamp;
    /**
     * 是否是离线资源
     */
    private boolean isLocal;
    /**
     * 资源状态
     */
    private String state;
    /**
     * 页面类型
     */
    private String pageType;


    /**
     * Copies every builder field; headers keeps the same map reference, so later changes to that
     * map show up in this model too.
     */
    private RVResourceModel(Builder builder) {
        this.pageUrl = builder.pageUrl;
        this.url = builder.url;
        this.method = builder.method;
        this.size = builder.size;
        this.statusCode = builder.statusCode;
        this.headers = builder.headers;
        this.timeStamp = builder.timeStamp;
        this.state = builder.state;
        this.pageType = builder.pageType;
        this.isLocal = builder.isLocal;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getMethod() {
        return method;
    }

    public long getSize() {
        return size;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public boolean isLocal() {
        return isLocal;
    }

    public String getState() {
        return state;
    }

    public String getPageType() {
        return pageType;
    }

    /**
     * Size and isLocal are the only fields writable after build. The Builder has no isLocal
     * setter, so every built model starts with isLocal false until setLocal is called.
     */
    public void setSize(long size) {
        this.size = size;
    }

    public void setLocal(boolean local) {
        isLocal = local;
    }

    /**
     * Fluent builder whose setters each return this so calls chain. build may run with any subset
     * of fields set, leaving unset strings and headers null and numbers zero.
     */
    public static final class Builder {
        private String pageUrl;
        private String url;
        private String method;
        private long size;
        private int statusCode;
        private Map<String, String> headers;
        private long timeStamp;
        private String state;
        private boolean isLocal;
        private String pageType;


        /**
         * Also sets pageType: a URL that RVToolsUrlHelper.isVhostUrl accepts yields tiny, and any
         * other yields h5. If pageUrl is never called, pageType stays null.
         */
        public Builder pageUrl(String val) {
            pageUrl = val;
            if (RVToolsUrlHelper.isVhostUrl(val)) {
                pageType = PAGE_TYPE_TINY;
            } else {
                pageType = PAGE_TYPE_H5;
            }
            return this;
        }


        public Builder url(String val) {
            url = val;
            return this;
        }

        public Builder method(String val) {
            method = val;
            return this;
        }

        public Builder size(long val) {
            size = val;
            return this;
        }

        public Builder statusCode(int val) {
            statusCode = val;
            return this;
        }

        public Builder headers(Map<String, String> val) {
            headers = val;
            return this;
        }

        public Builder timeStamp(long val) {
            timeStamp = val;
            return this;
        }

        public Builder state(String val) {
            state = val;
            return this;
        }

        /**
         * Each call creates a new model from the builder's current state, so one builder can
         * produce several models that share the same headers map.
         */
        public RVResourceModel build() {
            return new RVResourceModel(this);
        }
    }


    @Override
    public String toString() {
        return "RVResourceModel{" +
            "pageUrl='" + pageUrl + '\'' +
            ", url='" + url + '\'' +
            ", method='" + method + '\'' +
            ", size=" + size +
            ", statusCode=" + statusCode +
            ", headers=" + headers +
            ", timeStamp=" + timeStamp +
            ", isLocal=" + isLocal +
            ", state='" + state + '\'' +
            ", pageType='" + pageType + '\'' +
            '}';
    }
}
