/*
 * Serializable payload carried as the data field of QrCardCtidData, holding four strings and two
 * Integer codes with plain getters and setters.
 */
package com.fenvilin.library.provider.net.entity;

import java.io.Serializable;

public class CtidData implements Serializable {

    public String ctidInfo;

    public String netVoucherId;

    /**
     * Boxed Integer, so an absent code stays null, and unboxing it into an int throws
     * NullPointerException.
     */
    public Integer resultCode;

    public String businessSerial;

    /**
     * Also boxed, with the same null case as resultCode.
     */
    public Integer ctidStatus;

    public String ctidIndex;

    public String getBusinessSerial() {
        return businessSerial;
    }

    public String getCtidIndex() {
        return ctidIndex;
    }

    public String getCtidInfo() {
        return ctidInfo;
    }

    public Integer getCtidStatus() {
        return ctidStatus;
    }

    public String getNetVoucherId() {
        return netVoucherId;
    }

    public Integer getResultCode() {
        return resultCode;
    }

    public void setBusinessSerial(String businessSerial) {
        this.businessSerial = businessSerial;
    }

    public void setCtidIndex(String ctidIndex) {
        this.ctidIndex = ctidIndex;
    }

    public void setCtidInfo(String ctidInfo) {
        this.ctidInfo = ctidInfo;
    }

    public void setCtidStatus(Integer ctidStatus) {
        this.ctidStatus = ctidStatus;
    }

    public void setNetVoucherId(String netVoucherId) {
        this.netVoucherId = netVoucherId;
    }

    public void setResultCode(Integer resultCode) {
        this.resultCode = resultCode;
    }

    @Override
    public String toString() {
        // The label is QrCardCtidData, the wrapper's own name, so in logs the two differ only in
        // that the wrapper's output nests this one.
        return "QrCardCtidData{" +
                "ctidInfo='" + ctidInfo + '\'' +
                ", netVoucherId='" + netVoucherId + '\'' +
                ", resultCode=" + resultCode +
                ", businessSerial='" + businessSerial + '\'' +
                ", ctidStatus=" + ctidStatus +
                ", ctidIndex='" + ctidIndex + '\'' +
                '}';
    }
}
