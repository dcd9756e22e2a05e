/*
 * Records a payment result as three strings: amount, payMethod and payStatus. Amount stays text,
 * so any numeric parsing or comparison is left to whoever reads the bean.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;

/**
 * 支付状态实体类
 */
public class JsonMallPay implements Serializable {
    private static final long serialVersionUID = 1L;
    private String amount;
    private String payMethod;
    private String payStatus;

    public String getAmount() {
        return amount;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }
}
