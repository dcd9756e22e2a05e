/*
 * Plain holder for one share channel's settings, filled through its setters and read through its
 * getters. No field is checked or given a default, so any of them may be null.
 */
package com.alibaba.gov.android.share.common.data;

/**
 * One share channel from the share config: its label, type, app key and secret, service class.
 */
public class ShareItem {
    private String desc;
    private String type;
    private String shareKey;
    private String shareSecret;
    /**
     * Holds a class name as text; this class doesn't load or check it.
     */
    private String implClass;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getShareKey() {
        return shareKey;
    }

    public void setShareKey(String shareKey) {
        this.shareKey = shareKey;
    }

    public String getShareSecret() {
        return shareSecret;
    }

    public void setShareSecret(String shareSecret) {
        this.shareSecret = shareSecret;
    }

    public String getImplClass() {
        return implClass;
    }

    public void setImplClass(String implClass) {
        this.implClass = implClass;
    }
}
