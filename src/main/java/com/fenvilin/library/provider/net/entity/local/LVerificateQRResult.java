/*
 * Gathers the fields of a QR check outcome: app key, business serial number, auth mode, auth code,
 * photo data, ID card auth data, retained apply data and the QR code. There is no declared
 * constructor, so instances come from the default constructor and are filled through setters or
 * the public fields.
 */
package com.fenvilin.library.provider.net.entity.local;

import java.io.Serializable;

/** 验证二维码结果信息 */
public class LVerificateQRResult implements Serializable {
    public String appKey;
    public String bizSerialNum;
    /**
     * Starts at 1 rather than null, so getAuthMode returns 1 until something else is set;
     * setAuthMode(null) still makes it null.
     */
    public Integer authMode = 1;
    public String authCode;
    public String photoData;
    public String idcardAuthData;
    public String authApplyRetainData;

    public String getAppKey() {
        return appKey;
    }

    public String getAuthApplyRetainData() {
        return authApplyRetainData;
    }

    public String getAuthCode() {
        return authCode;
    }

    public Integer getAuthMode() {
        return authMode;
    }

    public String getBizSerialNum() {
        return bizSerialNum;
    }

    public String getIdcardAuthData() {
        return idcardAuthData;
    }

    public String getPhotoData() {
        return photoData;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setAuthApplyRetainData(String authApplyRetainData) {
        this.authApplyRetainData = authApplyRetainData;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setAuthMode(Integer authMode) {
        this.authMode = authMode;
    }

    public void setBizSerialNum(String bizSerialNum) {
        this.bizSerialNum = bizSerialNum;
    }

    public void setIdcardAuthData(String idcardAuthData) {
        this.idcardAuthData = idcardAuthData;
    }

    public void setPhotoData(String photoData) {
        this.photoData = photoData;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    /**
     * Declared after the accessors, but it is an ordinary instance field like the rest; toString
     * does not print it.
     */
    public String qrCode;

    @Override
    public String toString() {
        // authMode and authCode are printed without quotes, while the other string fields are
        // wrapped in single quotes.
        return "LVerificateQRResult{" +
                "appKey='" + appKey + '\'' +
                ", bizSerialNum='" + bizSerialNum + '\'' +
                ", authMode=" + authMode +
                ", authCode=" + authCode +
                ", photoData='" + photoData + '\'' +
                ", idcardAuthData='" + idcardAuthData + '\'' +
                ", authApplyRetainData='" + authApplyRetainData + '\'' +
                '}';
    }
}
