/*
 * Holds an app key, apply data and an integer auth mode, plus a QR code supplied separately, as
 * one serializable holder with public fields and accessors.
 */
package com.fenvilin.library.provider.net.entity.local;

import java.io.Serializable;

/** 用于验证二维码校验申请 */
public class LValidateQRApply implements Serializable {
    public String qrCode;
    public String appKey;
    public String applyData;
    public Integer authMode;

    /**
     * qrCode is not a parameter, so it stays null until setQrCode is called or the field is
     * assigned. authMode is a boxed Integer and may also be null.
     */
    public LValidateQRApply(String appKey,String applyData,Integer authMode){
        this.appKey = appKey;
        this.applyData = applyData;
        this.authMode = authMode;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getApplyData() {
        return applyData;
    }

    public Integer getAuthMode() {
        return authMode;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setApplyData(String applyData) {
        this.applyData = applyData;
    }

    public void setAuthMode(Integer authMode) {
        this.authMode = authMode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    /**
     * qrCode is left out of the printed text, so a set QR code never appears in this output.
     */
    @Override
    public String toString() {
        return "LValidateQRApply{" +
                "appKey='" + appKey + '\'' +
                ", applyData='" + applyData + '\'' +
                ", authMode=" + authMode +
                '}';
    }
}
