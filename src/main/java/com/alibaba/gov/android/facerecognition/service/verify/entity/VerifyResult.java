/*
 * Holds the fields of one identity verification result as public mutable strings, plus an expiry
 * time stored as a long.
 */
package com.alibaba.gov.android.facerecognition.service.verify.entity;

public class VerifyResult {
    /**
     * 是否通过
     */
    public String pass;
    /**
     * 证件号码
     */
    public String certNo;
    /**
     * 证件类型
     */
    public String certType;
    /**
     * 姓名
     */
    public String certName;
    /**
     * 校验结果描述
     */
    public String message;
    /**
     * 业务码
     */
    public String bizNo;
    /**
     * certification expire time
     */
    public long expireTimestamp;
}
