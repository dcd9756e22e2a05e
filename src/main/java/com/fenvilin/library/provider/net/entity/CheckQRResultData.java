/*
 * Serializable payload of a QR validation response, carried as the data field of
 * ValidateQRResultData. It keeps five public string fields whose getters and setters neither check
 * nor convert values, so any field stays null when the source leaves it out.
 */
package com.fenvilin.library.provider.net.entity;

import java.io.Serializable;

public class CheckQRResultData implements Serializable {

    public String authResult;

    public String authResultRetainData;

    public String idCard;

    public String name;

    public String bizSerialNum;

    public String getAuthResult() {
        return authResult;
    }

    public String getAuthResultRetainData() {
        return authResultRetainData;
    }

    public String getBizSerialNum() {
        return bizSerialNum;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getName() {
        return name;
    }

    public void setAuthResult(String authResult) {
        this.authResult = authResult;
    }

    public void setAuthResultRetainData(String authResultRetainData) {
        this.authResultRetainData = authResultRetainData;
    }

    public void setBizSerialNum(String bizSerialNum) {
        this.bizSerialNum = bizSerialNum;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // Every field is printed, including the idCard and name values, so logging this object
        // writes them out in full.
        return "CheckQRResultData{" +
                "authResult='" + authResult + '\'' +
                ", authResultRetainData='" + authResultRetainData + '\'' +
                ", idCard='" + idCard + '\'' +
                ", name='" + name + '\'' +
                ", bizSerialNum='" + bizSerialNum + '\'' +
                '}';
    }
}
