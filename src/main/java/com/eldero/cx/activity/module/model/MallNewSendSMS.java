/*
 * Wraps a single verifyCodeNo string with one getter and one setter and no checks.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;

/**
 * 短信编号实体类
 */
public class MallNewSendSMS implements Serializable {
    private static final long serialVersionUID = 1L;
    private String verifyCodeNo;

    public String getVerifyCodeNo() {
        return verifyCodeNo;
    }

    public void setVerifyCodeNo(String verifyCodeNo) {
        this.verifyCodeNo = verifyCodeNo;
    }
}
