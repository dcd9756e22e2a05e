/*
 * Reports the outcome of a points exchange as a success flag, a message and a record id, all set
 * and read through plain accessors.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;

public class PointsMallExchangeResult implements Serializable {
    public static final long serialVersionUID = 1L;

    /**
     * 成功标志
     */
    public boolean success;
    /**
     * 提示信息
     */
    public String message;
    /**
     * 兑换记录id
     */
    public String recordId;

    /**
     * A new instance returns false here and holds a null recordId until the setters run.
     */
    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }
}
