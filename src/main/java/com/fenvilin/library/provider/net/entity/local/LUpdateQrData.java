/*
 * Bundles a QR code string with a net voucher code and an app key in one serializable holder. The
 * constructor takes them in that same order and sets all three, and each also has a public field
 * plus a getter and setter.
 */
package com.fenvilin.library.provider.net.entity.local;

import java.io.Serializable;

/** 用于更新动态二维码内容 */
public class LUpdateQrData implements Serializable {
    public String qrCode;
    public String netVoucherCode;
    public String appKey;
    public LUpdateQrData(String qrCode,String netVoucherCode,String appKey){
        this.qrCode = qrCode;
        this.netVoucherCode = netVoucherCode;
        this.appKey = appKey;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getNetVoucherCode() {
        return netVoucherCode;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setNetVoucherCode(String netVoucherCode) {
        this.netVoucherCode = netVoucherCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    /**
     * Prints all three fields, each one quoted, in the constructor's order.
     */
    @Override
    public String toString() {
        return "LUpdateQrData{" +
                "qrCode='" + qrCode + '\'' +
                ", netVoucherCode='" + netVoucherCode + '\'' +
                ", appKey='" + appKey + '\'' +
                '}';
    }
}
