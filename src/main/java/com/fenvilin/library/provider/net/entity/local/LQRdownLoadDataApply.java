/*
 * Pairs a download mode with an app key and defines DEFAULT_DOWNLOAD_MODE, the constant that
 * LQRCardCtidData pins its own download mode to.
 */
package com.fenvilin.library.provider.net.entity.local;

import java.io.Serializable;

public class LQRdownLoadDataApply implements Serializable {
    /**
     * Changing this constant also changes the mode that every new LQRCardCtidData starts with and
     * that its setter writes.
     */
    public static final String DEFAULT_DOWNLOAD_MODE = "0X10";
    public String downloadMode;
    public String appKey;
    public LQRdownLoadDataApply(String downloadMode,String appKey){
        this.downloadMode = downloadMode;
        this.appKey = appKey;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getDownloadMode() {
        return downloadMode;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    /**
     * Unlike the LQRCardCtidData setter, this one stores the argument as given, including null.
     */
    public void setDownloadMode(String downloadMode) {
        this.downloadMode = downloadMode;
    }

    @Override
    public String toString() {
        return "LQRdownLoadDataApply{" +
                "downloadMode='" + downloadMode + '\'' +
                ", appKey='" + appKey + '\'' +
                '}';
    }
}
