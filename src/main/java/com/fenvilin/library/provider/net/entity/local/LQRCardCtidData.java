/*
 * Collects a card holder's ID number, name, ID validity start and end, voucher code, app key,
 * business serial, download mode and ID card auth data in one serializable holder. The no-argument
 * constructor creates it, and setters or the public fields fill it in. downloadMode is tied to
 * LQRdownLoadDataApply.DEFAULT_DOWNLOAD_MODE, because both the constructor and the setter write
 * that constant.
 */
package com.fenvilin.library.provider.net.entity.local;

import java.io.Serializable;

public class LQRCardCtidData implements Serializable {
    public String authIdCard;
    public String authName;
    public String idCardValidStart;
    public String idCardValidEnd;
    public String netVoucherCode;
    public String appKey;
    public String businessSerial;
    /**
     * Because this field is public, direct assignment can still give it a value other than the
     * default constant that the setter always writes.
     */
    public String downloadMode;
    public String idcardAuthData;

    /**
     * Only downloadMode is set here; every other field stays null until its setter runs or the
     * field is assigned.
     */
    public LQRCardCtidData(){
        downloadMode = LQRdownLoadDataApply.DEFAULT_DOWNLOAD_MODE;
    }
    public String getAppKey() {
        return appKey;
    }

    public String getAuthIdCard() {
        return authIdCard;
    }

    public String getAuthName() {
        return authName;
    }

    public String getBusinessSerial() {
        return businessSerial;
    }

    public String getDownloadMode() {
        return downloadMode;
    }

    public String getIdCardValidEnd() {
        return idCardValidEnd;
    }

    public String getIdCardValidStart() {
        return idCardValidStart;
    }

    public String getIdcardAuthData() {
        return idcardAuthData;
    }

    public String getNetVoucherCode() {
        return netVoucherCode;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setAuthIdCard(String authIdCard) {
        this.authIdCard = authIdCard;
    }

    public void setAuthName(String authName) {
        this.authName = authName;
    }

    public void setBusinessSerial(String businessSerial) {
        this.businessSerial = businessSerial;
    }

    /** 下载模式固定为默认值，传入的参数被忽略 */
    public void setDownloadMode(String downloadMode) {
        this.downloadMode = LQRdownLoadDataApply.DEFAULT_DOWNLOAD_MODE;
    }

    public void setIdCardValidEnd(String idCardValidEnd) {
        this.idCardValidEnd = idCardValidEnd;
    }

    public void setIdCardValidStart(String idCardValidStart) {
        this.idCardValidStart = idCardValidStart;
    }

    public void setIdcardAuthData(String idcardAuthData) {
        this.idcardAuthData = idcardAuthData;
    }

    public void setNetVoucherCode(String netVoucherCode) {
        this.netVoucherCode = netVoucherCode;
    }

    /**
     * The output covers seven of the nine fields; businessSerial and idcardAuthData are not
     * printed.
     */
    @Override
    public String toString() {
        return "LQRCardCtidData{" +
                "authIdCard='" + authIdCard + '\'' +
                ", authName='" + authName + '\'' +
                ", idCardValidStart='" + idCardValidStart + '\'' +
                ", idCardValidEnd='" + idCardValidEnd + '\'' +
                ", netVoucherCode='" + netVoucherCode + '\'' +
                ", appKey='" + appKey + '\'' +
                ", downloadMode='" + downloadMode + '\'' +
                '}';
    }

}
