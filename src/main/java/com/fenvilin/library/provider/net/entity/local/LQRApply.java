/*
 * Holds an apply data string and an app key together as one serializable value, with public fields
 * plus matching getters and setters; toString prints both, quoted.
 */
package com.fenvilin.library.provider.net.entity.local;

import java.io.Serializable;

/** 用于本地应用网证二维码数据 */
public class LQRApply implements Serializable {
    public String applyData;
    public String appKey;

    /**
     * Neither argument is checked, so null values are stored as given and print as null in
     * toString.
     */
    public LQRApply(String applyData,String appKey){
        this.applyData = applyData;
        this.appKey = appKey;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getApplyData() {
        return applyData;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setApplyData(String applyData) {
        this.applyData = applyData;
    }

    @Override
    public String toString() {
        return "LQRApply{" +
                "applyData='" + applyData + '\'' +
                ", appKey='" + appKey + '\'' +
                '}';
    }

}
