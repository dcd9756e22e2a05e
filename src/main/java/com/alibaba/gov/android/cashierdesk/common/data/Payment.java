package com.alibaba.gov.android.cashierdesk.common.data;

/**
 * One way to pay from the cashier desk's module config: its label, type, service class and key.
 */
public class Payment {
    private String desc;
    private String type;
    private String implClass;
    private String appKey;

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

    public String getImplClass() {
        return implClass;
    }

    public void setImplClass(String implClass) {
        this.implClass = implClass;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }
}
