/*
 * Pairs a check data string with a business serial number in one serializable holder; both fields
 * are public and are also reachable through getters and setters, and toString prints them in that
 * order.
 */
package com.fenvilin.library.provider.net.entity.local;

import java.io.Serializable;

public class LQRApplyCompound implements Serializable {
    public String checkData;
    public String bizSerialNum;
    /**
     * The arguments come in the order checkData then bizSerialNum, matching the field order.
     */
    public LQRApplyCompound(String checkData,String bizSerialNum){
        this.checkData = checkData;
        this.bizSerialNum = bizSerialNum;
    }

    public String getBizSerialNum() {
        return bizSerialNum;
    }

    public String getCheckData() {
        return checkData;
    }

    public void setBizSerialNum(String bizSerialNum) {
        this.bizSerialNum = bizSerialNum;
    }

    public void setCheckData(String checkData) {
        this.checkData = checkData;
    }

    @Override
    public String toString() {
        return "LQRApplyCompound{" +
                "checkData='" + checkData + '\'' +
                ", bizSerialNum='" + bizSerialNum + '\'' +
                '}';
    }

}
