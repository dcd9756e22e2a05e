/*
 * One message record: id, content, creation time, an amount kept as a string, and a boolean
 * status. All of them are read-only after deserialization.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;

public class ZJMessageBean implements Serializable {
    private String amount;
    private String content;
    private String createTime;
    private String id;
    private boolean status;

    public String getAmount() {
        return amount;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    public boolean isStatus() {
        return status;
    }
}
