/*
 * Result of creating an order: an order id, an invalid time, an int status and wxSignInfo. orderId
 * and invalidTime have setters and can be replaced later; status and wxSignInfo stay as first
 * filled.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;

public class MallCreateOrder implements Serializable {
    private String invalidTime;
    private String orderId;
    private int status;
    private String wxSignInfo;

    public String getInvalidTime() {
        return invalidTime;
    }

    public void setInvalidTime(String invalidTime) {
        this.invalidTime = invalidTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getStatus() {
        return status;
    }

    public String getWxSignInfo() {
        return wxSignInfo;
    }
}
