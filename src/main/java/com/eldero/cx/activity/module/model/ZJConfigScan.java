/*
 * Serializable settings for a scan: a pay type code, a prefix and a url, with plain getters and
 * setters and no checks on the values.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;

public class ZJConfigScan implements Serializable {
    private static final long serialVersionUID = 1L;

    private int payType;
    /**
     * Stored as given; nothing in this class compares it against scanned text.
     */
    private String prefix;
    private String url;


    public int getPayType() {
        return payType;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getUrl() {
        return url;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
