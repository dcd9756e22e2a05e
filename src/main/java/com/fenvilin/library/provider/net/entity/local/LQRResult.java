/*
 * Carries an app key, check data and business serial number as one serializable result, with
 * public fields and matching getters and setters. It holds the same check data and serial pair as
 * LQRApplyCompound plus the app key. Neither class extends the other, so one cannot be passed
 * where the other is expected.
 */
package com.fenvilin.library.provider.net.entity.local;

import java.io.Serializable;

/** 用于返回应用网证二维码数据的结果信息 */
public class LQRResult implements Serializable {
    public String appKey;
    public String checkData;
    public String bizSerialNum;
    /**
     * The arguments come in the order appKey, checkData, bizSerialNum, which is also the order
     * toString uses.
     */
    public LQRResult(String appKey,String checkData,String bizSerialNum){
        this.appKey = appKey;
        this.checkData = checkData;
        this.bizSerialNum = bizSerialNum;
    }
    public String getAppKey() {
        return appKey;
    }

    public String getBizSerialNum() {
        return bizSerialNum;
    }

    public String getCheckData() {
        return checkData;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setBizSerialNum(String bizSerialNum) {
        this.bizSerialNum = bizSerialNum;
    }

    public void setCheckData(String checkData) {
        this.checkData = checkData;
    }

    @Override
    public String toString() {
        return "LQRResult{" +
                "appKey='" + appKey + '\'' +
                ", checkData='" + checkData + '\'' +
                ", bizSerialNum='" + bizSerialNum + '\'' +
                '}';
    }

}
