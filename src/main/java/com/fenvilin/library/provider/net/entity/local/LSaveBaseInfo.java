/*
 * Groups an app key, a QR code and a ctid info string in one serializable holder, with public
 * fields plus getters and setters.
 */
package com.fenvilin.library.provider.net.entity.local;

import java.io.Serializable;

/** 存储生成二维码需要的一些信息 */
public class LSaveBaseInfo implements Serializable {
    public String appKey;
    public String qrCode;
    public String ctidInfo;
    /**
     * The parameters come in the order appKey, ctidInfo, qrCode. This differs from the field order
     * and from the toString order, so swapping the two string arguments at a call site still
     * compiles.
     */
    public LSaveBaseInfo(String appKey,String ctidInfo,String qrCode){
        this.appKey = appKey;
        this.qrCode = qrCode;
        this.ctidInfo = ctidInfo;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getCtidInfo() {
        return ctidInfo;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setCtidInfo(String ctidInfo) {
        this.ctidInfo = ctidInfo;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    @Override
    public String toString() {
        return "LSaveBaseInfo{" +
                "appKey='" + appKey + '\'' +
                ", qrCode='" + qrCode + '\'' +
                ", ctidInfo='" + ctidInfo + '\'' +
                '}';
    }
}
